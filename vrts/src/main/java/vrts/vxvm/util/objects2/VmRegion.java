package vrts.vxvm.util.objects2;

import vrts.ob.ci.lang.dom.VxObjID;

/**
 * A stretch of a disk: a subdisk or a gap.
 */
public interface VmRegion {
    public VxObjID getId();

    public long getOffset();

    public long getSize();
}
