package vrts.vxvm.ce.gui.dgtasks;

import java.awt.Dimension;
import java.util.Vector;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSplit;

/**
 * Content panel of the split dialog: the name of the new disk group and the disks that go to it.
 * On Windows hosts the info dialog first shows what the split takes along and may cancel it.
 */
class SplitDGCP extends VContentPanel {

    private VBaseFrame parent;
    private VmSplitDiskGroupDialog dialog;
    private VmDiskGroup sdg;
    private VoTextField txtName;
    private List2ListPanel list2list;
    private Vector infoDisks;

    public boolean validateData() {
        String name = txtName.getText().trim();
        if (!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource.getText("VmSplitDiskGroupDialog_TITLE"), name,
                                             sdg.getIData(), true)) {
            return false;
        }
        Vector disks = list2list.getAllList2Objects();
        if (disks.size() == 0) {
            VOptionPane.showMessageDialog(parent, VxVmCommon.resource.getText("AddDiskWizard_NODISKS_MESSAGE_ERROR"),
                                          VxVmCommon.resource.getText("ERROR_ID"), 2);
            return false;
        }
        if (disks.size() == sdg.getDisks().size()) {
            VOptionPane.showMessageDialog(parent, VxVmCommon.resource.getText("DiskGroupSplitWizard_DGSOURCE_MESSAGE_ERROR"),
                                          VxVmCommon.resource.getText("ERROR_ID"), 2);
            return false;
        }
        dialog.setDGName(name);
        if (VxVmCommon.getOSType(sdg.getIData()) == 0) {
            new DiskGroupSplitInfoDialog(parent, dialog, disks, sdg);
            if (dialog.getCancel()) {
                return false;
            }
            disks = infoDisks;
        }
        try {
            VmDiskGroupSplit op = new VmDiskGroupSplit(sdg);
            op.setDGname(sdg.getName());
            op.setNewname(name);
            op.setDaids(disks);
            op.setFlags(dialog.getFlag());
            dialog.setDiskGroupSplitOp(op);
        } catch (XError e) {
            Bug.log(dialog.getID() + e);
            return false;
        }
        return true;
    }

    public VmDiskGroup getSourceDG() {
        return sdg;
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
        this.parent = parent;
        this.dialog = dialog;
        this.sdg = sdg;
        VLabel lblName = new VLabel(VxVmCommon.resource.getText("SplitDGCP_NEWDG"));
        txtName = placeCaption(lblName, 0, 0, 1, 1, 25, null, VGuiGlobals.insets_0_5_0_0);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SplitDGCP_NEWDG"), lblName);
        list2list = new List2ListPanel();
        list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
        list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));
        list2list.addList1Objects(sdg.getDisks());
        list2list.setPreferredSize(new Dimension(500, 200));
        placeComponent(list2list, 0, 1, 3, 1);
    }
}
