/*
 * Starts the console once for the class and keeps its tab pane; each test then selects a sample
 * object and checks the tables its tabs build, or opens the column setting dialog and checks its
 * rows. select makes the selection on the event thread and returns the views of the content tabs
 * in tab order. cell and rows then read those views by column title or by tab title. Tests that
 * change a preference set it back in a finally block, since the console and its preferences are
 * shared by every test in the class.
 */
package vrts.vxvm.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.server.HostServer;
import vrts.ob.gui.core.Console;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.isis.ISISTableView;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.vxvm.ce.gui.configtasks.VmColumnSettingDialog;
import vrts.vxvm.ce.gui.objview.ViewTestSupport;
import vrts.vxvm.ce.gui.objview.VmDiskView;
import vrts.vxvm.ce.gui.views.ContentPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmSubdisk;

/** Browsing the sample host as the console does: the extension's tabs for a selected object. */
public class BrowseTest {

    /**
     * Found once, after the console starts: the first tab pane met in a depth-first walk of the
     * parent frame, shared by every test.
     */
    private static JTabbedPane tabs;

    @BeforeClass
    public static void start() throws Exception {
        Console.main(new String[0]);
        tabs = (JTabbedPane) find(Environment.getParentFrame(), JTabbedPane.class);
    }

    private static IData object(String id) {
        return HostServer.getDatabase().getObject(new VxObjID(id));
    }

    /** Selects the object in the console's tree; the tables of the extension's tabs, each shown. */
    private static Vector select(final IData obj) throws Exception {
        final Vector tables = new Vector();
        // invokeAndWait keeps the selection and the tab switching on the event thread, and makes
        // the vector complete before it is returned.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Console.showObject(obj);
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    // Each tab is selected in turn, but tabs that are not a ContentPanel add
                    // nothing; so a position in the returned vector counts content tabs only and
                    // may differ from the tab index.
                    tabs.setSelectedIndex(i);
                    if (tabs.getComponentAt(i) instanceof ContentPanel)
                        tables.addElement(((ContentPanel) tabs.getComponentAt(i)).getTableView());
                }
            }
        });
        return tables;
    }

    private static Object cell(ISISTableView table, String key, String row) {
        // The column is found by its localized title, so a column left out through the column
        // settings gives a negative index and the assertion fails with the key as its message.
        int i = table.getColumnIndex(VxVmCommon.resource.getText(key));
        assertTrue(key, i >= 0);
        // The value comes from the column's own reading of the row's object, not from the table
        // model, e.g. "512.000 MB" for the size of vol1.
        return ((ObTableColumn) table.getTableColumn(i)).getValue(object(row));
    }

    private static Component find(Container c, Class type) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component k = c.getComponent(i);
            // Unlike JobTestSupport.find, a button matches only when its text is the look and
            // feel's OK text, so asking for AbstractButton skips Cancel and the like and returns
            // the OK button; any other type matches its first instance, depth first.
            if (type.isInstance(k) && (!(k instanceof AbstractButton)
                    || UIManager.getString("OptionPane.okButtonText").equals(((AbstractButton) k).getText())))
                return k;
            Component f = k instanceof Container ? find((Container) k, type) : null;
            if (f != null)
                return f;
        }
        return null;
    }

    @Test
    public void diskGroupShowsItsVolumesAndDisks() throws Exception {
        Vector tables = select(object("dg1"));
        // dg1 yields two content tabs, volumes first and disks second, and the next lines rely on
        // that order.
        assertEquals(2, tables.size());
        ISISTableView volumes = (ISISTableView) tables.elementAt(0);
        ISISTableView disks = (ISISTableView) tables.elementAt(1);
        assertEquals(3, volumes.getRowCount());
        assertEquals("Striped", cell(volumes, "VOL_LAYOUT_ID", "vol2"));
        assertEquals("512.000 MB", cell(volumes, "VOL_SIZE_ID", "vol1"));
        assertEquals(3, disks.getRowCount());
        assertEquals("Imported", cell(disks, "DISK_STATUS_ID", "disk1"));
        // disk1 may be used for hot relocation (its nohotuse is unset)
        assertEquals("Yes", ((ObTableColumn) disks.getTableColumn(disks.getColumnIndex("Disk Hot Use"))).getValue(object("disk1")));
    }

    /** The rows of the shown table whose tab reads the text of the key. */
    private static Vector rows(Vector tables, String key) {
        // Tabs are matched by the table's title against the key's localized text; the row header
        // holds the row objects themselves, which is why the tests compare it with lists of IData.
        for (int i = 0; i < tables.size(); i++)
            if (VxVmCommon.resource.getText(key).equals(((ISISTableView) tables.elementAt(i)).getTitle()))
                return ((ISISTableView) tables.elementAt(i)).getRowHeader();
        throw new AssertionError("no tab " + key);
    }

    @Test
    public void volumeTabsShowItsMirrorsAndSnapshotVolumes() throws Exception {
        // A List equals a Vector element by element, so the rows must come in exactly this order:
        // plex2 before plex3.
        assertEquals(Arrays.asList(new Object[] {object("plex2"), object("plex3")}),
                     rows(select(object("vol2")), "Tab_MIRRORS"));
        assertEquals(Arrays.asList(new Object[] {object("vol_snap")}),
                     rows(select(object("vol_cfs")), "Tab_SNAP_VOLUMES"));
    }

    @Test(timeout = 20000)
    public void withThePreferenceOnADiskGroupShowsTheDiskViewAsATab() throws Exception {
        // Set before the selection so that the disk view is built as a tab; it is put back to
        // FALSE rather than removed, so later tests see tabs without it.
        VxVmCommon.vup.put("showDiskViewInTab", Boolean.TRUE);
        try {
            Vector views = select(object("dg3"));
            // The disk view is the last content tab, so it is the last element select collected.
            VmDiskView view = (VmDiskView) views.lastElement();
            assertEquals(Arrays.asList(new String[] {"disk21", "disk22"}), ViewTestSupport.names(view, VmDisk.class));
            assertEquals(Arrays.asList(new String[] {"disk21-01", "disk21-02", "disk21-03", "disk21-04", "disk21-05", "disk21-06",
                                                   "disk21-07", "disk21-08", "disk21-09", "disk21-10"}),
                         ViewTestSupport.names(view, VmSubdisk.class));
        } finally {
            VxVmCommon.vup.put("showDiskViewInTab", Boolean.FALSE);
        }
    }

    @Test(timeout = 20000)
    public void columnSettingOfAGroupsContentsListsTheColumnsOfItsDisks() throws Exception {
        // Both objects are shown in order on the event thread; after dg1 is shown, tab 0 is read
        // as the group's contents table.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Console.showObject(object("vol1"));
                Console.showObject(object("dg1"));
            }
        });
        final JPopupMenu header = ((ISISTableView) tabs.getComponentAt(0)).getTableHeaderPopup();
        // invokeLater rather than invokeAndWait: if the dialog the item opens is modal, the click
        // would not return until that dialog closed, so the test thread polls for it instead.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((AbstractButton) header.getComponent(0)).doClick();
            }
        });
        Window dialog = null;
        // Polls every 50 ms with no bound of its own; the test timeout ends a run in which the
        // dialog never shows.
        while (dialog == null) {
            Thread.sleep(50);
            Window[] w = Window.getWindows();
            for (int i = 0; i < w.length; i++)
                if (w[i] instanceof VmColumnSettingDialog && w[i].isShowing())
                    dialog = w[i];
        }
        JTable columns = (JTable) find(dialog, JTable.class);
        Vector names = new Vector();
        // Column 1 holds the column names; column 0 holds the check box that
        // columnSettingIsKeptAndShown clears.
        for (int i = 0; i < columns.getRowCount(); i++)
            names.addElement(columns.getValueAt(i, 1));
        dialog.dispose();
        // The group's contents list offers disk columns such as the vendor, but not group columns
        // such as the version.
        assertTrue(names.toString(), names.contains(VxVmCommon.resource.getText("DISK_VENDOR_ID")));
        assertFalse(names.contains(VxVmCommon.resource.getText("DG_VERSION_ID")));
    }

    /** A volume ready for a snapshot has a Snapshots tab listing its snapshot plex. */
    @Test
    public void snapReadyVolumeShowsItsSnapshotPlex() throws Exception {
        select(object("vol_snapready"));
        int tab = tabs.indexOfTab(VxVmCommon.resource.getText("Tab_SNAPSHOTS"));
        // indexOfTab gives -1 when no tab has that title, so this fails if the snapshots tab is
        // missing.
        assertTrue(tab >= 0);
        ISISTableView snaps = (ISISTableView) ((ContentPanel) tabs.getComponentAt(tab)).getTableView();
        assertEquals(1, snaps.getRowCount());
        assertEquals(object("plex_snapdone"), snaps.getRowHeader().elementAt(0));
    }

    /** A layered volume's tabs: its subdisk is made of a volume and lies on no disk. */
    @Test
    public void layeredVolumeShowsItsSubdiskOnNoDisk() throws Exception {
        Vector tables = select(object("vol_layered"));
        // Positions count content tabs only: the first table must be empty, and the fourth must
        // list the layered subdisk.
        assertEquals(0, ((ISISTableView) tables.elementAt(0)).getRowCount());
        assertEquals(object("sd_layered"), ((ISISTableView) tables.elementAt(3)).getRowHeader().elementAt(0));
    }

    @Test
    public void columnSettingIsKeptAndShown() throws Exception {
        String key = VxVmCommon.resource.getText("VolumeColumns");
        String copies = VxVmCommon.resource.getText("VOL_#_COPIES_ID");
        try {
            // Built with no parent and never shown, so the test can edit its table and press OK
            // directly on this thread.
            VmColumnSettingDialog dialog = new VmColumnSettingDialog(null, new VmObject(object("vol1")));
            JTable columns = (JTable) find(dialog.getContentPane(), JTable.class);
            for (int i = 0; i < columns.getRowCount(); i++) {
                // Unchecks only the row named after the copies column; every other row keeps its
                // state.
                if (copies.equals(columns.getValueAt(i, 1)))
                    columns.setValueAt(Boolean.FALSE, i, 0);
            }
            ((AbstractButton) find(dialog.getContentPane(), AbstractButton.class)).doClick();

            // OK stores the setting as a string under the VolumeColumns key, holding an entry of
            // the column name followed by "=false" for the unchecked column.
            assertTrue(String.valueOf(VxVmCommon.vup.get(key)).indexOf(copies + "=false") >= 0);
            ISISTableView volumes = (ISISTableView) select(object("dg1")).elementAt(0);
            // The unchecked column is absent from the table shown, while other columns still read
            // as before.
            assertEquals(-1, volumes.getColumnIndex(copies));
            assertEquals("Striped", cell(volumes, "VOL_LAYOUT_ID", "vol2"));
        } finally {
            // Removed so that later tests get the default columns again.
            VxVmCommon.vup.remove(key);
        }
    }
}
