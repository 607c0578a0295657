package vrts.onegui.util;

import java.util.Locale;

/** The locale the widget library formats and words its messages for. */
public class I18NUtil {
    private static Locale locale = Locale.getDefault();

    public static void setLocale(Locale l) {
	locale = l;
    }

    public static boolean isEnglishLocale() {
	return Locale.ENGLISH.getLanguage().equals(locale.getLanguage());
    }
}
