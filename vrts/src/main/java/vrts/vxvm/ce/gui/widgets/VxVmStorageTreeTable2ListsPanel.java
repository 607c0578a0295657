/*
 * Keeps the disk group, flag and volume in fields so storageFilter can rebuild the tree table's
 * filter: the constructor builds the first one with create, and update replaces it after
 * setDiskGroup. When showExcluded is set and there is a volume, the group's disks are first passed
 * through getExcludedDisksLists together with the volume's non-log disks.
 */
package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.treetable.VxVmStorageTreeTableFilter;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;

/** A disk group's disks, controllers and enclosures with include/exclude lists; showExcluded leaves out the volume's disks. */
public class VxVmStorageTreeTable2ListsPanel extends TreeTable2ListsPanel {
    private VmDiskGroup diskGroup;
    private boolean showExcluded;
    private VmVolume volume;

    /**
     * Builds a new filter from the current fields on every call; diskGroup must be set.
     */
    private final VxVmStorageTreeTableFilter storageFilter() {
        Vector disks = diskGroup.getDisks();
        if (showExcluded && volume != null) {
            disks = VxVmCommon.getExcludedDisksLists(disks, volume.getDisksForVolumeExcludeLog());
        }
        VxVmStorageTreeTableFilter filter = new VxVmStorageTreeTableFilter(diskGroup);
        filter.addChildren(disks, diskGroup.getControllers(), diskGroup.getEnclosures());
        return filter;
    }

    /**
     * Only stores the group; the view changes when update is called.
     */
    public void setDiskGroup(VmDiskGroup diskGroup) {
        this.diskGroup = diskGroup;
    }

    public void update() {
        changeTreeTable(storageFilter());
    }

    public VxVmStorageTreeTable2ListsPanel(VmDiskGroup diskGroup, boolean showExcluded,
                                           VmVolume volume) {
        super();
        this.diskGroup = diskGroup;
        this.showExcluded = showExcluded;
        this.volume = volume;
        // The fields are assigned first because storageFilter reads them.
        create(storageFilter());
    }
}
