package edu.umd.cs.jazz.event;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

import edu.umd.cs.jazz.ZNode;

/**
 * Stand-in for the zoomable-canvas library's pan handler: while active, dragging with the left
 * button moves the camera node, and so the view, with the mouse.
 */
public class ZPanEventHandler extends MouseInputAdapter {
    private final ZNode camera;
    private int lastX;
    private int lastY;

    public ZPanEventHandler(ZNode camera) {
        this.camera = camera;
    }

    public void setActive(boolean active) {
        JComponent surface = camera.getSurface();
        surface.removeMouseListener(this);
        surface.removeMouseMotionListener(this);
        if (active) {
            surface.addMouseListener(this);
            surface.addMouseMotionListener(this);
        }
    }

    public void mousePressed(MouseEvent e) {
        lastX = e.getX();
        lastY = e.getY();
    }

    public void mouseDragged(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            camera.translate(e.getX() - lastX, e.getY() - lastY);
            lastX = e.getX();
            lastY = e.getY();
        }
    }
}
