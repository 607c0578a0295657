package vrts.onegui.util;

import java.text.DecimalFormatSymbols;
import java.util.StringTokenizer;
import java.util.Vector;

/** String helpers of the widget library. */
public class VoStringUtil {
    /** Drops the character from the end of the string, as often as it repeats there. */
    public static String stripCharacter(String s, char c) {
	int end = s.length();
	while (end > 0 && s.charAt(end - 1) == c) {
	    end--;
	}
	return s.substring(0, end);
    }

    /** Drops white space at both ends; white space inside stays. */
    public static String stripWhite(String s) {
	return s.trim();
    }

    /** The white-space separated words of the string. */
    public static Vector parseString(String s) {
	Vector words = new Vector();
	StringTokenizer st = new StringTokenizer(s);
	while (st.hasMoreTokens()) {
	    words.addElement(st.nextToken());
	}
	return words;
    }

    /** The elements one per line. */
    public static String joinStringVector(Vector v) {
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < v.size(); i++) {
	    if (i > 0) {
		sb.append('\n');
	    }
	    sb.append(v.elementAt(i));
	}
	return sb.toString();
    }

    /** Number of lines of the text; an empty text has none. */
    public static int numLines(String s) {
	if (s == null || s.length() == 0) {
	    return 0;
	}
	int n = 1;
	for (int i = s.indexOf('\n'); i >= 0; i = s.indexOf('\n', i + 1)) {
	    n++;
	}
	return n;
    }

    /** The number text without the locale's grouping separators: "1,024" gives "1024". */
    public static String removeGroupChars(String s) {
	char group = new DecimalFormatSymbols().getGroupingSeparator();
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < s.length(); i++) {
	    if (s.charAt(i) != group) {
		sb.append(s.charAt(i));
	    }
	}
	return sb.toString();
    }

    /** The number text cut at the locale's decimal separator: "2.5" gives "2". */
    public static String removeDecimals(String s) {
	int i = s.indexOf(new DecimalFormatSymbols().getDecimalSeparator());
	return i < 0 ? s : s.substring(0, i);
    }
}
