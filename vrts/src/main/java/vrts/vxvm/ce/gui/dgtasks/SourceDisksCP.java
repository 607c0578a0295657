package vrts.vxvm.ce.gui.dgtasks;

import java.awt.Dimension;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * Content panel of a dialog that takes disks out of a source disk group: its disks and the disks
 * chosen, in two lists below the first row.
 */
abstract class SourceDisksCP extends VContentPanel {

    protected VBaseFrame parent;
    protected VmDiskGroup sdg;
    protected List2ListPanel list2list;

    SourceDisksCP(VBaseFrame parent, VmDiskGroup sdg) {
        this.parent = parent;
        this.sdg = sdg;
    }

    public VmDiskGroup getSourceDG() {
        return sdg;
    }

    /** The disks chosen, or null after telling that there is none. */
    protected Vector chosenDisks() {
        Vector disks = list2list.getAllList2Objects();
        if (disks.size() == 0) {
            VOptionPane.showMessageDialog(parent, VxVmCommon.resource.getText("AddDiskWizard_NODISKS_MESSAGE_ERROR"),
                                          VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
            return null;
        }
        return disks;
    }

    protected void placeDiskLists() {
        list2list = new List2ListPanel();
        list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
        list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));
        list2list.addList1Objects(sdg.getDisks());
        list2list.setPreferredSize(new Dimension(500, 200));
        placeComponent(list2list, 0, 1, 3, 1);
    }
}
