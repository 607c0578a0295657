package vrts.onegui.vm.menus;

import javax.swing.JMenu;

/** Menu of the widget library's frames. */
public class VoMenu extends JMenu {
    public VoMenu(String text) {
	super(text);
    }
}
