/*
 * Confirms with the user which volumes to stop, then stops each chosen volume in list order. The
 * title comes from the first stored volume, and QueryConfirmation receives both single-volume and
 * multi-volume messages. A null result means nothing is stopped. Unlike the start action, each
 * failing volume opens an error dialog titled with the localized stop text.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeStop;

public class VolStopAction
extends AbstractAction {
    private Vector volumes;

    public void actionPerformed(ActionEvent actionEvent) {
        // An empty volumes vector makes elementAt(0) throw before any dialog appears.
        String title = VxVmCommon.getLocalizedDialogTitle("STOP_ID", ((VmVolume)this.volumes.elementAt(0)).getIData());
        String message = VxVmCommon.resource.getText("VOL_STOP_MSG_ID");
        String multiMessage = VxVmCommon.resource.getText("MULTI_VOL_STOP_MSG_ID");
        Vector vector = new Vector();
        vector = new QueryConfirmation(title, message, multiMessage, this.volumes).makeQuery();
        if (vector != null) {
            this.stopVolumes(vector);
        }
    }

    public void stopVolumes(Vector vector) {
        VmVolume vmVolume;
        // An XError for one volume is reported, and the volumes after the failing one are still stopped.
        for (int i = 0; i < vector.size(); ++i) {
            vmVolume = (VmVolume)vector.elementAt(i);
            try {
                new VmVolumeStop(vmVolume).doOperation();
            } catch (XError xError) {
                JOptionPane.showMessageDialog(null, xError.getMessage(), VxVmCommon.resource.getText("STOP_ID"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private final void initFields() {
        this.volumes = new Vector();
    }

    /**
     * A single volume is wrapped in a fresh vector, so actionPerformed treats both constructors
     * the same way.
     */
    public VolStopAction(VmVolume vmVolume) {
        super(VxVmCommon.resource.getText("STOP_ID"));
        this.initFields();
        this.volumes.add((Object)vmVolume);
    }

    public VolStopAction(Vector vector) {
        super(VxVmCommon.resource.getText("STOP_ID"));
        this.initFields();
        this.volumes = vector;
    }
}
