/*
 * Shows the snapstart dialog for the stored volumes and runs the snapstart operation that the
 * dialog built when doOperation is called. The dialog is held in a field shared by the two
 * methods. So doOperation needs actionPerformed to have run first, otherwise dlg is null. A
 * progress task from the operation, if any, is registered with setTask.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmSnapstartVolumeDialog;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSnapstart;

public class VolSnapStartAction
extends DefaultTaskAction {
    private Vector volumes;
    VmSnapstartVolumeDialog dlg;

    public void actionPerformed(ActionEvent actionEvent) {
        // Reading element 0 requires a non-empty vector; an empty one throws before the dialog
        // opens.
        VmVolume vmVolume = (VmVolume)this.volumes.elementAt(0);
        VBaseFrame vBaseFrame = (VBaseFrame)Environment.getParentFrame();
        this.dlg = new VmSnapstartVolumeDialog(vBaseFrame, this.volumes, this);
        this.dlg.setVisible(true);
    }

    public OperationResponse doOperation() throws XError {
        VmProgress vmProgress;
        VmVolumeSnapstart vmVolumeSnapstart;
        OperationResponse operationResponse = null;
        vmVolumeSnapstart = this.dlg.getVolumeSnapstartOp();
        this.configureOperation(vmVolumeSnapstart);
        operationResponse = vmVolumeSnapstart.doOperation();
        vmProgress = vmVolumeSnapstart.getTask();
        // When getTask gives null, the action's task is left as it was.
        if (vmProgress != null) {
            this.setTask(vmProgress);
        }
        return operationResponse;
    }

    private final void initFields() {
        this.volumes = new Vector();
    }

    public VolSnapStartAction(VmVolume vmVolume) {
        super(VxVmCommon.resource.getText("SNAPSTART_ID"));
        this.initFields();
        this.volumes.add(vmVolume);
    }

    public VolSnapStartAction(Vector vector) {
        super(VxVmCommon.resource.getText("SNAPSTART_ID"));
        this.initFields();
        this.volumes = vector;
    }
}
