package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.exceptions.InvalidTypeException;

/**
 * This class represents a vrts_dmp_path object.
 */
public class Path extends VmObject
{
    public boolean getEnabled()
    {
	Property p = data.getProperty("enabled");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    public boolean getPrimary()
    {
	Property p = data.getProperty("primary");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    public boolean getSecondary()
    {
	Property p = data.getProperty("secondary");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    public Path(IData data) throws InvalidTypeException
    {
	super(data);
	if (!data.isA("vrts_dmp_path"))
	{
	    throw new InvalidTypeException();
	}
    }
}
