package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmRemoveDiskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskRemove;

/**
 * DiskRemoveAction Class.
 *
 */
public class DiskRemoveAction extends DefaultTaskAction {

    /**
     * Exactly one of disks and diskGroup is set, depending on the constructor. actionPerformed
     * checks disks first.
     */
    private Vector disks;

    private VmDiskGroup diskGroup;

    protected VBaseFrame frame;

    /**
     * Created in actionPerformed. doOperation reads the remove operations from it, so
     * actionPerformed must run before doOperation.
     */
    private VmRemoveDiskDialog dlg;

    /**
     * DiskRemoveAction Constructor.
     *
     * @param vDisks the disks to be removed.
     */
    public DiskRemoveAction(Vector vDisks) {
        super(VxVmCommon.resource.getText("DISK_REMOVE_ID"));
        disks = vDisks;
    }

    /**
     * DiskRemoveAction Constructor.
     *
     * @param dg the <code>VmDiskGroup</code> whose disks should all
     * be removed.
     */
    public DiskRemoveAction(VmDiskGroup dg) {
        super(VxVmCommon.resource.getText("DISK_REMOVE_ID"));
        diskGroup = dg;
    }

    /**
     * actionPerformed method.
     *
     * @param e <code>ActionEvent</code>
     */
    public void actionPerformed(ActionEvent e) {
        frame = (VBaseFrame)Environment.getParentFrame();

        if (disks != null) {
            dlg = new VmRemoveDiskDialog(frame, disks, this);
            dlg.setVisible(true);
        } else
        if (diskGroup != null) {
            dlg = new VmRemoveDiskDialog(frame, diskGroup, this);
            dlg.setVisible(true);
        }

    }

    /**
     * doOperation method.
     */
    public OperationResponse doOperation() throws XError {
        // Each element is a VmDiskRemove. An empty vector runs nothing and returns null.
        Vector dlg_dskRemOpvec = dlg.getDiskRemoveOps();
        OperationResponse resp = null;
        XError error = null;

        for (int i = 0; i < dlg_dskRemOpvec.size(); i++) {
            VmDiskRemove diskRemoveOp = (VmDiskRemove)dlg_dskRemOpvec.elementAt(i);
            //for EMC
            if (VxVmCommon.isEMCRunning(diskRemoveOp.getObject().getIData())) {
                // On a non-zero OS type, the first attempt runs with verification turned on.
                if (VxVmCommon.getOSType(diskRemoveOp.getObject().getIData())
                    != 0) {
                        diskRemoveOp.setVerify(true);
                }
                resp = null;
                error = null;
                try {
                    resp = diskRemoveOp.doOperation();
                } catch (XError e) {
                    error = e;
                }

                // On OS type 0 the first attempt was the real removal, so its success ends this
                // disk. After a successful verify, verify and override are cleared so that the
                // second run below is a plain removal.
                if (resp != null && resp.isOperationSuccess()) {
                    if (VxVmCommon.getOSType(diskRemoveOp.getObject().getIData()) == 0)
                        continue;
                    diskRemoveOp.setVerify(false);
                    diskRemoveOp.setOverride(false);
                } else {
                    String error_message = null;

                    if (error != null) {
                        error_message = VxVmLibCommon.getOutput(error);
                    } else {
                        error_message = VxVmLibCommon.getOutput(resp);
                    }

                    // The localized override question is appended to the failure text the user
                    // sees.
                    String final_msg = error_message +
                        (VxVmCommon.resource.getText("OVERRIDE_ID"));

                    VOptionPane warn = null;

                    int q = warn.showScrollConfirmationDialog(
                        frame,
                        VxVmCommon.resource.getText("ERROR_ID"),
                        final_msg,
                        false, false);

                    // Yes retries with override on. Any other answer returns null at once, so the
                    // remaining disks are not processed.
                    if (q == VOptionPane.YES_ANSWER) {
                        diskRemoveOp.setOverride(true);
                        diskRemoveOp.setVerify(false);
                    } else {
                        return null;
                    }
                }
                // end of EMC handling
            }

            // handle other and previous failed devices again
            configureOperation(diskRemoveOp);
            // Every operation runs here, EMC or not, unless its real first attempt succeeded.
            // Only the last response is returned.
            resp = diskRemoveOp.doOperation();
        }

        return resp;
    }
}
