package vrts.common.ui.border;

import javax.swing.border.BevelBorder;

/** Stand-in for the console library's thin lowered bevel border: a one-pixel lowered bevel. */
public class VThinBevelBorder extends BevelBorder {
    public VThinBevelBorder() {
        super(LOWERED);
    }

    public java.awt.Insets getBorderInsets(java.awt.Component c, java.awt.Insets insets) {
        insets.set(1, 1, 1, 1);
        return insets;
    }

    public void paintBorder(java.awt.Component c, java.awt.Graphics g, int x, int y, int width, int height) {
        g.setColor(getShadowOuterColor(c));
        g.drawLine(x, y, x + width - 1, y);
        g.drawLine(x, y, x, y + height - 1);
        g.setColor(getHighlightOuterColor(c));
        g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
        g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
    }
}
