package vrts.vxvm.util;

/**
 * Names of the server's operating-system types, as the system object's OSType and the licence's
 * platform give them.
 */
public class PlatformType {
    public static final int WINDOWS_NT = 0;
    public static final int HPUX = 3;
    public static final int SOLARIS = 5;
    public static final int AIX = 6;

    public static String toString(int type) {
        switch (type) {
        case WINDOWS_NT:
            return "Windows NT";
        case HPUX:
            return "HP-UX";
        case SOLARIS:
            return "Solaris";
        case AIX:
            return "AIX";
        default:
            return "Unknown";
        }
    }
}
