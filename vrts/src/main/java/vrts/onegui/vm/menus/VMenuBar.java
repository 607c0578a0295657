package vrts.onegui.vm.menus;

import javax.swing.Box;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

/** Menu bar of the widget library's frames. */
public class VMenuBar extends JMenuBar {

    /** Swing's JMenuBar has no help menu of its own: it goes last, at the right end of the bar. */
    public void setHelpMenu(JMenu menu) {
        add(Box.createHorizontalGlue());
        add(menu);
    }
}
