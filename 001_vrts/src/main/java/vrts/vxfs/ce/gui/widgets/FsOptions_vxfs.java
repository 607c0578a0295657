package vrts.vxfs.ce.gui.widgets;

import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystemType;

/** Inline details panel for VxFS: large files and extra create options. */
public class FsOptions_vxfs extends FsOptionsAdapter {
    private VxFileSystemType fstype;
    private VoCheckBox chkLargeFiles;
    private VoTextField txtCreateOptions;

    private final void buildUI() {
        int row = 0;
        chkLargeFiles = new VoCheckBox(FSCommon.resource.getText("FSOptions_generic_SUPPORT_LARGEFILES"));
        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("FSOptions_generic_SUPPORT_LARGEFILES"), chkLargeFiles);
        chkLargeFiles.setEnabled(fstype.getCan_support_largefiles());
        addRow(this, chkLargeFiles, row++);
        txtCreateOptions = addTextRow(this, "FSOptions_generic_EXTRA_OPTIONS", row++);
    }

    public VxFileSystemType getFileSystemType() {
        return fstype;
    }

    public boolean getLargeFiles() {
        return chkLargeFiles.isSelected();
    }

    public String getCreateOptions() {
        return txtCreateOptions.getText();
    }

    public FsOptions_vxfs(VxFileSystemType fstype) {
        super();
        this.fstype = fstype;
        buildUI();
    }
}
