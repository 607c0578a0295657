package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.sdtasks.VmMoveSubdiskDialog;
import vrts.vxvm.util.objects2.VmGap;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubdiskMove;

/**
 * Moves a subdisk through VmMoveSubdiskDialog. Only the first element of the list is used.
 */
public class SubDiskMoveAction extends DefaultTaskAction
{
	private Vector sdVector;
	VmMoveSubdiskDialog dlg;
	// the free gap the subdisk was dropped on, whose disk and offset the dialog proposes
	private VmGap gap;

    public void actionPerformed(ActionEvent e)
    {
		if(sdVector != null)
		{
			// Only the first subdisk reaches the dialog. A non-null but empty list throws here.
			VmSubdisk sd = (VmSubdisk)sdVector.elementAt(0);
			VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
			dlg = new VmMoveSubdiskDialog(parent, sd, this);
			if (gap != null)
				dlg.setTarget(gap.getDisk(), gap.getOffset());
			dlg.setVisible(true);
			
		}
    }

	/**
	 * Depends on dlg from actionPerformed and reads the same first subdisk again.
	 */
	public OperationResponse doOperation() throws XError
	{
		VmSubdisk sd = (VmSubdisk)sdVector.elementAt(0);

		VmSubdiskMove op = dlg.getMoveSubdiskOp();
		// run asynchronously unless the OS type code is 0
		if(VxVmCommon.getOSType(sd) != 0)
			op.setAsynchronous(true);
		configureOperation(op);
		OperationResponse response = op.doOperation();
		// A progress task is recorded only when the operation returns one.
		VmProgress task = null;
		if((task = op.getTask()) != null)
			setTask(task);
		return response;
	}

    private final void initialize()
    {
		sdVector = new Vector();
	}

    public SubDiskMoveAction(VmSubdisk sd)
    {
        super(VxVmCommon.resource.getText("MOVE_ID"));
        initialize();
		sdVector.add(sd);
	}

    /** Moves the subdisk to the disk and offset of the gap it was dropped on. */
    public SubDiskMoveAction(VmSubdisk sd, VmGap gap)
    {
        this(sd);
        this.gap = gap;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public SubDiskMoveAction(Vector sds)
    {
        super(VxVmCommon.resource.getText("MOVE_ID"));
        initialize();
		sdVector = sds;
	}
}
