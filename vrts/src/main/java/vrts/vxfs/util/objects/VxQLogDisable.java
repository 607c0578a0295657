package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * *
 * Class extending VmOperation and used for disabling a QLOG
 */
public class VxQLogDisable extends VmOperation 
{
	/**
	 * XError thrown if the field does not exist
	 * @param update_fstab A boolean object, flag indicating whether to update fstab
	 */	
	
    public void setUpdate_fstab(boolean update_fstab)
        throws XError
    {
        // Unlike VxQLogEnable, this class has no qlog_device_no setter; only the two update flags
        // can be set.
        setParameter("update_fstab", update_fstab);
    }

	
	/**
	 * XError thrown if the field does not exist
	 * @param update_cluster_resources A boolean object, flag indicating whether to update cluster resources
	 */	
    public void setUpdate_cluster_resources(boolean update_cluster_resources)
        throws XError
    {
        setParameter("update_cluster_resources", update_cluster_resources);
    }

	
	/**
	 * Constructor creates a VxQLogDisable object
	 * @param theObject a VmObject
     */
    public VxQLogDisable(VmObject theObject)
    {
        // 506 picks disable under the QLOG interface.
        super(0, 506);
        setObject(theObject);
        setInterface("{103f7ee4-1dd2-11b2-a4dd-080020b057b0}");
    }
}
