package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.event.VmDiskGroupListener;
import vrts.vxvm.util.event.VmDiskGroupWatcher;

/**
 * Base for disk group objects. It also listens to its own watcher and passes each disk group event
 * on to the listeners registered here. Several methods cast this to VmDiskGroup, so a concrete
 * subclass must be a VmDiskGroup.
 */
abstract class VmDiskGroupAbs extends VmObject implements VmDiskGroupListener {

    // disk group type
    public final static int NON_EMC_DG = 0;
    /**
     * Values of the vxtf_emc_diskgroup_type property, compared by isSTD, isBCV and isMixed.
     * NON_EMC_DG is also the default when the property is absent.
     */
    public final static int STD_DG     = 1;
    public final static int BCV_DG     = 2;
    public final static int MIXED_DG   = 3;

    private int blockSize;
    protected VmDiskGroupWatcher dgwatcher;
    /**
     * Created in the constructor, so it is not null once construction ends. Its size going from 0
     * to 1 starts the watcher, and going back to 0 stops it.
     */
    protected Vector dglisteners; // list of VmDiskGroupListener objects

    /**
    * get property hasalert
    */
    abstract boolean getHasalert();

    /**
    * get property imported to determine whether
    * diskgroup is imported or not
    */
    abstract boolean getImported();

    /**
    * get property disabled to determine whether
    * diskgroup is disabled or not
    */
    abstract boolean getDisabled();

    /**
    * get property numdisks to determine number of disks
    */
    abstract int getNumdisks();

    /**
    * get property numvolumes to determine number of volumes
    */
    abstract int getNumvolumes();

    /**
    * get property current to check if the disk group version is current
    */
    abstract boolean getCurrent();

    /**
    * get raw disk group name, without quotes
    */
    public String getRawName() {
        // Returns an empty string, never null, when the Name property is absent.
        String str = "";
        Property p = data.getProperty("Name");
        if (p != null) {
            str = p.getValue().toString();
        }
        return str;
    }

    /**
     * returns the list of VmDisk objects associated with this disk group.
     */
    public Vector getDisks() {
        // Basic groups list their disk children directly. Every other group gets its disks from
        // the factory's imported disk lookup.
        if (isBasicDiskGroup()) {
            return VmObjectFactory.createDisks(VmObjectFactory.getChildren(data,
                Codes.vrts_vxvm_disk));
        } else {
            return VmObjectFactory.getImportedDisks(this);
        }
    }

    /**
     * return the list of Vm Subdisk object in this disk group
     */
    public Vector getSubdisksForDg() {
        // Joins the subdisks of every disk from getDisks, in disk order. The result is empty when
        // the group has no disks, and each element must be a VmDisk or the cast throws
        // ClassCastException.
        Vector subdisks = new Vector();
        Vector disks = getDisks();
        for (int i = 0; i < disks.size(); i++) {
            subdisks.addAll(((VmDisk)disks.elementAt(i)).getSubdisks());
        }
        return subdisks;
    }

    /**
     * returns the list of VmDisk objects associated with this disk group.
     */
    public Vector getAllDisks() {
        // Unlike getDisks, this always reads the disk children directly, whatever the group type.
        return VmObjectFactory.createDisks(VmObjectFactory.getChildren(data,
            Codes.vrts_vxvm_disk));
    }

    /**
     * get the disk group type.
     */

    public String getDiskGroupType() {
        // Starts as the dynamic label. For OS type 0, LDM DG TYPE 0 replaces it with the basic
        // label and types 2 to 5 append a qualifier after a space. Any other type, or a missing
        // property, leaves it plain; for example type 3 gives the dynamic text, a space, then the
        // primary text.
        String retStr = VxVmLibCommon.resource.getText("DG_DYNAMIC_ID");
        int ostype = VxVmLibCommon.getOSType(data);
        if ( ostype == 0 ) {
            Property p = data.getProperty("LDM DG TYPE");
            if ( p != null ) {
                // The property value must be a Uint32; any other type throws ClassCastException.
                long type = ((Uint32)p.getValue()).longValue();
                if ( type == 0 ) {
                    retStr = VxVmLibCommon.resource.getText(
                                "DG_BASIC_ID");
                }
                else if ( type == 2 ) {
                    // LDM groups are those isLDMDiskGroup accepts, which means dgversion 20.
                    if ( isLDMDiskGroup() )
                        retStr += ' ' + VxVmLibCommon.resource.getText(
                                    "DG_SECONDARY_LDM_CLUSTER_ID");
                    else
                        retStr += ' ' + VxVmLibCommon.resource.getText(
                                    "DG_CLUSTER_ID");
                }
                else if ( type == 3 ) {
                    retStr += ' '+VxVmLibCommon.resource.getText(
                                "DG_PRIMARY_ID");
                }
                else if ( type == 4 ) {
                    // Type 4 picks one of four labels from two flags, private and LDM.
                    if ( getPrivate() ) {
                        if ( isLDMDiskGroup() )
                            retStr += ' '+VxVmLibCommon.resource.getText(
                                        "DG_SECONDARY_LDM_PRIVATE_ID");
                        else
                            retStr += ' '+VxVmLibCommon.resource.getText(
                                        "DG_SECONDARY_PRIVATE_ID");
                    } else {
                        if ( isLDMDiskGroup() )
                            retStr += ' '+VxVmLibCommon.resource.getText(
                                        "DG_SECONDARY_LDM_ID");
                        else
                            retStr += ' '+VxVmLibCommon.resource.getText(
                                        "DG_SECONDARY_ID");
                    }
                }
                else if ( type == 5 ) {
                    retStr += ' '+VxVmLibCommon.resource.getText(
                                "DG_UNKNOWN_ID");
                }
            }
        }
        else {
            // On other OS types only the presence of dgid matters, and LDM DG TYPE is never read.
            // Without dgid the group is basic; with it the group is dynamic.
            if ( data.getProperty("dgid") == null ) {
                retStr = VxVmLibCommon.resource.getText("DG_BASIC_ID");
            }
            else
                retStr = VxVmLibCommon.resource.getText("DG_DYNAMIC_ID");
        }
        return retStr;
    }

    /**
     * return a List of VmPlex objects.
     */
    public Vector getDissociatedPlexes() {
        // The cast requires the concrete object to be a VmDiskGroup.
        return VmObjectFactory.getDissociatedPlexes((VmDiskGroup)this);
    }

    /**
     * Checks if the DiskGroup is of Basic type
     * @return true if the diskgroup is basic, false otherwise
     */
    public boolean isBasicDiskGroup() {
        String retStr = VxVmLibCommon.resource.getText("DG_DYNAMIC_ID");
        int ostype = VxVmLibCommon.getOSType(data);
        // Only OS type 0 with LDM DG TYPE 0 is basic here, and any other OS type gives false.
        // getDisks relies on this result, even where getDiskGroupType shows the basic label
        // because dgid is missing.
        if ( ostype == 0 ) {
            Property p = data.getProperty("LDM DG TYPE");
            if ( p != null ) {
                long type = ((Uint32)p.getValue()).longValue();
                if ( type == 0 )
                    return true;
            }
        }
        return false;
    }

    /**
     * Checks if the diskgroup is of primary type
     *
     * @return true if the diskgroup is primary, false otherwise
     */
    public boolean isPrimaryGroup() {
        // Uses the same checks as getDiskGroupType, where type 3 gives the primary label. A
        // missing property gives false.
        int ostype = VxVmLibCommon.getOSType(data);
        if ( ostype != 0 )
            return false;

        Property p = data.getProperty("LDM DG TYPE");
        if ( p != null ) {
            long type = ((Uint32)p.getValue()).longValue();
            if ( type == 3 )
                return true;
            else
                return false;
        }
        return false;
    }

    /**
     * Checks if the diskgroup is of unknown type
     *
     * @return true if the diskgroup is unknown, false otherwise
     */
    public boolean isUnknownGroup() {
        // Type 5 is the value that getDiskGroupType labels unknown.
        int ostype = VxVmLibCommon.getOSType(data);
        if ( ostype != 0 )
            return false;

        Property p = data.getProperty("LDM DG TYPE");
        if ( p != null ) {
            long type = ((Uint32)p.getValue()).longValue();
            if ( type == 5 )
                return true;
            else
                return false;
        }
        return false;
    }

    /**
     * get the status of the disk group
     * @return String value for disk group
     */
    public String getDiskGroupStatus() {
        // Imported and enabled gives the import text, and imported and disabled gives the disabled
        // text. A group that is not imported gives the deport text, and getDisabled is then never
        // called.
        String retString =
            VxVmLibCommon.resource.getText("DG_IMPORT_ID");

        boolean imported = getImported();
        if (imported) {
            boolean disabled = getDisabled();
            if (disabled) {
                retString =
                    VxVmLibCommon.resource.getText("DG_DISABLED_ID");
            } else {
                retString = VxVmLibCommon.resource.getText("DG_IMPORT_ID");
            }
        }
        else {
            retString = VxVmLibCommon.resource.getText("DG_DEPORT_ID");
        }

        return retString;
    }

    /**
     * get the number of disks
     * returns a String
     */
    public String getDiskNumString() {
        String retString = "";
        // Plain decimal text: 12 disks gives "12", and a negative count keeps its sign.
        int numDisks = getNumdisks();
        Integer n = new Integer(numDisks);
        retString = n.toString();
        return retString;
    }

    /**
     * get the number of volumes
     * returns a String
     */
    public String getVolumeNumString() {
        String retString = "";
        // Formatted the same way as getDiskNumString.
        int numVolumes = getNumvolumes();
        Integer n = new Integer(numVolumes);
        retString = n.toString();
        return retString;
    }

    /**
     * get the version
     * returns a String
     */
    public String getVersionString() {
        String retString = "";
        // getCurrent is called before the import check, so it also runs for deported groups, whose
        // result is then discarded.
        boolean current = getCurrent();

        // If the diskgroup is deported the version cannot be known,
        // therefore the '-'.
        if ( !getImported() ) return "-";
        if (current) {
            retString = VxVmLibCommon.resource.getText("DG_CURRENT");
        } else {
            retString = VxVmLibCommon.resource.getText("DG_NEEDS_UPGRADING");
        }
        return retString;
    }

    /**
     * get a vector of VmVolumes contained in the diskgroup
     * @return Vector of VmVolume
     */
    public Vector getVolumes() {
        return VmObjectFactory.getVolumes((VmDiskGroup)this);
    }


    /**
     * get a vector of VmVolumes contained in the diskgroup
     * plus the data change objects.
     * @return Vector
     */
    public Vector getVolumesAndDcos() {
        // Each volume is followed at once by its data change object volume, if it has one. A child
        // that does not resolve, or is not a base volume, is skipped without notice.
        Vector volumes = getVolumes();
        Vector dcosNvolumes = new Vector();
        for (int volNo = 0; volNo < volumes.size(); volNo ++) {
            VmVolume vol = (VmVolume)volumes.elementAt(volNo);
            dcosNvolumes.addElement(vol);
            Vector childIds = vol.getdcoChild();
            if ( childIds != null && childIds.size() > 0) {
                // Only the first dco child id is looked up; any further ids are ignored.
                VxObjID id = (VxObjID) childIds.elementAt (0);
                IData data = VmObjectFactory.
                getIDataFromId (vol.getIData(), id);
                if (data != null &&
                data.isA (Codes.vrts_vxvm_base_volume)) {
                    try {
                        dcosNvolumes.addElement (
                        VmObjectFactory.createVolume (data));
                    }
                    catch (InvalidTypeException e) {
                        String msg =
                        "Unable to create VmVolume from dco_log";
                        // The failure is logged rather than thrown, so the remaining volumes are
                        // still returned.
                        Bug.log (this, msg);
                    }
                }
            }

        }
        return dcosNvolumes;
    }


    /**
     * @return a Vector of relocated subdisks
     */
    public Vector getRelocatedSubdisks() {
        int ostype = VxVmLibCommon.getOSType(data);
        Vector relocatedSubdisks = null;

        // On OS type 0 the result is whatever getChildren returns. On every other OS type it is a
        // new vector, never null.
        if ( ostype == 0 ) {
            // on windows return the children directly
            relocatedSubdisks =
                VmObjectFactory.getChildren(data, "vrts_vxvm_subdisk_relocated");
        }
        else {
            relocatedSubdisks = new Vector();
            Vector subdisks = null;
            subdisks = VmObjectFactory.getObjects(data,
                          "vrts_vxvm_subdisk_relocated");
            // A group-wide lookup runs first. If it finds nothing, the per-subdisk scan is skipped
            // and an empty vector is returned.
            if ((subdisks != null) && (subdisks.size() > 0)) {
                // so there are relocated subdisks, lets search for
                // *our* relocated subdisks
                Vector disks = getDisks();
                if ((disks != null) && (disks.size() > 0)) {
                    for (int k=0; k<disks.size(); k++) {
                        Vector subDisks =
                            ((VmDisk)disks.elementAt(k)).getSubdisks();
                        for (int kk=0; kk<subDisks.size();kk++) {
                            Vector ids =
                                VmObjectFactory.getChildren (
                                ((VmSubdisk)
                                    subDisks.elementAt(kk)).
                                        getIData(),
                                "vrts_vxvm_subdisk_relocated");
                            // Only the first relocated child of each subdisk is kept. The entries
                            // are as getChildren returns them, not VmSubdisk objects.
                            if ((ids != null) && (ids.size() > 0))
								relocatedSubdisks.add(ids.elementAt(0));
                        }
                    }
                }
            }
        }
        return relocatedSubdisks;
    }


    /**
     * Adds a disk group listener event to the list.
     *
     * @param dglistener the disk group listener
     */
    public void addDiskGroupListener(VmDiskGroupListener dglistener) {
        // add to the object listener
        super.addObjectListener (dglistener);

        // now add to the DISK GROUP Listeners
        // first check in the collection of listeners. If its
        // our first ever disk group listener then we should
        // start a watcher thread
        if (dglisteners.size () == 0) {

            // create a watcher thread for this disk group
            dgwatcher = new VmDiskGroupWatcher((VmDiskGroup)this);
            // The watcher is created before the first listener is stored. This object registers
            // with the watcher so that events pass through the forwarding methods below. Adding
            // the same listener twice stores it twice, and it is then notified twice.
            dgwatcher.addDiskGroupListener (this);
        }

        // now add to the collection of disk group listeners
        dglisteners.add (dglistener);
    }



    /**
     * Removes a disk group listener event from the list.
     *
     * @param dglistener the disk group listener
     */
    public void removeDiskGroupListener(VmDiskGroupListener dglistener) {
        // remove the dg listener from dglisteners collection
        dglisteners.remove (dglistener);

        // remove from the object listener as well
        super.removeObjectListener (dglistener);


        // Also stop the watcher thread if necessary
        if (dglisteners.size() == 0) {
            // Emptying the list stops the watcher and also runs the superclass cleanup. Removing a
            // listener that is absent from an already empty list triggers cleanup as well.
            cleanup();
        }

    }



    /**
     * Abstract method implementation for the VmDiskGroupListener interface.
     *
     * @param  disk group
     * @param  VmDisk
     */
    public void addDisk(VmDiskGroup dg, VmDisk disk) {
        // notify all the DiskGroup Listeners
        for (int j = 0; j < dglisteners.size(); j++) {
            // Listeners are called in the order they were added. A null entry is removed and j is
            // stepped back, so the element that shifts into its slot is not skipped.
            VmDiskGroupListener listener =
            (VmDiskGroupListener) dglisteners.elementAt (j);

            if (listener != null) {
                // object is alive notify the listener
                listener.addDisk (dg, disk);
            }
            else {
                // dead Listener
                dglisteners.removeElementAt (j);
                j --;
            }
        }
    }

    /**
     * Abstract method implementation for the VmDiskGroupListener interface.
     *
     * @param  disk group
     * @param  object id
     */
    public void removeDisk(VmDiskGroup dg, VxObjID id) {
        // notify all the DiskGroup Listeners
        for (int j = 0; j < dglisteners.size(); j++) {
            // Same notification loop as addDisk.
            VmDiskGroupListener listener =
            (VmDiskGroupListener) dglisteners.elementAt (j);

            if (listener != null) {
                // object is alive notify the listener
                listener.removeDisk (dg, id);
            }
            else {
                // dead Listener
                dglisteners.removeElementAt (j);
                j --;
            }
        }
    }


    /**
     * Abstract method implementation for the VmDiskGroupListener interface.
     *
     * @param  plex
     */
    public void dissociatePlex(VmPlex plex) {
        // notify all the DiskGroup Listeners
        for (int j = 0; j < dglisteners.size(); j++) {
            // Same notification loop as addDisk.
            VmDiskGroupListener listener =
            (VmDiskGroupListener) dglisteners.elementAt (j);

            if (listener != null) {
                // object is alive notify the listener
                listener.dissociatePlex (plex);
            }
            else {
                // dead Listener
                dglisteners.removeElementAt (j);
                j --;
            }
        }
    }


    /**
     * Abstract method implementation for the VmDiskGroupListener interface.
     *
     * @param  disk group
     * @param  volume
     */
    public void addVolume(VmDiskGroup dg, VmVolume volume) {
        // notify all the DiskGroup Listeners
        for (int j = 0; j < dglisteners.size(); j++) {
            // Same notification loop as addDisk.
            VmDiskGroupListener listener =
            (VmDiskGroupListener) dglisteners.elementAt (j);

            if (listener != null) {
                // object is alive notify the listener
                listener.addVolume (dg, volume);
            }
            else {
                // dead Listener
                dglisteners.removeElementAt (j);
                j --;
            }
        }
    }



    /**
     * Abstract method implementation for the VmDiskGroupListener interface.
     *
     * @param  disk group
     * @param  object id
     */
    public void removeVolume(VmDiskGroup dg, VxObjID id) {
        // notify all the DiskGroup Listeners
        for (int j = 0; j < dglisteners.size(); j++) {
            // Same notification loop as addDisk.
            VmDiskGroupListener listener =
            (VmDiskGroupListener) dglisteners.elementAt (j);

            if (listener != null) {
                // object is alive notify the listener
                listener.removeVolume (dg, id);
            }
            else {
                // dead Listener
                dglisteners.removeElementAt (j);
                j --;
            }
        }
    }


    /**
     * Cleans up the watcher when the object is finalized.
     */
    protected void finalize() throws Throwable {
        // Releases the watcher when the last listener was never removed before the object is
        // collected.
        cleanup();
    }

    public void cleanup() {
        // dgwatcher is set to null after its cleanup. A second call therefore skips the watcher
        // and only repeats the superclass cleanup.
        if (dgwatcher != null) {
            dgwatcher.cleanup ();
            dgwatcher = null;
        }
        super.cleanup ();
    }

    /**
     *  This method returns the value of the private property,
     *  false if it is not set.
     */

    public boolean getPrivate() {
        // False when the property is absent. A value that is not a Bool throws ClassCastException.
        boolean ret = false;
        Property p = data.getProperty("private");
        if (p != null) {
            Bool b = (Bool)p.getValue();
            ret = b.booleanValue();
        }
        return ret;
   }

    /**
	    *  This method returns true if the diskgroup being dealt with is an LDM
	    * diskgroup, false otherwise
     */
    public boolean isLDMDiskGroup() {
        boolean ret = false;
        Property p = data.getProperty("dgversion");
        if (p != null) {
            Int32 version = (Int32)p.getValue();
            // Only a dgversion of exactly 20 counts; a missing property gives false.
            if (version.intValue() == 20)
                ret = true;
        }
        return ret;
   }

    /**
    *  This method returns true if the DG supports dg side Job recovery
    */
    public boolean isDGSJSupported() {
        // True when any interface GUID reported by the data equals this string, ignoring case.
        Vector guids = data.queryInterfaces();

        String guidid = new String("{616cba80-1dd2-11b2-9623-0800209ead9c}");

        String sGUID = null;

        for (int i = 0; i < guids.size(); i++) {
            GUID gd = (GUID) guids.elementAt(i);
            sGUID = gd.toString();
            if (sGUID.equalsIgnoreCase(guidid)) {
                return true;
            }
        }
        return false;
    }

    /**
    * fn : getNeedRecovery
    *
    * This method first checks if the object diskgroup's data has a property
    * `need_recovery' and returns the value of the boolean property if it
    * exists and false otherwise.
    *
    */
    public boolean getNeedRecovery() {
        Property p = null;
        boolean ret = false;
        // False when the property is absent, as in getPrivate.
        p = data.getProperty("need_recovery");
        if (p != null) {
            Bool b = (Bool)p.getValue();
            ret = b.booleanValue();
        }
        return ret;
    }


    /**
     * Verify if the current disk group is a MSCS cluster resource
     *
     * @return true if this is a cluster resource, false otherwise.
     */
    public boolean isMSCSResource () {
        // A missing property means the group is not a cluster resource.
        Property p = data.getProperty ("cluster resource");
        boolean isCluster = false;
        if ( p !=  null ) {
            Bool b = (Bool)p.getValue();
            isCluster = b.booleanValue();
        }
        return isCluster;
    }

    /** get Vector of controllers from the diskgroup object*/
    public Vector getControllers() {
        //get an itr object between DG and Path first
        Vector pathIds = VmObjectFactory.getChildren(getDisks(),
                         "vrts_dmp_path");
        // Walks from disks to paths to controllers. The path children of the group's disks become
        // path objects, and their parents are the controllers.
        Vector cntrlPaths = VmObjectFactory.createPaths(
                            VmObjectFactory.getIDataFromId(data,
                            pathIds));

        //now get ids of parent controllers of these paths
        Vector cntrlIds = VmObjectFactory.getParents(cntrlPaths);

        //get cntrl objs and return
        return VmObjectFactory.createControllers(
                        VmObjectFactory.getIDataFromId(data, cntrlIds));
    }

    /** get Vector of enclosures from the diskgroup object*/
    public Vector getEnclosures() {
        // The parents of the controllers are used as enclosure ids, so enclosures are reached
        // through getControllers.
        Vector cntrlIds = VmObjectFactory.getParents(getControllers());
        return VmObjectFactory.createEnclosures(
                        VmObjectFactory.getIDataFromId(data, cntrlIds));
    }

    /**
    * This method retrieves the vxtf_emc_diskgroup_type for  diskgroup
    */
    public int getVxtf_emc_diskgroup_type() {
        int type = NON_EMC_DG;
        Property p = data.getProperty("vxtf_emc_diskgroup_type");
        if (p != null) {
            // The raw value is returned unchanged. Values outside 0 to 3 match none of isSTD,
            // isBCV or isMixed.
            type = ((Uint32)p.getValue()).intValue();
        }
        return type;
    }

    /**
    * Returns true if vxtf_emc_diskgroup_type == STD.
    */
    public boolean isSTD() {
        boolean ret = false;
        if (getVxtf_emc_diskgroup_type() == STD_DG ) {
            ret = true;
        }
        return ret;
    }

    /**
    * Returns true if vxtf_emc_diskgroup_type == BCV.
    */
    public boolean isBCV() {
        boolean ret = false;
        if (getVxtf_emc_diskgroup_type() == BCV_DG ) {
            ret = true;
        }
        return ret;
    }

    /**
    * Returns true if vxtf_emc_diskgroup_type == MIXED_DG.
    */
    public boolean isMixed() {
        boolean ret = false;
        if (getVxtf_emc_diskgroup_type() == MIXED_DG ) {
            ret = true;
        }
        return ret;
    }


    // internal methods
    private final void initDgListeners() {
        dglisteners = new Vector(); // list of dg listener objects
    }


    VmDiskGroupAbs(IData data) throws InvalidTypeException {
        super(data);
        // Must run before any listener is added, because addDiskGroupListener reads
        // dglisteners.size() with no null check.
        initDgListeners ();
        blockSize = VxVmLibCommon.getBlockSize(this.data);
    }
}
