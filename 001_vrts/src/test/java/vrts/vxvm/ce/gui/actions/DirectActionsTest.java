package vrts.vxvm.ce.gui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.item;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.object;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.objects;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.run;

import java.util.Vector;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.junit.Before;
import org.junit.Test;

import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.server.HostServer;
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
import vrts.vxfs.ce.gui.actions.RemoveSnapshotAction;
import vrts.vxfs.ce.gui.actions.UnMountFSAction;
import vrts.vxfs.ce.gui.menus.FSMenuFactory;
import vrts.vxfs.ce.gui.menus.TaskMenuFactory;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.VxVmEntryPoint;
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
        Vector v = run(action, true);
        assertEquals(1, v.size());
        HostServer.Dispatch d = (HostServer.Dispatch) v.elementAt(0);
        assertEquals(object(target), d.target);
        assertEquals(code, d.code);
        return d;
    }

    private static boolean flag(HostServer.Dispatch d, String key) {
        return ((Bool) d.get(key)).booleanValue();
    }

    private static JMenu menu() {
        return new JMenu();
    }

    @Test
    public void diskActions() {
        JMenu free = menu();
        DiskMenuFactory.addMenuItems(free, VmObjectFactory.createDisks(objects(new String[] {"disk4"})));
        Action offline = item(free, DiskOfflineAction.class).getAction();
        assertEquals(0, run(offline, false).size());
        sent(offline, "disk4", 1001);
        sent(item(free, DiskOnlineAction.class).getAction(), "disk4", 1002);
        sent(item(free, DiskActivateAction.class).getAction(), "disk4", 1002);
        sent(item(free, DiskDisconnectAction.class).getAction(), "disk4", 1007);

        JMenu uninit = menu();
        DiskMenuFactory.addMenuItems(uninit, VmObjectFactory.createDisks(objects(new String[] {"disk5"})));
        sent(item(uninit, DiskInitAction.class).getAction(), "disk5", 1009);

        JMenu imported = menu();
        DiskMenuFactory.addMenuItems(imported, VmObjectFactory.createDisks(objects(new String[] {"disk1"})));
        sent(item(imported, DiskRecoverAction.class).getAction(), "disk1", 1008);
        JCheckBoxMenuItem spare = (JCheckBoxMenuItem) item(imported, DiskSpareAction.class);
        spare.setState(true);
        assertEquals(0, run(spare.getAction(), false).size());
        assertTrue(!spare.getState());
        spare.setState(true);
        assertTrue(flag(sent(spare.getAction(), "disk1", 1010), "value"));
        JCheckBoxMenuItem reserve = (JCheckBoxMenuItem) item(imported, DiskReserveAction.class);
        reserve.setState(true);
        assertTrue(flag(sent(reserve.getAction(), "disk1", 1011), "value"));
        JCheckBoxMenuItem nohotuse = (JCheckBoxMenuItem) item(imported, DiskNoHotUseAction.class);
        nohotuse.setState(true);
        assertTrue(flag(sent(nohotuse.getAction(), "disk1", 1012), "value"));
        assertTrue(!flag(sent(item(imported, DiskNoSpareAction.class).getAction(), "disk1", 1010), "value"));
    }

    @Test
    public void volumeActions() {
        JMenu m = menu();
        VolumeMenuFactory.addMenuItems(m, VmObjectFactory.createVolumes(objects(new String[] {"vol1"})));
        assertEquals(0, run(item(m, VolStopAction.class).getAction(), false).size());
        sent(item(m, VolStopAction.class).getAction(), "vol1", 3003);
        sent(item(m, VolStartAction.class).getAction(), "vol1", 3001);
        sent(item(m, VolRecoverAction.class).getAction(), "vol1", 3001);
        sent(item(m, VolReactivateAction.class).getAction(), "vol1", 3001);
        sent(item(m, VolSnapClearAction.class).getAction(), "vol1", 3018);
        sent(item(m, VolPrepareRestoreAction.class).getAction(), "vol1", 3006);
        assertTrue(flag(sent(item(m, VolAddFMRAction.class).getAction(), "vol1", 3008), "fmr"));
        assertTrue(flag(sent(item(m, VolRemoveFMRAction.class).getAction(), "vol1", 3009), "fmr"));

        JMenu stopped = menu();
        VolumeMenuFactory.addMenuItems(stopped, VmObjectFactory.createVolumes(objects(new String[] {"vol_stopped"})));
        Action delete = item(stopped, VolDeleteAction.class).getAction();
        assertEquals(0, run(delete, false).size());
        HostServer.Dispatch d = (HostServer.Dispatch) run(delete, true).lastElement();
        assertEquals(object("vol_stopped"), d.target);
        assertEquals(6005, d.code);
    }

    /** The Actions menu the console builds for the object, with the extension's customizers. */
    private static JMenu actionsMenu(String id) {
        JMenuBar bar = new JMenuBar();
        for (int i = 0; i < 3; i++)
            bar.add(menu());
        VxVmEntryPoint extension = new VxVmEntryPoint();
        extension.init(new Environment());
        extension.getMenuHandler(object(id)).update(object(id), bar);
        return bar.getMenu(2);
    }

    /**
     * Quick-log devices: vol25 (free) is attached or removed, vol24 (attached to /logs) detached;
     * /logs has its quick log disabled. The snapshot /logs_snap is unmounted and its volume destroyed.
     */
    @Test
    public void quickLogAndSnapshotFileSystemActions() throws Exception {
        JMenu free = actionsMenu("vol_qlog_free");
        assertTrue(!item(free, QLogDetachAction.class).isEnabled());
        sent(item(free, QLogAttachAction.class).getAction(), "vol_qlog_free", 503);
        sent(item(free, QLogRemoveAction.class).getAction(), "vol_qlog_free", 502);
        JMenu attached = actionsMenu("vol_qlog");
        assertTrue(!item(attached, QLogAttachAction.class).isEnabled());
        sent(item(attached, QLogDetachAction.class).getAction(), "vol_qlog", 504);

        JMenu logs = menu();
        FSMenuFactory.addMenuItems(logs, VxFileSystemObjectFactory.createFileSystem(object("fs_logs")));
        assertTrue(flag(sent(item(logs, QLogDisableAction.class).getAction(), "fs_logs", 506), "update_fstab"));
        JMenu snap = menu();
        FSMenuFactory.addMenuItems(snap, VxFileSystemObjectFactory.createFileSystem(object("fs_snap")));
        Vector v = run(item(snap, RemoveSnapshotAction.class).getAction(), true);
        assertEquals(2, v.size());
        assertEquals(object("fs_snap"), ((HostServer.Dispatch) v.elementAt(0)).target);
        HostServer.Dispatch d = (HostServer.Dispatch) v.elementAt(1);
        assertEquals(object("vol_fssnap"), d.target);
        assertEquals(6005, d.code);
    }

    /**
     * A volume whose file system is mounted is open: Delete unmounts the file system, finds the
     * volume still open, and (on a host that allows it) destroys it by force once that is confirmed.
     */
    @Test
    public void deleteOfAnOpenVolumeIsForcedOnceConfirmed() throws Exception {
        JMenu m = menu();
        VolumeMenuFactory.addMenuItems(m, VmObjectFactory.createVolumes(objects(new String[] {"vol1"})));
        MenuTestSupport.osType(0);
        try {
            Vector v = run(item(m, VolDeleteAction.class).getAction(), true);
            assertEquals(3, v.size());
            assertEquals(505, ((HostServer.Dispatch) v.elementAt(0)).code);
            assertEquals(3021, ((HostServer.Dispatch) v.elementAt(1)).code);
            HostServer.Dispatch d = (HostServer.Dispatch) v.elementAt(2);
            assertEquals(object("vol1"), d.target);
            assertEquals(6005, d.code);
            assertTrue(flag(d, "FORCE OPERATION"));
        } finally {
            MenuTestSupport.osType(-1);
        }
    }

    @Test
    public void diskGroupActions() throws Exception {
        VmDiskGroup dg = VmObjectFactory.createDiskGroup(object("dg1"));
        assertEquals(0, run(new DGDestroyAction(dg), false).size());
        sent(new DGDestroyAction(dg), "dg1", 2002);
        sent(new DGUpgradeAction(dg), "dg1", 2009);
        assertEquals(0, run(new DGClearUnrelocateInfoAction(dg), false).size());
        sent(new DGClearUnrelocateInfoAction(dg), "dg1", 2022);
        sent(new DGAddProtectedAction(dg), "dg1", 2016);
        sent(new DGRemoveProtectedAction(dg), "dg1", 2017);
        sent(new DGResetSCSIBusAction(object("dg1")), "misc", 6014);
    }

    @Test
    public void plexAndSubdiskActions() {
        JMenu mirror = menu();
        PlexMenuFactory.addMenuItems(mirror, VmObjectFactory.createPlexes(objects(new String[] {"plex2"})));
        assertEquals(0, run(item(mirror, PlexDetachMirrorAction.class).getAction(), false).size());
        sent(item(mirror, PlexDetachMirrorAction.class).getAction(), "plex2", 4002);
        sent(item(mirror, PlexDissocMirrorAction.class).getAction(), "plex2", 4003);
        sent(item(mirror, PlexRemoveMirrorAction.class).getAction(), "plex2", 4004);
        sent(item(mirror, PlexRemoveAction.class).getAction(), "plex2", 6005);
        JMenu log = menu();
        PlexMenuFactory.addMenuItems(log, VmObjectFactory.createPlexes(objects(new String[] {"plex4"})));
        sent(item(log, PlexRemoveLogAction.class).getAction(), "plex4", 4005);

        JMenu sd = menu();
        SubdiskMenuFactory.addMenuItems(sd, VmObjectFactory.createSubdisks(objects(new String[] {"sd1"})));
        sent(item(sd, SubDiskRemoveAction.class).getAction(), "sd1", 6005);
    }

    @Test
    public void taskActions() throws Exception {
        JMenu m = menu();
        TaskMenuFactory.addMenuItems(m, VmObjectFactory.createTask(object("task1")));
        assertEquals(0, run(item(m, TaskAbortAction.class).getAction(), false).size());
        sent(item(m, TaskAbortAction.class).getAction(), "task1", 7004);
        sent(item(m, TaskPauseAction.class).getAction(), "task1", 7002);
        sent(item(m, TaskResumeAction.class).getAction(), "task1", 7003);
        sent(item(m, TaskClearAction.class).getAction(), "task1", 501);
    }

    @Test
    public void fileSystemActions() throws Exception {
        JMenu mounted = menu();
        FSMenuFactory.addMenuItems(mounted, VxFileSystemObjectFactory.createFileSystem(object("fs_vol01")));
        assertEquals(0, run(item(mounted, UnMountFSAction.class).getAction(), false).size());
        sent(item(mounted, UnMountFSAction.class).getAction(), "fs_vol01", 505);
        sent(item(mounted, DefragFSAction.class).getAction(), "fs_vol01", 503);

        JMenu unmounted = menu();
        FSMenuFactory.addMenuItems(unmounted, VxFileSystemObjectFactory.createFileSystem(object("fs_export")));
        sent(item(unmounted, CheckFSAction.class).getAction(), "fs_export", 502);
        sent(item(unmounted, ConvertFSAction.class).getAction(), "fs_export", 506);

        // the cluster items, built as the factory builds them for a cluster file system
        VxFileSystem fs = VxFileSystemObjectFactory.createFileSystem(object("fs_vol01"));
        sent(new ClearPolicyAction(fs), "fs_vol01", 507);
        sent(new DeleteClusterMountAction(fs), "fs_vol01", 502);
    }
}
