package vrts.common.ui;

import javax.swing.Icon;
import javax.swing.JLabel;

/** Stand-in for the console library's label: a plain JLabel. */
public class VLabel extends JLabel {
    public VLabel() {
    }

    public VLabel(String text) {
        super(text);
    }

    public VLabel(Icon icon) {
        super(icon);
    }

    public VLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
    }

    public VLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }
}
