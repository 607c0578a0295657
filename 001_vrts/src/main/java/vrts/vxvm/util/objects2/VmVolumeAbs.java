package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.PlexState;

/**
 * Base for volume objects: the volume's disk group, plexes, disks and subdisks, and the names of its
 * layout and state.
 */
abstract class VmVolumeAbs extends VmObject
{
    private static final String[] typeNames = {"Unknown", "RAID-5", "Striped", "Concatenated",
	"Striped Pro", "Concatenated Pro"};

    abstract int getType();

    abstract int getVxvmstate();

    public String getTypeString()
    {
	int type = getType();
	return type >= 0 && type < typeNames.length ? typeNames[type] : typeNames[0];
    }

    public String getVxvmstateString()
    {
	return PlexState.toString(getVxvmstate());
    }

    /**
     * A layered volume (striped pro or concatenated pro) is built of other volumes.
     */
    public boolean isLayered()
    {
	return getType() == 4 || getType() == 5;
    }

    /**
     * Returns the first parent disk group, or null.
     */
    public VmDiskGroup getDiskGroup()
    {
	try {
	    Vector v = data.getParentContainer().getObjects(data.getParents(Codes.vrts_vxvm_diskgroup));
	    if (v.size() > 0)
		return VmObjectFactory.createDiskGroup((IData)v.elementAt(0));
	} catch (XError e) {
	} catch (InvalidTypeException e) {
	}
	return null;
    }

    public Vector getPlexes()
    {
	return VmObjectFactory.createPlexes(VmObjectFactory.getChildren(data, Codes.vrts_vxvm_plex));
    }

    private static boolean isLogPlex(VmPlex p)
    {
	return p.getType() == 0 || p.getType() == 1 || p.getType() == 6;
    }

    /**
     * Returns the plexes that hold the volume's data (snapshot plexes included).
     */
    public Vector getDataPlexes()
    {
	Vector v = new Vector();
	Vector plexes = getPlexes();
	for (int i = 0; i < plexes.size(); i++)
	    if (!isLogPlex((VmPlex)plexes.elementAt(i)))
		v.addElement(plexes.elementAt(i));
	return v;
    }

    public Vector getLogPlexes()
    {
	Vector v = new Vector();
	Vector plexes = getPlexes();
	for (int i = 0; i < plexes.size(); i++)
	    if (isLogPlex((VmPlex)plexes.elementAt(i)))
		v.addElement(plexes.elementAt(i));
	return v;
    }

    /**
     * Returns the data plexes that are not snapshot plexes.
     */
    public Vector getNonSnapPlexes()
    {
	Vector v = new Vector();
	Vector plexes = getDataPlexes();
	for (int i = 0; i < plexes.size(); i++)
	    if (((VmPlex)plexes.elementAt(i)).getType() != 5)
		v.addElement(plexes.elementAt(i));
	return v;
    }

    public Vector getSubdisksForVolume()
    {
	Vector v = new Vector();
	Vector plexes = getPlexes();
	for (int i = 0; i < plexes.size(); i++)
	    v.addAll(((VmPlex)plexes.elementAt(i)).getSubdisks());
	return v;
    }

    /**
     * Returns the disks of the subdisks of the given plexes, each once.
     */
    public Vector getDisksForPlexes(Vector plexes)
    {
	Vector disks = new Vector();
	for (int i = 0; i < plexes.size(); i++) {
	    Vector sds = ((VmPlex)plexes.elementAt(i)).getSubdisks();
	    for (int j = 0; j < sds.size(); j++) {
		VmDisk d = ((VmSubdisk)sds.elementAt(j)).getDisk();
		if (d != null && !disks.contains(d))
		    disks.addElement(d);
	    }
	}
	return disks;
    }

    public Vector getDisksForVolume()
    {
	return getDisksForPlexes(getPlexes());
    }

    public Vector getDisksForVolumeExcludeLog()
    {
	return getDisksForPlexes(getDataPlexes());
    }

    public Vector getDisksForLogs()
    {
	return getDisksForPlexes(getLogPlexes());
    }

    /**
     * Returns the ids of the volume's DCO log volumes.
     */
    public Vector getdcoChild()
    {
	try {
	    return data.getChildren(Codes.vrts_vxvm_dco_log);
	} catch (XError e) {
	    return new Vector();
	}
    }

    public boolean hasdcoChild()
    {
	return getdcoChild().size() > 0;
    }

    /**
     * True for a DCO log volume.
     */
    public boolean isdco()
    {
	return data.isA(Codes.vrts_vxvm_dco_log);
    }

    /**
     * Returns the CD-ROM this volume is on, or null.
     */
    public VmCdrom getCdromForVolume()
    {
	try {
	    Vector v = data.getParentContainer().getObjects(data.getParents("vrts_vxvm_cdrom"));
	    if (v.size() > 0)
		return VmObjectFactory.createCdrom((IData)v.elementAt(0));
	} catch (XError e) {
	} catch (InvalidTypeException e) {
	}
	return null;
    }

    VmVolumeAbs(IData data) throws InvalidTypeException
    {
	super(data);
    }
}
