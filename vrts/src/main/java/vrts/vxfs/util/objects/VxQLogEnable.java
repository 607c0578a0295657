package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * *
 * Class extending VmOperation and used for enabling a QLOG
 */
public class VxQLogEnable extends VmOperation
{
	/**
	 * XError thrown if the field does not exist
	 * @param qlog_device_no An int containing the QLOG Device number value
	 */		
    public void setQlog_device_no(int qlog_device_no)
        throws XError
    {
        // qlog_device_no is an int, and no range check is made on it here.
        setParameter("qlog_device_no", qlog_device_no);
    }
	
	/**
	 * XError thrown if the field does not exist
	 * @param update_fstab The boolean flag update_fstab
	 */			
    public void setUpdate_fstab(boolean update_fstab)
        throws XError
    {
        setParameter("update_fstab", update_fstab);
    }
	
	/**
	 * XError thrown if the field does not exist
	 * @param update_cluster_resources The boolean flag update_cluster_resources
	 */			
    public void setUpdate_cluster_resources(boolean update_cluster_resources)
        throws XError
    {
        setParameter("update_cluster_resources", update_cluster_resources);
    }
	
	/**
	 * Constructor creates a VxQLogEnable object
	 * @param theObject a VmObject
     */		
    public VxQLogEnable(VmObject theObject)
    {
        // 505 picks enable under the QLOG interface. VxFileSystemUnmount also uses 505 under
        // another interface, so keep the number and the interface string together.
        super(0, 505);
        setObject(theObject);
        setInterface("{103f7ee4-1dd2-11b2-a4dd-080020b057b0}");
    }
}
