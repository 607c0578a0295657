/*
 * Builds a capacity monitor request against one object, storing a threshold percentage and an
 * alert throttle interval as named parameters.
 */
package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

public class VxFileSystemSetCapacityMonitor extends VmOperation
{
    public VxFileSystemSetCapacityMonitor(VmObject mobject) 
	{
        super(0, 511);
        setObject(mobject);
        setInterface("{93b228b0-2b64-11d3-b74b-00105a24bfbf}");
	}
	
    /**
     * The wizard flag is never read. Choosing this constructor only switches the second code from
     * 511 to 512.
     */
    public VxFileSystemSetCapacityMonitor(VmObject mobject, boolean wizard) {
		// called with the boolean flag, so use the alternate method number
        super(0, 512);
        setObject(mobject);
        setInterface("{93b228b0-2b64-11d3-b74b-00105a24bfbf}");
	}

    public void setCapmon_threshold(int i) throws XError 
	{
        setUint32Parameter("capmon_threshold_percent", i);
    }

    public void setCapmon_alert_throttle_interval(long l) throws XError 
	{
        setParameter("capmon_alert_throttle_interval", l);
    }
}
