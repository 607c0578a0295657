package vrts.vxvm.ce.gui.voldisk;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObject;

/**
 * View menu item that folds the subdisk rows of every disk back into the disk row.
 */
public class VmVoldiskViewCollapseAction extends AbstractAction {

    private VoldiskView view;

    public void actionPerformed(ActionEvent e) {
        view.setDiskExpanded(false);
    }

    public VmVoldiskViewCollapseAction(VoldiskView view, VmObject diskgroup) {
        super(VxVmCommon.resource.getText("VoldiskViewCollapseAction_MENU_ITEM"), VxVmImages.COLLAPSE_DISK);
        this.view = view;
    }
}
