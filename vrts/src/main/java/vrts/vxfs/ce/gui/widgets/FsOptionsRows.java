package vrts.vxfs.ce.gui.widgets;

import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxfs.util.objects.VxFileSystemType;

/** Inline details panel of one type built of option rows; a query whose row the type lacks is answered as FsOptionsAdapter does. */
abstract class FsOptionsRows extends FsOptionsAdapter {
    VxFileSystemType fstype;
    VoCheckBox chkLargeFiles;
    VoTextField txtLabel;
    VoTextField txtCreateOptions;
    VoTextField txtLogDevice;
    VoCheckBox chkInlineLog;
    VoTextField txtLogSize;

    /** Adds the label row (only for types that support labels) and the extra create options row; returns the next row. */
    int addLabelAndOptionsRows(int row) {
        if (fstype.getCan_support_label())
            txtLabel = addTextRow(this, "FSOptions_generic_LABEL", row++);
        txtCreateOptions = addTextRow(this, "FSOptions_generic_EXTRA_OPTIONS", row++);
        return row;
    }

    public VxFileSystemType getFileSystemType() {
        return fstype;
    }

    public boolean getLargeFiles() {
        return chkLargeFiles != null ? chkLargeFiles.isSelected() : super.getLargeFiles();
    }

    public String getLabel() {
        return txtLabel != null ? txtLabel.getText() : null;
    }

    public String getCreateOptions() {
        return txtCreateOptions.getText();
    }

    public String getLogDevice() {
        return txtLogDevice != null ? txtLogDevice.getText() : null;
    }

    public boolean createInlineLog() {
        return chkInlineLog != null && chkInlineLog.isSelected();
    }

    /** The log size typed in megabytes; 0 when the type has no such field, or it is empty or not a number. */
    public double getLogSize() {
        if (txtLogSize == null)
            return 0.0D;
        try {
            return Double.parseDouble(txtLogSize.getText().trim());
        } catch (NumberFormatException e) {
            return 0.0D;
        }
    }

    FsOptionsRows(VxFileSystemType fstype) {
        super();
        this.fstype = fstype;
    }
}
