package vrts.vxfs.ce.gui.widgets;

import vrts.vxfs.util.objects.VxFileSystemType;

/** Inline details panel for ext3: large files, label, extra create options and the journal device and size. */
public class FsOptions_ext3 extends FsOptionsRows {

    private final void buildUI() {
        int row = 0;
        chkLargeFiles = addLargeFilesRow(this, fstype, row++);
        row = addLabelAndOptionsRows(row);
        txtLogDevice = addTextRow(this, "FsOptions_LOG_DEVICE", row++);
        txtLogSize = addTextRow(this, "FsOptions_LOG_SIZE", row++);
    }

    public FsOptions_ext3(VxFileSystemType fstype) {
        super(fstype);
        buildUI();
    }
}
