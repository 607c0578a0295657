/*
 * Lets the user choose automatic or manual disk selection for a volume task and reports the choice
 * as included and excluded storage lists, mirror-across and stripe-across codes, and an ordered
 * flag. Each constructor reaches the full one, which resets defaults in initFields, applies its
 * arguments, then calls buildUI. buildUI reads the disk group's misc object to decide which across
 * rows and combo entries exist. actionPerformed flips bAutoSelect and runs setManualEnabled, and
 * while automatic is chosen the getters return empty lists or the base codes.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;

import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VxVmStorageTreeTable2ListsPanel;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

public class VmAssignStoragePanel extends VContentPanel implements ActionListener {
    private VoRadioButton rbAutoStorage, rbManualStorage;
    private ButtonGroup bgStorageSelection;
    /**
     * True while the automatic radio button is chosen; it starts true, matching rbAutoStorage
     * being preselected in buildUI, and every storage and across getter checks it first.
     */
    private boolean bAutoSelect;
    private VoCheckBox chkOrdered, chkMirrorAcross, chkStripeAcross;
    private VoComboBox cmbMirrorAcross, cmbStripeAcross;
    private VxVmStorageTreeTable2ListsPanel tree2list;
    /**
     * These flags only drive checkbox enablement through updateMirror and updateStripe, and a
     * later setManualEnabled call replaces that enablement.
     */
    private boolean bMirror, bStripe;
    /**
     * Decide which controls buildUI adds; showMirrorAcross and showStripeAcross are recomputed
     * from licences in buildUI, while the others come from the constructor.
     */
    private boolean showAcross, showOrdered, showStripeAcross,
            showMirrorAcross, showExcluded;
    private VmDiskGroup diskGroup;
    private VmVolume volume;

    /**
     * Code bases for the across getters: an unticked or automatic choice gives 100 or 200 exactly,
     * and a chosen option gives base + 1 + option, so 101..104 or 201..204.
     */
    private final static int DEFAULT_OPTION = 0;
    private final static int CONST_STRIPE = 100;
    private final static int CONST_MIRROR = 200;

    /**
     * Needs buildUI to have run, since tree2list is created there; after the tree reloads, the
     * current auto/manual enablement is applied again to it and the checkboxes.
     */
    public void setDiskGroup(VmDiskGroup newDiskGroup) {
        diskGroup = newDiskGroup;
        tree2list.setDiskGroup(diskGroup);
        tree2list.update();
        setManualEnabled(!bAutoSelect);
    }

    /**
     * Uses the controls made in initFields and calls diskGroup.getIData(), so it must run after
     * initFields and with a non-null disk group.
     */
    private final void buildUI() {
        tree2list = new VxVmStorageTreeTable2ListsPanel(diskGroup,
                showExcluded, volume);

        tree2list.setIncludePaneName(VxVmCommon.resource.getText("INCLUDED_DISK_LIST"));
        tree2list.setIncludePaneDescription(VxVmCommon.resource.getText("INCLUDED_DISK_LIST_DESCR"));
        tree2list.setExcludePaneName(VxVmCommon.resource.getText("EXCLUDED_DISK_LIST"));
        tree2list.setExcludePaneDescription(VxVmCommon.resource.getText("EXCLUDED_DISK_LIST_DESCR"));
        VContentPanel panelOptions = new VContentPanel();
        // Controller is always the first entry in both combos, so it is what a fresh combo shows
        // and what getOption maps to 0.
        cmbMirrorAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Controller"));
        int osType = VxVmCommon.getOSType(diskGroup.getIData());
        boolean B_TRAY = false;
        // osType 1 adds both Tray and Target entries, osType 3 adds only Target, and any other
        // value leaves Controller plus possibly Enclosure.
        if (osType == 1) {
            B_TRAY = true;
        }
        if (B_TRAY) {
            cmbMirrorAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Tray"));
        }
        boolean B_TARGET = false;
        if ((osType == 1) || (osType == 3)) {
            B_TARGET = true;
        }
        if (B_TARGET) {
            cmbMirrorAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Target"));
        }

        VmMisc misc = VmObjectFactory.getMiscObject(diskGroup.getIData());
        if (misc.getDmp_enabled()) {
            cmbMirrorAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Enclosure"));
        }
        // Mirror-across appears only with the mirror licence, while stripe-across also appears for
        // osType 3 without the stripe licence.
        if (misc.getLic_mirror()) {
            showMirrorAcross = true;
        }
        if (misc.getLic_stripe() || (VxVmCommon.getOSType(diskGroup.getIData()) == 3)) {
            showStripeAcross = true;
        }

        // The stripe combo gets the same entries in the same order as the mirror combo, so
        // getOption decodes both the same way.
        cmbStripeAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Controller"));
        if (B_TRAY) {
            cmbStripeAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Tray"));
        }
        if (B_TARGET) {
            cmbStripeAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Target"));
        }
        if (misc.getDmp_enabled()) {
            cmbStripeAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Enclosure"));
        }

        VContentPanel acrossPanel = new VContentPanel();
        // Row counter for acrossPanel: mirror takes row 0, and stripe takes row 1, or row 0 when
        // mirror is hidden.
        int iRow = 0;
        if (showMirrorAcross) {
            chkMirrorAcross.addActionListener(this);
            acrossPanel.setConstraints(0, iRow, 1, 1, 0.0, 0.0,
                    GridBagConstraints.SOUTHWEST, 0, VGuiGlobals.emptyInsets, 0,
                    0);
            chkMirrorAcross.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("AssignStoragePanel_Mirror_Across_DESCR"));
            acrossPanel.add(chkMirrorAcross);
            acrossPanel.setConstraints(1, iRow, 1, 1, 0.0, 0.0,
                    GridBagConstraints.SOUTHEAST, 0, VGuiGlobals.emptyInsets, 0, 0);
            acrossPanel.add(cmbMirrorAcross);
            iRow++;
        }
        if (showStripeAcross) {
            chkStripeAcross.addActionListener(this);
            acrossPanel.setConstraints(0, iRow, 1, 1, 0.0, 0.0,
                    GridBagConstraints.SOUTHWEST, 0, VGuiGlobals.emptyInsets, 0,
                    0);
            chkStripeAcross.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("AssignStoragePanel_Stripe_Across_DESCR"));
            acrossPanel.add(chkStripeAcross);
            acrossPanel.setConstraints(1, iRow, 1, 1, 0.0, 0.0,
                    GridBagConstraints.SOUTHEAST, 0, VGuiGlobals.emptyInsets, 0, 0);
            acrossPanel.add(cmbStripeAcross);
        }

        // Counter restarts for panelOptions, where the across panel, if shown, sits above the
        // Ordered checkbox.
        iRow = 0;
        if (showAcross && (showMirrorAcross || showStripeAcross)) {
            panelOptions.setConstraints(0, iRow, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, 0, VGuiGlobals.emptyInsets, 0,
                    0);
            panelOptions.add(acrossPanel);
            iRow++;
        }

        // The listener is attached even when Ordered is hidden, so setting it in code still
        // reaches actionPerformed.
        chkOrdered.addActionListener(this);
        if (showOrdered) {
            panelOptions.setConstraints(0, iRow, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, 0, VGuiGlobals.emptyInsets, 0,
                    0);
            chkOrdered.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("AssignStoragePanel_Ordered_DESCR"));
            panelOptions.add(chkOrdered);
        }

        VContentPanel panelMain = new VContentPanel();
        // Both radios share one ButtonGroup so exactly one stays selected; auto is preselected to
        // agree with bAutoSelect starting true.
        bgStorageSelection.add(rbAutoStorage);
        rbAutoStorage.setSelected(true);
        rbAutoStorage.addActionListener(this);
        panelMain.setConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, 0, VGuiGlobals.emptyInsets, 0, 0);
        rbAutoStorage.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("AssignStoragePanel_Auto_DESCR"));
        panelMain.add(rbAutoStorage);
        bgStorageSelection.add(rbManualStorage);
        rbManualStorage.addActionListener(this);
        panelMain.setConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, 0, VGuiGlobals.emptyInsets, 0, 0);
        rbManualStorage.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("AssignStoragePanel_Manual_DESCR"));
        panelMain.add(rbManualStorage);

        int iPos = 0;
        setConstraints(0, iPos++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                0, VGuiGlobals.emptyInsets, 0, 0);
        add(panelMain);

        // Only the tree panel gets weight 1.0 and fill 1 (BOTH), so it takes all spare space,
        // indented 15 pixels under the radios.
        setConstraints(0, iPos++, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, 1,
                new Insets(0, 15, 0, 0), 0, 0);
        add(tree2list);

        // Same visibility test as above, so panelOptions is added only when it holds at least one
        // control.
        if ((showAcross && (showMirrorAcross || showStripeAcross))
                || showOrdered) {
            setConstraints(0, iPos++, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, 0, new Insets(10, 15, 0, 0),
                    0, 0);
            add(panelOptions);
        }
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AssignStoragePanel_Auto"),
                rbAutoStorage);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AssignStoragePanel_Manual"),
                rbManualStorage);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AssignStoragePanel_Ordered"),
                chkOrdered);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AssignStoragePanel_Mirror_Across"),
                chkMirrorAcross);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AssignStoragePanel_Stripe_Across"),
                chkStripeAcross);
        // Automatic is the default, so the tree, checkboxes and combos start disabled.
        setManualEnabled(false);
    }

    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        // Every event marks the panel changed before the source is matched, including events that
        // change nothing else.
        super.setChangedNotify();
        if (src.equals(rbAutoStorage)) {
            setManualEnabled(false);
            bAutoSelect = true;
        } else if (src.equals(rbManualStorage)) {
            setManualEnabled(true);
            bAutoSelect = false;
        } else if (src.equals(chkMirrorAcross)) {
            cmbMirrorAcross.setEnabled(chkMirrorAcross.isSelected());
        } else if (src.equals(chkStripeAcross)) {
            cmbStripeAcross.setEnabled(chkStripeAcross.isSelected());
        } else if (src.equals(chkOrdered)) {
            // Ticking Ordered disables list 2, the list getExcludedStorage reads, and unticking
            // enables it again.
            tree2list.enableList2(!chkOrdered.isSelected());

        }
    }

    /**
     * Each combo follows its own checkbox, and only while bSelect is true. This call also overrides any
     * checkbox state set earlier by setMirrored or setStriped.
     */
    public void setManualEnabled(boolean bSelect) {
        tree2list.enableAll(bSelect);
        cmbMirrorAcross.setEnabled(bSelect && chkMirrorAcross.isSelected());
        cmbStripeAcross.setEnabled(bSelect && chkStripeAcross.isSelected());

        chkOrdered.setEnabled(bSelect);
        chkMirrorAcross.setEnabled(bSelect);
        chkStripeAcross.setEnabled(bSelect);
    }

    /**
     * Example: manual mode, box ticked, Target chosen gives getOption 2, so 200 + 1 + 2 = 203;
     * automatic mode or an unticked box gives 200.
     */
    public int getMirrorAcross()

    {
        // a selected option is encoded one above the "no option" value
        if (!bAutoSelect && chkMirrorAcross.isSelected()) {
            return CONST_MIRROR + 1
                    + getOption(cmbMirrorAcross);
        } else {
            return CONST_MIRROR + DEFAULT_OPTION;
        }
    }

    /**
     * Same encoding on base 100: manual, ticked, Enclosure gives 100 + 1 + 3 = 104.
     */
    public int getStripeAcross() {
        if (!bAutoSelect && chkStripeAcross.isSelected()) {
            return CONST_STRIPE + 1
                    + getOption(cmbStripeAcross);
        } else {
            return CONST_STRIPE + DEFAULT_OPTION;
        }
    }

    /**
     * Matches the selected text against the same resource strings used to fill the combo:
     * Controller 0, Tray 1, Target 2, Enclosure 3, and any text not matched falls back to 0.
     */
    private final int getOption(VoComboBox combo) {
        if (combo.getSelectedItem().equals(
                VxVmCommon.resource.getText("AssignStoragePanel_Controller"))) {
            return DEFAULT_OPTION;
        }
        if (combo.getSelectedItem().equals(
                VxVmCommon.resource.getText("AssignStoragePanel_Tray"))) {
            return DEFAULT_OPTION + 1;
        }
        if (combo.getSelectedItem().equals(
                VxVmCommon.resource.getText("AssignStoragePanel_Target"))) {
            return DEFAULT_OPTION + 2;
        }
        if (combo.getSelectedItem().equals(
                VxVmCommon.resource.getText("AssignStoragePanel_Enclosure"))) {
            return DEFAULT_OPTION + 3;
        }

        return DEFAULT_OPTION;
    }

    /**
     * Unlike the across getters, this reports the checkbox even in automatic mode, where
     * setManualEnabled has disabled it.
     */
    public boolean getOrdered() {
        if (chkOrdered.isSelected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the checkbox's enabled state changes at once; its selection and the combo stay as they
     * are.
     */
    public void setMirrored(boolean mirror) {
        bMirror = mirror;
        updateMirror();
    }

    public void updateMirror() {
        chkMirrorAcross.setEnabled(bMirror);
    }

    public void updateStripe() {
        chkStripeAcross.setEnabled(bStripe);
    }

    public void setStriped(boolean stripe) {
        bStripe = stripe;
        updateStripe();
    }

    /**
     * List 1 is the included pane; automatic mode yields a new empty Vector rather than null, so
     * callers can iterate without a check.
     */
    public Vector getIncludedStorage() {
        if (!bAutoSelect) {
            return (tree2list.getAllList1Objects());
        } else {
            return (new Vector());
        }
    }

    /**
     * List 2 is the excluded pane, with the same empty-Vector rule in automatic mode.
     */
    public Vector getExcludedStorage() {
        if (!bAutoSelect) {
            return (tree2list.getAllList2Objects());
        } else {
            return (new Vector());
        }
    }

    public void setSelectedDisks(Vector dg) {
    }

    public boolean isAutoSelect() {
        return bAutoSelect;
    }

    /**
     * Creates every control and sets defaults, with both across rows off until buildUI checks the
     * licences; the full constructor overwrites the other flags afterwards.
     */
    private final void initFields() {
        rbAutoStorage = new VoRadioButton(
                VxVmCommon.resource.getText("AssignStoragePanel_Auto"));
        rbManualStorage = new VoRadioButton(
                VxVmCommon.resource.getText("AssignStoragePanel_Manual"));
        bgStorageSelection = new ButtonGroup();
        bAutoSelect = true;
        chkOrdered = new VoCheckBox(
                VxVmCommon.resource.getText("AssignStoragePanel_Ordered"));
        chkMirrorAcross = new VoCheckBox(
                VxVmCommon.resource.getText("AssignStoragePanel_Mirror_Across"));
        chkStripeAcross = new VoCheckBox(
                VxVmCommon.resource.getText("AssignStoragePanel_Stripe_Across"));
        cmbMirrorAcross = new VoComboBox();
        cmbStripeAcross = new VoComboBox();
        bMirror = false;
        bStripe = false;
        showAcross = true;
        showOrdered = true;
        showStripeAcross = false;
        showMirrorAcross = false;
        showExcluded = false;
    }

    /**
     * No volume, mirror and stripe enabled, across and ordered options shown, excluded disks
     * hidden.
     */
    public VmAssignStoragePanel(VmDiskGroup diskGroup) {
        this(diskGroup, null, true, true, true, true, false);
    }

    /**
     * Like the one-argument form, but the caller sets the mirror and stripe flags.
     */
    public VmAssignStoragePanel(VmDiskGroup diskGroup, boolean mirror,
            boolean stripe) {
        this(diskGroup, null, mirror, stripe, true, true, false);
    }

    public VmAssignStoragePanel(VmDiskGroup diskGroup, VmVolume volume,
            boolean mirror, boolean stripe, boolean across, boolean ordered,
            boolean excluded) {
        // initFields resets every flag, so it must come before the arguments are stored, and
        // buildUI must come last because it reads them.
        initFields();
        bMirror = mirror;
        bStripe = stripe;
        showAcross = across;
        showOrdered = ordered;
        showExcluded = excluded;
        this.diskGroup = diskGroup;
        this.volume = volume;
        buildUI();
    }
}
