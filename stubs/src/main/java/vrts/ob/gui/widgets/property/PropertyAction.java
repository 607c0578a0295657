package vrts.ob.gui.widgets.property;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Console;

/** Stand-in for the console's "Properties" action: opens the properties dialog of its object. */
public class PropertyAction extends AbstractAction {
    private static PropertyAction action;
    private IData object;

    private PropertyAction() {
        super("Properties");
    }

    public static synchronized PropertyAction getPropertyAction() {
        if (action == null) {
            action = new PropertyAction();
        }
        return action;
    }

    public void setObject(IData object) {
        this.object = object;
    }

    public void actionPerformed(ActionEvent e) {
        Console.showProperties(object);
    }
}
