package edu.umd.cs.jazz.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.event.MouseInputAdapter;

import edu.umd.cs.jazz.ZNode;
import edu.umd.cs.jazz.ZVisualComponent;
import edu.umd.cs.jazz.event.ZMouseEvent;
import edu.umd.cs.jazz.event.ZPanEventHandler;
import edu.umd.cs.jazz.event.ZoomEventHandler;

/**
 * Stand-in for the zoomable-canvas library's canvas: a Swing component that draws a layer of the
 * scene through a camera node (its translation pans the view, its scale zooms it), hands the
 * mouse events to the visual component under the mouse, and has its own pan and zoom handlers.
 */
public class ZCanvas extends JComponent implements Scrollable {
    private final ZNode camera;
    private final ZNode layer = new ZNode();
    private final ZPanEventHandler pan;
    private final ZoomEventHandler zoom;
    private ZVisualComponent under;

    public ZCanvas() {
        camera = new ZNode() {
            public JComponent getSurface() {
                return ZCanvas.this;
            }
        };
        camera.addChild(layer);
        setBackground(Color.white);
        setOpaque(true);
        MouseInputAdapter dispatcher = new MouseInputAdapter() {
            public void mouseClicked(MouseEvent e) {
                dispatch(e);
            }

            public void mousePressed(MouseEvent e) {
                dispatch(e);
            }

            public void mouseReleased(MouseEvent e) {
                dispatch(e);
            }

            public void mouseMoved(MouseEvent e) {
                ZVisualComponent c = camera.pick(e.getX(), e.getY());
                if (c != under) {
                    if (under != null) {
                        under.processMouseEvent(new ZMouseEvent(e, MouseEvent.MOUSE_EXITED, under));
                    }
                    under = c;
                    if (c != null) {
                        c.processMouseEvent(new ZMouseEvent(e, MouseEvent.MOUSE_ENTERED, c));
                    }
                }
            }
        };
        addMouseListener(dispatcher);
        addMouseMotionListener(dispatcher);
        pan = new ZPanEventHandler(camera);
        zoom = new ZoomEventHandler(camera);
        setNavEventHandlersActive(true);
    }

    private void dispatch(MouseEvent e) {
        ZVisualComponent c = camera.pick(e.getX(), e.getY());
        if (c != null) {
            c.processMouseEvent(new ZMouseEvent(e, e.getID(), c));
        }
    }

    /** Turns the canvas's own pan (left drag) and zoom (right drag) handlers on or off. */
    public void setNavEventHandlersActive(boolean active) {
        pan.setActive(active);
        zoom.setActive(active);
    }

    public ZNode getCameraNode() {
        return camera;
    }

    /** The camera: the node whose translation and scale make the view. */
    public ZNode getCamera() {
        return camera;
    }

    /** The node the application's scene is put in. */
    public ZNode getLayer() {
        return layer;
    }

    public JComponent getDrawingSurface() {
        return this;
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(getBackground());
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        camera.render(g2);
        g2.dispose();
    }

    /** Large enough for the scene as the camera shows it. */
    public Dimension getPreferredSize() {
        Rectangle2D b = camera.getBounds();
        return new Dimension((int) Math.ceil(Math.max(0, b.getMaxX())) + 10,
                (int) Math.ceil(Math.max(0, b.getMaxY())) + 10);
    }

    public Dimension getPreferredScrollableViewportSize() {
        return getPreferredSize();
    }

    public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction) {
        return 10;
    }

    public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction) {
        return 100;
    }

    /** The canvas fills a viewport wider than the scene. */
    public boolean getScrollableTracksViewportWidth() {
        return getParent() instanceof JViewport && getParent().getWidth() > getPreferredSize().width;
    }

    public boolean getScrollableTracksViewportHeight() {
        return getParent() instanceof JViewport && getParent().getHeight() > getPreferredSize().height;
    }
}
