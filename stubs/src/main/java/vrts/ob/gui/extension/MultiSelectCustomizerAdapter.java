package vrts.ob.gui.extension;

import java.util.Vector;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;

/**
 * Stand-in for the console's customizer of tables and of menus for several selected objects at once;
 * it changes nothing until a subclass does.
 */
public class MultiSelectCustomizerAdapter extends MenuCustomizerAdapter implements ICustomize {
    public void update(IData object, Object view) {
    }

    public void updateMenubar(Vector objects, JMenuBar menuBar) {
    }

    public void updatePopupMenu(Vector objects, JPopupMenu popup) {
    }
}
