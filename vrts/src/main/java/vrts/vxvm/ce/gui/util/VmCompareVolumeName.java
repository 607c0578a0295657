package vrts.vxvm.ce.gui.util;

/**
 * Orders volume names by their last path part ("\Device\...\Volume2" before "...\Volume10"), numbers
 * by value.
 */
public class VmCompareVolumeName extends VmCompareNumberInString {

    public int compare(Object o1, Object o2) {
        return super.compare(lastPart(String.valueOf(o1)), lastPart(String.valueOf(o2)));
    }

    private final String lastPart(String name) {
        return name.substring(Math.max(name.lastIndexOf('\\'), name.lastIndexOf('/')) + 1);
    }
}
