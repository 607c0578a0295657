/*
 * Walks both strings together. Where both hold a digit, it reads each full run of digits and
 * compares the runs as BigInteger values; otherwise it compares single characters
 * case-insensitively. Once one string runs out, the remaining lengths decide the order.
 */
package vrts.vxvm.ce.gui.util;

import java.util.Comparator;

/**
 * Orders objects by their text, comparing runs of digits by value, so "disk2" comes before "disk10".
 */
public class VmCompareNumberInString implements Comparator {

    public int compare(Object o1, Object o2) {
        String s1 = String.valueOf(o1);
        String s2 = String.valueOf(o2);
        int i = 0, j = 0;
        while (i < s1.length() && j < s2.length()) {
            char c1 = s1.charAt(i);
            char c2 = s2.charAt(j);
            if (Character.isDigit(c1) && Character.isDigit(c2)) {
                int e1 = i, e2 = j;
                while (e1 < s1.length() && Character.isDigit(s1.charAt(e1))) e1++;
                while (e2 < s2.length() && Character.isDigit(s2.charAt(e2))) e2++;
                // BigInteger keeps very long runs from overflowing; "007" and "7" compare equal,
                // and the loop goes on past both runs.
                int diff = new java.math.BigInteger(s1.substring(i, e1)).compareTo(new java.math.BigInteger(s2.substring(j, e2)));
                if (diff != 0)
                    return diff;
                i = e1;
                j = e2;
            } else {
                int diff = Character.toLowerCase(c1) - Character.toLowerCase(c2);
                if (diff != 0)
                    return diff;
                i++;
                j++;
            }
        }
        // Equal up to the shorter end: "disk" against "disk2" leaves remainders 0 and 1, giving
        // -1, so the shorter sorts first.
        return (s1.length() - i) - (s2.length() - j);
    }
}
