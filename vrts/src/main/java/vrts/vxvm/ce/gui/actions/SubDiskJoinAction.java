/*
 * Joins subdisks through a dialog. actionPerformed opens a VmJoinSubdiskDialog on the stored
 * subdisks and passes this action as its owner. doOperation later takes the join operation from
 * that dialog, configures and runs it, and records any progress task with setTask. doOperation
 * therefore relies on actionPerformed having created dlg first.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.sdtasks.VmJoinSubdiskDialog;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubdiskJoin;

public class SubDiskJoinAction extends DefaultTaskAction
{
	private Vector diskVector;
	VmJoinSubdiskDialog dlg;

    public void actionPerformed(ActionEvent e)
    {
		// The Vector can be null only through the Vector constructor; in that case no dialog
		// opens.
		if(diskVector != null)
		{

			VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
			dlg = new VmJoinSubdiskDialog(parent, diskVector, this);
			dlg.setVisible(true);
		}
    }

	public OperationResponse doOperation() throws XError
	{
		VmSubdiskJoin op = dlg.getJoinSubdiskOp();
		configureOperation(op);
		OperationResponse response = op.doOperation();
		VmProgress task = null;
		// setTask is called only when the operation reports a progress task.
		if((task = op.getTask()) != null)
			setTask(task);
		return response;
	}

    private final void initialize()
    {
		diskVector = new Vector();
	}

    public SubDiskJoinAction(VmSubdisk subdisk)
    {
        super(VxVmCommon.resource.getText("JOIN_ID"));
        initialize();
		diskVector.add(subdisk);
	}

    public SubDiskJoinAction(Vector disks)
    {
        super(VxVmCommon.resource.getText("JOIN_ID"));
        initialize();
		diskVector = disks;
	}
}
