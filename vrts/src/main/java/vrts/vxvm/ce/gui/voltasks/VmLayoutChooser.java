/*
 * Builds a Swing panel for choosing a volume layout (concatenated, striped, RAID-5 or the layered
 * mirrored variants), with column count, stripe unit size, mirror count and the logging, init-zero
 * and no-layered options. The constructor loads baseline defaults, reads the disk group, then
 * build() creates the widgets and reset() applies defaults and enables only the layouts the disk
 * count allows. Layouts are integer codes 1 to 5 (RAID-5, striped, concatenated, layered striped,
 * layered concatenated), shared by getVolumeLayout, setButtons, reset and getLayoutInfo. User
 * clicks and typing arrive through actionPerformed and the document listeners, which go through
 * setButtons to enable controls and swap remembered per-layout values. Every change is reported to
 * the parent VolumeDataImplementer, and callers read the final choice through the getters.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.NumUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.Spinner;
import vrts.vxvm.ce.gui.widgets.VolumeDataImplementer;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Panel that listens to its own layout buttons, checkboxes, spinner buttons and numeric text
 * fields, keeping the widget state and the integer counters in step.
 */
public class VmLayoutChooser extends VContentPanel implements ActionListener,
    DocumentListener {
    /**
     * Column and mirror counts as typed text; numCol and numMiro hold their parsed values.
     */
    private VIntegerTextField numColumns, numMirrors;

    /**
     * Labels are enabled and disabled together with the fields they caption.
     */
    private VLabel numColumns_l, unitSize_l, numMirrors_l;
    private VIntegerTextField unitSize;
    /**
     * Holds the layout radio buttons. RAID-5 and the layered buttons join it only when supported,
     * while concatenated and striped always join, so the is...() tests compare against its
     * selection.
     */
    private VButtonGroup layoutGroup;
    /**
     * All five buttons are always constructed, so these references are non-null even for layouts
     * that are not shown.
     */
    private VoRadioButton concatenatedPro, stripedPro, raid5, striped,
        concatenated;
    /**
     * nolayered exists only when supportLayered is true and stays null otherwise, which is why
     * some methods test for null and others test supportLayered.
     */
    private VoCheckBox logging, initzero, nolayered;
    private VoCheckBox mirrored;
    /**
     * chkboxPanel holds the layout buttons and colStripePanel the column and stripe fields; both
     * sit in layoutPanel. lmcp puts the layout box and logmircp side by side, and logmircp stacks
     * the mirror box over the option checkboxes.
     */
    private VContentPanel chkboxPanel, colStripePanel, mirrorPanel, layoutPanel,
        lmcp, logmircp;
    private VBox layoutBox, mirrorBox;

    /**
     * The increment and decrement buttons of these spinners step numCol (nocSpinner) and numMiro
     * (tnomSpinner) in actionPerformed.
     */
    Spinner nocSpinner, tnomSpinner;

    /**
     * Per-layout defaults, kept as strings because they are written straight into text fields;
     * initFields seeds them and setDefaultsFromVolumeData can overwrite them.
     */
    private String def_columns, def_stripe_stripesize, def_mirrors;
    private String def_raid5_stripesize, def_raid5_numcolumns;
    /**
     * Layout code 1 to 5, as returned by getVolumeLayout.
     */
    private int def_layout;
    private boolean def_mirrored, def_logging;
    /**
     * last_layout is the layout setButtons last applied. prev_layout is last_layout as it stood at
     * the end of the previous setButtons call, so a difference means the layout really changed.
     */
    private int last_layout, prev_layout;
    /**
     * first_logging arms checkLogging to tick logging once when it becomes available; it is
     * re-armed whenever logging is disabled and on reset.
     */
    private boolean last_mirrored, first_logging;
    /**
     * Field text remembered per layout family, so switching away and back restores what the user
     * typed; striped and layered striped share last_numcolumns and last_stripe_stripesize.
     */
    private String last_raid5_stripesize, last_stripe_stripesize;
    private String last_raid5_numcolumns, last_numcolumns;

    IData currentObject;
    VmDiskGroup diskGroup;
    /**
     * Sets how many layouts are enabled in reset and caps columnMax and mirrorMax there.
     */
    int numdisks; // from diskgroup

    /**
     * When true, logging is disabled and deselected throughout.
     */
    boolean bLDMDiskGroup = false;

    /**
     * numCol and numMiro are kept in step with the text fields by the document listeners and
     * spinners; bytePerBlock converts stripe sizes in getStripedSize.
     */
    private int numMiro, numCol, bytePerBlock;

    // Supported layouts
    boolean hasRaid5, hasConcatPro, hasStripedPro, hasMirror, hasStripe,
        hasConcat;
    /**
     * When false, the layered buttons and the nolayered checkbox are never added to the panel.
     */
    boolean supportLayered = true; // Support layered volumes;

    /**
     * Spinner bounds. reset clamps the maxima to numdisks, and setButtons sets columnMin to 2, or
     * 3 for RAID-5.
     */
    int columnMax, columnMin, mirrorMax, mirrorMin;

    /**
     * Read from VxVmLibCommon.isSANVmRunning(); when true, logging is kept off for mirrored
     * layouts that are not RAID-5.
     */
    boolean sanvm;

    /**
     * Set from VxVmCommon.getOSType: 3 shows the striped button even without hasStripe, and 0
     * hides init-zero.
     */
    private int OSType = 1;

    /**
     * Receives change notifications, info text and size-combo resets; the event handlers call it
     * without a null test, so it must be set before any listener fires.
     */
    private VolumeDataImplementer parent;

    /**
     * Seeds the last_* values from the defaults, parses the column and mirror defaults into numCol
     * and numMiro, then builds the widgets and applies defaults through reset.
     */
    public void build() {

        // We have the ability to switch between the layout types. We'll assign
        // and initialize "last used" and "default" values for all the items on
        // all layout types.
        last_stripe_stripesize = def_stripe_stripesize;
        // Copying the defaults here makes the first layout switch restore default values rather
        // than null.
        last_raid5_stripesize = def_raid5_stripesize;
        last_layout = def_layout;
        // Mirroring and logging start off; setDefaultsFromVolumeData can set them later, and the
        // next reset applies them.
        def_mirrored = false;
        def_logging = false;
        last_numcolumns = def_columns;
        last_raid5_numcolumns = def_raid5_numcolumns;
        // parseInt throws NumberFormatException if a default string is not numeric; the initFields
        // values "2" and "2" parse.
        numCol = Integer.parseInt(def_columns);
        numMiro = Integer.parseInt(def_mirrors);
        // Widgets must exist before reset, which reads and writes them.
        buildDialog();
        reset();
    }

    /**
     * Creates and places every widget with a single reused GridBagConstraints, then attaches
     * listeners and writes the initial field text last, once the listeners are in place.
     */
    private final void buildDialog() {

        setBorder(new EmptyBorder(VGuiGlobals.insets_8_0_0_0));

        // One group makes the layout buttons mutually exclusive.
        layoutGroup = new VButtonGroup();

        layoutPanel = new VContentPanel();
        // Layout panel on top
        nocSpinner = new Spinner();
        tnomSpinner = new Spinner();

        lmcp = new VContentPanel();
        logmircp = new VContentPanel();

        chkboxPanel = new VContentPanel();
        colStripePanel = new VContentPanel();
        mirrorPanel = new VContentPanel();

        // locY advances only when a button is actually placed, so visible buttons stack with no
        // empty rows.
        int locX = 0;
        int locY = 0;
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = locX;
        constraints.gridy = locY;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = 1;
        constraints.insets = VGuiGlobals.emptyInsets;

        // Created selected, so the group starts with concatenated chosen before reset picks the
        // default.
        concatenated = new VoRadioButton(VxVmCommon.resource
            .getText("VOLUME_CONCAT_ID"), true);
        concatenated.setName(VxVmCommon.resource.getText("VOLUME_CONCAT_ID"));
        concatenated.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("VOLUME_CONCAT_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
            .getMnemonic("VOLUME_CONCAT_ID"), concatenated);
        layoutGroup.add(concatenated);

        // Unsupported layouts are still constructed and grouped but not displayed.
        if (hasConcat) {
            chkboxPanel.placeComponent(concatenated, constraints);
        }

        striped = new VoRadioButton(VxVmCommon.resource
            .getText("VOLUME_STRIPE_ID"), false);
        striped.setName(VxVmCommon.resource.getText("VOLUME_STRIPE_ID"));
        striped.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("VOLUME_STRIPE_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
            .getMnemonic("VOLUME_STRIPE_ID"), striped);
        layoutGroup.add(striped);
        locY++;
        constraints.gridy = locY;

        // Shown for OS type 3 even when hasStripe is false, but its action listener is attached
        // only under hasStripe.
        if (hasStripe || (OSType == 3)) {
            chkboxPanel.placeComponent(striped, constraints);
        }
        raid5 = new VoRadioButton(VxVmCommon.resource
            .getText("VOLUME_RAID5_ID"), false);
        raid5.setName(VxVmCommon.resource.getText("VOLUME_RAID5_ID"));
        raid5.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("VOLUME_RAID5_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
            .getMnemonic("VOLUME_RAID5_ID"), raid5);
        // RAID-5 joins the group only when supported, which is why isRaid5 tests hasRaid5 before
        // comparing selections.
        if (hasRaid5) {
            layoutGroup.add(raid5);
            locY++;
            constraints.gridy = locY;
            chkboxPanel.placeComponent(raid5, constraints);
        }

        concatenatedPro = new VoRadioButton(VxVmCommon.resource
            .getText("VOLUME_CONCAT_PRO_ID"), false);
        concatenatedPro.setName(VxVmCommon.resource
            .getText("VOLUME_CONCAT_PRO_ID"));
        concatenatedPro.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("VOLUME_CONCAT_PRO_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
            .getMnemonic("VOLUME_CONCAT_PRO_ID"), concatenatedPro);
        // Layered (mirrored) stripe/concat layouts
        stripedPro = new VoRadioButton(VxVmCommon.resource
            .getText("VOLUME_STRIPE_PRO_ID"), false);
        stripedPro.setName(VxVmCommon.resource.getText("VOLUME_STRIPE_PRO_ID"));
        stripedPro.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("VOLUME_STRIPE_PRO_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
            .getMnemonic("VOLUME_STRIPE_PRO_ID"), stripedPro);

        // Layered concatenated needs mirror support, and layered striped also needs stripe
        // support.
        if (supportLayered) {
            if (hasMirror) {
                layoutGroup.add(concatenatedPro);
                locY++;
                constraints.gridy = locY;
                chkboxPanel.placeComponent(concatenatedPro, constraints);
            }

            if (hasStripe && hasMirror) {
                layoutGroup.add(stripedPro);
                locY++;
                constraints.gridy = locY;
                chkboxPanel.placeComponent(stripedPro, constraints);
            }
        }

        numColumns_l = new VLabel(VxVmCommon.resource.getText("COL_NUM_ID"));
        numColumns = colStripePanel.placeIntegerCaption(numColumns_l,
            0,
            0,
            1,
            1,
            4,
            null,
            VGuiGlobals.emptyInsets);
        numColumns.setName(VxVmCommon.resource.getText("COL_NUM_ID"));
        numColumns_l.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("COL_NUM_DESCR"));
        numColumns_l.setLabelFor(numColumns);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
            .getMnemonic("COL_NUM_ID"), numColumns_l);
        // Puts the column spinner in the next free column of row 0, beside the columns field.
        colStripePanel.setConstraints(GridBagConstraints.RELATIVE,
            0,
            1,
            1,
            0.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            VGuiGlobals.emptyInsets,
            0,
            0);
        colStripePanel.add(nocSpinner);

        unitSize_l = new VLabel(VxVmCommon.resource.getText("STRIPE_UNIT_ID"));
        unitSize = colStripePanel.placeIntegerCaption(unitSize_l,
            0,
            1,
            1,
            1,
            4,
            null,
            VGuiGlobals.emptyInsets);
        unitSize.setName(VxVmCommon.resource.getText("STRIPE_UNIT_ID"));
        unitSize_l.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("STRIPE_UNIT_DESCR"));
        unitSize_l.setLabelFor(unitSize);

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
            .getMnemonic("STRIPE_UNIT_ID"), unitSize_l);

        // The shared constraints still carry the last radio-button row, so every setting is reset
        // before the outer panels are placed.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = VGuiGlobals.emptyInsets;
        // Put the check boxes in the layout panel
        layoutPanel.placeComponent(chkboxPanel, constraints);

        // The column and stripe panel goes to the right of the layout buttons.
        constraints.gridx = 1;

        constraints.anchor = GridBagConstraints.CENTER;
        layoutPanel.placeComponent(colStripePanel, constraints);

        // Layout panel in layout box and layout box on left
        layoutBox = new VBox(layoutPanel, VxVmCommon.resource
            .getText("LayoutChooser_LAYOUT"), new Insets(0, 5, 0, 5));
        // The titled layout box takes the left cell of lmcp and fills vertically.
        constraints.gridx = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.VERTICAL;
        lmcp.placeComponent(layoutBox, constraints);

        // Mirror panel on the right
        mirrored = new VoCheckBox(VxVmCommon.resource.getText("MIRRORED_ID"));
        mirrored.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("MIRRORED_ID_DESCR"));
        mirrored.setName(VxVmCommon.resource.getText("MIRRORED_ID"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
            .getMnemonic("MIRRORED_ID"), mirrored);
        // A click reaches setButtons(mirrored), which only updates the mirror-count controls and
        // logging.
        mirrored.addActionListener(this);
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        mirrorPanel.placeComponent(mirrored, constraints);

        numMirrors_l = new VLabel(VxVmCommon.resource
            .getText("MIRROR_NUM_ID"));
        // The mirror-count label goes on row 1 under the checkbox, with the field and spinner in
        // columns 1 and 2.
        constraints.gridy = 1;
        mirrorPanel.placeComponent(numMirrors_l, constraints);

        numMirrors = new VIntegerTextField(null, 3);
        numMirrors.setName(VxVmCommon.resource
            .getText("LayoutChooser_MIRROR_NUM"));
        constraints.gridx = 1;
        mirrorPanel.placeComponent(numMirrors, constraints);

        numMirrors_l.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("MIRRORED_DESCR"));
        numMirrors_l.setLabelFor(numMirrors);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
            .getMnemonic("MIRROR_NUM_ID"), numMirrors_l);

        constraints.gridx = 2;
        mirrorPanel.placeComponent(tnomSpinner, constraints);

        // Mirror panel in mirror box and mirror box on the right
        mirrorBox = new VBox(mirrorPanel, VxVmCommon.resource
            .getText("LayoutChooser_MIRROR_INFO"), VGuiGlobals.insets_0_5_5_5);
        constraints.gridx = 0;
        // A relative gridy places each following component on a new row in column 0, so the mirror
        // box and the checkboxes stack vertically.
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.anchor = GridBagConstraints.CENTER;
        logmircp.placeComponent(mirrorBox, constraints);

        // Logging Checkbox
        logging = new VoCheckBox(VxVmCommon.resource
            .getText("ENABLE_LOGGING_ID"), false);
        logging.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("ENABLE_LOGGING_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
            .getMnemonic("ENABLE_LOGGING_ID"), logging);

        // Logging, init-zero and no-layered share these constraints and are indented from the
        // mirror box.
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = VGuiGlobals.insets_0_10_0_0;
        logmircp.placeComponent(logging, constraints);

        logging.addActionListener(this);

        // Init zero checkbox
        initzero = new VoCheckBox(VxVmCommon.resource
            .getText("INIT_ZERO_ID"), false);
        initzero.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("INIT_ZERO_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
            .getMnemonic("INIT_ZERO_ID"), initzero);
        initzero.addActionListener(this);
        // init zero is not shown for OS type 0
        if (OSType != 0) {
            logmircp.placeComponent(initzero, constraints);
        }

        // No layered volume check box
        if (supportLayered) {
            // nolayered is created only here; when supportLayered is false it stays null.
            nolayered = new VoCheckBox(VxVmCommon.resource
                .getText("NO_LAYER_VOL_ID"), false);
            nolayered.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("NO_LAYER_VOL_DESCR"));
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("NO_LAYER_VOL_ID"), nolayered);
            nolayered.addActionListener(this);
            logmircp.placeComponent(nolayered, constraints);
        }

        // Layout panel mirror and logging checkbox on horizontal line
        constraints.gridx = GridBagConstraints.RELATIVE;
        // A relative gridx in row 0 places logmircp to the right of the layout box.
        constraints.gridy = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = VGuiGlobals.insets_0_3_0_0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;

        lmcp.placeComponent(logmircp, constraints);
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;

        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        // lmcp fills the whole width of this panel.
        placeComponent(lmcp, constraints);
        // The action commands carry the layout codes, but actionPerformed dispatches on the event
        // source, not on the command.
        if (hasConcat) {
            concatenated.addActionListener(this);
            concatenated.setActionCommand((new Integer(3)).toString());
        }
        if (hasStripe) {
            striped.addActionListener(this);
            striped.setActionCommand((new Integer(2)).toString());
        }
        if (hasRaid5) {
            raid5.addActionListener(this);
            raid5.setActionCommand((new Integer(1)).toString());
        }

        // supports layered volume
        if (supportLayered) {

            concatenatedPro.addActionListener(this);
            concatenatedPro.setActionCommand((new Integer(5)).toString());
            stripedPro.addActionListener(this);
            stripedPro.setActionCommand((new Integer(4)).toString());
        }
        // The spinner buttons step the counters instead of editing the text directly.
        nocSpinner.getIncrementButton().addActionListener(this);
        nocSpinner.getDecrementButton().addActionListener(this);
        tnomSpinner.getIncrementButton().addActionListener(this);
        tnomSpinner.getDecrementButton().addActionListener(this);
        // Setting text after the listener is attached feeds the document listener, which calls the
        // parent and reparses numCol.
        numColumns.getDocument().addDocumentListener(this);
        numColumns.setText(def_columns);
        unitSize.setText(def_stripe_stripesize);
        // Without mirror support the mirror field gets no listener, so typing there does not
        // update numMiro.
        if (hasMirror) {
            numMirrors.getDocument().addDocumentListener(this);
            numMirrors.setText(def_mirrors);
        }
    }

    /**
     * Converts the volume's type, mirror count, columns and stripe size into the def_* values. It
     * changes no widgets, so a later reset is needed to show them. If the data is not a volume, it
     * logs and leaves the defaults as they were.
     */
    public void setDefaultsFromVolumeData(IData data) {

        // Get ready to extract layout stuff from the volume data
        VmVolume volume = null;
        try {
            volume = VmObjectFactory.createVolume(data);
        } catch (InvalidTypeException e) {
            Bug.log(e);
            return;
        }

        // More than one mirror counts as mirrored; for example, 2 gives true and 1 gives false.
        boolean tmp_mirrored = false;
        if (volume.getNummirrors() > 1)
            tmp_mirrored = true;

        def_mirrored = tmp_mirrored;

        // Logging defaults follow mirroring except in LDM disk groups
        if ((bLDMDiskGroup == false))
            def_logging = def_mirrored;
        else
            def_logging = false;

        // SAN VM overrides the mirrored-logging default.
        if (sanvm) {
            def_logging = false;
        }

        // Get our layout
        def_layout = volume.getType();

        // "Recent" value used for toggle back and forth from layout to layout
        last_layout = def_layout;

        // get data from volume depends on type
        switch (def_layout) {
        // RAID-5 logs by default outside LDM groups, overriding the SAN VM setting above; for
        // example, a RAID-5 volume under SAN VM outside LDM ends with def_logging true.
        case 1:
            def_raid5_stripesize = Integer
                .toString(volume.getStripe_size());
            def_raid5_numcolumns = Integer.toString(volume.getNcol());
            if (bLDMDiskGroup == false)
                def_logging = true;
            else
                def_logging = false;
            break;
        // Striped and layered striped share the stripe size, column and mirror defaults.
        case 2:
        case 4:
            def_stripe_stripesize = Integer.toString(volume.getStripe_size());
            def_columns = Integer.toString(volume.getNcol());
            def_mirrors = Integer.toString(volume.getNummirrors());
            break;
        // Concatenated layouts carry only a mirror count.
        case 3:
        case 5:
            def_mirrors = Integer.toString(volume.getNummirrors());
            break;
        // Type 6 is shown as concatenated; last_layout was already set to 6 above and is corrected
        // by the next reset.
        case 6:
            // Fall back to the concatenated layout
            def_layout = 3;
            break;
        // Other codes keep def_layout unchanged, and reset then falls through to the concatenated
        // case.
        default:
            break;
        }
    }

    // Called on initialization, and to reset the dialog to its default state
    // (note that we don't actually allocate any more objects for this state,
    // but rather reinitialize the original objects)
    public void reset() {
        // Neither limit can exceed the disks available; for example, 3 disks turn a mirrorMax of
        // 32 into 3.
        if (mirrorMax > numdisks)
            mirrorMax = numdisks;

        if (columnMax > numdisks)
            columnMax = numdisks;

        // RAID-5 replaces this column text in the switch below.
        numColumns.setText(def_columns);
        // Without mirror support the mirror checkbox and count controls stay disabled.
        if (hasMirror) {
            numMirrors.setText(def_mirrors);
            mirrored.setSelected(def_mirrored);
            last_mirrored = mirrored.isSelected();
        } else {
            enableMirrored(false);
        }
        // Re-arming first_logging lets checkLogging tick logging again the first time it becomes
        // available.
        logging.setSelected(def_logging);
        first_logging = true;
        last_layout = def_layout;
        last_raid5_stripesize = def_raid5_stripesize;
        last_stripe_stripesize = def_stripe_stripesize;
        last_raid5_numcolumns = def_raid5_numcolumns;
        // Each case breaks only if its layout is supported and otherwise falls into the next one.
        // For example, code 1 without RAID-5 support becomes layered striped when layered volumes
        // are supported, and striped when they are not but stripes are.
        switch (def_layout) {
        case 1:
            if (hasRaid5) {
                layoutGroup.setSelected(raid5.getModel(), true);
                raid5.setSelected(true);
                unitSize.setText(def_raid5_stripesize);
                numColumns.setText(def_raid5_numcolumns);
                break;
            }
        case 4:
            if (supportLayered) {
                layoutGroup.setSelected(stripedPro.getModel(), true);
                stripedPro.setSelected(true);
                unitSize.setText(def_stripe_stripesize);
                break;
            }
        case 2:
            if (hasStripe) {
                layoutGroup.setSelected(striped.getModel(), true);
                striped.setSelected(true);
                unitSize.setText(def_stripe_stripesize);
                break;
            }
        case 5:
            if (supportLayered) {
                layoutGroup.setSelected(concatenatedPro.getModel(), true);
                concatenatedPro.setSelected(true);
                unitSize.setText(def_stripe_stripesize);
                break;
            }
        case 3:
        default:
            if (hasConcat) {
                layoutGroup.setSelected(concatenated.getModel(), true);
                concatenated.setSelected(true);
                unitSize.setText(def_stripe_stripesize);
                break;
            }
        }
        // Disk minimums: striped needs 2, mirroring 2, RAID-5 3, layered concatenated 2 and
        // layered striped 4.
        if (hasStripe) {
            if (numdisks < 2) {
                striped.setEnabled(false);
            } else {
                striped.setEnabled(true);
            }
        }
        if (hasMirror) {
            if (numdisks < 2) {
                mirrored.setEnabled(false);
            } else {
                mirrored.setEnabled(true);
            }

        }
        if (hasRaid5) {
            if (numdisks < 3) {
                raid5.setEnabled(false);
            } else {
                raid5.setEnabled(true);
            }
            // RAID-5 is also unavailable in a shared disk group, whatever the disk count.
            if (diskGroup != null && diskGroup.getShared() == true)
                raid5.setEnabled(false);
        }
        // Layered concatenated needs mirror support as well as layered support.
        if (supportLayered && hasMirror) {
            concatenatedPro.setEnabled(true);
        } else {
            concatenatedPro.setEnabled(false);
        }
        if (concatenatedPro.isEnabled()) {
            if (numdisks < 2)
                concatenatedPro.setEnabled(false);
        }
        // Layered striped needs layered, mirror and stripe support.
        if (supportLayered && hasMirror && hasStripe) {
            stripedPro.setEnabled(true);
        } else {
            stripedPro.setEnabled(false);
        }
        if (stripedPro.isEnabled()) {
            if (numdisks < 4)
                stripedPro.setEnabled(false);
        }
        // A null source is neither the mirrored nor the logging checkbox, so setButtons runs its
        // full layout pass.
        setButtons(null);
        setMessageInInfoArea();
    }

    /**
     * Central state update. Mirrored clicks only refresh the mirror controls and logging clicks
     * change nothing. Otherwise it branches on the selected layout family, saves the field text of
     * the layout being left into last_*, restores the text of the one entered, updates
     * last_layout, and finally applies the mirroring and logging rules.
     */
    public void setButtons(Object o) {
        // Mirrored toggles must not run the layout pass, which could overwrite the remembered
        // field values.
        if (o == mirrored) {
            resetMirrorParams(isMirrored());
            return;
        } else if (o == logging) {
            return;
        }

        // Striping needs at least 2 columns; RAID-5 raises the minimum to 3 below.
        columnMin = 2;
        // RAID-5 excludes mirroring, so the checkbox is cleared and disabled.
        if (isRaid5() == true) {
            unitSize.setEnabled(true);
            unitSize_l.setEnabled(true);
            numColumns.setEnabled(true);
            nocSpinner.setEnabled(true);
            numColumns_l.setEnabled(true);
            mirrored.setEnabled(false);
            mirrored.setSelected(false);
            resetMirrorParams(false);
            // Logging is not available in LDM disk groups
            if (bLDMDiskGroup == false)
                logging.setEnabled(true);
            else
                logging.setEnabled(false);
            columnMin = 3;
            // Leaving striped for RAID-5 saves the stripe text; for example, "128" and "2" go to
            // the last_* fields and "32" and "3" are loaded.
            if ((last_layout == 2)
                || (last_layout == 4)) {
                last_stripe_stripesize = unitSize.getText();
                last_numcolumns = numColumns.getText();
            }
            // Skipped when already on RAID-5, so typed values are not overwritten on repeated
            // calls.
            if (last_layout != 1) {
                unitSize.setText(last_raid5_stripesize);
                numColumns.setText(last_raid5_numcolumns);
            }
            last_layout = 1;
        } else if (isStriped() == true) {
            // Mirroring is offered only with mirror support and at least 2 disks.
            if (hasMirror && (numdisks >= 2))
                mirrored.setEnabled(true);
            else
                mirrored.setEnabled(false);

            // Coming from a layered layout, which forced mirrored on, re-enables the checkbox and
            // clears it.
            if ((last_layout == 4)
                || (last_layout == 5)) {
                mirrored.setEnabled(true);
                mirrored.setSelected(false);

            }
            resetMirrorParams(isMirrored());
            unitSize.setEnabled(true);
            unitSize_l.setEnabled(true);
            numColumns.setEnabled(true);
            nocSpinner.setEnabled(true);
            numColumns_l.setEnabled(true);
            // Coming from RAID-5 saves its stripe size and columns before loading the stripe
            // values.
            if (last_layout == 1) {
                last_raid5_stripesize = unitSize.getText();
                last_raid5_numcolumns = numColumns.getText();
            }

            // Within the striped family the fields already hold stripe values, so they are kept.
            if ((last_layout != 2)
                && (last_layout != 4)) {
                unitSize.setText(last_stripe_stripesize);
                numColumns.setText(last_numcolumns);
            }
            // Both striped variants pass through this branch; the code recorded distinguishes
            // them.
            if (isStripedPro() == true)
                last_layout = 4;
            else
                last_layout = 2;
        } else if (isConcatenated() == true) {

            if (hasMirror && (numdisks >= 2))
                mirrored.setEnabled(true);
            else
                mirrored.setEnabled(false);

            if ((last_layout == 4)
                || (last_layout == 5)) {
                mirrored.setEnabled(true);
                mirrored.setSelected(false);

            }

            resetMirrorParams(isMirrored());

            // Concatenation has no columns or stripe unit, so those controls are disabled but
            // their text is kept.
            unitSize.setEnabled(false);
            numColumns.setEnabled(false);
            nocSpinner.setEnabled(false);
            unitSize_l.setEnabled(false);
            numColumns_l.setEnabled(false);
            // The current text is saved for whichever layout is being left, so returning restores
            // it.
            if (last_layout == 1) {
                last_raid5_stripesize = unitSize.getText();
                last_raid5_numcolumns = numColumns.getText();
            }

            if ((last_layout == 2)
                || (last_layout == 4)) {
                last_stripe_stripesize = unitSize.getText();
                last_numcolumns = numColumns.getText();
            }

            if (isConcatenatedPro() == true)
                last_layout = 5;
            else
                last_layout = 3;
        }

        // Layered layouts are mirrored by definition, so the checkbox is forced on and locked.
        if (isPro()) {
            mirrored.setSelected(true);
            mirrored.setEnabled(false);
        } else {
            // After a real layout change (except to RAID-5, which keeps mirroring off)
            // last_mirrored is restored; otherwise the current state is recorded.
            if (prev_layout != last_layout) {
                if (!isRaid5())
                    mirrored.setSelected(last_mirrored);
            } else {
                last_mirrored = isMirrored();
            }
        }
        // Runs again because the checkbox may have changed just above, and logging and no-layered
        // depend on it.
        resetMirrorParams(isMirrored());
        // Under SAN VM, non-RAID-5 layouts never start logged.
        if (!isRaid5() && sanvm) {
            logging.setSelected(false);
        }

        // RAID-5 volumes are logged by default outside LDM disk groups
        if (isRaid5() && !bLDMDiskGroup) {
            logging.setSelected(true);
        }

        // Saved so the next call can tell whether the layout changed.
        prev_layout = last_layout;
    }

    /**
     * Enables the mirror-count field, spinner and label when yes is true, records last_mirrored,
     * then re-evaluates logging and then no-layered, both of which read the current checkbox.
     */
    public void resetMirrorParams(boolean yes) {
        getVolumeLayout();

        if (yes == true) {
            numMirrors.setEnabled(true);
            tnomSpinner.setEnabled(true);
            numMirrors_l.setEnabled(true);
        } else {
            numMirrors.setEnabled(false);
            tnomSpinner.setEnabled(false);
            numMirrors_l.setEnabled(false);
        }
        last_mirrored = isMirrored();
        checkLogging();
        checkLayered();
    }

    /**
     * Logging applies only to mirrored or RAID-5 layouts. The first time it becomes available it
     * is ticked, except in LDM groups and for mirrored non-RAID-5 layouts under SAN VM, which
     * leave it unticked and keep first_logging armed. After that the user's choice stands until
     * logging becomes unavailable again.
     */
    private final void checkLogging() {
        // Disabling logging re-arms first_logging; for example, unchecking and rechecking mirrored
        // ticks logging again.
        if (isMirrored() != true && isRaid5() != true) {
            logging.setEnabled(false);
            logging.setSelected(false);
            first_logging = true;
        } else {
            // Logging is not available in LDM disk groups
            if (bLDMDiskGroup == false)
                logging.setEnabled(true);
            else {
                logging.setEnabled(false);
                logging.setSelected(false);
            }

            // The first-time branch runs once; clearing first_logging keeps a later manual untick
            // from being undone.
            if (first_logging) {
                if (bLDMDiskGroup) {
                    logging.setSelected(false);
                } else if (isMirrored() == true && sanvm == true
                    && isRaid5() == false) {
                    logging.setSelected(false);
                } else {
                    first_logging = false;
                    logging.setSelected(true);
                }
            }

        }
    }

    /**
     * No-layered makes sense only for plain mirrored layouts, so it is disabled for layered or
     * unmirrored ones; the null checks cover its absence.
     */
    private final void checkLayered() {
        if (isMirrored() == true && !isPro()) {
            if (nolayered != null)
                nolayered.setEnabled(true);
        } else {
            if (nolayered != null)
                nolayered.setEnabled(false);
        }
    }

    /**
     * Does nothing when the checkbox does not exist.
     */
    public void setNoLayered(boolean yes) {
        if (nolayered != null) {
            nolayered.setSelected(yes);
        }
    }

    /**
     * Maps the selected layout code to its description text.
     */
    public String getLayoutInfo() {
        String info = null;
        // Reads the buttons directly, so it reflects the current selection.
        int type = getVolumeLayout();
        switch (type) {
        case 1:
            info = VxVmCommon.resource.getText("LayoutChooser_RAID5_DEF");
            break;
        case 2:
            info = VxVmCommon.resource.getText("LayoutChooser_STRIPED_DEF");
            break;
        case 3:
            info = VxVmCommon.resource.getText("LayoutChooser_CONCAT_DEF");
            break;
        case 4:
            info = VxVmCommon.resource.getText("LayoutChooser_STRIPEDPRO_DEF");
            break;
        case 5:
            info = VxVmCommon.resource.getText("LayoutChooser_CONCATPRO_DEF");
            break;
        // Code 0, meaning no supported button is selected, gives empty text.
        default:
            info = "";
            break;
        }
        return info;
    }

    public boolean isMirrored() {
        return mirrored.isSelected();
    }

    public boolean isLogged() {
        return logging.isSelected();
    }

    public boolean isInitZero() {
        return initzero.isSelected();
    }

    /**
     * supportLayered is the same condition under which nolayered was created, so it is non-null
     * here.
     */
    public boolean isNoLayered() {
        if (supportLayered)
            return nolayered.isSelected();
        return false;
    }

    /**
     * True for both the plain and the layered striped button.
     */
    public boolean isStriped() {
        if (supportLayered) {
            boolean res = false;
            if (layoutGroup.getSelection().equals(striped.getModel())
                || layoutGroup.getSelection().equals(stripedPro.getModel())) {
                res = true;
            }
            return res;
        }
        return layoutGroup.getSelection().equals(striped.getModel());
    }

    public boolean isStripedPro() {
        if (supportLayered) {
            return layoutGroup.getSelection().equals(stripedPro.getModel());
        }
        return false;
    }

    /**
     * The RAID-5 button is outside the group when unsupported, so the flag is tested first.
     */
    public boolean isRaid5() {
        if (hasRaid5) {
            return layoutGroup.getSelection().equals(raid5.getModel());
        }
        return false;
    }

    public boolean isConcatenated() {
        if (supportLayered) {
            boolean res = false;
            if (layoutGroup.getSelection().equals(concatenated.getModel())
                || layoutGroup.getSelection().equals(
                    concatenatedPro.getModel())) {
                res = true;
            }
            return res;
        }
        return layoutGroup.getSelection().equals(concatenated.getModel());
    }

    public boolean isConcatenatedPro() {
        if (supportLayered) {
            return layoutGroup.getSelection()
                .equals(concatenatedPro.getModel());
        }
        return false;
    }

    /**
     * True when either layered button is selected; always false without layered support.
     */
    public boolean isPro() {
        if (supportLayered) {
            boolean res = false;
            if (layoutGroup.getSelection().equals(stripedPro.getModel())
                || layoutGroup.getSelection().equals(
                    concatenatedPro.getModel())) {
                res = true;
            }
            return res;
        }
        return false;
    }

    public void setStripedSize(int size) {
        unitSize.setText(Integer.toString(size));
    }

    /**
     * Returns the stripe unit as a block count converted by NumUtil.sizeToLong with bytePerBlock,
     * or -1 for text of 6 or more characters.
     */
    public int getStripedSize() {
        String tmp;

        tmp = unitSize.getText();
        // Empty text falls back to the default of the current family with an "s" suffix; for
        // example, striped gives "128s" and RAID-5 gives "32s".
        if (tmp == null || tmp.equals("")) {
            // default text
            tmp = ((isRaid5()) ? def_raid5_stripesize : def_stripe_stripesize)
                + "s";
        }
        int len = tmp.length();
        return (len < 6 ? (int) NumUtil.sizeToLong(tmp, bytePerBlock) : -1);
    }

    public void setNumberMirrors(int n) {
        numMirrors.setText(Integer.toString(n));
    }

    /**
     * Without mirror support, concatenated and striped report 1 mirror, and RAID-5 always reports
     * 0. Otherwise it parses text of 1 or 2 characters, so "3" gives 3 while "" or "100" gives -1.
     */
    public int getNumberMirrors() {
        int type = getVolumeLayout();
        if (!hasMirror
            && (type == 3 || type == 2))
            return 1;
        else if (type == 1)
            return 0;
        return hasMirror && numMirrors.getText().length() > 0
            && numMirrors.getText().length() < 3 ? Integer
                .parseInt(numMirrors.getText()) : -1;
    }

    public void setNumberColumns(int n) {
        numColumns.setText(Integer.toString(n));
    }

    /**
     * Parses text of 1 or 2 characters; empty or longer text gives -1, for example "12" gives 12
     * and "123" gives -1.
     */
    public int getNumberColumns() {
        return numColumns.getText().length() > 0
            && numColumns.getText().length() < 3 ? Integer.parseInt(numColumns
                .getText()) : -1;
    }

    /**
     * Pushes the current layout's description to the parent, if there is one.
     */
    public void setMessageInInfoArea() {
        if (parent != null)
            parent.setInformation(getLayoutInfo());
    }

    /**
     * True when mirrored is ticked but no mirror count was entered.
     */
    public boolean nmirrorRequired() {
        boolean result = false;

        if (mirrored.isSelected() && numMirrors.getText().equals("")) {
            result = true;
        }

        return result;
    }

    /**
     * Each button counts only when its layout is supported; the later tests win, and 0 means none
     * matched.
     */
    public int getVolumeLayout() {
        // What's our new layout value?
        int newType = 0;
        if (hasConcat && concatenated.isSelected())
            newType = 3;
        if (hasStripe && striped.isSelected())
            newType = 2;
        if (hasRaid5 && raid5.isSelected())
            newType = 1;
        if (supportLayered && concatenatedPro.isSelected())
            newType = 5;
        if (supportLayered && stripedPro.isSelected())
            newType = 4;
        return newType;
    }

    /**
     * Returns the stripe text only when it differs from the default of the current family,
     * otherwise null; for example, striped "128" gives null and "64" gives "64". Concatenated
     * always gives null.
     */
    public String newStripeSize() {
        if (isConcatenated()) {
            return null;
        } else if (isStriped()) {
            String tmp = unitSize.getText();
            // Compared against the default, not against the last remembered value.
            if (def_stripe_stripesize.equals(tmp) == false) {
                return tmp;
            }
        } else if (isRaid5()) {
            String tmp = unitSize.getText();
            if (def_raid5_stripesize.equals(tmp) == false) {
                return tmp;
            }
        }

        return null;
    }

    /**
     * Disabling also unticks logging, so a disabled box never reports isLogged true.
     */
    public void enableLogging(boolean enabled) {
        logging.setEnabled(enabled);
        if (enabled == false)
            logging.setSelected(false);
    }

    public void enableInitZero(boolean enabled) {
        initzero.setEnabled(enabled);
    }

    /**
     * Guarded by supportLayered because nolayered exists only then.
     */
    public void enableNoLayered(boolean enabled) {
        if (supportLayered) {
            nolayered.setEnabled(enabled);
        }
    }

    /**
     * The checkbox and the count controls always change together; reset uses this when mirrors are
     * unsupported.
     */
    public void enableMirrored(boolean enabled) {
        mirrored.setEnabled(enabled);
        numMirrors_l.setEnabled(enabled);
        numMirrors.setEnabled(enabled);
        tnomSpinner.setEnabled(enabled);
    }

    /**
     * Writing the text fires the document listener, which parses the same value back into numCol.
     */
    public void updateNumCol() {
        numColumns.setText(Integer.toString(numCol));
    }

    public void setNumCol(int n) {
        numCol = n;
        updateNumCol();
    }

    public int getNumCol() {
        return numCol;
    }

    /**
     * Fires the mirror-field listener only when mirror support attached one.
     */
    public void updateNumMiro() {
        numMirrors.setText(Integer.toString(numMiro));
    }

    public void setNumMiro(int n) {
        numMiro = n;
        updateNumMiro();
    }

    public int getNumMiro() {
        return numMiro;
    }

    /**
     * Not clamped here; reset later clamps it to numdisks.
     */
    public void setColumnMax(int n) {
        columnMax = n;
    }

    public int getColumnMax() {
        return columnMax;
    }

    public void setMirrorMax(int n) {
        mirrorMax = n;
    }

    public int getMirrorMax() {
        return mirrorMax;
    }

    /**
     * Routes every button event. Layout, mirrored and logging clicks rerun setButtons and refresh
     * the info text and size combo. Spinner buttons step the counters within their bounds.
     * Init-zero and no-layered events match no branch and only notify the parent.
     */
    public void actionPerformed(ActionEvent e) {
        // The parent is told of the change before any state updates.
        parent.setChangedNotify();
        // Sources are compared by identity with the stored widgets, not by action command.
        if (e.getSource().equals(concatenated)
            || e.getSource().equals(striped) || e.getSource().equals(raid5)
            || e.getSource().equals(mirrored) || e.getSource().equals(logging)) {
            setButtons(e.getSource());
            setMessageInInfoArea();
            parent.resetSizeTextCombo();
            // Plain layouts allow a single plex. Pro layouts require at least 2.
            mirrorMin = isPro() ? 2 : 1;
        } else if (e.getSource().equals(concatenatedPro)
            || e.getSource().equals(stripedPro)) {
            setButtons(e.getSource());
            setMessageInInfoArea();
            parent.resetSizeTextCombo();
            // Layered layouts need at least 2 mirrors.
            mirrorMin = 2;
            // An empty count or 1 is raised to 2 and written to the field.
            if (numMirrors.getText().length() <= 0
                || numMirrors.getText().equals("1")) {
                setNumMiro(mirrorMin);
            }

        } else if (e.getSource().equals(nocSpinner.getIncrementButton())) {
            // Below the maximum the counter is stepped and shown; at the limit it is pinned and
            // the field is left alone, so with numCol 3 and columnMax 3 it stays 3.
            if (numCol < columnMax) {
                numCol++;
                updateNumCol();
            } else {
                // Pins the counter to the limit if it was set above it.
                numCol = columnMax;
            }
        } else if (e.getSource().equals(nocSpinner.getDecrementButton())) {
            if (numCol > columnMin) {
                numCol--;
                updateNumCol();
            } else {
                numCol = columnMin;
            }
        } else if (e.getSource().equals(tnomSpinner.getIncrementButton())) {
            if (numMiro < mirrorMax) {
                numMiro++;
                updateNumMiro();
            } else {
                numMiro = mirrorMax;
            }
        } else if (e.getSource().equals(tnomSpinner.getDecrementButton())) {
            // The lower bound depends on the layout: mirrorMin is 1 for plain layouts and 2 for
            // layered ones.
            if (numMiro > mirrorMin) {
                numMiro--;
                updateNumMiro();
            } else {
                numMiro = mirrorMin;
            }
        }
    }

    /**
     * Reparses the edited field into its counter when it holds 1 or 2 characters; empty or longer
     * text keeps the previous value. The parent is notified before and after.
     */
    public void insertUpdate(DocumentEvent e) {

        parent.resetSizeTextCombo();
        // Events are matched by document, since both fields share this listener.
        if (e.getDocument().equals(numColumns.getDocument())) {
            if (numColumns.getText().length() > 0
                && numColumns.getText().length() < 3) {
                numCol = Integer.parseInt(numColumns.getText());
            }
        } else if (e.getDocument().equals(numMirrors.getDocument())) {
            if (numMirrors.getText().length() > 0
                && numMirrors.getText().length() < 3) {
                numMiro = Integer.parseInt(numMirrors.getText());
            }
        }
        parent.setChangedNotify();
    }

    /**
     * Mirrors insertUpdate, so deletions also resync the counters, for example "12" to "1" sets
     * numCol to 1.
     */
    public void removeUpdate(DocumentEvent e) {

        parent.resetSizeTextCombo();
        if (e.getDocument().equals(numColumns.getDocument())) {
            if (numColumns.getText().length() > 0
                && numColumns.getText().length() < 3) {
                numCol = Integer.parseInt(numColumns.getText());
            }
        } else if (e.getDocument().equals(numMirrors.getDocument())) {
            if (numMirrors.getText().length() > 0
                && numMirrors.getText().length() < 3) {
                numMiro = Integer.parseInt(numMirrors.getText());
            }
        }
        parent.setChangedNotify();
    }

    /**
     * Attribute changes do not alter plain field text, so there is nothing to do.
     */
    public void changedUpdate(DocumentEvent e) {
    }

    /**
     * Switches to another disk group and reruns reset with fresh limits. If the object is not a
     * disk group the exception is ignored after currentObject has already changed, and the earlier
     * disk group, counts and limits remain.
     */
    public void setCurrentObject(IData o) {
        currentObject = o;
        try {
            diskGroup = new VmDiskGroup(currentObject);
            numdisks = diskGroup.getNumdisks();
            bLDMDiskGroup = diskGroup.isLDMDiskGroup();
            // Limits are restored before reset, which clamps them to the new disk count.
            columnMax = 999;
            columnMin = 2;
            mirrorMax = 32;
            mirrorMin = 1;
            reset();

        } catch (InvalidTypeException e) {
        }
    }

    /**
     * Baseline defaults applied before the constructor arguments and disk-group data;
     * supportLayered, mirrorMax and OSType are then overwritten by the constructor.
     */
    private final void initFields() {
        def_columns = "2";
        def_stripe_stripesize = "128";
        def_mirrors = "2";
        def_raid5_stripesize = "32";
        def_raid5_numcolumns = "3";
        def_layout = 3;
        first_logging = true;
        numdisks = 0;
        bLDMDiskGroup = false;
        bytePerBlock = 512;
        supportLayered = true;
        columnMax = 999;
        columnMin = 2;
        mirrorMax = 32;
        mirrorMin = 1;
        OSType = 1;
    }

    /**
     * Enables every layout family with a mirror maximum of 32.
     */
    public VmLayoutChooser(IData vol, VolumeDataImplementer parent,
        int bytePerBlock) {

        this(vol, parent, bytePerBlock, true, true, true, true, true, 32);
    }

    /**
     * The order matters: initFields first, then the arguments, then the disk-group data, and build
     * last so the widgets see all of them.
     */
    public VmLayoutChooser(IData vol, VolumeDataImplementer parent,
        int bytePerBlock, boolean hasRaid5, boolean supportLayered,
        boolean hasConcat, boolean hasStripe, boolean hasMirror, int mirrorMax) {

        // The superclass panel must exist before any widgets are placed.
        super();
        // Runs before the arguments are stored, so they override these defaults.
        initFields();
        currentObject = vol;
        this.parent = parent;
        this.bytePerBlock = bytePerBlock;
        // Read before build, which uses OSType to decide whether striped and init-zero are shown.
        OSType = VxVmCommon.getOSType(currentObject);
        this.hasRaid5 = hasRaid5; // Does this system support RAID-5 volumes
        this.supportLayered = supportLayered; // Support layered volumes
        this.hasConcatPro = supportLayered; // Support for mirrored
        // concatenated volumes
        this.hasStripedPro = supportLayered; // Support for mirrored-stripe
        // volumes
        this.hasMirror = hasMirror; // Support for any mirrored volumes
        this.hasConcat = hasConcat; // Support for concat volumes
        this.hasStripe = hasStripe; // Support for stripe volumes
        this.mirrorMax = mirrorMax;
        sanvm = VxVmLibCommon.isSANVmRunning();

        if (sanvm) {
            def_logging = false;
        }

        // If the object is not a disk group, numdisks stays 0, so reset disables every multi-disk
        // layout and clamps both maxima to 0.
        try {

            diskGroup = new VmDiskGroup(currentObject);
            numdisks = diskGroup.getNumdisks();
            bLDMDiskGroup = diskGroup.isLDMDiskGroup();

        } catch (InvalidTypeException ite) {
            Bug.warn(ite);
        }

        // Actually build the panel
        build();

    }

}
