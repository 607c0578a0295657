package vrts.vxfs.ce.gui.widgets;

import vrts.vxfs.util.objects.VxFileSystemType;

/** Inline details panel for ext2: extra create options only. */
public class FsOptions_ext2 extends FsOptionsRows {

    private final void buildUI() {
        txtCreateOptions = addTextRow(this, "FSOptions_generic_EXTRA_OPTIONS", 0);
    }

    public FsOptions_ext2(VxFileSystemType fstype) {
        super(fstype);
        buildUI();
    }
}
