package vrts.vxfs.ce.gui.widgets;

import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemType;

/** Mount details for HFS: large files and extra mount options. */
public class MntOptions_hfs extends MntOptionsAdapter {
    private VxFileSystemType fstype;
    private VoCheckBox chkLargeFiles;
    private VoTextField txtMountOptions;

    private final void buildUI() {
        int row = 0;
        chkLargeFiles = new VoCheckBox(FSCommon.resource.getText("FSOptions_generic_SUPPORT_LARGEFILES"));
        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("FSOptions_generic_SUPPORT_LARGEFILES"), chkLargeFiles);
        chkLargeFiles.setEnabled(fstype.getCan_support_largefiles());
        FsOptionsAdapter.addRow(this, chkLargeFiles, row++);
        txtMountOptions = FsOptionsAdapter.addTextRow(this, "MntOptions_EXTRA_OPTIONS", row++);
    }

    public VxFileSystemType getFileSystemType() {
        return fstype;
    }

    public boolean getLargeFiles() {
        return chkLargeFiles.isSelected();
    }

    public String getMountOptions() {
        return txtMountOptions.getText();
    }

    /** The file system (null for a new mount) takes no part in these options. */
    public MntOptions_hfs(VxFileSystemType fstype, VxFileSystem filesys) {
        super();
        this.fstype = fstype;
        buildUI();
    }
}
