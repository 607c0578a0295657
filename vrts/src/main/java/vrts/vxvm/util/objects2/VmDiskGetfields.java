package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/** Reads a disk's fields from the server. */
public class VmDiskGetfields extends VmOperation {

    public String getComment() throws XError {
        return getParameterString("comment");
    }

    public VmDiskGetfields(VmObject target) {
        super(0, 1005);
        setObject(target);
    }
}
