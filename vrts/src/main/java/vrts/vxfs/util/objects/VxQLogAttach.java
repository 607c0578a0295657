package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * *
 * Class extending VmOperation and used for attaching a QLOG
 */
public class VxQLogAttach extends VmOperation 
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
	 * Constructor creates a VxQLogAttach object
	 * @param theObject a VmObject
     */	
	
    public VxQLogAttach(VmObject theObject)
    {
        // 503 picks attach among the QLOG operations sharing this interface: make 501, remove 502,
        // detach 504, enable 505, disable 506.
        super(0, 503);
        setObject(theObject);
        setInterface("{103f7ee4-1dd2-11b2-a4dd-080020b057b0}");
    }
}
