/*
 * Backs a volume up as a snapshot under a name the user types. The constructor lays out the
 * volume's name and an empty name field. The OK handler then validates that name against the
 * volume's disk group and runs a snapshot operation on the volume. The dialog closes only when
 * that operation throws no XError.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSnapshot;

/** Backs a volume up as a snapshot volume of the name given. */
public class BackupVolumeDialog extends VmTaskDialog {

    private VmVolume volume;
    private VoTextField name;

    protected void okAction(ActionEvent e) {
        // The name is trimmed before validation, so surrounding spaces never reach the disk group
        // check or the snapshot.
        String backupName = name.getText().trim();
        // An invalid name returns before the wait cursor is set, so the dialog stays open and
        // nothing is run.
        if (!VxVmCommon.isVolumeNameValid(VxVmCommon.resource.getText("ERROR_ID"), backupName,
                volume.getDiskGroup().getIData()))
            return;
        setWaitCursor(true);
        try {
            VmVolumeSnapshot op = new VmVolumeSnapshot(volume);
            op.setSnapshotname(backupName);
            // An XError here skips super.okAction, which leaves the dialog open and only logs a
            // warning.
            op.doOperation();
            super.okAction(e);
        } catch (XError er) {
            Bug.warn(er);
        }
        // This runs on success and on XError alike, so the cursor is always restored.
        setWaitCursor(false);
    }

    protected void helpAction(ActionEvent e) {
        showHelpDocument("BackupVolumeDialog");
    }

    public BackupVolumeDialog(VBaseFrame frame, VmVolume volume) {
        super(frame, false, "BACKUP_ID", volume);
        this.volume = volume;
        VContentPanel cp = new VContentPanel();
        cp.placeComponentCaption(new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID")),
                new VLabel(volume.getName()), 0, 0, 1, 0, VGuiGlobals.emptyInsets);
        // The name field is 20 columns wide, sits in the row under the volume name, and starts
        // empty.
        name = cp.placeCaption(new VLabel(VxVmCommon.resource.getText("BackupVolumeDialog_NAME")),
                0, 1, 1, 0, 20, "", VGuiGlobals.insets_5_0_0_0);
        setVContentPanel(cp);
    }
}
