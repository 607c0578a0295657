/*
 * Checks that a VISISObject takes its name, id and type from the IData it wraps, that two wrappers
 * of the same data are equal with equal hash codes, and that wrappers of different disks are not.
 * Data objects are looked up by name in the host server's database.
 */
package vrts.util.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.server.HostServer;

public class VISISObjectTest {

    /**
     * Scans every object of the type and compares names through VISISObject, returning the first
     * match.
     */
    private static IData named(String type, String name) throws Exception {
        Database db = HostServer.getDatabase();
        Vector v = db.getObjects(type);
        for (int i = 0; i < v.size(); i++) {
            IData d = (IData) v.elementAt(i);
            if (new VISISObject(d).getName().equals(name)) {
                return d;
            }
        }
        // Failing with the type and name makes missing data plain, rather than a later null error.
        throw new AssertionError("no " + type + " named " + name);
    }

    @Test
    public void nameIdAndEqualityComeFromTheData() throws Exception {
        IData disk = named("vrts_vxvm_disk", "disk01");
        VISISObject a = new VISISObject(disk);
        VISISObject b = new VISISObject(disk);
        assertEquals("disk01", a.getName());
        assertEquals(disk.getId(), a.getId());
        assertEquals("vrts_vxvm_disk", a.getISISType());
        assertTrue(a.equals(b));
        assertEquals(a.hashCode(), b.hashCode());
        assertFalse(a.equals(new VISISObject(named("vrts_vxvm_disk", "disk02"))));
    }
}
