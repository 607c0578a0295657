/*
 * Checks the static helpers of VxVmLibCommon against objects wrapped from the shared sample
 * database. It covers the allocation string built from included and excluded objects, layout
 * keywords looked up by code, and removal of the root disk by its name.
 */
package vrts.vxvm.util;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.server.HostServer;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VxVmLibCommonTest {
    private Object of(String id) {
        return VmObjectFactory.createVmObject(HostServer.getDatabase().getObject(new VxObjID(id)));
    }

    @Test
    public void allocationStringListsEnclosuresControllersThenDisks() {
        Vector in = new Vector();
        in.addElement(of("disk1"));
        in.addElement(of("encl1"));
        Vector out = new Vector();
        out.addElement(of("ctlr2"));
        out.addElement(of("disk3"));
        // disk1 is added before encl1, yet the enclosure comes first, and excluded objects get a
        // leading '!'. Disks appear by their names (disk01, disk03), not their ids.
        assertEquals("enclr:Disk,!ctrl:c2,disk01,!disk03", VxVmLibCommon.createAllocString(in, out));
        // Two empty vectors give an empty string rather than an error.
        assertEquals("", VxVmLibCommon.createAllocString(new Vector(), new Vector()));
    }

    @Test
    public void layoutCommandsByCode() {
        assertEquals("ctrl", VxVmLibCommon.getMirrorCommand(201));
        assertEquals("enclr", VxVmLibCommon.getStripeCommand(104));
        // A code that has no stripe keyword gives an empty string.
        assertEquals("", VxVmLibCommon.getStripeCommand(201));
    }

    @Test
    public void rootDiskIsRemovedByName() {
        Vector disks = new Vector();
        disks.addElement(of("disk1"));
        disks.addElement(of("disk2"));
        // disk1 is named disk01, so removing that name leaves one of the two disks.
        assertEquals(1, VxVmLibCommon.removeRootDisk(disks, "disk01").size());
    }
}
