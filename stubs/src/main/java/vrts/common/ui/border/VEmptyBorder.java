package vrts.common.ui.border;

import javax.swing.border.EmptyBorder;

/** Stand-in for the console library's empty border: a plain EmptyBorder. */
public class VEmptyBorder extends EmptyBorder {
    public VEmptyBorder(int top, int left, int bottom, int right) {
        super(top, left, bottom, right);
    }
}
