package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * *
 * Class extending VmOperation and used for detaching a QLOG
 */

public class VxQLogDetach extends VmOperation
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
	 * Constructor creates a VxQLogDetach object
	 * @param theObject a VmObject
     */
    public VxQLogDetach(VmObject theObject)
    {
        // 504 picks detach under the QLOG interface. VxFstabDeleteEntry also uses 504, under a
        // different interface.
        super(0, 504);
        setObject(theObject);
        setInterface("{103f7ee4-1dd2-11b2-a4dd-080020b057b0}");
    }
}
