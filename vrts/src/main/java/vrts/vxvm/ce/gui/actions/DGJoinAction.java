package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmJoinDiskGroupDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupJoin;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * This class is the listener for a Diskgroup Join Action.
 * This class calls the VmJoinDiskGroupDialog.
 *
 * @status ready
 *
 */
public class DGJoinAction extends DefaultTaskAction {
	  
	/**
	 * Constructor for a Diskgroup Join Action
	 * @param object selected diskgroup
	 */
	public DGJoinAction(VmDiskGroup object) {
		super(VxVmCommon.resource.getText("DISK_GROUP_JOIN_ID"));
		initFields();
		diskgroups.add(object);
	}

	/**
	 * Constructor for a Diskgroup Join Action
	 * @param dg a Vector of diskgroups
	 */
	public DGJoinAction(Vector dg) {
		super(VxVmCommon.resource.getText("DISK_GROUP_JOIN_ID"));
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
		// The parent frame is read once at construction, not when the action fires; both the
		// dialog and the override prompt use it.
		frame = (VBaseFrame) Environment.getParentFrame();
		
	}

	////////////////////////////////////////////////////////////////////////
	//                            Public Methods
	////////////////////////////////////////////////////////////////////////
	/**
	* Activate an instance of the VmJoinDiskGroupDialog
	* @param event the triggering action event
	* @see actionPerformed
	*/
	public void actionPerformed(ActionEvent event) {
		VmDiskGroup selectedDiskGroup = (VmDiskGroup) diskgroups.elementAt(0);
		// Kept in dlg because doOperation reads the join operation from it, so actionPerformed
		// must run before doOperation.
		dlg = new VmJoinDiskGroupDialog(frame, selectedDiskGroup, this);
		// When the dialog sets bNoOp it is disposed without ever being shown.
		if (!dlg.bNoOp) {
			dlg.setLocationRelativeTo(null);
			dlg.setVisible(true);
		} else {
			dlg.setVisible(false);
			dlg.dispose();
		}
	}

	/**
	 * This method does the actual operation the action was created for.
	 * In this case, it will take the VmDiskGroupJoin operation from the
	 * dialog, configure it and execute it
	 * @return OperationResponse from executing a the VmDiskGroupJoin
	 * operation
	 * @exception XError on an error executing the VmDiskGroupJoin command
	 */
	public OperationResponse doOperation() throws XError {
		OperationResponse response = null;
		OperationResponse rsp = null;
		VmDiskGroupJoin dgJoin =
			dlg.getDiskGroupJoinOp();
		
		// configure the operation
		configureOperation(dgJoin);

		// get the progress object associated with this operation
		VmProgress progress = null;

		// do the operation
		dgJoin.setAsynchronous(false);
		XError xe = null;

		// When isEMCRunning holds, the operation runs once first, which is final only when it is a
		// real run that succeeds; for OS type other than 0 that first run is in verify mode.
		if (VxVmCommon.isEMCRunning(dgJoin.getObject().getIData())) {
			if (VxVmCommon.getOSType(
			dgJoin.getObject().getIData()) 
			!= 0) {
				dgJoin.setVerify(true);
			}

			try {
				rsp = dgJoin.doOperation();
			} catch (XError x) {
				xe = x;
			}
			// A null response counts as failure, as does a caught XError, whose output is shown in
			// preference to the response.
			if ((rsp != null) && (rsp.isOperationSuccess())) {
				if (VxVmCommon.getOSType(
					dgJoin.getObject().getIData()) == 0) {
					response = rsp;
				}
				dgJoin.setVerify(false);
				dgJoin.setOverride(false);
			} else {
				String text;
				if (xe != null) {
					text = VxVmLibCommon.getOutput(xe);
				} else {
					text = VxVmLibCommon.getOutput(rsp);
				}
				String msg = text + VxVmCommon.resource.getText("OVERRIDE_ID");
				// Declining ends with null and no further run; accepting clears verify and sets
				// override for the run below.
				if (VOptionPane.showScrollConfirmationDialog(frame,
					VxVmCommon.resource.getText("ERROR_ID"),
						msg, false, false)
					!= VOptionPane.YES_ANSWER) {
					return null;
				}
				dgJoin.setVerify(false);
				dgJoin.setOverride(true);
			}
		}

		// Skipped only after a successful real first run; an XError from this run propagates to
		// the caller.
		if (response == null) {
			response = dgJoin.doOperation();
		}
		progress = dgJoin.getTask();

		// if the operation returned a task, it becomes the task of this action
		if (progress != null) {
			setTask(progress);
		}
		return response;
	}

	private VmJoinDiskGroupDialog dlg;
	private Vector diskgroups;
	VBaseFrame frame;

}
