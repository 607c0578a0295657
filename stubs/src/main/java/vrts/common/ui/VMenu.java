package vrts.common.ui;

import javax.swing.JMenu;

/** Stand-in for the console library's menu: a plain JMenu. */
public class VMenu extends JMenu {
    public VMenu(String text) {
        super(text);
    }
}
