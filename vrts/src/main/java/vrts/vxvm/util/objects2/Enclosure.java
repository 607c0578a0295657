/*
 * Wraps a vrts_dmp_enclosure object, reading its sno, type and connected properties through
 * VmProps, with "" for a missing string.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import java.util.Vector;

import vrts.util.exceptions.InvalidTypeException;

/**
 * This class represents a vrts_dmp_enclosure object.
 */
public class Enclosure extends VmObject
{
    public String getSno()
    {
	return VmProps.getString(data, "sno", "");
    }

    public String getType()
    {
	return VmProps.getString(data, "type", "");
    }

    public boolean getConnected()
    {
	return VmProps.getBool(data, "connected");
    }

    /**
     * Returns the disks reached through this enclosure's controllers, each once.
     */
    public Vector getDisks()
    {
	Vector disks = new Vector();
	// Disks are gathered controller by controller, and each controller's list is merged in through
	// addNew, so the work grows with the number of controllers and their paths.
	Vector ctlrs = VmObjectFactory.createControllers(VmObjectFactory.getChildren(data, "vrts_dmp_controller"));
	for (int i = 0; i < ctlrs.size(); i++)
	    VmObjectFactory.addNew(disks, ((Controller)ctlrs.elementAt(i)).getDisks());
	return disks;
    }

    public Enclosure(IData data) throws InvalidTypeException
    {
	super(data);
	// IData of any other type raises InvalidTypeException.
	if (!data.isA("vrts_dmp_enclosure"))
	{
	    throw new InvalidTypeException();
	}
    }
}
