package vrts.vxfs.util.objects;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/** Asks the file system group for the file system types the host supports (output "fs_types", their ids). */
public class VxFileSystemGetFsTypes extends VmOperation
{
    public VxFileSystemGetFsTypes(VmObject mobject)
    {
        super(0, 508);
        setObject(mobject);
        setInterface("{93b228b0-2b64-11d3-b74b-00105a24bfbf}");
    }

    public Vector getFs_types() throws XError
    {
        return getParameterVector("fs_types");
    }
}
