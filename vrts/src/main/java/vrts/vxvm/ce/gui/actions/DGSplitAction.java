package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmSplitDiskGroupDialog;
import vrts.vxvm.ce.gui.wizards.DiskGroupSplitWizard;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSplit;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * This class is the listener for a Diskgroup Split Action.
 * This class calls the VmSplitDiskGroupDialog.
 *
 * @status ready
 *
 */
public class DGSplitAction extends DefaultTaskAction {

	/**
	 * Constructor for a Diskgroup Split Action
	 * @param object a Selected Diskgroup
	 */
	public DGSplitAction(VmDiskGroup object) {
		super(VxVmCommon.resource.getText("DISK_GROUP_SPLIT_ID"));
		initFields();
		diskgroups.add(object);
	}

	/**
	 * Constructor for a Diskgroup Split Action
	 * @param dg a Vector of Selected Diskgroups
	 */
	public DGSplitAction(Vector dg) {
		super(VxVmCommon.resource.getText("DISK_GROUP_SPLIT_ID"));
		initFields();
		// The caller's Vector is kept by reference, not copied; the empty Vector from initFields
		// is dropped.
		diskgroups = dg;
	}

	/**
	 * Initialize fields
	 */
	private final void initFields() {
		diskgroups = new Vector();
		// The parent frame is read once at construction; the split dialog and the override prompt
		// use it.
		frame = (VBaseFrame) Environment.getParentFrame();
	}

	////////////////////////////////////////////////////////////////////////
	//                            Public Methods
	////////////////////////////////////////////////////////////////////////
	/**
	* Activate an instance of the VmSplitDiskGroupDialog, or of the
	* DiskGroupSplitWizard in wizard mode
	* @param event the triggering action event
	* @see actionPerformed
	*/
	public void actionPerformed(ActionEvent event) {
		VmDiskGroup selectedDiskGroup = (VmDiskGroup) diskgroups.elementAt(0);
		// Read before the null check on every event; if vup returns null for "wizardMode", the
		// unboxing throws NullPointerException.
		wizardMode = ((Boolean)VxVmCommon.vup.get("wizardMode")).booleanValue();
		if (selectedDiskGroup != null) {
			// get the OS Type
			OSType = VxVmCommon.getOSType(selectedDiskGroup.getIData());

			// The wizard is used only in wizard mode for OS type 0; both values stay in fields so
			// doOperation picks the same source.
			if (wizardMode && OSType == 0) {
				// create and display the wizard
				wizard = new DiskGroupSplitWizard(selectedDiskGroup.getIData(),
					this);
				wizard.setVisible(true);
			} else { 
				dialog = new VmSplitDiskGroupDialog(frame, selectedDiskGroup, 
					this);
				dialog.setVisible(true);
			}
		}
	}

	/**
	 * This method does the actual operation the action was created for.
	 * In this case, it will take the VmDiskGroupSplit operation from the
	 * wizard or dialog, configure it and execute it
	 * @return OperationResponse from executing a the VmDiskGroupSplit
	 * operation
	 * @exception XError on an error executing the VmDiskGroupSplit command
	 */
	public OperationResponse doOperation() throws XError {
		VmDiskGroupSplit dgSplit = null;
		OperationResponse response = null;
		// Repeats the test from actionPerformed on the stored fields; the source not built there
		// is null, so this must match that test exactly.
		if (wizardMode && OSType == 0) { 
			// take the operation from the wizard
			dgSplit =
			wizard.getDiskGroupSplitOp();
		} else {
			dgSplit =
			dialog.getDiskGroupSplitOp();
		}

		// configure the operation
		configureOperation(dgSplit);

		// do the operation
		dgSplit.setAsynchronous(false);
		XError xe = null;
		OperationResponse rsp = null;


		// When isEMCRunning holds, a first run happens, which is final only when it is a real
		// run that succeeds; for OS type other than 0 it runs in verify mode.
		if (VxVmCommon.isEMCRunning(
			dgSplit.getObject().getIData())) {
			if (VxVmCommon.getOSType(
        		dgSplit.getObject().getIData()) 
				!= 0)
					dgSplit.setVerify(true);
			try {
				rsp = dgSplit.doOperation();
			} catch (XError x) {
				xe = x;
			}
			// A null response counts as failure, as does a caught XError, whose output is shown in
			// preference to the response.
			if ((rsp != null) && (rsp.isOperationSuccess())) {
				if (VxVmCommon.getOSType(
					dgSplit.getObject().getIData()) == 0) {
					response = rsp;
				}
				dgSplit.setVerify(false);
				dgSplit.setOverride(false);
			} else {
				String text;
				if (xe != null) {
					text = VxVmLibCommon.getOutput(xe);
				} else {
					text = VxVmLibCommon.getOutput(rsp);
				}
				String msg = text + VxVmCommon.resource.getText("OVERRIDE_ID");
				if (VOptionPane.showScrollConfirmationDialog(frame,
					VxVmCommon.resource.getText("ERROR_ID"),
						msg, false, false)
					!= VOptionPane.YES_ANSWER) {
					// Unlike the join and move actions, declining returns the failed first
					// response, which is null if that run threw.
					return rsp;
				}
				dgSplit.setVerify(false);
				dgSplit.setOverride(true);
			}
		}

		// Skipped only after a successful real first run; an XError here propagates to the caller.
		if (response == null) {
			response = dgSplit.doOperation();
		}

		// get the progress object associated with this operation
		VmProgress progress = dgSplit.getTask();

		// if the operation returned a task, it becomes the task of this action
        if (progress != null) {
            setTask(progress);
        }
        return response;
	}

	private Vector diskgroups;
	private int OSType;
	protected DiskGroupSplitWizard wizard;
	protected VmSplitDiskGroupDialog dialog;
	VBaseFrame frame;
	private boolean wizardMode;

}
