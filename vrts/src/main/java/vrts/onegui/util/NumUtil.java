package vrts.onegui.util;

/** Byte units and the parsing of sizes written with a unit letter. */
public class NumUtil {
    public static final long KILO = 1024L;
    public static final long MEGA = KILO * 1024L;
    public static final long GIGA = MEGA * 1024L;
    public static final long TERA = GIGA * 1024L;

    /** Unit names of the long display. */
    public static final String SSTRING = " Sectors";
    public static final String KSTRING = " Kilobytes";
    public static final String MSTRING = " Megabytes";
    public static final String GSTRING = " Gigabytes";
    public static final String TSTRING = " Terabytes";

    /**
     * Number of blocks of blockSize bytes in a size such as "512", "512s", "10k", "1.5g" or "2T"
     * (no letter or s: blocks; k, m, g, t: kilo- to terabytes). Parts of a block are dropped.
     */
    public static long sizeToLong(String size, int blockSize) throws NumberFormatException {
	String s = size.trim();
	if (s.length() == 0) {
	    throw new NumberFormatException("empty size");
	}
	long unit;
	switch (Character.toLowerCase(s.charAt(s.length() - 1))) {
	    case 'k': unit = KILO; break;
	    case 'm': unit = MEGA; break;
	    case 'g': unit = GIGA; break;
	    case 't': unit = TERA; break;
	    case 's': unit = blockSize; break;
	    default: unit = 0;
	}
	if (unit == 0) {
	    return Long.parseLong(s);
	}
	double value = Double.parseDouble(s.substring(0, s.length() - 1).trim());
	if (value < 0) {
	    throw new NumberFormatException(size);
	}
	return (long) (value * unit / blockSize);
    }
}
