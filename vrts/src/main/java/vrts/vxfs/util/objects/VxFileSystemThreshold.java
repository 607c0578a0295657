/*
 * Reads capacity monitor settings from a property set supplied by the caller, giving 0 for any
 * property that is absent.
 */
package vrts.vxfs.util.objects;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Uint32;

public class VxFileSystemThreshold
{
    private PropertySet pset;
	
	public int getCapmon_threshold_percent() 
	{
		Property property = pset.getProperty("capmon_threshold_percent");
		// Values are cast to Uint32, so the set must hold them in that type.
		if(property != null)
			return ((Uint32)property.getValue()).intValue();
        else
            return 0;
	}
	
	public int getCapmon_alert_throttle_interval() 
	{
		Property property = pset.getProperty("capmon_alert_throttle_interval");
		if(property != null)
			return ((Uint32)property.getValue()).intValue();
        else
            return 0;
	}
	
	public VxFileSystemThreshold(PropertySet propertyset) 
	{
		pset = propertyset;
	}
}
