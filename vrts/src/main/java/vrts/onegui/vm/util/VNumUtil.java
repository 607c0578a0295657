/*
 * Turns a count of blocks into size text and back. The formatting methods scale the count by
 * blockSize and compare the result with the KILO, MEGA, GIGA and TERA thresholds inherited from
 * NumUtil. sizetounits gives a whole number with a one-letter suffix. sizeToGridDisplayUnits runs
 * a sizeTo helper, then stripZeros and formatForDisplay, and appends either a localized unit or a
 * NumUtil string. displaySizeToLong reduces display text to a number plus one unit letter and
 * passes it to the inherited sizeToLong.
 */
package vrts.onegui.vm.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import vrts.onegui.util.NumUtil;
import vrts.onegui.util.VoStringUtil;
import vrts.util.resource.VLocalizedResource;

public class VNumUtil
extends NumUtil {
    /**
     * Values for the display argument of sizeToGridDisplayUnits. SHORT_DISPLAY selects the
     * localized suffix, and any other value selects the NumUtil strings.
     */
    public static int LONG_DISPLAY = 0;
    public static int SHORT_DISPLAY = 1;
	
    /**
     * Supplies the TB, GB, MB, KB and SECTORS texts, which are looked up again on every
     * sizeToGridDisplayUnits call.
     */
    private static VLocalizedResource resource = VoConstants.guiLocalizedResource;
    
    public VNumUtil() {
    }
    
    /**
     * Zero returns "0" with no unit. The unit is 1 to 4, and thresholds are compared
     * with the size times blockSize. A size below its unit falls back to the next smaller unit, and
     * any other unit returns the unmultiplied count followed by "s".
     */
    public static final String sizetounits(long size, byte unit, int blockSize) {
        if (size == 0) {
            return "0";
        }
        // The divisions below are integer divisions, so 1.9 units shows as 1 with its letter. Case
        // 1 below KILO recurses with unit 0, which has no case, so it ends as the count plus "s".
        long l = size * blockSize;
        switch (unit) {
            case 1:
                return l < KILO ? sizetounits(size, (byte)0, blockSize) :  Long.toString(l / KILO) + 'k';
            
            case 2:
                return l < MEGA ? sizetounits(size, (byte)1, blockSize) : Long.toString(l / MEGA) + 'm';
            
            case 3:
                return l < GIGA ? sizetounits(size, (byte)2, blockSize) : Long.toString(l / GIGA) + 'g';
            
            case 4:
                return l < TERA ? sizetounits(size, (byte)3, blockSize) : Long.toString(l / TERA) + 't';
            }
        return Long.toString(size) + 's';
    }
    
    /**
     * The sizeTo helpers take the unmultiplied count and apply blockSize themselves. Precision 0
     * returns a rounded integer; otherwise Float.toString of the rounded value.
     */
    private static final String sizeToKilo(long size, int precision, int blockSize) {
        // For a scaled size of 2.6 units, precision 0 gives "3" and precision 1 gives "2.6".
        size *= blockSize;
        float f = (float)size / KILO;
        f = setPrecision(f, precision);
        if (precision == 0) {
            return Integer.toString(Math.round(f));
        }
        return Float.toString(f);
    }
    
    private static final String sizeToMega(long size, int precision, int blockSize) {
        size *= blockSize;
        float f = (float)size / MEGA;
        f = setPrecision(f, precision);
        if (precision == 0) {
            return Integer.toString(Math.round(f));
        }
        return Float.toString(f);
    }
    
    private static final String sizeToGiga(long size, int precision, int blockSize) {
        size *= blockSize;
        float f = (float)size / GIGA;
        f = setPrecision(f, precision);
        if (precision == 0) {
            return Integer.toString(Math.round(f));
        }
        return Float.toString(f);
    }
    
    private static final String sizeToTera(long size, int precision, int blockSize) {
        size *= blockSize;
        float f = (float)size / TERA;
        f = setPrecision(f, precision);
        if (precision == 0) {
            return Integer.toString(Math.round(f));
        }
        return Float.toString(f);
    }
    
    private static final String sizeToBlocks(long size) {
        Math.round(size);
        return Long.toString(size);
    }
    
    /**
     * The value is formatted with one fraction digit, then padded to precision fraction digits when
     * precision is above 1, so "1.5" with precision 3 becomes "1.500".
     */
    private static final String formatForDisplay(String value, int precision) {
        StringBuffer buf = new StringBuffer();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        char c = symbols.getDecimalSeparator();
        String sep = new StringBuffer().append(c).toString();
        // A lone separator is turned into zero, separator, zero so that it can be parsed.
        if (value.equals(sep)) {
            value = new StringBuffer("0").append(sep).append('0').toString();
        }
        // The pattern keeps exactly one fraction digit and can drop the leading zero, so 0.5
        // formats as ".5" and the check below restores "0.5".
        DecimalFormat df = new DecimalFormat("#.0");
        String formatted = df.format(Double.valueOf(value).doubleValue());
        if (formatted == null || formatted.equals("")) {
            return "0";
        }
        if (formatted.substring(0, 1).equals(sep)) {
            buf.append("0");
        }
        buf.append(formatted);
        if (formatted.substring(formatted.length() - 1).equals(sep)) {
            buf.append("0");
        }
        // Padding only adds zeros after the single digit the pattern kept, so "3.14" with
        // precision 2 becomes "3.1" and then "3.10".
        if (precision - 1 > 0) {
            int i = buf.toString().indexOf(sep);
            int j = buf.toString().length() - 1 - i;
            if (j < precision) {
                for (int k = j; k < precision; k++) {
                    buf.append("0");
                }
            }
        }
        return buf.toString();
    }
    
    /**
     * With precision 0, a count that sizeToKilo turns into "2" is formatted as "2.0", and then a
     * space and the localized KB text are appended.
     */
    public static final String sizeToGridDisplayUnits(long size, byte unit, int blockSize) {
        return sizeToGridDisplayUnits(size, unit, SHORT_DISPLAY, 0, blockSize);
    }
    
    public static final String sizeToGridDisplayUnits(long size, byte unit, int display, int precision, int blockSize)
{
        String num = "";
        int i = precision;
        if (size == 0L) {
            return "0";
        }
        // Only the thresholds below use this scaled size. The helpers are given the unmultiplied
        // count and apply blockSize themselves.
        long l = size * blockSize;

        // localized unit suffixes for the short display
        String tb = new StringBuffer(" ").append(resource.getText("TB")).toString();
        String gb = new StringBuffer(" ").append(resource.getText("GB")).toString();
        String mb = new StringBuffer(" ").append(resource.getText("MB")).toString();
        String kb = new StringBuffer(" ").append(resource.getText("KB")).toString();
        String sectors = new StringBuffer(" ").append(resource.getText("SECTORS")).toString();

        // An explicit unit forces that scale even for smaller sizes. A scaled size under half a
        // KILO with unit 1 and precision 0 shows as "0.0".
        switch (unit) {
            case 1:
                num = formatForDisplay(stripZeros(sizeToKilo(size, i, blockSize)), i);
                if (display == SHORT_DISPLAY) {
                    return new StringBuffer().append(num).append(kb).toString();
                }
                return new StringBuffer().append(num).append(KSTRING).toString();
            case 2:
                num = formatForDisplay(stripZeros(sizeToMega(size, i, blockSize)), i);
                if (display == SHORT_DISPLAY) {
                    return new StringBuffer().append(num).append(mb).toString();
                }
                return new StringBuffer().append(num).append(MSTRING).toString();
            case 3:
                num = formatForDisplay(stripZeros(sizeToGiga(size, i, blockSize)), i);
                if (display == SHORT_DISPLAY) {
                    return new StringBuffer().append(num).append(gb).toString();
                }
                return new StringBuffer().append(num).append(GSTRING).toString();
            case 4:
                num = formatForDisplay(stripZeros(sizeToTera(size, i, blockSize)), i);
                if (display == SHORT_DISPLAY) {
                    return new StringBuffer().append(num).append(tb).toString();
                }
                return new StringBuffer().append(num).append(TSTRING).toString();
            case 0:
                // Sectors show the raw count without blockSize and with precision 0, yet still
                // carry one fraction digit, so 7 becomes "7.0".
                num = formatForDisplay(stripZeros(sizeToBlocks(size)), 0);
                if (display == SHORT_DISPLAY) {
                    return new StringBuffer().append(num).append(sectors).toString();
                }
                return new StringBuffer().append(num).append(SSTRING).toString();
        }
        // any other unit: use the largest one the size reaches
        if (l >= TERA) {
            num = formatForDisplay(stripZeros(sizeToTera(size, i, blockSize)), i);
            if (display == SHORT_DISPLAY) {
                return new StringBuffer().append(num).append(tb).toString();
            }
            return new StringBuffer().append(num).append(TSTRING).toString();
        }
        if (l >= GIGA) {
            num = formatForDisplay(stripZeros(sizeToGiga(size, i, blockSize)), i);
            if (display == SHORT_DISPLAY) {
                return new StringBuffer().append(num).append(gb).toString();
            }
            return new StringBuffer().append(num).append(GSTRING).toString();
        }
        if (l >= MEGA) {
            num = formatForDisplay(stripZeros(sizeToMega(size, i, blockSize)), i);
            if (display == SHORT_DISPLAY) {
                return new StringBuffer().append(num).append(mb).toString();
            }
            return new StringBuffer().append(num).append(MSTRING).toString();
        }
        if (l >= KILO) {
            num = formatForDisplay(stripZeros(sizeToKilo(size, i, blockSize)), i);
            if (display == SHORT_DISPLAY) {
                return new StringBuffer().append(num).append(kb).toString();
            }
            return new StringBuffer().append(num).append(KSTRING).toString();
        }
        // A scaled size below KILO falls back to the raw count shown as sectors, as in case 0.
        num = formatForDisplay(stripZeros(sizeToBlocks(size)), 0);
        if (display == SHORT_DISPLAY) {
            return new StringBuffer().append(num).append(sectors).toString();
        }
        return new StringBuffer().append(num).append(SSTRING).toString();
    }
    
    /**
     * Only strings that contain the locale's decimal separator go to stripCharacter, so whole
     * numbers such as "10" are returned unchanged.
     */
    private static final String stripZeros(String value) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        char c = symbols.getDecimalSeparator();
        if (value.indexOf(new StringBuffer().append(c).toString()) > -1) {
            value = VoStringUtil.stripCharacter(value, '0');
        }
        return value;
    }
    
    public static final long displaySizeToLong(String size, int blockSize)
    throws NumberFormatException
{
        // Empty text after stripWhite returns 0. If a space remains, only the text before the
        // first space and the one character after it are kept, so "2 GB" becomes "2G" before
        // sizeToLong. Text without a space is passed on unchanged.
        String stripped = VoStringUtil.stripWhite(size);
        if (stripped.length() <= 0) {
            return 0L;
        }
        StringBuffer buf = new StringBuffer();
        int i = stripped.indexOf(' ');
        if (i < 0) {
            buf.append(stripped);
        } else {
            buf.append(stripped.substring(0, i));
            buf.append(stripped.substring(i + 1, i + 2));
        }
        return sizeToLong(buf.toString(), blockSize);
    }
    
    /**
     * This rounds to precision decimal places: 3.14159 with 2 becomes 314.159, is rounded to 314,
     * then divided back to 3.14. A precision of 0 or less rounds to a whole number.
     * Math.round(float) returns an int, so scaled values beyond int range saturate.
     */
    public static final float setPrecision(float value, int precision) {
        int i = 1;
        for (int j = 0; j < precision; j++) {
            i *= 10;
        }
        float f = value * i;
        return (float)Math.round(f) / i;
    }
}
