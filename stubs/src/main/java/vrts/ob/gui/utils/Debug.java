package vrts.ob.gui.utils;

import vrts.ob.gui.core.Environment;

/** Stand-in for the console library's debug log: prints a message on standard error when debugging is on. */
public class Debug {
    public static void log(String message) {
        if (Environment.getDebug()) {
            System.err.println("debug: " + message);
        }
    }
}
