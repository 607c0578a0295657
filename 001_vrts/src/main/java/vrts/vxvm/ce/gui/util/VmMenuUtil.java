package vrts.vxvm.ce.gui.util;

import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmMenuCustomizer;

/**
 * Menus of the volume manager's objects for the views that draw them.
 */
public class VmMenuUtil {

    /** The popup menu of the object, filled as the extension's menu customizer fills it. */
    public static JPopupMenu getCustomizedPopupMenu(IData object) {
        JPopupMenu popup = new JPopupMenu();
        new VxVmMenuCustomizer().updatePopupMenu(object, popup);
        return popup;
    }
}
