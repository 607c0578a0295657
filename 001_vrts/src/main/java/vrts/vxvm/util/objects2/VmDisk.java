package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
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
	Property p = data.getProperty("daname");
	if (p != null)
	    return p.getValue().toString();
	else
	    return "";
    }

    /**
     * Return the dmname property value, "" when absent.
     */
    public String getDmname()
    {
	Property p = data.getProperty("dmname");
	if (p != null)
	    return p.getValue().toString();
	else
	    return "";
    }

    /**
     * Return the dgname property value, "" when absent.
     */
    public String getDgname()
    {
	Property p = data.getProperty("dgname");
	if (p != null)
	    return p.getValue().toString();
	else
	    return "";
    }

    /**
     * Return the dgid property value, "" when absent.
     */
    public String getDgid()
    {
	Property p = data.getProperty("dgid");
	if (p != null)
	    return p.getValue().toString();
	else
	    return "";
    }

    /**
     * Return the salname property value, "" when absent.
     */
    public String getSalname()
    {
	Property p = data.getProperty("salname");
	if (p != null)
	    return p.getValue().toString();
	else
	    return "";
    }

    /**
     * Return the disktype property value, "" when absent.
     */
    public String getDiskType()
    {
	Property p = data.getProperty("disktype");
	if (p != null)
	    return p.getValue().toString();
	else
	    return "";
    }

    /**
     * Return the adapter property value, "" when absent.
     */
    public String getAdapter()
    {
	Property p = data.getProperty("adapter");
	if (p != null)
	    return p.getValue().toString();
	else
	    return "";
    }

    /**
     * Return the vendor property value, "" when absent.
     */
    public String getHardwareVendor()
    {
	Property p = data.getProperty("vendor");
	if (p != null)
	    return p.getValue().toString();
	else
	    return "";
    }

    /**
     * Return the devicetype property value, "" when absent.
     */
    public String getHardwareDeviceConfig()
    {
	Property p = data.getProperty("devicetype");
	if (p != null)
	    return p.getValue().toString();
	else
	    return "";
    }

    /**
     * Return the bustype property value, "" when absent.
     */
    public String getBusType()
    {
	Property p = data.getProperty("bustype");
	if (p != null)
	    return p.getValue().toString();
	else
	    return "";
    }

    /**
     * Return the port property value, "" when absent.
     */
    public String getPort()
    {
	Property p = data.getProperty("port");
	if (p != null)
	    return p.getValue().toString();
	else
	    return "";
    }

    /**
     * Return the target property value, "" when absent.
     */
    public String getTarget()
    {
	Property p = data.getProperty("target");
	if (p != null)
	    return p.getValue().toString();
	else
	    return "";
    }

    /**
     * Return the lun property value, "" when absent.
     */
    public String getLUN()
    {
	Property p = data.getProperty("lun");
	if (p != null)
	    return p.getValue().toString();
	else
	    return "";
    }

    /**
     * Return the channel property value, "" when absent.
     */
    public String getChannel()
    {
	Property p = data.getProperty("channel");
	if (p != null)
	    return p.getValue().toString();
	else
	    return "";
    }

    /**
     * Return the publen property value.
     */
    public long getPublen()
    {
	Property p = data.getProperty("publen");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Uint64)p.getValue()).longValue();
	else
	    return 0;
    }

    /**
     * Return the unallocated property value.
     */
    public long getUnallocated()
    {
	Property p = data.getProperty("unallocated");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Uint64)p.getValue()).longValue();
	else
	    return 0;
    }

    /**
     * Return the vxvmstate property value.
     */
    public int getVxvmstate()
    {
	Property p = data.getProperty("vxvmstate");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Int32)p.getValue()).intValue();
	else
	    return 0;
    }

    /**
     * Return the imported property value.
     */
    public boolean getImported()
    {
	Property p = data.getProperty("imported");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    /**
     * Return the spare property value.
     */
    public boolean getSpare()
    {
	Property p = data.getProperty("spare");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    /**
     * Return the reserved property value.
     */
    public boolean getReserved()
    {
	Property p = data.getProperty("reserved");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    /**
     * Return the nohotuse property value.
     */
    public boolean getNoHotUse()
    {
	Property p = data.getProperty("nohotuse");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    /**
     * Return the shared property value.
     */
    public boolean getShared()
    {
	Property p = data.getProperty("shared");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    /**
     * Return the external property value.
     */
    public boolean isExternal()
    {
	Property p = data.getProperty("external");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    /**
     * Return the cluster resource property value.
     */
    public boolean isMSCSResource()
    {
	Property p = data.getProperty("cluster resource");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    /**
     * Return the root property value.
     */
    public boolean getRoot()
    {
	Property p = data.getProperty("root");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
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
	try {
	    Vector v = data.getParentContainer().getObjects(data.getParents(Codes.vrts_vxvm_diskgroup));
	    if (v.size() > 0)
		return VmObjectFactory.createDiskGroup((IData)v.elementAt(0));
	} catch (XError e) {
	} catch (InvalidTypeException e) {
	}
	return null;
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
