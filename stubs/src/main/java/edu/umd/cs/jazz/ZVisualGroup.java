package edu.umd.cs.jazz;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Stand-in for the zoomable-canvas library's visual group: a node that draws a back visual
 * component below its children and a front one above them.
 */
public class ZVisualGroup extends ZNode {
    private ZVisualComponent front;
    private ZVisualComponent back;

    public ZVisualGroup(ZVisualComponent front, ZVisualComponent back) {
        this.front = front;
        this.back = back;
        if (front != null) {
            front.parent = this;
        }
        if (back != null) {
            back.parent = this;
        }
    }

    ZVisualComponent getFront() {
        return front;
    }

    void renderContent(Graphics2D g2) {
        if (back != null) {
            back.render(g2);
        }
        super.renderContent(g2);
        if (front != null) {
            front.render(g2);
        }
    }

    ZVisualComponent pickContent(double x, double y) {
        ZVisualComponent c = front == null ? null : front.pick(x, y);
        if (c == null) {
            c = super.pickContent(x, y);
        }
        if (c == null && back != null) {
            c = back.pick(x, y);
        }
        return c;
    }

    Rectangle2D contentBounds() {
        Rectangle2D b = union(null, front == null ? null : front.getBounds());
        b = union(b, back == null ? null : back.getBounds());
        return union(b, super.contentBounds());
    }
}
