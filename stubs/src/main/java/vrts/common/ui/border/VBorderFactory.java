package vrts.common.ui.border;

import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.border.Border;

/** Stand-in for the console library's border factory. */
public class VBorderFactory {
    public static Border createEmptyBorder(Insets insets) {
        return new VEmptyBorder(insets.top, insets.left, insets.bottom, insets.right);
    }

    public static Border createTitledEtchedBorder(String title) {
        return BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title);
    }
}
