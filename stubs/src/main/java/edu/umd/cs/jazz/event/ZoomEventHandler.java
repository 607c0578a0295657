package edu.umd.cs.jazz.event;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import edu.umd.cs.jazz.ZNode;

/**
 * Stand-in for the zoomable-canvas library's zoom handler: while active, dragging with the right
 * button scales the camera node: up zooms in, down zooms out.
 */
public class ZoomEventHandler extends ZCameraDragHandler {
    private int lastY;

    public ZoomEventHandler(ZNode camera) {
        super(camera);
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
