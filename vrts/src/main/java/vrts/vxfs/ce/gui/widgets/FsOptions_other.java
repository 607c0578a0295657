package vrts.vxfs.ce.gui.widgets;

import vrts.vxfs.util.objects.VxFileSystemType;

/** Inline details panel for any other type: label and extra create options. */
public class FsOptions_other extends FsOptionsRows {

    private final void buildUI() {
        addLabelAndOptionsRows(0);
    }

    public FsOptions_other(VxFileSystemType fstype) {
        super(fstype);
        buildUI();
    }
}
