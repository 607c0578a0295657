package vrts.vxvm.ce.gui.util;

import java.util.Vector;

import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmViewCustomizer;

/**
 * Menus of the volume manager's objects for the views that draw them.
 */
public class VmMenuUtil {

    /** The popup menu of the object, filled as the extension's view customizer fills it. */
    public static JPopupMenu getCustomizedPopupMenu(IData object) {
        JPopupMenu popup = new JPopupMenu();
        Vector v = new Vector();
        v.addElement(object);
        new VxVmViewCustomizer().updatePopupMenu(v, popup);
        return popup;
    }
}
