package vrts.vxfs.ce.gui.widgets;

import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxfs.util.objects.VxFileSystemType;

/** Inline details panel for ext2: extra create options only. */
public class FsOptions_ext2 extends FsOptionsAdapter {
    private VxFileSystemType fstype;
    private VoTextField txtCreateOptions;

    private final void buildUI() {
        int row = 0;
        txtCreateOptions = addTextRow(this, "FSOptions_generic_EXTRA_OPTIONS", row++);
    }

    public VxFileSystemType getFileSystemType() {
        return fstype;
    }

    public String getCreateOptions() {
        return txtCreateOptions.getText();
    }

    public FsOptions_ext2(VxFileSystemType fstype) {
        super();
        this.fstype = fstype;
        buildUI();
    }
}
