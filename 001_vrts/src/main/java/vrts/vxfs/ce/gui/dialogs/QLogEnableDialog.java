package vrts.vxfs.ce.gui.dialogs;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxQLogEnable;
import vrts.vxvm.ce.gui.actions.IAction;

/** Enables a quick log device (1 to 31) on a file system, optionally recording it in the fstab. */
public class QLogEnableDialog extends VDialog {
    private VxFileSystem filesystem;
    private IAction action;
    private VoComboBox cmbDevice;
    private VoCheckBox chkFstab;

    private final void buildUI() {
        VContentPanel cp = new VContentPanel();
        cmbDevice = QLogMakeDialog.deviceCombo();
        cp.placeComponentCaption(FSCommon.resource.getText("QLog_DEVICE"), cmbDevice, 0, 0, 1, 1, SetPolicyNodesDialog.INSETS);
        chkFstab = new VoCheckBox(FSCommon.resource.getText("QLogEnableDialog_UPDATE_FSTAB"), true);
        cp.placeComponent(chkFstab, 0, 1, 2, 1);
        setVActionPanel(new VActionPanel(true, false, false, true, false, true));
        setVContentPanel(cp);
        pack();
    }

    protected void okAction(ActionEvent e) {
        setWaitCursor(true);
        try {
            action.doOperation();
        } catch (XError err) {
            Bug.log(err);
        }
        super.okAction(e);
        setWaitCursor(false);
    }

    public void helpAction(ActionEvent e) {
        FSCommon.showDocument("QLogEnableDialog", this);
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
        super(parent, FSCommon.getLocalizedDialogTitle("QLogEnableDialog_TITLE", filesystem.getIData()), false);
        this.filesystem = filesystem;
        this.action = action;
        buildUI();
    }
}
