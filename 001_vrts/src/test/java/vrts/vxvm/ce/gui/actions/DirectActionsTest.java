package vrts.vxvm.ce.gui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.enabled;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.item;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.object;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.objects;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.run;

import java.util.Vector;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

import org.junit.Before;
import org.junit.Test;

import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.server.HostServer;
import vrts.vxfs.ce.gui.actions.CheckFSAction;
import vrts.vxfs.ce.gui.actions.ClearPolicyAction;
import vrts.vxfs.ce.gui.actions.ConvertFSAction;
import vrts.vxfs.ce.gui.actions.DefragFSAction;
import vrts.vxfs.ce.gui.actions.DeleteClusterMountAction;
import vrts.vxfs.ce.gui.actions.UnMountFSAction;
import vrts.vxfs.ce.gui.menus.FSMenuFactory;
import vrts.vxfs.ce.gui.menus.TaskMenuFactory;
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
        sent(item(free, DiskDisconnectAction.class).getAction(), "disk4", 1007);
        // the confirmation names the disk, which has no disk media name
        assertTrue(MenuTestSupport.messages.toString(), MenuTestSupport.messages.toString().indexOf(" c1t3d0?") > 0);
        sent(DiskJobSupport.diskItem(new String[] {"disk_offline"}, DiskOnlineAction.class), "disk_offline", 1002);
        sent(DiskJobSupport.diskItem(new String[] {"disk_failed"}, DiskActivateAction.class), "disk_failed", 1002);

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

    /** The volume's menu, as the console builds it. */
    private static JMenu volumeMenu(String id) {
        JMenu m = menu();
        VolumeMenuFactory.addMenuItems(m, VmObjectFactory.createVolumes(objects(new String[] {id})));
        return m;
    }

    @Test
    public void volumeActions() {
        JMenu m = volumeMenu("vol1");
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
        Action delete = item(stopped, VolDeleteAction.class).getAction();
        assertEquals(0, run(delete, false).size());
        HostServer.Dispatch d = (HostServer.Dispatch) run(delete, true).lastElement();
        assertEquals(object("vol_stopped"), d.target);
        assertEquals(6005, d.code);
    }

    @Test
    public void diskGroupActions() throws Exception {
        VmDiskGroup dg = VmObjectFactory.createDiskGroup(object("dg1"));
        Action destroy = DiskJobSupport.groupItem("dg1", DGDestroyAction.class);
        assertEquals(0, run(destroy, false).size());
        sent(destroy, "dg1", 2002);
        sent(DiskJobSupport.groupItem("dg3", DGUpgradeAction.class), "dg3", 2009);
        Action clear = DiskJobSupport.groupItem("dg1", DGClearUnrelocateInfoAction.class);
        assertEquals(0, run(clear, false).size());
        sent(clear, "dg1", 2022);
        assertEquals(1, MenuTestSupport.messages.size());
        assertTrue(MenuTestSupport.messages.toString(), MenuTestSupport.messages.toString().indexOf('{') < 0);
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
