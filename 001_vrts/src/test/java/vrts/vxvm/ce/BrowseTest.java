package vrts.vxvm.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import javax.swing.AbstractButton;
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
import vrts.vxvm.ce.gui.views.ContentPanel;
import vrts.vxvm.util.objects2.VmObject;

/** Browsing the sample host as the console does: the extension's tabs for a selected object. */
public class BrowseTest {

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
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Console.showObject(obj);
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    tabs.setSelectedIndex(i);
                    if (tabs.getComponentAt(i) instanceof ContentPanel)
                        tables.addElement(((ContentPanel) tabs.getComponentAt(i)).getTableView());
                }
            }
        });
        return tables;
    }

    private static Object cell(ISISTableView table, String key, String row) {
        int i = table.getColumnIndex(VxVmCommon.resource.getText(key));
        assertTrue(key, i >= 0);
        return ((ObTableColumn) table.getTableColumn(i)).getValue(object(row));
    }

    private static Component find(Container c, Class type) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component k = c.getComponent(i);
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
        assertEquals(2, tables.size());
        ISISTableView volumes = (ISISTableView) tables.elementAt(0);
        ISISTableView disks = (ISISTableView) tables.elementAt(1);
        assertEquals(3, volumes.getRowCount());
        assertEquals("Striped", cell(volumes, "VOL_LAYOUT_ID", "vol2"));
        assertEquals("512.000 MB", cell(volumes, "VOL_SIZE_ID", "vol1"));
        assertEquals(3, disks.getRowCount());
        assertEquals("Imported", cell(disks, "DISK_STATUS_ID", "disk1"));
    }

    /** A volume ready for a snapshot has a Snapshots tab listing its snapshot plex. */
    @Test
    public void snapReadyVolumeShowsItsSnapshotPlex() throws Exception {
        select(object("vol_snapready"));
        int tab = tabs.indexOfTab(VxVmCommon.resource.getText("Tab_SNAPSHOTS"));
        assertTrue(tab >= 0);
        ISISTableView snaps = (ISISTableView) ((ContentPanel) tabs.getComponentAt(tab)).getTableView();
        assertEquals(1, snaps.getRowCount());
        assertEquals(object("plex_snapdone"), snaps.getRowHeader().elementAt(0));
    }

    /** A layered volume's tabs: its subdisk is made of a volume and lies on no disk. */
    @Test
    public void layeredVolumeShowsItsSubdiskOnNoDisk() throws Exception {
        Vector tables = select(object("vol_layered"));
        assertEquals(0, ((ISISTableView) tables.elementAt(0)).getRowCount());
        assertEquals(object("sd_layered"), ((ISISTableView) tables.elementAt(3)).getRowHeader().elementAt(0));
    }

    @Test
    public void columnSettingIsKeptAndShown() throws Exception {
        String key = VxVmCommon.resource.getText("VolumeColumns");
        String copies = VxVmCommon.resource.getText("VOL_#_COPIES_ID");
        try {
            VmColumnSettingDialog dialog = new VmColumnSettingDialog(null, new VmObject(object("vol1")));
            JTable columns = (JTable) find(dialog.getContentPane(), JTable.class);
            for (int i = 0; i < columns.getRowCount(); i++) {
                if (copies.equals(columns.getValueAt(i, 1)))
                    columns.setValueAt(Boolean.FALSE, i, 0);
            }
            ((AbstractButton) find(dialog.getContentPane(), AbstractButton.class)).doClick();

            assertTrue(String.valueOf(VxVmCommon.vup.get(key)).indexOf(copies + "=false") >= 0);
            ISISTableView volumes = (ISISTableView) select(object("dg1")).elementAt(0);
            assertEquals(-1, volumes.getColumnIndex(copies));
            assertEquals("Striped", cell(volumes, "VOL_LAYOUT_ID", "vol2"));
        } finally {
            VxVmCommon.vup.remove(key);
        }
    }
}
