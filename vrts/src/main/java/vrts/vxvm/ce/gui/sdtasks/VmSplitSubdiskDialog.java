/*
 * Dialog that checks the requested size against the subdisk, builds a VmSubdiskSplit with that
 * length and an optional new name, and asks the IAction it was given to carry the split out. OK
 * and Apply both call split, and the base dialog closes or continues only when split returns true.
 * getSplitSubdiskOp returns the operation of the latest attempt, or null before the first.
 */
package vrts.vxvm.ce.gui.sdtasks;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubdiskSplit;

/** Splits a subdisk in two: the first keeps the size given, the second gets the rest and the name given. */
public class VmSplitSubdiskDialog extends VmTaskDialog {

	private VmSubdisk subdisk;
	private IAction action;
	private VDecIntTextCombo size;
	private VoTextField newName;
	private VmSubdiskSplit splitOp;

	protected void okAction(ActionEvent e) {
		if (split())
			super.okAction(e);
	}

	protected void applyAction(ActionEvent e) {
		if (split())
			super.applyAction(e);
	}

	/** Sends the split of the size and name given; false when the size leaves a piece empty or the split fails. */
	private boolean split() {
		// The entered size in sectors, converted with the block size set on the field in the
		// constructor.
		long sectors = size.getSectorValue();
		// Both pieces need some space.
		if (sectors <= 0 || sectors >= subdisk.getSize()) {
			// For a 2048-sector subdisk, only 1 to 2047 pass; 0 or 2048 show this warning and keep
			// the dialog open without sending anything.
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("SplitSubdisk_SIZE_ERROR"),
					VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		setWaitCursor(true);
		boolean done = false;
		try {
			// A fresh operation on each attempt, stored in splitOp before action.doOperation runs,
			// so getSplitSubdiskOp returns it during that call.
			splitOp = new VmSubdiskSplit(subdisk);
			splitOp.setLength(sectors);
			// A blank or all-space name is not set on the operation.
			if (newName.getText().trim().length() > 0)
				splitOp.setNewsdname(newName.getText().trim());
			action.doOperation();
			done = true;
		} catch (XError er) {
			// Failure is only logged; done stays false, so the dialog stays open.
			Bug.log(er);
		}
		setWaitCursor(false);
		return done;
	}

	public void helpAction(ActionEvent e) {
		showHelpDocument("SubdiskSplitHeader");
	}

	public VmOperation getSplitSubdiskOp() {
		return splitOp;
	}

	public VmSplitSubdiskDialog(VBaseFrame frame, VmSubdisk sd, IAction action) {
		super(frame, false, "SplitSubdisk_TITLE", sd);
		subdisk = sd;
		this.action = action;
		VContentPanel cp = new VContentPanel();
		cp.placeComponentCaption(new VLabel(VxVmCommon.resource.getText("SplitSubdisk_NAME")),
				new VLabel(sd.getName()), 0, 0, 1, 0, VGuiGlobals.emptyInsets);
		size = new VDecIntTextCombo(10);
		// The subdisk's block size lets the field convert the units typed into sectors.
		size.setBlockSize(VxVmCommon.getBlockSize(sd.getIData()));
		VLabel size_l = new VLabel(VxVmCommon.resource.getText("SplitSubdisk_SIZE"));
		size_l.setLabelFor(size.getTextfield());
		cp.placeComponentCaption(size_l, size, 0, 1, 1, 0, VGuiGlobals.insets_5_0_0_0);
		newName = cp.placeCaption(new VLabel(VxVmCommon.resource.getText("SplitSubdisk_NEW_NAME")),
				0, 2, 1, 0, 20, "", VGuiGlobals.insets_5_0_0_0);
		setVContentPanel(cp);
	}
}
