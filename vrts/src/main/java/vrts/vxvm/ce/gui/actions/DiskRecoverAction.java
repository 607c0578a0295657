package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskRecover;

/**
 * ActionListener class for recovering a Disk.
 * <p>
 * This ActionListener receive notification of action event triggered from an EDT
 * menu and it will perform recovery of the input disk;
 * <p>
 */
public class DiskRecoverAction extends DefaultTaskAction {

    private Vector disks;

    private VmDisk disk;

    private VBaseFrame frame;

    /**
     * Method handle action event created by user action on GUI
     */
    public void actionPerformed(ActionEvent e) {

        // Only the first disk is recovered, so the list must not be empty. It is kept in a field
        // because recoverDisk reads it.
        disk = (VmDisk) disks.elementAt(0);
        String title = VxVmCommon.getLocalizedDialogTitle("VmRecoverDisk_TITLE",
                disk.getIData());
        String message = MessageFormat.format(
                VxVmCommon.resource.getText("VmRecoverDisk_CONFIRM"),
                new Object[] { disk.getDmname() });

        //	get the frame to display the confirm dialog
        frame = (VBaseFrame) Environment.getParentFrame();
        int result = VOptionPane.showConfirmationDialog(frame, title, message,
                false, false);
        // Any answer other than YES leaves the disk untouched.
        if (result == VOptionPane.YES_ANSWER) {
            recoverDisk();
        }
    }

    // recovers the disk; with EMC running, a failed first run asks whether to override
    public void recoverDisk() {
        try {
            VmDiskRecover op = new VmDiskRecover(disk);
            configureOperation(op);

            OperationResponse response = null;
            XError error = null;
            StringBuffer errmsg = null;
            String output = null;

            // Without EMC running, the operation runs once with neither verify nor override set.
            if (VxVmCommon.isEMCRunning(disk.getIData())) {
                // On a non-zero OS type, the first run is made with verify set.
                if (VxVmCommon.getOSType(disk.getIData()) != 0) {
                    op.setVerify(true);
                }
                try {
                    response = op.doOperation();
                } catch (XError err) {
                    error = err;
                }

                // A thrown XError and an unsuccessful response both count as failure. Output from
                // the thrown error is used when there is one.
                if ((response == null) || (!response.isOperationSuccess())) {
                    errmsg = null;
                    if (error != null) {
                        output = VxVmLibCommon.getOutput(error);
                    } else {
                        //	the error output from the command
                        //	string is the root cause
                        output = VxVmLibCommon.getOutput(response);
                    }

                    errmsg = new StringBuffer().append(output);
                    // The override question is appended after the command output.
                    errmsg.append(VxVmCommon.resource.getText("OVERRIDE_ID"));

                    int prompt = VOptionPane.showScrollConfirmationDialog(frame,
                            VxVmCommon.resource.getText("ERROR_ID"),
                            errmsg.toString(), false, false);
                    if (prompt == VOptionPane.YES_ANSWER) {
                        op.setVerify(false);
                        op.setOverride(true);
                    } else {
                        // Declining the override ends recovery without a further run.
                        return;
                    }
                } else {
                    // A successful real first run (OS type 0) ends recovery. After a successful
                    // verify run, both flags are cleared and the operation runs again below.
                    if (VxVmCommon.getOSType(disk.getIData()) == 0) {
                        return;
                    }
                    op.setVerify(false);
                    op.setOverride(false);
                }
            }

            errmsg = null;
            // A failed response or a thrown XError is shown to the user.
            response = op.doOperation();
            if ((response == null) || !response.isOperationSuccess()) {
                VOptionPane.showErrorDialog(frame, VxVmCommon.resource.getText("ERROR_ID"),
                        (response != null) ? VxVmLibCommon.getOutput(response) : "");
            }
        } catch (XError err) {
            Bug.warn(err);
            VOptionPane.showErrorDialog(frame, VxVmCommon.resource.getText("ERROR_ID"),
                    VxVmLibCommon.getOutput(err));
        }
    }

    private final void initDisks() {
        disks = new Vector();
    }

    /**
     * Construct a DiskRecoverAction for a Disk object
     * 
     * @param disk VmDisk object input by user
     */
    public DiskRecoverAction(VmDisk disk) {
        super(VxVmCommon.resource.getText("DISK_RECOVER_ID"));
        initDisks();
        disks.add(disk);
    }

    /**
     * Construct a DiskRecoverAction for a vector of VmDisk objects
     * 
     * @param disk Vector of VmDisk objects input by user
     */
    public DiskRecoverAction(Vector disk) {
        super(VxVmCommon.resource.getText("DISK_RECOVER_ID"));
        initDisks();
        // The caller's Vector is kept by reference and replaces the empty one just created.
        disks = disk;
    }
}
