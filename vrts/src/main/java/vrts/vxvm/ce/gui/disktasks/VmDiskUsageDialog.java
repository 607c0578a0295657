package vrts.vxvm.ce.gui.disktasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskSetnohotuse;
import vrts.vxvm.util.objects2.VmDiskSetreserve;
import vrts.vxvm.util.objects2.VmDiskSetspare;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * This class is a dialog for the operation of setting disk usages
 * on a disk.
 */
public class VmDiskUsageDialog
    extends VmTaskDialog {
    // Instance Variables
    /**
     * Vector of the disks whose usage is set
     */
    private Vector disks;

    /**
     * Instance of IAction object for the operation
     */
    private IAction action;
    private Vector diskUsageOps;
    private GridBagLayout gbl;
    private GridBagConstraints gbc;

    // GUI components
    private VoCheckBox spareBox;
    private VoCheckBox reserveBox;
    private VoCheckBox noHotUseBox;

    // Save original information
    private boolean bSpareOrig;
    /**
     * Saved states are the baseline: an operation is sent only for a box whose state differs from
     * its saved value.
     */
    private boolean bReserveOrig;
    private boolean bNoHotUseOrig;

    /** Save whether this is a Windows or UNIX host */
    private int OSType;

    /** Save whether the host can do hot reloc spares */
    private boolean canDoHotRelocSpare;

    /**
     * Check if the System Under Management can do hot reloc spares
     *
     * @see #initialize
     */
    private final void checkHotRelocSpare() {
        // Only the first disk is queried, and the result governs every disk in the dialog. The
        // vector must not be empty.
        VmDisk disk0 = (VmDisk) disks.elementAt(0);

        canDoHotRelocSpare = VmObjectFactory.getMiscObject(disk0.getIData()).getLic_hotrelocation_spare();
    }

    /**
     * Update Info Message field.
     */
    private final void updateInfoMessage() {
        String msg = null;

        clearMessage();

        // The checks run in the order spare, no-hot-use, reserve, so when several boxes are
        // selected the later one supplies the message: reserve wins over no-hot-use, which wins
        // over spare. Only OSType 0 gets these per-box messages.
        if (spareBox.isSelected() && OSType == 0) {
            msg = VxVmCommon.resource.getText("DiskUsageDialog_SPARE_INFO");
        }
        if (noHotUseBox.isSelected() && OSType == 0) {
            msg = VxVmCommon.resource.getText("DiskUsageDialog_NOHOTUSE_INFO");
        }
        if (reserveBox.isSelected() && OSType == 0) {
            msg = VxVmCommon.resource.getText("DiskUsageDialog_RESERVE_INFO");
        }
        // With nothing selected, or on any non-zero OSType, the generic usage text is shown.
        if (msg == null) {
            if (OSType == 0) {
                msg = VxVmCommon.resource.getText("DiskUsageDialog_USAGE_INFO");
            } else {
                msg = VxVmCommon.resource.getText("DiskUsageDialog_USAGE_INFO_UNIX");
            }
        }

        setInfoMessage(msg);
    }

    /**
     * Performs the set disk usage operations
     *
     * @see IAction
     * @see #okAction
     */
    protected void okAction(ActionEvent e) {
        // The dialog closes only when every operation succeeded. On XError it stays open and the
        // wait cursor is still cleared.
        setWaitCursor(true);
        if (setDiskUsageOps()) {
            super.okAction(e);
        }
        setWaitCursor(false);
    }

    /**
     * Method action performed when help button is hit
     */
    public void helpAction(ActionEvent evt) {
        showHelpDocument("SetDiskUsageDialog");
    }

    /**
     * Gets the Action object associated with this dialog
     */
    public IAction getAction() {
        return action;
    }

    /**
     * applys the set disk usage operations
     *
     * @see IAction
     * @see #okAction
     * @see #applyAction
     */
    protected void applyAction(ActionEvent evt) {
        setWaitCursor(true);
        // Apply is forwarded only when every operation succeeded.
        if (setDiskUsageOps()) {
            super.applyAction(evt);
        }
        setWaitCursor(false);
    }

    /**
     * Gets the disk usage operations
     */
    public Vector getDiskUsageOps() {
        return diskUsageOps;
    }

    /**
     * Set the disk usage operations
     *
     * @see IAction
     * @see #applyAction
     * @see #okAction
     */
    public boolean setDiskUsageOps() {
        // process all the ops
        if (Bug.DEBUGLOG) {
        	Bug.log(this,"Disk Size " + disks.size());
        }
        try {
            // If a later operation throws XError, the operations already done on earlier disks are
            // kept. False is returned and nothing is rolled back.
            for (int i = 0; i < disks.size(); i++) {
                VmDisk d1 = (VmDisk) disks.elementAt(i);

                // Set spare
                if (canDoHotRelocSpare
                    && spareBox.isSelected() != bSpareOrig) {
                    // Spare and no-hot-use are sent only when canDoHotRelocSpare is true. Reserve
                    // is sent regardless of it.
                    VmDiskSetspare op = new VmDiskSetspare(d1);
                    if (spareBox.isSelected()) {
                        op.setValue(true);

                    } else {
                        op.setValue(false);
                    }
                    op.doOperation();
                }

                // Set reserve
                if (reserveBox.isSelected() != bReserveOrig) {
                    VmDiskSetreserve op2 = new VmDiskSetreserve(d1);
                    if (reserveBox.isSelected()) {
                        op2.setValue(true);

                    } else {
                        op2.setValue(false);
                    }
                    op2.doOperation();
                }

                // Set NoHotUse
                if (canDoHotRelocSpare
                    && noHotUseBox.isSelected() != bNoHotUseOrig) {
                    VmDiskSetnohotuse op3 = new VmDiskSetnohotuse(d1);
                    if (noHotUseBox.isSelected()) {
                        op3.setValue(true);
                    } else {
                        op3.setValue(false);
                    }
                    op3.doOperation();
                }
            }
            // Updating the saved values once every disk is done means a later Apply or OK only
            // sends changes made after this one.
            bSpareOrig = spareBox.isSelected();
            bReserveOrig = reserveBox.isSelected();
            bNoHotUseOrig = noHotUseBox.isSelected();
        } catch (XError error) {
            Bug.log(this,error);
            return false;
        }
        return true;
    }

    /**
     * Initialize the instance variables
     */
    private final void initialize() {
        diskUsageOps = new Vector();
        bSpareOrig = false;
        bReserveOrig = false;
        bNoHotUseOrig = false;
        // Defaults to true. Only non-zero OS types query the host, so OSType 0 always offers spare
        // and no-hot-use.
        canDoHotRelocSpare = true;
    }

    /**
     * Constructor for VmDiskUsageDialog class
     *
     * @param parent parent frame
     * @param disks disks
     * @param action The action object
     * @see IAction
     * @see #initialize
     * @see VmTaskDialog
     */
    public VmDiskUsageDialog(VBaseFrame parent,
                             Vector disks,
                             IAction action) {
        // disks must hold at least one VmDisk. Element 0 is read here before any field is set, and
        // an empty Vector throws ArrayIndexOutOfBoundsException.
        super(parent, true, "DISK_USAGE_ID", (VmDisk) disks.elementAt(0));

        // Must run before checkHotRelocSpare and the reads from d0, because it resets those same
        // fields to their defaults.
        initialize();

        // Initialize
        this.disks = disks;

        // set the IAction object
        this.action = action;

        gbc = new GridBagConstraints();
        VContentPanel contentPanel = new VContentPanel();
        VmDisk d0 = (VmDisk) disks.elementAt(0);

        // Check the OS Type (Windows or UNIX)
        OSType = VxVmLibCommon.getOSType(d0.getIData());

        // Create the usage check boxes with the labels for the managed host
        if (OSType == 0) {
            // OSType 0 uses the plain resource keys. Any other value uses the _UNIX keys and also
            // queries the hot-relocation licence.
            spareBox = new VoCheckBox(VxVmCommon.resource.getText("DiskUsageDialog_SPARE_ID"));
            reserveBox = new VoCheckBox(VxVmCommon.resource.getText("DiskUsageDialog_RESERVE_ID"));
            noHotUseBox = new VoCheckBox(VxVmCommon.resource.getText("DiskUsageDialog_NOHOTUSE_ID"));

            MnemonicUtil.setMnemonicToControl(
                VxVmCommon.resource.getMnemonic("DiskUsageDialog_SPARE_ID"), spareBox);
            spareBox.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("DiskUsageDialog_SPARE_DESCR"));
            MnemonicUtil.setMnemonicToControl(
                VxVmCommon.resource.getMnemonic("DiskUsageDialog_RESERVE_ID"), reserveBox);
            reserveBox.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("DiskUsageDialog_RESERVE_DESCR"));
            MnemonicUtil.setMnemonicToControl(
                VxVmCommon.resource.getMnemonic("DiskUsageDialog_NOHOTUSE_ID"), noHotUseBox);
            noHotUseBox.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("DiskUsageDialog_NOHOTUSE_DESCR"));
        } else {
            // Check if this host can do hot reloc spares
            checkHotRelocSpare();

            spareBox = new VoCheckBox(VxVmCommon.resource.getText("DiskUsageDialog_SPARE_ID_UNIX"));
            reserveBox = new VoCheckBox(VxVmCommon.resource.getText("DiskUsageDialog_RESERVE_ID_UNIX"));
            noHotUseBox = new VoCheckBox(VxVmCommon.resource.getText("DiskUsageDialog_NOHOTUSE_ID_UNIX"));

            MnemonicUtil.setMnemonicToControl(
                VxVmCommon.resource.getMnemonic("DiskUsageDialog_SPARE_ID_UNIX"), spareBox);
            spareBox.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("DiskUsageDialog_SPARE_DESCR_UNIX"));
            MnemonicUtil.setMnemonicToControl(
                VxVmCommon.resource.getMnemonic("DiskUsageDialog_RESERVE_ID_UNIX"), reserveBox);
            reserveBox.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("DiskUsageDialog_RESERVE_DESCR_UNIX"));
            MnemonicUtil.setMnemonicToControl(
                VxVmCommon.resource.getMnemonic("DiskUsageDialog_NOHOTUSE_ID_UNIX"), noHotUseBox);
            noHotUseBox.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("DiskUsageDialog_NOHOTUSE_DESCR_UNIX"));
        }

        // Initialize from current settings
        bSpareOrig = d0.getSpare();
        // With several disks, the boxes start from the first disk's settings only.
        bReserveOrig = d0.getReserved();
        bNoHotUseOrig = d0.getNoHotUse();

        // Now do the layout for our components
        int row = 0;
        // Rows are spare, no-hot-use, reserve, which differs from the field order.
        contentPanel.setConstraints(0,
                                    row++,
                                    1,
                                    1,
                                    0.0,
                                    0.0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    VGuiGlobals.insets_0_10_0_0,
                                    0,
                                    0);
        contentPanel.add(spareBox);
        // Selections are restored before any listener is added, so setting them here cannot call
        // enableDoAction or change which boxes are enabled.
        spareBox.setSelected(bSpareOrig);

        contentPanel.setConstraints(0,
                                    row++,
                                    1,
                                    1,
                                    0.0,
                                    0.0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    VGuiGlobals.insets_0_10_0_0,
                                    0,
                                    0);
        contentPanel.add(noHotUseBox);
        noHotUseBox.setSelected(bNoHotUseOrig);

        contentPanel.setConstraints(0,
                                    row++,
                                    1,
                                    1,
                                    0.0,
                                    0.0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    VGuiGlobals.insets_0_10_0_0,
                                    0,
                                    0);
        contentPanel.add(reserveBox);
        reserveBox.setSelected(bReserveOrig);

        // If the host can not do hot reloc, disable the spare and noHotUse check boxes
        if (canDoHotRelocSpare == false) {
            // Without the licence both boxes stay disabled. setDiskUsageOps skips them as well.
            spareBox.setEnabled(false);
            noHotUseBox.setEnabled(false);
        }

        // Applies the listeners' exclusion to the starting state. A disk already marked spare
        // cannot be switched to no-hot-use until spare is cleared, and the reverse.
        if (bSpareOrig) noHotUseBox.setEnabled(false);
        if (bNoHotUseOrig) spareBox.setEnabled(false);

        // Setup listeners for items.
        spareBox.addItemListener(
            new ItemListener() {
                public final void itemStateChanged(ItemEvent ie) {
                    // Any toggle enables the action buttons, even one back to the saved state;
                    // setDiskUsageOps then sends nothing for that box.
                    enableDoAction(true);

                    // Hot Relocation Spare and No Hot Use are mutually exclusive
                    if (spareBox.isSelected()) {
                        if (noHotUseBox.isSelected()) {
                            // The other box is cleared before it is disabled, so the two are never
                            // both selected.
                            noHotUseBox.setSelected(false);
                        }
                        noHotUseBox.setEnabled(false);
                    } else {
                        noHotUseBox.setEnabled(true);
                    }

                    updateInfoMessage();
                }
            });

        reserveBox.addItemListener(
            new ItemListener() {
                public final void itemStateChanged(ItemEvent ie) {
                    enableDoAction(true);
                    updateInfoMessage();
                }
            });

        noHotUseBox.addItemListener(
            new ItemListener() {
                public final void itemStateChanged(ItemEvent ie) {
                    enableDoAction(true);

                    // Hot Relocation Spare and No Hot Use are mutually exclusive
                    if (noHotUseBox.isSelected()) {
                        if (spareBox.isSelected()) {
                            spareBox.setSelected(false);
                        }
                        spareBox.setEnabled(false);
                    } else {
                        spareBox.setEnabled(true);
                    }

                    updateInfoMessage();
                }
            });

        // Update Info Message
        updateInfoMessage();

        // Now add the content panel to the dialog
        setVContentPanel(contentPanel);
    }
}
