package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmMoveDiskGroupDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupMove;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * This class is the listener for a Diskgroup Move Action.
 * This class calls the VmMoveDiskGroupDialog.
 *
 * @status ready
 *
 */
public class DGMoveAction extends DefaultTaskAction {

	private VmMoveDiskGroupDialog dialog;
	/**
	 * Constructor for a Diskgroup Move Action
	 * @param object selected diskgroup
	 */
	public DGMoveAction(VmDiskGroup object) {
		super(VxVmCommon.resource.getText("DISK_GROUP_MOVE_ID"));
		initFields();
		diskgroups.add(object);
	}

	/**
	 * Constructor for a Diskgroup Move Action
	 * @param dg a Vector of diskgroups
	 */
	public DGMoveAction(Vector dg) {
		super(VxVmCommon.resource.getText("DISK_GROUP_MOVE_ID"));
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
		// The parent frame is read once at construction, not when the action fires.
		frame = (VBaseFrame) Environment.getParentFrame();
	}

	////////////////////////////////////////////////////////////////////////
	//                            Public Methods
	////////////////////////////////////////////////////////////////////////
	/**
	* Activate an instance of the VmMoveDiskGroupDialog
	* @param event the triggering action event
	* @see actionPerformed
	*/
	public void actionPerformed(ActionEvent event) {
		VmDiskGroup selectedDiskGroup = (VmDiskGroup) diskgroups.elementAt(0);
		// A null first element is ignored and no dialog is built, so dialog keeps any earlier
		// value or stays null.
		if (selectedDiskGroup != null) {
			dialog = new VmMoveDiskGroupDialog(frame, selectedDiskGroup, this);
			dialog.setVisible(true);
		}
	}

	/**
	 * This method does the actual operation the action was created for.
	 * In this case, it will take the VmDiskGroupMove operation from the
	 * dialog, configure it and execute it
	 * @return OperationResponse from executing a the VmDiskGroupMove
	 * operation
	 * @exception XError on an error executing the VmDiskGroupMove command
	 */
	public OperationResponse doOperation() throws XError {
		OperationResponse response = null;
		OperationResponse rsp = null;
		// dialog is set only by actionPerformed, so calling this first throws
		// NullPointerException.
		VmDiskGroupMove dgMove = dialog.getDiskGroupMoveOp();
		
		// configure the operation
		configureOperation(dgMove);
		
		// get the progress object associated with this operation
		VmProgress progress = null;

		// do the operation
		dgMove.setAsynchronous(false);
		XError xe = null;

		// When isEMCRunning holds, a first run happens, which is final only when it is a real
		// run that succeeds; for OS type other than 0 it runs in verify mode.
		if (VxVmCommon.isEMCRunning(
			dgMove.getObject().getIData())) {
			if (VxVmCommon.getOSType(
        		dgMove.getObject().getIData()) 
				!= 0) {
					dgMove.setVerify(true);
			}

			try {
				rsp = dgMove.doOperation();
			} catch (XError x) {
				xe = x;
			}
			// A null response counts as failure, as does a caught XError, whose output is shown in
			// preference to the response.
			if ((rsp != null) && (rsp.isOperationSuccess())) {
				if (VxVmCommon.getOSType(
					dgMove.getObject().getIData()) == 0) {
					response = rsp;
				}
				dgMove.setVerify(false);
				dgMove.setOverride(false);
			} else {
				String text;
				if (xe != null) {
					text = VxVmLibCommon.getOutput(xe);
				} else {
					text = VxVmLibCommon.getOutput(rsp);
				}
				String msg = text + VxVmCommon.resource.getText("OVERRIDE_ID");
				// Declining returns null without a second run; accepting clears verify and sets
				// override for the run below.
				if (VOptionPane.showScrollConfirmationDialog(frame,
					VxVmCommon.resource.getText("ERROR_ID"),
						msg, false, false)
					!= VOptionPane.YES_ANSWER) {
					return null;
				}
				dgMove.setVerify(false);
				dgMove.setOverride(true);
			}
		}

		// Skipped only after a successful real first run; an XError here is not caught.
		if (response == null) {
			response = dgMove.doOperation();
		}
		progress = dgMove.getTask();

		// if the operation returned a task, it becomes the task of this action
        if (progress != null) {
            setTask(progress);
        }
        return response;
	}

	private Vector diskgroups;
	VBaseFrame frame;

}
