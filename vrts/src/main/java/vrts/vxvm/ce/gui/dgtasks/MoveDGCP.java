/*
 * Builds the move dialog's panel and turns its input into a disk group move operation. The
 * constructor collects every imported disk group whose name differs from the source group's, fills
 * the target combo with them in the same order, and places the source group's disk lists below the
 * combo. validateData maps the combo's selected index back into targets, so the two must stay in
 * step, and hands the configured operation to the dialog. reset restores both lists and selects
 * the first target again.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupMove;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Content panel of the move dialog: the target disk group (any other imported group) and the disks
 * of the source group to move there. With no other group the dialog is cancelled.
 */
class MoveDGCP extends SourceDisksCP {

    private VmMoveDiskGroupDialog dialog;
    /**
     * Candidate destination groups, indexed exactly like the items of targetCombo.
     */
    private Vector targets;
    private VoComboBox targetCombo;

    public boolean validateData() {
        Vector disks = chosenDisks();
        // chosenDisks has already shown the warning when nothing is chosen.
        if (disks == null) {
            return false;
        }
        try {
            VmDiskGroupMove op = new VmDiskGroupMove(sdg);
            op.setDGname(sdg.getName());
            op.setDestdg((VmDiskGroup)targets.elementAt(targetCombo.getSelectedIndex()));
            op.setDaids(disks);
            dialog.setDiskGroupMoveOp(op);
        } catch (XError e) {
            // An XError while setting up the operation is logged, and validation then fails.
            Bug.log(dialog.getID() + e);
            return false;
        }
        return true;
    }

    public void reset() {
        // Both lists are emptied before the source disks go back into the available list, so no
        // disk stays chosen.
        list2list.removeList1Objects();
        list2list.removeList2Objects();
        list2list.addList1Objects(sdg.getDisks());
        targetCombo.setSelectedIndex(0);
    }

    public void cleanup() {
        sdg = null;
        targets = null;
        list2list = null;
    }

    public MoveDGCP(VBaseFrame parent, VmMoveDiskGroupDialog dialog, VmDiskGroup sdg) {
        super(parent, sdg);
        this.dialog = dialog;
        targets = new Vector();
        Vector dgs = VmObjectFactory.getImportedDiskGroups(sdg.getIData());
        for (int i = 0; i < dgs.size(); i++) {
            // Groups are compared by name, so the source group is left out even when the factory
            // returns a different object for it.
            if (!((VmDiskGroup)dgs.elementAt(i)).getName().equals(sdg.getName())) {
                targets.addElement(dgs.elementAt(i));
            }
        }
        if (targets.size() == 0) {
            VOptionPane.showMessageDialog(parent, VxVmCommon.resource.getText("MoveDGCP_NOTARGET_ERROR"),
                                          VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
            // Construction goes on after the cancel; in that case the combo stays empty.
            dialog.setCancel(true);
        }
        VLabel lblTarget = new VLabel(VxVmCommon.resource.getText("MoveDGCP_TARGET"));
        targetCombo = new VoComboBox(10);
        for (int i = 0; i < targets.size(); i++) {
            targetCombo.addItem(targets.elementAt(i).toString());
        }
        placeComboBoxCaption(lblTarget, targetCombo, 0, 0, VGuiGlobals.insets_0_5_0_0);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("MoveDGCP_TARGET"), lblTarget);
        placeDiskLists();
    }
}
