/*
 * Builds the options panel that FsOptions_generic shows inline for HFS types: a large-files
 * checkbox, a label row only when the type supports labels, and an extra create options field. The
 * getters read those controls directly. The constructor stores the type and builds the layout
 * once; nothing is refreshed afterwards.
 */
package vrts.vxfs.ce.gui.widgets;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystemType;

public class FsOptions_hfs extends FsOptionsAdapter {
    /**
     * Type fixed at construction; it is read only during buildUI and by getFileSystemType.
     */
    private VxFileSystemType fstype;
    /**
     * Created only when the type supports labels; otherwise it stays null.
     */
    private VoTextField txtLabel;
    private VLabel lblLabel;
    private VoCheckBox chkLargeFiles;
    private VLabel lblCreateOptions;
    private VoTextField txtCreateOptions;

    private final void buildUI() {
        setLayout(new GridBagLayout());

        /*********************** FIRST ROW *********************************/
        VPanel panel1 = new VPanel(new GridBagLayout());
        // Row counter for panel1: the checkbox takes row 0, the label row takes row 1 when
        // present, and the create options row comes next. For example, without label support the
        // options land in row 1, and with it they land in row 2.
        int i = 0;

        chkLargeFiles = new VoCheckBox(FSCommon.resource.getText("FSOptions_generic_SUPPORT_LARGEFILES"));

        panel1.add(
            chkLargeFiles,
            new GridBagConstraints(
                0,
                i++,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 5, 0),
                0,
                0));

        // Disabled when the type cannot support large files; getLargeFiles still reports the box's
        // selection state either way.
        chkLargeFiles.setEnabled(fstype.getCan_support_largefiles());
        /****************************************************************************/
        /************************ SECOND ROW ****************************************/

        if (fstype.getCan_support_label()) {
            lblLabel = new VLabel(FSCommon.resource.getText("FSOptions_generic_LABEL"));

            txtLabel = new VoTextField(22);
            VPanel pnlvxfsLabel = new VPanel(new GridBagLayout());
            pnlvxfsLabel.add(
                lblLabel,
                new GridBagConstraints(
                    0,
                    0,
                    1,
                    1,
                    1.0,
                    1.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0),
                    0,
                    0));

            pnlvxfsLabel.add(
                txtLabel,
                new GridBagConstraints(
                    1,
                    0,
                    1,
                    1,
                    1.0,
                    1.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0),
                    0,
                    0));

            panel1.add(
                pnlvxfsLabel,
                new GridBagConstraints(
                    0,
                    i++,
                    1,
                    1,
                    1.0,
                    1.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(0, 0, 5, 0),
                    0,
                    0));

            // Inside this branch the capability is true, so these calls leave the label field
            // enabled and editable.
            txtLabel.setEnabled(fstype.getCan_support_label());
            txtLabel.setEditable(fstype.getCan_support_label());
            lblLabel.setEnabled(fstype.getCan_support_label());
        }

        // The create options row is always added, whatever the type supports.
        lblCreateOptions = new VLabel(FSCommon.resource.getText("FSOptions_generic_EXTRA_OPTIONS"));

        txtCreateOptions = new VoTextField(22);
        VPanel panel = new VPanel(new GridBagLayout());
        panel.add(
            lblCreateOptions,
            new GridBagConstraints(
                0,
                0,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0),
                0,
                0));

        panel.add(
            txtCreateOptions,
            new GridBagConstraints(
                1,
                0,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0),
                0,
                0));

        panel1.add(
            panel,
            new GridBagConstraints(
                0,
                i++,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 5, 0),
                0,
                0));

        // panel1 is the only child, placed top-left without stretching.
        add(
            panel1,
            new GridBagConstraints(
                0,
                0,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0),
                0,
                0));

        /*---------ACCESSIBILITY SUPPORT-------------*/
        if (chkLargeFiles != null) {
            chkLargeFiles
                .getAccessibleContext()
                .setAccessibleDescription(
                    FSCommon
                        .resource.getText("FSOptions_generic_SUPPORT_LARGEFILES_DESCR"));
            MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("FSOptions_generic_SUPPORT_LARGEFILES"),
                chkLargeFiles);
        }

        // Skipped when no label row was built.
        if (lblLabel != null) {
            lblLabel.setLabelFor(txtLabel);
            MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("FSOptions_generic_LABEL"),
                lblLabel);
            lblLabel
                .getAccessibleContext()
                .setAccessibleDescription(FSCommon.resource.getText("FSOptions_generic_LABEL_DESCR"));
        }

        if (lblCreateOptions != null) {
            lblCreateOptions.setLabelFor(txtCreateOptions);
            MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("FSOptions_generic_EXTRA_OPTIONS"),
                lblCreateOptions);
            lblCreateOptions
                .getAccessibleContext()
                .setAccessibleDescription(
                    FSCommon
                        .resource.getText("FSOptions_generic_EXTRA_OPTIONS_DESCR"));
        }
        /*-------------ACCESSIBILITY SUPPPORT ENDS --------------*/

    }

    public VxFileSystemType getFileSystemType() {
        return fstype;
    }

    /**
     * Gives null when the label field was never built, because the type has no label support;
     * otherwise it gives the typed text.
     */
    public String getLabel() {
        if (txtLabel != null)
            return txtLabel.getText();
        else
            return null;
    }

    /**
     * Returns the raw text as typed; this getter does no trimming or checking.
     */
    public String getCreateOptions() {
        return txtCreateOptions.getText();
    }

    public boolean getLargeFiles() {
        return chkLargeFiles.isSelected();
    }

    /**
     * Stores the type before buildUI, which reads its capabilities.
     */
    public FsOptions_hfs(VxFileSystemType fstype) {
        super();
        this.fstype = fstype;
        buildUI();
    }
}
