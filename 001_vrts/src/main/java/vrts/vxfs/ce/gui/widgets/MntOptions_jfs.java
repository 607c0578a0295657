package vrts.vxfs.ce.gui.widgets;

import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemType;

/** Mount details for JFS: extra mount options and the log device. */
public class MntOptions_jfs extends MntOptionsAdapter {
    private VxFileSystemType fstype;
    private VoTextField txtMountOptions;
    private VoTextField txtLogDevice;

    private final void buildUI() {
        int row = 0;
        txtMountOptions = FsOptionsAdapter.addTextRow(this, "MntOptions_EXTRA_OPTIONS", row++);
        txtLogDevice = FsOptionsAdapter.addTextRow(this, "MntOptions_LOG_DEVICE", row++);
    }

    public VxFileSystemType getFileSystemType() {
        return fstype;
    }

    public String getMountOptions() {
        return txtMountOptions.getText();
    }

    public String getLogDevice() {
        return txtLogDevice.getText();
    }

    /** The file system (null for a new mount) takes no part in these options. */
    public MntOptions_jfs(VxFileSystemType fstype, VxFileSystem filesys) {
        super();
        this.fstype = fstype;
        buildUI();
    }
}
