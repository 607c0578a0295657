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
import vrts.vxvm.ce.gui.disktasks.VmMirrorDiskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskMirror;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * ActionListener class. This ActionListener receive notification of action
 * event triggered from an EDT menu and it will display a mirror disk dialog to
 * user
 * <p>
 */
public class DiskMirrorAction extends DefaultTaskAction {

    private Vector disks;

    private VmMirrorDiskDialog dlg;

    /**
     * Method handle action event created by user action on GUI. Here first
     * instantiate a MirrorDiskDialog and will display to the user
     */
    public void actionPerformed(ActionEvent e) {

        // Only the first disk is mirrored, so the list must not be empty. Its Daname goes to the
        // dialog along with the disk.
        VmDisk dm = (VmDisk) disks.elementAt(0);
        String dmname = dm.getDaname();
        // just bring up a dialog
        VBaseFrame f = (VBaseFrame) Environment.getParentFrame();
        dlg = new VmMirrorDiskDialog(f, dmname, dm, this);
        dlg.setVisible(true);
    }

    // callback for initiating task
    public OperationResponse doOperation() throws XError {

        // get a config object from the dialog

        VmDiskMirror op = dlg.getDiskMirrorOp();
        // Called before op.doOperation so the configuration applies to this run.
        configureOperation(op);
        // initiate the operation
        OperationResponse resp = op.doOperation();

        // can specify a task if you want 
        // the progress pollster to watch
        VmProgress task = op.getTask();
        // With no task, setTask is skipped and any task set earlier stays in place.
        if (task != null)
            setTask(task);
        return resp;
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
                dlg.enableDoAction(true);
            }
        }
    }

    private final void initDisks() {
        disks = new Vector();
    }

    /**
     * Construct a MirorAction for a Disk object
     * 
     * @param disk VmDisk object input by user
     */
    public DiskMirrorAction(VmDisk disk) {
        super(VxVmCommon.resource.getText("MIRROR_DISK_ID"));
        initDisks();
        disks.add(disk);
    }

    /**
     * Construct a MirorAction for a vector of VmDisk objects
     * 
     * @param disk Vector of VmDisk objects input by user
     */
    public DiskMirrorAction(Vector disk) {
        super(VxVmCommon.resource.getText("MIRROR_DISK_ID"));
        initDisks();
        // The caller's Vector is kept by reference and replaces the empty one just created.
        disks = disk;
    }
}
