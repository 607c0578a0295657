package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmUnrelocateDiskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupUnrelocate_disk;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * This class is the listener for an Unrelocate Disk Action.
 * @status ready
 */
public class DGUnrelocateDiskAction extends DefaultTaskAction {
	////////////////////////////////////////////////////////////////////////
	//                          Constructor / Initializers
	////////////////////////////////////////////////////////////////////////

	public DGUnrelocateDiskAction(VmDiskGroup diskGroup) {
		// The diskgroup is used by the dialog and by the OS-type check in doOperation; a null
		// diskgroup fails there with NullPointerException.
		super(VxVmCommon.resource.getText("UNRELOCATE_DISK_ID"));
		this.diskGroup = diskGroup;
	}

	////////////////////////////////////////////////////////////////////////
	//                            Public Methods
	////////////////////////////////////////////////////////////////////////
	/**
	* Activate an instance of the VmUnrelocateDiskDialog
	* @param event the triggering action event
	* @see actionPerformed
	*/
	public void actionPerformed(ActionEvent event) {
		VBaseFrame thisFrame = (VBaseFrame) Environment.getParentFrame();
		dialog = new VmUnrelocateDiskDialog(thisFrame, diskGroup, this);
		// When the dialog sets bNoOp it is disposed without ever being shown.
		if (!dialog.bNoOp) {
			dialog.setLocationRelativeTo(null);
			dialog.setVisible(true);
		} else {
			dialog.setVisible(false);
			dialog.dispose();
		}
	}

	/**
	 * This method does the actual operation the action was created for.
	 * In this case, it will take the VmDiskGroupUnrelocate_disk operation
	 * from the dialog, configure it and execute it
	 */
	public OperationResponse doOperation() throws XError {
		OperationResponse response = null;
		// dialog is set only by actionPerformed, so calling this first throws
		// NullPointerException.
		VmDiskGroupUnrelocate_disk unrelOp =
			dialog.getUnrelocateDiskOp();
		
		configureOperation(unrelOp);

		// synchronous only for OS type 0
		if (VxVmLibCommon.getOSType(diskGroup.getIData()) == 0) {
			// This check uses VxVmLibCommon.getOSType, while the other actions' EMC paths use
			// VxVmCommon.getOSType.
			unrelOp.setAsynchronous(false);
		} else {
			// For every other OS type the run is asynchronous; the task set below then carries its
			// progress.
			unrelOp.setAsynchronous(true);
		}

		response = unrelOp.doOperation();

		// get the progress object associated with this operation
		VmProgress progress = unrelOp.getTask();

		// if the operation returned a task, it becomes the task of this action
		if (progress != null) {
			setTask(progress);
		}
		return response;
	}

	protected VmDiskGroup diskGroup;
	protected VmUnrelocateDiskDialog dialog;
}
