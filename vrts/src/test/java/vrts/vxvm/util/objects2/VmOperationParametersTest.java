/*
 * Runs operation objects against the sample server and inspects the dispatch each one records, to
 * check how setter values become parameters. The cases are a string, an Int32, a list of object
 * ids, a redirected target, a setting stored and then read back, and a refused request. Every
 * check reads the last entry of HostServer.dispatched straight after doOperation, so it relies on
 * that operation being the latest dispatch.
 */
package vrts.vxvm.util.objects2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.junit.Test;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.server.HostServer;
import vrts.ob.ci.utils.XError;

public class VmOperationParametersTest {

    private VmObject get(String id) {
        return VmObjectFactory.createVmObject(HostServer.getDatabase().getObject(new VxObjID(id)));
    }

    /**
     * lastElement throws NoSuchElementException if nothing has been dispatched yet.
     */
    private HostServer.Dispatch last() {
        return (HostServer.Dispatch) HostServer.dispatched.lastElement();
    }

    @Test
    public void sendsAStringANumberAndAListOfObjects() throws XError {
        EnclosureRename rename = new EnclosureRename(get("encl1"));
        rename.setNewname("encl_a");
        rename.doOperation();
        // The plain name goes out wrapped as a UnicodeString, so the test compares it against a
        // wrapped value.
        assertEquals(new UnicodeString("encl_a"), last().get("newname"));
        assertEquals(9001, last().code);

        VmStatConfigServer config = new VmStatConfigServer(get("stat"));
        config.setCollectionRate(30);
        config.doOperation();
        // The int rate is sent wrapped as an Int32.
        assertEquals(new Int32(30), last().get("collection_rate"));

        Vector targets = new Vector();
        targets.addElement(get("disk2"));
        targets.addElement(get("disk3"));
        VmDiskEvacuate evacuate = new VmDiskEvacuate(get("disk1"));
        evacuate.setTargets(targets);
        evacuate.doOperation();
        // The wrapped disks go out as their VxObjIDs, in the order they were added to targets,
        // while the dispatch itself is aimed at the evacuated disk, named disk01.
        Vector ids = (Vector) last().get("targets");
        assertEquals(new VxObjID("disk2"), ids.elementAt(0));
        assertEquals(new VxObjID("disk3"), ids.elementAt(1));
        assertEquals("disk01", last().target.toString());
    }

    @Test
    public void goesThroughTheDispatchObjectWithTheTargetAsSource() throws XError {
        VmVolumeStop stop = new VmVolumeStop(get("vol1"));
        // With a dispatch object set, the request goes to that object (the host), and the
        // operation's own object travels as the Gcssrcid parameter.
        stop.setDispatchObject(get("host").getIData());
        stop.doOperation();
        assertEquals(new VxObjID("host"), last().target.getId());
        assertEquals(new VxObjID("vol1"), last().get("Gcssrcid"));
    }

    @Test
    public void smartSettingsAreStoredAndReadBack() throws XError {
        VmDiskSetSmartMonitoring set = new VmDiskSetSmartMonitoring(get("disk2"));
        set.setEnable(true);
        set.setRate(45);
        set.doOperation();
        // A separate get operation reads the rate back, which shows that the set changed state
        // held by the server and did not only shape the outgoing request.
        OperationResponse r = new VmDiskGetSmartMonitoring(get("disk2")).doOperation();
        assertEquals(new Int32(45), r.getPropertySet().getProperty("smart monitor rate").getValue());
    }

    @Test
    public void licenceUpgradeAlwaysFails() {
        VmSystemLicenseUpgrade upgrade = new VmSystemLicenseUpgrade(get("host"));
        // With error display off, the refusal surfaces only as the thrown XError, whose first
        // error parameter is the response with a non-zero result.
        upgrade.setShowErrors(false);
        try {
            upgrade.setNewLicense("ANY-KEY");
            upgrade.doOperation();
            // Reached only if doOperation returns normally.
            fail("a licence key was accepted");
        } catch (XError e) {
            assertNotEquals(0, ((OperationResponse) e.getErrorParameters().elementAt(0)).getResult());
        }
    }
}
