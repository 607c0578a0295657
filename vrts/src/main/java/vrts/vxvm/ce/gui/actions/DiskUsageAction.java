/*
 * Sets disk usage through VmDiskUsageDialog. actionPerformed shows the dialog and then calls
 * doOperation itself. doOperation takes the VmDiskSetspare operations the dialog built and runs
 * each one synchronously, passing any progress task on to the action.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmDiskUsageDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskSetspare;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * DiskUsageAction Class.
 *
 */
public class DiskUsageAction extends DefaultTaskAction {


    private Vector disks;

    private VmDiskUsageDialog usageDialog;


    /**
     * DiskUsageAction Constructor.
     *
     * @param vDisks <code>Vector</code> of the disks whose usage is set.
     */
    public DiskUsageAction(Vector vDisks) {
	super(VxVmCommon.resource.getText("DISK_USAGE_ID"));
	disks = vDisks;
    }

    public DiskUsageAction(VmDisk dsk) {
	super(VxVmCommon.resource.getText("DISK_USAGE_ID"));
	disks = new Vector();
	disks.add(dsk);
    }

    /**
     * actionPerformed method.
     *
     * @param ae <code>ActionEvent</code>
     */
    public void actionPerformed(ActionEvent ae) {
        if (disks != null) {
            VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
            /* create and set up the dialog */
            usageDialog = new VmDiskUsageDialog(frame, disks, this);
            usageDialog.setVisible(true);
            // This runs as soon as setVisible returns and uses whatever operations the dialog
            // holds at that moment. Any XError thrown here is caught and ignored.
            try {
                doOperation();
            } catch (XError e) {
            }

        }
    }

    /**
     * doOperation method.
     */
    public OperationResponse doOperation() throws XError {
        Vector usageOps = usageDialog.getDiskUsageOps();
        // When the list holds no operations, nothing runs and null is returned.
        if (usageOps.size() > 0) {
            if (Bug.DEBUGLOG)
                Bug.log("DiskUSage Size " + usageOps.size());
            OperationResponse response = null;
            for(int i=0;i< usageOps.size();i++) {
                VmDiskSetspare setSpareOp = (VmDiskSetspare)usageOps.elementAt(i);
                configureOperation(setSpareOp);
                // Each operation is forced to be synchronous so it completes before the next one
                // starts. Only the last response is returned; with three operations, for example,
                // the caller gets the third one's response.
                setSpareOp.setAsynchronous(false);
                response = setSpareOp.doOperation();
                // setTask is called once, in list order, for each operation that produced a task.
                VmProgress opTask = setSpareOp.getTask();
                if (opTask != null)
                    setTask(opTask);
            }
            return response;
        }
        return null;
    }

}
