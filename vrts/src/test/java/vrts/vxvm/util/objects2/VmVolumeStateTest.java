/*
 * Builds a private database from inline text holding five volume objects and checks how VmVolume
 * reads their state value and their snapshot link. Each record line names an object and its type
 * list, followed by indented properties. t_snap adds t_started after its types, and the tests
 * expect that to make it a snapshot of t_started.
 */
package vrts.vxvm.util.objects2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.server.HostServer;
import vrts.util.exceptions.InvalidTypeException;

public class VmVolumeStateTest {
    /**
     * The type list every test volume carries; the leading space separates it from the object id.
     */
    private static final String VOLUME = " vrts_vxvm_volume,vrts_vxvm_base_volume,vrts_vxvm";
    /**
     * The database comes from HostServer.load on this text, not from the shared sample that
     * getDatabase returns in the other tests.
     */
    private final Database db = HostServer.load(new ByteArrayInputStream((
        "object t_started" + VOLUME + "\n  Name UnicodeString orig\n  vxvmstate Int32 2\n"
        + "object t_stopped" + VOLUME + "\n  vxvmstate Int32 0\n"
        + "object t_missing" + VOLUME + "\n  vxvmstate Int32 6\n"
        + "object t_offline" + VOLUME + "\n  vxvmstate Int32 8\n"
        + "object t_snap" + VOLUME + " t_started\n  vxvmstate Int32 2\n").getBytes()));

    private VmVolume volume(String id) throws InvalidTypeException {
        // The VmVolume constructor is called directly rather than through the factory, and it
        // declares InvalidTypeException.
        return new VmVolume(db.getObject(new VxObjID(id)));
    }

    @Test
    public void statusFollowsTheStateBits() throws InvalidTypeException {
        assertEquals("Started", volume("t_started").getVolumeStatus());
        assertEquals("Stopped", volume("t_stopped").getVolumeStatus());
        assertEquals("Missing", volume("t_missing").getVolumeStatus());
        assertEquals("Offline", volume("t_offline").getVolumeStatus());
        // State 6 reads as Missing yet still counts as started, while state 8 reads as Offline and
        // does not.
        assertTrue(volume("t_missing").isStarted());
        assertFalse(volume("t_offline").isStarted());
    }

    @Test
    public void aVolumeChildIsASnapshot() throws InvalidTypeException {
        // t_started has one snapshot, t_snap, while it is not a snapshot itself.
        assertEquals(1, volume("t_started").getSnapShots().size());
        assertTrue(volume("t_snap").isSnap());
        // The parent is reported by its Name property, orig, not by its id t_started.
        assertEquals("orig", volume("t_snap").getSnapParent());
        assertFalse(volume("t_started").isSnap());
    }
}
