/*
 * Wraps a server object of type vrts_dmp_controller. It reads the controller's properties through
 * VmProps and finds related disks and enclosures through VmObjectFactory.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;
import vrts.util.exceptions.InvalidTypeException;

/**
 * This class represents a vrts_dmp_controller object.
 */
public class Controller extends VmObject
{
    public String getPhysname()
    {
	return VmProps.getString(data, "physname", "");
    }

    public boolean getEnabled()
    {
	return VmProps.getBool(data, "enabled");
    }

    /**
     * Returns the disks reached through this controller's paths, each once.
     */
    public Vector getDisks()
    {
	Vector disks = new Vector();
	Vector paths = VmObjectFactory.createPaths(VmObjectFactory.getChildren(data, "vrts_dmp_path"));
	// Ids can repeat here when several paths lead to the same disk.
	Vector ids = new Vector();
	for (int i = 0; i < paths.size(); i++) {
	    try {
		// A path whose parent lookup throws XError is skipped, and the disks of the other paths
		// are still returned.
		ids.addAll(((Path)paths.elementAt(i)).getIData().getParents(Codes.vrts_vxvm_disk));
	    } catch (XError e) {
	    }
	}
	VmObjectFactory.addNew(disks, VmObjectFactory.createDisks(VmObjectFactory.getIDataFromId(data, ids)));
	return disks;
    }

    /**
     * Returns the enclosures this controller belongs to.
     */
    public Vector getEnclosures()
    {
	try {
	    return VmObjectFactory.createEnclosures(
		data.getParentContainer().getObjects(data.getParents("vrts_dmp_enclosure")));
	} catch (XError e) {
	    // On XError the caller gets an empty Vector instead of an exception.
	    return new Vector();
	}
    }

    public Controller(IData data) throws InvalidTypeException
    {
	super(data);
	// A non-controller IData raises InvalidTypeException, so no Controller is returned for it.
	if (!data.isA("vrts_dmp_controller"))
	{
	    throw new InvalidTypeException();
	}
    }
}
