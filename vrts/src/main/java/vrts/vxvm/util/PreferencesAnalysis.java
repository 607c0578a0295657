package vrts.vxvm.util;

import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads the column preferences the views store: "NAME=true,NAME=false,..." under one key, a shown
 * column marked true, a hidden one false.
 */
public class PreferencesAnalysis {
    /** The entries "NAME=BOOLEAN" stored under key, or null when nothing is stored. */
    public static Vector getParameters(String key, Map prefs) {
        Object value = prefs == null ? null : prefs.get(key);
        if (value == null)
            return null;
        Vector v = new Vector();
        StringTokenizer st = new StringTokenizer(value.toString(), ",");
        while (st.hasMoreTokens())
            v.addElement(st.nextToken());
        return v;
    }

    public static String getParamName(String param) {
        int i = param.lastIndexOf('=');
        return i < 0 ? param : param.substring(0, i);
    }

    public static boolean booleanAnalysis(String param) {
        int i = param.lastIndexOf('=');
        return i >= 0 && Boolean.valueOf(param.substring(i + 1).trim()).booleanValue();
    }
}
