package vrts.onegui.vm.menus;

import javax.swing.JCheckBoxMenuItem;

/** Menu item with a check mark. */
public class VCheckBoxMenuItem extends JCheckBoxMenuItem {
    public VCheckBoxMenuItem(String text) {
	super(text);
    }
}
