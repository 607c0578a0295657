package vrts.vxfs.util.objects;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * *
 * Class extending VmOperation and used for creating file system unmount opearations
 */
public class VxFileSystemUnmount extends VmOperation 
{
	/**
	 * XError thrown if the field does not exist
	 * @param mount_point A String object containing the Mount point value
	 */
    public void setMount_point(String mount_point)
        throws XError
    {
        // Each key must match a field name the operation defines. A misspelled key shows up only
        // as an XError when the setter runs.
        setParameter("mount_point", mount_point);
    }
	
	/**
	 * XError thrown if the field does not exist
	 * @param update_fstab A boolean object, flag indicating whether to update fstab
	 */
	
    public void setUpdate_fstab(boolean update_fstab)
        throws XError
    {
        setParameter("update_fstab", update_fstab);
    }
	
	/**
	 * XError thrown if the field does not exist
	 * @param block_device A String object containing the device name value
	 */
	
    public void setBlock_device(String block_device)
        throws XError
    {
        setParameter("block_device", block_device);
    }
	
	/**
	 * XError thrown if the field does not exist
	 * @param fstab_name A String object containing the FsTab Name value
	 */
    public void setFstab_Name(String fstab_name)
        throws XError
    {
        // fstab_name and specific_umount_options go through setSimpleStringParameter, while the
        // other fields use setParameter; keep each key on its current setter.
        setSimpleStringParameter("fstab_name", fstab_name);
    }
	
	/**
	 * XError thrown if the field does not exist
	 * @param raise_unmount_trigger A boolean object, flag indicating whether to raise unmount trigger
	 */
	
    public void setRaise_unmount_trigger(boolean raise_unmount_trigger)
        throws XError
    {
        setParameter("raise_unmount_trigger", raise_unmount_trigger);
    }
	
	/**
	 * XError thrown if the field does not exist
	 * @param specific_umount_options A String object containing the Specific umount options value
	 */
	
    public void setSpecific_umount_options(String specific_umount_options)
        throws XError
    {
        setSimpleStringParameter("specific_umount_options", specific_umount_options);
    }
	
	/**
	 * XError thrown if the field does not exist
	 * @param force_unmount A boolean object, flag indicating whether to force unmount
	 */
	
    public void setForce_unmount(boolean force_unmount)
        throws XError
    {
        setParameter("force_unmount", force_unmount);
    }
	
	/**
	 * XError thrown if the field does not exist
	 * @param node_names A Vector object containing the node names values
	 */
	
    public void setNode_names(Vector node_names)
        throws XError
    {
        // The Vector is untyped, so nothing here checks that its elements are node name Strings.
        setParameter("node_names", node_names);
    }
	
	/**
	 * XError thrown if the field does not exist
	 * @param cluster_unmount_or_not A boolean object, flag indicating whether to perform Cluster Unmount
	 */
	
    public void setCluster_unmount_or_not(boolean cluster_unmount_or_not)
        throws XError
    {
        setParameter("cluster_unmount_or_not", cluster_unmount_or_not);
    }
	
	/**
     * Constructor creates a VxFileSystemUnmount object
	 * @param theObject a VmObject
     */
	
    public VxFileSystemUnmount(VmObject theObject)
    {
        // The number 505 is also used by VxQLogEnable under another interface, so it picks this
        // unmount operation only together with the interface string set below.
        super(0, 505);
        setObject(theObject);
        setInterface("{93b228b0-2b64-11d3-b74b-00105a24bfbf}");
    }
}
