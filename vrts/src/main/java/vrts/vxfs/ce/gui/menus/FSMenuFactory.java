/*
 * Fills a menu or popup menu with one file system's actions, then enables each item from that file
 * system's current state. Each addMenuItems overload sets the shared filesys and popup flag, calls
 * createItems to add the items and remember them, and then calls setItemsEnabled. setItemsEnabled
 * reads those items and ends with cleanup, which clears every static field except the popup flag.
 * The state is static and unsynchronized, so calls must not interleave, or one call would enable
 * another call's items.
 */
package vrts.vxfs.ce.gui.menus;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.actions.CheckFSAction;
import vrts.vxfs.ce.gui.actions.ClearPolicyAction;
import vrts.vxfs.ce.gui.actions.ConvertFSAction;
import vrts.vxfs.ce.gui.actions.DefragFSAction;
import vrts.vxfs.ce.gui.actions.DeleteClusterMountAction;
import vrts.vxfs.ce.gui.actions.FSUsageAction;
import vrts.vxfs.ce.gui.actions.QLogEnableAction;
import vrts.vxfs.ce.gui.actions.QLogDisableAction;
import vrts.vxfs.ce.gui.actions.RemoveFSAction;
import vrts.vxfs.ce.gui.actions.RemoveSnapshotAction;
import vrts.vxfs.ce.gui.actions.ResizeFSAction;
import vrts.vxfs.ce.gui.actions.SetPolicyNodesAction;
import vrts.vxfs.ce.gui.actions.SetPrimaryAction;
import vrts.vxfs.ce.gui.actions.SnapshotFSAction;
import vrts.vxfs.ce.gui.actions.UnMountFSAction;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemType;

/**
 * Adds the items of one selected file system. Static fields carry state only from createItems to
 * setItemsEnabled within one addMenuItems call.
 */
public class FSMenuFactory {

	/**
	 * Items kept only so that setItemsEnabled can reach them; unmountFS stays null for a cluster
	 * file system.
	 */
	private static VxFileSystem filesys		= null;
	private static JMenuItem unmountFS		= null;
	private static JMenuItem removeFS		= null;
	private static JMenuItem checkFS		= null;
	private static JMenuItem defragFS		= null;
	private static JMenuItem convertFS		= null;
	private static JMenuItem removeSnap		= null;
	private static JMenuItem disableQLog	= null;
	private static JMenuItem enableQLog		= null;
	private static JMenuItem resizeFS		= null;
	private static JMenuItem snapshotFS		= null;
	private static JMenuItem usageFS		= null;
	/**
	 * True for popup menus, where MenuItems.add sets no mnemonic. cleanup does not reset it, so
	 * each addMenuItems sets it first.
	 */
	private static boolean 	bPopup			= false;

	public static void addMenuItems(JMenu p_menu, VxFileSystem fs) {
		filesys = fs;
		bPopup = false;
		createItems(new VMenuContainer(p_menu));
		setItemsEnabled();
	}

	public static void addMenuItems(JPopupMenu p_popupmenu, VxFileSystem fs) {
		filesys = fs;
		bPopup = true;
		createItems(new VMenuContainer(p_popupmenu));
		setItemsEnabled();
	}

	/**
	 * A cluster file system gets the cluster items; the others get Unmount.
	 */
	private static final void createItems(VMenuContainer menuContainer) {

		menuContainer.addSeparator();
		// A cluster file system gets no Unmount item here, so unmountFS stays null from the
		// previous cleanup, and setItemsEnabled checks for that.
		if (!filesys.isCluster()) {
			unmountFS = add(menuContainer, new UnMountFSAction(filesys), "UnMount_File_System_ID");
		}
		removeFS = add(menuContainer, new RemoveFSAction(filesys), "Remove_File_System_ID");

		menuContainer.addSeparator();
		checkFS = add(menuContainer, new CheckFSAction(filesys), "Check_File_System_ID");
		defragFS = add(menuContainer, new DefragFSAction(filesys), "Defrag_File_System_ID");
		convertFS = add(menuContainer, new ConvertFSAction(filesys), "Convert_File_System_ID");
		removeSnap = add(menuContainer, new RemoveSnapshotAction(filesys), "Remove_Snapshot_ID");
		disableQLog = add(menuContainer, new QLogDisableAction(filesys), "Disable_Quick_Log_ID");
		enableQLog = add(menuContainer, new QLogEnableAction(filesys), "Enable_Quick_Log_ID");

		menuContainer.addSeparator();
		// Resize is built from the volume under the file system rather than from the file system
		// itself. It is enabled only when that volume is non-null.
		resizeFS = add(menuContainer, new ResizeFSAction(filesys.getVolume()), "Resize_File_System_ID");
		snapshotFS = add(menuContainer, new SnapshotFSAction(filesys), "Snapshot_File_System_ID");
		usageFS = add(menuContainer, new FSUsageAction(filesys), "File_System_Usage_ID");

		// The cluster items are not kept in fields, so setItemsEnabled never touches them; each
		// shows the enabled state of its own action.
		if (filesys.isCluster()) {
			menuContainer.addSeparator();
			add(menuContainer, new ClearPolicyAction(filesys), "Clear_Policy_ID");
			add(menuContainer, new DeleteClusterMountAction(filesys), "DeleteClusterMountAction_ID");
			add(menuContainer, new SetPolicyNodesAction(filesys), "Set_Policy_Nodes_ID");
			add(menuContainer, new SetPrimaryAction(filesys), "Set_Primary_Node_ID");
		}
	}

	private static final JMenuItem add(VMenuContainer menuContainer, AbstractAction action, String key) {
		// Passes the popup flag, so that a mnemonic is set only for a regular menu.
		return MenuItems.add(menuContainer, action, FSCommon.resource, key, bPopup);
	}

	/**
	 * Unmount and Defrag need a mounted file system, Check and Convert an unmounted one; the root
	 * file system is neither unmounted, removed nor converted.
	 */
	private static final void setItemsEnabled() {

		// For example, a mounted, non-root vxfs file system that is not a snapshot and has quick
		// log off gets Unmount, Enable Quick Log, Snapshot and Usage enabled. Check and Convert
		// stay off for it.
		boolean mounted = filesys.isMounted();
		boolean root = filesys.isRoot();
		VxFileSystemType fsType = filesys.getFileSystemTypeObject();

		if (unmountFS != null) {
			unmountFS.setEnabled(mounted && !root);
		}
		// Remove also needs an fstab entry, whether or not the file system is mounted.
		removeFS.setEnabled(filesys.inFstab() && !root);
		// A null type object disables Check, because the type cannot report whether checking is
		// possible.
		checkFS.setEnabled(!mounted && fsType != null && fsType.getCan_checkfs());
		defragFS.setEnabled(mounted && filesys.canDefrag());
		convertFS.setEnabled(!mounted && !root);
		removeSnap.setEnabled(filesys.isSnapshot());
		disableQLog.setEnabled(filesys.getQlogEnabled());

		// Quick log and snapshots are vxfs features; resize needs the volume under the file system.
		boolean vxfs = fsType != null && fsType.isVxfs();
		enableQLog.setEnabled(mounted && vxfs && !filesys.getQlogEnabled());
		resizeFS.setEnabled(mounted && filesys.getVolume() != null && (filesys.canGrow() || filesys.canShrink()));
		snapshotFS.setEnabled(mounted && vxfs && !filesys.isSnapshot());
		usageFS.setEnabled(mounted);

		// Must come last, after every item field has been read. It drops the references so the
		// statics no longer hold the items or the file system.
		cleanup();
	}

	private static final void cleanup() {

		filesys			= null;
		unmountFS		= null;
		removeFS		= null;
		checkFS			= null;
		defragFS		= null;
		convertFS		= null;
		removeSnap		= null;
		disableQLog		= null;
		enableQLog		= null;
		resizeFS		= null;
		snapshotFS		= null;
		usageFS			= null;
	}

}
