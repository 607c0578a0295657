/*
 * Builds and shows a modal dialog that asks how the checked disks are to be added, then reports
 * the answer to the NewDGAddDiskImplementer passed in. The constructor lays out a read-only
 * summary from DiskAddCheckPage.inUse, the optional encapsulation check boxes and the initialize
 * check box, then packs and shows itself, so construction does not return until the user closes
 * it. okAction validates and confirms the choice before calling setParams and setAction(true),
 * while cancelAction calls only setAction(false).
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextArea;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.NewDGAddDiskImplementer;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.wizards.DiskAddCheckPage;

/**
 * Modal question how the checked disks are added, under the host's title and the disks in use and
 * ready as the disk check's flags report them: encapsulated (with or without a reboot, offered
 * only when a disk can be encapsulated; a mounted disk needs the reboot) or initialized. OK hands the
 * choice to the adding dialog with setParams and setAction(true); Cancel gives setAction(false).
 */
public class AddDiskChecks extends VmTaskDialog {

    private NewDGAddDiskImplementer dialog;
    /**
     * Null when bCanEncap is false or the disk is mounted, and cbEncapreboot is null unless
     * bCanEncap is true; okAction treats a null box as unchecked.
     */
    private VoCheckBox cbEncap;
    private VoCheckBox cbEncapreboot;
    private VoCheckBox cbInit;

    protected void okAction(ActionEvent e) {
        boolean encap = cbEncap != null && cbEncap.isSelected();
        // Encapsulation without reboot wins: when both encapsulation boxes are checked, reboot
        // becomes false and no reboot confirmation is asked.
        boolean reboot = !encap && cbEncapreboot != null && cbEncapreboot.isSelected();
        // Any answer but yes returns without closing, so the user can change the boxes and press
        // OK again.
        if (reboot && !confirm("AddDiskChecks_REBOOT")) {
            return;
        }
        boolean init = cbInit.isSelected();
        if (init && !confirm("AddDiskChecks_INITIALIZE")) {
            return;
        }
        // Initialize may be combined with an encapsulation choice; only an empty choice is
        // rejected, and the dialog stays open after the error.
        if (!encap && !reboot && !init) {
            showError(VxVmCommon.resource.getText("DiskAddCheckPage_NOOPTION_MESSAGE_ERROR"));
            return;
        }
        dialog.setParams(encap, reboot, init);
        dialog.setAction(true);
        super.okAction(e);
    }

    protected void cancelAction(ActionEvent e) {
        dialog.setAction(false);
        super.cancelAction(e);
    }

    protected void helpAction(ActionEvent e) {
        showHelpDocument("AddDiskHeader");
    }

    private final boolean confirm(String key) {
        return VOptionPane.showConfirmationDialog(this, VxVmCommon.resource.getText("CONFIRM_ID"),
                VxVmCommon.resource.getText(key), false, false) == VOptionPane.YES_ANSWER;
    }

    public AddDiskChecks(VBaseFrame parent, NewDGAddDiskImplementer dialog, IData dataObj, String title,
                         Vector disks, Vector flags, boolean bCanEncap, boolean bMounted) {
        super(parent, true, title, null);
        setTitle(VxVmCommon.getLocalizedDialogTitle(title, dataObj));
        this.dialog = dialog;
        VContentPanel cp = new VContentPanel();
        // The summary is built from the disk vector and its matching flag vector.
        VoTextArea text = new VoTextArea(DiskAddCheckPage.inUse(disks, flags), 0, 0);
        text.setEditable(false);
        cp.placeComponent(text, 0, 0, 1, 1);
        // y tracks the next free row, because the encapsulation block adds zero to three rows
        // depending on bCanEncap and bMounted.
        int y = 1;
        if (bCanEncap) {
            cp.placeComponent(new VoTextArea(VxVmCommon.resource.getText("VmAddDiskDialog_ENCAP_INFO"), 0, 0), 0, y++, 1, 1);
            if (!bMounted) {
                cbEncap = new VoCheckBox(VxVmCommon.resource.getText("VmAddDiskDialog_ENCAP_NOREBOOT"));
                cp.placeComponent(cbEncap, 0, y++, 1, 1);
            }
            cbEncapreboot = new VoCheckBox(VxVmCommon.resource.getText("VmAddDiskDialog_ENCAP_REBOOT"));
            cp.placeComponent(cbEncapreboot, 0, y++, 1, 1);
        }
        cp.placeComponent(new VoTextArea(VxVmCommon.resource.getText("VmAddDiskDialog_INIT"), 0, 0), 0, y++, 1, 1);
        cbInit = new VoCheckBox(VxVmCommon.resource.getText("VmAddDiskDialog_INITIALIZE"));
        cp.placeComponent(cbInit, 0, y, 1, 1);
        setVContentPanel(cp);
        pack();
        // Showing a modal dialog blocks here, so the caller resumes only after OK or Cancel has
        // updated the implementer.
        setVisible(true);
    }
}
