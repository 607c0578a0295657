package vrts.ob.gui.core;

import java.awt.Frame;
import java.util.Locale;

/** Stand-in for the console's environment: its main window, locale and debug switch. */
public class Environment {
    private static Frame parentFrame;

    public static Frame getParentFrame() {
        return parentFrame;
    }

    public static void setParentFrame(Frame frame) {
        parentFrame = frame;
    }

    public static Locale getCurrentLocale() {
        return Locale.getDefault();
    }

    public static boolean getDebug() {
        return Boolean.getBoolean("vrts.debug");
    }
}
