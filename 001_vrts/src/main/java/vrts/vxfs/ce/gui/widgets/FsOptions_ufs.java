package vrts.vxfs.ce.gui.widgets;

import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxfs.util.objects.VxFileSystemType;

/** Inline details panel for UFS: label and extra create options. */
public class FsOptions_ufs extends FsOptionsAdapter {
    private VxFileSystemType fstype;
    private VoTextField txtLabel;
    private VoTextField txtCreateOptions;

    private final void buildUI() {
        int row = 0;
        // the label row exists only for types that support labels
        if (fstype.getCan_support_label())
            txtLabel = addTextRow(this, "FSOptions_generic_LABEL", row++);
        txtCreateOptions = addTextRow(this, "FSOptions_generic_EXTRA_OPTIONS", row++);
    }

    public VxFileSystemType getFileSystemType() {
        return fstype;
    }

    public String getLabel() {
        return txtLabel != null ? txtLabel.getText() : null;
    }

    public String getCreateOptions() {
        return txtCreateOptions.getText();
    }

    public FsOptions_ufs(VxFileSystemType fstype) {
        super();
        this.fstype = fstype;
        buildUI();
    }
}
