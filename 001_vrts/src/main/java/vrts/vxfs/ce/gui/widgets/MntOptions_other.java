package vrts.vxfs.ce.gui.widgets;

import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemType;

/** Mount details for any other type: extra mount options. */
public class MntOptions_other extends MntOptionsAdapter {
    private VxFileSystemType fstype;
    private VoTextField txtMountOptions;

    private final void buildUI() {
        int row = 0;
        txtMountOptions = FsOptionsAdapter.addTextRow(this, "MntOptions_EXTRA_OPTIONS", row++);
    }

    public VxFileSystemType getFileSystemType() {
        return fstype;
    }

    public String getMountOptions() {
        return txtMountOptions.getText();
    }

    /** The file system (null for a new mount) takes no part in these options. */
    public MntOptions_other(VxFileSystemType fstype, VxFileSystem filesys) {
        super();
        this.fstype = fstype;
        buildUI();
    }
}
