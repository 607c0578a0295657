/*
 * Checks the single property page the extension builds for a server object: it shows the object's
 * values and, when confirmed, sends only the fields that changed. Each test gets a page through
 * page(), reads the texts of its components and edits a text field through confirm(). confirm()
 * notes how many dispatches exist before onConfirm, so only that confirm's operations are
 * returned. sent() then checks the single operation's target, code and new value. Opening a new
 * page afterwards shows whether the server stored the change.
 */
package vrts.vxvm.ce.gui.props;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vxvm.ce.gui.menus.MenuFactoriesTest.volumeMenu;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.item;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.object;
import static vrts.vxvm.ce.gui.objview.ViewTestSupport.field;
import static vrts.vxvm.ce.gui.objview.ViewTestSupport.texts;

import java.util.Vector;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import vrts.ob.ci.server.HostServer;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxfs.ce.gui.dialogs.JobTestSupport;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.actions.VolumeUsageAction;
import vrts.vxvm.ce.gui.menus.MenuTestSupport;

/** The property pages the console's Properties item shows: the object's values, an edit sent on OK. */
public class PropertyPagesTest {

    @Before
    public void setUp() {
        MenuTestSupport.init();
    }

    /** The one page the extension gives the object's properties dialog. */
    private static IPropertyPage page(String id) {
        // A fresh entry point is asked each time, so a page built later reads the server's current
        // values rather than the earlier page's fields.
        Vector pages = new VxVmEntryPoint().getPropertyPages(object(id));
        // Exactly one page is required; no page, or an extra one, fails here before the cast
        // below.
        assertEquals(1, pages.size());
        return (IPropertyPage) pages.elementAt(0);
    }

    /** Confirms the page with the field set to the text and returns the operations it sent. */
    private static Vector confirm(IPropertyPage page, String field, String text) throws Exception {
        ((JTextField) field(page, field)).setText(text);
        // The count is taken before onConfirm, so sentSince returns only what this confirm
        // dispatched and not earlier operations in the same test.
        int before = HostServer.dispatched.size();
        page.onConfirm();
        return JobTestSupport.sentSince(before);
    }

    /** Checks the one operation sent and its new value. */
    private static void sent(Vector v, String target, int code, String key, String value) {
        // One operation exactly: a second dispatch for the same edit, or none at all, fails the
        // check.
        assertEquals(1, v.size());
        HostServer.Dispatch d = (HostServer.Dispatch) v.elementAt(0);
        assertEquals(object(target), d.target);
        assertEquals(code, d.code);
        // String.valueOf lets a non-string or missing value be compared as text instead of failing
        // with a cast or null error.
        assertEquals(value, String.valueOf(d.get(key)));
    }

    @Test(timeout = 20000)
    public void diskGroupPageShowsItsValuesAndSendsAChangedCommentOnce() throws Exception {
        IPropertyPage p = page("dg1");
        Vector shown = texts(p.getComponent());
        assertTrue(shown.contains("datadg"));
        assertTrue(shown.contains("1050000000.10.host1"));
        assertTrue(shown.contains("read-write")); // activation mode read from the server
        assertEquals("sales data", ((JTextField) field(p, "txtCommentValue")).getText());
        // Changing "sales data" to "archive" must send one operation with code 2011 on dg1,
        // carrying "archive" under "value".
        sent(confirm(p, "txtCommentValue", "archive"), "dg1", 2011, "value", "archive");
        // Confirming again with the same text sends nothing, because the field no longer differs
        // from the stored value.
        assertEquals(0, confirm(p, "txtCommentValue", "archive").size());
        // A newly built page reads "archive", so the server kept the change and the page did not
        // just keep its own field.
        assertEquals("archive", ((JTextField) field(page("dg1"), "txtCommentValue")).getText());
    }

    @Test(timeout = 20000)
    public void diskAndVolumePagesSendTheirComments() throws Exception {
        IPropertyPage disk = page("disk1");
        assertTrue(texts(disk.getComponent()).contains("disk01"));
        sent(confirm(disk, "txtCommentValue", "shelf 2"), "disk1", 1013, "value", "shelf 2");
        IPropertyPage vol = page("vol1");
        assertTrue(texts(vol.getComponent()).contains("vol01"));
        assertEquals("order log", ((JTextField) field(vol, "txtCommentValue")).getText());
        // "order log " differs from the stored "order log" only by a trailing space, and the page
        // treats it as unchanged, so nothing is sent.
        assertEquals(0, confirm(vol, "txtCommentValue", "order log ").size());
        sent(confirm(vol, "txtCommentValue", "orders"), "vol1", 3027, "value", "orders");
        // the comments are kept: Properties reopens with them
        assertEquals("shelf 2", ((JTextField) field(page("disk1"), "txtCommentValue")).getText());
        assertEquals("orders", ((JTextField) field(page("vol1"), "txtCommentValue")).getText());
    }

    /** The device paths and the read policy come from the server: based on layouts until Volume Usage sets one. */
    @Test(timeout = 20000)
    public void volumePageShowsTheDevicePathsAndTheReadPolicySet() throws Exception {
        Vector shown = texts(page("vol2").getComponent());
        // The first argument prints every shown text if the raw device path is missing.
        assertTrue(shown.toString(), shown.contains("/dev/vx/rdsk/datadg/vol02"));
        assertTrue(shown.contains("/dev/vx/dsk/datadg/vol02"));
        assertTrue(shown.contains(VxVmCommon.resource.getText("VolumePropertyPanel_BASED_ON_LAYOUTS")));
        // Runs Volume Usage from vol2's menu and picks Round Robin in its dialog, which changes
        // the server's read policy for vol2.
        JobTestSupport.run(item(volumeMenu(new String[] {"vol2"}), VolumeUsageAction.class).getAction(), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) {
                JobTestSupport.button(dlg, VxVmCommon.resource.getText("VmVolumeUsageDialog_ROUND_ROBIN")).doClick();
                return true;
            }
        });
        // A newly built page now shows Round Robin instead of the layout-based policy, so the page
        // reads the policy from the server each time it is built.
        assertTrue(texts(page("vol2").getComponent()).contains(VxVmCommon.resource.getText("VolumePropertyPanel_ROUND_ROBIN")));
    }

    @Test(timeout = 20000)
    public void volumeLabelChangeOnAWindowsHostSendsTheLabel() throws Exception {
        // Switches the host type for this test only; the finally block sets it back to -1 whether
        // or not the check passes.
        MenuTestSupport.osType(0);
        try {
            sent(confirm(page("vol1"), "txtFSysLableValue", "DATA"), "vol1", 509, "label", "DATA");
        } finally {
            MenuTestSupport.osType(-1);
        }
    }

    @Test(timeout = 20000)
    public void enclosurePageShowsItsValuesAndSendsNothing() throws Exception {
        IPropertyPage p = page("encl1");
        Vector shown = texts(p.getComponent());
        assertTrue(shown.contains("DISKS"));
        // The enclosure page has no editable value, so the dispatch count must be the same after
        // onConfirm as before it.
        int before = HostServer.dispatched.size();
        p.onConfirm();
        assertEquals(before, HostServer.dispatched.size());
    }
}
