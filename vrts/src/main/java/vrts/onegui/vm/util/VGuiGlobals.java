package vrts.onegui.vm.util;

import java.awt.Insets;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;

/** Shared spacing of the dialogs and the user's preferences, as the widget library reads them. */
public class VGuiGlobals {
    public static final VHashMap vup = VPreferences.getUserPreferences("onegui");

    public static final Insets emptyInsets = new Insets(0, 0, 0, 0);
    /** Around the content of a dialog that shows the general information panel. */
    public static final Insets dialogInsets = new Insets(10, 10, 10, 10);
    /** Around the content of a dialog without it, which then needs more room at the top. */
    public static final Insets generalInfoDialogInsets = new Insets(15, 10, 10, 10);
    public static final Insets windowsTextFieldInsets = new Insets(1, 2, 1, 2);
    public static final Insets insets_0_0_0_10 = new Insets(0, 0, 0, 10);
    public static final Insets insets_0_0_0_4 = new Insets(0, 0, 0, 4);
    public static final Insets insets_0_0_10_0 = new Insets(0, 0, 10, 0);
    public static final Insets insets_0_0_4_0 = new Insets(0, 0, 4, 0);
    public static final Insets insets_0_10_0_0 = new Insets(0, 10, 0, 0);
    public static final Insets insets_0_2_0_0 = new Insets(0, 2, 0, 0);
    public static final Insets insets_0_3_0_0 = new Insets(0, 3, 0, 0);
    public static final Insets insets_0_5_0_0 = new Insets(0, 5, 0, 0);
    public static final Insets insets_0_5_5_5 = new Insets(0, 5, 5, 5);
    public static final Insets insets_10_0_0_0 = new Insets(10, 0, 0, 0);
    public static final Insets insets_10_10_10_10 = new Insets(10, 10, 10, 10);
    public static final Insets insets_1_0_1_0 = new Insets(1, 0, 1, 0);
    public static final Insets insets_1_1_1_1 = new Insets(1, 1, 1, 1);
    public static final Insets insets_20_0_0_0 = new Insets(20, 0, 0, 0);
    public static final Insets insets_2_0_0_0 = new Insets(2, 0, 0, 0);
    public static final Insets insets_5_0_0_0 = new Insets(5, 0, 0, 0);
    public static final Insets insets_8_0_0_0 = new Insets(8, 0, 0, 0);
}
