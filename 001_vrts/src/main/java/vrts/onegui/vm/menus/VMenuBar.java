package vrts.onegui.vm.menus;

import javax.swing.JMenuBar;

/** Menu bar of the widget library's frames. */
public class VMenuBar extends JMenuBar {
}
