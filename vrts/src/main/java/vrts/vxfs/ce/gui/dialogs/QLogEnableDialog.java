/*
 * Asks for a device number and whether to update the fstab, then builds a VxQLogEnable from these
 * values. The name passed to FsTaskDialog selects the title key QLogEnableDialog_TITLE and the
 * help page. verify is not overridden, so OK runs the action without checking the input.
 */
package vrts.vxfs.ce.gui.dialogs;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxQLogEnable;
import vrts.vxvm.ce.gui.actions.IAction;

/** Enables a quick log device (1 to 31) on a file system, optionally recording it in the fstab. */
public class QLogEnableDialog extends FsTaskDialog {
    private VxFileSystem filesystem;
    private VoComboBox cmbDevice;
    private VoCheckBox chkFstab;

    private final void buildUI() {
        VContentPanel cp = new VContentPanel();
        cmbDevice = QLogMakeDialog.deviceCombo();
        cp.placeComponentCaption(FSCommon.resource.getText("QLog_DEVICE"), cmbDevice, 0, 0, 1, 1, INSETS);
        chkFstab = new VoCheckBox(FSCommon.resource.getText("QLogEnableDialog_UPDATE_FSTAB"), true);
        // The check box spans both grid columns, so it sits under both the caption and the combo.
        cp.placeComponent(chkFstab, 0, 1, 2, 1);
        setContent(cp);
    }

    public VxQLogEnable getEnableOp() {
        VxQLogEnable op = new VxQLogEnable(filesystem);
        try {
            op.setQlog_device_no(((Integer) cmbDevice.getSelectedItem()).intValue());
            op.setUpdate_fstab(chkFstab.isSelected());
        } catch (XError e) {
            Bug.log(e);
        }
        return op;
    }

    public QLogEnableDialog(VBaseFrame parent, VxFileSystem filesystem, IAction action) {
        super(parent, "QLogEnableDialog", filesystem.getIData(), action);
        this.filesystem = filesystem;
        buildUI();
    }
}
