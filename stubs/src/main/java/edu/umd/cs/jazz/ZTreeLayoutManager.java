package edu.umd.cs.jazz;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Stand-in for the zoomable-canvas library's tree layout manager: places a layout group's layout
 * child and, one level deeper, the layout groups below it, and links each parent to its children.
 * Orientation 1 grows the tree to the right, 0 downwards. Heading style 0 centres a parent on its
 * first and last child, 1 on the whole breadth of its children, 2 puts it at their side (start).
 * Link style 0 draws straight lines, 1 right-angled ones.
 */
public class ZTreeLayoutManager {
    private static final double LEVEL_GAP = 40.0;
    private static final double SIBLING_GAP = 12.0;

    private int linkStyle;
    private int headStyle;
    private int orientation = 1;

    public void setLinkStyle(ZLayoutGroup group, int style) {
        linkStyle = style;
        relayout(group);
    }

    public int getLinkStyle() {
        return linkStyle;
    }

    public void setCurrentHeadingStyle(ZLayoutGroup group, int style) {
        headStyle = style;
        relayout(group);
    }

    public int getCurrentHeadStyle() {
        return headStyle;
    }

    public void setCurrentOrientation(ZLayoutGroup group, int o) {
        orientation = o;
        relayout(group);
    }

    private void relayout(ZLayoutGroup group) {
        if (group != null) {
            group.invalidate();
        }
    }

    /**
     * Lays out the subtree of the group in the group's coordinates, from (0,0). Returns its depth
     * extent, breadth extent and the breadth of its head's centre; null when the group has no head.
     */
    double[] doLayout(ZLayoutGroup group) {
        ZVisualGroup head = group.getLayoutChild();
        if (head == null || head.parent != group || head.getFront() == null) {
            group.setLinks(null);
            return null;
        }
        Rectangle2D hb = head.getFront().getBounds();
        double headDepth = depth(hb.getWidth(), hb.getHeight());
        double headBreadth = breadth(hb.getWidth(), hb.getHeight());

        Vector kids = new Vector();
        Vector sizes = new Vector();
        Vector heads = head.getChildren();
        double childBreadth = 0;
        double childDepth = 0;
        for (int i = 0; i < heads.size(); i++) {
            if (heads.elementAt(i) instanceof ZLayoutGroup) {
                double[] s = doLayout((ZLayoutGroup) heads.elementAt(i));
                if (s != null) {
                    if (kids.size() > 0) {
                        childBreadth += SIBLING_GAP;
                    }
                    kids.addElement(heads.elementAt(i));
                    sizes.addElement(new double[] {s[0], s[1], s[2], childBreadth});
                    childBreadth += s[1];
                    childDepth = Math.max(childDepth, s[0]);
                }
            }
        }

        double headPos = 0;
        double childStart = 0;
        if (kids.size() > 0) {
            double[] first = (double[]) sizes.firstElement();
            double[] last = (double[]) sizes.lastElement();
            if (headStyle == 0) {
                headPos = (first[3] + first[2] + last[3] + last[2]) / 2 - headBreadth / 2;
            } else if (headStyle == 1) {
                headPos = (childBreadth - headBreadth) / 2;
            }
            if (headPos < 0) {
                childStart = -headPos;
                headPos = 0;
            }
        }
        head.setTranslation(x(0, headPos) - hb.getX(), y(0, headPos) - hb.getY());

        double kidDepth = headDepth + LEVEL_GAP;
        double headCentre = headPos + headBreadth / 2;
        GeneralPath links = new GeneralPath();
        for (int i = 0; i < kids.size(); i++) {
            double[] s = (double[]) sizes.elementAt(i);
            double b = childStart + s[3];
            // The child group lies in the head's coordinates.
            ((ZNode) kids.elementAt(i)).setTranslation(x(kidDepth, b) - x(0, headPos) + hb.getX(),
                    y(kidDepth, b) - y(0, headPos) + hb.getY());
            double kidCentre = b + s[2];
            links.moveTo((float) x(headDepth, headCentre), (float) y(headDepth, headCentre));
            if (linkStyle == 1) {
                double mid = headDepth + LEVEL_GAP / 2;
                links.lineTo((float) x(mid, headCentre), (float) y(mid, headCentre));
                links.lineTo((float) x(mid, kidCentre), (float) y(mid, kidCentre));
            }
            links.lineTo((float) x(kidDepth, kidCentre), (float) y(kidDepth, kidCentre));
        }
        group.setLinks(kids.size() > 0 ? links : null);

        double depth = kids.size() > 0 ? kidDepth + childDepth : headDepth;
        double breadth = Math.max(headPos + headBreadth, childStart + childBreadth);
        return new double[] {depth, breadth, headCentre};
    }

    private double depth(double w, double h) {
        return orientation == 1 ? w : h;
    }

    private double breadth(double w, double h) {
        return orientation == 1 ? h : w;
    }

    private double x(double depth, double breadth) {
        return orientation == 1 ? depth : breadth;
    }

    private double y(double depth, double breadth) {
        return orientation == 1 ? breadth : depth;
    }
}
