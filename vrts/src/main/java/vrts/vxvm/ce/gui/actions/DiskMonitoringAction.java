package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmDiskMonitoringDialog;
import vrts.vxvm.util.objects2.VmDisk;

/**
 * <p>ActionListener class that shows the disk monitoring dialog for disks
 */
public class DiskMonitoringAction extends DefaultTaskAction {

    private Vector disks;

    private VmDiskMonitoringDialog monitoringDialog;

    /**
     * Method handle action event created by user action on GUI. Here first
     * instantiate a VmDiskMonitoringDialog and will display to the user
     */
    public void actionPerformed(ActionEvent e) {

        // A null list, possible through the Vector constructor, skips the dialog entirely.
        if (disks != null) {
            VBaseFrame f = (VBaseFrame) Environment.getParentFrame();
            monitoringDialog = new VmDiskMonitoringDialog(f, disks, this);
            monitoringDialog.setVisible(true);
            // Runs right after the dialog is shown. doOperation here starts nothing and returns
            // null.
            try {
                doOperation();
            } catch (XError exp) {
            }
        }
    }

    /**
     * callback for initiating task
     */
    public OperationResponse doOperation() throws XError {
        // No operation starts from this action, so there is no response or task to return.
        return null;
    }

    /**
     * Construct a DiskMonitoringAction for a vector of VmDisk objects
     * 
     * @param disk Vector of VmDisk objects input by user
     */
    public DiskMonitoringAction(Vector disk) {
        super(VxVmCommon.resource.getText("DISK_MONITORING_ID"));
        // Kept by reference and may be null, which actionPerformed checks.
        disks = disk;
    }

    /**
     * Construct a DiskMonitoringAction for a Disk object
     * 
     * @param disk VmDisk object input by user
     */
    public DiskMonitoringAction(VmDisk disk) {
        super(VxVmCommon.resource.getText("DISK_MONITORING_ID"));
        disks = new Vector();
        disks.add(disk);
    }
}
