package vrts.ob.gui.widgets.property;

import javax.swing.JComponent;

/** Stand-in for the console's page of an object's properties dialog. */
public interface IPropertyPage {
    String getTitle();

    JComponent getComponent();

    /** Called when the dialog's OK is pressed. */
    void onConfirm();
}
