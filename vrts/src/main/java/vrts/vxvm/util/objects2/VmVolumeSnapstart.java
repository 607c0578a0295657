/*
 * Builds a fixed-code operation aimed at one target object, to which callers add placement
 * parameters: the disk list is stored as given, while allocation, stripe and mirror choices are
 * each first turned into a string by VxVmLibCommon. Each setter can throw XError.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.VxVmLibCommon;

/** Starts a snapshot mirror of a volume, on the given disks or storage. */
public class VmVolumeSnapstart extends VmOperation {

    public void setDisks(Vector v) throws XError {
        setParameter("disks", v);
    }

    public void setAssignedStorage(Vector assignedDisks, Vector a) throws XError {
        setSimpleStringParameter("alloc_priority", VxVmLibCommon.createAllocString(assignedDisks, a));
    }

    public void setStripeAcross(int how) throws XError {
        setSimpleStringParameter("stripe_priority", VxVmLibCommon.getStripeCommand(how));
    }

    public void setMirrorAcross(int how) throws XError {
        setSimpleStringParameter("mirror_priority", VxVmLibCommon.getMirrorCommand(how));
    }

    public VmVolumeSnapstart(VmObject target) {
        super(0, 3007);
        setObject(target);
    }
}
