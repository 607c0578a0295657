package vrts.vxvm.ce.gui.disktasks;

import java.awt.event.ActionEvent;

import javax.swing.border.TitledBorder;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.CreateDGActivateDialog;
import vrts.vxvm.ce.gui.widgets.ActivateDGImplementer;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * Asks the activation mode of the disk group about to be created (starting off) or of an existing
 * group (starting at its current mode); OK hands the chosen mode to the implementer, Cancel hands it
 * an empty mode. The shared modes are offered for a shared group only.
 */
public class ActivateDGDialog extends VmTaskDialog {

    private static final String[] MODES = {"off", "rw", "ro", "ew", "sw", "sr"};
    private static final String[] KEYS = {"ActivateDGDialog_OFF", "ActivateDGDialog_READ_WRITE",
        "ActivateDGDialog_READ_ONLY", "ActivateDGDialog_EXCLUSIVE_WRITE", "ActivateDGDialog_SHARED_WRITE",
        "ActivateDGDialog_SHARED_READ"};

    private ActivateDGImplementer dialog;
    private VoRadioButton[] buttons;

    protected void okAction(ActionEvent e) {
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null && buttons[i].isSelected()) {
                dialog.setActivationMode(MODES[i]);
            }
        }
        super.okAction(e);
    }

    protected void cancelAction(ActionEvent e) {
        dialog.setActivationMode("");
        super.cancelAction(e);
    }

    protected void helpAction(ActionEvent e) {
        showHelpDocument("CreateDGActivateDialog");
    }

    public ActivateDGDialog(VBaseFrame parent, ActivateDGImplementer dialog, VmDiskGroup dg,
                            boolean isShared, boolean isNewDG) {
        super(parent, true, "VmAddDiskDialog_ACTIVATE_DG", dg, false);
        this.dialog = dialog;
        VContentPanel cp = new VContentPanel();
        cp.setBorder(new TitledBorder(VxVmCommon.resource.getText("ActivateDGDialog_BOX_TITLE")));
        VButtonGroup group = new VButtonGroup();
        buttons = new VoRadioButton[MODES.length];
        int count = isShared ? MODES.length : 3;
        // A new group starts off; an existing one shows its current mode.
        String current = isNewDG || dg == null ? MODES[0] : CreateDGActivateDialog.getCurrentActivationMode(dg);
        for (int i = 0; i < count; i++) {
            buttons[i] = new VoRadioButton(VxVmCommon.resource.getText(KEYS[i]), MODES[i].equals(current));
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(KEYS[i]), buttons[i]);
            buttons[i].getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText(KEYS[i] + "_DESCR"));
            group.add(buttons[i]);
            cp.placeComponent(buttons[i], 0, i, 1, 1);
        }
        setVContentPanel(cp);
        pack();
    }
}
