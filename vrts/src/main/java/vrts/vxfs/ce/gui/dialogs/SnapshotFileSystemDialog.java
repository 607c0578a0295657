/*
 * Collects a volume name, size, mount point and create-mount-point flag, and builds two operations
 * from them for snapshotting a file system. getVolumeCreateOp asks for a new volume in the disk
 * group of the file system's volume. getFileSystemSnapshotOp then looks that volume up by the same
 * trimmed name through findCreatedVolume and points the snapshot at it. The snapshot op should
 * therefore be built after the volume exists; built earlier, it gets no device. Both ops read the
 * fields when they are called, not when the dialog is built.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemSnapshot;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupVolcreate;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Snapshots a file system: a new volume of the given name and size is made in the disk group of
 * the file system's volume, and the snapshot is mounted from it at the given mount point.
 */
public class SnapshotFileSystemDialog extends FsTaskDialog {
    private VxFileSystem filesys;
    /**
     * Set in buildUI from the file system's volume; both the create op and the volume lookup rely
     * on it.
     */
    private VmDiskGroup diskGroup;
    private VoTextField txtVolume;
    private VDecIntTextCombo cmbSize;
    private VoTextField txtMountPoint;
    private VoCheckBox chkCreateMountPoint;

    private final void buildUI() {
        VmVolume volume = filesys.getVolume();
        diskGroup = volume.getDiskGroup();
        VContentPanel cp = new VContentPanel();
        // The default name is the source volume's name with "_snap" added, so vol01 becomes
        // vol01_snap.
        txtVolume = new VoTextField(volume.getName() + "_snap", 20);
        cp.placeComponentCaption(FSCommon.resource.getText("SnapshotFileSystemDialog_VOLUME"), txtVolume, 0, 0, 1, 1, INSETS);
        cmbSize = new VDecIntTextCombo(8);
        cp.placeComponentCaption(FSCommon.resource.getText("SnapshotFileSystemDialog_SIZE"), cmbSize, 0, 1, 1, 1, INSETS);
        txtMountPoint = new VoTextField(20);
        cp.placeComponentCaption(FSCommon.resource.getText("MntOptions_generic_MOUNT_POINT"), txtMountPoint, 0, 2, 1, 1, INSETS);
        // Starts checked, so the mount point is created unless the user clears the box.
        chkCreateMountPoint = new VoCheckBox(FSCommon.resource.getText("MntOptions_generic_CREATE_MOUNT_POINT"), true);
        cp.placeComponent(chkCreateMountPoint, 0, 3, 2, 1);
        setContent(cp);
    }

    /** A volume name, a size and a mount point are needed; shows the first one missing. */
    boolean verify() {
        String error = null;
        // A name made only of spaces counts as empty, and any size of zero or less counts as
        // missing.
        if (txtVolume.getText().trim().length() == 0)
            error = "SnapshotFileSystemDialog_NO_VOLUME";
        else if (cmbSize.getSectorValue() <= 0)
            error = "SnapshotFileSystemDialog_NO_SIZE";
        else if (txtMountPoint.getText().trim().length() == 0)
            error = "CreateFileSystemPanel_NO_MOUNT_POINT";
        if (error == null)
            return true;
        // error holds a resource key, which is turned into message text only here.
        VOptionPane.showMessageDialog(this, FSCommon.resource.getText(error),
            FSCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
        return false;
    }

    public VmDiskGroupVolcreate getVolumeCreateOp() {
        VmDiskGroupVolcreate op = new VmDiskGroupVolcreate(diskGroup);
        try {
            op.setVolname(txtVolume.getText().trim());
            // The create op gets the size as a sector string, while the snapshot op gets the
            // numeric sector value of the same field.
            op.setSize(cmbSize.getSectorString());
        } catch (XError e) {
            // An XError from the first setter skips the second, but the op is still returned.
            Bug.log(e);
        }
        return op;
    }

    /** The volume of the snapshot's name in the disk group, once created; null before. */
    public VmVolume findCreatedVolume() {
        // A linear scan for an exact, case-sensitive match with the trimmed field; the first match
        // wins.
        Vector volumes = VmObjectFactory.getVolumes(diskGroup);
        for (int i = 0; i < volumes.size(); i++) {
            VmVolume v = (VmVolume) volumes.elementAt(i);
            if (v.getName().equals(txtVolume.getText().trim()))
                return v;
        }
        return null;
    }

    public VxFileSystemSnapshot getFileSystemSnapshotOp() {
        VxFileSystemSnapshot op = new VxFileSystemSnapshot(filesys);
        try {
            VmVolume snap = findCreatedVolume();
            // If no volume has that name yet, the device is left unset and the other settings are
            // still filled in.
            if (snap != null)
                op.seDevice_objid(snap);
            op.setSnap_size(cmbSize.getSectorValue());
            op.setMount_point(txtMountPoint.getText().trim());
            op.setCreate_mount_point(chkCreateMountPoint.isSelected());
        } catch (XError e) {
            // An XError is logged and skips every later setter, yet the partly filled op is still
            // returned.
            Bug.log(e);
        }
        return op;
    }

    public SnapshotFileSystemDialog(VBaseFrame parent, VxFileSystem filesys, IAction action) {
        // filesys must be set before buildUI, which reads its volume and disk group.
        super(parent, "SnapshotFileSystemDialog", filesys.getIData(), action);
        this.filesys = filesys;
        buildUI();
    }
}
