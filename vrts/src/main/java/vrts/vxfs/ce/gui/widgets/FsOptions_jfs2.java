package vrts.vxfs.ce.gui.widgets;

import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystemType;

/** Inline details panel for JFS2: large files, label, extra create options and an inline log of a given size. */
public class FsOptions_jfs2 extends FsOptionsRows {

    private final void buildUI() {
        int row = 0;
        chkLargeFiles = addLargeFilesRow(this, fstype, row++);
        row = addLabelAndOptionsRows(row);
        chkInlineLog = new VoCheckBox(FSCommon.resource.getText("FsOptions_INLINE_LOG"));
        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("FsOptions_INLINE_LOG"), chkInlineLog);
        addRow(this, chkInlineLog, row++);
        txtLogSize = addTextRow(this, "FsOptions_LOG_SIZE", row++);
    }

    public FsOptions_jfs2(VxFileSystemType fstype) {
        super(fstype);
        buildUI();
    }
}
