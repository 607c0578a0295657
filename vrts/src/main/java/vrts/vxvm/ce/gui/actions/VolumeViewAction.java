/*
 * Opens a volume view window either for one disk group or for a list of volumes, picking the list
 * and the window title from what the constructor received. The constructors gather volumes from
 * disks without duplicates or from several disk groups, or they take a given list as it is; a
 * single disk group is kept in dg instead. actionPerformed then shows the disk-group frame when dg
 * is set, and otherwise the volume frame with the collected list and title. Titles are
 * MessageFormat patterns whose {0} is the host name of the first object.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.volview.VmVolumeFrame;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;

public class VolumeViewAction
extends AbstractAction {
    private Vector volumes;
    /**
     * Set only for a single disk group; when non-null it takes priority over volumes in
     * actionPerformed.
     */
    private VmDiskGroup dg;
    private String basestr;
    private String title;
    private int volview_type;
    private VBaseFrame parent;
    /**
     * Not assigned in the static block, so it keeps the int default 0, distinct from the values 1
     * to 3 given to the others.
     */
    public static int ALL_VOLUMES;
    public static int SELECTED_VOLUMES;
    public static int DISK_VOLUMES;
    public static int DISKGROUPS;

    public void actionPerformed(ActionEvent actionEvent) {
        if (this.parent == null) {
            this.parent = (VBaseFrame)Environment.getParentFrame();
        }
        if (this.dg != null) {
            new VmVolumeFrame(this.parent, this.dg).setVisible(true);
        } else {
            new VmVolumeFrame(this.parent, this.volumes, this.title).setVisible(true);
        }
    }

    private final void initFields() {
        this.volumes = new Vector();
        this.dg = null;
        this.basestr = null;
        this.title = null;
        this.volview_type = SELECTED_VOLUMES;
        this.parent = null;
    }

    public VolumeViewAction(Vector objects, int viewType) {
        // Runs the one-argument constructor first, so volumes and dg are collected there; the rest
        // only overrides the view type and the title. For example, DISKGROUPS with two groups
        // picks the plain volumes title, and with one group the disk-group title.
        this(objects);
        VmObject vmObject = (VmObject)objects.elementAt(0);
        Object[] objectArray = new Object[]{VxVmCommon.getHostName(vmObject.getIData())};
        this.volview_type = viewType;
        if (viewType == ALL_VOLUMES) {
            this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_ALL_VOLUMES_TITLE");
        } else if (viewType == SELECTED_VOLUMES) {
            this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_TITLE");
        } else if (viewType == DISK_VOLUMES) {
            this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_DISKS_TITLE");
        } else if (viewType == DISKGROUPS) {
            if (objects.size() > 1) {
                this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_TITLE");
            } else {
                this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_DG_TITLE");
            }
        } else {
            this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_TITLE");
        }
        this.title = MessageFormat.format(this.basestr, objectArray);
    }

    public VolumeViewAction(Vector objects) {
        super(VxVmCommon.resource.getText("VOLUME_VIEW_ID"));
        this.initFields();
        int size = 0;
        // The first object decides how the whole vector is read, so every element is expected to
        // share its type. A mixed vector throws ClassCastException in the casts below.
        VmObject vmObject = (VmObject)objects.elementAt(0);
        Object[] objectArray = new Object[]{VxVmCommon.getHostName(vmObject.getIData())};
        if (vmObject instanceof VmDisk) {
            size = objects.size();
            for (int i = 0; i < size; ++i) {
                int j;
                VmDisk vmDisk = (VmDisk)objects.elementAt(i);
                this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_DISKS_TITLE");
                // A volume reported by several disks is added only once.
                Vector diskVolumes = vmDisk.getVolumesOnDisk();
                int diskVolumeCount = diskVolumes.size();
                for (j = 0; j < diskVolumeCount; ++j) {
                    if (!this.volumes.contains(diskVolumes.elementAt(j))) {
                        this.volumes.addElement(diskVolumes.elementAt(j));
                    }
                }
            }
        } else if (vmObject instanceof VmDiskGroup) {
            size = objects.size();
            // Several disk groups are flattened into one volume list in group order, without the
            // duplicate check used for disks.
            if (size > 1) {
                for (int i = 0; i < size; ++i) {
                    VmDiskGroup vmDiskGroup = (VmDiskGroup)objects.elementAt(i);
                    this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_TITLE");
                    this.volview_type = SELECTED_VOLUMES;
                    Vector groupVolumes = vmDiskGroup.getVolumes();
                    int groupVolumeCount = groupVolumes.size();
                    for (int j = 0; j < groupVolumeCount; ++j) {
                        this.volumes.addElement(groupVolumes.elementAt(j));
                    }
                }
            } else {
                // A single disk group is kept whole in dg, so actionPerformed opens the disk-group
                // frame and volumes stays empty.
                this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_DG_TITLE");
                this.volview_type = DISKGROUPS;
                this.dg = (VmDiskGroup)vmObject;
            }
        } else {
            // Other objects are taken to be volumes, and the caller's vector is used directly.
            this.volumes = objects;
            // basestr is still null here because initFields reset it, so this branch always sets
            // the plain volumes title.
            if (this.basestr == null) {
                this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_TITLE");
            }
        }
        this.title = MessageFormat.format(this.basestr, objectArray);
    }

    public VolumeViewAction(VmDisk vmDisk) {
        super(VxVmCommon.resource.getText("VOLUME_VIEW_ID"));
        this.initFields();
        this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_DISKS_TITLE");
        this.volumes = vmDisk.getVolumesOnDisk();
        Object[] objectArray = new Object[]{VxVmCommon.getHostName(vmDisk.getIData())};
        this.title = MessageFormat.format(this.basestr, objectArray);
    }

    public VolumeViewAction(VmDiskGroup vmDiskGroup) {
        super(VxVmCommon.resource.getText("VOLUME_VIEW_ID"));
        this.initFields();
        Object[] objectArray = new Object[]{VxVmCommon.getHostName(vmDiskGroup.getIData())};
        this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_DG_TITLE");
        this.title = MessageFormat.format(this.basestr, objectArray);
        this.dg = vmDiskGroup;
    }

    static {
        SELECTED_VOLUMES = 1;
        DISK_VOLUMES = 2;
        DISKGROUPS = 3;
    }
}
