package vrts.onegui.util;

import vrts.util.Bug;

/** Debug switches and messages of the widget library; the messages go to the console's debug log. */
public class VoBug {
    public static boolean DEBUGFINALIZE = false;
    public static boolean DEBUGTEST = false;
    public static boolean DEBUGWARN = false;

    public static void test(String message) {
	Bug.test(message);
    }

    public static void warn(String message) {
	Bug.warn(message);
    }

    public static void fail(String message) {
	Bug.fail(message);
    }

    public static void cjt(String message) {
	Bug.cjt(message);
    }

    public static void finalize(String message) {
	Bug.finalize(message);
    }
}
