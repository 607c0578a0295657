package vrts.ob.gui.utils;

import java.awt.Component;
import java.awt.Cursor;

/** Stand-in for the console library's wait cursor: shows and hides the busy cursor on a component. */
public class WaitCursorUtility {
    public static void showWaitCursor(Component c) {
        if (c != null) {
            c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    public static void hideWaitCursor(Component c) {
        if (c != null) {
            c.setCursor(Cursor.getDefaultCursor());
        }
    }
}
