/*
 * Opens the snapshot dialog for the stored volumes, with this action given to it; doOperation here
 * runs nothing and returns null.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmSnapshotVolumeDialog;
import vrts.vxvm.util.objects2.VmVolume;

public class VolSnapShotAction
extends DefaultTaskAction {
    /**
     * Either a fresh vector holding the single volume or the caller's own vector, stored without
     * copying.
     */
    private Vector volumes;

    public void actionPerformed(ActionEvent actionEvent) {
        VBaseFrame vBaseFrame = (VBaseFrame)Environment.getParentFrame();
        // The dialog is not kept in a field, unlike in the snapback and snapstart actions, since
        // doOperation never reads from it.
        new VmSnapshotVolumeDialog(vBaseFrame, this.volumes, this).setVisible(true);
    }

    public OperationResponse doOperation() throws XError {
        return null;
    }

    private final void initFields() {
        this.volumes = new Vector();
    }

    public VolSnapShotAction(VmVolume vmVolume) {
        super(VxVmCommon.resource.getText("SNAPSHOT_ID"));
        this.initFields();
        this.volumes.add(vmVolume);
    }

    public VolSnapShotAction(Vector vector) {
        super(VxVmCommon.resource.getText("SNAPSHOT_ID"));
        this.initFields();
        this.volumes = vector;
    }
}
