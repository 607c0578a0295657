/*
 * Builds a snapshot request against one object. It stores the device as an object, the snapshot
 * size, the mount point and whether to create it, and for cluster snapshots a node name and
 * service group.
 */
package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

public class VxFileSystemSnapshot extends VmOperation
{
    public VxFileSystemSnapshot(VmObject mobject) 
	{
        super(0, 501);
        setObject(mobject);
        setInterface("{39f9ddaa-1dd2-11b2-8a3b-080020fd68ec}");
    }

    public void seDevice_objid(VmObject mobject) throws XError 
	{
        // The device is passed as a VmObject parameter, not as an id string.
        setParameter("device_objid", mobject);
    }

    public void setSnap_size(long l) throws XError 
	{
        setParameter("snap_size", l);
    }

    public void setMount_point(String s) throws XError 
	{
        setParameter("mount_point", s);
    }

    public void setCreate_mount_point(boolean flag) throws XError 
	{
        setParameter("create_mount_point", flag);
    }
	
	/*	parameters to create CFS snapshot */
	public void setNode_name(String s) throws XError 
	{
		setParameter("node_name", s);
    }

    public void setService_group(String s) throws XError 
	{
		setParameter("service_group", s);
    }

}
