/*
 * Builds each sample object's menu with the menu factories, takes an enabled action from it, and
 * runs it through MenuTestSupport.run, answering the confirmation no or yes. Every check is on the
 * operations the host server received during the run: how many there were, their target, their
 * code and, for some, a flag or value they carry. A declined run must send nothing, and a
 * confirmed one usually sends exactly one operation. The refusal tests swap the server's answer
 * for an operation code through JobTestSupport and put the kept answer back in a finally block,
 * since the server is shared by all the tests.
 */
package vrts.vxvm.ce.gui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.enabled;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.fsMenu;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.item;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.object;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.objects;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.partitionMenu;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.run;

import java.util.Vector;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;
import javax.swing.JMenuBar;

import org.junit.Before;
import org.junit.Test;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.server.HostServer;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.ob.gui.core.Environment;
import vrts.vxfs.ce.gui.actions.CheckFSAction;
import vrts.vxfs.ce.gui.actions.ClearPolicyAction;
import vrts.vxfs.ce.gui.actions.ConvertFSAction;
import vrts.vxfs.ce.gui.actions.DefragFSAction;
import vrts.vxfs.ce.gui.actions.DeleteClusterMountAction;
import vrts.vxfs.ce.gui.actions.QLogAttachAction;
import vrts.vxfs.ce.gui.actions.QLogDetachAction;
import vrts.vxfs.ce.gui.actions.QLogDisableAction;
import vrts.vxfs.ce.gui.actions.QLogRemoveAction;
import vrts.vxfs.ce.gui.actions.RemoveFSAction;
import vrts.vxfs.ce.gui.actions.RemoveSnapshotAction;
import vrts.vxfs.ce.gui.actions.UnMountFSAction;
import vrts.vxfs.ce.gui.dialogs.JobTestSupport;
import vrts.vxfs.ce.gui.menus.TaskMenuFactory;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.gui.dgtasks.DiskJobSupport;
import vrts.vxvm.ce.gui.menus.DiskMenuFactory;
import vrts.vxvm.ce.gui.menus.MenuTestSupport;
import vrts.vxvm.ce.gui.menus.PlexMenuFactory;
import vrts.vxvm.ce.gui.menus.SubdiskMenuFactory;
import vrts.vxvm.ce.gui.menus.VolumeMenuFactory;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DirectActionsTest {

    @Before
    public void setUp() {
        MenuTestSupport.init();
    }

    /** Answers Yes and returns the one operation the action sent to the object. */
    private static HostServer.Dispatch sent(Action action, String target, int code) {
        // The object is looked up before the run, so the target comparison below is against the
        // database object itself.
        IData o = object(target);
        // The flag is the answer given: true confirms, while the tests that pass false expect an
        // empty result.
        Vector v = run(action, true);
        // Exactly one operation is allowed; actions that send more, like removing a snapshot or
        // deleting a volume, are checked separately.
        assertEquals(1, v.size());
        HostServer.Dispatch d = (HostServer.Dispatch) v.elementAt(0);
        assertEquals(o, d.target);
        assertEquals(code, d.code);
        return d;
    }

    private static boolean flag(HostServer.Dispatch d, String key) {
        // The argument must be a Bool or the cast fails; this reads flags such as value, fmr and
        // update_fstab.
        return ((Bool) d.get(key)).booleanValue();
    }

    private static JMenu menu() {
        // A new menu each time, so items added for one object never mix with another object's
        // items.
        return new JMenu();
    }

    private static JMenu diskMenu(String id) {
        JMenu m = menu();
        DiskMenuFactory.addMenuItems(m, VmObjectFactory.createDisks(objects(new String[] {id})));
        return m;
    }

    @Test
    public void diskActions() {
        JMenu free = diskMenu("disk4");
        Action offline = enabled(free, DiskOfflineAction.class);
        // Declined first, so no operation reaches the server; the same action is then confirmed.
        assertEquals(0, run(offline, false).size());
        sent(offline, "disk4", 1001);
        sent(enabled(free, DiskDisconnectAction.class), "disk4", 1007);
        // the confirmation names the disk, which has no disk media name
        assertTrue(MenuTestSupport.messages.toString(), MenuTestSupport.messages.toString().indexOf(" c1t3d0?") > 0);
        sent(enabled(diskMenu("disk_offline"), DiskOnlineAction.class), "disk_offline", 1002);
        sent(enabled(diskMenu("disk_failed"), DiskActivateAction.class), "disk_failed", 1002);

        JMenu uninit = diskMenu("disk5");
        sent(enabled(uninit, DiskInitAction.class), "disk5", 1009);

        JMenu imported = diskMenu("disk1");
        sent(enabled(imported, DiskRecoverAction.class), "disk1", 1008);
        // The check box items carry their state into the action: with the state set, declining
        // sends nothing and turns the state back off, as the next assertion checks.
        JCheckBoxMenuItem spare = (JCheckBoxMenuItem) item(imported, DiskSpareAction.class);
        spare.setState(true);
        assertEquals(0, run(spare.getAction(), false).size());
        assertTrue(!spare.getState());
        // Set again before confirming, so the value sent is true.
        spare.setState(true);
        assertTrue(flag(sent(spare.getAction(), "disk1", 1010), "value"));
        JCheckBoxMenuItem reserve = (JCheckBoxMenuItem) item(imported, DiskReserveAction.class);
        reserve.setState(true);
        assertTrue(flag(sent(reserve.getAction(), "disk1", 1011), "value"));
        JCheckBoxMenuItem nohotuse = (JCheckBoxMenuItem) item(imported, DiskNoHotUseAction.class);
        nohotuse.setState(true);
        assertTrue(flag(sent(nohotuse.getAction(), "disk1", 1012), "value"));
        JMenu spares = diskMenu("disk_spare");
        // Clearing a spare uses the same code as setting one, but with value false.
        assertTrue(!flag(sent(enabled(spares, DiskNoSpareAction.class), "disk_spare", 1010), "value"));
    }

    /** The volume's menu, as the console builds it. */
    private static JMenu volumeMenu(String id) {
        JMenu m = menu();
        VolumeMenuFactory.addMenuItems(m, VmObjectFactory.createVolumes(objects(new String[] {id})));
        return m;
    }

    @Test
    public void volumeActions() {
        JMenu m = volumeMenu("vol1");
        // Stop is declined first, then taken again from the same menu and confirmed.
        assertEquals(0, run(enabled(m, VolStopAction.class), false).size());
        sent(enabled(m, VolStopAction.class), "vol1", 3003);
        sent(enabled(m, VolRecoverAction.class), "vol1", 3001);
        sent(enabled(m, VolPrepareRestoreAction.class), "vol1", 3006);
        assertTrue(flag(sent(enabled(m, VolAddFMRAction.class), "vol1", 3008), "fmr"));

        // vol22 has a snapshot and a DCO
        JMenu snap = volumeMenu("vol_cfs");
        sent(enabled(snap, VolSnapClearAction.class), "vol_cfs", 3018);
        assertTrue(flag(sent(enabled(snap, VolRemoveFMRAction.class), "vol_cfs", 3009), "fmr"));

        JMenu stopped = volumeMenu("vol_stopped");
        sent(enabled(stopped, VolStartAction.class), "vol_stopped", 3001);
        sent(enabled(stopped, VolReactivateAction.class), "vol_stopped", 3001);
        Action delete = enabled(stopped, VolDeleteAction.class);
        assertEquals(0, run(delete, false).size());
        IData vol = object("vol_stopped");
        // Delete may send other operations first, so only the last is checked: code 6005 on the
        // volume, the same code used below for removing a dissociated plex or a free subdisk.
        HostServer.Dispatch d = (HostServer.Dispatch) run(delete, true).lastElement();
        assertEquals(vol, d.target);
        assertEquals(6005, d.code);
    }

    @Test
    public void diskGroupActions() throws Exception {
        VmDiskGroup dg = VmObjectFactory.createDiskGroup(object("dg1"));
        // Group actions come from DiskJobSupport.groupItem with the group's id, not from a menu
        // built here.
        Action destroy = DiskJobSupport.groupItem("dg1", DGDestroyAction.class);
        assertEquals(0, run(destroy, false).size());
        sent(destroy, "dg1", 2002);
        sent(DiskJobSupport.groupItem("dg3", DGUpgradeAction.class), "dg3", 2009);
        Action clear = DiskJobSupport.groupItem("dg1", DGClearUnrelocateInfoAction.class);
        assertEquals(0, run(clear, false).size());
        sent(clear, "dg1", 2022);
        // After the confirmed clear there must be exactly one recorded message, and its text must
        // hold no '{' character.
        assertEquals(1, MenuTestSupport.messages.size());
        assertTrue(MenuTestSupport.messages.toString(), MenuTestSupport.messages.toString().indexOf('{') < 0);
        sent(new DGAddProtectedAction(dg), "dg1", 2016);
        sent(new DGRemoveProtectedAction(dg), "dg1", 2017);
        // The reset is sent to the misc object, not to the group the action was made with.
        sent(new DGResetSCSIBusAction(object("dg1")), "misc", 6014);
    }

    /** Answers Yes to the action with the server refusing its one operation; returns the errors shown. */
    private static Vector refused(Action action, String target, int code) throws Exception {
        final Vector shown = new Vector();
        // Closes only error messages and keeps their message objects; the confirmation is not an
        // error message, so it is left for run to answer.
        javax.swing.Timer errors = new javax.swing.Timer(50, new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                java.awt.Window[] w = java.awt.Window.getWindows();
                for (int i = 0; i < w.length; i++) {
                    JOptionPane p = w[i] instanceof JDialog && w[i].isShowing()
                        ? (JOptionPane) JobTestSupport.find((JDialog) w[i], JOptionPane.class) : null;
                    if (p != null && p.getMessageType() == JOptionPane.ERROR_MESSAGE) {
                        shown.addElement(p.getMessage());
                        w[i].dispose();
                    }
                }
            }
        });
        // Refused before the timer and the run start; the kept answer is put back in the finally
        // block even when an assertion fails.
        Object kept = JobTestSupport.refuse(code, "refused " + code);
        errors.start();
        try {
            // The refused operation is still received by the server, so sent's checks of count,
            // target and code hold; the error that follows is collected by the timer.
            sent(action, target, code);
        } finally {
            errors.stop();
            JobTestSupport.restore(code, kept);
        }
        return shown;
    }

    /** A destroy or a quick log detach the server refuses is shown to the user, not taken for done. */
    @Test(timeout = 20000)
    public void refusedDestroyAndDetachAreShown() throws Exception {
        // Exactly one error, whose text is the refusal, e.g. "refused 2002" for the group destroy.
        assertEquals("[refused 2002]", refused(DiskJobSupport.groupItem("dg1", DGDestroyAction.class), "dg1", 2002).toString());
        // The host's menu handler is fetched before the quick log menu is built, as
        // quickLogDeviceActions also does.
        new VxVmEntryPoint().getMenuHandler(object("host"));
        assertEquals("[refused 504]", refused(enabled(quickLogMenu("vol_qlog"), QLogDetachAction.class), "vol_qlog", 504).toString());
    }

    @Test
    public void plexAndSubdiskActions() {
        JMenu mirror = menu();
        PlexMenuFactory.addMenuItems(mirror, VmObjectFactory.createPlexes(objects(new String[] {"plex2"})));
        // Detaching the mirror is declined first, then confirmed.
        assertEquals(0, run(enabled(mirror, PlexDetachMirrorAction.class), false).size());
        sent(enabled(mirror, PlexDetachMirrorAction.class), "plex2", 4002);
        sent(enabled(mirror, PlexDissocMirrorAction.class), "plex2", 4003);
        sent(enabled(mirror, PlexRemoveMirrorAction.class), "plex2", 4004);
        JMenu dissociated = menu();
        PlexMenuFactory.addMenuItems(dissociated, VmObjectFactory.createPlexes(objects(new String[] {"plex7"})));
        // A dissociated plex is removed with code 6005, while removing the mirror above uses a
        // code of its own.
        sent(enabled(dissociated, PlexRemoveAction.class), "plex7", 6005);
        JMenu log = menu();
        PlexMenuFactory.addMenuItems(log, VmObjectFactory.createPlexes(objects(new String[] {"plex4"})));
        sent(enabled(log, PlexRemoveLogAction.class), "plex4", 4005);

        JMenu sd = menu();
        SubdiskMenuFactory.addMenuItems(sd, VmObjectFactory.createSubdisks(objects(new String[] {"sd_free"})));
        sent(enabled(sd, SubDiskRemoveAction.class), "sd_free", 6005);
    }

    private static JMenu taskMenu(String id) throws Exception {
        JMenu m = menu();
        TaskMenuFactory.addMenuItems(m, VmObjectFactory.createTask(object(id)));
        return m;
    }

    @Test
    public void taskActions() throws Exception {
        JMenu m = taskMenu("task1");
        assertEquals(0, run(enabled(m, TaskAbortAction.class), false).size());
        sent(enabled(m, TaskAbortAction.class), "task1", 7004);
        sent(enabled(m, TaskPauseAction.class), "task1", 7002);
        // Each task state offers its own action: abort and pause on task1, resume on the paused
        // task, clear on the finished one.
        sent(enabled(taskMenu("task_paused"), TaskResumeAction.class), "task_paused", 7003);
        sent(enabled(taskMenu("task_done"), TaskClearAction.class), "task_done", 501);
    }

    /** An empty throttle is refused (the error does not block the dialog); the value typed is sent to the task. */
    @Test(timeout = 20000)
    public void taskThrottleSendsTheDelayTyped() throws Exception {
        final Vector errors = new Vector();
        // lastSent requires only the last operation of the run to carry code 7001; earlier ones
        // are not checked.
        HostServer.Dispatch d = JobTestSupport.lastSent(JobTestSupport.run(enabled(taskMenu("task1"), TaskThrottleAction.class),
                                                                            new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                JTextComponent delay = (JTextComponent) JobTestSupport.get(dlg, "txtThrottle");
                // The empty delay is submitted from inside the fill, so the error it raises shows
                // while the dialog is still open.
                delay.setText("");
                dlg.activateDefault();
                // If the error is open now, it is closed here and kept in errors; otherwise run's
                // timer clicks it away and records it in messages, and the final assertion sums
                // both, so either path counts once.
                java.awt.Window[] windows = java.awt.Window.getWindows();
                for (int i = 0; i < windows.length; i++)
                    if (windows[i] instanceof javax.swing.JDialog && windows[i].isShowing()
                        && JobTestSupport.find((javax.swing.JDialog) windows[i], javax.swing.JOptionPane.class) != null) {
                        errors.addElement(windows[i]);
                        windows[i].dispose();
                    }
                // Returning true makes run press OK again, this time with 40.
                delay.setText("40");
                return true;
            }
        }), 7001);
        assertEquals(object("task1"), d.target);
        // The throttle argument is sent as the text typed and compared through toString.
        assertEquals("40", d.get("throttle").toString());
        assertEquals(1, errors.size() + JobTestSupport.messages.size());
    }

    @Test
    public void fileSystemActions() throws Exception {
        JMenu mounted = fsMenu("fs_vol01");
        // Unmount is declined first, then confirmed.
        assertEquals(0, run(enabled(mounted, UnMountFSAction.class), false).size());
        sent(enabled(mounted, UnMountFSAction.class), "fs_vol01", 505);
        sent(enabled(mounted, DefragFSAction.class), "fs_vol01", 503);

        sent(enabled(mounted, RemoveFSAction.class), "fs_vol01", 504);

        JMenu unmounted = fsMenu("fs_export");
        sent(enabled(unmounted, CheckFSAction.class), "fs_export", 502);
        sent(enabled(unmounted, ConvertFSAction.class), "fs_export", 506);

        JMenu cluster = fsMenu("fs_cfs");
        sent(enabled(cluster, ClearPolicyAction.class), "fs_cfs", 507);
        sent(enabled(cluster, DeleteClusterMountAction.class), "fs_cfs", 502);

        // Disabling the quick log on fs_logs must set update_fstab.
        assertTrue(flag(sent(enabled(fsMenu("fs_logs"), QLogDisableAction.class), "fs_logs", 506), "update_fstab"));

        // a mounted snapshot is unmounted, then its volume destroyed
        IData snapshot = object("fs_snap");
        IData snapshotVolume = object("vol_fssnap");
        // Two operations in this order: 505 on the snapshot file system, then 6005 on its volume.
        Vector v = run(enabled(fsMenu("fs_snap"), RemoveSnapshotAction.class), true);
        assertEquals(2, v.size());
        assertEquals(snapshot, ((HostServer.Dispatch) v.elementAt(0)).target);
        assertEquals(505, ((HostServer.Dispatch) v.elementAt(0)).code);
        assertEquals(snapshotVolume, ((HostServer.Dispatch) v.elementAt(1)).target);
        assertEquals(6005, ((HostServer.Dispatch) v.elementAt(1)).code);
    }

    private static JMenu quickLogMenu(String id) {
        JMenu m = menu();
        // The file system extension's volume menu factory, not this package's, adds the quick log
        // actions.
        vrts.vxfs.ce.gui.menus.VolumeMenuFactory.addMenuItems(m, VmObjectFactory.createVolumes(objects(new String[] {id})));
        return m;
    }

    @Test
    public void quickLogDeviceActions() {
        // the host's file system features, as the console's first menu queries them
        new VxVmEntryPoint().getMenuHandler(object("host"));
        JMenu attached = quickLogMenu("vol_qlog");
        // On the attached device, attach is present in the menu but disabled.
        assertTrue(!item(attached, QLogAttachAction.class).isEnabled());
        sent(enabled(attached, QLogDetachAction.class), "vol_qlog", 504);
        sent(enabled(attached, QLogRemoveAction.class), "vol_qlog", 502);
        sent(enabled(quickLogMenu("vol_qlog_free"), QLogAttachAction.class), "vol_qlog_free", 503);
    }

    @Test
    public void partitionCheck() throws Exception {
        // Checking a partition sends its file system type as fs_type, here ufs.
        assertEquals("ufs", sent(enabled(partitionMenu("part_s6"), CheckFSAction.class), "part_s6", 502).get("fs_type").toString());
    }
}
