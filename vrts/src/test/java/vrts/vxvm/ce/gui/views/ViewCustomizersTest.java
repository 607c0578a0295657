/*
 * Fills a table view of sample server objects through a view customizer and reads single cells by
 * localized column header. Table puts the server objects for the given ids in as rows. customize()
 * lets any ICustomize fill the columns for a parent object, and vxvmTable() uses the VxVM
 * customizer with vmUpdate set to 1. cell() finds a column by the localized text of a resource key
 * and asks that column for a row's value. Expected cells are sample data, apart from the subdisk
 * test, which takes its value from the plex object.
 */
package vrts.vxvm.ce.gui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.server.HostServer;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableView;
import vrts.sysdisk.ce.SysDiskCommon;
import vrts.sysdisk.ce.SysDiskViewCustomizer;
import vrts.util.resource.VLocalizedResource;
import vrts.vxfs.ce.FSCommon;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmViewCustomizer;
import vrts.vxvm.util.objects2.VmObjectFactory;

/** Each family of view customizers gives the table of sample objects its columns and values. */
public class ViewCustomizersTest {

    /**
     * A minimal table view whose rows are set once, in the order of the ids, before any customizer
     * adds columns.
     */
    private static class Table extends ObTableView {
        Table(String[] ids) {
            Vector rows = new Vector();
            for (int i = 0; i < ids.length; i++)
                rows.addElement(object(ids[i]));
            setRows(rows);
        }
    }

    /**
     * Runs once before any test; the three init calls must come before any resource text is read
     * for headers or keys.
     */
    @BeforeClass
    public static void init() {
        VxVmCommon.init();
        FSCommon.init();
        SysDiskCommon.init();
    }

    private static IData object(String id) {
        // Looks the id up in the host server's database each time, so a row always reflects the
        // server's current object.
        return HostServer.getDatabase().getObject(new VxObjID(id));
    }

    private static Table vxvmTable(String parent, String[] rows) {
        VxVmViewCustomizer customizer = new VxVmViewCustomizer();
        // The field is set on this customizer before update runs, so it applies to this one table
        // only.
        customizer.vmUpdate = 1;
        return customize(customizer, parent, rows);
    }

    private static Table customize(ICustomize customizer, String parent, String[] rows) {
        Table table = new Table(rows);
        // The parent object is what update receives, and the customizer adds the columns for that
        // parent to the table.
        customizer.update(object(parent), table);
        return table;
    }

    private static Object cell(Table table, VLocalizedResource resource, String key, String row) {
        // Headers are matched by their localized text, so the key is turned into text with the
        // same resource the customizer used.
        int i = table.getColumnIndex(resource.getText(key));
        // getColumnIndex gives -1 when no header matches, and the message names the key that has
        // no column.
        assertTrue(key, i >= 0);
        // The column computes the value from the row object, so the object is fetched again by id
        // rather than read from the rows.
        return ((ObTableColumn) table.getTableColumn(i)).getValue(object(row));
    }

    @Test
    public void diskGroupTable() {
        Table t = vxvmTable("dggroup", new String[] {"dg1", "dg2"});
        assertEquals("datadg", cell(t, VxVmCommon.resource, "DG_NAME_ID", "dg1"));
        assertEquals("olddg", cell(t, VxVmCommon.resource, "DG_NAME_ID", "dg2"));
    }

    @Test
    public void diskTable() {
        Table t = vxvmTable("dg1", new String[] {"disk1", "disk2"});
        assertEquals("disk01", cell(t, VxVmCommon.resource, "DISK_VMNAME_ID", "disk1"));
        assertEquals("datadg", cell(t, VxVmCommon.resource, "DISK_GROUP_NAME_ID", "disk1"));
    }

    @Test
    public void volumeTable() {
        Table t = vxvmTable("dg1", new String[] {"vol1", "vol2"});
        assertEquals("vol01", cell(t, VxVmCommon.resource, "VOL_NAME_ID", "vol1"));
        assertEquals("datadg", cell(t, VxVmCommon.resource, "VOL_GROUP_NAME_ID", "vol1"));
    }

    @Test
    public void subdiskTable() {
        Table t = vxvmTable("plex2", new String[] {"sd2", "sd3"});
        // The expected plex name comes from plex2's own object through the factory, so the check
        // does not depend on how that name is spelled.
        assertEquals(VmObjectFactory.createVmObject(object("plex2")).getName(), cell(t, VxVmCommon.resource, "SD_PLEX_NAME_ID", "sd2"));
    }

    /** Stored cluster node columns: the shown one is in the table, the hidden one is not. */
    @Test
    public void clusterNodeTableTakesTheStoredColumns() {
        String key = VxVmCommon.resource.getText("ClusterNodeColumns");
        // The stored value lists headers with a shown flag, name=true and status=false, under the
        // ClusterNodeColumns key.
        VxVmCommon.vup.put(key, VxVmCommon.resource.getText("CLUSTER_NODE_NAME_ID") + "=true,"
                           + VxVmCommon.resource.getText("CLUSTER_NODE_STATUS_ID") + "=false");
        try {
            Table t = vxvmTable("node1", new String[] {"node1", "node2"});
            assertEquals("node1", cell(t, VxVmCommon.resource, "CLUSTER_NODE_NAME_ID", "node1"));
            // The hidden status column is left out of the table entirely, not just hidden, so its
            // index is -1.
            assertEquals(-1, t.getColumnIndex(VxVmCommon.resource.getText("CLUSTER_NODE_STATUS_ID")));
        } finally {
            // The key is removed even when an assertion fails, so later tables get the default
            // cluster node columns.
            VxVmCommon.vup.remove(key);
        }
    }

    @Test
    public void cdromTable() {
        Table t = vxvmTable("cdgroup", new String[] {"cd1"});
        assertEquals("c0t6d0", cell(t, VxVmCommon.resource, "DISK_DEVICE_ID", "cd1"));
    }

    @Test
    public void partitionTable() {
        Table t = customize(new SysDiskViewCustomizer(), "rawgroup", new String[] {"part_s0", "part_s1"});
        // The size arrives as the string "8388608", not as a number.
        assertEquals("8388608", cell(t, SysDiskCommon.resource, "PART_SIZE_ID", "part_s0"));
        // file system columns only for a mounted file system
        assertEquals("/", cell(t, SysDiskCommon.resource, "PART_FS_MOUNT_POINT_ID", "part_s0"));
        // part_s1 has no mounted file system, so its mount point cell holds "-".
        assertEquals("-", cell(t, SysDiskCommon.resource, "PART_FS_MOUNT_POINT_ID", "part_s1"));
    }

}
