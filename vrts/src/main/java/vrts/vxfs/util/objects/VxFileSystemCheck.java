package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/** Checks (fsck) the file system on a volume or partition. */
public class VxFileSystemCheck extends VmOperation
{
    public VxFileSystemCheck(VmObject mobject)
    {
        super(0, 502);
        setObject(mobject);
        setInterface("{93b228b0-2b64-11d3-b74b-00105a24bfbf}");
    }

    public void setType(String s) throws XError
    {
        setSimpleStringParameter("fs_type", s);
    }
}
