package edu.umd.cs.jazz.component;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import edu.umd.cs.jazz.ZVisualComponent;

/**
 * Stand-in for the zoomable-canvas library's shape component: a Java2D shape filled white and
 * outlined with a black pen. An absolute pen keeps its width on the screen whatever the zoom.
 */
public abstract class ZShape extends ZVisualComponent {
    protected double penWidth = 1.0;
    protected boolean absPenWidth;
    protected Stroke stroke = new BasicStroke(1.0f);
    private boolean volatileBounds;
    private Rectangle2D bounds;

    public abstract Shape getShape();

    /** Volatile bounds are worked out from the shape each time they are asked for. */
    public void setVolatileBounds(boolean v) {
        volatileBounds = v;
    }

    /** Takes the new geometry of the shape: its bounds, and a repaint. */
    public void reshape() {
        bounds = computeBounds();
        repaint();
    }

    private Rectangle2D computeBounds() {
        Rectangle2D r = getShape().getBounds2D();
        double p = penWidth / 2;
        return new Rectangle2D.Double(r.getX() - p, r.getY() - p, r.getWidth() + 2 * p, r.getHeight() + 2 * p);
    }

    public Rectangle2D getBounds() {
        if (volatileBounds || bounds == null) {
            bounds = computeBounds();
        }
        return bounds;
    }

    public void render(Graphics2D g2) {
        Shape s = getShape();
        g2.setPaint(Color.white);
        g2.fill(s);
        g2.setPaint(Color.black);
        g2.setStroke(absPenWidth
                ? new BasicStroke((float) (penWidth / g2.getTransform().getScaleX())) : stroke);
        g2.draw(s);
    }
}
