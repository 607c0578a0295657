package vrts.ob.gui.extension;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;

/** Stand-in for the console's menu customizer: adds an extension's items for the selected object. */
public interface IMenuCustomizer {
    /** Adds items to the menu bar; the console's third menu is "Actions". */
    void update(IData object, JMenuBar menuBar);

    void updatePopupMenu(IData object, JPopupMenu popup);
}
