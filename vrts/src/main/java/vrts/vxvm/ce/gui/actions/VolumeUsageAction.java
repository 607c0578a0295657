/*
 * Opens the volume usage dialog for a set of objects and, when doOperation is called, applies the
 * VmVolumeSetrdpol operation that the dialog produced. The dialog is kept in usageDialog so
 * doOperation can fetch the operation from it. Calling doOperation before actionPerformed leaves
 * usageDialog null. When Bug.DEBUGLOG is set, the dialog and the operation are written to the log.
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
import vrts.vxvm.ce.gui.voltasks.VmVolumeUsageDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolumeSetrdpol;

public class VolumeUsageAction
extends DefaultTaskAction {
    /**
     * Despite its name, this holds a single VmDisk when the action is built from the disk
     * constructor; the dialog receives whatever objects are stored.
     */
    private Vector volumes;
    private VmVolumeUsageDialog usageDialog;

    public void actionPerformed(ActionEvent actionEvent) {
        // A null vector, possible through the Vector constructor, opens no dialog.
        if (this.volumes != null) {
            VBaseFrame vBaseFrame = (VBaseFrame)Environment.getParentFrame();
            this.usageDialog = new VmVolumeUsageDialog(vBaseFrame, this.volumes, this);
            this.usageDialog.setVisible(true);
        }
    }

    public OperationResponse doOperation() throws XError {
        OperationResponse operationResponse = null;
        if (Bug.DEBUGLOG) {
            Bug.log(new StringBuffer().append("usageDialog = ").append(this.usageDialog).toString());
        }
        VmVolumeSetrdpol vmVolumeSetrdpol = this.usageDialog.getVolumeSetrdpolOp();
        if (Bug.DEBUGLOG) {
            Bug.log(new StringBuffer().append("**VmVolumeSetrdpol = ").append(vmVolumeSetrdpol).toString());
        }
        this.configureOperation(vmVolumeSetrdpol);
        operationResponse = vmVolumeSetrdpol.doOperation();
        VmProgress vmProgress = vmVolumeSetrdpol.getTask();
        // Only a non-null task replaces the action's current one.
        if (vmProgress != null) {
            this.setTask(vmProgress);
        }
        return operationResponse;
    }

    public VolumeUsageAction(Vector vector) {
        super(VxVmCommon.resource.getText("VOLUME_USAGE_ID"));
        this.volumes = vector;
    }

    public VolumeUsageAction(VmDisk vmDisk) {
        super(VxVmCommon.resource.getText("VOLUME_USAGE_ID"));
        this.volumes = new Vector();
        this.volumes.add((Object)vmDisk);
    }
}
