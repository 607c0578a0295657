/*
 * Modal disk-picking dialog built around a VmAssignDiskPanel; after it closes, callers read
 * getOperationOK and getSelectedDisks. One constructor works for an existing volume and the other
 * for assigning disks.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;

public class VmSelectDiskDialog extends VmTaskDialog {

	public boolean operationOK = false;

	private VmAssignDiskPanel assignDiskPanel;

	protected void okAction(ActionEvent e) {
		// The flag is set before superclass handling, so it is already true when the dialog
		// closes.
		operationOK = true;
		super.okAction(e);
		enableDoAction(true);
	}

	protected void cancelAction(ActionEvent e) {
		// Cancel always leaves the flag false, so callers ignore the disk selection.
		operationOK = false;
		super.cancelAction(e);
	}

	public void helpAction(ActionEvent ae) {
		VxVmCommon.showDocument("SnapStartDialog", this);
	}

	public Vector getSelectedDisks() {
		return assignDiskPanel.getSelectedDisks();
	}

	public boolean getOperationOK() {
		return operationOK;
	}

	/** create the select disk dialog for a volume */
	public VmSelectDiskDialog(VBaseFrame parent, VmDiskGroup dg, VmVolume volume,
			boolean showEnclosedDisks) {
		super(parent, true, "SelectDiskDialog_Select_Disk_ID", dg);
		assignDiskPanel = new VmAssignDiskPanel(dg, volume, showEnclosedDisks, true);
		VContentPanel panel = new VContentPanel();
		panel.setConstraints(0, 0, 1, 1, 1, 1, 17,
				GridBagConstraints.BOTH, VGuiGlobals.emptyInsets, 0, 0);
		panel.add(assignDiskPanel);
		setVContentPanel(panel);

	}

	/** create the assign dialog */
	public VmSelectDiskDialog(VBaseFrame parent, VmDiskGroup dg, boolean newVol,
			boolean showEnclosedDisks) {
		super(parent, true, "SelectDiskDialog_Select_Disk_ID", dg, showEnclosedDisks);
		assignDiskPanel = new VmAssignDiskPanel(dg, newVol);
		VContentPanel panel = new VContentPanel();
		panel.setConstraints(0, 0, 1, 1, 1, 1, 17,
				GridBagConstraints.BOTH, VGuiGlobals.emptyInsets, 0, 0);
		panel.add(assignDiskPanel);
		setVContentPanel(panel);
		// Only this constructor packs the dialog to fit the panel.
		pack();
	}

}
