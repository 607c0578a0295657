package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * *
 * Class extending VmOperation and used for deleting an entry from fstab
 */
 
public class VxFstabDeleteEntry extends VmOperation
{
	/**
	 * XError thrown if the field does not exist
	 * @param mount_point A String object containing the Mount point value
	 */	
    public void setMount_point(String mount_point)
        throws XError
    {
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
	 * @param fstab_name A String object containing the Fstab name value
	 */	
	
    public void setFstab_Name(String fstab_name)
        throws XError
    {
        // fstab_name and fs_type use setSimpleStringParameter, while mount_point and block_device
        // use setParameter; keep that split when editing.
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
     * Constructor creates a VxFstabDeleteEntry object
	 * @param theObject a VmObject
     */	
	
    public VxFstabDeleteEntry(VmObject theObject)
    {
        // 504 picks the delete operation within the fstab interface that is shared with the add
        // (501) and modify (502) classes.
        super(0, 504);
        setObject(theObject);
        setInterface("{2b61aa34-1dd2-11b2-8a3b-080020fd68ec}");
    }
}
