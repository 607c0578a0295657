package edu.umd.cs.jazz;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * Stand-in for the zoomable-canvas library's layout group: a node whose layout manager places its
 * layout child and the layout groups below it, and which draws the links the manager computed.
 */
public class ZLayoutGroup extends ZNode {
    private ZVisualGroup layoutChild;
    private ZTreeLayoutManager manager;
    private Shape links;

    public void setLayoutChild(ZVisualGroup child) {
        layoutChild = child;
    }

    ZVisualGroup getLayoutChild() {
        return layoutChild;
    }

    public void setLayoutManager(ZTreeLayoutManager manager) {
        this.manager = manager;
    }

    void setLinks(Shape links) {
        this.links = links;
    }

    /** Lays out again the tree of the outermost layout group above (or at) this one. */
    public void invalidate() {
        ZLayoutGroup top = this;
        for (ZNode n = parent; n != null; n = n.parent) {
            if (n instanceof ZLayoutGroup) {
                top = (ZLayoutGroup) n;
            }
        }
        if (top.manager != null) {
            top.manager.doLayout(top);
        }
        top.repaint();
    }

    void renderContent(Graphics2D g2) {
        if (links != null) {
            g2.setColor(Color.darkGray);
            g2.setStroke(new BasicStroke(1.0f));
            g2.draw(links);
        }
        super.renderContent(g2);
    }
}
