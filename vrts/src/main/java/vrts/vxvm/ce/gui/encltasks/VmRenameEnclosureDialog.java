package vrts.vxvm.ce.gui.encltasks;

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
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.EnclosureRename;

/**
 * Rename Dialog
 */
public
class VmRenameEnclosureDialog extends VmTaskDialog {

	/**
     * Show the help topic for this dialog.
     */
    public void helpAction(ActionEvent e) {
	showHelpDocument("RenameEnclosureDialog");
    }
    
    /**
     * Validation comes before the wait cursor, so a rejected name returns with the cursor
     * untouched and the dialog still open.
     */
    protected void okAction(ActionEvent e) {
    	if(!validateNames()) return;
    	setWaitCursor(true);
    	// The dialog closes only when the rename succeeds.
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
    
    /**
     * Make sure the name is valid and complete.
     */
    private final boolean validateNames() {

		// enclName is set only here, so doTask must follow a successful call to this method.
		enclName = mnewName.getText().trim();
		// verify name does not exist and is legal
		if(!VxVmCommon.isEnclosureNameValid(enclName, encl.getIData())) {
	    	return false;
		}
		return true;
    }
    
    
    /**
     * Do the actual task. Create and configure an EnclosureRename
     * operation, and do the task.
     * @return true if no error does, false otherwise.
     */
    public boolean doTask() {
    	
		try {
    		EnclosureRename enclRename = new EnclosureRename(encl);
    		enclRename.setNewname(enclName);
    		// A non-zero result is treated as failure, the same as an XError.
    		if(enclRename.doOperation().getResult() != 0) {
    			return false;
    		}
	    	return true;
		} catch(XError e) {
    		Bug.log(e);
	    	return false;
		} 
	
    }
    
    private Enclosure encl;
    private String enclName;
    private String oldName;
    private VoTextField mnewName;
    private VoTextField moldName;
    
    private VLabel lblOldName;
    private VLabel lblNewName;
    
    
    /**
     * Create all the label components required.
     */
    private final void initLabels(){
    	lblOldName = new VLabel(
    			VxVmCommon.resource.getText("VmRenameEnclosureDialog_NAME_ID"));
    	lblNewName = new VLabel(
    			VxVmCommon.resource.getText("VmRenameEnclosureDialog_NEWNAME"));
    }
    
    
    /**
     * Create the Rename dialog.
     * <br> create fields and layout panels.
     */
    public VmRenameEnclosureDialog(VBaseFrame parent, String oldName, Enclosure encl){
		super(parent, false, "VmRenameEnclosureDialog_TITLE", encl);
		initLabels();
		this.encl = encl;
		this.oldName = oldName;
		
		VContentPanel panel = new VContentPanel();
		// The read-only old-name field is filled once from the constructor argument and is not
		// refreshed after an Apply.
		moldName = panel.placeCaption(lblOldName, 0, 0, 1, 0, 25, oldName, VGuiGlobals.insets_5_0_0_0); //25 is length
		moldName.setEditable(false);
		mnewName = panel.placeCaption(lblNewName, 0, 1, 1, 0, 25, null, VGuiGlobals.insets_5_0_0_0); //25 is length
		
		// Setting Mnemonic for the components in this panel and A11Y properties
		lblOldName.setLabelFor(moldName);
		MnemonicUtil.setMnemonicToControl(VxVmCommon
			    .resource
			    .getMnemonic("VmRenameEnclosureDialog_NAME_ID"),
			    lblOldName);
		lblOldName.getAccessibleContext().setAccessibleDescription(VxVmCommon
			    .resource
			    .getText("VmRenameEnclosureDialog_NAME_DESCR"));
		
		lblNewName.setLabelFor(mnewName);
		MnemonicUtil.setMnemonicToControl(VxVmCommon
			    .resource
			    .getMnemonic("VmRenameEnclosureDialog_NEWNAME"),
			    lblNewName);
		lblNewName.getAccessibleContext().setAccessibleDescription(VxVmCommon
			    .resource
			    .getText("VmRenameEnclosureDialog_NEWNAME_DESCR"));
		
		setVContentPanel(panel);
		pack();
    }

}
