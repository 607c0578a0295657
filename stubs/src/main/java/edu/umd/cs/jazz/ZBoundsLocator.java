package edu.umd.cs.jazz;

/**
 * Stand-in for the zoomable-canvas library's bounds locator: a point on the bounds of an object,
 * as fractions of its width and height (north is the middle of the top edge).
 */
public class ZBoundsLocator {
    private final ZSceneGraphObject target;
    private final double fx;
    private final double fy;

    private ZBoundsLocator(ZSceneGraphObject target, double fx, double fy) {
        this.target = target;
        this.fx = fx;
        this.fy = fy;
    }

    ZSceneGraphObject getTarget() {
        return target;
    }

    public static ZBoundsLocator createNorthLocator(ZSceneGraphObject o) {
        return new ZBoundsLocator(o, 0.5, 0);
    }

    public static ZBoundsLocator createSouthLocator(ZSceneGraphObject o) {
        return new ZBoundsLocator(o, 0.5, 1);
    }

    public static ZBoundsLocator createEastLocator(ZSceneGraphObject o) {
        return new ZBoundsLocator(o, 1, 0.5);
    }

    public static ZBoundsLocator createWestLocator(ZSceneGraphObject o) {
        return new ZBoundsLocator(o, 0, 0.5);
    }

    public static ZBoundsLocator createNorthEastLocator(ZSceneGraphObject o) {
        return new ZBoundsLocator(o, 1, 0);
    }

    public static ZBoundsLocator createNorthWestLocator(ZSceneGraphObject o) {
        return new ZBoundsLocator(o, 0, 0);
    }

    public static ZBoundsLocator createSouthEastLocator(ZSceneGraphObject o) {
        return new ZBoundsLocator(o, 1, 1);
    }

    public static ZBoundsLocator createSouthWestLocator(ZSceneGraphObject o) {
        return new ZBoundsLocator(o, 0, 1);
    }
}
