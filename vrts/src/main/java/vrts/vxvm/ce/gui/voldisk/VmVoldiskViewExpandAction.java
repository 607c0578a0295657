package vrts.vxvm.ce.gui.voldisk;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObject;

/**
 * View menu item that shows every disk row of the volume-to-disk view with its subdisks.
 */
public class VmVoldiskViewExpandAction extends AbstractAction {

    private VoldiskView view;

    public void actionPerformed(ActionEvent e) {
        view.setDiskExpanded(true);
    }

    public VmVoldiskViewExpandAction(VoldiskView view, VmObject diskgroup) {
        super(VxVmCommon.resource.getText("VoldiskViewExpandAction_MENU_ITEM"), VxVmImages.EXPAND_DISK);
        this.view = view;
    }
}
