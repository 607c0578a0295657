package vrts.common.util;

/** Stand-in for the console library's display modes of a button: icon, label, or both placed one way. */
public final class VButtonIconLabel {
    public static final VButtonIconLabel ICON_ONLY = new VButtonIconLabel();
    public static final VButtonIconLabel LABEL_ONLY = new VButtonIconLabel();
    public static final VButtonIconLabel LABEL_BOTTOM = new VButtonIconLabel();
    public static final VButtonIconLabel LABEL_TOP = new VButtonIconLabel();
    public static final VButtonIconLabel LABEL_LEFT = new VButtonIconLabel();
    public static final VButtonIconLabel LABEL_RIGHT = new VButtonIconLabel();

    private VButtonIconLabel() {
    }
}
