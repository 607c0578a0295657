package edu.umd.cs.jazz.event;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

import edu.umd.cs.jazz.ZNode;

/**
 * Stand-in for the zoomable-canvas library's event-handler base: while active, it hears the mouse
 * on the camera node's surface.
 */
abstract class ZCameraDragHandler extends MouseInputAdapter {
    protected final ZNode camera;

    ZCameraDragHandler(ZNode camera) {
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
}
