/*
 * Splits one subdisk through a dialog. actionPerformed opens a VmSplitSubdiskDialog on the subdisk
 * and passes this action as its owner. doOperation takes the split operation from that dialog,
 * configures and runs it, and hands any progress task to setTask. dlg is set only in
 * actionPerformed, so doOperation depends on that call having happened first.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.sdtasks.VmSplitSubdiskDialog;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmSubdisk;

public class SubDiskSplitAction extends DefaultTaskAction
{
	VmSubdisk subDisk;
	VmSplitSubdiskDialog dlg;

    public void actionPerformed(ActionEvent e)
    {
		VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
		dlg = new VmSplitSubdiskDialog(parent, subDisk, this);
		dlg.setVisible(true);
    }

	public OperationResponse doOperation() throws XError
	{
		VmOperation op = dlg.getSplitSubdiskOp();
		configureOperation(op);
		OperationResponse response = op.doOperation();
		VmProgress task = null;
		// setTask runs only when the operation returns a non-null task.
		if((task = op.getTask()) != null)
			setTask(task);
		return response;
	}

    public SubDiskSplitAction(VmSubdisk subdisk)
    {
        super(VxVmCommon.resource.getText("SPLIT_ID"));
     	subDisk = subdisk;
	}
}
