/*
 * Checks the first preference page the VxVM entry point supplies: flipping its disk-view-tab check
 * box and pressing OK must store the new value in the user preferences and show it on a freshly
 * built page, while Reset must undo an unsaved change. The finally block restores the original
 * state and presses OK, so the stored preference ends as it began.
 */
package vrts.vxvm.ce.gui.prefs;

import static org.junit.Assert.assertEquals;
import static vrts.vxvm.ce.gui.objview.ViewTestSupport.all;

import java.util.Vector;

import javax.swing.JCheckBox;

import org.junit.Before;
import org.junit.Test;

import vrts.common.preferences.VPreferences;
import vrts.ob.gui.core.preferences.DefaultPreferencePage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.menus.MenuTestSupport;

/** The general page of the console's preferences dialog: OK keeps a change, Reset takes back an unsaved one. */
public class PreferencePageTest {

    @Before
    public void setUp() {
        MenuTestSupport.init();
    }

    private static DefaultPreferencePage page() {
        // A new entry point is built on each call, so every call yields a freshly made page.
        Vector pages = new VxVmEntryPoint().getPreferencePages();
        return (DefaultPreferencePage) pages.elementAt(0);
    }

    /**
     * The check box is found by its localized label among all check boxes of the page's component.
     */
    private static JCheckBox diskViewTab(DefaultPreferencePage page) {
        String text = VxVmCommon.resource.getText("VmGeneralPreferencePage_DISK_VIEW_TAB");
        Vector boxes = all(page.getComponent(), JCheckBox.class);
        for (int i = 0; i < boxes.size(); i++)
            if (text.equals(((JCheckBox) boxes.elementAt(i)).getText()))
                return (JCheckBox) boxes.elementAt(i);
        throw new AssertionError("no check box " + text);
    }

    @Test(timeout = 20000)
    public void okKeepsTheChangeAndResetTakesBackAnUnsavedOne() {
        DefaultPreferencePage p = page();
        JCheckBox box = diskViewTab(p);
        boolean was = box.isSelected();
        try {
            box.setSelected(!was);
            p.onOk();
            assertEquals(Boolean.valueOf(!was),
                         VPreferences.getUserPreferences(VxVmCommon.appname).get("showDiskViewInTab"));
            // A page built anew after OK must already show the saved value.
            assertEquals(!was, diskViewTab(page()).isSelected());
            box.setSelected(was);
            // Reset must discard the unsaved uncheck and bring the box back to the saved value
            // !was.
            p.onReset();
            assertEquals(!was, box.isSelected());
        } finally {
            box.setSelected(was);
            p.onOk();
        }
    }
}
