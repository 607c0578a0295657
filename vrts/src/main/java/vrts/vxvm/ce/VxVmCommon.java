package vrts.vxvm.ce;

import java.awt.Component;
import java.io.File;
import java.text.MessageFormat;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSystemRestart;

/**
 * State and rules shared by the volume extension: its resources, preferences, images and the name
 * and object checks of its dialogs. init() sets the state going.
 */
public class VxVmCommon {

    public static final String appname = "VxVm";
    public static VLocalizedResource resource;
    public static VHashMap vup;
    public static VxVmImages images;
    public static VxVmIcon vxvmIcon;
    public static final ClientSystem clientSystem = new ClientSystem();

    public static final int DG_GROUP_NODE = 1;
    public static final int VOLUME_GROUP_NODE = 2;
    public static final int DISK_GROUP_NODE = 3;
    public static final int CDROM_GROUP_NODE = 4;
    public static final int CONTROLLER_GROUP_NODE = 5;
    public static final int ENCLOSURE_GROUP_NODE = 6;
    public static final int CLUSTER_NODE_GROUP_NODE = 7;

    /** Longest comment the server keeps on a disk group, disk or volume. */
    private static final int MAX_COMMENT_LENGTH = 40;

    /** The machine the console runs on: platform 0 is Windows, 1 any other. */
    public static class ClientSystem {
        public int getPlatform() {
            return File.separatorChar == '\\' ? 0 : 1;
        }
    }

    public static void init() {
        resource = new VLocalizedResource(Environment.getCurrentLocale(), "VmResourceBundle");
        VxVmLibCommon.resource = resource;
        vup = VPreferences.getUserPreferences(appname);
        images = new VxVmImages();
        vxvmIcon = new VxVmIcon();
    }

    public static int getOSType(IData data) {
        return VxVmLibCommon.getOSType(data);
    }

    public static int getOSType(VmObject object) {
        return VxVmLibCommon.getOSType(object.getIData());
    }

    public static int getBlockSize(IData data) {
        return VxVmLibCommon.getBlockSize(data);
    }

    public static String getHostName(IData data) {
        return VxVmLibCommon.getHostName(data);
    }

    public static boolean isEverestVM(IData data) {
        return VxVmLibCommon.isEverestVM(data);
    }

    public static boolean isWinNTObject(IData data) {
        return VxVmLibCommon.isWinNTObject(data);
    }

    public static Vector removeNTBasicGroup(Vector diskgroups) {
        return VxVmLibCommon.removeNTBasicGroup(diskgroups);
    }

    public static Vector getMountPoint(IData data) {
        return VxVmLibCommon.getMountPoint(data);
    }

    /** "host - title", the title read from the resources. */
    public static String getLocalizedDialogTitle(String key, IData data) {
        return getHostName(data) + " - " + resource.getText(key);
    }

    public static String getLocalizedDialogTitle(String key, VmObject object) {
        return getLocalizedDialogTitle(key, object.getIData());
    }

    /** Help pages are not shipped with the client; the topic asked for is logged. */
    public static void showDocument(String topic) {
        Bug.log("Help topic: " + topic);
    }

    public static void showDocument(String topic, Component parent) {
        showDocument(topic);
    }

    /** Names a menu item after the action it runs. */
    public static void setIdentity(Component item, String identity) {
        item.setName(identity);
    }

    public static boolean isGenericGroup(IData data) {
        return data != null && data.isA("VRTS_GenericGroup");
    }

    /** The *_GROUP_NODE kind of a generic group, from the types it contains; -1 for none. */
    public static int getTypeOfGenericGroup(IData data) {
        if (!isGenericGroup(data)) {
            return -1;
        }
        Vector types = data.getContainedTypes();
        if (types.contains(Codes.vrts_vxvm_diskgroup)) {
            return DG_GROUP_NODE;
        }
        if (types.contains(Codes.vrts_vxvm_volume) || types.contains(Codes.vrts_vxvm_base_volume)) {
            return VOLUME_GROUP_NODE;
        }
        if (types.contains(Codes.vrts_vxvm_disk)) {
            return DISK_GROUP_NODE;
        }
        if (types.contains("vrts_vxvm_cdrom")) {
            return CDROM_GROUP_NODE;
        }
        if (types.contains("vrts_dmp_controller")) {
            return CONTROLLER_GROUP_NODE;
        }
        if (types.contains("vrts_dmp_enclosure")) {
            return ENCLOSURE_GROUP_NODE;
        }
        if (types.contains("vrts_vxvm_cluster_node")) {
            return CLUSTER_NODE_GROUP_NODE;
        }
        return -1;
    }

    public static boolean isConfigTask(IData data) {
        return data.isA("vrts_vxvm_config_task");
    }

    public static boolean isConfigHotReloc(IData data) {
        return data.isA("vrts_vxvm_config_hotreloc");
    }

    public static boolean isConfigCapacity(IData data) {
        return data.isA("vrts_vxvm_config_capacity");
    }

    public static boolean isConfigStatistic(IData data) {
        return data.isA("vrts_vxvm_config_statistic");
    }

    public static boolean isConfigBackupExec(IData data) {
        return data.isA("vrts_vxvm_config_backupexec");
    }

    public static boolean isConfigNetBackup(IData data) {
        return data.isA("vrts_vxvm_config_netbackup");
    }

    /** EMC TimeFinder support is on when the host's misc object carries the tf licence. */
    public static boolean isEMCRunning(IData data) {
        VmMisc misc = VmObjectFactory.getMiscObject(data);
        return misc != null && misc.getLic_tf();
    }

    public static boolean checkCVMSupport(IData data) {
        VmMisc misc = VmObjectFactory.getMiscObject(data);
        return misc != null && (misc.getLic_cvm_full() || misc.getLic_cvm_lite());
    }

    /** A storage appliance host: its disk groups are always shared. */
    public static boolean isStorAppRunning(IData data) {
        return isEverestVM(data);
    }

    /** The objects of a type in the container of data; empty on a lookup error. */
    public static Vector getObjects(IData data, String type) {
        try {
            return data.getParentContainer().getObjects(type);
        } catch (XError e) {
            Bug.log(e);
            return new Vector();
        }
    }

    /** The children (IData) of data of a type; empty on a lookup error. */
    public static Vector getChildren(IData data, String type) {
        try {
            return data.getParentContainer().getObjects(data.getChildren(type));
        } catch (XError e) {
            Bug.log(e);
            return new Vector();
        }
    }

    private static final String nameOf(IData data) {
        Property name = data.getProperty("Name");
        return name == null ? "" : name.getValue().toString().trim();
    }

    private static final IData findByName(Vector objects, String name) {
        for (int i = 0; i < objects.size(); i++) {
            IData data = (IData)objects.elementAt(i);
            if (nameOf(data).equals(name)) {
                return data;
            }
        }
        return null;
    }

    public static boolean volumeExists(IData diskgroup, String name) {
        return findByName(getChildren(diskgroup, Codes.vrts_vxvm_base_volume), name) != null;
    }

    public static boolean diskGroupExists(IData data, String name) {
        return findByName(getObjects(data, Codes.vrts_vxvm_diskgroup), name) != null;
    }

    /** The disk of that name in the disk group, or null. */
    public static VmObject getDiskObjectByName(IData diskgroup, String name) {
        IData disk = findByName(getChildren(diskgroup, Codes.vrts_vxvm_disk), name);
        if (disk == null) {
            return null;
        }
        try {
            return VmObjectFactory.createDisk(disk);
        } catch (InvalidTypeException e) {
            Bug.log(e);
            return null;
        }
    }

    public static boolean diskExists(IData diskgroup, String name) {
        return getDiskObjectByName(diskgroup, name) != null;
    }

    /** The disks of the first list that the second does not hold. */
    public static Vector getExcludedDisksLists(Vector disks, Vector excluded) {
        Vector result = new Vector();
        for (int i = 0; i < disks.size(); i++) {
            if (excluded == null || !excluded.contains(disks.elementAt(i))) {
                result.addElement(disks.elementAt(i));
            }
        }
        return result;
    }

    public static void setDmNameAsDefault(Vector disks, boolean dmName) {
        for (int i = 0; i < disks.size(); i++) {
            ((VmDisk)disks.elementAt(i)).setDmNameAsDefaultName(dmName);
        }
    }

    /** Restarts the host of data through its system object. */
    public static void RestartSystem(IData data) {
        Vector systems = getObjects(data, "vrts_system");
        if (systems.size() == 0) {
            return;
        }
        try {
            new VmSystemRestart(new VmObject((IData)systems.elementAt(0))).doOperation();
        } catch (XError e) {
            Bug.log(e);
        }
    }

    private static final void showError(String title, String key, Object[] args) {
        VOptionPane.showMessageDialog(Environment.getParentFrame(),
                MessageFormat.format(resource.getText(key), args), title, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * A name is refused when it is empty (unless it may be left out) or holds a blank or a
     * character the host forbids in object names; the message names the kind of object.
     */
    private static final boolean checkName(String title, String kind, String name, IData data,
                                           boolean required) {
        if (name == null || name.trim().length() == 0) {
            if (required) {
                showError(title, "VxVmCommon_NAME_EMPTY", new Object[] {kind});
            }
            return !required;
        }
        VmMisc misc = VmObjectFactory.getMiscObject(data);
        String invalid = " \t" + (misc == null ? "" : misc.getInvalidObjNameChars());
        for (int i = 0; i < name.length(); i++) {
            if (invalid.indexOf(name.charAt(i)) >= 0) {
                showError(title, "VxVmCommon_NAME_INVALID",
                          new Object[] {kind, name, String.valueOf(name.charAt(i))});
                return false;
            }
        }
        return true;
    }

    public static boolean validateObjectName(String kind, String name, IData data) {
        return validateObjectName(kind, name, data, true);
    }

    public static boolean validateObjectName(String kind, String name, IData data, boolean required) {
        return checkName(resource.getText("ERROR_ID"), kind, name, data, required);
    }

    /** A new name: legal, and none of the objects (IData) has it yet; a taken name shows the message of the key. */
    private static final boolean isNewNameValid(String title, String kind, String name, IData data,
                                                Vector objects, String existsKey) {
        if (!checkName(title, kind, name, data, true)) {
            return false;
        }
        if (findByName(objects, name) != null) {
            showError(title, existsKey, new Object[] {name});
            return false;
        }
        return true;
    }

    public static boolean isVolumeNameValid(String title, String name, IData diskgroup) {
        return isNewNameValid(title, resource.getText("VxGuiUtil_VOLUME"), name, diskgroup,
                              getChildren(diskgroup, Codes.vrts_vxvm_base_volume), "VxVmCommon_VOLUME_EXISTS");
    }

    /** A new name for a disk of the disk group. */
    public static boolean isDiskNameValid(String name, IData diskgroup) {
        return isNewNameValid(resource.getText("ERROR_ID"), resource.getText("VxGuiUtil_DISK"), name, diskgroup,
                              getChildren(diskgroup, Codes.vrts_vxvm_disk), "VxVmCommon_DISK_EXISTS");
    }

    /** A new name for an enclosure of the host of the object. */
    public static boolean isEnclosureNameValid(String name, IData data) {
        return isNewNameValid(resource.getText("ERROR_ID"), resource.getText("VxVmCommon_ENCLOSURE"), name, data,
                              getObjects(data, "vrts_dmp_enclosure"), "VxVmCommon_ENCLOSURE_EXISTS");
    }

    public static boolean isDiskgroupNameValid(String title, String name, IData data, boolean checkExists) {
        return isDiskgroupNameValid(title, name, data, checkExists, true);
    }

    public static boolean isDiskgroupNameValid(String title, String name, IData data, boolean checkExists,
                                               boolean required) {
        if (!checkName(title, resource.getText("VxVmCommon_DISK_GROUP"), name, data, required)) {
            return false;
        }
        if (checkExists && diskGroupExists(data, name)) {
            showError(title, "VxVmCommon_DISK_GROUP_EXISTS", new Object[] {name});
            return false;
        }
        return true;
    }

    public static boolean checkMaxCommentLength(String comment, IData data) {
        if (comment != null && comment.length() > MAX_COMMENT_LENGTH) {
            showError(resource.getText("ERROR_ID"), "VxVmCommon_COMMENT_TOO_LONG",
                      new Object[] {new Integer(MAX_COMMENT_LENGTH)});
            return false;
        }
        return true;
    }

    /** Basic Windows disk groups and their volumes keep no logs. */
    public static boolean isLoggingSupportOK(IData data) {
        if (isWinNTObject(data)) {
            showError(resource.getText("ERROR_ID"), "VxVmCommon_LOGGING_NOT_SUPPORTED", new Object[0]);
            return false;
        }
        return true;
    }
}
