/*
 * Builds a file system resize request against one object, storing type, mount point, raw device,
 * size and trigger flag as named parameters before the operation is run.
 */
package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

public class VxFileSystemResize extends VmOperation
{
    public VxFileSystemResize(VmObject mobject) 
	{
        // Uses codes 0 and 507 with the same interface identifier as the mount request.
        super(0, 507);
        setObject(mobject);
        setInterface("{93b228b0-2b64-11d3-b74b-00105a24bfbf}");
    }

    public void setType(String s) throws XError 
	{
        setSimpleStringParameter("fs_type", s);
    }
    
	public void setMount_point(String s) throws XError
	{
        setParameter("mount_point", s);
    }

    public void setRaw_device(String s) throws XError 
	{
        setParameter("raw_device", s);
    }

    public void setSize(long l) throws XError 
	{
        setParameter("size", l);
    }

    public void setRaise_resize_trigger(boolean flag) throws XError 
	{
        setParameter("raise_resize_trigger", flag);
    }
}
