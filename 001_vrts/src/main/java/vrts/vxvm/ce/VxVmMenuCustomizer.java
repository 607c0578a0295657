package vrts.vxvm.ce;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.MenuCustomizerAdapter;
import vrts.vxvm.ce.gui.actions.DGResetSCSIBusAction;
import vrts.vxvm.util.Codes;

/**
 * The volume manager's menu items that VxVmViewCustomizer's menu factories don't add: the reset of
 * the SCSI bus for a disk group, on the Actions menu (the third menu of the bar) and its popup.
 */
public class VxVmMenuCustomizer extends MenuCustomizerAdapter {

    public void update(IData object, JMenuBar menubar) {
        if (object.isA(Codes.vrts_vxvm_diskgroup))
            menubar.getMenu(2).add(new DGResetSCSIBusAction(object));
    }

    public void updatePopupMenu(IData object, JPopupMenu popup) {
        if (object.isA(Codes.vrts_vxvm_diskgroup))
            popup.add(new DGResetSCSIBusAction(object));
    }
}
