package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/** Turns a disk's SMART monitoring on or off at a rate. */
public class VmDiskSetSmartMonitoring extends VmOperation {

    public void setEnable(boolean b) throws XError {
        setParameter("enable smart monitor", b);
    }

    public void setRate(int rate) throws XError {
        setParameter("smart monitor rate", rate);
    }

    public VmDiskSetSmartMonitoring(VmObject target) {
        super(0, 1017);
        setObject(target);
    }
}
