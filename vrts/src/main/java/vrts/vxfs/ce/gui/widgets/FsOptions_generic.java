/*
 * Presents the common file system creation options (compress, allocation unit, block size) for one
 * VxFileSystemType and sends type-specific options to a details component chosen by that type. The
 * constructor stores the frame, change listener, type and mode, then buildUI lays out the controls
 * and calls refresh. refresh fills the combos from the type and then either swaps in a per-type
 * options panel or adds a Details button backed by per-type dialogs that createDialogs caches.
 * actionPerformed notifies the optional ChangeInterface on every event and opens the current
 * dialog from the button. Most getters delegate to the details component, so their answers follow
 * whichever type was last passed to refresh.
 */
package vrts.vxfs.ce.gui.widgets;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.dialogs.FsOptionsDialog_ext2;
import vrts.vxfs.ce.gui.dialogs.FsOptionsDialog_ext3;
import vrts.vxfs.ce.gui.dialogs.FsOptionsDialog_hfs;
import vrts.vxfs.ce.gui.dialogs.FsOptionsDialog_jfs;
import vrts.vxfs.ce.gui.dialogs.FsOptionsDialog_jfs2;
import vrts.vxfs.ce.gui.dialogs.FsOptionsDialog_other;
import vrts.vxfs.ce.gui.dialogs.FsOptionsDialog_ufs;
import vrts.vxfs.ce.gui.dialogs.FsOptionsDialog_vxfs;
import vrts.vxfs.util.objects.VxFileSystemType;

public class FsOptions_generic extends FsOptionsAdapter implements ActionListener {
    /**
     * Type whose capabilities drive every control; refresh replaces it and later calls read the
     * new one.
     */
    private VxFileSystemType fstype;
    private VoComboBox cmbAllocUnit;
    private VLabel lblAllocUnit;
    private VoComboBox cmbBlockSize;
    private VLabel lblBlockSize;
    private VButton cmdDetails;
    private VoCheckBox chkCompress;
    /**
     * True for inline panel mode, false for a Details button that opens dialogs; set once in the
     * constructor and read on every refresh.
     */
    private boolean details_as_panel;
    /**
     * Component that the delegating getters read: a type-specific panel in panel mode, otherwise
     * the cached dialog picked by createDialogs.
     */
    private FsOptions details;
    private VPanel pnlFsDetails;
    /**
     * Owner frame handed to each dialog when createDialogs builds it.
     */
    private VBaseFrame frame;
    /**
     * Listener told of every action event; null when the three-argument constructor is used, and
     * actionPerformed then skips the notification.
     */
    private ChangeInterface parent;

    // details dialogs, one for each FS type, created on demand
    private FsOptionsDialog_ufs m_details_ufs;
    private FsOptionsDialog_vxfs m_details_vxfs;
    private FsOptionsDialog_hfs m_details_hfs;
    private FsOptionsDialog_jfs m_details_jfs;
    private FsOptionsDialog_jfs2 m_details_jfs2;
    private FsOptionsDialog_ext2 m_details_ext2;
    private FsOptionsDialog_ext3 m_details_ext3;
    private FsOptionsDialog_other m_details_other;

    private final void buildUI() {
        setLayout(new GridBagLayout());

        /*--------------------------OUTER_PANEL-----------------------*/
        VPanel pnlOuter = new VPanel(new GridBagLayout());
        // Row counter for pnlOuter: the compress checkbox takes row 0 and the
        // allocation/block-size panel takes row 1.
        int i = 0;
        /* "Compress" checkbox, enabled only if applicable for the FS */
        chkCompress = new VoCheckBox(FSCommon.resource.getText("FSOptions_generic_COMPRESS"));
        pnlOuter.add(
            chkCompress,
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

        // Enabled state follows the type's compress capability; refresh applies the same rule
        // again whenever the type changes.
        chkCompress.setEnabled(fstype.getCan_compress());
        chkCompress.addActionListener(this);

        fstype.getAlloc_unit_size();

        /*------------------------ALLOC_UNIT_PANEL----------------------*/
        lblAllocUnit = new VLabel(FSCommon.resource.getText("FSOptions_generic_ALLOC_UNIT"));
        cmbAllocUnit = new VoComboBox(6);
        VPanel pnlAllocUnit = new VPanel(new GridBagLayout());
        cmbAllocUnit.addActionListener(this);
        pnlAllocUnit.add(
            lblAllocUnit,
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

        pnlAllocUnit.add(
            cmbAllocUnit,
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

        /*------------------------BLOCK_SIZE_PANEL----------------------*/

        fstype.getBlock_size();
        lblBlockSize = new VLabel(FSCommon.resource.getText("FSOptions_generic_BLOCK_SIZE"));
        cmbBlockSize = new VoComboBox(6);
        VPanel pnlBlockSize = new VPanel(new GridBagLayout());
        cmbBlockSize.addActionListener(this);

        // The block size label and combo go in row 1 of pnlAllocUnit, under the allocation unit
        // pair, with a 5-pixel top inset separating the two rows.
        pnlAllocUnit.add(
            lblBlockSize,
            new GridBagConstraints(
                0,
                1,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0),
                0,
                0));

        pnlAllocUnit.add(
            cmbBlockSize,
            new GridBagConstraints(
                1,
                1,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0),
                0,
                0));

        pnlOuter.add(
            pnlAllocUnit,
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
        /*------------------------BLOCK_SIZE_PANEL-END--------------------*/
        refreshAllocUnit();
        refreshBlockSize();
        // Must exist before refresh runs below, because refresh adds either the details panel or
        // the Details button to it.
        pnlFsDetails = new VPanel(new GridBagLayout());

        /*---------ACCESSIBILITY SUPPORT-------------*/
        if (chkCompress != null) {
            chkCompress
                .getAccessibleContext()
                .setAccessibleDescription(FSCommon.resource.getText("FSOptions_generic_COMPRESS_DESCR"));
            MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("FSOptions_generic_COMPRESS"),
                chkCompress);
        }

        if (lblAllocUnit != null) {
            lblAllocUnit.setLabelFor(cmbAllocUnit);
            MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("FSOptions_generic_ALLOC_UNIT"),
                lblAllocUnit);
            lblAllocUnit
                .getAccessibleContext()
                .setAccessibleDescription(FSCommon.resource.getText("FSOptions_generic_ALLOC_UNIT_DESCR"));
        }

        if (lblBlockSize != null) {
            lblBlockSize.setLabelFor(cmbBlockSize);
            MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("FSOptions_generic_BLOCK_SIZE"),
                lblBlockSize);
            lblBlockSize
                .getAccessibleContext()
                .setAccessibleDescription(FSCommon.resource.getText("FSOptions_generic_BLOCK_SIZE_DESCR"));
        }

        // Runs the type-dependent setup now; it repeats the compress and combo refreshes done
        // above and creates the details content inside pnlFsDetails.
        refresh(fstype);
        add(
            pnlOuter,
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

        // The details area sits in row 1 below the common options, anchored bottom-left and
        // filling both directions.
        add(
            pnlFsDetails,
            new GridBagConstraints(
                0,
                1,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.SOUTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 10, 0),
                0,
                0));
    }

    /**
     * Switches the controls to the given type: it reapplies the compress capability and refills
     * both combos, which drops their current selections, then updates the details area according
     * to the mode chosen at construction.
     */
    public void refresh(VxFileSystemType fstype) {
        this.fstype = fstype;
        chkCompress.setEnabled(this.fstype.getCan_compress());
        refreshAllocUnit();
        refreshBlockSize();

        // In panel mode the previous type panel is removed and a new one is built on every call,
        // so values entered in the old panel are not carried over.
        if (details_as_panel) {
            if (details != null)
                pnlFsDetails.remove((VPanel) details);
            else
                details = new FsOptionsAdapter();

            // Type tests run in this order and the first match wins; a type matching none of them
            // gets FsOptions_other.
            if (fstype.isUfs())
                details = new FsOptions_ufs(fstype);
            else if (fstype.isVxfs())
                details = new FsOptions_vxfs(fstype);
            else if (fstype.isHfs())
                details = new FsOptions_hfs(fstype);
            else if (fstype.isJfs())
                details = new FsOptions_jfs(fstype);
            else if (fstype.isJfs2())
                details = new FsOptions_jfs2(fstype);
            else if (fstype.isExt2())
                details = new FsOptions_ext2(fstype);
            else if (fstype.isExt3())
                details = new FsOptions_ext3(fstype);
            else
                details = new FsOptions_other(fstype);

            if (details != null) {
                pnlFsDetails.add(
                    (FsOptionsAdapter) details,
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

                updateUI();
            }
        } else {
            // In button mode the Details button is created and added only on the first call; later
            // calls go straight to choosing the dialog.
            if (cmdDetails == null) {
                if (details == null)
                    details = new FsOptionsAdapter();

                cmdDetails = new VButton(FSCommon.resource.getText("FsOptions_generic_DETAILS"));
                cmdDetails.addActionListener(this);
                pnlFsDetails.add(
                    cmdDetails,
                    new GridBagConstraints(
                        0,
                        0,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.SOUTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0),
                        0,
                        0));

                updateUI();
            }

            // select (and create if needed) the details dialog for the current FS type
            createDialogs();
        }
    }

    /**
     * Points details at the dialog for the current type, building it with frame and fstype the
     * first time that type is seen and reusing the cached one after that. For example, ufs, then
     * vxfs, then ufs again creates two dialogs and reuses the first. A reused dialog keeps the
     * type object it was built with. When details already holds the matching dialog class, nothing
     * changes.
     */
    private final void createDialogs() {
        if (fstype.isUfs()) {
            if (!(details instanceof FsOptionsDialog_ufs)) {
                if (m_details_ufs == null) {
                    m_details_ufs = new FsOptionsDialog_ufs(frame, fstype);
                }
                details = m_details_ufs;
            }
        } else if (fstype.isVxfs()) {
            if (!(details instanceof FsOptionsDialog_vxfs)) {
                if (m_details_vxfs == null) {
                    m_details_vxfs = new FsOptionsDialog_vxfs(frame, fstype);
                }
                details = m_details_vxfs;
            }
        } else if (fstype.isHfs()) {
            if (!(details instanceof FsOptionsDialog_hfs)) {
                if (m_details_hfs == null) {
                    m_details_hfs = new FsOptionsDialog_hfs(frame, fstype);
                }
                details = m_details_hfs;
            }
        } else if (fstype.isJfs()) {
            if (!(details instanceof FsOptionsDialog_jfs)) {
                if (m_details_jfs == null) {
                    m_details_jfs = new FsOptionsDialog_jfs(frame, fstype);
                }
                details = m_details_jfs;
            }
        } else if (fstype.isJfs2()) {
            if (!(details instanceof FsOptionsDialog_jfs2)) {
                if (m_details_jfs2 == null) {
                    m_details_jfs2 = new FsOptionsDialog_jfs2(frame, fstype);
                }
                details = m_details_jfs2;
            }
        } else if (fstype.isExt2()) {
            if (!(details instanceof FsOptionsDialog_ext2)) {
                if (m_details_ext2 == null) {
                    m_details_ext2 = new FsOptionsDialog_ext2(frame, fstype);
                }
                details = m_details_ext2;
            }
        } else if (fstype.isExt3()) {
            if (!(details instanceof FsOptionsDialog_ext3)) {
                if (m_details_ext3 == null) {
                    m_details_ext3 = new FsOptionsDialog_ext3(frame, fstype);
                }
                details = m_details_ext3;
            }
        } else // this is the catchall for any unknown filesystem types
        {
            // Every type not matched above shares the single FsOptionsDialog_other.
            if (!(details instanceof FsOptionsDialog_other)) {
                if (m_details_other == null) {
                    m_details_other = new FsOptionsDialog_other(frame, fstype);
                }
                details = m_details_other;
            }
        }
    }

    /**
     * Rebuilds the combo from the type's allocation unit list with a localized default entry
     * first, so index 0 is not a Uint32 and getAllocUnit maps it to 0.
     */
    public void refreshAllocUnit() {
        Vector allocUnit = fstype.getAlloc_unit_size();

        cmbAllocUnit.removeAllItems();
        cmbAllocUnit.addItem(FSCommon.resource.getText("FsOptions_generic_DEFAULT"));

        for (int i = 0; i < allocUnit.size(); i++) {
            cmbAllocUnit.addItem(allocUnit.elementAt(i));
        }

        // allocation unit is never selectable for VxFS
        if (allocUnit.size() > 1 && !fstype.isVxfs()) {
            lblAllocUnit.setEnabled(true);
            cmbAllocUnit.setEnabled(true);
        } else {
            lblAllocUnit.setEnabled(false);
            cmbAllocUnit.setEnabled(false);
        }
    }

    /**
     * Same fill as refreshAllocUnit but without the VxFS exception: block size can be chosen for
     * any type that offers two or more sizes.
     */
    public void refreshBlockSize() {
        Vector blockSize = fstype.getBlock_size();

        cmbBlockSize.removeAllItems();
        cmbBlockSize.addItem(FSCommon.resource.getText("FsOptions_generic_DEFAULT"));

        for (int i = 0; i < blockSize.size(); i++) {
            cmbBlockSize.addItem(blockSize.elementAt(i));
        }

        if (blockSize.size() <= 1) {
            lblBlockSize.setEnabled(false);
            cmbBlockSize.setEnabled(false);
        } else {
            lblBlockSize.setEnabled(true);
            cmbBlockSize.setEnabled(true);
        }
    }

    /**
     * Every action from the compress box, either combo or the Details button marks the parent as
     * changed first, so just opening the dialog also counts as a change.
     */
    public void actionPerformed(ActionEvent e) {
        if (parent != null) {
            parent.setChangedNotify();
        }

        // The wait cursor wraps enableDoAction and setVisible, and only a dialog whose class
        // matches the current type is shown; if details holds another kind, nothing opens.
        if (e.getSource() == cmdDetails) {
            WaitCursorUtility.showWaitCursor(this);

            if (fstype.isUfs()) {
                if (details instanceof FsOptionsDialog_ufs) {
                    ((FsOptionsDialog_ufs) details).enableDoAction(true);
                    ((FsOptionsDialog_ufs) details).setVisible(true);
                }
            } else if (fstype.isVxfs()) {
                if (details instanceof FsOptionsDialog_vxfs) {
                    ((FsOptionsDialog_vxfs) details).enableDoAction(true);
                    ((FsOptionsDialog_vxfs) details).setVisible(true);
                }
            } else if (fstype.isHfs()) {
                if (details instanceof FsOptionsDialog_hfs) {
                    ((FsOptionsDialog_hfs) details).enableDoAction(true);
                    ((FsOptionsDialog_hfs) details).setVisible(true);
                }
            } else if (fstype.isJfs()) {
                if (details instanceof FsOptionsDialog_jfs) {
                    ((FsOptionsDialog_jfs) details).enableDoAction(true);
                    ((FsOptionsDialog_jfs) details).setVisible(true);
                }
            } else if (fstype.isJfs2()) {
                if (details instanceof FsOptionsDialog_jfs2) {
                    ((FsOptionsDialog_jfs2) details).enableDoAction(true);
                    ((FsOptionsDialog_jfs2) details).setVisible(true);
                }
            } else if (fstype.isExt2()) {
                if (details instanceof FsOptionsDialog_ext2) {
                    ((FsOptionsDialog_ext2) details).enableDoAction(true);
                    ((FsOptionsDialog_ext2) details).setVisible(true);
                }
            } else if (fstype.isExt3()) {
                if (details instanceof FsOptionsDialog_ext3) {
                    ((FsOptionsDialog_ext3) details).enableDoAction(true);
                    ((FsOptionsDialog_ext3) details).setVisible(true);
                }
            } else {
                if (details instanceof FsOptionsDialog_other) {
                    ((FsOptionsDialog_other) details).enableDoAction(true);
                    ((FsOptionsDialog_other) details).setVisible(true);
                }
            }

            WaitCursorUtility.hideWaitCursor(this);
        }
    }

    /**
     * Enabling does not force the controls on: the refresh methods reapply the size-count and VxFS
     * rules, and compress again follows the type. Disabling turns every common control off.
     */
    public void setEnabled(boolean enabled) {
        if (enabled) {
            // The selections are saved first because the refresh calls clear and refill the
            // combos, which would otherwise leave the default entry selected.
            Object selAllocUnit = cmbAllocUnit.getSelectedItem();
            Object selBlockSize = cmbBlockSize.getSelectedItem();
            refreshAllocUnit();
            refreshBlockSize();
            cmbAllocUnit.setSelectedItem(selAllocUnit);
            cmbBlockSize.setSelectedItem(selBlockSize);
            chkCompress.setEnabled(fstype.getCan_compress());
        } else {
            lblAllocUnit.setEnabled(false);
            cmbAllocUnit.setEnabled(false);
            lblBlockSize.setEnabled(false);
            cmbBlockSize.setEnabled(false);
            chkCompress.setEnabled(false);
        }

        // cmdDetails stays null in panel mode, so the button is only touched in button mode.
        if (cmdDetails != null) {
            cmdDetails.setEnabled(enabled);
        }

        if (pnlFsDetails != null) {
            pnlFsDetails.setEnabled(enabled);
        }
    }

    public VxFileSystemType getFileSystemType() {
        return fstype;
    }

    /**
     * Delegates to details; in button mode this reads the current type's dialog, which the
     * constructor's refresh has already created, even if the user never opened it.
     */
    public boolean getLargeFiles() {
        return details.getLargeFiles();
    }

    public boolean getCompress() {
        return chkCompress.isSelected();
    }

    public boolean getQuickFormat() {
        return details.getQuickFormat();
    }

    /**
     * Returns the chosen size only for a Uint32 selection; the default entry or any other object
     * gives 0. For example, Default gives 0 and a Uint32 of 8192 gives 8192.
     */
    public int getAllocUnit() {
        Object obj = cmbAllocUnit.getSelectedItem();
        if (obj instanceof Uint32) {
            return ((Uint32) obj).intValue();
        } else
            return 0;
    }

    /**
     * Same mapping as getAllocUnit, applied to the block size combo.
     */
    public int getBlockSize() {
        Object obj = cmbBlockSize.getSelectedItem();
        if (obj instanceof Uint32) {
            return ((Uint32) obj).intValue();
        } else
            return 0;
    }

    /**
     * The label, create options and log settings all come from the current details component, so
     * they follow the last type passed to refresh.
     */
    public String getLabel() {
        return details.getLabel();
    }

    public String getCreateOptions() {
        return details.getCreateOptions();
    }

    public boolean createInlineLog() {
        return details.createInlineLog();
    }

    public double getLogSize() {
        return details.getLogSize();
    }

    public String getLogDevice() {
        return details.getLogDevice();
    }

    /**
     * Disposes the dialog currently held in `details` and every dialog cached for other types.
     * In panel mode nothing is disposed.
     */
    public void cleanup() {
        if (details != null) {
            if (details instanceof VDialog) {
                ((VDialog) details).dispose();
            }
        }
        // Each cached per-type dialog is passed to disposeDialog, including the one that details
        // may already point to.
        disposeDialog(m_details_ufs);
        disposeDialog(m_details_vxfs);
        disposeDialog(m_details_hfs);
        disposeDialog(m_details_jfs);
        disposeDialog(m_details_jfs2);
        disposeDialog(m_details_ext2);
        disposeDialog(m_details_ext3);
        disposeDialog(m_details_other);
    }

    /**
     * Drops all cached dialogs so that createDialogs builds each one again when it is next needed;
     * the constructor calls this before building the UI.
     */
    private final void clearDialogReferences() {
        m_details_ufs = null;
        m_details_vxfs = null;
        m_details_hfs = null;
        m_details_jfs = null;
        m_details_jfs2 = null;
        m_details_ext2 = null;
        m_details_ext3 = null;
        m_details_other = null;
    }

    /*
      Convenience constructor for when there is no parent tab wanting to know
      about changes
    */
    public FsOptions_generic(
        VBaseFrame parent_frame,
        VxFileSystemType fstype,
        boolean use_panel_variant) {
        // Delegates with a null ChangeInterface, so no parent is notified of changes.
        this(parent_frame, null, fstype, use_panel_variant);
    }

    /**
     * The fields must be set before buildUI, which reads fstype and, through refresh,
     * details_as_panel and frame.
     */
    public FsOptions_generic(
        VBaseFrame parent_frame,
        ChangeInterface myparent,
        VxFileSystemType fstype,
        boolean use_panel_variant) {
        super();
        clearDialogReferences();
        this.frame = parent_frame;
        this.parent = myparent;
        this.fstype = fstype;
        details_as_panel = use_panel_variant;
        buildUI();
    }
}
