package vrts.vxvm.ce.gui.dex;

import vrts.onegui.vm.menus.VoMenu;
import vrts.vxvm.ce.VxVmCommon;

/**
 * The Actions menu of the layout view; the view fills it with the items of the object clicked.
 * A null text gives the menu its usual title.
 */
public class DexActionMenu extends VoMenu {
    public DexActionMenu(Dex dex, String text) {
        super(text != null ? text : VxVmCommon.resource.getText("VmDexView_ACTIONS"));
    }
}
