/*
 * Checks that VmObjectFactory maps each object in the shared sample database to its wrapper class
 * and refuses to build a disk from a volume. It also checks the answers to host-level queries
 * (free disks, uninitialised disks, imported groups) and volume-level ones (plexes, disks, running
 * tasks). Every test reads the same database from HostServer, so the expected ids and counts
 * depend on that sample's contents.
 */
package vrts.vxvm.util.objects2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.server.HostServer;
import vrts.util.exceptions.InvalidTypeException;

public class VmObjectFactoryTest {
    private final Database db = HostServer.getDatabase();

    private IData get(String id) {
        return db.getObject(new VxObjID(id));
    }

    @Test
    public void makesTheWrapperOfEachSampleType() {
        // Each pair is a sample id and the simple class name expected for its wrapper; host is
        // expected to get plain VmObject.
        String[][] cases = {{"dg1", "VmDiskGroup"}, {"disk1", "VmDisk"}, {"vol2", "VmVolume"},
            {"plex2", "VmPlex"}, {"sd3", "VmSubdisk"}, {"gap1", "VmGap"}, {"task1", "VmProgress"},
            {"misc", "VmMisc"}, {"ctlr1", "Controller"}, {"encl1", "Enclosure"}, {"path1", "Path"},
            {"cd1", "VmCdrom"}, {"node1", "VmClusterNode"}, {"stat", "VmStat"}, {"host", "VmObject"}};
        for (int i = 0; i < cases.length; i++) {
            VmObject o = VmObjectFactory.createVmObject(get(cases[i][0]));
            // The id is the assertion message, so a failure names the case that broke.
            assertEquals(cases[i][0], cases[i][1], o.getClass().getSimpleName());
        }
    }

    @Test(expected = InvalidTypeException.class)
    public void refusesAWrongType() throws InvalidTypeException {
        // vol1 is a volume, so the disk-specific factory method must throw InvalidTypeException.
        VmObjectFactory.createDisk(get("vol1"));
    }

    @Test
    public void findsFreeAndUninitialisedDisks() {
        // Only the first element of each list is checked, not its length.
        assertEquals("c1t3d0", VmObjectFactory.getFreeDisks(get("host")).elementAt(0).toString());
        assertEquals("c1t4d0", VmObjectFactory.getUninitializedDisks(get("host")).elementAt(0).toString());
        String imported = VmObjectFactory.getImportedDiskGroups(get("host")).toString();
        // The list must include datadg and leave out olddg.
        assertTrue(imported.contains("datadg") && !imported.contains("olddg"));
    }

    @Test
    public void volumeSplitsLogAndSnapshotFreeDataPlexes() throws InvalidTypeException {
        VmVolume vol = VmObjectFactory.createVolume(get("vol2"));
        assertEquals(1, vol.getLogPlexes().size());
        assertEquals(2, vol.getNonSnapPlexes().size());
        // vol2 spans three disks in the sample, and exactly one running task is found on it.
        assertEquals(3, vol.getDisksForVolume().size());
        assertTrue(VmObjectFactory.findRunningTasksOnObject(get("vol2")).size() == 1);
    }
}
