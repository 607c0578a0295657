package vrts.vxfs.ce.gui.widgets;

import vrts.vxfs.util.objects.VxFileSystemType;

/** Inline details panel for JFS: large files, label and extra create options. */
public class FsOptions_jfs extends FsOptionsRows {

    private final void buildUI() {
        chkLargeFiles = addLargeFilesRow(this, fstype, 0);
        addLabelAndOptionsRows(1);
    }

    public FsOptions_jfs(VxFileSystemType fstype) {
        super(fstype);
        buildUI();
    }
}
