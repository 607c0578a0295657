package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import java.util.Vector;

import vrts.util.exceptions.InvalidTypeException;

/**
 * This class represents a vrts_dmp_enclosure object.
 */
public class Enclosure extends VmObject
{
    public String getSno()
    {
	Property p = data.getProperty("sno");
	if (p != null)
	    return p.getValue().toString();
	else
	    return "";
    }

    public String getType()
    {
	Property p = data.getProperty("type");
	if (p != null)
	    return p.getValue().toString();
	else
	    return "";
    }

    public boolean getConnected()
    {
	Property p = data.getProperty("connected");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    /**
     * Returns the disks reached through this enclosure's controllers, each once.
     */
    public Vector getDisks()
    {
	Vector disks = new Vector();
	Vector ctlrs = VmObjectFactory.createControllers(VmObjectFactory.getChildren(data, "vrts_dmp_controller"));
	for (int i = 0; i < ctlrs.size(); i++) {
	    Vector d = ((Controller)ctlrs.elementAt(i)).getDisks();
	    for (int j = 0; j < d.size(); j++)
		if (!disks.contains(d.elementAt(j)))
		    disks.addElement(d.elementAt(j));
	}
	return disks;
    }

    public Enclosure(IData data) throws InvalidTypeException
    {
	super(data);
	if (!data.isA("vrts_dmp_enclosure"))
	{
	    throw new InvalidTypeException();
	}
    }
}
