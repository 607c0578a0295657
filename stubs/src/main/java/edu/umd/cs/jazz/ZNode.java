package edu.umd.cs.jazz;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Stand-in for the zoomable-canvas library's node: a node of the scene graph with its children,
 * placed in its parent by a translation and a scale.
 */
public class ZNode extends ZSceneGraphObject {
    private Vector children = new Vector();
    private double tx, ty;
    private double scale = 1.0;

    /** Edits the groups above a node. */
    public class Editor {
        /** The layout group right above the node; one is put between it and its parent when there is none. */
        public ZLayoutGroup getLayoutGroup() {
            if (parent instanceof ZLayoutGroup) {
                return (ZLayoutGroup) parent;
            }
            ZNode p = parent;
            ZLayoutGroup g = new ZLayoutGroup();
            g.addChild(ZNode.this);
            if (p != null) {
                p.addChild(g);
            }
            return g;
        }

        /** The topmost of the groups above the node, or the node itself. */
        public ZNode getTop() {
            ZNode top = ZNode.this;
            while (top.parent instanceof ZLayoutGroup) {
                top = top.parent;
            }
            return top;
        }
    }

    public Editor editor() {
        return new Editor();
    }

    public void addChild(ZNode child) {
        if (child.parent != null) {
            child.parent.removeChild(child);
        }
        child.parent = this;
        children.addElement(child);
        repaint();
    }

    public void removeChild(ZNode child) {
        if (children.removeElement(child)) {
            child.parent = null;
            repaint();
        }
    }

    /** Takes the node out of its parent. */
    public void remove() {
        if (parent != null) {
            parent.removeChild(this);
        }
    }

    Vector getChildren() {
        return children;
    }

    public double getScale() {
        return scale;
    }

    /** Multiplies the node's scale. */
    public void scale(double factor) {
        scale *= factor;
        repaint();
    }

    public void translate(double dx, double dy) {
        tx += dx;
        ty += dy;
        repaint();
    }

    void setTranslation(double x, double y) {
        tx = x;
        ty = y;
    }

    private AffineTransform transform() {
        AffineTransform t = AffineTransform.getTranslateInstance(tx, ty);
        t.scale(scale, scale);
        return t;
    }

    public void render(Graphics2D g2) {
        AffineTransform saved = g2.getTransform();
        g2.transform(transform());
        renderContent(g2);
        g2.setTransform(saved);
    }

    void renderContent(Graphics2D g2) {
        for (int i = 0; i < children.size(); i++) {
            ((ZNode) children.elementAt(i)).render(g2);
        }
    }

    /** The topmost visual component at the point (in the parent's coordinates), or null. */
    public ZVisualComponent pick(double x, double y) {
        return pickContent((x - tx) / scale, (y - ty) / scale);
    }

    ZVisualComponent pickContent(double x, double y) {
        for (int i = children.size() - 1; i >= 0; i--) {
            ZVisualComponent c = ((ZNode) children.elementAt(i)).pick(x, y);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    public Rectangle2D getBounds() {
        Rectangle2D b = contentBounds();
        return b == null ? new Rectangle2D.Double() : transform().createTransformedShape(b).getBounds2D();
    }

    /** The union of the content's bounds in the node's own coordinates; null when empty. */
    Rectangle2D contentBounds() {
        Rectangle2D b = null;
        for (int i = 0; i < children.size(); i++) {
            b = union(b, ((ZNode) children.elementAt(i)).contentBounds() == null ? null
                    : ((ZNode) children.elementAt(i)).getBounds());
        }
        return b;
    }

    static Rectangle2D union(Rectangle2D a, Rectangle2D b) {
        if (a == null) {
            return b == null ? null : (Rectangle2D) b.clone();
        }
        if (b != null) {
            a.add(b);
        }
        return a;
    }
}
