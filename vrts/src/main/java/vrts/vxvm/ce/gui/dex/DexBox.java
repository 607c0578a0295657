/*
 * Subclasses fill lines and supply headerColor. fitLines sizes the box from those lines in the
 * user font. render draws the inherited part, then a header band of the inherited header_height,
 * the text below it, and a 3-pixel blue outline when selected.
 */
package vrts.vxvm.ce.gui.dex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.onegui.vm.util.VGuiGlobals;

/**
 * A box of the layout view: a coloured header, lines of text below it, a blue outline when selected.
 */
abstract class DexBox extends DexVmObject {
    protected Vector lines = new Vector();

    protected abstract Color headerColor();

    static Font font() {
        return (Font)VGuiGlobals.vup.get("userFont");
    }

    /** Fits the box to its lines. */
    protected void fitLines() {
        FontMetrics fm = new JPanel().getFontMetrics(font());
        double width = 0;
        for (int i = 0; i < lines.size(); i++) {
            width = Math.max(width, fm.stringWidth((String)lines.elementAt(i)));
        }
        setRect(new Rectangle2D.Double(0, 0, width + 8, header_height + lines.size() * fm.getHeight() + 8));
    }

    protected void drawText(Graphics2D g2, Rectangle2D.Double r) {
        g2.setFont(font());
        FontMetrics fm = g2.getFontMetrics();
        for (int i = 0; i < lines.size(); i++) {
            // Baselines start 4 pixels below the header and are one line height apart; the ascent
            // is added so that the top of each line, not its baseline, sits at that offset.
            g2.drawString((String)lines.elementAt(i), (float)(r.x + 4),
                          (float)(r.y + header_height + 4 + i * fm.getHeight() + fm.getAscent()));
        }
    }

    public void render(Graphics2D g2) {
        super.render(g2);
        Rectangle2D.Double r = getRect();
        g2.setColor(headerColor());
        g2.fill(new Rectangle2D.Double(r.x, r.y, r.width, header_height));
        g2.setColor(Color.black);
        drawText(g2, r);
        if (selected) {
            g2.setColor(Color.blue);
            g2.setStroke(new BasicStroke(3.0f));
            g2.draw(r);
        }
    }
}
