/*
 * Fills the inherited tree table with a disk filter loaded with the given disks. In the
 * four-argument constructor, a subdisk type code selects a subdisk filter instead. changeTreeTable
 * builds a new disk filter for another disk set, so filters are never reused.
 */
package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import vrts.vxvm.ce.util.treetable.VxVmDiskTreeTableFilter;
import vrts.vxvm.ce.util.treetable.VxVmSubDiskTreeTableFilter;
import vrts.vxvm.util.Codes;

/** Disks (or subdisks) in a tree table on the left, the chosen ones in a list on the right. */
public class VxVmDiskTreeTable2ListPanel extends TreeTable2ListPanel {

    /**
     * Static so it can run inside the super(...) argument, before the object exists.
     */
    private static final VxVmDiskTreeTableFilter diskFilter(Vector disks, boolean showSize,
                                                           boolean showType) {
        VxVmDiskTreeTableFilter filter = new VxVmDiskTreeTableFilter(showSize, showType);
        filter.addChildren(disks);
        return filter;
    }

    public void changeTreeTable(Vector disks, boolean showSize, boolean showType) {
        changeTreeTable(diskFilter(disks, showSize, showType));
    }

    public VxVmDiskTreeTable2ListPanel(Vector disks, boolean showSize, boolean showType) {
        super(diskFilter(disks, showSize, showType));
    }

    public VxVmDiskTreeTable2ListPanel(Vector objects, boolean showSize, boolean showType,
                                       String type) {
        // The no-argument base is used so the filter type can be chosen with an if and passed to
        // create afterwards, which cannot be done inside super(...).
        super();
        // Calling equals on the constant lets a null type fall through to the disk filter.
        if (Codes.vrts_vxvm_subdisk.equals(type)) {
            VxVmSubDiskTreeTableFilter filter = new VxVmSubDiskTreeTableFilter();
            filter.addChildren(objects);
            create(filter);
        } else {
            create(diskFilter(objects, showSize, showType));
        }
    }
}
