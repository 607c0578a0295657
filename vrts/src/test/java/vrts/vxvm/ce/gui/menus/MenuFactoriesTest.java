/*
 * Checks which items the console's menu factories enable for sample objects of the host database.
 * Each test builds a fresh menu for one or more sample ids through a factory, then looks items up
 * by their action class with MenuTestSupport.item. That lookup descends only into enabled
 * submenus, so an item that is absent, or that sits in a disabled submenu, yields null. assertNull
 * relies on this, and calling isEnabled on such a null throws instead of failing the assertion.
 */
package vrts.vxvm.ce.gui.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.fsMenu;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.item;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.object;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.objects;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.partitionMenu;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import org.junit.Before;
import org.junit.Test;

import vrts.vxfs.ce.gui.actions.CheckFSAction;
import vrts.vxfs.ce.gui.actions.ConvertFSAction;
import vrts.vxfs.ce.gui.actions.CreateFSAction;
import vrts.vxfs.ce.gui.actions.DefragFSAction;
import vrts.vxfs.ce.gui.actions.DeleteClusterMountAction;
import vrts.vxfs.ce.gui.actions.MountFSAction;
import vrts.vxfs.ce.gui.actions.QLogEnableAction;
import vrts.vxfs.ce.gui.actions.SnapshotFSAction;
import vrts.vxfs.ce.gui.actions.UnMountFSAction;
import vrts.vxfs.ce.gui.menus.TaskMenuFactory;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.ConfigHotRelocAction;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DiskAddAction;
import vrts.vxvm.ce.gui.actions.DiskDisconnectAction;
import vrts.vxvm.ce.gui.actions.DiskEvacuateAction;
import vrts.vxvm.ce.gui.actions.DiskRenameAction;
import vrts.vxvm.ce.gui.actions.DiskInitAction;
import vrts.vxvm.ce.gui.actions.DiskOfflineAction;
import vrts.vxvm.ce.gui.actions.DiskOnlineAction;
import vrts.vxvm.ce.gui.actions.DiskRecoverAction;
import vrts.vxvm.ce.gui.actions.DiskRemoveAction;
import vrts.vxvm.ce.gui.actions.DiskSpareAction;
import vrts.vxvm.ce.gui.actions.PlexAttachMirrorAction;
import vrts.vxvm.ce.gui.actions.PlexDetachMirrorAction;
import vrts.vxvm.ce.gui.actions.PlexRemoveAction;
import vrts.vxvm.ce.gui.actions.PlexRemoveLogAction;
import vrts.vxvm.ce.gui.actions.PlexRemoveMirrorAction;
import vrts.vxvm.ce.gui.actions.StatStartAction;
import vrts.vxvm.ce.gui.actions.SubDiskJoinAction;
import vrts.vxvm.ce.gui.actions.SubDiskMoveAction;
import vrts.vxvm.ce.gui.actions.SubDiskRemoveAction;
import vrts.vxvm.ce.gui.actions.SubDiskSplitAction;
import vrts.vxvm.ce.gui.actions.TaskAbortAction;
import vrts.vxvm.ce.gui.actions.TaskPauseAction;
import vrts.vxvm.ce.gui.actions.TaskResumeAction;
import vrts.vxvm.ce.gui.actions.TaskThrottleAction;
import vrts.vxvm.ce.gui.actions.VolAddFMRAction;
import vrts.vxvm.ce.gui.actions.VolAddMirrorAction;
import vrts.vxvm.ce.gui.actions.VolRemoveLogAction;
import vrts.vxvm.ce.gui.actions.VolReactivateAction;
import vrts.vxvm.ce.gui.actions.VolRemoveFMRAction;
import vrts.vxvm.ce.gui.actions.VolRenameAction;
import vrts.vxvm.ce.gui.actions.VolSnapBackAction;
import vrts.vxvm.ce.gui.actions.VolStartAction;
import vrts.vxvm.ce.gui.actions.VolSnapClearAction;
import vrts.vxvm.ce.gui.actions.VolStopAction;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Unlike the job tests, it extends nothing; its own setUp does the init.
 */
public class MenuFactoriesTest {

    @Before
    public void setUp() {
        // init runs its body once per JVM, guarded by its ready flag. It calls the VxVm and FS
        // init, turns confirmation dialogs on and gives the environment a parent frame.
        MenuTestSupport.init();
    }

    /**
     * The disk menu for the sample ids, built from the disk objects the factory makes of them.
     */
    public static JMenu diskMenu(String[] ids) {
        JMenu menu = new JMenu();
        DiskMenuFactory.addMenuItems(menu, VmObjectFactory.createDisks(objects(ids)));
        return menu;
    }

    @Test
    public void diskItemsFollowTheDiskStates() {
        // For disk1, only recover and the spare check box are enabled among these items, and the
        // box starts unchecked.
        JMenu imported = diskMenu(new String[] {"disk1"});
        assertFalse(item(imported, DiskOnlineAction.class).isEnabled());
        assertFalse(item(imported, DiskOfflineAction.class).isEnabled());
        assertFalse(item(imported, DiskInitAction.class).isEnabled());
        assertTrue(item(imported, DiskRecoverAction.class).isEnabled());
        assertFalse(item(imported, DiskDisconnectAction.class).isEnabled());
        // The cast holds because the spare item is a JCheckBoxMenuItem; getState gives its check.
        JCheckBoxMenuItem spare = (JCheckBoxMenuItem) item(imported, DiskSpareAction.class);
        assertTrue(spare.isEnabled());
        assertFalse(spare.getState());

        // disk4 allows offline and disconnect but not spare; disk5 is the disk that offers
        // initialise.
        JMenu free = diskMenu(new String[] {"disk4"});
        assertTrue(item(free, DiskOfflineAction.class).isEnabled());
        assertTrue(item(free, DiskDisconnectAction.class).isEnabled());
        assertFalse(item(free, DiskSpareAction.class).isEnabled());
        assertTrue(item(diskMenu(new String[] {"disk5"}), DiskInitAction.class).isEnabled());

        // one disk in a group and one free: neither the group's nor the free disk's items
        JMenu mixed = diskMenu(new String[] {"disk1", "disk4"});
        assertFalse(item(mixed, DiskRecoverAction.class).isEnabled());
        assertFalse(item(mixed, DiskOfflineAction.class).isEnabled());
    }

    @Test
    public void volumeItemsFollowTheVolumeState() {
        // The same volume is built into a popup and into a menu, and the two overloads must give
        // the same number of components.
        JPopupMenu popup = new JPopupMenu();
        VolumeMenuFactory.addMenuItems(popup, VmObjectFactory.createVolumes(objects(new String[] {"vol1"})));
        JMenu menu = new JMenu();
        VolumeMenuFactory.addMenuItems(menu, VmObjectFactory.createVolumes(objects(new String[] {"vol1"})));
        assertEquals(popup.getComponentCount(), menu.getMenuComponentCount());
        // Start and stop are checked as opposites whatever state vol1 is in: the assertion ties
        // start's flag to the negation of stop's.
        boolean started = item(menu, VolStopAction.class).isEnabled();
        assertEquals(!started, item(menu, VolStartAction.class).isEnabled());
        assertTrue(item(menu, VolAddFMRAction.class).isEnabled());
        assertFalse(item(menu, VolRemoveFMRAction.class).isEnabled());
        // Snap Clear: a snapshot, or a volume that has one
        assertFalse(item(menu, VolSnapClearAction.class).isEnabled());
        // vol_snap and vol_cfs each enable Snap Clear, unlike vol1.
        assertTrue(item(volumeMenu(new String[] {"vol_snap"}), VolSnapClearAction.class).isEnabled());
        assertTrue(item(volumeMenu(new String[] {"vol_cfs"}), VolSnapClearAction.class).isEnabled());

        JMenu two = new JMenu();
        VolumeMenuFactory.addMenuItems(two, VmObjectFactory.createVolumes(objects(new String[] {"vol1", "vol2"})));
        assertFalse(item(two, VolReactivateAction.class).isEnabled());
    }

    /**
     * One plex per menu; the id is wrapped in a one-element array for objects.
     */
    private static JMenu plexMenu(String id) {
        JMenu menu = new JMenu();
        PlexMenuFactory.addMenuItems(menu, VmObjectFactory.createPlexes(objects(new String[] {id})));
        return menu;
    }

    @Test
    public void plexItemsFollowPlexTypeAndMirrors() {
        // plex2 is a mirror: detach and remove mirror are on, remove log and plain remove are off.
        // plex4, a log plex, has the reverse for the log and detach items.
        JMenu mirror = plexMenu("plex2");
        assertTrue(item(mirror, PlexDetachMirrorAction.class).isEnabled());
        assertTrue(item(mirror, PlexRemoveMirrorAction.class).isEnabled());
        assertFalse(item(mirror, PlexRemoveLogAction.class).isEnabled());
        assertFalse(item(mirror, PlexRemoveAction.class).isEnabled());

        JMenu log = plexMenu("plex4");
        assertTrue(item(log, PlexRemoveLogAction.class).isEnabled());
        assertFalse(item(log, PlexDetachMirrorAction.class).isEnabled());

        // the only mirror of vol1 stays
        assertFalse(item(plexMenu("plex1"), PlexRemoveMirrorAction.class).isEnabled());
    }

    @Test
    public void subdiskInAPlexIsNotRemoved() {
        JMenu menu = new JMenu();
        SubdiskMenuFactory.addMenuItems(menu, VmObjectFactory.createSubdisks(objects(new String[] {"sd1"})));
        assertFalse(item(menu, SubDiskRemoveAction.class).isEnabled());
    }

    @Test
    public void taskItemsFollowTheTaskState() throws Exception {
        JMenu menu = new JMenu();
        // task1 runs: abort and pause are on and resume is off. task_paused swaps pause and
        // resume, and task_done leaves throttle off.
        TaskMenuFactory.addMenuItems(menu, VmObjectFactory.createTask(object("task1")));
        assertTrue(item(menu, TaskAbortAction.class).isEnabled());
        assertTrue(item(menu, TaskPauseAction.class).isEnabled());
        assertFalse(item(menu, TaskResumeAction.class).isEnabled());
        JMenu paused = new JMenu();
        TaskMenuFactory.addMenuItems(paused, VmObjectFactory.createTask(object("task_paused")));
        assertTrue(item(paused, TaskResumeAction.class).isEnabled());
        assertFalse(item(paused, TaskPauseAction.class).isEnabled());
        JMenu done = new JMenu();
        TaskMenuFactory.addMenuItems(done, VmObjectFactory.createTask(object("task_done")));
        assertFalse(item(done, TaskThrottleAction.class).isEnabled());
    }

    @Test
    public void fileSystemItemsFollowMountAndRoot() throws Exception {
        // fs_vol01 is mounted: unmount is on and check and convert are off. The cluster-mount
        // delete item is in neither the menu nor any enabled submenu.
        JMenu mounted = fsMenu("fs_vol01");
        assertTrue(item(mounted, UnMountFSAction.class).isEnabled());
        assertFalse(item(mounted, CheckFSAction.class).isEnabled());
        assertFalse(item(mounted, ConvertFSAction.class).isEnabled());
        assertNull(item(mounted, DeleteClusterMountAction.class));

        // The root file system's unmount stays off.
        assertFalse(item(fsMenu("fs_root"), UnMountFSAction.class).isEnabled());

        // fs_export is unmounted: unmount and defrag are off and convert is on.
        JMenu unmounted = fsMenu("fs_export");
        assertFalse(item(unmounted, UnMountFSAction.class).isEnabled());
        assertFalse(item(unmounted, DefragFSAction.class).isEnabled());
        assertTrue(item(unmounted, ConvertFSAction.class).isEnabled());
    }

    @Test
    public void partitionItemsFollowItsFileSystem() throws Exception {
        // part_s1 has no file system: create and mount are on and check is off. part_s0 holds
        // root, so create, mount and unmount are all off. part_s6 holds an unmounted one, so mount
        // and check are on.
        JMenu bare = partitionMenu("part_s1");
        assertTrue(item(bare, CreateFSAction.class).isEnabled());
        assertTrue(item(bare, MountFSAction.class).isEnabled());
        assertFalse(item(bare, CheckFSAction.class).isEnabled());

        JMenu root = partitionMenu("part_s0");
        assertFalse(item(root, CreateFSAction.class).isEnabled());
        assertFalse(item(root, MountFSAction.class).isEnabled());
        assertFalse(item(root, UnMountFSAction.class).isEnabled());

        JMenu unmounted = partitionMenu("part_s6");
        assertTrue(item(unmounted, MountFSAction.class).isEnabled());
        assertTrue(item(unmounted, CheckFSAction.class).isEnabled());
        assertFalse(item(unmounted, UnMountFSAction.class).isEnabled());
        assertFalse(item(unmounted, DefragFSAction.class).isEnabled());
    }

    /**
     * The volume menu for the ids, used directly and, through submenu, for its mirror and log
     * submenus.
     */
    public static JMenu volumeMenu(String[] ids) {
        JMenu menu = new JMenu();
        VolumeMenuFactory.addMenuItems(menu, VmObjectFactory.createVolumes(objects(ids)));
        return menu;
    }

    @Test
    public void volumeTasksFollowLayoutAndSelection() {
        // vol2's mirror submenu offers add mirror. vol3 offers no add mirror but does remove a
        // log, and its snap back is off.
        JMenu mirror = submenu(volumeMenu(new String[] {"vol2"}), "MIRROR_MENU_ID");
        assertTrue(item(mirror, VolAddMirrorAction.class).isEnabled());
        JMenu raid5 = volumeMenu(new String[] {"vol3"});
        assertFalse(item(submenu(raid5, "MIRROR_MENU_ID"), VolAddMirrorAction.class).isEnabled());
        assertTrue(item(submenu(raid5, "LOG_MENU_ID"), VolRemoveLogAction.class).isEnabled());
        assertFalse(item(raid5, VolSnapBackAction.class).isEnabled());
        // Rename is off for two volumes at once.
        assertFalse(item(volumeMenu(new String[] {"vol1", "vol2"}), VolRenameAction.class).isEnabled());
    }

    /** The submenu with the text of the key. */
    private static JMenu submenu(JMenu menu, String key) {
        // Only the direct items are searched. A submenu matches when its text equals the localized
        // text of the key, so the lookup follows the loaded resource bundle.
        for (int i = 0; i < menu.getItemCount(); i++)
            if (menu.getItem(i) instanceof JMenu && menu.getItem(i).getText().equals(VxVmCommon.resource.getText(key)))
                return (JMenu) menu.getItem(i);
        // No direct submenu carries that text.
        return null;
    }

    @Test
    public void diskTasksFollowTheDiskStates() {
        // the free and the uninitialised disk go into a new or an existing group
        JMenu unused = diskMenu(new String[] {"disk4", "disk5"});
        // disk4 and disk5 together may create a group or join one, but may not be removed.
        assertTrue(item(unused, CreateDiskGroupAction.class).isEnabled());
        assertTrue(item(unused, DiskAddAction.class).isEnabled());
        assertFalse(item(unused, DiskRemoveAction.class).isEnabled());
        // disk1 is in a group: remove, rename and evacuate are on, and create group and add are
        // off.
        JMenu imported = diskMenu(new String[] {"disk1"});
        assertFalse(item(imported, CreateDiskGroupAction.class).isEnabled());
        assertFalse(item(imported, DiskAddAction.class).isEnabled());
        assertTrue(item(imported, DiskRemoveAction.class).isEnabled());
        assertTrue(item(imported, DiskRenameAction.class).isEnabled());
        assertTrue(item(imported, DiskEvacuateAction.class).isEnabled());
        // Rename is off for two disks at once.
        assertFalse(item(diskMenu(new String[] {"disk1", "disk2"}), DiskRenameAction.class).isEnabled());
    }

    @Test
    public void plexWithoutVolumeIsAttached() {
        // plex7 has no volume and can be attached; plex2 cannot.
        assertTrue(item(plexMenu("plex7"), PlexAttachMirrorAction.class).isEnabled());
        assertFalse(item(plexMenu("plex2"), PlexAttachMirrorAction.class).isEnabled());
    }

    @Test
    public void subdisksOfOnePlexAreJoined() {
        JMenu two = new JMenu();
        // sd2 and sd3 share a plex and may be joined, while split and move are off with the two
        // selected.
        SubdiskMenuFactory.addMenuItems(two, VmObjectFactory.createSubdisks(objects(new String[] {"sd2", "sd3"})));
        assertTrue(item(two, SubDiskJoinAction.class).isEnabled());
        assertFalse(item(two, SubDiskSplitAction.class).isEnabled());
        assertFalse(item(two, SubDiskMoveAction.class).isEnabled());
        JMenu apart = new JMenu();
        // sd2 and sd4 lie in different plexes, so join is off.
        SubdiskMenuFactory.addMenuItems(apart, VmObjectFactory.createSubdisks(objects(new String[] {"sd2", "sd4"})));
        assertFalse(item(apart, SubDiskJoinAction.class).isEnabled());
    }

    @Test
    public void vxfsFeaturesNeedAMountedVxfs() throws Exception {
        JMenu mounted = fsMenu("fs_vol01");
        // Snapshot and QLog are offered for the mounted fs_vol01; snapshot is off for the root.
        assertTrue(item(mounted, SnapshotFSAction.class).isEnabled());
        assertTrue(item(mounted, QLogEnableAction.class).isEnabled());
        assertFalse(item(fsMenu("fs_root"), SnapshotFSAction.class).isEnabled());
    }

    @Test
    public void hostOffersConfigurationAndStatistics() {
        // hostMenu builds a fresh menu bar on each call and fills its third menu through the menu
        // customizer for the host object.
        assertTrue(item(MenuTestSupport.hostMenu(), ConfigHotRelocAction.class).isEnabled());
        assertTrue(item(MenuTestSupport.hostMenu(), StatStartAction.class).isEnabled());
    }
}
