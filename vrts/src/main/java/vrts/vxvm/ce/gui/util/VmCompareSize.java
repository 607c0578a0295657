package vrts.vxvm.ce.gui.util;

import java.util.Comparator;

import vrts.onegui.vm.util.VNumUtil;

/**
 * Orders size texts as shown in the tables ("512 MB", "1.5 GB") by the size they stand for; a text
 * that is no size ("-") comes first.
 */
public class VmCompareSize implements Comparator {

    public int compare(Object o1, Object o2) {
        long l1 = toSize(o1);
        long l2 = toSize(o2);
        return l1 < l2 ? -1 : (l1 == l2 ? 0 : 1);
    }

    private final long toSize(Object o) {
        try {
            return VNumUtil.displaySizeToLong(String.valueOf(o), 1);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
