package vrts.vxvm.ce.gui.views;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Panel whose background is drawn as a gradient from its background colour down to white.
 */
public class PaintedPanel extends JPanel {

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        g2.setPaint(new GradientPaint(0, 0, getBackground(), 0, getHeight(), Color.white));
        g2.fillRect(0, 0, getWidth(), getHeight());
    }
}
