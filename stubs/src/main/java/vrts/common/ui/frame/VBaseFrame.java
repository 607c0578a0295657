package vrts.common.ui.frame;

import java.awt.Container;
import javax.swing.JFrame;

/** Stand-in for the console library's base frame: a JFrame that remembers the container it was opened from. */
public class VBaseFrame extends JFrame {
    protected Container m_parent;

    public VBaseFrame() {
    }

    public VBaseFrame(Container parent, boolean dependent) {
        this("", parent, dependent);
    }

    public VBaseFrame(String title, Container parent, boolean dependent) {
        super(title);
        m_parent = parent;
    }
}
