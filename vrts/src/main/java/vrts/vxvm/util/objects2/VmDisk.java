package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

/**
 * This class represents a Vm disk.
 * <p>
 * Every Vm object has the IData interface associated with it which
 * is used to extract information about the object.
 * @see vrts.ob.ci.dom.IData
 */
public class VmDisk extends VmObject
{
    /** Volume manager states of a disk (its vxvmstate). */
    public static final int STATE_NOT_INITIALIZED = 1;
    public static final int STATE_FREE = 2;
    public static final int STATE_IMPORTED = 4;
    public static final int STATE_NOT_READABLE = 13;

    private static final String[] stateNames = {"Unknown", "Not Initialized", "Free", "Foreign",
	"Imported", "Deported", "Offline", "Online", "Missing", "Failing", "Failed", "Locked", "Dump",
	"Not Readable"};

    /**
     * Values of the vxtf_emc_disk_type property, as for disk groups.
     */
    public final static int STD_DISK = 1;
    public final static int BCV_DISK = 2;

    private boolean dmNameAsDefault = false;

    /**
     * Return the disk name: the disk media name when it is the default and set, else the device name.
     */
    public String getName()
    {
	if (dmNameAsDefault && getDmname().length() > 0)
	    return getDmname();
	return super.getName();
    }

    public String toString()
    {
	return new String(getName());
    }

    public void setDmNameAsDefaultName(boolean b)
    {
	dmNameAsDefault = b;
    }

    /**
     * Return the daname property value, "" when absent.
     */
    public String getDaname()
    {
	return VmProps.getString(data, "daname", "");
    }

    /**
     * Return the dmname property value, "" when absent.
     */
    public String getDmname()
    {
	return VmProps.getString(data, "dmname", "");
    }

    /**
     * Return the dgname property value, "" when absent.
     */
    public String getDgname()
    {
	return VmProps.getString(data, "dgname", "");
    }

    /**
     * Return the dgid property value, "" when absent.
     */
    public String getDgid()
    {
	return VmProps.getString(data, "dgid", "");
    }

    /**
     * Return the salname property value, "" when absent.
     */
    public String getSalname()
    {
	return VmProps.getString(data, "salname", "");
    }

    /**
     * Return the disktype property value, "" when absent.
     */
    public String getDiskType()
    {
	return VmProps.getString(data, "disktype", "");
    }

    /**
     * Return the adapter property value, "" when absent.
     */
    public String getAdapter()
    {
	return VmProps.getString(data, "adapter", "");
    }

    /**
     * Return the vendor property value, "" when absent.
     */
    public String getHardwareVendor()
    {
	return VmProps.getString(data, "vendor", "");
    }

    /**
     * Return the devicetype property value, "" when absent.
     */
    public String getHardwareDeviceConfig()
    {
	return VmProps.getString(data, "devicetype", "");
    }

    /**
     * Return the bustype property value, "" when absent.
     */
    public String getBusType()
    {
	return VmProps.getString(data, "bustype", "");
    }

    /**
     * Return the port property value, "" when absent.
     */
    public String getPort()
    {
	return VmProps.getString(data, "port", "");
    }

    /**
     * Return the target property value, "" when absent.
     */
    public String getTarget()
    {
	return VmProps.getString(data, "target", "");
    }

    /**
     * Return the lun property value, "" when absent.
     */
    public String getLUN()
    {
	return VmProps.getString(data, "lun", "");
    }

    /**
     * Return the channel property value, "" when absent.
     */
    public String getChannel()
    {
	return VmProps.getString(data, "channel", "");
    }

    /**
     * Return the publen property value.
     */
    public long getPublen()
    {
	return VmProps.getLong(data, "publen");
    }

    /**
     * Return the unallocated property value.
     */
    public long getUnallocated()
    {
	return VmProps.getLong(data, "unallocated");
    }

    /**
     * Return the vxvmstate property value.
     */
    public int getVxvmstate()
    {
	return VmProps.getInt(data, "vxvmstate");
    }

    /**
     * Return the imported property value.
     */
    public boolean getImported()
    {
	return VmProps.getBool(data, "imported");
    }

    /**
     * Return the spare property value.
     */
    public boolean getSpare()
    {
	return VmProps.getBool(data, "spare");
    }

    /**
     * Return the reserved property value.
     */
    public boolean getReserved()
    {
	return VmProps.getBool(data, "reserved");
    }

    /**
     * Return the nohotuse property value.
     */
    public boolean getNoHotUse()
    {
	return VmProps.getBool(data, "nohotuse");
    }

    /**
     * Return the shared property value.
     */
    public boolean getShared()
    {
	return VmProps.getBool(data, "shared");
    }

    /**
     * Return the external property value.
     */
    public boolean isExternal()
    {
	return VmProps.getBool(data, "external");
    }

    /**
     * Return the cluster resource property value.
     */
    public boolean isMSCSResource()
    {
	return VmProps.getBool(data, "cluster resource");
    }

    /**
     * Return the root property value.
     */
    public boolean getRoot()
    {
	return VmProps.getBool(data, "root");
    }

    public String getVxvmstateString()
    {
	int state = getVxvmstate();
	return state >= 0 && state < stateNames.length ? stateNames[state] : stateNames[0];
    }

    /**
     * True when nothing of the disk's public region is allocated.
     */
    public boolean isDiskEmpty()
    {
	return getUnallocated() == getPublen();
    }

    public boolean isDiskStateFree()
    {
	return getVxvmstate() == STATE_FREE;
    }

    public boolean isDiskStateUninitialized()
    {
	return getVxvmstate() == STATE_NOT_INITIALIZED;
    }

    public int getVxtf_emc_disk_type()
    {
	Property p = data.getProperty("vxtf_emc_disk_type");
	if (p != null)
	    return ((Uint32)p.getValue()).intValue();
	return 0;
    }

    public boolean isSTD()
    {
	return getVxtf_emc_disk_type() == STD_DISK;
    }

    public boolean isBCV()
    {
	return getVxtf_emc_disk_type() == BCV_DISK;
    }

    /**
     * Returns the disk group of this disk, or null when it is in none.
     */
    public VmDiskGroup getDiskGroup()
    {
	return VmObjectFactory.getDiskGroup(data);
    }

    public Vector getSubdisks()
    {
	return VmObjectFactory.getSubdisksOnDisk(data);
    }

    public Vector getGaps()
    {
	return VmObjectFactory.createGaps(VmObjectFactory.getChildren(data, Codes.vrts_vxvm_gap));
    }

    /**
     * Returns the volumes that have a subdisk on this disk, each once.
     */
    public Vector getVolumesOnDisk()
    {
	Vector volumes = new Vector();
	Vector subdisks = getSubdisks();
	for (int i = 0; i < subdisks.size(); i++) {
	    VmVolume v = ((VmSubdisk)subdisks.elementAt(i)).getVolume();
	    if (v != null && !volumes.contains(v))
		volumes.addElement(v);
	}
	return volumes;
    }

    /**
     * Returns the controllers of the paths to this disk.
     */
    public Vector getControllers()
    {
	Vector paths = VmObjectFactory.getChildren(data, "vrts_dmp_path");
	Vector cntrlIds = VmObjectFactory.getParents(VmObjectFactory.createPaths(paths));
	return VmObjectFactory.createControllers(VmObjectFactory.getIDataFromId(data, cntrlIds));
    }

    public VmDisk(IData data) throws InvalidTypeException
    {
	super(data);
	if (!data.isA(Codes.vrts_vxvm_disk))
	{
	    throw new InvalidTypeException();
	}
    }
}
