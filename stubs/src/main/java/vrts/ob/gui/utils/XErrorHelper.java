package vrts.ob.gui.utils;

import vrts.ob.ci.utils.XError;

/** Stand-in for the console library's handler of a failed server call: reports it on standard error. */
public class XErrorHelper {
    public static void processXError(String title, XError error) {
        System.err.println(title + ": " + error.getErrorDescription());
    }
}
