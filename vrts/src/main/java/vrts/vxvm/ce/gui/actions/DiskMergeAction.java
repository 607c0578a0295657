package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.DiskMergeWizard;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMiscDiskMerge;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * ActionListener class for merging disks.
 */

public class DiskMergeAction extends DefaultTaskAction {

    /**
     * Set only by the single-disk constructor. actionPerformed reads disks, not this field.
     */
    protected VmDisk disk;

    protected Vector disks;

    protected DiskMergeWizard wizard;

    /**
     * Method to handle action event created by user action on GUI. Here first
     * instantiate a DiskMergeWizard and will display to the user
     */
    public void actionPerformed(ActionEvent e) {
        // An empty list opens no wizard. The single-disk constructor adds its disk to the list.
        if (disks.size() > 0) {
            wizard = new DiskMergeWizard(disks, this);
            wizard.setVisible(true);
        }
    }

    // callback for initiating task
    public OperationResponse doOperation() throws XError {
        // Only valid after actionPerformed has created the wizard. The operation is configured
        // before it runs.
        VmMiscDiskMerge op = wizard.getDiskMergeOp();
        configureOperation(op);

        // force the operation to be synchronous
        op.setAsynchronous(false);

        // initiate the operation
        OperationResponse response = op.doOperation();

        // can specify a task if you want 
        // the progress pollster to watch
        VmProgress task = op.getTask();
        if (task != null) {
            setTask(task);
        }
        return response;
    }

    private final void initDisks() {
        disks = new Vector();
    }

    /**
     * Construct a DiskMergeAction for a Vector of Disk objects
     * 
     * @param disks VmDisk Vector object input by user
     */
    public DiskMergeAction(Vector disks) {
        super(VxVmCommon.resource.getText("DISK_MERGE_ID"));
        initDisks();
        // The caller's Vector is kept by reference and replaces the empty one just created.
        this.disks = disks;
    }

    /**
     * Construct a DiskMergeAction for a single VmDisk object
     * 
     * @param disk VmDisk object input by user
     */
    public DiskMergeAction(VmDisk disk) {
        super(VxVmCommon.resource.getText("DISK_MERGE_ID"));
        initDisks();
        this.disk = disk;
        disks.add(disk);
    }
}
