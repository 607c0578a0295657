package vrts.vxfs.ce.gui.widgets;

import vrts.vxfs.util.objects.VxFileSystemType;

/** Inline details panel for UFS: label and extra create options. */
public class FsOptions_ufs extends FsOptionsRows {

    private final void buildUI() {
        addLabelAndOptionsRows(0);
    }

    public FsOptions_ufs(VxFileSystemType fstype) {
        super(fstype);
        buildUI();
    }
}
