package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.AlertState;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.event.VmSubdiskListener;
import vrts.vxvm.util.event.VmSubdiskWatcher;

/**
 * Base for subdisk views. It registers itself as the single listener on its watcher.
 */
abstract class VmSubdiskAbs extends VmObject implements VmSubdiskListener
{
    protected VmSubdiskWatcher sdwatcher = null;
    protected Vector sdlisteners = null;

    abstract int getAlertflags();

    public String getAlertflagsString() {
        return AlertState.toString(getAlertflags());
    }

    /**
     * Uses only the first parent disk. A subdisk on no disk (a layered one, made of a volume), a
     * lookup error or a wrong object type yields null.
     */
    public VmDisk getDisk() {
        Vector v;	
        try {
            v = data.getParentContainer().getObjects(
                data.getParents(Codes.vrts_vxvm_disk));
            return v.size() == 0 ? null : VmObjectFactory.createDisk((IData)v.elementAt(0));
        } catch(InvalidTypeException exc) {
            return null;
        } catch (XError exc) {
            return null;
        }
    }

    /**
     * Returns null when no disk is found, otherwise the group of that disk.
     */
    public VmDiskGroup getDiskGroup() {
	VmDiskGroup dg = null;
	VmDisk disk = getDisk();
	if (disk == null) {
	    return dg;
	}
	return disk.getDiskGroup();
    }

    /**
     * Uses only the first parent plex. A subdisk in no plex, or an error, yields null.
     */
    public VmPlex getPlex() {
        Vector v;	
        try {
            v = data.getParentContainer().getObjects(
                data.getParents(Codes.vrts_vxvm_plex));
            return v.size() == 0 ? null : VmObjectFactory.createPlex((IData)v.elementAt(0));
        } catch(InvalidTypeException exc) {
            return null;
        } catch (XError exc) {
            return null;
        }
    }

    /**
     * Resolves through the plex, so a subdisk with no plex, or a plex with no volume, gives null.
     */
    public VmVolume getVolume() {
        VmVolume v = null;
        VmPlex p = null;
        p = getPlex();
        if (p != null) {
            v = p.getVolume();
        }
	return v;
    }

    /**
     * Collects the relocated-subdisk children. An error at either lookup yields an empty vector
     * instead of an exception.
     */
    public Vector getUnallocatedSD() {
        IContainer cont = data.getParentContainer();
        Vector list = new Vector();
        Vector ids;
	
	try {
	    ids = data.getChildren("vrts_vxvm_subdisk_relocated");
	} catch (XError exc) {
	    ids = new Vector();
	}
	if (ids !=null && ids.size() > 0) {
            try {
                list = cont.getObjects(ids);
            } catch (XError exc) {
                list = new Vector();
            }
        }
        return list;
    }
	    
    /**
     * The watcher is created only with the first listener and shared by all later ones.
     */
    public void addSubdiskListener(VmSubdiskListener listener) {
        super.addObjectListener(listener);
        if (sdlisteners.size() == 0) {
            sdwatcher = new VmSubdiskWatcher((VmSubdisk)this);
            sdwatcher.addSubdiskListener(this);
        }
        sdlisteners.add(listener);
    }

    /**
     * Removing the last listener calls cleanup, which drops the watcher. A later add builds a new
     * one.
     */
    public void removeSubdiskListener(VmSubdiskListener listener) {
        super.removeObjectListener(listener);
        sdlisteners.remove(listener);
        if (sdlisteners.size() == 0) {
            cleanup();
        }
    }

    protected void finalize() throws Throwable {
        cleanup();
    }

    public void cleanup() {
        if (sdwatcher != null) {
            sdwatcher.cleanup();
            sdwatcher = null;
        }
        super.cleanup();
    }

    /**
    * See if instant statistics of the subdisk are enabled.
    * @return Returns true if instant statistics are enabled, and
    * false if they are not.
    */
    public boolean isInstantStatOn() {
	Property p = data.getProperty("instant_stat_flag");
	boolean ret = false;
	if (p != null) {
            ret = ((Bool)p.getValue()).booleanValue();
	}
	return ret;
    }

    /**
    * See if historical statistics recording of the subdisk has been enabled.
    * @return Returns true if history statistics recording is enabled,
    * and false if they are not.
    */
    public boolean isHistoricalStatOn() {
	Property p = data.getProperty("historical_stat_flag");
	boolean ret = false;
	if (p != null) {
 	    ret = ((Bool)p.getValue()).booleanValue();
	}
	return ret;
    }

    /**
    * See if the usage type of the subdisk includes a dirty
    * region log (DRL).
    */
    public boolean isDRL() {
	boolean ret = false;
	Property p;

	// Usage bits are tested independently. For example, usage 0x9 (0x1 | 0x8) makes both isDRL and
	// isStripedData true. An absent "usage" makes every such test false.
	if (((p = data.getProperty("usage")) != null) &&
	    ((((Uint32) p.getValue()).longValue() &
	      1L) != 0)) {
	    ret = true;
	}
	return ret;
    }

    /**
    * See if the usage type of the subdisk is a RAID5 log subdisk.
    * @return Returns true if the subdisk is a RAID5 log subdisk, and 
    * false if it is not.
    */
    public boolean isRaid5Log() {
	boolean ret = false;
	Property p;

	// Tests bit 0x2 of usage.
	if (((p = data.getProperty("usage")) != null) &&
	    ((((Uint32) p.getValue()).longValue() &
	      2) != 0)) {
	    ret = true;
	}
	return ret;
    }

    /**
    * See if the usage type of the subdisk is a concatenated data
    * subdisk, that is, neither striped nor RAID5 data.
    * @return Returns true if the usage type of the subdisk is
    * a concatenated data subdisk, and false if it is not.
    */
    public boolean isConcatData() {
	// Derived rather than read. It is true whenever bits 0x8 and 0x10 are both clear, so usage 0x1
	// or a missing "usage" also counts as concat data.
	if ((isStripedData() == false) &&
	    (isRaid5Data() == false)) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
    * See if the usage type of the subdisk is a striped data
    * subdisk.
    * @return Returns true if the usage type of the subdisk is
    * a striped data subdisk, and false if it is not.
    */
    public boolean isStripedData() {
	boolean ret = false;
	Property p;

	if (((p = data.getProperty("usage")) != null) &&
	    ((((Uint32) p.getValue()).longValue() &
	      8L) != 0)) {
	    ret = true;
	}
	return ret;
    }

    /**
    * See if the usage type of the subdisk is a data subdisk
    * containing RAID5 data.
    */
    public boolean isRaid5Data() {
	boolean ret = false;
	Property p;

	if (((p = data.getProperty("usage")) != null) &&
	    ((((Uint32) p.getValue()).longValue() &
	      0x10L) != 0)) {
	    ret = true;
	}
	return ret;
    }

    /**
    * Determine if the usage type of the subdisk is a change
    * log (DCO) subdisk.
    * @return Returns true if the usage type is a DCO subdisk,
    * and false if it is not.
    */
    public boolean isDCO() {
	boolean ret = false;
	Property p;

	// Tests bit 0x4 of usage.
	if (((p = data.getProperty("usage")) != null) &&
	    ((((Uint32) p.getValue()).longValue() &
	      4) != 0)) {
	    ret = true;
	}
	return ret;
    }

    /**
    * See if the usage type of the subdisk is a snapshot data subdisk.
    * @return Returns true if the usage type is a snapshot subdisk,
    * and false if it is not.
    */
    public boolean isSnapshot() {
	boolean ret = false;
	Property p;

	// Tests bit 0x20 of usage.
	if (((p = data.getProperty("usage")) != null) &&
	    ((((Uint32) p.getValue()).longValue() &
	      0x20L) != 0)) {
	    ret = true;
	}
	return ret;
    }

    private final void initSdlisteners() {
        sdlisteners = new Vector();
    }

    /**
     * The constructor is package-private, so subdisk views are built only inside this package.
     */
    VmSubdiskAbs(IData d) throws InvalidTypeException {
        super(d);
        initSdlisteners();
    }
}
