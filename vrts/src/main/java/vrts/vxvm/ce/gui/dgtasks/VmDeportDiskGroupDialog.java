package vrts.vxvm.ce.gui.dgtasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.JFrame;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupDeport;

/**
 * This class is used to display the 'Deport Disk Group' dialog. It provides UI
 * to deport a disk group.
 */
public class VmDeportDiskGroupDialog extends VmTaskDialog {

	private VLabel diskGroupNameLabel; // Label for disk group name

	private VLabel diskGroupName;

	private VoTextField newNameTextField; // TextField for taking in new dg name

	private VoTextField newHostTextField; // TextField for taking new host name

	private VLabel newNameLabel; // Label for new disk group name

	private VLabel newHostLabel; // Label for new host name

	// ContentPane and Box for OPTIONS panel
	VContentPanel optionPanel;

	VBox optionBox;

	private String dgName; // The associated dg name

	private String newDgName; // The new name entered by the user

	private String hostName; // The new host name entered by the user

	private VmDiskGroup object; // The disk group to deport

	private GridBagConstraints gbc;

	private IAction action;

	protected void okAction(ActionEvent e) {

		// Validation and confirmation run before the wait cursor is set, so an early return never
		// leaves it showing.
		if (!validateNames())
			return;

		if (!queryConfirm())
			return;

		setWaitCursor(true);

		try {
			performOperation();
			// This runs only if the operation did not throw, so the dialog stays open after an
			// error.
			super.okAction(e);
		} catch (Exception ex) {
			Bug.warn(ex);
		}

		setWaitCursor(false);

	} // okAction

	protected void applyAction(ActionEvent e) {

		if (!validateNames())
			return;

		if (!queryConfirm())
			return;

		setWaitCursor(true);

		try {
			performOperation();
		} catch (Exception ex) {
			Bug.warn(ex);
		}

		// Unlike okAction, this runs whether or not the operation threw.
		super.applyAction(e);

		setWaitCursor(false);

	} // applyAction

	protected void cancelAction(ActionEvent e) {

		super.cancelAction(e);

	} // cancelAction

	public void helpAction(ActionEvent e) {

		showHelpDocument("DeportDGDialog");

	} // helpAction

	private final boolean validateNames() {

		// The host field exists only for non-Everest volume managers. On Everest, hostName is
		// never read and stays null.
		if (!VxVmCommon.isEverestVM(object.getIData())) {
			hostName = newHostTextField.getText();
		}
		newDgName = newNameTextField.getText();

		// The new name is checked here before the deport operation is built from it.
		if (!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource
				.getString("VmImportDiskGroupDialog_TITLE"), // NOI18N
				newDgName, object.getIData(), false, false)) {
			return false;
		}

		if (!VxVmCommon.isEverestVM(object.getIData())) {

			if (!VxVmCommon.validateObjectName(VxVmCommon.resource
					.getText("VxVmCommon_HOST"), // NOI18N
					hostName, object.getIData(), false)) {

				return false;
			}

		}

		return true;

	} // validateNames

	private final boolean queryConfirm() {

		JFrame f = (JFrame) Environment.getParentFrame();
		String queryTitle;
		String queryStr;

		if (VxVmCommon.isEverestVM(object.getIData())) {
			queryTitle = VxVmCommon.getLocalizedDialogTitle(
					"EVEREST_DEPORT_DISK_GROUP_ID", object.getIData()); // NOI18N
			queryStr = VxVmCommon.resource.getText("EVEREST_DGDEPORTE_MSG_ID"); // NOI18N
		} else {
			queryTitle = VxVmCommon.getLocalizedDialogTitle(
					"DEPORT_DISK_GROUP_ID", object.getIData()); // NOI18N
			queryStr = VxVmCommon.resource.getText("DGDEPORTE_MSG_ID"); // NOI18N
		}
		// The confirmation text takes the disk group name as argument {0}.
		if (VOptionPane.showConfirmationDialog(f, queryTitle, MessageFormat
				.format(queryStr, new Object[] { object.getName() }), false,
				false) != VOptionPane.YES_ANSWER) {
			return false;
		}
		return true;

	} // queryConfirm

	/**
	 * validateNames must have run first, or newDgName is null and length() throws. An empty name
	 * or host leaves that attribute unchanged. An XError from a setter is swallowed, and the
	 * operation is returned with whatever was set before it.
	 */
	public VmDiskGroupDeport getDiskGroupDeportOp() {

		VmDiskGroupDeport dgDeportOp = new VmDiskGroupDeport(object);

		try {
			if (newDgName.length() > 0) {
				dgDeportOp.setNewname(newDgName);
			}
			if (!VxVmCommon.isEverestVM(object.getIData())) {
				// hostName is touched only off Everest, where validateNames has read it from the
				// field.
				if (hostName.length() > 0) {
					dgDeportOp.setNewhost(hostName);
				}
			}

		} // try
		catch (XError e) {
		} // catch

		return dgDeportOp;

	} // getDiskGroupDeportOp

	private final void performOperation() throws Exception {
		// The response is discarded; failures surface only as exceptions to the callers.
		action.doOperation();
	}

	private final void initFields() {

		// create diskGroupNameLabel
		diskGroupNameLabel = new VLabel(VxVmCommon.resource.getString("DISK_GROUP_ID")); // NOI18N
		newNameLabel = new VLabel(VxVmCommon.resource.getString("NEW_NAME_ID")); // NOI18N
		newHostLabel = new VLabel(VxVmCommon.resource
				.getString("VmDeportDiskGroupDialog_NEW_HOST_ID")); // NOI18N

		// optionPanel must exist before the constructor places the name and host fields into it.
		optionPanel = new VContentPanel();

	}

	public VmDeportDiskGroupDialog(VBaseFrame parent, VmDiskGroup object,
			IAction action) {

		super(parent, false, "VmDeportDiskGroupDialog_TITLE", // NOI18N
				object);

		initFields();

		if (VxVmCommon.isEverestVM(object.getIData())) {
			this.setTitle(VxVmCommon.resource
					.getString("VmDeportDiskGroupDialog_EVEREST_TITLE")); // NOI18N
		}
		this.action = action;
		// set this objects data members
		this.object = object;

		// get disk group name for VO
		dgName = object.getName();

		// Row 0 holds the label and the current name. Row 1 holds the options box across the full
		// width.
		VContentPanel cp = new VContentPanel();
		gbc = new GridBagConstraints();

		// set up and add disk group name and its title
		VLabel name = new VLabel(dgName);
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
		cp.placeComponent(name, gbc);

		diskGroupNameLabel.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VmDeportDiskGroupDialog_CREATE_DG_DESCR")); // NOI18N

		// set up diskGroupName textbox

		newNameTextField = optionPanel.placeCaption(newNameLabel, 0, 0, 1,
				0, 25, "", null);

		newNameLabel.setLabelFor(newNameTextField);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("NEW_NAME_ID"), newNameLabel); // NOI18N

		newNameLabel.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VmDeportDiskGroupDialog_NEW_NAME_DESCR")); // NOI18N

		// Add host name panel for Non Everest VMs
		if (!VxVmCommon.isEverestVM(this.object.getIData())) {
			newHostTextField = optionPanel.placeCaption(newHostLabel, 0, 1,
					1, 0, 25, "", null);
			newHostLabel.setLabelFor(newHostTextField);
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
					.getMnemonic("VmDeportDiskGroupDialog_NEW_HOST_ID"),
					newHostLabel); // NOI18N
			newHostLabel.getAccessibleContext().setAccessibleDescription(
					VxVmCommon.resource
							.getText("VmDeportDiskGroupDialog_NEW_HOST_DESCR")); // NOI18N
		}

		// create and place the option box in the content panel
		optionBox = new VBox(optionPanel, VxVmCommon.resource
				.getText("VmDiskViewOptionMenu_OPTIONS")); // NOI18N
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridheight = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 2, 2, 2);
		cp.placeComponent(optionBox, gbc);

		// set the content panel
		setVContentPanel(cp);

		pack();
	}

} // VmDeportDiskgroupDialog
