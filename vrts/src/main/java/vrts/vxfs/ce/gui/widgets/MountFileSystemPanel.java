/*
 * Collects the options for mounting the file system of a volume or partition and turns them into a
 * mount operation. buildUI reads the host's file system types from the device's data, fills the
 * type combo, and adds a generic options panel for the selected type. A change in the combo
 * refreshes that panel. verifyOptions checks the entries and shows a warning on failure.
 * getMountOp then turns the panel's values into a VxFileSystemMount aimed at the file system, or
 * at the device when there is none. cleanup passes through to the options panel.
 */
package vrts.vxfs.ce.gui.widgets;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.sysdisk.util.objects.Partition;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemMount;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxfs.util.objects.VxFileSystemType;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Options for mounting the file system of a volume or partition: its type (fixed when the file
 * system exists) and the generic mount options with the type's details behind a button.
 */
public class MountFileSystemPanel extends VPanel implements ActionListener {
    /**
     * The volume or partition, or the file system itself when a partition constructor gets no
     * partition; buildUI reads the type list from its data.
     */
    private VmObject device;
    /**
     * The existing file system, or null; when set, it fixes the type and becomes the mount target.
     */
    private VxFileSystem filesys;
    private VoComboBox cmbType;
    /**
     * Stays null when the host reports no types; verifyOptions reports that case as NO_TYPE.
     */
    private MntOptions_generic pnlOptions;

    /**
     * The first type is the default; with a file system, the type whose name equals the file
     * system's is chosen and the combo is disabled.
     */
    private final void buildUI(VBaseFrame frame, ChangeInterface parent, VmVolume volume) {
        setLayout(new GridBagLayout());
        Vector types = VxFileSystemObjectFactory.getFileSystemTypes(device.getIData());
        cmbType = new VoComboBox(types, 10);
        VxFileSystemType type = types.size() > 0 ? (VxFileSystemType) types.elementAt(0) : null;
        if (filesys != null) {
            // an existing file system is mounted as its own type
            for (int i = 0; i < types.size(); i++) {
                // The last matching type wins; if none matches, the first type stays selected.
                if (((VxFileSystemType) types.elementAt(i)).getType().equals(filesys.getType()))
                    type = (VxFileSystemType) types.elementAt(i);
            }
            cmbType.setEnabled(false);
        }
        cmbType.setSelectedItem(type);
        // The listener is added after the initial selection, so that selection does not reach
        // actionPerformed while pnlOptions is still unset.
        cmbType.addActionListener(this);
        FsOptionsAdapter.addTypeRow(this, cmbType, 0);
        if (type != null) {
            // The volume is null when the panel was built for a partition.
            pnlOptions = new MntOptions_generic(frame, parent, type, filesys, false, volume);
            FsOptionsAdapter.addRow(this, pnlOptions, 1);
        }
    }

    /**
     * Rebuilds the type-specific options for the newly chosen type; a null selection is ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (cmbType.getSelectedItem() != null)
            pnlOptions.refresh((VxFileSystemType) cmbType.getSelectedItem());
    }

    /** A type must exist, a mount point be given, and a cluster mount name at least one node. */
    public boolean verifyOptions() {
        String error = null;
        // The checks run in order and only the first failure is shown; a mount point of blanks,
        // such as "  ", trims to empty and counts as missing, but only for types that support a
        // mount point.
        if (pnlOptions == null)
            error = "CreateFileSystemPanel_NO_TYPE";
        else if (pnlOptions.getFileSystemType().getCan_support_mount_point()
                 && pnlOptions.getMountPoint().trim().length() == 0)
            error = "CreateFileSystemPanel_NO_MOUNT_POINT";
        else if (pnlOptions.getClusterMount() && pnlOptions.getNodes().size() == 0)
            error = "MountFileSystemPanel_NO_NODES";
        if (error != null) {
            VOptionPane.showMessageDialog(this, FSCommon.resource.getText(error),
                FSCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * The mount operation on the file system, or on the volume or partition when it has none yet.
     * Large files, setuid off, quick I/O off and a quick log become mount options.
     */
    public VxFileSystemMount getMountOp() {
        // Expects verifyOptions to have passed, because every value is read from pnlOptions; the
        // target is the file system when there is one, or the device otherwise.
        VxFileSystemMount op = new VxFileSystemMount(filesys != null ? (VmObject) filesys : device);
        try {
            op.setType(pnlOptions.getFileSystemType().getType());
            op.setMount_point(pnlOptions.getMountPoint().trim());
            op.setCreate_mount_point(pnlOptions.getCreateMountPoint());
            op.setRead_only(pnlOptions.getReadOnly());
            op.setUpdate_fstab(pnlOptions.getAddToFstab());
            op.setMount_at_boot_or_not(pnlOptions.getMountAtBoot());
            // The fsck pass is sent only when the entry goes into the fstab.
            if (pnlOptions.getAddToFstab())
                op.setFsck_pass(pnlOptions.getFsckPass());
            // The free-text options come first, then the flags; for example, "rw", large files and
            // a quick log of 2 give "rw,largefiles,qlog=2".
            StringBuffer options = new StringBuffer();
            append(options, pnlOptions.getMountOptions());
            if (pnlOptions.getLargeFiles())
                append(options, "largefiles");
            if (!pnlOptions.getSetuid())
                append(options, "nosuid");
            if (pnlOptions.getDisableQuickIO())
                append(options, "noqio");
            if (pnlOptions.getQuickLog() > 0)
                append(options, "qlog=" + pnlOptions.getQuickLog());
            // When nothing was collected, the specific options parameter is left unset rather than
            // set to an empty string.
            if (options.length() > 0)
                op.setSpecific_mount_options(options.toString());
            String log = pnlOptions.getLogDevice();
            if (log != null && log.length() > 0)
                op.setLog_device(log);
            if (pnlOptions.getClusterMount()) {
                op.setCluster_mount_or_not(true);
                op.setNode_names(pnlOptions.getNodes());
            }
        } catch (XError e) {
            // A failing setter is logged, and the operation is returned with the parameters set
            // before the failure.
            Bug.log(e);
        }
        return op;
    }

    /**
     * Adds a trimmed option after a comma; null or blank options are skipped, so "rw " then
     * "nosuid" gives "rw,nosuid".
     */
    private static void append(StringBuffer options, String option) {
        if (option == null || option.trim().length() == 0)
            return;
        if (options.length() > 0)
            options.append(',');
        options.append(option.trim());
    }

    /**
     * With no options panel there is nothing to release.
     */
    public void cleanup() {
        if (pnlOptions != null)
            pnlOptions.cleanup();
    }

    public MountFileSystemPanel(VBaseFrame frame, ChangeInterface parent, VmVolume volume, VxFileSystem fs) {
        // The fields are set before buildUI because it reads both of them.
        device = volume;
        filesys = fs;
        buildUI(frame, parent, volume);
    }

    public MountFileSystemPanel(VBaseFrame frame, ChangeInterface parent, Partition partition, VxFileSystem fs) {
        // With no partition, the file system stands in as the device, and the options panel gets
        // no volume.
        device = partition != null ? (VmObject) partition : fs;
        filesys = fs;
        buildUI(frame, parent, null);
    }
}
