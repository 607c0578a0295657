/*
 * Shows a dialog for choosing the primary node of the file system given at construction, then runs
 * the set-primary operation that dialog prepares. doOperation depends on actionPerformed having
 * created the dialog first. Any XError from the operation is logged and rethrown.
 */
package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.dialogs.SetPrimaryDialog;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemSetPrimary;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;

public class SetPrimaryAction extends DefaultTaskAction {

	private VxFileSystem filesystem;
	/**
	 * Created anew by each actionPerformed call with a non-null file system; doOperation reads the
	 * prepared operation from it.
	 */
	private SetPrimaryDialog dialog;

	/**
	 * This method creates the SetPrimaryDialog
	 */
	public void actionPerformed(ActionEvent ev) {

		if (filesystem != null) {
			VBaseFrame parent = (VBaseFrame) (Environment.getParentFrame());
			dialog = new SetPrimaryDialog(parent, filesystem, this);
			dialog.setVisible(true);
		}

	}
	/**
         * This method invokes the CI operation class ie., VxFileSystemSetPrimary.
         *
         * @return vrts.ob.ci.dom.OperationResponse
         *
         * @exception vrts.ob.ci.utils.XError
         */
	public OperationResponse doOperation() throws XError {
		VxFileSystemSetPrimary setPrimaryOp = dialog.getSetPrimaryOp();
		OperationResponse opResponse = null;
		try {
			// A null operation means nothing is run and null is returned.
			if (setPrimaryOp != null) {
				// The inherited configureOperation is applied to the operation before it executes.
				configureOperation(setPrimaryOp);
				opResponse = setPrimaryOp.doOperation();
			}
		} catch (XError er) {
			// Errors are logged and then passed on to the caller.
			Bug.log(er);
			throw er;
		}
		return opResponse;
	}

	/**
         * Constructor
         * @param vrts.vxfs.util.objects.VxFileSystem filesystemobj
         */
	public SetPrimaryAction(VxFileSystem filesystemobj) {
		super(FSCommon.resource.getText("Set_Primary_Node_ID"));
		this.filesystem = filesystemobj;
	}
}
