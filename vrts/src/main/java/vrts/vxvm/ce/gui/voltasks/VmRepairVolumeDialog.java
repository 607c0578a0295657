/*
 * Repairs a RAID-5 volume onto disks the user moves into a list taken from the volume's disk
 * group. OK refuses an empty list with a warning. Otherwise it builds a repair operation for the
 * volume with those disks, keeps it for getVolumeRepairOp, and runs the action's operation. An
 * XError keeps the dialog open and shows the error message; success closes it.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRepair;

/** Repairs a RAID-5 volume onto the disks the user picks from its disk group. */
public class VmRepairVolumeDialog extends VmTaskDialog {

	private IAction action;
	private VmVolume volume;
	private VmVolumeRepair volRepairOp;
	private VxVmDiskTreeTable2ListPanel tree2list;

	protected void okAction(ActionEvent e) {
		// All objects in the right-hand list are used, not just the selected ones.
		Vector disks = tree2list.getAllListObjects();
		if (disks.size() < 1) {
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("RepairVolume_ERROR_MESSAGE"),
					VxVmCommon.resource.getText("RepairVolume_TITLE"), JOptionPane.WARNING_MESSAGE);
			return;
		}
		setWaitCursor(true);
		try {
			volRepairOp = new VmVolumeRepair(volume);
			volRepairOp.setDisks(disks);
			action.doOperation();
		} catch (XError xerr) {
			Bug.warn(xerr);
			// The cursor is reset before the modal message, so the message is not shown with a
			// wait cursor.
			setWaitCursor(false);
			VOptionPane.showMessageDialog(this, xerr.getMessage(),
					VxVmCommon.resource.getText("RepairVolume_TITLE"), JOptionPane.WARNING_MESSAGE);
			return;
		}
		// Reached only when no XError was thrown, so the dialog closes only after a run without
		// errors.
		super.okAction(e);
		setWaitCursor(false);
	}

	public void helpAction(ActionEvent e) {
		showHelpDocument("RepairVolumeDialog");
	}

	/**
	 * Null until OK has passed the empty-list check at least once.
	 */
	public VmVolumeRepair getVolumeRepairOp() {
		return volRepairOp;
	}

	public VmRepairVolumeDialog(VBaseFrame frame, VmVolume obj, IAction act) {
		super(frame, false, "RepairVolume_TITLE", obj);
		volume = obj;
		action = act;

		VContentPanel cp = new VContentPanel();
		VLabel lblName = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID") + " " + volume.getName());
		cp.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				VGuiGlobals.emptyInsets, 0, 0);
		cp.add(lblName);
		cp.setConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				VGuiGlobals.insets_10_0_0_0, 0, 0);
		cp.add(new VLabel(VxVmCommon.resource.getText("RepairVolume_DESCRIPTION")));
		// Every disk of the volume's disk group is offered, not just the ones the volume uses.
		tree2list = new VxVmDiskTreeTable2ListPanel(
				VmObjectFactory.getDisks(volume.getDiskGroup().getIData()), true, false);
		// A fixed preferred size keeps the table readable, and it can grow in both directions
		// through the BOTH fill below.
		tree2list.setPreferredSize(new Dimension(550, 250));
		cp.setConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				VGuiGlobals.insets_5_0_0_0, 0, 0);
		cp.add(tree2list);
		setVContentPanel(cp);
	}
}
