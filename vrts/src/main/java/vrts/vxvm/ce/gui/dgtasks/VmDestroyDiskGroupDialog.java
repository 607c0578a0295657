/*
 * Asks the user to type a disk group name and looks it up among the groups under the selected
 * object. After a yes/no confirmation, it destroys the matched group through a VmDiskGroupDestroy
 * operation configured by the supplied action. doChecking must run first because it sets
 * dgToDestroy, which doOperation reads. OK and Apply both call them in that order; OK then closes
 * the dialog and Apply leaves it open.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupDestroy;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * This is a dialog class used to destroy a disk group.
 */
public class VmDestroyDiskGroupDialog extends VmTaskDialog {

	/**
	 * Data of the object the dialog was opened on; the candidate groups are listed from it.
	 */
	private IData object;

	private GridBagLayout gbl;

	private GridBagConstraints gbc;

	private VoTextField dgName; // TextField for taking in dg name

	private VLabel lblDgName; // Label for disk group

	private IAction action;

	private int OSType;

	private VBaseFrame baseFrame;

	/**
	 * Set by doChecking when a match is found and read by doOperation; null until a check
	 * succeeds.
	 */
	private VmDiskGroup dgToDestroy;

	public boolean doChecking() {

		VxVmCommon.resource.getText("DGDESTROY_DG_TITLE"); // NOI18N

		// An empty field is rejected before any lookup is made.
		if (dgName.getText().length() == 0) {
			VOptionPane.showMessageDialog(this,
					VxVmCommon.resource.getText("DGDESTROY_NO_NAME_ID")); // NOI18N
			return false;
		}

		Vector grps = VmObjectFactory.getDiskGroups(object);
		Vector dgVec = null;
		VmDiskGroup dg = null;
		boolean matchFound = false;

		// A null or empty group list leaves matchFound false, so the no-match message below is
		// shown.
		if (grps != null && grps.size() > 0) {
			for (int i = 0; i < grps.size(); i++) {
				dg = (VmDiskGroup) grps.elementAt(i);
				// Matching ignores case, so "DG1" selects a group named "dg1", unless a later group
				// has exactly the typed name.
				if (dg.getName().equals(dgName.getText())
				    || (!matchFound && dg.getName().equalsIgnoreCase(dgName.getText()))) {

					// get object data

					IData objID = dg.getIData();

					// Because of the !matchFound guard, only the first case-insensitive match is
					// kept. With groups dg1 then DG1 and the text Dg1, dg1 is chosen and DG1 is
					// passed over.
					dgToDestroy = dg;
					matchFound = true;

					// An exact match cannot be bettered, so the scan ends here; after a
					// case-insensitive match it goes on.
					if (dg.getName().equals(dgName.getText()))
						break;

				}
			}
		}

		// if no match was found show an error message

		if (!matchFound) {
			VOptionPane.showMessageDialog(this,
					VxVmCommon.resource.getText("DGDESTROY_NO_MATCH_ID")); // NOI18N
			return false;
		}

		return true;

	} // doChecking

	public void doOperation() {

		int yesOrNo = VOptionPane.showConfirmationDialog(this, VxVmCommon.resource
				.getText("DGDESTROY_DG_TITLE"), // NOI18N
				VxVmCommon.resource.getText("DGDESTROY_MSG_ID") // NOI18N
				, false, false);

		// Any answer other than yes skips the destroy without any further notice.
		if (yesOrNo == VOptionPane.YES_ANSWER) {
			try {
				// Built for the group found by doChecking; action.configureOperation adds the
				// caller's options before the operation runs.
				VmDiskGroupDestroy dgDestroyOp = new VmDiskGroupDestroy(
						dgToDestroy);
				// Pass in any private or public options, as well

				action.configureOperation(dgDestroyOp);

				// perform the operation

				dgDestroyOp.doOperation();

			} // try
			catch (XError err) {
				// Failures are shown to the user and not passed on, so the calling okAction or
				// applyAction proceeds as usual.
				VOptionPane.showMessageDialog(this, err.getMessage());
			} // catch
		} // if

	} // doOperation

	protected void okAction(ActionEvent e) {

		setWaitCursor(true);

		if (doChecking()) {
			// The dialog closes after doOperation whatever the user answered and whether or not
			// the destroy failed.
			doOperation();
			super.okAction(e);
		} else {
			setWaitCursor(false);
		}

	} // okAction

	protected void applyAction(ActionEvent e) {

		setWaitCursor(true);

		if (doChecking()) {
			doOperation();
			super.applyAction(e);
			setWaitCursor(false);
		} else {
			setWaitCursor(false);
		}

	} // applyAction

	public void helpAction(ActionEvent e) {

		showHelpDocument("DestroyDynamicDiskGrpDialog");

	} // helpAction

	private final void initFields() {

		// create diskGroupNameLabel
		lblDgName = new VLabel(VxVmCommon.resource.getText("DGDESTROY_DG_GROUP_NAME_ID")); // NOI18N
		OSType = 1;
		dgToDestroy = null;

	}

	public VmDestroyDiskGroupDialog(VBaseFrame parent, VmObject object,
			IAction action) {

		super(parent, false, "DGDESTROY_DG_TITLE", // NOI18N
				object);

		initFields();
		this.action = action;
		this.object = object.getIData();
		baseFrame = parent;

		VContentPanel cp = new VContentPanel();
		gbc = new GridBagConstraints();

		int row = 0;
		int column = 0;

		// The content panel creates the text field beside its label, and the field starts empty.
		dgName = cp.placeCaption(lblDgName, 0, 0, 1, 0, 25, null,
				VGuiGlobals.insets_5_0_0_0);

		showGeneralInformation(true);
		setGeneralInformationIcon(VxVmImages.DISK_GROUP_LARGE);
		setGeneralInformationText(VxVmCommon.resource
				.getText("DGDESTROY_INFO_MSG")); // NOI18N

		setVContentPanel(cp);

		dgName.requestDefaultFocus();

		lblDgName.setLabelFor(dgName);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("DGDESTROY_DG_GROUP_NAME_ID"), lblDgName); // NOI18N

		lblDgName.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("DGDESTROY_DG_GROUP_NAME_DESCR")); // NOI18N
	}

} // VmDestroyDiskgroupDialog
