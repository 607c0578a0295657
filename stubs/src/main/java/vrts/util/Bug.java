package vrts.util;

/** Stand-in for the console library's debug log: each call prints its message on standard error. */
public class Bug {
    public static boolean DEBUGLOG = false;
    public static boolean DEBUGWARN = false;
    public static boolean DEBUGFINALIZE = false;
    public static boolean DEBUGCJT = false;
    public static boolean DEBUGTEST = false;
    public static boolean DEBUGWHB = false;
    private static boolean rmitchell = false;

    private static void print(String kind, Object source, Object message) {
        System.err.println(kind + (source == null ? "" : " [" + source.getClass().getName() + "]") + ": " + message);
        if (message instanceof Throwable && DEBUGLOG) {
            ((Throwable) message).printStackTrace();
        }
    }

    public static void log(Object message) {
        print("log", null, message);
    }

    public static void log(Object source, Object message) {
        print("log", source, message);
    }

    public static void warn(Object message) {
        print("warn", null, message);
    }

    public static void warn(Object source, Object message) {
        print("warn", source, message);
    }

    public static void fail(String message) {
        print("fail", null, message);
    }

    public static void test(String message) {
        if (DEBUGTEST) {
            print("test", null, message);
        }
    }

    public static void bsp(String message) {
        if (DEBUGLOG) {
            print("bsp", null, message);
        }
    }

    public static void cjt(String message) {
        if (DEBUGCJT) {
            print("cjt", null, message);
        }
    }

    public static void elenag(String message) {
        elenag(message, DEBUGLOG);
    }

    public static void elenag(String message, boolean show) {
        if (show) {
            print("elenag", null, message);
        }
    }

    public static void enableRmitchell(boolean on) {
        rmitchell = on;
    }

    public static void rmitchell(Object message) {
        if (rmitchell) {
            print("rmitchell", null, message);
        }
    }

    public static void rmitchell(Object source, Object message) {
        if (rmitchell) {
            print("rmitchell", source, message);
        }
    }

    public static void finalize(String message) {
        if (DEBUGFINALIZE) {
            print("finalize", null, message);
        }
    }

    public static void stackTrace(Throwable t) {
        t.printStackTrace();
    }

    public static String getStackTrace(Throwable t) {
        java.io.StringWriter w = new java.io.StringWriter();
        t.printStackTrace(new java.io.PrintWriter(w));
        return w.toString();
    }
}
