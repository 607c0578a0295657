package vrts.onegui.util;

import java.awt.FontMetrics;

/** Text measuring helpers for the drawn widgets. */
public class GraphicsUtil {
    /**
     * Width of the string in pixels, widened by padPercent percent so that fonts which measure
     * short still fit.
     */
    public static int stringWidth(FontMetrics fm, String str, int padPercent) {
	int w = fm.stringWidth(str);
	return w + (w * padPercent) / 100;
    }
}
