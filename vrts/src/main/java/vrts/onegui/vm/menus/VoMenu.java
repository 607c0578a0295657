package vrts.onegui.vm.menus;

import javax.swing.Action;
import javax.swing.JMenu;

/** Menu of the widget library's frames. */
public class VoMenu extends JMenu {

    /**
     * A check box named after the action and enabled like it. Like a toolbar toggle button it does
     * not run the action itself: the caller adds the action as a listener.
     */
    public VCheckBoxMenuItem addCheckBox(Action action) {
        VCheckBoxMenuItem item = new VCheckBoxMenuItem((String) action.getValue(Action.NAME));
        item.setEnabled(action.isEnabled());
        add(item);
        return item;
    }

    public VoMenu(String text) {
	super(text);
    }
}
