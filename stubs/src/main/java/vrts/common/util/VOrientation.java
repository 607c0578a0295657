package vrts.common.util;

/** Stand-in for the console library's orientation constants of toolbars and forms. */
public final class VOrientation {
    public static final VOrientation TOP = new VOrientation();
    public static final VOrientation BOTTOM = new VOrientation();
    public static final VOrientation LEFT = new VOrientation();
    public static final VOrientation RIGHT = new VOrientation();
    public static final VOrientation NORTH = new VOrientation();
    public static final VOrientation SOUTH = new VOrientation();
    public static final VOrientation EAST = new VOrientation();
    public static final VOrientation WEST = new VOrientation();
    public static final VOrientation VERTICAL = new VOrientation();

    private VOrientation() {
    }
}
