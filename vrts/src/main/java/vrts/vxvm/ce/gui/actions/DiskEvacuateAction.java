package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmEvacuateDiskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskEvacuate;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Task action that evacuates one disk through a dialog. The dialog calls back into doOperation,
 * and change reacts when the task finishes.
 */
public class DiskEvacuateAction extends DefaultTaskAction {

    private Vector disks;

    protected VmEvacuateDiskDialog dialog;

    /**
     * Method handle action event created by user action on GUI
     */
    public void actionPerformed(ActionEvent e) {

        //	only evacuate one disk
        VmDisk disk = (VmDisk) disks.elementAt(0);
        // Only the first disk is used, so the list must hold at least one disk or elementAt
        // throws.
        VBaseFrame f = (VBaseFrame) Environment.getParentFrame();
        // The dialog keeps this action so it can call doOperation. The dialog field stays null
        // until this runs, and doOperation and change both read it.
        dialog = new VmEvacuateDiskDialog(f, disk, this);
        dialog.setVisible(true);
    }

    // callback for initiating task
    public OperationResponse doOperation() throws XError {
        // get a config object from the dialog
        VmDiskEvacuate op = dialog.getDiskEvacuateOp();

        // initiate the operation
        OperationResponse response = op.doOperation();

        // can specify a task if you want 
        // the progress pollster to watch
        VmProgress task = op.getTask();
        // With no task, setTask is skipped and any task set earlier stays in place.
        if (task != null) {
            setTask(task);
        }
        return response;
    }

    /**
     * Runs after the superclass update. Only when the task has completed is its "result" property
     * read. A missing property set or property leaves the dialog as it is.
     */
    public void change(VmObject obj) {
        super.change(obj);
        if (taskCompleted) {
            PropertySet r = getTask().getIData().getProperties();
            if (r == null)
                return;

            Property property = r.getProperty("result");
            if (property == null) {
                return;
            }
            // The value must be an Int32, or the cast throws.
            long result = ((Int32) property.getValue()).longValue();
            // a non-zero task result re-enables the dialog's action
            if (result != 0L) {
                dialog.enableDoAction(true);
            }
        }
    }

    private final void initDisks() {
        disks = new Vector();
    }

    /**
     * Construct a EvacuateAction for a Disk object
     * 
     * @param disk VmDisk object input by user
     */
    public DiskEvacuateAction(VmDisk disk) {
        super(VxVmCommon.resource.getText("EVACUATE_ID"));
        initDisks();
        disks.add(disk);
    }

    /**
     * Construct a EvacuateAction for a Vector of Disk objects
     * 
     * @param disk Vector of VmDisk objects input by user
     */
    public DiskEvacuateAction(Vector disk) {
        super(VxVmCommon.resource.getText("EVACUATE_ID"));
        initDisks();
        // The caller's Vector is kept by reference and replaces the empty one just created.
        disks = disk;
    }
}
