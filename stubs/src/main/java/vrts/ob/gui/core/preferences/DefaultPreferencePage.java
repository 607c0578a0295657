package vrts.ob.gui.core.preferences;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** Stand-in for the console's page of its preferences dialog. */
public abstract class DefaultPreferencePage extends JPanel {
    public abstract String getTitle();

    public abstract String getTooltip();

    public abstract Icon getIcon();

    public JComponent getComponent() {
        return this;
    }

    /** Called when the dialog's OK is pressed. */
    public abstract void onOk();

    /** Called when the dialog's Reset is pressed. */
    public abstract void onReset();
}
