package edu.umd.cs.jazz;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.Vector;

import edu.umd.cs.jazz.event.ZMouseEvent;
import edu.umd.cs.jazz.event.ZMouseListener;

/**
 * Stand-in for the zoomable-canvas library's visual component: something drawn in its own
 * coordinates by the visual group that shows it, told of the mouse events on it.
 */
public abstract class ZVisualComponent extends ZSceneGraphObject {
    private Vector mouseListeners = new Vector();

    public abstract void render(Graphics2D g2);

    public void addMouseListener(ZMouseListener l) {
        mouseListeners.addElement(l);
    }

    /** Hands a mouse event on this component to its listeners. */
    public void processMouseEvent(ZMouseEvent e) {
        Vector v = (Vector) mouseListeners.clone();
        for (int i = 0; i < v.size(); i++) {
            ZMouseListener l = (ZMouseListener) v.elementAt(i);
            switch (e.getID()) {
            case MouseEvent.MOUSE_CLICKED:
                l.mouseClicked(e);
                break;
            case MouseEvent.MOUSE_PRESSED:
                l.mousePressed(e);
                break;
            case MouseEvent.MOUSE_RELEASED:
                l.mouseReleased(e);
                break;
            case MouseEvent.MOUSE_ENTERED:
                l.mouseEntered(e);
                break;
            case MouseEvent.MOUSE_EXITED:
                l.mouseExited(e);
                break;
            }
        }
    }

    /** The topmost component at the point (in the parent's coordinates), or null. */
    public ZVisualComponent pick(double x, double y) {
        return getBounds().contains(x, y) ? this : null;
    }
}
