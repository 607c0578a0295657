/*
 * Turns a bit set of alert flags into a comma-separated list of names.
 */
package vrts.vxvm.util;

/**
 * Names of an object's alert flags.
 */
public class AlertState {
    public static final int NONE = 0;
    public static final int DEGRADED = 1;
    public static final int FAILING = 2;
    public static final int FAILED = 4;

    public static String toString(int flags) {
        if (flags == NONE)
            return "Healthy";
        StringBuffer sb = new StringBuffer();
        if ((flags & DEGRADED) != 0)
            sb.append("Degraded");
        if ((flags & FAILING) != 0)
            sb.append(sb.length() > 0 ? ", " : "").append("Failing");
        if ((flags & FAILED) != 0)
            sb.append(sb.length() > 0 ? ", " : "").append("Failed");
        // Flags 5 (DEGRADED and FAILED) give "Degraded, Failed". Flags 8 set no known bit and give
        // "Unknown".
        return sb.length() > 0 ? sb.toString() : "Unknown";
    }
}
