package vrts.vxfs.ce.gui.widgets;

import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystemType;

/** Inline details panel for ext3: large files, label, extra create options and the journal device and size. */
public class FsOptions_ext3 extends FsOptionsAdapter {
    private VxFileSystemType fstype;
    private VoCheckBox chkLargeFiles;
    private VoTextField txtLabel;
    private VoTextField txtCreateOptions;
    private VoTextField txtLogDevice;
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
        txtLogDevice = addTextRow(this, "FsOptions_LOG_DEVICE", row++);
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

    public String getLogDevice() {
        return txtLogDevice.getText();
    }

    /** The log size typed in megabytes; 0 when the field is empty or not a number. */
    public double getLogSize() {
        try {
            return Double.parseDouble(txtLogSize.getText().trim());
        } catch (NumberFormatException e) {
            return 0.0D;
        }
    }

    public FsOptions_ext3(VxFileSystemType fstype) {
        super();
        this.fstype = fstype;
        buildUI();
    }
}
