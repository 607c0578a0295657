/*
 * Fills a menu or popup menu with disk-group operation and view entries, then enables each entry
 * according to DiskGroupOpValidator. Each public addMenuItems call stores the disk groups and the
 * popup flag in static fields, calls createItems, and then calls setItemsEnabled, which ends with
 * cleanup nulling every field, so the fields carry state only within one call. createItems decides
 * which entries exist from the first disk group alone: its isWinNTObject check, its osType value
 * and the getLic_dg_sj flag of its misc object. setItemsEnabled touches only entries whose field
 * was set, so an entry that createItems skipped is absent from the menu rather than shown
 * disabled.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.onegui.util.MnemonicUtil;
import vrts.util.Bug;
import vrts.vxfs.ce.gui.menus.VMenuContainer;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.DGAddProtectedAction;
import vrts.vxvm.ce.gui.actions.DGClearUnrelocateInfoAction;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.actions.DGDeportAction;
import vrts.vxvm.ce.gui.actions.DGDestroyAction;
import vrts.vxvm.ce.gui.actions.DGImportAction;
import vrts.vxvm.ce.gui.actions.DGJoinAction;
import vrts.vxvm.ce.gui.actions.DGMoveAction;
import vrts.vxvm.ce.gui.actions.DGRecoverAction;
import vrts.vxvm.ce.gui.actions.DGRemoveProtectedAction;
import vrts.vxvm.ce.gui.actions.DGRenameAction;
import vrts.vxvm.ce.gui.actions.DGSetActivationAction;
import vrts.vxvm.ce.gui.actions.DGSplitAction;
import vrts.vxvm.ce.gui.actions.DGUnrelocateDiskAction;
import vrts.vxvm.ce.gui.actions.DGUpgradeAction;
import vrts.vxvm.ce.gui.actions.DiskAddAction;
import vrts.vxvm.ce.gui.actions.DiskDiskViewAction;
import vrts.vxvm.ce.gui.actions.DiskRemoveAction;
import vrts.vxvm.ce.gui.actions.DissociatedViewAction;
import vrts.vxvm.ce.gui.actions.VolDiskViewAction;
import vrts.vxvm.ce.gui.actions.VolumeViewAction;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.validators.DiskGroupOpValidator;

/**
 * This class adds the disk group items to a menu or popup menu
 *
 */
public class DiskGroupMenuFactory
{

    /**
     * Disk groups for the current call. Only the first element decides which items createItems
     * adds, and several actions receive only that first group, while every validator sees the
     * whole Vector.
     */
    private static Vector             diskgroups=null;
    /**
     * Each item field stays null unless createItems adds that entry in the current call, and
     * setItemsEnabled relies on that null to skip absent entries.
     */
    private static JMenuItem          rename = null;
    private static JMenuItem          create_volume = null;
    private static JMenuItem          upgrade = null;
    private static JMenuItem          add_disk = null;
    private static JMenuItem          remove_disk = null;
    private static JMenuItem          move_disk = null;
    private static JMenuItem          diskview = null;
    private static JMenuItem          voldiskview = null;
    private static JMenuItem          recover = null;
    private static JMenuItem          setactivation = null;
    private static JMenuItem          importdg = null;
    private static JMenuItem          destroy = null;
    private static JMenuItem          deport = null;
    private static JMenuItem          volumeview = null;
    private static JMenuItem          disview = null;
    private static JMenuItem          join = null;
    private static JMenuItem          split = null;
    private static JMenuItem          move = null;
    private static JMenuItem          unrelocate_disk = null;
    private static JMenuItem          clear_relocation_info = null;
    private static JMenuItem          add_protected = null;
    private static JMenuItem          remove_protected = null;
    /**
     * Misc object of the first disk group, read in createItems for the getLic_dg_sj check.
     */
    private static VmMisc             misc = null;
    /**
     * True while building a popup menu, in which case no mnemonics are applied.
     */
    private static boolean            bPopup = false;


    /**
     * Wraps the single disk group in a one-element Vector so that createItems, the actions and the
     * validators always work on a Vector.
     */
    public static void addMenuItems(JMenu menu, VmDiskGroup diskgroup)
    { 
        // conversion from one disk group to a vector of disk groups
        diskgroups = new Vector();
        diskgroups.add(diskgroup);
	
        bPopup = false;
        DiskGroupMenuFactory.createItems(new VMenuContainer(menu));
        DiskGroupMenuFactory.setItemsEnabled();
    }

    /**
     * The caller's Vector is stored by reference and released by cleanup at the end. It must hold
     * at least one VmDiskGroup, because createItems reads element 0.
     */
    public static void addMenuItems(JMenu menu, Vector diskgroups)
    {
        DiskGroupMenuFactory.diskgroups = diskgroups;
        bPopup = false;
        DiskGroupMenuFactory.createItems(
	    new VMenuContainer(menu));
        DiskGroupMenuFactory.setItemsEnabled();
    }


    /**
     * Same flow as the JMenu overload, but with bPopup set so that no mnemonics are applied.
     */
    public static void addMenuItems(JPopupMenu menu, VmDiskGroup diskgroup)
    {
        // conversion from one disk group to a vector of disk groups
        diskgroups = new Vector();
        diskgroups.add(diskgroup);
        
	bPopup = true;
        DiskGroupMenuFactory.createItems(
	    new VMenuContainer(menu));
        DiskGroupMenuFactory.setItemsEnabled();
    }


    public static void addMenuItems(JPopupMenu menu, Vector diskgroups)
    {
        DiskGroupMenuFactory.diskgroups = diskgroups;

	bPopup = true;
        DiskGroupMenuFactory.createItems(
	    new VMenuContainer(menu));
        DiskGroupMenuFactory.setItemsEnabled();
    }


    /**
     * Adds entries in fixed groups split by separators: create volume; add and remove disk; rename
     * through recover; upgrade through destroy; then split, join and move if the flag allows; then
     * protection; then views. Each entry gets a mnemonic unless bPopup is set, plus an identity
     * taken from its action's class name.
     */
    private static final void createItems(
	VMenuContainer container /* could be nested or just menu */) {

      // An empty Vector makes elementAt throw ArrayIndexOutOfBoundsException here, so callers must
      // pass at least one disk group. When several are passed, only the first one's data decides
      // the menu layout.
      VmDiskGroup dg = (VmDiskGroup)diskgroups.elementAt(0);
      int osType = VxVmCommon.getOSType(dg.getIData());

      // When isWinNTObject is true, the menu holds only a Disk View entry for this one group. The
      // early return leaves every other item field null, so setItemsEnabled sets the state of
      // diskview alone.
      if ( VxVmCommon.isWinNTObject(dg.getIData()) ) {
         Action action = null;
         // only menu entry is Disk View
         Vector disks = dg.getDisks();

         if ( Bug.DEBUGLOG ) {
           Bug.log("DiskGroupMenuFactory", "**** size = " + disks.size());
         }
         action = new DiskDiskViewAction(dg);
         diskview = container.add(action);
         if ( !bPopup )
             MnemonicUtil.setMnemonicToControl(
                     VxVmCommon.resource.getMnemonic("DISK_VIEW_ID"), diskview);
         VxVmCommon.setIdentity( diskview, action.getClass().getName() );

         return;
      }

        // Create Volume
        container.addSeparator();
        // Create Volume, Add Disk, Remove Disk, Un-Relocate, Clear Relocation Information and
        // Destroy are built from the first disk group only; the other actions receive the whole
        // Vector.
        Action action = new DGCreateVolAction(dg);
        create_volume = container.add(action);
        if (!bPopup)
	    MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("CREATE_VOLUME_ID"),
		create_volume);
	VxVmCommon.setIdentity(create_volume, action.getClass().getName() );
	

	// Add
	container.addSeparator();
	action = new DiskAddAction(dg);
	add_disk = container.add(action);
        if (!bPopup)
	    MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("DiskAddAction_TITLE_ID"),
		add_disk);
	VxVmCommon.setIdentity(add_disk, action.getClass().getName() );
	
	// Remove Disk
	remove_disk = container.add(new DiskRemoveAction(dg));
        if (!bPopup)
	   MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("DISK_REMOVE_ID"),
		remove_disk);
	// The class literal gives the same identity the other entries get from action.getClass(),
	// since the added action is exactly a DiskRemoveAction.
	VxVmCommon.setIdentity( remove_disk, DiskRemoveAction.class.getName() );

	// Rename
	container.addSeparator();
	action = new DGRenameAction(diskgroups);
	rename = container.add(action);
        if (!bPopup)
	    MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("DISK_GROUP_RENAME_ID"),
		rename);

	VxVmCommon.setIdentity(rename, action.getClass().getName() );

	// activate
	action = new DGSetActivationAction(diskgroups);
	// The activation action is constructed on every path but added only when osType is 3.
	// Otherwise setactivation stays null and no activation entry appears.
	if(osType == 3) {
	    setactivation = container.add(action);
	    if (!bPopup)
		MnemonicUtil.setMnemonicToControl(
		    VxVmCommon.resource.getMnemonic("ACTIVATE_DISKGROUP_ID"),
		    setactivation);
	    VxVmCommon.setIdentity(setactivation, action.getClass().getName());
	} 

	// Import
	action = new DGImportAction(diskgroups);
	importdg = container.add(action);
        if (!bPopup)
	    MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("IMPORT_DISK_GROUP_ID"),
		importdg);
	VxVmCommon.setIdentity(importdg, action.getClass().getName());

	// Deport
	action = new DGDeportAction(diskgroups);
	deport = container.add(action);
        // In non-popup menus the mnemonic key depends on isEverestVM for the first group:
        // EVEREST_DEPORT_DISK_GROUP_ID when true, DEPORT_DISK_GROUP_ID otherwise.
        if (!bPopup) {
	    if ( VxVmCommon.isEverestVM(dg.getIData()) )
		MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("EVEREST_DEPORT_DISK_GROUP_ID"),
		deport);
	    else
		MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("DEPORT_DISK_GROUP_ID"),
		deport);
	}
	VxVmCommon.setIdentity(deport, action.getClass().getName() );
	
        // Recover
	action = new DGRecoverAction(diskgroups);
	recover = container.add(action);
        if (!bPopup)
	    MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("DISK_GROUP_RECOVER_ID"),
		recover);
	VxVmCommon.setIdentity(recover, action.getClass().getName() );
	

        // Upgrade
	container.addSeparator();
	action = new DGUpgradeAction(diskgroups);
	upgrade = container.add(action);
        if (!bPopup)
	    MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("UPGRADE_DISK_GROUP_ID"),
		upgrade);
	VxVmCommon.setIdentity(upgrade, action.getClass().getName() );
	
	// Un-Relocate
	action = new DGUnrelocateDiskAction(dg);
	unrelocate_disk = container.add(action);
        if (!bPopup)
	    MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("UNRELOCATE_DISK_ID"),
		unrelocate_disk);
	VxVmCommon.setIdentity(unrelocate_disk, action.getClass().getName() );
	
	// Clear Relocation Information
	action = new DGClearUnrelocateInfoAction(dg);
	clear_relocation_info = container.add(action);
        if (!bPopup)
	    MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("CLEAR_RELOCATE_INFO_ID"),
		clear_relocation_info);
	VxVmCommon.setIdentity(clear_relocation_info, action.getClass().getName());
	
	// Destroy
	action = new DGDestroyAction(dg);
	destroy = container.add(action);
        if (!bPopup)
	    MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("DESTROY_DISK_GROUP_ID"),
		destroy);
	VxVmCommon.setIdentity(destroy, action.getClass().getName());
	
	// The misc object comes from the first group's data, and its getLic_dg_sj flag decides whether
	// the split, join and move entries are added at all.
	misc = VmObjectFactory.getMiscObject(dg.getIData());

	// Split
	if ( misc.getLic_dg_sj() ) {
		container.addSeparator();
        	action = new DGSplitAction(diskgroups);
        	split = container.add(action);
        	if (!bPopup)
	    	    MnemonicUtil.setMnemonicToControl(
		    	VxVmCommon.resource.getMnemonic("DISK_GROUP_SPLIT_ID"),
		    	split);
		VxVmCommon.setIdentity(split, action.getClass().getName() );

	    	// Join
        	action = new DGJoinAction(diskgroups);
        	join = container.add(action);
        	if (!bPopup)
	    	   MnemonicUtil.setMnemonicToControl(
		   VxVmCommon.resource.getMnemonic("DISK_GROUP_JOIN_ID"),
		   join);

		VxVmCommon.setIdentity(join, action.getClass().getName() );

	    	// Move
		if(osType != 0 ) {
                    action = new DGMoveAction(diskgroups);
                    move = container.add(action);
                    if (!bPopup)
		    	MnemonicUtil.setMnemonicToControl(
			VxVmCommon.resource.getMnemonic("DISK_GROUP_MOVE_ID"),
			move);

		    	VxVmCommon.setIdentity(move, action.getClass().getName() );
		}
	} 

        // Add protection
        if (osType == 0) {
            // Protection entries depend only on osType being 0, not on the flag. For example,
            // osType 0 with the flag set yields Split, Join, Add protection and Remove protection,
            // but no Move.
            container.addSeparator();
            action = new DGAddProtectedAction(diskgroups);
            add_protected = container.add(action);
            if (!bPopup)
                MnemonicUtil.setMnemonicToControl(
                    VxVmCommon.resource.getMnemonic("ADD_PROTECTED_GROUP_ID"),
		    add_protected);
	    VxVmCommon.setIdentity(add_protected, action.getClass().getName() );

            //remove protection
            action = new DGRemoveProtectedAction(diskgroups);
            remove_protected = container.add(action);
            if (!bPopup)
              MnemonicUtil.setMnemonicToControl(
                    VxVmCommon.resource.getMnemonic("REMOVE_PROTECTED_GROUP_ID"),
		    remove_protected);
	    VxVmCommon.setIdentity(remove_protected, action.getClass().getName() );
        }

	// Views

	// separator
	container.addSeparator();

        // Disk view
        action = new DiskDiskViewAction(diskgroups);
	diskview = container.add(action);
        if (!bPopup)
	    MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("DISK_VIEW_ID"), diskview);
	VxVmCommon.setIdentity(diskview, action.getClass().getName()  );
	
        // Volume view and dissociated plex view appear only when osType is not 0. Disk View before
        // them and VolDisk view after them are added on every path past the NT return.
        if (osType != 0) {
            // Volume view
            action = new VolumeViewAction(diskgroups, VolumeViewAction.DISKGROUPS);
            volumeview = container.add(action);
            if (!bPopup)
	        MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("VOLUME_VIEW_ID"), volumeview);

	    VxVmCommon.setIdentity(volumeview, action.getClass().getName());

	    if(osType != 0) {
		// Dissociated plex view
                action = new DissociatedViewAction(diskgroups);
                disview = container.add(action);
                if (!bPopup)
	            MnemonicUtil.setMnemonicToControl(
		    VxVmCommon.resource.getMnemonic("DISSOCIATED_PLEX_VIEW_ID"),
		    disview);
	    	VxVmCommon.setIdentity(disview, action.getClass().getName());
            }
        }
        
        // voldisk view
	action = new VolDiskViewAction(diskgroups);
	// This is the last entry; after it createItems returns, and setItemsEnabled applies the
	// validators to what was added.
	voldiskview = container.add(action);
        if (!bPopup)
	    MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("VolDiskView_ID"), voldiskview);
	VxVmCommon.setIdentity(voldiskview, action.getClass().getName() );
	
    }


    /**
     * Enables each created entry from the matching DiskGroupOpValidator check on the whole Vector,
     * then clears all state. Entries left null by createItems are skipped, so an entry that was
     * never added raises no NullPointerException here.
     */
    private static final void setItemsEnabled() {

        if (rename != null)
	    rename.setEnabled(DiskGroupOpValidator.canRename(diskgroups));

        if (setactivation != null)
	    setactivation.setEnabled(
		DiskGroupOpValidator.canSetactivation(diskgroups));

        if (create_volume != null)
	    create_volume.setEnabled(
		DiskGroupOpValidator.canCreateVolume(diskgroups));

        if (upgrade != null)
	    upgrade.setEnabled(DiskGroupOpValidator.canUpgrade(diskgroups));

        if (add_disk != null)
	    add_disk.setEnabled(DiskGroupOpValidator.canAddDisk(diskgroups));

        if (remove_disk != null)
	    remove_disk.setEnabled(
		DiskGroupOpValidator.canRemoveDisk(diskgroups));

        if (move_disk != null)
	    move_disk.setEnabled(DiskGroupOpValidator.canMove(diskgroups));

        if (voldiskview != null)
	    voldiskview.setEnabled(
		DiskGroupOpValidator.canVolDiskView(diskgroups));
	    
        if (diskview != null)
	    diskview.setEnabled(DiskGroupOpValidator.canDiskView(diskgroups));

        if (recover != null)
	    recover.setEnabled(DiskGroupOpValidator.canRecover(diskgroups));

        if (importdg != null)
	    importdg.setEnabled(DiskGroupOpValidator.canImport(diskgroups));

        if (destroy != null)
	    destroy.setEnabled( DiskGroupOpValidator.canDestroy(diskgroups) );

        if (deport != null)
	    deport.setEnabled( DiskGroupOpValidator.canDeport(diskgroups) );

        if (volumeview != null)
	    volumeview.setEnabled(
		DiskGroupOpValidator.canVolumeView(diskgroups));

        if (disview != null)
	    disview.setEnabled( 
		DiskGroupOpValidator.canDissociatedPlexView(diskgroups));

        if (join != null)
            join.setEnabled( DiskGroupOpValidator.canJoin(diskgroups));

        if (split != null)
            split.setEnabled(DiskGroupOpValidator.canSplit(diskgroups));

        if (move != null)
            move.setEnabled(DiskGroupOpValidator.canMove(diskgroups));

        if (unrelocate_disk != null)
            unrelocate_disk.setEnabled(
		DiskGroupOpValidator.canUnrelocate(diskgroups));

        if (clear_relocation_info != null)
            clear_relocation_info.setEnabled(
		DiskGroupOpValidator.canClearRelocationInfo(diskgroups));

        // The protection entries exist only when osType is 0, so these two checks run only in that
        // case.
        if (add_protected != null)
            add_protected.setEnabled(
		DiskGroupOpValidator.canAddProtection(diskgroups));

        if (remove_protected != null)
            remove_protected.setEnabled(
		DiskGroupOpValidator.canRemoveProtection(diskgroups));

	//cleanup
	cleanup();
	
    }


    /**
     * Nulls every field, including misc and diskgroups, so the next call starts with all item
     * fields null. Without this, an entry created in an earlier call, such as setactivation when
     * osType was 3, would still be non-null in a later call with another osType, and
     * setItemsEnabled would update that stale item.
     */
    private static final void cleanup() {

        voldiskview = null;
        volumeview = null;
        diskgroups = null;
        rename = null;
        setactivation = null;
        create_volume = null;
        upgrade = null;
        add_disk = null;
        remove_disk = null;
        move_disk = null;
        diskview = null;
        recover = null;
        importdg = null;
        destroy = null;
        move = null;
        join = null;
        split = null;
        move = null;
        unrelocate_disk = null;
        clear_relocation_info = null;
        deport = null;
        disview = null;
        add_protected = null;
        remove_protected = null;
	misc = null;
    }


}
