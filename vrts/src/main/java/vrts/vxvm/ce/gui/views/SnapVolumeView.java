/*
 * Lists the snapshot volumes of a volume. As in the other table views, the first makeRowVector
 * call only records the node. Later calls for a volume read its child volume ids, resolve them to
 * objects through the volume's container and set object to the first of them.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.Codes;

/**
 * Table of the snapshot volumes taken of a volume (the volumes the server lists as its children),
 * with the volume columns and preferences.
 */
public class SnapVolumeView extends VolumeView {

    public SnapVolumeView(IData volume) {
        super(volume);
    }

    protected Vector makeRowVector(IData data) {
        if (selectedObject == null) {
            selectedObject = data;
            return new Vector();
        }
        Vector rows = new Vector();
        if (data.isA(Codes.vrts_vxvm_volume)) {
            try {
                Vector ids = data.getChildren(Codes.vrts_vxvm_volume);
                // No child ids, a node that is not a volume, or a server error all give an empty
                // table.
                if (ids != null)
                    rows = data.getParentContainer().getObjects(ids);
            } catch (XError e) {
                Bug.log(getID(), e);
            }
        }
        if (rows.size() > 0)
            object = (IData) rows.elementAt(0);
        return rows;
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_SNAP_VOLUMES");
    }

    public String getID() {
        return "VxVmSnapVolumeView";
    }
}
