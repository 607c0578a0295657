package vrts.onegui.vm.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import vrts.onegui.util.NumUtil;
import vrts.onegui.util.VoStringUtil;
import vrts.util.resource.VLocalizedResource;

public class VNumUtil
extends NumUtil {
    public static int LONG_DISPLAY = 0;
    public static int SHORT_DISPLAY = 1;
	
    private static VLocalizedResource resource = VoConstants.guiLocalizedResource;
    
    public VNumUtil() {
    }
    
    /**
     * Zero returns "0" with no unit. paramByte picks the unit, 1 to 4, and thresholds are compared
     * with the size times paramInt. A size below its unit falls back to the next smaller unit, and
     * any other unit returns the unmultiplied count followed by "s".
     */
    public static final String sizetounits(long paramLong, byte paramByte, int paramInt) {
        if (paramLong == 0) {
            return "0";
        }
        long l = paramLong * paramInt;
        switch (paramByte) {
            case 1:
                return l < KILO ? sizetounits(paramLong, (byte)0, paramInt) :  Long.toString((long)(l / KILO)) + 'k';
            
            case 2:
                return l < MEGA ? sizetounits(paramLong, (byte)1, paramInt) : Long.toString((long)(l / MEGA)) + 'm';
            
            case 3:
                return l < GIGA ? sizetounits(paramLong, (byte)2, paramInt) : Long.toString((long)(l / GIGA)) + 'g';
            
            case 4:
                return l < TERA ? sizetounits(paramLong, (byte)3, paramInt) : Long.toString((long)(l / TERA)) + 't';
            }
        return Long.toString(paramLong) + 's';
    }
    
    /**
     * The sizeTo helpers take the unmultiplied count and apply paramInt2 themselves. Precision 0
     * returns a rounded integer; otherwise Float.toString of the rounded value.
     */
    private static final String sizeToKilo(long paramLong, int paramInt1, int paramInt2) {
        paramLong *= paramInt2;
        float f = (float)paramLong / KILO;
        f = setPrecision(f, paramInt1);
        if (paramInt1 == 0) {
            return Integer.toString(Math.round(f));
        }
        return Float.toString(f);
    }
    
    private static final String sizeToMega(long paramLong, int paramInt1, int paramInt2) {
        paramLong *= paramInt2;
        float f = (float)paramLong / MEGA;
        f = setPrecision(f, paramInt1);
        if (paramInt1 == 0) {
            return Integer.toString(Math.round(f));
        }
        return Float.toString(f);
    }
    
    private static final String sizeToGiga(long paramLong, int paramInt1, int paramInt2) {
        paramLong *= paramInt2;
        float f = (float)paramLong / GIGA;
        f = setPrecision(f, paramInt1);
        if (paramInt1 == 0) {
            return Integer.toString(Math.round(f));
        }
        return Float.toString(f);
    }
    
    private static final String sizeToTera(long paramLong, int paramInt1, int paramInt2) {
        paramLong *= paramInt2;
        float f = (float)paramLong / TERA;
        f = setPrecision(f, paramInt1);
        if (paramInt1 == 0) {
            return Integer.toString(Math.round(f));
        }
        return Float.toString(f);
    }
    
    /**
     * Sector output is the count as given, without the multiplier.
     */
    private static final String sizeToBlocks(long paramLong) {
        Math.round(paramLong);
        return Long.toString(paramLong);
    }
    
    /**
     * The value is formatted with one fraction digit, then padded to paramInt fraction digits when
     * paramInt is above 1, so "1.5" with paramInt 3 becomes "1.500".
     */
    private static final String formatForDisplay(String paramString, int paramInt) {
        StringBuffer localStringBuffer = new StringBuffer();
        DecimalFormatSymbols localDecimalFormatSymbols = new DecimalFormatSymbols();
        char c = localDecimalFormatSymbols.getDecimalSeparator();
        String str1 = new StringBuffer().append(c).toString();
        // A lone separator is replaced by a zero value before parsing.
        if (paramString.equals(str1)) {
            paramString = new StringBuffer("0").append(str1).append('0').toString();
        }
        DecimalFormat localDecimalFormat = new DecimalFormat("#.0");
        String str2 = localDecimalFormat.format(Double.valueOf(paramString).doubleValue());
        if (str2 == null || str2.equals("")) {
            return "0";
        }
        // The pattern "#.0" drops the leading zero, so 0.5 formats as ".5" and gets a "0" in
        // front.
        if (str2.substring(0, 1).equals(str1)) {
            localStringBuffer.append("0");
        }
        localStringBuffer.append(str2);
        if (str2.substring(str2.length() - 1).equals(str1)) {
            localStringBuffer.append("0");
        }
        if (paramInt - 1 > 0) {
            int i = localStringBuffer.toString().indexOf(str1);
            int j = localStringBuffer.toString().length() - 1 - i;
            if (j < paramInt) {
                for (int k = j; k < paramInt; k++) {
                    localStringBuffer.append("0");
                }
            }
        }
        return localStringBuffer.toString();
    }
    
    public static final String sizeToGridDisplayUnits(long paramLong, byte paramByte, int paramInt) {
        return sizeToGridDisplayUnits(paramLong, paramByte, SHORT_DISPLAY, 0, paramInt);
    }
    
    /**
     * Zero returns "0" with no unit. SHORT_DISPLAY appends a localized suffix after a space, and
     * any other display value appends the NumUtil string. Units 1 to 4 force kilo to tera, and 0
     * forces sectors with no fraction digits.
     */
    public static final String sizeToGridDisplayUnits(long paramLong, byte paramByte1, int paramInt1, int paramInt2, int paramInt3)
{
        String str3 = "";
        int i = paramInt2;
        if (paramLong == 0L) {
            return "0";
        }
        // Only the thresholds below use this scaled size. The helpers are given the unmultiplied
        // count and apply paramInt3 themselves.
        long l = paramLong * paramInt3;

        // localized unit suffixes for the short display
        String str1 = new StringBuffer(" ").append(resource.getText("TB")).toString();
        String str2 = new StringBuffer(" ").append(resource.getText("GB")).toString();
        String str5 = new StringBuffer(" ").append(resource.getText("MB")).toString();
        String str6 = new StringBuffer(" ").append(resource.getText("KB")).toString();
        String str7 = new StringBuffer(" ").append(resource.getText("SECTORS")).toString();

        switch (paramByte1) {
            case 1:
                str3 = formatForDisplay(stripZeros(sizeToKilo(paramLong, i, paramInt3)), i);
                if (paramInt1 == SHORT_DISPLAY) {
                    return new StringBuffer().append(str3).append(str6).toString();
                }
                return new StringBuffer().append(str3).append(KSTRING).toString();
            case 2:
                str3 = formatForDisplay(stripZeros(sizeToMega(paramLong, i, paramInt3)), i);
                if (paramInt1 == SHORT_DISPLAY) {
                    return new StringBuffer().append(str3).append(str5).toString();
                }
                return new StringBuffer().append(str3).append(MSTRING).toString();
            case 3:
                str3 = formatForDisplay(stripZeros(sizeToGiga(paramLong, i, paramInt3)), i);
                if (paramInt1 == SHORT_DISPLAY) {
                    return new StringBuffer().append(str3).append(str2).toString();
                }
                return new StringBuffer().append(str3).append(GSTRING).toString();
            case 4:
                str3 = formatForDisplay(stripZeros(sizeToTera(paramLong, i, paramInt3)), i);
                if (paramInt1 == SHORT_DISPLAY) {
                    return new StringBuffer().append(str3).append(str1).toString();
                }
                return new StringBuffer().append(str3).append(TSTRING).toString();
            case 0:
                str3 = formatForDisplay(stripZeros(sizeToBlocks(paramLong)), 0);
                if (paramInt1 == SHORT_DISPLAY) {
                    return new StringBuffer().append(str3).append(str7).toString();
                }
                return new StringBuffer().append(str3).append(SSTRING).toString();
        }
        // any other unit: use the largest one the size reaches
        if (l >= TERA) {
            str3 = formatForDisplay(stripZeros(sizeToTera(paramLong, i, paramInt3)), i);
            if (paramInt1 == SHORT_DISPLAY) {
                return new StringBuffer().append(str3).append(str1).toString();
            }
            return new StringBuffer().append(str3).append(TSTRING).toString();
        }
        if (l >= GIGA) {
            str3 = formatForDisplay(stripZeros(sizeToGiga(paramLong, i, paramInt3)), i);
            if (paramInt1 == SHORT_DISPLAY) {
                return new StringBuffer().append(str3).append(str2).toString();
            }
            return new StringBuffer().append(str3).append(GSTRING).toString();
        }
        if (l >= MEGA) {
            str3 = formatForDisplay(stripZeros(sizeToMega(paramLong, i, paramInt3)), i);
            if (paramInt1 == SHORT_DISPLAY) {
                return new StringBuffer().append(str3).append(str5).toString();
            }
            return new StringBuffer().append(str3).append(MSTRING).toString();
        }
        if (l >= KILO) {
            str3 = formatForDisplay(stripZeros(sizeToKilo(paramLong, i, paramInt3)), i);
            if (paramInt1 == SHORT_DISPLAY) {
                return new StringBuffer().append(str3).append(str6).toString();
            }
            return new StringBuffer().append(str3).append(KSTRING).toString();
        }
        str3 = formatForDisplay(stripZeros(sizeToBlocks(paramLong)), 0);
        if (paramInt1 == SHORT_DISPLAY) {
            return new StringBuffer().append(str3).append(str7).toString();
        }
        return new StringBuffer().append(str3).append(SSTRING).toString();
    }
    
    /**
     * Only strings containing the locale decimal separator go to stripCharacter, so an integer
     * result such as "100" keeps its zeros.
     */
    private static final String stripZeros(String paramString) {
        DecimalFormatSymbols localDecimalFormatSymbols = new DecimalFormatSymbols();
        char c = localDecimalFormatSymbols.getDecimalSeparator();
        if (paramString.indexOf(new StringBuffer().append(c).toString()) > -1) {
            paramString = VoStringUtil.stripCharacter(paramString, '0');
        }
        return paramString;
    }
    
    /**
     * Input that is empty after stripWhite gives 0. If a space remains, only the text before it
     * and the first character after it are kept, so "10 GB" becomes "10G" for sizeToLong.
     */
    public static final long displaySizeToLong(String paramString, int paramInt)
    throws NumberFormatException
{
        String str = VoStringUtil.stripWhite(paramString);
        if (str.length() <= 0) {
            return 0L;
        }
        StringBuffer localStringBuffer = new StringBuffer();
        int i = str.indexOf(' ');
        if (i < 0) {
            localStringBuffer.append(str);
        } else {
            localStringBuffer.append(str.substring(0, i));
            localStringBuffer.append(str.substring(i + 1, i + 2));
        }
        return sizeToLong(localStringBuffer.toString(), paramInt);
    }
    
    /**
     * This rounds to paramInt decimal places: 3.14159 with 2 becomes 314.159, is rounded to 314,
     * then divided back to 3.14. A paramInt of 0 or less rounds to a whole number.
     * Math.round(float) returns an int, so scaled values beyond int range saturate.
     */
    public static final float setPrecision(float paramFloat, int paramInt) {
        int i = 1;
        for (int j = 0; j < paramInt; j++) {
            i *= 10;
        }
        float f = paramFloat * i;
        return (float)Math.round(f) / i;
    }
}
