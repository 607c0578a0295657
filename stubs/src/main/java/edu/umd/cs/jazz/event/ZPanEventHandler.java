package edu.umd.cs.jazz.event;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import edu.umd.cs.jazz.ZNode;

/**
 * Stand-in for the zoomable-canvas library's pan handler: while active, dragging with the left
 * button moves the camera node, and so the view, with the mouse.
 */
public class ZPanEventHandler extends ZCameraDragHandler {
    private int lastX;
    private int lastY;

    public ZPanEventHandler(ZNode camera) {
        super(camera);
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
