/*
 * Opens a snapback dialog for one or more volumes and runs the snapback operation that the dialog
 * built when doOperation is called. The dialog is kept in a field because doOperation reads the
 * operation from it. So actionPerformed must run before doOperation, otherwise dlg is null. Any
 * progress task the operation returns is registered on the action.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmSnapbackVolumeDialog;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSnapback;

public class VolSnapBackAction
extends DefaultTaskAction {
    /**
     * Volumes handed to the dialog. The Vector constructor stores the caller's vector itself, not
     * a copy, so later changes the caller makes are seen here.
     */
    private Vector volumes;
    private VmSnapbackVolumeDialog dlg;

    public void actionPerformed(ActionEvent actionEvent) {
        VBaseFrame vBaseFrame = (VBaseFrame)Environment.getParentFrame();
        this.dlg = new VmSnapbackVolumeDialog(vBaseFrame, this.volumes, this);
        this.dlg.setVisible(true);
    }

    public OperationResponse doOperation() throws XError {
        VmProgress vmProgress;
        VmVolumeSnapback vmVolumeSnapback;
        OperationResponse operationResponse = null;
        vmVolumeSnapback = this.dlg.getSnapBackOp();
        vmVolumeSnapback.setAsynchronous(true);
        this.configureOperation(vmVolumeSnapback);
        operationResponse = vmVolumeSnapback.doOperation();
        vmProgress = vmVolumeSnapback.getTask();
        // A null task leaves whatever task the action already has in place.
        if (vmProgress != null) {
            this.setTask(vmProgress);
        }
        return operationResponse;
    }

    private final void initFields() {
        this.volumes = new Vector();
    }

    public VolSnapBackAction(VmVolume vmVolume) {
        super(VxVmCommon.resource.getText("SNAPBACK_ID"));
        this.initFields();
        this.volumes.add(vmVolume);
    }

    public VolSnapBackAction(Vector vector) {
        super(VxVmCommon.resource.getText("SNAPBACK_ID"));
        this.initFields();
        this.volumes = vector;
    }
}
