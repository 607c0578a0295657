package vrts.onegui.util;

/** Facts about the platform the widgets run on; one shared instance. */
public class VoSystemUtil {
    private static VoSystemUtil systemUtil;

    private final int uiStyle;

    private VoSystemUtil() {
	String os = System.getProperty("os.name", "");
	// 1 is the Windows style: Windows button wording and placement.
	uiStyle = os.startsWith("Windows") ? 1 : 0;
    }

    public static synchronized VoSystemUtil getSystemUtil() {
	if (systemUtil == null) {
	    systemUtil = new VoSystemUtil();
	}
	return systemUtil;
    }

    public int getUIStyle() {
	return uiStyle;
    }
}
