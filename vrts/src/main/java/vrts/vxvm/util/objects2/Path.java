/*
 * Wraps a vrts_dmp_path object and reads its enabled, primary and secondary flags through VmProps.
 * The constructor rejects IData of any other type with InvalidTypeException.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

/**
 * This class represents a vrts_dmp_path object.
 */
public class Path extends VmObject
{
    public boolean getEnabled()
    {
	return VmProps.getBool(data, "enabled");
    }

    public boolean getPrimary()
    {
	return VmProps.getBool(data, "primary");
    }

    public boolean getSecondary()
    {
	return VmProps.getBool(data, "secondary");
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
