package vrts.vxfs.ce.gui.widgets;

import vrts.vxfs.util.objects.VxFileSystemType;

/** Inline details panel for VxFS: large files and extra create options. */
public class FsOptions_vxfs extends FsOptionsRows {

    private final void buildUI() {
        chkLargeFiles = addLargeFilesRow(this, fstype, 0);
        txtCreateOptions = addTextRow(this, "FSOptions_generic_EXTRA_OPTIONS", 1);
    }

    public FsOptions_vxfs(VxFileSystemType fstype) {
        super(fstype);
        buildUI();
    }
}
