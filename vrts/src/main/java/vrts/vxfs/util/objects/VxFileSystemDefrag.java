/*
 * Holds the defragment request for the given object; the two flags are set separately, so either
 * one or both can be chosen.
 */
package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/** Defragments a file system's directories and/or extents. */
public class VxFileSystemDefrag extends VmOperation
{
    public VxFileSystemDefrag(VmObject mobject)
    {
        super(0, 503);
        setObject(mobject);
        setInterface("{93b228b0-2b64-11d3-b74b-00105a24bfbf}");
    }

    public void setDefrag_the_dirs(boolean flag) throws XError
    {
        setParameter("defrag_the_dirs", flag);
    }

    public void setDefrag_the_extents(boolean flag) throws XError
    {
        setParameter("defrag_the_extents", flag);
    }
}
