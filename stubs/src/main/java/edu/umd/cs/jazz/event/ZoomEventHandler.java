package edu.umd.cs.jazz.event;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

import edu.umd.cs.jazz.ZNode;

/**
 * Stand-in for the zoomable-canvas library's zoom handler: while active, dragging with the right
 * button scales the camera node: up zooms in, down zooms out.
 */
public class ZoomEventHandler extends MouseInputAdapter {
    private final ZNode camera;
    private int lastY;

    public ZoomEventHandler(ZNode camera) {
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
        lastY = e.getY();
    }

    public void mouseDragged(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            camera.scale(Math.pow(1.01, lastY - e.getY()));
            lastY = e.getY();
        }
    }
}
