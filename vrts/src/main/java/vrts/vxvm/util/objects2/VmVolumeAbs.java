package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxfs.util.objects.VxFileSystemNT;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.VolState;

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

    public String getVolumeType()
    {
	return getTypeString();
    }

    public int getVolumeTypeInt()
    {
	return getType();
    }

    /**
     * The status from the bits of the vxvmstate: missing, offline, else started or stopped.
     */
    public String getVxvmstateString()
    {
	int state = getVxvmstate();
	if ((state & VolState.missing) != 0)
	    return "Missing";
	if ((state & VolState.offline) != 0)
	    return "Offline";
	return isStarted() ? "Started" : "Stopped";
    }

    public String getVolumeStatus()
    {
	return getVxvmstateString();
    }

    public boolean isStarted()
    {
	return (getVxvmstate() & VolState.started) != 0;
    }

    public boolean isQLogDevice()
    {
	return VmProps.getBool(data, "qlog_device");
    }

    public boolean isQLogDeviceAttached()
    {
	return VmProps.getBool(data, "qlog_attached");
    }

    public boolean hasVlun()
    {
	return VmProps.getBool(data, "hasvlun");
    }

    public boolean isActive()
    {
	return VmProps.getBool(data, "active");
    }

    /**
     * The volume manager's name of the volume; the name when the server gives none.
     */
    public String getVMName()
    {
	return VmProps.getString(data, "vmname", getName());
    }

    public String getNTVolumeDeviceName()
    {
	return VmProps.getString(data, "devicename", "");
    }

    /**
     * A Windows basic volume (see VxVmLibCommon.isWinNTObject).
     */
    public boolean isBasicVolume()
    {
	return VxVmLibCommon.isWinNTObject(data);
    }

    /**
     * The type name of the first log plex, "" without one.
     */
    public String getLogType()
    {
	Vector logs = getLogPlexes();
	return logs.size() > 0 ? ((VmPlex)logs.elementAt(0)).getTypeString() : "";
    }

    /**
     * Asks the server whether the volume is open; false when the question fails.
     */
    public boolean isVolumeOpened()
    {
	try {
	    VmVolumeIsopen op = new VmVolumeIsopen(this);
	    op.doOperation();
	    return op.getOpen();
	} catch (XError e) {
	    return false;
	}
    }

    /**
     * Returns the snapshot (and DCO) volumes of this volume: its volume children.
     */
    public Vector getSnapShots()
    {
	return VmObjectFactory.getChildren(data, Codes.vrts_vxvm_base_volume);
    }

    /**
     * Returns the name of the volume this snapshot or DCO volume belongs to, "" when none.
     */
    public String getSnapParent()
    {
	Vector v = VmObjectFactory.getParents(data, Codes.vrts_vxvm_base_volume);
	return v.size() > 0 ? VmObjectFactory.createVmObject((IData)v.elementAt(0)).getName() : "";
    }

    public boolean isSnap()
    {
	return !isdco() && getSnapParent().length() > 0;
    }

    public boolean hasFileSystem()
    {
	return VmObjectFactory.getParents(data, "vrts_fs_basic").size() > 0;
    }

    /**
     * Returns the Windows file system on this volume, or null.
     */
    private VxFileSystemNT getFileSystemNT()
    {
	Vector v = VxFileSystemObjectFactory.createFilesystemsNT(VmObjectFactory.getChildren(data, "vrts_fs_nt"));
	return v.size() > 0 ? (VxFileSystemNT)v.elementAt(0) : null;
    }

    public String getFileSystemType()
    {
	VxFileSystemNT fs = getFileSystemNT();
	Property p = fs != null ? fs.getIData().getProperty("type of file system") : null;
	return p != null ? p.getValue().toString() : "";
    }

    public String getFileSystemLable()
    {
	VxFileSystemNT fs = getFileSystemNT();
	return fs != null ? fs.getLabel() : "";
    }

    public long getFileSystemCapacity()
    {
	VxFileSystemNT fs = getFileSystemNT();
	return fs != null ? fs.getSize_in_bytes() : 0;
    }

    public long getFileSystemFreeSpace()
    {
	VxFileSystemNT fs = getFileSystemNT();
	return fs != null ? fs.getFree_space_in_bytes() : 0;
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
	return VmObjectFactory.getDiskGroup(data);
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
