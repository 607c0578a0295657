/*
 * Confirms with the user which volumes to start, then starts each chosen volume one at a time.
 * QueryConfirmation gets both a single-volume and a multi-volume message and returns the volumes
 * to act on. When it returns null, nothing is started. Failures are printed to the stack trace,
 * not shown to the user.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeStart;

public class VolStartAction
extends AbstractAction {
    private Vector volumes;

    public void actionPerformed(ActionEvent actionEvent) {
        // The dialog title is built from the first volume's data, so the vector must not be empty.
        String title = VxVmCommon.getLocalizedDialogTitle("START_ID", ((VmVolume)this.volumes.elementAt(0)).getIData());
        String message = VxVmCommon.resource.getText("VOL_START_MSG_ID");
        String multiMessage = VxVmCommon.resource.getText("MULTI_VOL_START_MSG_ID");
        Vector vector = new Vector();
        vector = new QueryConfirmation(title, message, multiMessage, this.volumes).makeQuery();
        if (vector != null) {
            this.startVolumes(vector);
        }
    }

    public void startVolumes(Vector vector) {
        VmVolume vmVolume;
        // An XError on one volume is reported and the remaining volumes are still started.
        for (int i = 0; i < vector.size(); ++i) {
            vmVolume = (VmVolume)vector.elementAt(i);
            try {
                // Each volume gets its own VmVolumeStart, run in list order.
                new VmVolumeStart(vmVolume).doOperation();
            } catch (XError xError) {
                xError.printStackTrace();
            }
        }
    }

    private final void initFields() {
        this.volumes = new Vector();
    }

    public VolStartAction(VmVolume vmVolume) {
        super(VxVmCommon.resource.getText("START_ID"));
        this.initFields();
        this.volumes.add((Object)vmVolume);
    }

    /**
     * Stores the caller's vector itself rather than a copy.
     */
    public VolStartAction(Vector vector) {
        super(VxVmCommon.resource.getText("START_ID"));
        this.initFields();
        this.volumes = vector;
    }
}
