package vrts.sysdisk.ce;

import javax.swing.ImageIcon;

import vrts.common.preferences.VHashMap;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.objects.VISISObject;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmIcon;
import vrts.vxvm.ce.VxVmImages;

/**
 * State shared by the partition part: its resources, the user's preferences and its icons.
 * init() sets it going after VxVmCommon.init().
 */
public class SysDiskCommon {

    public static final int PARTITIONS_GROUP_NODE = 1;
    public static VLocalizedResource resource;
    public static VHashMap vup;
    public static VxVmIcon sysdiskIcon;

    public static void init() {
        resource = new VLocalizedResource(Environment.getCurrentLocale(), "SysDiskResourceBundle");
        vup = VxVmCommon.vup;
        sysdiskIcon = new VxVmIcon() {
            /** A partition, for which the volume manager has no icon, shows as a volume. */
            public ImageIcon getIcon(VISISObject obj) {
                ImageIcon icon = super.getIcon(obj);
                return icon == null ? VxVmImages.VOLUME : icon;
            }
        };
    }

    public static boolean isGenericGroup(IData data) {
        return VxVmCommon.isGenericGroup(data);
    }

    /** PARTITIONS_GROUP_NODE for the generic group that holds the partitions, -1 for any other. */
    public static int getTypeOfGenericGroup(IData data) {
        if (isGenericGroup(data) && data.getContainedTypes().contains("vrts_dskpro_partition")) {
            return PARTITIONS_GROUP_NODE;
        }
        return -1;
    }
}
