package vrts.ob.gui.extension;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;

/** Stand-in for the console's menu customizer that adds nothing until a subclass does. */
public class MenuCustomizerAdapter implements IMenuCustomizer {
    public void update(IData object, JMenuBar menuBar) {
    }

    public void updatePopupMenu(IData object, JPopupMenu popup) {
    }
}
