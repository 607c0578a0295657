package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Table of all the volumes of the host, shown for the volumes group node, with the volume view's
 * columns and preferences.
 */
public class AllVolumesView extends VolumeView {

    public AllVolumesView(IData node) {
        super(node);
    }

    /**
     * The first call only records the node; later calls give null for a node that is not the
     * volumes group node.
     */
    protected Vector makeRowVector(IData data) {
        if (selectedObject == null) {
            selectedObject = data;
            return new Vector();
        }
        if (VxVmCommon.getTypeOfGenericGroup(data) != VxVmCommon.VOLUME_GROUP_NODE)
            return null;
        Vector volumes = VmObjectFactory.getObjects(data, Codes.vrts_vxvm_volume);
        if (volumes.size() > 0)
            object = (IData) volumes.elementAt(0);
        return volumes;
    }

    public String getID() {
        return "VxVmAllVolumesView";
    }
}
