/*
 * Opens a dialog for the file system given at construction, then runs the set-policy operation
 * that dialog builds. actionPerformed must run first, because doOperation reads the operation from
 * the dialog it creates. The dialog is handed this action as its owner.
 */
package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.dialogs.SetPolicyNodesDialog;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemSetPolicy;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;

public class SetPolicyNodesAction extends DefaultTaskAction {

	private VxFileSystem filesystem;
	/**
	 * Set only by actionPerformed and replaced on each call, so doOperation always uses the most
	 * recently opened dialog.
	 */
	private SetPolicyNodesDialog dialog;

	/**
	 * This method pops up SetPolicyNodesDialog
	 */
	public void actionPerformed(ActionEvent ev) {

		if (filesystem != null) {
			VBaseFrame parent = (VBaseFrame) (Environment.getParentFrame());
			dialog = new SetPolicyNodesDialog(parent, filesystem, this);
			dialog.setVisible(true);
		}

	}
         /**
         * This method invokes the relevant CI operation class
         * 
         * @return vrts.ob.ci.dom.OperationResponse
         * @exception vrts.ob.ci.utils.XError
         */
	public OperationResponse doOperation() throws XError {
		VxFileSystemSetPolicy setPolicyOp = dialog.getSetPolicyOp();
		OperationResponse opResponse = null;
		try {
			// If the dialog returns no operation, nothing runs and doOperation returns null.
			if (setPolicyOp != null) {
				// The operation passes through the inherited configureOperation before it runs.
				configureOperation(setPolicyOp);
				opResponse = setPolicyOp.doOperation();
			}

		} catch (XError er) {
			// XError is logged and rethrown so callers can report the failure.
			Bug.log(er);
			throw er;
		}
		return opResponse;
	}
	/**
         * Constructor
         * @param vrts.vxfs.util.objects.VxFileSystem filesystemobj
         */
	public SetPolicyNodesAction(VxFileSystem filesystemobj) {
		super(FSCommon.resource.getText("Set_Policy_Nodes_ID"));
		this.filesystem = filesystemobj;
	}
}
