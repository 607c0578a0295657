package vrts.vxvm.ce.gui.disktasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskRename;

/**
 * Rename Disk Dialog
 *
 */
public
class VmRenameDiskDialog extends VmTaskDialog {
    
    
    /**
     * Validation runs before the wait cursor is set, so a rejected name returns with the cursor
     * untouched and the dialog left open for correction.
     */
    protected void okAction(ActionEvent e) {
	if(!validateNames()) return;
	setWaitCursor(true);
	// The dialog only closes when the rename reports success. On failure it stays open with the
	// entered name.
	if(doTask())
	    super.okAction(e);
	setWaitCursor(false);
	
    }
    
    protected void applyAction(ActionEvent e) {
	if(!validateNames()) return;
	setWaitCursor(true);
	if(doTask())
	    super.applyAction(e);
	setWaitCursor(false);
    }
   
    protected void helpAction(ActionEvent e) {
	showHelpDocument("RenameDiskDialog");
    }
   
    /**
     * Make sure the disk name is valid and complete.
     * Reads the new name into diskName and validates it.
     */
    private final boolean validateNames() {
	
	// This overwrites the name given to the constructor. diskName holds the old name until the
	// first OK or Apply and the new name afterwards, and doTask relies on this having run first.
	diskName = mnewName.getText().trim();
	// verify name does not exist and is legal
	if(!VxVmCommon.isDiskNameValid(diskName, object.getDiskGroup().getIData())) {
	    return false;
	}
	
	return true;
    }
    
    /**
     * Do the actual task. Create and configure a VmDiskRename
     * operation, and do the task.
     * @return true if no error does, false otherwise.
     */
    public boolean doTask() {
	try {
		VmDiskRename disk = new VmDiskRename(object);
		disk.setNewname(diskName);
		// Any non-zero result counts as failure and is handled the same way as an XError.
		if(disk.doOperation().getResult() != 0) {
			return false;
		}
    	return true;
	} catch(XError e) {
	    Bug.log(e);
	    return false;
	}
	
    }
    
    
    
    private VmDisk object;
    private String diskName;
    
    private VoTextField moldName;
    private VoTextField mnewName;
    
    
    
    /** Create the Rename dialog.
     * Create fields and layout panels.
     */
    public VmRenameDiskDialog(VBaseFrame parent, String name, VmDisk object) {
		super(parent, false, "VmRenameDiskDialog_TITLE", object);
		this.diskName = name;
		this.object = object;
		VContentPanel panel = new VContentPanel();
		VLabel oldLabel = new VLabel(VxVmCommon.
				resource.getText("VmRenameDiskDialog_OLDDISK"));
		// The old-name field is filled once here from the constructor argument and is not
		// refreshed after an Apply.
		moldName = panel.placeCaption(oldLabel, 0, 0, 1, 0, 25, diskName, VGuiGlobals.insets_5_0_0_0); //25 is length 
		moldName.setEditable(false);
		VLabel newLabel = new VLabel(VxVmCommon.
				resource.getText("VmRenameDiskDialog_NEWDISK"));
		mnewName = panel.placeCaption(newLabel, 0, 1, 1, 0, 25, null, VGuiGlobals.insets_5_0_0_0); //25 is length 
		setVContentPanel(panel);
		
		// Setting Mnemonic for the components in this panel and A11Y properties
		oldLabel.setLabelFor(moldName);
		MnemonicUtil.setMnemonicToControl(VxVmCommon
			    .resource
			    .getMnemonic("VmRenameDiskDialog_OLDDISK"),
			    oldLabel);
		oldLabel.getAccessibleContext().setAccessibleDescription(VxVmCommon
			    .resource
			    .getText("VmRenameDiskDialog_OLDDISK_DESCR"));
		
		newLabel.setLabelFor(mnewName);
		MnemonicUtil.setMnemonicToControl(VxVmCommon
			    .resource
			    .getMnemonic("VmRenameDiskDialog_NEWDISK"),
			    newLabel);
		newLabel.getAccessibleContext().setAccessibleDescription(VxVmCommon
			    .resource
			    .getText("VmRenameDiskDialog_NEWDISK_DESCR"));
		pack();
	}

	
}
