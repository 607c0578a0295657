package vrts.vxvm.ce.gui.voldisk;

import vrts.onegui.vm.menus.VoMenu;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/**
 * Action menu of the volume-to-disk view; the view refills it from the menu factories on every
 * selection change, and the matrix shows its items as the right-click popup.
 */
public class VmVoldiskViewActionMenu extends VoMenu {

    public VmVoldiskViewActionMenu(VoldiskView view, VmObjectSelection selection) {
        super(VxVmCommon.resource.getText("VoldiskView_Action"));
    }
}
