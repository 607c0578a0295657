package vrts.vxvm.ce.gui.objview;

import javax.swing.JFrame;

import vrts.onegui.vm.menus.VoMenu;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/** The Actions menu of an object view frame; the frame fills it from each selection it is told of. */
public class VmObjViewActionMenu extends VoMenu {
    public VmObjViewActionMenu(JFrame frame, VmObjectSelection selection) {
        super(VxVmCommon.resource.getText("ACTION_ID"));
    }
}
