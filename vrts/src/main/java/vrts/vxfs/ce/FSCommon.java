package vrts.vxfs.ce;

import java.awt.Component;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.resource.VLocalizedResource;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxfs.util.objects.VxFileSystemVxFsFeatures;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObject;

/**
 * State shared by the file system extension: its resources, images and the host's file system
 * features. init() sets it going.
 */
public class FSCommon {

    public static final int FS_GROUP_NODE = 1;
    public static VLocalizedResource resource;
    public static FSImages images;
    /** The host's file system features, once the entry point has queried them; null before. */
    public static VxFileSystemVxFsFeatures vxfs_features;

    public static void init() {
        resource = new VLocalizedResource(Environment.getCurrentLocale(), "FSResourceBundle");
        images = new FSImages();
    }

    public static String getLocalizedDialogTitle(String key, IData data) {
        return VxVmCommon.getHostName(data) + " - " + resource.getText(key);
    }

    public static void showDocument(String topic, Component parent) {
        VxVmCommon.showDocument(topic, parent);
    }

    public static boolean isGenericGroup(IData data) {
        return VxVmCommon.isGenericGroup(data);
    }

    /** FS_GROUP_NODE for the generic group that holds the file systems, -1 for any other. */
    public static int getTypeOfGenericGroup(IData data) {
        if (isGenericGroup(data) && data.getContainedTypes().contains("vrts_fs_basic")) {
            return FS_GROUP_NODE;
        }
        return -1;
    }

    /** The type of the file system that is, or is on, the object; "" when it has none. */
    public static String findFSType(VmObject volorfs) {
        VxFileSystem fs = volorfs instanceof VxFileSystem ? (VxFileSystem)volorfs
                : VxFileSystemObjectFactory.getFileSystem(volorfs);
        return fs == null ? "" : fs.getType();
    }
}
