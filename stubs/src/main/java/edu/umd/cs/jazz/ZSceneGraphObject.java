package edu.umd.cs.jazz;

import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

/**
 * Stand-in for the zoomable-canvas library's scene graph object: an object of the scene with its
 * parent node; a change repaints the Swing component the scene is drawn on.
 */
public abstract class ZSceneGraphObject implements Cloneable {
    ZNode parent;

    public ZNode getParent() {
        return parent;
    }

    /** The component the scene is drawn on, found through the parents; null when not shown. */
    public JComponent getSurface() {
        return parent == null ? null : parent.getSurface();
    }

    public void repaint() {
        JComponent s = getSurface();
        if (s != null) {
            s.revalidate();
            s.repaint();
        }
    }

    /** The bounds in the parent's coordinates. */
    public abstract Rectangle2D getBounds();

    /** A copy that belongs to no parent. */
    protected Object duplicateObject() {
        try {
            ZSceneGraphObject copy = (ZSceneGraphObject) clone();
            copy.parent = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}
