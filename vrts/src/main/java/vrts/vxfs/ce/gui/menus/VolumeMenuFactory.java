/*
 * Builds a File System submenu and, when quick-log support is installed, a Quick Log submenu for
 * one or more selected volumes, then enables or disables each item from the volume's file system
 * and quick-log state. Each addMenuItems overload stores the selection and the popup flag in
 * static fields, wraps the target menu in a VMenuContainer, then calls createItems and
 * setItemsEnabled in that order, because the second reads the items the first stored.
 * setItemsEnabled always ends in cleanup, which clears every static field, so this state lasts for
 * one call only and is shared by all callers.
 */
package vrts.vxfs.ce.gui.menus;

import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.common.ui.VMenu;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.actions.CheckFSAction;
import vrts.vxfs.ce.gui.actions.CreateFSAction;
import vrts.vxfs.ce.gui.actions.DefragFSAction;
import vrts.vxfs.ce.gui.actions.MountFSAction;
import vrts.vxfs.ce.gui.actions.QLogAttachAction;
import vrts.vxfs.ce.gui.actions.QLogDetachAction;
import vrts.vxfs.ce.gui.actions.QLogMakeAction;
import vrts.vxfs.ce.gui.actions.QLogRemoveAction;
import vrts.vxfs.ce.gui.actions.UnMountCFSAction;
import vrts.vxfs.ce.gui.actions.UnMountFSAction;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxfs.util.objects.VxFileSystemType;
import vrts.vxfs.util.objects.VxFileSystemVxFsFeatures;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmVolume;

public class VolumeMenuFactory {

	/**
	 * Selected VmVolume objects; element 0 drives every file system action, so an empty vector
	 * makes createItems throw on elementAt(0).
	 */
	private static Vector volumes			= null;
	private static JMenuItem createFS		= null;
	private static JMenuItem checkFS		= null;
	private static JMenuItem defragFS		= null;
	private static JMenuItem mountFS		= null;
	private static JMenuItem unmountFS		= null;
	private static JMenuItem fsUsage		= null;
	private static JMenuItem makeQLog 		= null;
	private static JMenuItem removeQLog		= null;
	private static JMenuItem attachQLog		= null;
	private static JMenuItem detachQLog		= null;

	private static VMenu	fsMenu			= null;
	private static VMenu	qlogMenu		= null;
	
	/**
	 * True for popup menus, where no mnemonics are set; menu bar menus get one for each item.
	 */
	private static boolean 	bPopup			= false;

	/**
	 * Add Volume Menu items for a Menu Item.
	 * @param p_menu	JMenu item for which to add menu items
	 * @param volume	VmVolume object for which menu items are to be added.
	 */
	public static void addMenuItems(JMenu p_menu, VmVolume volume) {

		bPopup = false;
		
		volumes = new Vector();
		volumes.add(volume);

		VMenuContainer menuContainer = new VMenuContainer(p_menu);

		createItems(menuContainer);
		setItemsEnabled();

	}

	/**
	 * Add Volume Menu items for a Menu Item.
	 * @param p_menu	JMenu item for which to add menu items
	 * @param volumes	Vector of VmVolume objects for which menu items are to be added.
	 */
	public static void addMenuItems(JMenu p_menu, Vector volumes) {
		
		bPopup = false;
		
		VolumeMenuFactory.volumes = volumes;

		VMenuContainer menuContainer = new VMenuContainer(p_menu);
		createItems(menuContainer);
		setItemsEnabled();

	}

	/**
	 * Add Volume Menu items for a Popup Menu Item.
	 * @param	p_popupmenu JPopupMenu item for which to add menu items
	 * @param	volume	VmVolume object for which menu items are to be added.
	 */
	public static void addMenuItems(JPopupMenu p_popupmenu, VmVolume volume) {
		
		bPopup = true;
		
		volumes = new Vector();
		volumes.add(volume);

		VMenuContainer menuContainer = new VMenuContainer(p_popupmenu);
		createItems(menuContainer);
		setItemsEnabled();

	}

	/**
	 * Add Volume Menu items for a Popup Menu Item.
	 * @param p_popupmenu JPopupMenu item for which to add menu items
	 * @param volumes	Vector of VmVolume objects for which menu items are to be added.
	 */
	public static void addMenuItems(JPopupMenu p_popupmenu, Vector volumes) {

		bPopup = true;

		VolumeMenuFactory.volumes = volumes;

		VMenuContainer menuContainer = new VMenuContainer(p_popupmenu);
		createItems(menuContainer);
		setItemsEnabled();

	}

	/**
	 * Both submenus are always constructed, but the Quick Log one is attached to the container
	 * only when quick-log support is reported installed.
	 */
	private static final void createItems(VMenuContainer menuContainer) {
		
		VmVolume volume = (VmVolume) volumes.elementAt(0);
		VxFileSystem vxfs = VxFileSystemObjectFactory.getFileSystem(volume);

		AbstractAction	action = null; 

		menuContainer.addSeparator();
		fsMenu = new VMenu(FSCommon.resource.getText("FILE_SYSTEM_ID"));
		qlogMenu = new VMenu(FSCommon.resource.getText("QUICK_LOG_ID"));

		if (VxVmLibCommon.getOSType(volume.getIData()) != 0) {

			action = new CreateFSAction(volume);
			createFS = fsMenu.add(action);

			if (!bPopup) {
				MnemonicUtil.setMnemonicToControl((char)((int) FSCommon.resource.getMnemonic("New_File_System_ID")), createFS);
			}

			action = new MountFSAction(volume, vxfs);
			mountFS = fsMenu.add(action);

			if (!bPopup) {
				MnemonicUtil.setMnemonicToControl((char)((int) FSCommon.resource.getMnemonic("Mount_File_System_ID")), mountFS);
			}
			
			// Cluster file systems get UnMountCFSAction and their own mnemonic key; a null vxfs
			// falls to UnMountFSAction.
			if (vxfs != null && vxfs.isCluster()) {			
				action = new UnMountCFSAction(vxfs);
				unmountFS = fsMenu.add(action);
				if (!bPopup) {
					MnemonicUtil.setMnemonicToControl((char)((int) FSCommon.resource.getMnemonic("UnMount_Cluster_File_System_ID")), unmountFS);
				}
			} else {
				action = new UnMountFSAction(vxfs);
				unmountFS = fsMenu.add(action);
				if (!bPopup) {
					MnemonicUtil.setMnemonicToControl((char)((int) FSCommon.resource.getMnemonic("UnMount_File_System_ID")), unmountFS);
				}
			}

			fsMenu.addSeparator();

			action = new CheckFSAction(volume);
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

		if ((FSCommon.vxfs_features != null) && (VxFileSystemVxFsFeatures.qlog_installed)) {
	
			menuContainer.addSeparator();
	
			action = new QLogMakeAction(volume);
			makeQLog = qlogMenu.add(action);

			if (!bPopup) {
				MnemonicUtil.setMnemonicToControl((char)((int) FSCommon.resource.getMnemonic("Make_Quick_Log_ID")), makeQLog);
			}
	
			action = new QLogRemoveAction(volume);
			removeQLog = qlogMenu.add(action);
			
			if (!bPopup) {
				MnemonicUtil.setMnemonicToControl((char)((int) FSCommon.resource.getMnemonic("Remove_Quick_Log_ID")), removeQLog);
			}
			
			qlogMenu.addSeparator();
	
			// Attach and detach receive the whole selection, unlike make and remove, which act on
			// the first volume only.
			action = new QLogAttachAction(volumes);
			attachQLog = qlogMenu.add(action);
			if (!bPopup) {
				MnemonicUtil.setMnemonicToControl((char)((int) FSCommon.resource.getMnemonic("Attach_Quick_Log_ID")), attachQLog);
			}

			action = new QLogDetachAction(volumes);
			detachQLog = qlogMenu.add(action);
			if (!bPopup) {
				MnemonicUtil.setMnemonicToControl((char)((int) FSCommon.resource.getMnemonic("Detach_Quick_Log_ID")), detachQLog);
			}
			
			menuContainer.add(qlogMenu);
			
		}

	}

	/**
	 * Items start enabled, so this method only turns items off, apart from a few explicit
	 * re-enables, and later checks override earlier ones.
	 */
	private static final void setItemsEnabled() {

		VmVolume volume = (VmVolume) volumes.elementAt(0);
		VxFileSystem vxfs = VxFileSystemObjectFactory.getFileSystem(volume);

		// A Windows host gets no file system items (createItems), so its file system menu is empty.
		if (createFS == null) {
			fsMenu.setEnabled(false);
			cleanup();
			return;
		}

		// Multi-selection disables every file system item and the make and remove items; only
		// attach and detach stay possible.
		if (volumes.size() > 1) {
			createFS.setEnabled(false);
			checkFS.setEnabled(false);
			defragFS.setEnabled(false);
			mountFS.setEnabled(false);
			unmountFS.setEnabled(false);
			fsMenu.setEnabled(false);
			if (makeQLog != null) {
				makeQLog.setEnabled(false);
			}
			if (removeQLog != null) {
				removeQLog.setEnabled(false);
			}
			boolean checkAttach = false;
			boolean checkRemove = false;
			// Attach is enabled if any selected volume is an unattached quick-log device and
			// detach if any is attached, but one volume that is not a quick-log device clears both
			// and stops the scan. Example: an attached device plus an unattached one enables both;
			// an attached device plus a plain volume enables neither.
			for (int i = 0; i < volumes.size(); i++) {
				VmVolume vol = (VmVolume)volumes.elementAt(i);
				if (vol.isQLogDevice()) { // QLOG capable
					if (vol.isQLogDeviceAttached()) { // attached, so it can be detached
						if (checkRemove == false)
							checkRemove = true;
					} else { // not attached, so it can be attached
						if (checkAttach == false)
							checkAttach = true;
					}
				} else { // can't be attached or detached
					checkAttach = false;
					checkRemove = false;
					break;
				}
				
			}
			if (attachQLog != null)
				attachQLog.setEnabled(checkAttach);
			if (detachQLog != null)
				detachQLog.setEnabled(checkRemove);
			qlogMenu.setEnabled((checkAttach || checkRemove)? true: false);
						
		} else {
			if (vxfs != null) {
				createFS.setEnabled(false);
				// Mount is re-enabled for cluster file systems below, so this disable holds only
				// for non-cluster mounts, while check stays disabled.
				if (vxfs.isMounted()) {
					mountFS.setEnabled(false);
					checkFS.setEnabled(false);

				}
				if (vxfs.isCluster()) {
					mountFS.setEnabled(true);				
				}
				if (vxfs.isRoot()) {
					unmountFS.setEnabled(false);
				}
			    if (!vxfs.canDefrag()) {
					defragFS.setEnabled(false);
			    }
				// The type object may be null here, so the check item is left as is in that case.
				VxFileSystemType fsType = vxfs.getFileSystemTypeObject();
				if (fsType != null) {
					if (fsType.getCan_checkfs() == false) {
						checkFS.setEnabled(false);
					}
				}

				// Unmount and defrag make sense only on a mounted file system, whatever the
				// earlier root and defrag checks decided.
				if (!vxfs.isMounted()) {
					unmountFS.setEnabled(false);
					defragFS.setEnabled(false);
				}

				// Quick Log

				// if this is already a file system we assume qlogs
				// are not available for this volume
				
				qlogMenu.setEnabled(false);
				// Attach and detach are not touched, but the disabled Quick Log submenu already
				// blocks them.
				if (makeQLog != null) {
					makeQLog.setEnabled(false);
				}
				if (removeQLog != null) {
					removeQLog.setEnabled(false);
				}

			} else {
				createFS.setEnabled(true);
				mountFS.setEnabled(true);
				unmountFS.setEnabled(false);
				checkFS.setEnabled(false);
				defragFS.setEnabled(false);
				// A volume with no file system can be made a quick-log device only if it is not
				// one already, and removed only if it is.
				if (makeQLog != null) {
					makeQLog.setEnabled(((volume.isQLogDevice())? false: true));
				}
				if (removeQLog != null) {
					removeQLog.setEnabled(((volume.isQLogDevice())? true: false));
				}
				
				if (attachQLog != null) {
					// Attach requires a quick-log device that is not yet attached; detach requires
					// an attached one.
					attachQLog.setEnabled(((volume.isQLogDeviceAttached())? false: ((volume.isQLogDevice())? true: false)));
				}
				if (detachQLog != null) {
					detachQLog.setEnabled(((volume.isQLogDeviceAttached())? true: false));
				}
				boolean qlog_installed = false;

				// This runtime query can throw XError, which is treated the same as support not
				// being installed.
				try {
					qlog_installed = (FSCommon.vxfs_features != null) && FSCommon.vxfs_features.getQlog_installed();
				} catch (XError e) {
					qlog_installed = false;
				}
				if (!qlog_installed) {
					qlogMenu.setEnabled(false);
				}

			}


			// A quick-log device cannot hold a file system, so its File System submenu is disabled
			// even after the enables above.
			if (volume.isQLogDevice()) {
				fsMenu.setEnabled(false);
			}


			// Applied last so that a volume that is not started has both submenus disabled,
			// whatever the earlier checks decided.
			if (volume.isStarted() == false) {
				fsMenu.setEnabled(false);
				qlogMenu.setEnabled(false);
			}	
		}

		cleanup();
	
	}

	/**
	 * Clearing the fields matters beyond releasing the menus: the createFS null test in
	 * setItemsEnabled would otherwise see an item left from a previous call.
	 */
	private static final void cleanup() {

		createFS			= null;
		checkFS				= null;
		defragFS			= null;
		mountFS				= null;
		unmountFS			= null;
		fsUsage				= null;
		fsMenu				= null;
		makeQLog			= null;
		removeQLog			= null;
		attachQLog			= null;
		detachQLog			= null;
		qlogMenu			= null;
        volumes             = null;

	}

}
