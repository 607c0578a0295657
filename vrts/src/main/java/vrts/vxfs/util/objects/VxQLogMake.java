package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * *
 * Class extending VmOperation and used for Creating a QLOG
 */
public class VxQLogMake extends VmOperation 
{
	/**
	 * XError thrown if the field does not exist
	 * @param qlog_device_no An int containing the QLOG Device number value
	 */			
	
    public void setQlog_device_no(int qlog_device_no)
        throws XError
    {
        setParameter("qlog_device_no", qlog_device_no);
    }
	
	/**
	 * XError thrown if the field does not exist
	 * @param qlog_noattach The boolean flag qlog_noattach value
	 */				
	
    public void setQlog_noattach(boolean qlog_noattach)
        throws XError
    {
        // Each flag is set on its own; nothing here checks how qlog_noattach and
        // cluster_qlog_or_not are combined.
        setParameter("qlog_noattach", qlog_noattach);
    }
	
	/**
	 * XError thrown if the field does not exist
	 * @param cluster_qlog_or_not The boolean flag cluster_qlog_or_not value
	 */		
	
    public void setCluster_qlog_or_not(boolean cluster_qlog_or_not)
        throws XError
    {
        setParameter("cluster_qlog_or_not", cluster_qlog_or_not);
    }
	
	/**
	 * Constructor creates a VxQLogMake object
	 * @param theObject a VmObject
     */
    public VxQLogMake(VmObject theObject)
    {
        // 501 picks make under the QLOG interface, just as 501 picks the add operation under the
        // fstab interface.
        super(0, 501);
        setObject(theObject);
        setInterface("{103f7ee4-1dd2-11b2-a4dd-080020b057b0}");
    }
}
