package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/** Turns a disk's SMART check on or off. */
public class VmDiskSetSmartCheck extends VmOperation {

    public void setSmartCheck(boolean b) throws XError {
        setParameter("smart check", b);
    }

    public VmDiskSetSmartCheck(VmObject target) {
        super(0, 1019);
        setObject(target);
    }
}
