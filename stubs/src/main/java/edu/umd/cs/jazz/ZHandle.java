package edu.umd.cs.jazz;

/**
 * Stand-in for the zoomable-canvas library's handle: a grip placed by a locator on an object's
 * bounds; a subclass reshapes the object when the grip is dragged.
 */
public class ZHandle {
    private final ZBoundsLocator locator;

    public ZHandle(ZBoundsLocator locator) {
        this.locator = locator;
    }

    /** After the drag has reshaped the object, the object is drawn again with its grips. */
    public void handleDragged(double dx, double dy) {
        locator.getTarget().repaint();
    }
}
