/*
 * Checks the split input and hands a disk group split operation to the dialog. validateData checks
 * the new name and requires at least one disk but not all of the source group's disks. It then
 * stores the name in the dialog and, for OSType 0, opens DiskGroupSplitInfoDialog. After that
 * dialog, the disks split are the ones passed in through setInfoSelectedDisks, not the chosen
 * list.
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
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSplit;

/**
 * Content panel of the split dialog: the name of the new disk group and the disks that go to it.
 * On Windows hosts the info dialog first shows what the split takes along and may cancel it.
 */
class SplitDGCP extends SourceDisksCP {

    private VmSplitDiskGroupDialog dialog;
    private VoTextField txtName;
    private Vector infoDisks;

    public boolean validateData() {
        String name = txtName.getText().trim();
        if (!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource.getText("VmSplitDiskGroupDialog_TITLE"), name,
                                             sdg.getIData(), true)) {
            return false;
        }
        Vector disks = chosenDisks();
        if (disks == null) {
            return false;
        }
        // Only the sizes are compared, so choosing every disk, e.g. 4 of 4, is refused with the
        // source group message.
        if (disks.size() == sdg.getDisks().size()) {
            VOptionPane.showMessageDialog(parent, VxVmCommon.resource.getText("DiskGroupSplitWizard_DGSOURCE_MESSAGE_ERROR"),
                                          VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // The name is stored in the dialog before the info dialog opens.
        dialog.setDGName(name);
        if (VxVmCommon.getOSType(sdg.getIData()) == 0) {
            new DiskGroupSplitInfoDialog(parent, dialog, disks, sdg);
            // A cancel set on the dialog stops validation, and the name stored above stays in the
            // dialog.
            if (dialog.getCancel()) {
                return false;
            }
            // infoDisks replaces the chosen disks; it is null unless setInfoSelectedDisks has been
            // called.
            disks = infoDisks;
        }
        try {
            VmDiskGroupSplit op = new VmDiskGroupSplit(sdg);
            op.setDGname(sdg.getName());
            op.setNewname(name);
            op.setDaids(disks);
            // The split flags come from the dialog, not from this panel.
            op.setFlags(dialog.getFlag());
            dialog.setDiskGroupSplitOp(op);
        } catch (XError e) {
            // An XError while setting up the operation is logged, and validation then fails.
            Bug.log(dialog.getID() + e);
            return false;
        }
        return true;
    }

    /** The disks that the info dialog found the split to take. */
    public void setInfoSelectedDisks(Vector disks) {
        infoDisks = disks;
    }

    public void cleanup() {
        sdg = null;
        list2list = null;
        infoDisks = null;
    }

    public SplitDGCP(VBaseFrame parent, VmSplitDiskGroupDialog dialog, VmDiskGroup sdg) {
        super(parent, sdg);
        this.dialog = dialog;
        VLabel lblName = new VLabel(VxVmCommon.resource.getText("SplitDGCP_NEWDG"));
        // The name field takes row 0, and placeDiskLists puts the lists in row 1 below it.
        txtName = placeCaption(lblName, 0, 0, 1, 1, 25, null, VGuiGlobals.insets_0_5_0_0);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SplitDGCP_NEWDG"), lblName);
        placeDiskLists();
    }
}
