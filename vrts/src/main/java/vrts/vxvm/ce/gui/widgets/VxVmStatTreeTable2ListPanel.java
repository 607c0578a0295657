package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.util.treetable.VxVmStatTreeTableFilter;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/** The objects whose statistics can be collected on the left, the chosen ones on the right. */
public class VxVmStatTreeTable2ListPanel extends TreeTable2ListPanel {

    /** The filter given the server's disk groups, disks and volumes (and, to monitor, the volumes' subdisks). */
    private static final VxVmStatTreeTableFilter fill(VxVmStatTreeTableFilter filter, IData object,
                                                      boolean monitoring) {
        Vector dgs = VmObjectFactory.getDiskGroups(object);
        Vector disks = VmObjectFactory.getDisks(object);
        Vector vols = VmObjectFactory.getVolumes(object);
        if (!monitoring) {
            filter.addChildren(dgs, disks, vols);
            return filter;
        }
        Vector sds = new Vector();
        for (int i = 0; i < vols.size(); i++)
            sds.addAll(((VmVolume)vols.elementAt(i)).getSubdisksForVolume());
        filter.addChildren(dgs, disks, vols, sds);
        return filter;
    }

    public VxVmStatTreeTable2ListPanel(IData object, boolean startSelection) {
        super(fill(new VxVmStatTreeTableFilter(object, startSelection), object, false));
    }

    public VxVmStatTreeTable2ListPanel(IData object) {
        super(fill(new VxVmStatTreeTableFilter(object), object, true));
    }
}
