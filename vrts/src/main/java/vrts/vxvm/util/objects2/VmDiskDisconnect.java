/*
 * Builds the server operation that disconnects a target disk, with optional override and verify
 * flags sent as named parameters.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/** Disconnects a disk. */
public class VmDiskDisconnect extends VmOperation {

    public void setOverride(boolean override) throws XError {
        setParameter("override", override);
    }

    public void setVerify(boolean verify) throws XError {
        setParameter("verify", verify);
        // Showing errors is set to the inverse of verify, so each call replaces any earlier
        // setShowErrors choice.
        setShowErrors(!verify);
    }

    public VmDiskDisconnect(VmObject target) {
        super(0, 1007);
        setObject(target);
    }
}
