package vrts.common.preferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import vrts.common.preferences.event.PreferenceListener;

/**
 * Stand-in for the console's preferences store: one map of the user's preferences, shared by every
 * application name, holding the console's defaults until the user changes them.
 */
public class VPreferences {
    private static VHashMap user;

    public static synchronized VHashMap getUserPreferences(String appname) {
        if (user == null) {
            user = new VHashMap();
            Font font = new Font("Dialog", Font.PLAIN, 12);
            user.put("background", Color.white);
            user.put("foreground", Color.black);
            user.put("cellBackground", Color.white);
            user.put("selectionColor", new Color(0, 0, 128));
            user.put("selectionForegroundColor", Color.white);
            user.put("borderColor", Color.gray);
            user.put("projectionColor", Color.lightGray);
            user.put("focusHighlight", Color.blue);
            user.put("systemFont", font);
            user.put("userFont", font);
            user.put("systemTitleFont", font.deriveFont(Font.BOLD));
            user.put("showToolbar", Boolean.TRUE);
            user.put("showConfirmationDialogs", Boolean.TRUE);
            user.put("showDialogInfoPanel", Boolean.TRUE);
            user.put("disableActionOnApply", Boolean.FALSE);
            user.put("exceptionErrorTextSize", new Dimension(60, 10));
            user.put("exceptionErrorScrollbars", Boolean.TRUE);
            user.put("startDragTolerance", new Integer(5));
            user.put("wizardMode", Boolean.TRUE);
            user.put("taskDialogsModal", Boolean.TRUE);
            user.put("showDiskViewInTab", Boolean.FALSE);
            user.put("readableDiskOption", Boolean.FALSE);
            user.put("enableSubdiskMoveDnd", Boolean.TRUE);
            user.put("diskViewSize", new Dimension(600, 450));
            user.put("diskViewShowLegend", Boolean.TRUE);
            user.put("volumeViewShowLegend", Boolean.TRUE);
            user.put("diskViewVolumeDetail", Boolean.FALSE);
            user.put("diskViewSdVolumeMap", Boolean.FALSE);
            user.put("diskViewShowFullVolumeInfo", Boolean.FALSE);
        }
        return user;
    }

    public static void addPreferenceListener(PreferenceListener l) {
        getUserPreferences(null).addPreferenceListener(l);
    }

    public static void removePreferenceListener(PreferenceListener l) {
        getUserPreferences(null).removePreferenceListener(l);
    }
}
