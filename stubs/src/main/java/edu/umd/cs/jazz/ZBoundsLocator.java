package edu.umd.cs.jazz;

/**
 * Stand-in for the zoomable-canvas library's bounds locator: a point on the bounds of an object.
 * The layout view shows no handles, so only the object a locator belongs to is kept.
 */
public class ZBoundsLocator {
    private final ZSceneGraphObject target;
    private ZBoundsLocator(ZSceneGraphObject target) {
        this.target = target;
    }

    ZSceneGraphObject getTarget() {
        return target;
    }

    public static ZBoundsLocator createNorthLocator(ZSceneGraphObject o) {
        return new ZBoundsLocator(o);
    }

    public static ZBoundsLocator createSouthLocator(ZSceneGraphObject o) {
        return new ZBoundsLocator(o);
    }

    public static ZBoundsLocator createEastLocator(ZSceneGraphObject o) {
        return new ZBoundsLocator(o);
    }

    public static ZBoundsLocator createWestLocator(ZSceneGraphObject o) {
        return new ZBoundsLocator(o);
    }

    public static ZBoundsLocator createNorthEastLocator(ZSceneGraphObject o) {
        return new ZBoundsLocator(o);
    }

    public static ZBoundsLocator createNorthWestLocator(ZSceneGraphObject o) {
        return new ZBoundsLocator(o);
    }

    public static ZBoundsLocator createSouthEastLocator(ZSceneGraphObject o) {
        return new ZBoundsLocator(o);
    }

    public static ZBoundsLocator createSouthWestLocator(ZSceneGraphObject o) {
        return new ZBoundsLocator(o);
    }
}
