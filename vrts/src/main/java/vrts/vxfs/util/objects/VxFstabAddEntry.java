package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * *
 * Class extending VmOperation and used for adding an entry in fstab
 */
 
public class VxFstabAddEntry extends VmOperation 
{
		
	/**
	 * XError thrown if the field does not exist
	 * @param mount_point A String object containing the Mount point value
	 */		
    public void setMount_point(String mount_point)
        throws XError
    {
        // The key must match a field name the operation defines, or the call throws XError.
        setParameter("mount_point", mount_point);
    }
	
	/**
	 * XError thrown if the field does not exist
	 * @param block_device A String object containing the Block device name value
	 */		
	
    public void setBlock_device(String block_device)
        throws XError
    {
        setParameter("block_device", block_device);
    }
	
	/**
	 * XError thrown if the field does not exist
	 * @param raw_device A String object containing the Raw device name value
	 */			
	
    public void setRaw_device(String raw_device)
        throws XError
    {
        setParameter("raw_device", raw_device);
    }
				
	/**
	 * XError thrown if the field does not exist
	 * @param fstab_name A String object containing the Fstab name value
	 */		
	
    public void setFstab_Name(String fstab_name)
        throws XError
    {
        // fstab_name, fs_type, fsck_pass and mount_options use setSimpleStringParameter, while
        // mount_point and the device names use setParameter; keep each key on its current setter.
        setSimpleStringParameter("fstab_name", fstab_name);
    }
	
	/**
	 * XError thrown if the field does not exist
	 * @param fs_type A String object containing the File system type value
	 */	
	
    public void setFs_type(String fs_type)
        throws XError
    {
        setSimpleStringParameter("fs_type", fs_type);
    }
	
	/**
	 * XError thrown if the field does not exist
	 * @param fsck_pass A String object containing FSCK pass
	 */	
	
    public void setFsck_pass(String fsck_pass)
        throws XError
    {
        // fsck_pass is taken as a String, so nothing here checks that it holds a number.
        setSimpleStringParameter("fsck_pass", fsck_pass);
    }
	
	/**
	 * XError thrown if the field does not exist
	 * @param mount_options A String object containing the Mount options value
	 */	
				
    public void setMount_options(String mount_options)
        throws XError
    {
        setSimpleStringParameter("mount_options", mount_options);
    }
				
	/**
	 * XError thrown if the field does not exist
	 * @param mount_at_boot_or_not A boolean flag indicating Mount at boot or not
	 */	
	
    public void setMount_at_boot_or_not(boolean mount_at_boot_or_not)
        throws XError
    {
        setParameter("mount_at_boot_or_not", mount_at_boot_or_not);
    }
	
	/**
     * Constructor creates a VxFstabAddEntry object
	 * @param theObject a VmObject
     */		
    public VxFstabAddEntry(VmObject theObject)
    {
        // 501 picks the add operation within the fstab interface that is shared with the delete
        // (504) and modify (502) classes.
        super(0, 501);
        setObject(theObject);
        setInterface("{2b61aa34-1dd2-11b2-8a3b-080020fd68ec}");
    }
}
