package vrts.vxfs.ce.gui.menus;

import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.common.ui.VMenu;
import vrts.onegui.util.MnemonicUtil;
import vrts.sysdisk.util.objects.Partition;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.actions.CheckFSAction;
import vrts.vxfs.ce.gui.actions.CreateFSAction;
import vrts.vxfs.ce.gui.actions.DefragFSAction;
import vrts.vxfs.ce.gui.actions.MountFSAction;
import vrts.vxfs.ce.gui.actions.UnMountFSAction;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * Builds the File System submenu for one or more selected partitions. The static fields carry
 * state only from createItems to setItemsEnabled within one addMenuItems call, and cleanup clears
 * them afterwards, so calls must not interleave.
 */
public class PartitionMenuFactory {

	private static Vector partitions		= null;
	private static JMenuItem createFS		= null;
	private static JMenuItem checkFS		= null;
	private static JMenuItem defragFS		= null;
	private static JMenuItem mountFS		= null;
	private static JMenuItem unmountFS		= null;
	private static JMenuItem fsUsage		= null;
	private static VMenu	fsMenu			= null;
	private static boolean 	bPopup			= false;

	/**
	 * Add Partition Menu items for a Menu Item.
	 * @param p_menu	JMenu item for which to add menu items
	 * @param partition	Partition object for which menu items are to be added.
	 */
	public static void addMenuItems(JMenu p_menu, Partition partition) {

		bPopup = false;
		
		// A new Vector lets a single partition take the same path as a multi-selection.
		partitions = new Vector();
		partitions.add(partition);

		VMenuContainer menuContainer = new VMenuContainer(p_menu);

		createItems(menuContainer);
		setItemsEnabled();

	}

	/**
	 * Add Partition Menu items for a Menu Item.
	 * @param p_menu	JMenu item for which to add menu items
	 * @param partitions	Vector of Partition object for which menu items are to be added.
	 */
	public static void addMenuItems(JMenu p_menu, Vector partitions) {
		
		bPopup = false;
		
		// The caller's Vector is kept as given and must hold at least one Partition, because
		// elementAt(0) throws on an empty one.
		PartitionMenuFactory.partitions = partitions;

		VMenuContainer menuContainer = new VMenuContainer(p_menu);
		createItems(menuContainer);
		setItemsEnabled();

	}

	/**
	 * Add Partition Menu items for a Popup Menu Item.
	 * @param	p_popupmenu JPopupMenu item for which to add menu items
	 * @param	partition	Partition object for which menu items are to be added.
	 */
	public static void addMenuItems(JPopupMenu p_popupmenu, Partition partition) {
		
		bPopup = true;
		
		partitions = new Vector();
		partitions.add(partition);

		VMenuContainer menuContainer = new VMenuContainer(p_popupmenu);
		createItems(menuContainer);
		setItemsEnabled();

	}

	/**
	 * Add Partition Menu items for a Popup Menu Item.
	 * @param p_popupmenu JPopupMenu item for which to add menu items
	 * @param partitions	Vector of Partition object for which menu items are to be added.
	 */
	public static void addMenuItems(JPopupMenu p_popupmenu, Vector partitions) {

		bPopup = true;

		PartitionMenuFactory.partitions = partitions;

		VMenuContainer menuContainer = new VMenuContainer(p_popupmenu);
		createItems(menuContainer);
		setItemsEnabled();

	}

	/**
	 * Actions are built from the first partition only. With several partitions selected,
	 * setItemsEnabled disables them all.
	 */
	private static final void createItems(VMenuContainer menuContainer) {
		
		Partition partition = (Partition) partitions.elementAt(0);
		VxFileSystem vxfs = VxFileSystemObjectFactory.getFileSystem(partition);

		AbstractAction	action = null; 

		menuContainer.addSeparator();
		fsMenu = new VMenu(FSCommon.resource.getText("FILE_SYSTEM_ID"));

		// Items are added only when the OS type is nonzero. The submenu itself is always added,
		// and is empty otherwise.
		if (VxVmLibCommon.getOSType(partition.getIData()) != 0) {

			action = new CreateFSAction(partition);
			createFS = fsMenu.add(action);

			// Mnemonics are set only for menu-bar menus, never for popups.
			if (!bPopup) {
				MnemonicUtil.setMnemonicToControl((char)((int) FSCommon.resource.getMnemonic("New_File_System_ID")), createFS);
			}
			
			action = new MountFSAction(partition, vxfs);
			mountFS = fsMenu.add(action);

			if (!bPopup) {
				MnemonicUtil.setMnemonicToControl((char)((int) FSCommon.resource.getMnemonic("Mount_File_System_ID")), mountFS);
			}

			action = new UnMountFSAction(vxfs);
			unmountFS = fsMenu.add(action);

			if (!bPopup) {
				MnemonicUtil.setMnemonicToControl((char)((int) FSCommon.resource.getMnemonic("UnMount_File_System_ID")), unmountFS);
			}

			fsMenu.addSeparator();

			action = new CheckFSAction(partition);
			checkFS = fsMenu.add(action);
	
			if (!bPopup) {
				MnemonicUtil.setMnemonicToControl((char)((int) FSCommon.resource.getMnemonic("Check_File_System_ID")), checkFS);
			}

			action = new DefragFSAction(vxfs);
			defragFS = fsMenu.add(action);

			if (!bPopup) {
				MnemonicUtil.setMnemonicToControl((char)((int) FSCommon.resource.getMnemonic("Defrag_File_System_ID")), defragFS);
			}

		}
		
		menuContainer.add(fsMenu);

	}

	private static final void setItemsEnabled() {

		// No items exist when the OS type lookup returned zero, so only the submenu is handled.
		if (createFS == null) {
			if (partitions.size() > 1) {
				fsMenu.setEnabled(false);
			}
			cleanup();
			return;
		}

		Partition partition = (Partition) partitions.elementAt(0);
		VxFileSystem vxfs = VxFileSystemObjectFactory.getFileSystem(partition);

		// With more than one partition selected, every item and the submenu are disabled.
		if (partitions.size() > 1) {
			createFS.setEnabled(false);
			checkFS.setEnabled(false);
			defragFS.setEnabled(false);
			mountFS.setEnabled(false);
			unmountFS.setEnabled(false);
			fsMenu.setEnabled(false);
		} else if (vxfs != null) {
			// An existing file system cannot be created again. A mounted one cannot be mounted or
			// checked.
			createFS.setEnabled(false);
			if (vxfs.isMounted()) {
				mountFS.setEnabled(false);
				checkFS.setEnabled(false);
			}
			if (vxfs.isRoot()) {
				unmountFS.setEnabled(false);
			}
		    if (!vxfs.canDefrag()) {
				defragFS.setEnabled(false);
		    }

			// This runs after the mounted check and can only disable checkFS further.
			if (vxfs.getFileSystemTypeObject().getCan_checkfs() == false) {
				checkFS.setEnabled(false);
			}

			// Unmount and defrag need a mounted file system, and this overrides any earlier state.
			if (!vxfs.isMounted()) {
				unmountFS.setEnabled(false);
				defragFS.setEnabled(false);
			}

		} else {
			// With no file system on the partition, only create and mount are offered.
			createFS.setEnabled(true);
			mountFS.setEnabled(true);
			unmountFS.setEnabled(false);
			checkFS.setEnabled(false);
			defragFS.setEnabled(false);
		}

		// Must run last, because the item fields are read above.
		cleanup();
	
	}

	private static final void cleanup() {

		createFS			= null;
		checkFS				= null;
		defragFS			= null;
		mountFS				= null;
		unmountFS			= null;
		fsUsage				= null;
		fsMenu				= null;
        partitions          = null;

	}

}
