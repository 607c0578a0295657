/*
 * Offers a device number from 1 to 31 and two options, then builds a VxQLogMake for the volume
 * from them. QLogEnableDialog gets its device list from deviceCombo here. The cluster box can be
 * selected only while VxFileSystemVxFsFeatures.cfs_installed is true.
 */
package vrts.vxfs.ce.gui.dialogs;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystemVxFsFeatures;
import vrts.vxfs.util.objects.VxQLogMake;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.ce.gui.actions.IAction;

/** Makes a volume a quick log device (1 to 31), attached or not, for a cluster or not. */
public class QLogMakeDialog extends FsTaskDialog {
    private VmVolume volume;
    private VoComboBox cmbDevice;
    private VoCheckBox chkNoAttach;
    private VoCheckBox chkCluster;

    /** The quick log device numbers 1 to 31. */
    static VoComboBox deviceCombo() {
        // Each call builds a new combo, so the two dialogs never share one widget. The items are
        // Integer objects, which the get...Op methods cast back.
        VoComboBox cmb = new VoComboBox(4);
        for (int i = 1; i <= 31; i++)
            cmb.addItem(Integer.valueOf(i));
        return cmb;
    }

    private final void buildUI() {
        VContentPanel cp = new VContentPanel();
        cmbDevice = deviceCombo();
        cp.placeComponentCaption(FSCommon.resource.getText("QLog_DEVICE"), cmbDevice, 0, 0, 1, 1, INSETS);
        chkNoAttach = new VoCheckBox(FSCommon.resource.getText("QLogMakeDialog_NOATTACH"));
        cp.placeComponent(chkNoAttach, 0, 1, 2, 1);
        chkCluster = new VoCheckBox(FSCommon.resource.getText("QLogMakeDialog_CLUSTER"));
        // The flag is read once, while the dialog is built; a later change to it does not enable
        // or disable the box.
        chkCluster.setEnabled(VxFileSystemVxFsFeatures.cfs_installed);
        cp.placeComponent(chkCluster, 0, 2, 2, 1);
        setContent(cp);
    }

    public VxQLogMake getMakeOp() {
        VxQLogMake op = new VxQLogMake(volume);
        try {
            op.setQlog_device_no(((Integer) cmbDevice.getSelectedItem()).intValue());
            op.setQlog_noattach(chkNoAttach.isSelected());
            op.setCluster_qlog_or_not(chkCluster.isSelected());
        } catch (XError e) {
            Bug.log(e);
        }
        return op;
    }

    public QLogMakeDialog(VBaseFrame parent, VmVolume volume, IAction action) {
        super(parent, "QLogMakeDialog", volume.getIData(), action);
        this.volume = volume;
        buildUI();
    }
}
