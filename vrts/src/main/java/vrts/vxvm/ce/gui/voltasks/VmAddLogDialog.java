package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeAddlog;

/**
 * Dialog that adds a log to one volume, with disks chosen automatically or picked from disks that
 * have free space.
 */
public class VmAddLogDialog extends VmTaskDialog implements ActionListener {

	private IData object;
	private VmVolume volume;
	private VoRadioButton aadRB;
	private VoRadioButton madRB;
	private ButtonGroup groupBG;
	private TreeTable2ListPanel tree2list;
	private VContentPanel tablePane;
	private VoCheckBox override;
	private boolean bAutoSelect;
	private VContentPanel uiPane;
	private IAction action;
	private VBaseFrame frame;

	/**
	 * Performs ok addlog operations.
	 * @param e information about the event
	 */
	protected void okAction(ActionEvent e) {
		// perform addlog
		if (madRB.isSelected()) {
			Vector disks = new Vector();
			disks = tree2list.getAllListObjects();
			// Manual mode needs at least one selected disk. Returning here keeps the dialog open,
			// since super.okAction is not reached. Auto mode skips this check.
			if (disks == null || disks.size() == 0) {
				VOptionPane.showMessageDialog(this,
						VxVmCommon.resource.getText("VmAddLogDialog_ERROR"),
						VxVmCommon.resource.getText("ERROR_ID"),
						JOptionPane.WARNING_MESSAGE);
				return;
			}
		}
		this.setWaitCursor(true);
		try {
			performOperation();
		} catch (Exception x) {
			x.printStackTrace();
		}
		// Runs even when performOperation threw, because the exception is only printed.
		super.okAction(e);
		this.setWaitCursor(false);
	}

	/**
	* Performs cancel addlog operations.
	* @param e information about the event
	*/
	protected void cancelAction(ActionEvent e) {
		super.cancelAction(e);
	}

	/* called when Apply button is selected */
	protected void applyAction(ActionEvent e) {
		// perform addlog
		this.setWaitCursor(true);
		try {
			performOperation();
		} catch (Exception x) {
			x.printStackTrace();
		}
		super.applyAction(e);
		this.setWaitCursor(false);
	}

	/**
	 * Performs help operations.
	 * @param e information about the event
	 */
	public void helpAction(ActionEvent e) {
		showHelpDocument("AddLogDialog");
	}

	/**
	 * This method gets called when a button is pressed.
	 * @param e information about the event
	 */
	public void actionPerformed(ActionEvent e) {
		// Auto selection disables the disk picker and manual enables it. updateUI refreshes the
		// pane so the change shows.
		if (e.getSource().equals(aadRB)) {
			tree2list.enableAll(false);
			uiPane.updateUI();
		} else if (e.getSource().equals(madRB)) {
			tree2list.enableAll(true);
			uiPane.updateUI();
		}
	}

	/**
	 * Performs addlog operations.
	 */
	private final void performOperation() throws Exception {
		// Returns without error when logging is not supported, so okAction and applyAction still
		// go on to their own handling.
		if (!VxVmCommon.isLoggingSupportOK(object)) {
			return;
		}

		try {
			VmVolumeAddlog addlog = new VmVolumeAddlog(volume);
			Vector disks = new Vector();
			if (madRB.isSelected()) {
				disks = tree2list.getAllListObjects();
			}
			// In auto mode an empty list is passed so the disks are chosen automatically.
			addlog.setDisks(disks);
			if (override.isSelected()) {
				addlog.setOverride(true);
			} else {
				addlog.setOverride(false);
			}

			action.configureOperation(addlog);
			OperationResponse response = null;
			XError e = null;

			// with EMC running and no override, try a verifying run first
			// and ask the user whether to override on failure
			if (VxVmCommon.isEMCRunning(addlog.getObject().getIData())
					&& !addlog.isOverrideSet()) {
				// verify flag is set only when the OS type is not 0
				if (VxVmCommon.getOSType(addlog.getObject().getIData()) != 0)
					addlog.setVerify(true); // set verify flag to true

				// When the OS type is 0 this first call runs without the verify flag. An XError is
				// kept in e instead of ending the method.
				try {
					response = addlog.doOperation();
				} catch (XError err) {
					e = err;
				}

				// On success without the verify flag the operation already ran, so the method
				// returns; after a verifying run the flags are cleared and the operation runs again
				// below. On failure the message comes from the exception if one was thrown, else
				// from the response, and the override prompt is appended.
				if (response != null && response.isOperationSuccess()) {
					if (VxVmCommon.getOSType(addlog.getObject().getIData()) == 0)
						return; // operation already ran without verify
					addlog.setVerify(false); // set verify flag to false
					addlog.setOverride(false);
				} else {
					String confirm = null;
					if (e != null) confirm = VxVmLibCommon.getOutput(e);
					else confirm = VxVmLibCommon.getOutput(response);
					confirm = confirm + VxVmCommon.resource.getText("OVERRIDE_ID");
					int a = VOptionPane.showScrollConfirmationDialog(frame,
							VxVmCommon.resource.getText("ERROR_ID"), confirm,
							false, false);
					if (a == VOptionPane.YES_ANSWER) {
						addlog.setVerify(false); // set verify flag to false
						addlog.setOverride(true);
					} else {
						// Declining ends the method before the final run, so nothing is applied.
						return; // user no
					}
				}
			}
			// Runs with override from the checkbox, or set to true after the user accepted the
			// prompt above.
			addlog.doOperation();
		} catch (XError err) {
			VOptionPane.showMessageDialog(this,
					VxVmLibCommon.getOutput(err),
					VxVmCommon.resource.getText("ERROR_ID"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * initFields() initializes the controls used on the GUI
	 */
	private final void initFields() {
		aadRB = new VoRadioButton(VxVmCommon.resource
				.getText("VmAddLogDialog_AUTO"));
		madRB = new VoRadioButton(VxVmCommon.resource
				.getText("VmAddLogDialog_MANUAL"));
		groupBG = new ButtonGroup();
		tablePane = new VContentPanel();
		override = new VoCheckBox(VxVmCommon.resource
				.getText("OVERRIDE_OPTION"));
		bAutoSelect = true;
		uiPane = new VContentPanel();
	}

	public VmAddLogDialog(VBaseFrame frame, VmVolume volume, IAction action) {
		super(frame, false, "VmAddLogDialog_TITLE", volume);
		initFields();
		this.action = action;

		VContentPanel inputPane = new VContentPanel();
		this.frame = frame;
		this.object = volume.getIData();
		this.volume = volume;
		VLabel nameLabel = new VLabel(VxVmCommon.resource
				.getText("VOLUME_NAME_ID"));
		VLabel nameValue = new VLabel(this.volume.getName());

		VContentPanel namePanel = new VContentPanel();
		namePanel.placeComponentCaption(nameLabel, nameValue, 0, 0, 1, 1);

		VmDiskGroup diskgroup = this.volume.getDiskGroup();

		Vector disks = new Vector();

		// Only disks with unallocated space are offered. With no disk group the list stays empty.
		if (diskgroup != null) {
			Vector diskvector = diskgroup.getDisks();
			for (int i = 0; i < diskvector.size(); i++) {
				VmDisk disk = (VmDisk)diskvector.elementAt(i);
					if (disk.getUnallocated() > 0) {
						disks.addElement(disk);
					}
			}
		 
		}

		aadRB.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VmAddLogDialog_AUTO_DESCR"));

		madRB.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VmAddLogDialog_MANUAL_DESCR"));

		//if volume is mirror, remove those disks which are used by logs of 
		//mirrors

		int nummirrors = this.volume.getNummirrors();
		// A volume with more than one mirror drops disks already used by its logs. Otherwise, type
		// 1 drops the volume's own disks.
		if (nummirrors > 1) {
			disks = VxVmCommon.getExcludedDisksLists(disks, this.volume
					.getDisksForLogs());
		} else if (this.volume.getType() == 1) {
			disks = VxVmCommon.getExcludedDisksLists(disks, this.volume
					.getDisksForVolume());
		}
		tree2list = new VxVmDiskTreeTable2ListPanel(disks, true, false);
		// Starts disabled to match the auto radio button, which is selected below.
		tree2list.enableAll(false);
		tree2list.setLeftPaneName(VxVmCommon.resource
				.getText("AVAILABLE_DISK_LIST"));
		tree2list.setLeftPaneDescription(VxVmCommon.resource
				.getText("AVAILABLE_DISK_LIST_DESCR"));
		tree2list.setRightPaneName(VxVmCommon.resource
				.getText("SELECTED_DISK_LIST"));
		tree2list.setRightPaneDescription(VxVmCommon.resource
				.getText("SELECTED_DISK_LIST_DESCR"));

		tablePane.setConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, VGuiGlobals.emptyInsets, 0, 0);
		tablePane.add(tree2list);
		tablePane.setPreferredSize(new Dimension(550, 200));
		groupBG.add(aadRB);
		aadRB.setSelected(true);
		groupBG.add(madRB);
		aadRB.addActionListener(this);
		madRB.addActionListener(this);

		VContentPanel radiopane = new VContentPanel();
		radiopane.setConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
				VGuiGlobals.emptyInsets, 0, 0);
		radiopane.add(aadRB);
		radiopane.setConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				VGuiGlobals.emptyInsets, 0, 0);
		radiopane.add(madRB);

		int index = 0;
		inputPane.setConstraints(0, index++, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.insets_0_0_0_10, 0, 0);
		inputPane.add(namePanel);
		inputPane.placeSeparator(8, 0);
		// This extra increment leaves row 1 with no constrained component, so the radio pane goes
		// on row 2.
		index++;
		inputPane.setConstraints(0, index++, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 10), 0, 0);
		inputPane.add(radiopane);
		inputPane.setConstraints(0, index++, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 10, 10), 0, 0);
		inputPane.add(tablePane);
		MnemonicUtil.setMnemonicToControl(
				VxVmCommon.resource.getMnemonic("VmAddLogDialog_AUTO"), aadRB);
		MnemonicUtil.setMnemonicToControl(
				VxVmCommon.resource.getMnemonic("VmAddLogDialog_MANUAL"), madRB);

		// The override checkbox is only shown while EMC is running, but performOperation reads it
		// in every case.
		if (VxVmCommon.isEMCRunning(this.volume.getIData())) {
			inputPane.setConstraints(0, index++, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					VGuiGlobals.emptyInsets, 0, 0);
			inputPane.add(override);
		}

		setVContentPanel(inputPane);
	}
}
