/*
 * Asks the user to confirm clearing a snapshot and, on a yes answer, runs the snapclear operation
 * straight from actionPerformed. Only the first volume of the stored vector is used, both in the
 * message and in the operation. The vector must therefore hold at least one volume, or
 * elementAt(0) throws. An XError from the operation is shown in an error dialog rather than passed
 * on.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSnapclear;

public class VolSnapClearAction
extends DefaultTaskAction {
    private Vector volumes;

    public void actionPerformed(ActionEvent actionEvent) {
        try {
            VmVolume vmVolume = (VmVolume)this.volumes.elementAt(0);
            // The localized message is a MessageFormat pattern whose placeholder {0} receives the
            // volume name.
            MessageFormat messageFormat = new MessageFormat(VxVmCommon.resource.getText("CLEAN_SNAP_MSG_ID"));
            Object[] objectArray = new Object[]{vmVolume.getName()};
            String message = messageFormat.format(objectArray);
            VBaseFrame vBaseFrame = (VBaseFrame)Environment.getParentFrame();
            String confirmTitle = VxVmCommon.resource.getText("CONFIRM_ID");
            int answer = VOptionPane.showConfirmationDialog(vBaseFrame, confirmTitle, message, false, false);
            // Any answer other than YES_ANSWER leaves the volume untouched.
            if (answer == VOptionPane.YES_ANSWER) {
                VmVolumeSnapclear vmVolumeSnapclear = new VmVolumeSnapclear(vmVolume);
                this.configureOperation(vmVolumeSnapclear);
                vmVolumeSnapclear.doOperation();
            }
        } catch (XError xError) {
            JOptionPane.showMessageDialog(null, xError.getMessage(), VxVmCommon.resource.getText("SNAPCLEAR_ID"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Always returns null; the snapclear work happens in actionPerformed.
     */
    public OperationResponse doOperation() throws XError {
        return null;
    }

    private final void initFields() {
        this.volumes = new Vector();
    }

    public VolSnapClearAction(VmVolume vmVolume) {
        super(VxVmCommon.resource.getText("SNAPCLEAR_ID"));
        this.initFields();
        this.volumes.add(vmVolume);
    }

    public VolSnapClearAction(Vector vector) {
        super(VxVmCommon.resource.getText("SNAPCLEAR_ID"));
        this.initFields();
        this.volumes = vector;
    }
}
