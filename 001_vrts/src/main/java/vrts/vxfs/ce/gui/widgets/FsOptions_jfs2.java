package vrts.vxfs.ce.gui.widgets;

import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystemType;

/** Inline details panel for JFS2: large files, label, extra create options and an inline log of a given size. */
public class FsOptions_jfs2 extends FsOptionsAdapter {
    private VxFileSystemType fstype;
    private VoCheckBox chkLargeFiles;
    private VoTextField txtLabel;
    private VoTextField txtCreateOptions;
    private VoCheckBox chkInlineLog;
    private VoTextField txtLogSize;

    private final void buildUI() {
        int row = 0;
        chkLargeFiles = new VoCheckBox(FSCommon.resource.getText("FSOptions_generic_SUPPORT_LARGEFILES"));
        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("FSOptions_generic_SUPPORT_LARGEFILES"), chkLargeFiles);
        chkLargeFiles.setEnabled(fstype.getCan_support_largefiles());
        addRow(this, chkLargeFiles, row++);
        // the label row exists only for types that support labels
        if (fstype.getCan_support_label())
            txtLabel = addTextRow(this, "FSOptions_generic_LABEL", row++);
        txtCreateOptions = addTextRow(this, "FSOptions_generic_EXTRA_OPTIONS", row++);
        chkInlineLog = new VoCheckBox(FSCommon.resource.getText("FsOptions_INLINE_LOG"));
        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("FsOptions_INLINE_LOG"), chkInlineLog);
        addRow(this, chkInlineLog, row++);
        txtLogSize = addTextRow(this, "FsOptions_LOG_SIZE", row++);
    }

    public VxFileSystemType getFileSystemType() {
        return fstype;
    }

    public boolean getLargeFiles() {
        return chkLargeFiles.isSelected();
    }

    public String getLabel() {
        return txtLabel != null ? txtLabel.getText() : null;
    }

    public String getCreateOptions() {
        return txtCreateOptions.getText();
    }

    public boolean createInlineLog() {
        return chkInlineLog.isSelected();
    }

    /** The log size typed in megabytes; 0 when the field is empty or not a number. */
    public double getLogSize() {
        try {
            return Double.parseDouble(txtLogSize.getText().trim());
        } catch (NumberFormatException e) {
            return 0.0D;
        }
    }

    public FsOptions_jfs2(VxFileSystemType fstype) {
        super();
        this.fstype = fstype;
        buildUI();
    }
}
