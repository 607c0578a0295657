package vrts.common.ui;

import java.awt.LayoutManager;
import javax.swing.JPanel;

/** Stand-in for the console library's panel: a plain JPanel. */
public class VPanel extends JPanel {
    public VPanel() {
    }

    public VPanel(LayoutManager layout) {
        super(layout);
    }
}
