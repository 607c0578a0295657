/*
 * Lists the snapshot plexes of a volume. The first makeRowVector call gets the view's node,
 * records it and returns no rows. Each later call builds rows from the plexes of the given volume
 * and sets object to the first row.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;

/**
 * Table of the snapshot plexes (plex type 5) of a volume, with the plex columns and preferences.
 */
public class SnapView extends MirrorView {

    public SnapView(IData volume) {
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
                Vector plexes = VmObjectFactory.createVolume(data).getPlexes();
                for (int i = 0; i < plexes.size(); i++) {
                    VmPlex plex = (VmPlex) plexes.elementAt(i);
                    if (plex.getType() == 5)
                        rows.addElement(plex.getIData());
                }
            } catch (InvalidTypeException e) {
                // The error is logged, and the rows collected before it are still returned,
                // possibly none.
                Bug.log(getID(), e);
            }
        }
        // With no rows, object keeps its earlier value.
        if (rows.size() > 0)
            object = (IData) rows.elementAt(0);
        return rows;
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_SNAPSHOTS");
    }

    public String getID() {
        return "VxVmSnapView";
    }
}
