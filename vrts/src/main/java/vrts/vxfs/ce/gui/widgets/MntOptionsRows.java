package vrts.vxfs.ce.gui.widgets;

import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxfs.util.objects.VxFileSystemType;

/**
 * Mount details of one type: the large-files row if asked, the extra mount options row, the log
 * device row if asked; a query whose row the type lacks is answered as MntOptionsAdapter does.
 */
abstract class MntOptionsRows extends MntOptionsAdapter {
    VxFileSystemType fstype;
    VoCheckBox chkLargeFiles;
    VoTextField txtMountOptions;
    VoTextField txtLogDevice;

    public VxFileSystemType getFileSystemType() {
        return fstype;
    }

    public boolean getLargeFiles() {
        return chkLargeFiles != null && chkLargeFiles.isSelected();
    }

    public String getMountOptions() {
        return txtMountOptions.getText();
    }

    public String getLogDevice() {
        return txtLogDevice != null ? txtLogDevice.getText() : null;
    }

    MntOptionsRows(VxFileSystemType fstype, boolean largeFiles, boolean logDevice) {
        super();
        this.fstype = fstype;
        int row = 0;
        if (largeFiles)
            chkLargeFiles = FsOptionsAdapter.addLargeFilesRow(this, fstype, row++);
        txtMountOptions = FsOptionsAdapter.addTextRow(this, "MntOptions_EXTRA_OPTIONS", row++);
        if (logDevice)
            txtLogDevice = FsOptionsAdapter.addTextRow(this, "MntOptions_LOG_DEVICE", row++);
    }
}
