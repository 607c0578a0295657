/*
 * Shows a dialog for importing one disk group: a read-only label with the group's name, a text
 * field prefilled with its raw name for an optional new name, and option check boxes, where the
 * force, start-all-volumes and shared boxes are built only on some systems. OK and Apply both trim
 * and validate the new name, then performOperation copies the field and box states into a
 * VmDiskGroupImport, lets the IAction configure it and runs it. Optional boxes stay null when not
 * built, so each read of them in performOperation is guarded by a null check.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupImport;


public class VmImportDiskGroupDialog extends VmTaskDialog
{
    private VLabel diskGroupNameLabel;
    private VLabel diskGroupName;
    private VoTextField newNameTextField;
    private VLabel newNameLabel;
    private VoCheckBox clearHostID;
    private VoCheckBox force;
    private VoCheckBox cbStartAll;
    private VoCheckBox cbShared;
    private boolean bSupportCVM;
    private boolean bShared;
    private String rawdgName;
    private String dgName;
    private VmDiskGroup object;
    private GridBagConstraints gbc;
    private IAction action;


    /**
     * Validates the trimmed name before anything runs; on an invalid name it returns before the
     * wait cursor is set, leaving the dialog open so the field can be edited.
     */
    protected void okAction(ActionEvent e)
    {
	dgName = newNameTextField.getText();
	dgName = dgName.trim();

	if (!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource.getString("VmImportDiskGroupDialog_TITLE"),
	  dgName, object.getIData(), false, false)) 
	      return;         	

        setWaitCursor(true); 
        try {
            // super.okAction is skipped whenever performOperation throws. An XError is logged and
            // shown inside performOperation and rethrown, so the dialog stays open.
            performOperation();
	    super.okAction(e);

        } catch(Exception ex) {
            Bug.log(ex);
        }
        // Sits after the catch so the wait cursor is cleared whether or not the import threw.
        setWaitCursor(false);
    }


    /**
     * Uses the same name check as okAction; here super.applyAction sits after the try block, so it
     * is reached whether or not performOperation threw, and the exception is only logged.
     */
    protected void applyAction(ActionEvent e)
    {
	dgName = newNameTextField.getText();
	dgName = dgName.trim();

	if (!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource.getString("VmImportDiskGroupDialog_TITLE"),
	  dgName, object.getIData(), false, false)) 
	      return;   

	setWaitCursor(true);

        try {
            performOperation();
        } catch(Exception ex) {
            Bug.log(ex);
        }
	super.applyAction(e);
        setWaitCursor(false);	
    }


    protected void cancelAction(ActionEvent e)
    {
        super.cancelAction(e);
    }


  /** 
   * Shows the help document of this dialog when the user selects the
   * Help action.
   *
   * @param ae the source of this event
   */
    public void helpAction(ActionEvent ae) 
    { 
	showHelpDocument("ImportDGDialog"); 
    }

    // Builds and runs the import operation for this disk group.

    private final void performOperation() throws Exception
    {

        try {
            VmDiskGroupImport vdgi = new VmDiskGroupImport(object);
	    // The new name is passed only when the trimmed text is non-empty; e.g. "  dg2 " was
	    // trimmed to "dg2" by the caller and is passed, while blank text sets nothing.
	    if ( ( dgName != null ) && (dgName.length()>0))
            vdgi.setNewname(dgName);
            // Set Checkbox values
            if (clearHostID.isSelected())
                vdgi.setClearhostid(clearHostID.isSelected());
	    if (force != null && force.isSelected())
                vdgi.setForce(force.isSelected());
	    // Start-volumes is sent whenever its box exists, whether true or false; the other options
	    // are sent only when selected.
	    if (cbStartAll != null)
		vdgi.setStartvols( cbStartAll.isSelected());
	    if (cbShared != null && cbShared.isSelected())
		vdgi.setShared( cbShared.isSelected());
            // The action adjusts the operation after the dialog's settings are applied and before
            // it runs.
            action.configureOperation(vdgi);
            vdgi.doOperation();
        }
        catch (XError e) {
            // Only XError gets a message box here; other exceptions reach the caller's catch
            // without one.
            Bug.log(e);
            VOptionPane.showMessageDialog(this, e.getMessage());
            throw e;
        }
    } // End of performOperation()


    
    /**
     * Creates the labels and clear-host-ID box that every layout uses and nulls the optional
     * boxes, so the null checks in performOperation match what the constructor actually built.
     */
    private final void initFields()
    {
        diskGroupNameLabel = new VLabel
        (VxVmCommon.resource.getString("DISK_GROUP_ID"));

        newNameLabel = new VLabel(VxVmCommon.resource.getString("NEW_NAME_ID"));

        clearHostID = new VoCheckBox
        (VxVmCommon.resource.getString("VmImportDiskGroupDialog_CLEAR_HOST_ID"));

	force = null;
	cbStartAll = null;
	cbShared = null;
	bSupportCVM = false;
	bShared = false;
    } // End of initFields()
    


    public VmImportDiskGroupDialog( VBaseFrame parent,
      VmDiskGroup diskGroup, IAction action )
    {
	super(parent, false, "VmImportDiskGroupDialog_TITLE", diskGroup );

        initFields(); // Initialize all the components

        this.action = action;
        this.object = diskGroup;
	// The display label shows the name while the editable field is prefilled with the raw name.
	dgName = this.object.getName();
	rawdgName = this.object.getRawName();
	// Decides below whether the shared box is built.
	bSupportCVM = VxVmCommon.checkCVMSupport( diskGroup.getIData());
	//-------------------------------------
        // Create and publish the content panel
        //-------------------------------------

        VContentPanel cp = new VContentPanel();
        gbc = new GridBagConstraints();

        // -----> DISK GROUP NAME LABEL


	    diskGroupName = new VLabel(dgName);
	    // Row 0 of the outer panel: caption in column 0 aligned east, name value in column 1
	    // aligned west.
	    gbc.gridx = 0;
	    gbc.gridy = 0;
	    gbc.gridheight = 1;
	    gbc.gridwidth = 1;
	    gbc.anchor = GridBagConstraints.EAST;
	    gbc.insets = new Insets(0, 2, 0, 0);
	    cp.placeComponent(diskGroupNameLabel, gbc);

	    gbc.gridx = 1;
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.insets = new Insets(0, 4, 0, 0);
	    cp.placeComponent(diskGroupName, gbc);


        // <------ DISK GROUP NAME LABEL


        // -----> OPTIONS PANEL FOR IMPORT

        VContentPanel optionsCP = new VContentPanel();
        VBox optionsVBox = new VBox(optionsCP,VxVmCommon.resource.getText("VmDiskViewOptionMenu_OPTIONS"));

        // --- NEW DISK GROUP NAME ---

        newNameTextField =  optionsCP.placeCaption
	(newNameLabel, 0, 1, 1, 0, 25, rawdgName, null);

	newNameLabel.setLabelFor(newNameTextField);
	
	MnemonicUtil.setMnemonicToControl(
	  VxVmCommon.resource.getMnemonic("NEW_NAME_ID"), newNameLabel);

	newNameLabel.getAccessibleContext().setAccessibleDescription(
	  VxVmCommon.resource.getText("VmImportDiskGroupDialog_NEW_NAME_DESCR"));

	// --- CLEAR HOST ID ---

	int row = 2;

        // These settings (column 1, west, no fill, insets) carry over to the force, start-all and
        // shared boxes, which only change gridy.
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 2, 0, 0);
        optionsCP.placeComponent(clearHostID, gbc);
	
	MnemonicUtil.setMnemonicToControl(
	  VxVmCommon.resource.getMnemonic("VmImportDiskGroupDialog_CLEAR_HOST_ID"), 
	  clearHostID);

	clearHostID.getAccessibleContext().setAccessibleDescription(
	  VxVmCommon.resource.getText("VmImportDiskGroupDialog_CLEAR_HOST_DESCR"));

	// The remaining options are only offered when the OS type is not 0
	if ( VxVmCommon.getOSType(object.getIData()) != 0 )
	{
		// Rows advance one by one: clear host ID is row 2, force row 3, start-all row 4 and, with
		// CVM support, shared row 5.
		row++;
		// --- FORCE -----------------

		force =
		new VoCheckBox(VxVmCommon.resource.getString("VmImportDiskGroupDialog_FORCE"));

		gbc.gridy = row;
		optionsCP.placeComponent(force, gbc);
		
		MnemonicUtil.setMnemonicToControl(
		  VxVmCommon.resource.getMnemonic("VmImportDiskGroupDialog_FORCE"), 
		  force);

		force.getAccessibleContext().setAccessibleDescription(
		  VxVmCommon.resource.getText("VmImportDiskGroupDialog_FORCE_DESCR"));

		row++;
		// --- STARTALL VOLUME -----------------

		cbStartAll = new VoCheckBox(VxVmCommon.resource.getString(
			"VmImportDiskGroupDialog_STARTALL"));

		gbc.gridy = row;
		optionsCP.placeComponent(cbStartAll, gbc);

		// Start-all is checked by default, so performOperation sends true unless the user clears
		// it.
		cbStartAll.setSelected(true);

		MnemonicUtil.setMnemonicToControl(
		  VxVmCommon.resource.getMnemonic("VmImportDiskGroupDialog_STARTALL"), 
		  cbStartAll);

		cbStartAll.getAccessibleContext().setAccessibleDescription(
		  VxVmCommon.resource.getText("VmImportDiskGroupDialog_STARTALL_DESCR"));
		// The do/while(false) is a block that break leaves early, so without CVM support cbShared
		// stays null and no shared row is added.
		do
		{
			if (!bSupportCVM)
				break;
			row++;
			// --- shared flag -----------------

			cbShared = new VoCheckBox(VxVmCommon.resource.getString(
				"VmImportDiskGroupDialog_SHARED"));

			gbc.gridy = row;
			optionsCP.placeComponent(cbShared, gbc);

			MnemonicUtil.setMnemonicToControl(
			VxVmCommon.resource.getMnemonic("VmImportDiskGroupDialog_SHARED"),
			 cbShared);

			cbShared.getAccessibleContext().setAccessibleDescription(
			VxVmCommon.resource.getText("VmImportDiskGroupDialog_SHARED_DESCR"));
			
			// The shared box starts from the disk group's current shared state.
			cbShared.setSelected( object.getShared());
		}while( false);
	}
        // gbc is reset for the outer panel; the options box goes in row 1 under the name and spans
        // the remaining width.
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER; // One line
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5, 2, 2, 2);
        cp.placeComponent(optionsVBox, gbc);

        // <----- OPTIONS PANEL FOR IMPORT

	setVContentPanel(cp);
	
	pack();
    }

} // End of VmImportDiskGroupDialog



// End of VmImportDiskGroupDialog.java
