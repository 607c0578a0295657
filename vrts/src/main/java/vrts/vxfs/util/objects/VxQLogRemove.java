package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * *
 * Class extending VmOperation and used for removing a QLOG
 */
public class VxQLogRemove extends VmOperation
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
	 * Constructor creates a VxQLogRemove object
	 * @param theObject a VmObject
     */
    public VxQLogRemove(VmObject theObject)
    {
        // 502 picks remove under the QLOG interface. Under the other interfaces the same number
        // selects different operations.
        super(0, 502);
        setObject(theObject);
        setInterface("{103f7ee4-1dd2-11b2-a4dd-080020b057b0}");
    }
}
