/*
 * Picks the small tree icon and the overlay number for one storage-management object held in a
 * shared field. setCurrentObject stores the object; getIcon and getOverlay both read that field,
 * so it must be set first, and the VISISObject overloads do this before delegating. getIcon runs a
 * fixed chain of checks: generic group nodes, then alerts, then each object kind, then the
 * configuration nodes. The first match returns and null means nothing matched. getOverlay wraps
 * the object in a typed wrapper and returns the overlay that wrapper reports, falling back to 0
 * when the wrapper cannot be built.
 */
package vrts.vxvm.ce;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.gui.extension.IconAdapter;
import vrts.util.objects.VISISObject;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VxVmIcon extends IconAdapter {
    /**
     * The object that the no-argument getIcon and getOverlay work on. It is instance state kept
     * between calls, so a later call without an argument still sees the object set last, including
     * one set through either VISISObject overload.
     */
    private IData currentObject;

    public void setCurrentObject(IData obj) {
        currentObject = obj;
    }

    /**
     * Checks run in order and the first match wins, so moving a block changes which icon an object
     * gets if it satisfies more than one test. When no block matches, the result is null.
     */
    public ImageIcon getIcon() {
        // A generic group whose type is none of the seven listed node types does not return here;
        // it falls through to the object-type checks below.
        if (VxVmCommon.isGenericGroup(currentObject)) {
            int type = VxVmCommon.getTypeOfGenericGroup(currentObject);
            if (type == VxVmCommon.DG_GROUP_NODE) {
                return VxVmImages.DISK_GROUP_CATEGORY;
            } else if (type == VxVmCommon.VOLUME_GROUP_NODE) {
                return VxVmImages.VOLUME_CATEGORY;
            } else if (type == VxVmCommon.DISK_GROUP_NODE) {
                return VxVmImages.DISK_CATEGORY;
            } else if (type == VxVmCommon.CDROM_GROUP_NODE) {
                return VxVmImages.CDROM_CATEGORY;
            } else if (type == VxVmCommon.CONTROLLER_GROUP_NODE) {
                return VxVmImages.CONTROLLER_CATEGORY;
            } else if (type == VxVmCommon.ENCLOSURE_GROUP_NODE) {
                return VxVmImages.ENCLOSURE_CATEGORY;
            } else if (type == VxVmCommon.CLUSTER_NODE_GROUP_NODE) {
                return VxVmImages.CLUSTER_NODE_CATEGORY;
            }
        }
        // Severity 1 or 2 maps to the error icon, 3 to warning and 4 to info. Any other value, for
        // example 0 or 5, leaves the alert block without returning, and the later checks decide
        // the icon.
        if (currentObject.isA(Codes.vrts_vxvm_alert)) {
            int severity = 0;
            VmObject alert = VmObjectFactory.createVmObject(currentObject);
            severity = alert.getSeverity();
            if ((severity == 1) || (severity == 2)) {
                return VxVmImages.ERROR_SMALL;
            } else if (severity == 3) {
                return VxVmImages.WARNING_SMALL;
            } else if (severity == 4) {
                return VxVmImages.INFO_SMALL;
            }
        }

        if (currentObject.isA(Codes.vrts_vxvm_disk)) {
            ImageIcon icon;
            try {
                vrts.vxvm.util.objects2.VmDisk disk = VmObjectFactory.createDisk(currentObject);
                vrts.vxvm.util.objects2.VmMisc misc = VmObjectFactory.getMiscObject(currentObject);
                // With a non-null misc object whose getLic_tf is true, the STD and BCV checks come
                // first. For example, a free STD disk gets FREE_STD_DISK and a used BCV disk gets
                // BCV_DISK. Without that, only the external, free and shared-group tests apply.
                if (misc != null && misc.getLic_tf()) {
                    if (disk.isSTD()) {
                        if (disk.isDiskStateFree()) {
                            icon = VxVmImages.FREE_STD_DISK;
                        } else {
                            icon = VxVmImages.STD_DISK;
                        }
                    } else {
                        if (disk.isBCV()) {
                            if (disk.isDiskStateFree()) {
                                icon = VxVmImages.FREE_BCV_DISK;
                            } else {
                                icon = VxVmImages.BCV_DISK;
                            }
                        } else {
                            if (disk.isExternal()) {
                                icon = VxVmImages.EXTERNAL_DISK;
                            } else {
                                if (disk.isDiskStateFree()) {
                                    icon = VxVmImages.FREE_DISK;
                                } else {
                                    // A disk group of null is treated as not shared, so the plain
                                    // DISK icon is used.
                                    vrts.vxvm.util.objects2.VmDiskGroup dg = disk.getDiskGroup();
                                    if (dg != null && dg.getShared()) {
                                        icon = VxVmImages.DISK_CLUSTER;
                                    } else {
                                        icon = VxVmImages.DISK;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (disk.isExternal()) {
                        icon = VxVmImages.EXTERNAL_DISK;
                    } else {
                        if (disk.isDiskStateFree()) {
                            icon = VxVmImages.FREE_DISK;
                        } else {
                            vrts.vxvm.util.objects2.VmDiskGroup dg = disk.getDiskGroup();
                            if (dg != null && dg.getShared()) {
                                icon = VxVmImages.DISK_CLUSTER;
                            } else {
                                icon = VxVmImages.DISK;
                            }
                        }
                    }
                }
            } catch (vrts.util.exceptions.InvalidTypeException e) {
                // Any InvalidTypeException while building the disk or misc wrapper, or while
                // reading their flags, gives the plain disk icon rather than failing the lookup.
                icon = VxVmImages.DISK;
            }
            return icon;
        }
        if (currentObject.isA(Codes.vrts_vxvm_subdisk)) {
            return VxVmImages.SUB_DISK;
        }
        if (currentObject.isA(Codes.vrts_vxvm_gap)) {
            return VxVmImages.GAP;
        }
        // The multipath controller, enclosure and path types are matched by literal type strings
        // rather than by constants from Codes.
        if (currentObject.isA("vrts_dmp_controller")) {
            return VxVmImages.CONTROLLER;
        }
        if (currentObject.isA("vrts_dmp_enclosure")) {
            return VxVmImages.ENCLOSURE;
        }
        //Icon for path
        if (currentObject.isA("vrts_dmp_path")) {
            return VxVmImages.PATH;
        }
        if (currentObject.isA("vrts_vxvm_cluster_node")) {
            ImageIcon icon = null;
            try {
                // Only an active node gets CLUSTER_NODE_SMALL from this test. If the wrapper
                // cannot be created, the active icon is also shown.
                if (VmObjectFactory.createClusterNode(currentObject).getActive()) {
                    icon = VxVmImages.CLUSTER_NODE_SMALL;
                } else {
                    icon = VxVmImages.CLUSTER_NODE_INACTIVE_SMALL;
                }
            } catch (vrts.util.exceptions.InvalidTypeException e) {
                icon = VxVmImages.CLUSTER_NODE_SMALL;
            }
            return icon;
        }
        if (currentObject.isA(Codes.vrts_vxvm_plex)) {
            vrts.vxvm.util.objects2.VmPlex plex;
            try {
                plex = VmObjectFactory.createPlex(currentObject);
                // Plex types 0, 1 and 6 share the log icon and type 5 gets the snap icon. Every
                // other type, for example 2, falls to the mirror icon. PLEX is used only when the
                // wrapper cannot be built.
                if (plex.getType() == 1 || plex.getType() == 0 || plex.getType() == 6) {
                    return VxVmImages.PLEX_LOG;
                } else if (plex.getType() == 5) {
                    return VxVmImages.PLEX_SNAP;
                } else {
                    return VxVmImages.PLEX_MIRROR;
                }
            } catch (vrts.util.exceptions.InvalidTypeException e) {
                return VxVmImages.PLEX;
            }
        }
        if (currentObject.isA(Codes.vrts_vxvm_base_volume)) {
            //volumes carrying an LDM volume type: type 4 is shown as a CD-ROM
            Property prop = currentObject.getProperty("LDM VOLUME TYPE");
            // When the property is present, the answer comes from it alone and the volume wrapper
            // is never created. The cast requires the property value to be a Uint32; any number
            // other than 4 gives the plain volume icon.
            if (prop != null) {
                if (((Uint32) prop.getValue()).longValue() == 4) {
                    return VxVmImages.VOLUME_CDROM;
                } else {
                    return VxVmImages.VOLUME;
                }
            }

            try {
                vrts.vxvm.util.objects2.VmVolume volume = VmObjectFactory.createVolume(currentObject);
                // The QLog test is made before the VLUN test, so a volume that is a QLog device
                // never gets VOL_VLUN. A volume matching neither test reaches the plain VOLUME
                // return after the try block.
                if (volume.isQLogDevice()) {
                    if (volume.isQLogDeviceAttached()) {
                        return VxVmImages.VOLUME_QLOG;
                    } else {
                        return VxVmImages.VOLUME_QLOG_DETACHED;
                    }
                } else if (VxVmCommon.isEverestVM(currentObject) && volume.hasVlun()) {
                    return VxVmImages.VOL_VLUN;
                }
            } catch (vrts.util.exceptions.InvalidTypeException e) {
                return VxVmImages.VOLUME;
            }
            return VxVmImages.VOLUME;
        }

        if (currentObject.isA(Codes.vrts_vxvm_diskgroup)) {
            ImageIcon icon;
            try {
                // The disk group wrapper is built with its constructor here, unlike the other
                // kinds, which go through VmObjectFactory. Any InvalidTypeException from building
                // it is caught below.
                vrts.vxvm.util.objects2.VmDiskGroup diskgroup = new VmDiskGroup(currentObject);
                vrts.vxvm.util.objects2.VmMisc misc = VmObjectFactory.getMiscObject(currentObject);
                // With the licence flag set, BCV, STD and mixed take precedence over shared and
                // private. For example, a shared BCV group shows DISK_GROUP_BCV, while without the
                // flag the same group shows DISK_GROUP_CLUSTER.
                if (misc != null && misc.getLic_tf()) {
                    if (diskgroup.isBCV()) {
                        icon = VxVmImages.DISK_GROUP_BCV;
                    } else if (diskgroup.isSTD()) {
                        icon = VxVmImages.DISK_GROUP_STD;
                    } else if (diskgroup.isMixed()) {
                        icon = VxVmImages.DISK_GROUP_MIXED;
                    } else if (diskgroup.getShared()) {
                        icon = VxVmImages.DISK_GROUP_CLUSTER;
                    } else if (diskgroup.getPrivate()) {
                        icon = VxVmImages.DISK_GROUP_PRIVATE;
                    } else {
                        icon = VxVmImages.DISK_GROUP;
                    }
                } else {
                    if (diskgroup.getShared()) {
                        icon = VxVmImages.DISK_GROUP_CLUSTER;
                    } else if (diskgroup.getPrivate()) {
                        icon = VxVmImages.DISK_GROUP_PRIVATE;
                    } else {
                        icon = VxVmImages.DISK_GROUP;
                    }
                }
            } catch (vrts.util.exceptions.InvalidTypeException e) {
                icon = VxVmImages.DISK_GROUP;
            }
            return icon;
        }
        // Configuration nodes take their icons from the VxVmCommon.images instance rather than
        // from the static VxVmImages fields. They are checked only after every storage object kind
        // above has failed to match.
        if (VxVmCommon.isConfigTask(currentObject)) {
            return VxVmCommon.images.C_TASK_THROTTLE;
        }
        if (VxVmCommon.isConfigHotReloc(currentObject)) {
            return VxVmCommon.images.C_HOT_RELOCATION;
        }
        if (VxVmCommon.isConfigCapacity(currentObject)) {
            return VxVmCommon.images.C_CAP_MONITOR;
        }
        if (VxVmCommon.isConfigStatistic(currentObject)) {
            return VxVmCommon.images.C_STAT_MONITOR;
        }
        if (VxVmCommon.isConfigBackupExec(currentObject)) {
            return VxVmCommon.images.C_BACKUPEXEC;
        }
        if (VxVmCommon.isConfigNetBackup(currentObject)) {
            return VxVmCommon.images.C_NETBACKUP;
        }

        if (currentObject.isA("vrts_vxvm_search")) {
            return VxVmImages.SEARCH;
        }

        // Null tells the caller that this adapter chose no icon for the object.
        return null;
    }

    /**
     * Each known kind gets its own typed wrapper, and a failure to build it returns 0. Alerts
     * return 0 before any wrapper is made. Unknown kinds go through the generic createVmObject
     * call, which has no catch here.
     */
    public int getOverlay() {
        int overlay = 0;

        if (currentObject.isA(Codes.vrts_vxvm_alert)) {
            return 0;
        }

        VmObject vxVmObj = null;
        if (currentObject.isA(Codes.vrts_vxvm_disk)) {
            try {
                vxVmObj = VmObjectFactory.createDisk(currentObject);
            } catch (vrts.util.exceptions.InvalidTypeException e) {
                return 0;
            }
        } else if (currentObject.isA(Codes.vrts_vxvm_subdisk)) {
            try {
                vxVmObj = VmObjectFactory.createSubdisk(currentObject);
            } catch (vrts.util.exceptions.InvalidTypeException e) {
                return 0;
            }
        } else if (currentObject.isA(Codes.vrts_vxvm_plex)) {
            try {
                vxVmObj = VmObjectFactory.createPlex(currentObject);
            } catch (vrts.util.exceptions.InvalidTypeException e) {
                return 0;
            }
        } else if (currentObject.isA(Codes.vrts_vxvm_base_volume)) {
            try {
                vxVmObj = VmObjectFactory.createVolume(currentObject);
            } catch (vrts.util.exceptions.InvalidTypeException e) {
                return 0;

            }
        } else if (currentObject.isA(Codes.vrts_vxvm_diskgroup)) {
            try {
                vxVmObj = VmObjectFactory.createDiskGroup(currentObject);
            } catch (vrts.util.exceptions.InvalidTypeException e) {
                return 0;
            }
        } else if (currentObject.isA("vrts_dmp_controller")) {
            try {
                vxVmObj = VmObjectFactory.createController(currentObject);
            } catch (vrts.util.exceptions.InvalidTypeException e) {
                return 0;
            }
        } else if (currentObject.isA("vrts_dmp_enclosure")) {
            try {
                vxVmObj = VmObjectFactory.createEnclosure(currentObject);
            } catch (vrts.util.exceptions.InvalidTypeException e) {
                return 0;
            }
        } else if (currentObject.isA("vrts_dmp_path")) {
            try {
                vxVmObj = VmObjectFactory.createPath(currentObject);
            } catch (vrts.util.exceptions.InvalidTypeException e) {
                return 0;
            }
        } else {
            vxVmObj = VmObjectFactory.createVmObject(currentObject);
        }
        // The number comes straight from the wrapper and is not checked or mapped here; the
        // default 0 above is only what the failure branches return.
        overlay = vxVmObj.getOverlay();
        return overlay;
    }

    /**
     * Always false, whatever object is current.
     */
    public boolean isOverrideable() {
        return false;
    }

    /**
     * A null argument returns null and leaves the previously stored object unchanged. Otherwise
     * the stored object is replaced, so later calls without an argument use this one.
     */
    public ImageIcon getIcon(VISISObject obj) {
        ImageIcon icon = null;
        if (obj != null) {
            setCurrentObject(obj.getIData());
            icon = getIcon();
        }
        return icon;
    }

    /**
     * Unlike the icon overload, there is no null check: the argument's data replaces the stored
     * object before the overlay is computed.
     */
    public int getOverlay(VISISObject obj) {
        setCurrentObject(obj.getIData());
        return getOverlay();
    }

} //End of VxVmIcon
