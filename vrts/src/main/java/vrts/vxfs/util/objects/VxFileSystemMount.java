/*
 * Builds a file system mount request against one object. The constructor fixes the operation
 * codes, the target object and the interface identifier, and each setter records one named
 * parameter in the inherited parameter set. Nothing is sent from this class, so every value the
 * request needs has to be set on the instance before the operation is run. String values go
 * through one of two setter calls depending on the parameter. Boolean flags and the node-name
 * vector are passed as they are.
 */
package vrts.vxfs.util.objects;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

public class VxFileSystemMount extends VmOperation
{
    /**
     * Codes 0 and 504 are passed unchanged to the base operation. VxFileSystemShowPrimary passes
     * the same pair but with a different interface identifier.
     */
    public VxFileSystemMount(VmObject mobject) {
        super(0, 504);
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

    public void setUpdate_fstab(boolean flag) throws XError 
	{
        setParameter("update_fstab", flag);
    }

    public void setBlock_device(String s) throws XError 
	{
        setParameter("block_device", s);
    }

    public void setRaw_device(String s) throws XError 
	{
        setParameter("raw_device", s);
    }

    public void setFstab_Name(String s) throws XError 
	{
        setSimpleStringParameter("fstab_name", s);
    }

    public void setRaise_mount_trigger(boolean flag) throws XError 
	{
        setParameter("raise_mount_trigger", flag);
    }

    public void setSpecific_mount_options(String s) throws XError 
	{
        setSimpleStringParameter("specific_mount_options", s);
    }

    public void setDir_permissions(String s) throws XError 
	{
        setSimpleStringParameter("dir_permissions", s);
    }

    public void setRead_only(boolean flag) throws XError 
	{
        setParameter("read_only", flag);
    }

    public void setCreate_mount_point(boolean flag) throws XError 
	{
        setParameter("create_mount_point", flag);
    }

    public void setOverlay_mount_or_not(boolean flag) throws XError 
	{
        setParameter("overlay_mount_or_not", flag);
    }

    public void setMount_at_boot_or_not(boolean flag) throws XError 
	{
        setParameter("mount_at_boot_or_not", flag);
    }

    public void setFsck_pass(String s) throws XError 
	{
        setSimpleStringParameter("fsck_pass", s);
    }

    public void setLog_device(String s) throws XError 
	{
        setParameter("log_device", s);
    }
	
	// cluster mount
	public void setNode_names(Vector vector) throws XError 
	{
		// The whole vector is handed over as one parameter value, not one entry per node.
		setParameter("node_names", vector);
	}
	public void setCluster_mount_or_not(boolean flag) throws XError 
	{
		setParameter("cluster_mount_or_not", flag);
	}

	public void setService_group(String s) throws XError 
	{
		setParameter("service_group", s);
	}
}
