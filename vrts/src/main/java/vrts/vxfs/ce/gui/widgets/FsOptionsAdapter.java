package vrts.vxfs.ce.gui.widgets;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystemType;

/**
 * Panel answering every FsOptions query with the neutral value FsOptionsDialog gives; the per-type
 * panels override what they offer.
 */
public class FsOptionsAdapter extends VPanel implements FsOptions {

    public VxFileSystemType getFileSystemType() { return null; }
    public boolean getLargeFiles() { return true; }
    public boolean getCompress() { return false; }
    public boolean getQuickFormat() { return false; }
    public int     getAllocUnit() { return -1; }
    public int     getBlockSize() { return -1; }
    public String  getLabel() { return null; }
    public String  getCreateOptions() { return null; }
    public String  getLogDevice() { return null; }
    public boolean createInlineLog() { return false; }
    public double  getLogSize() { return 0.0D; }

    /** Disposes a cached Details dialog; null and panels are left alone (also used by the mount panels). */
    static void disposeDialog(Object dialog) {
        if (dialog instanceof VDialog) {
            ((VDialog) dialog).dispose();
        }
    }

    /** Adds the component as the given row of the panel (also used by the mount option panels). */
    static void addRow(VPanel panel, java.awt.Component comp, int row) {
        panel.add(comp, new GridBagConstraints(0, row, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
    }

    /** Adds a caption (the text of key) and a text field as the given row; returns the field. */
    static VoTextField addTextRow(VPanel parent, String key, int row) {
        VLabel label = new VLabel(FSCommon.resource.getText(key));
        VoTextField field = new VoTextField(22);
        label.setLabelFor(field);
        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic(key), label);
        VPanel panel = new VPanel(new GridBagLayout());
        panel.add(label, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        panel.add(field, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        addRow(parent, panel, row);
        return field;
    }

    /** Adds the file system type caption and combo as the given row (the create and mount panels). */
    static void addTypeRow(VPanel parent, VoComboBox cmbType, int row) {
        VLabel lblType = new VLabel(FSCommon.resource.getText("CreateFileSystemPanel_TYPE"));
        lblType.setLabelFor(cmbType);
        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("CreateFileSystemPanel_TYPE"), lblType);
        VPanel pnlType = new VPanel(new GridBagLayout());
        pnlType.add(lblType, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        pnlType.add(cmbType, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        addRow(parent, pnlType, row);
    }

    /** Adds the large-files check box, enabled when the type supports them, as the given row; returns it. */
    static VoCheckBox addLargeFilesRow(VPanel panel, VxFileSystemType fstype, int row) {
        VoCheckBox chk = new VoCheckBox(FSCommon.resource.getText("FSOptions_generic_SUPPORT_LARGEFILES"));
        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("FSOptions_generic_SUPPORT_LARGEFILES"), chk);
        chk.setEnabled(fstype.getCan_support_largefiles());
        addRow(panel, chk, row);
        return chk;
    }

    public FsOptionsAdapter() {
        super(new GridBagLayout());
    }
}
