/*
 * Builds the options form for a new file system and turns it into either a VxFileSystemCreate
 * operation or, for the Windows wizard, a property set. buildUI lays out the rows from top to
 * bottom. The type combo drives showOptions, which creates the per-type options panel once,
 * refreshes it afterwards, and enables the label and quick format fields by the type's
 * capabilities. Each check box and the type combo report to actionPerformed, which forwards every
 * change to the parent. The wizard calls setInfoForValidateInput before actOnNext,
 * constructWindosFSPropset before getFSPropertySet, and setParentVolume before actOnOk.
 */
package vrts.vxfs.ce.gui.widgets;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.PropertyTypeConstants;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.sysdisk.util.objects.Partition;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystemCreate;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxfs.util.objects.VxFileSystemType;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Options for a new file system: its type, the type's create options, a label, and either a
 * mount point to mount it on (create file system dialog and wizard page) or, for a Windows host's
 * new volume wizard, whether to format the volume at all and quick format.
 */
public class CreateFileSystemPanel extends VPanel implements ActionListener, ChangeInterface {
    /**
     * Object the create operation is built on; setParentVolume replaces it once the wizard has
     * made the volume.
     */
    private VmObject target;
    private VBaseFrame frame;
    private ChangeInterface parent;
    /**
     * Chooses the row set: only Windows panels create chkFormat and chkQuickFormat, and only the
     * others create chkMount and txtMountPoint, so each of these can be null.
     */
    private boolean windows;
    private Vector fsTypes;
    private VoCheckBox chkFormat;
    private VoComboBox cmbType;
    private VoTextField txtLabel;
    /**
     * Null until the first showOptions call, which buildUI makes only when at least one type is
     * found.
     */
    private FsOptions_generic pnlOptions;
    private VPanel pnlOptionsHolder;
    private VoCheckBox chkQuickFormat;
    private VoCheckBox chkMount;
    private VoTextField txtMountPoint;
    /**
     * Size in bytes from setInfoForValidateInput; 0 means unknown and skips the size check in
     * verifyOptions.
     */
    private long volumeSize;
    /**
     * Result of the last actOnNext; stays false until that runs.
     */
    private boolean labelValid;
    /**
     * Null until constructWindosFSPropset has run.
     */
    private PropertySet fsPropertySet;

    private final void buildUI() {
        setLayout(new GridBagLayout());
        // The types offered depend on the target's data, so the target must be set before buildUI
        // runs.
        fsTypes = VxFileSystemObjectFactory.getFileSystemTypes(target.getIData());
        // Each addRow call takes the next grid row, so the rows stack in the order they are added.
        int row = 0;
        if (windows) {
            chkFormat = check("CreateFileSystemPanel_FORMAT", true);
            FsOptionsAdapter.addRow(this, chkFormat, row++);
        }
        cmbType = new VoComboBox(fsTypes, 10);
        cmbType.addActionListener(this);
        FsOptionsAdapter.addTypeRow(this, cmbType, row++);
        txtLabel = FsOptionsAdapter.addTextRow(this, "FSOptions_generic_LABEL", row++);

        pnlOptionsHolder = new VPanel(new GridBagLayout());
        FsOptionsAdapter.addRow(this, pnlOptionsHolder, row++);
        // Shows the first type's options at start; with no types, the options holder stays empty.
        if (fsTypes.size() > 0)
            showOptions((VxFileSystemType) fsTypes.elementAt(0));

        if (windows) {
            chkQuickFormat = check("CreateFileSystemPanel_QUICK_FORMAT", false);
            FsOptionsAdapter.addRow(this, chkQuickFormat, row++);
            // Quick format is allowed only when the selected type reports that it can quick
            // format.
            if (getType() != null)
                chkQuickFormat.setEnabled(getType().getCan_quick_format());
        } else {
            chkMount = check("CreateFileSystemPanel_MOUNT", false);
            FsOptionsAdapter.addRow(this, chkMount, row++);
            txtMountPoint = FsOptionsAdapter.addTextRow(this, "MntOptions_generic_MOUNT_POINT", row++);
            // Stays disabled until chkMount is checked in actionPerformed.
            txtMountPoint.setEnabled(false);
        }
    }

    private VoCheckBox check(String key, boolean selected) {
        VoCheckBox chk = new VoCheckBox(FSCommon.resource.getText(key), selected);
        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic(key), chk);
        chk.addActionListener(this);
        return chk;
    }

    /** Shows the create options of the type; the Windows wizard shows them inline. */
    private final void showOptions(VxFileSystemType type) {
        if (pnlOptions == null) {
            // The panel is built once; later type changes refresh it in place, so its listeners
            // and cached state carry over.
            pnlOptions = new FsOptions_generic(frame, this, type, windows);
            pnlOptionsHolder.add(pnlOptions);
        } else {
            pnlOptions.refresh(type);
        }
        txtLabel.setEnabled(type.getCan_support_label());
        if (chkQuickFormat != null)
            chkQuickFormat.setEnabled(type.getCan_quick_format());
        // Revalidate so the holder lays out again after its content changes size.
        pnlOptionsHolder.revalidate();
    }

    public void actionPerformed(ActionEvent e) {
        // A type change refreshes the options only when a type is selected. The format box enables
        // or disables the whole panel through the overridden setEnabled.
        if (e.getSource() == cmbType && getType() != null)
            showOptions(getType());
        else if (e.getSource() == chkMount)
            txtMountPoint.setEnabled(chkMount.isSelected());
        else if (e.getSource() == chkFormat)
            setEnabled(chkFormat.isSelected());
        // Runs for every source, including the quick format box, so the parent learns of any
        // change.
        setChangedNotify();
    }

    public void setChangedNotify() {
        if (parent != null)
            parent.setChangedNotify();
    }

    private VxFileSystemType getType() {
        return (VxFileSystemType) cmbType.getSelectedItem();
    }

    /** Enables or disables the options; the format checkbox itself stays usable. */
    public void setEnabled(boolean enabled) {
        cmbType.setEnabled(enabled);
        // Re-enabling keeps capability rules: the label turns on only if the selected type
        // supports labels.
        txtLabel.setEnabled(enabled && getType() != null && getType().getCan_support_label());
        if (pnlOptions != null)
            pnlOptions.setEnabled(enabled);
        if (chkQuickFormat != null)
            chkQuickFormat.setEnabled(enabled && getType() != null && getType().getCan_quick_format());
        if (chkMount != null) {
            chkMount.setEnabled(enabled);
            // The mount point field follows both the panel state and the mount box.
            txtMountPoint.setEnabled(enabled && chkMount.isSelected());
        }
    }

    /**
     * A type must be chosen, the label must fit the type (length, illegal characters) and, when
     * mounting, a mount point must be given. Shows the first failure and returns false.
     */
    public boolean verifyOptions() {
        // The checks run in order and the first failure picks the message. For example, with a
        // 2000-byte Windows volume and a type maximum of 1000, the result is TOO_LARGE.
        String error = null;
        VxFileSystemType type = getType();
        if (type == null) {
            error = "CreateFileSystemPanel_NO_TYPE";
        } else if (!labelFits(type, getLabel())) {
            error = "CreateFileSystemPanel_BAD_LABEL";
        } else if (windows && volumeSize > 0 && type.getMax_size() > 0 && volumeSize > type.getMax_size()) {
            error = "CreateFileSystemPanel_TOO_LARGE";
        } else if (chkMount != null && chkMount.isSelected() && txtMountPoint.getText().trim().length() == 0) {
            error = "CreateFileSystemPanel_NO_MOUNT_POINT";
        }
        if (error != null) {
            VOptionPane.showMessageDialog(this, FSCommon.resource.getText(error),
                FSCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    private static boolean labelFits(VxFileSystemType type, String label) {
        // An empty label, or a type without labels, always passes.
        if (label.length() == 0 || !type.getCan_support_label())
            return true;
        // With a maximum of 11, a 12-character label fails; a maximum of 0 means no length limit.
        if (type.getLabel_max_length() > 0 && label.length() > type.getLabel_max_length())
            return false;
        String illegal = type.getLabel_illegal_chars();
        // Each illegal character is looked for in the label; a null set allows every character.
        for (int i = 0; illegal != null && i < illegal.length(); i++) {
            if (label.indexOf(illegal.charAt(i)) >= 0)
                return false;
        }
        return true;
    }

    /** The create operation on the volume, partition or object the panel was made for. */
    public VxFileSystemCreate getCreateOp() {
        // Optional parameters are set only when positive or non-empty, so 0 or -1 leaves the
        // default to the create operation.
        VxFileSystemCreate op = new VxFileSystemCreate(target);
        try {
            op.setType(getFSType());
            op.setParameter("label", getLabel());
            op.setParameter("largefiles", pnlOptions.getLargeFiles());
            op.setParameter("compress", pnlOptions.getCompress());
            op.setParameter("quick_format", getQuickFormat());
            if (pnlOptions.getAllocUnit() > 0)
                op.setSimpleStringParameter("alloc_unit_size", String.valueOf(pnlOptions.getAllocUnit()));
            if (pnlOptions.getBlockSize() > 0)
                op.setSimpleStringParameter("block_size", String.valueOf(pnlOptions.getBlockSize()));
            String options = pnlOptions.getCreateOptions();
            if (options != null && options.length() > 0)
                op.setSimpleStringParameter("specific_create_options", options);
            op.setParameter("log_device", pnlOptions.getLogDevice());
            // The inline log parameter is set only when it is requested, never as false.
            if (pnlOptions.createInlineLog())
                op.setParameter("inline_log", true);
            if (pnlOptions.getLogSize() > 0)
                op.setSimpleStringParameter("log_size", String.valueOf(pnlOptions.getLogSize()));
            // Mount parameters exist only on non-Windows panels; the mount point is trimmed as in
            // verifyOptions.
            if (chkMount != null) {
                op.setMount_also(chkMount.isSelected());
                if (chkMount.isSelected())
                    op.setMount_point(txtMountPoint.getText().trim());
            }
        } catch (XError e) {
            // The operation is still returned, with whatever parameters were set before the error.
            Bug.log(e);
        }
        return op;
    }

    /** The label typed here, or else the one given in the type's Details. */
    private String getLabel() {
        String label = txtLabel.getText();
        // If the field is empty and the details give "data", the result is "data"; if the field
        // holds "x", the details label is ignored.
        return label.length() > 0 || pnlOptions.getLabel() == null ? label : pnlOptions.getLabel();
    }

    public void cleanup() {
        if (pnlOptions != null)
            pnlOptions.cleanup();
    }

    // ---- the Windows new volume wizard ----

    public boolean getFormatEnable() {
        return chkFormat != null && chkFormat.isSelected();
    }

    public void setFSLabel(String label) {
        txtLabel.setText(label);
    }

    public String getFSLabel() {
        return txtLabel.getText();
    }

    public String getFSType() {
        return getType() == null ? "" : getType().getType();
    }

    public boolean getCompression() {
        return pnlOptions != null && pnlOptions.getCompress();
    }

    public boolean getQuickFormat() {
        return chkQuickFormat != null && chkQuickFormat.isSelected();
    }

    /** The allocation unit size as text; "0" stands for the default. */
    public String getAllocUnitSize() {
        // Returns "0" when no options panel exists.
        return String.valueOf(pnlOptions == null ? 0 : pnlOptions.getAllocUnit());
    }

    /** The size of the volume to be formatted, in bytes, checked against the type's maximum. */
    public void setInfoForValidateInput(int unused, long volumeSizeInBytes) {
        // Only the size is kept; the first argument is ignored.
        volumeSize = volumeSizeInBytes;
    }

    public void actOnNext() {
        // verifyOptions also shows the warning dialog when a check fails.
        labelValid = verifyOptions();
    }

    public boolean getFSLabelValidate() {
        return labelValid;
    }

    public void actOnFinish() {
        cleanup();
    }

    /** The format settings that go with a new volume's create operation ("formatin"). */
    public void constructWindosFSPropset() {
        // Each call builds a fresh set, so call it again after any edits.
        fsPropertySet = new PropertySet();
        try {
            fsPropertySet.insert(new Property("fs_type", PropertyTypeConstants.UNICODESTRING, new UnicodeString(getFSType())));
            fsPropertySet.insert(new Property("label", PropertyTypeConstants.UNICODESTRING, new UnicodeString(getFSLabel())));
            fsPropertySet.insert(new Property("alloc_unit_size", PropertyTypeConstants.UNICODESTRING, new UnicodeString(getAllocUnitSize())));
            fsPropertySet.insert(new Property("quick_format", PropertyTypeConstants.BOOL, new Bool(getQuickFormat())));
            fsPropertySet.insert(new Property("compress", PropertyTypeConstants.BOOL, new Bool(getCompression())));
        } catch (XError e) {
            // On error, the set keeps only the properties inserted before the failure.
            Bug.log(e);
        }
    }

    public PropertySet getFSPropertySet() {
        return fsPropertySet;
    }

    /** The volume the wizard created, on which actOnOk formats. */
    public void setParentVolume(IData volume) {
        target = new VmObject(volume);
    }

    /** Formats the volume set by setParentVolume. */
    public void actOnOk() {
        try {
            // Uses the current target, so setParentVolume must come first. The operation runs
            // asynchronously, and failures are logged and shown to the user.
            VxFileSystemCreate op = getCreateOp();
            op.setAsynchronous(true);
            op.doOperation();
        } catch (XError e) {
            Bug.log(e);
            VOptionPane.showMessageDialog(this, e.getMessage(),
                FSCommon.resource.getText("ERROR_ID"), JOptionPane.ERROR_MESSAGE);
        }
    }

    // ---- constructors ----

    private CreateFileSystemPanel(VBaseFrame frame, ChangeInterface parent, VmObject target, boolean windows) {
        // All fields are assigned before buildUI, because buildUI reads target and windows.
        this.frame = frame;
        this.parent = parent;
        this.target = target;
        this.windows = windows;
        buildUI();
    }

    public CreateFileSystemPanel(VBaseFrame frame, ChangeInterface parent, VmVolume volume) {
        this(frame, parent, (VmObject) volume, false);
    }

    public CreateFileSystemPanel(VBaseFrame frame, ChangeInterface parent, Partition partition) {
        this(frame, parent, (VmObject) partition, false);
    }

    public CreateFileSystemPanel(VBaseFrame frame, ChangeInterface parent, IData object) {
        this(frame, parent, new VmObject(object), false);
    }

    public CreateFileSystemPanel(VBaseFrame frame, IData object) {
        this(frame, null, new VmObject(object), false);
    }

    /** The Windows new volume wizard's panel; mode 1 is the wizard page. */
    public CreateFileSystemPanel(IData object, int mode) {
        // The mode is ignored. With no parent, setChangedNotify does nothing.
        this(null, null, new VmObject(object), true);
    }
}
