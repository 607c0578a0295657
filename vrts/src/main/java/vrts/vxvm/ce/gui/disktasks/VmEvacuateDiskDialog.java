/*
 * Builds a dialog that evacuates one disk. Two radio buttons switch between automatic and manual
 * target choice, and a dual-list panel offers the other disks of the same disk group. The radio
 * handler keeps bAutoSelect and the panel's enabled state in step. getDiskEvacuateOp turns that
 * state into a configured VmDiskEvacuate. OK and Apply both go through doOperation, which runs the
 * IAction's operation, and they hand off to the superclass only when that run succeeds.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskEvacuate;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * This class is a dialog for the operation of Evacuating a disk.
 */
public class VmEvacuateDiskDialog
    extends VmTaskDialog
    implements ActionListener {
    // Instance Variables

    /**
     * VmObject for this disk
     */
    private VmDisk object;
    private GridBagLayout gbl;
    private GridBagConstraints gbc;

    /**
     * Automatic-allocation button. It starts selected, and the two buttons share groupBG, so only
     * one of them can be on.
     */
    private VoRadioButton aadRB;
    private VoRadioButton madRB;
    private ButtonGroup groupBG;
    private TreeTable2ListPanel tree2list;
    /**
     * True means no explicit targets are passed to the evacuation; false means the disks in
     * tree2list's list are used.
     */
    private boolean bAutoSelect;

    /**
     * Instance of IAction object for the operation
     */
    private IAction action;

    /**
     * Whether this is operating on a Windows or Unix host
     */
    private int OSType;

    /**
     * get the Evacuate disk object
     */
    public VmDiskEvacuate getDiskEvacuateOp() {
        // Starts as an empty vector, so in automatic mode setTargets receives an empty list rather
        // than null.
        Vector v = new Vector();

        if (bAutoSelect == false) {
            // In manual mode the targets are all objects currently in the panel's list, whatever
            // their order or selection state.
            v = tree2list.getAllListObjects();
        }

        VmDiskEvacuate op = null;

        // If construction or configuration throws XError, only a warning is logged. The method
        // then returns null if the constructor failed, or else the op as far as it was configured.
        try {
            op = new VmDiskEvacuate(object);
            op.setTargets(v);
            action.configureOperation(op);
            
            // Only hosts whose OS type is not 0 get an asynchronous evacuation.
            if (OSType != 0)
            	op.setAsynchronous(true);
            
        } catch (XError e) {
            Bug.warn("VmEvacuateDiskDialog exception in operation");
        }

        return op;
    }

    /**
     * Perform evacuation
     */
    public boolean doOperation() {
        try {
            // A result of 0 means success; any other result, or an XError, returns false so the
            // caller keeps the dialog open.
            if (action.doOperation().getResult() != 0L)
                return false;
            else
                return true;
        } catch (XError error) {
            Bug.warn("VmEvacuateDiskDialog exception in operation");
            return false;
        }
    }

    /**
     * Action listener for managing the radio buttons
     */
    public void actionPerformed(ActionEvent e) {

        // Events are matched by source, so only the two radio buttons change the mode; any other
        // source is ignored.
        if (e.getSource().equals(aadRB)) {
            // User wants auto allocation
            bAutoSelect = true;

            // Auto mode disables both panes, so manual picks stay visible but cannot be edited.
            tree2list.enableAll(false);//sets both sides of dialog readonly
        } else if (e.getSource().equals(madRB)) {
            // User does manual
            bAutoSelect = false;
            tree2list.enableAll(true);//sets both sides of dialog read/write
        }

    }

    /**
     * performs the evacuate disk operation
     *
     * @see IAction
     */
    protected void okAction(ActionEvent e) {
        // The wait cursor is cleared whether or not the operation succeeded. super.okAction runs
        // only on success, so a failed evacuation leaves the dialog open for another try.
        setWaitCursor(true);
        if (doOperation()) {
            super.okAction(e);
        }
        setWaitCursor(false);
    }

    /**
     * performs the evacuate disk operation
     *
     * @see IAction
     */
    protected void applyAction(ActionEvent e) {
        // Same flow as okAction, but on success it defers to the superclass apply handling instead
        // of OK.
        setWaitCursor(true);
        if (doOperation()) {
            super.applyAction(e);
        }
        setWaitCursor(false);
    }

    /**
     * Method action performed when help button is hit
     */
    public void helpAction(ActionEvent evt) {
        showHelpDocument("EvacuateDiskDialog");
    }

    /**
     * initialize all instance variables
     */
    private final void initialize() {
        aadRB = new VoRadioButton(VxVmCommon.resource.getText("VmEvacuateDiskDialog_AUTO"));
        madRB = new VoRadioButton(VxVmCommon.resource.getText("VmEvacuateDiskDialog_MANUAL"));

        groupBG = new ButtonGroup();
        // Auto mode is the default, matching aadRB being selected and the panel being disabled at
        // the end of the constructor.
        bAutoSelect = true;

        // Placeholder value that the constructor overwrites with the host's real OS type.
        OSType = 1;
    }

    /**
     * Constructor for VmEvacuateDiskDialog class
     *
     * @param parent parent frame
     */
    public VmEvacuateDiskDialog(VBaseFrame parent,
                                VmDisk vmObject,
                                IAction action) {
        super(parent, false, "VmEvacuateDiskDialog_TITLE", vmObject);

        initialize();

        // Initialize
        this.action = action;
        // The disk being evacuated; getDiskEvacuateOp builds the operation around it.
        this.object = vmObject;

        // Get OS Type (Windows or Unix) for this VmDisk object
        OSType = VxVmCommon.getOSType(object.getIData());

        VContentPanel contentPanel = new VContentPanel();
        gbc = new GridBagConstraints();

        //select disk automatically or manually
        //autoallocation
        Vector selectedVector = new Vector();
        VmDisk disk = vmObject;
        // The source disk goes into the exclusion list so it is never offered as its own
        // evacuation target.
        selectedVector.addElement(disk);
        VmDiskGroup dg = disk.getDiskGroup();
        Vector availableVector = new Vector();

        // A disk with no disk group leaves the available list empty, so manual mode offers no
        // targets.
        if (dg != null) {
            availableVector = dg.getDisks();
        }

        // Example: a group with disks A, B and C where B is being evacuated leaves A and C as the
        // available targets.
        availableVector = VxVmCommon.getExcludedDisksLists(availableVector,
            selectedVector);

        // Adding both buttons to groupBG makes selecting one deselect the other, and each button
        // reports to actionPerformed.
        groupBG.add(aadRB);
        aadRB.setSelected(true);
        aadRB.addActionListener(this);

        MnemonicUtil.setMnemonicToControl(
            VxVmCommon.resource.getMnemonic("VmEvacuateDiskDialog_AUTO"), aadRB);
        aadRB.getAccessibleContext().setAccessibleDescription(
        VxVmCommon.resource.getText("VmEvacuateDiskDialog_AUTO_DESCR"));

        //manual
        groupBG.add(madRB);
        madRB.addActionListener(this);
        MnemonicUtil.setMnemonicToControl(
            VxVmCommon.resource.getMnemonic("VmEvacuateDiskDialog_MANUAL"), madRB);
        madRB.getAccessibleContext().setAccessibleDescription(
        VxVmCommon.resource.getText("VmEvacuateDiskDialog_MANUAL_DESCR"));

        // Create a gridbaglayout with three rows, one for each radio button
        // and one for the dual lists

        int row = 0;
        // Row 0 holds the auto button and row 1 the manual button. Both have zero weight, so they
        // keep their natural size at the west edge.
        contentPanel.setConstraints(0,
                                    row++,
                                    1,
                                    1,
                                    0.0,
                                    0.0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    VGuiGlobals.emptyInsets,
                                    0,
                                    0);
        contentPanel.add(aadRB);

        contentPanel.setConstraints(0,
                                    row++,
                                    1,
                                    1,
                                    0.0,
                                    0.0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    VGuiGlobals.emptyInsets,
                                    0,
                                    0);
        contentPanel.add(madRB);

        // On UNIX hosts make the disk media name the default display name
        if(OSType != 0)
        	VxVmCommon.setDmNameAsDefault(availableVector, true);

        tree2list = new VxVmDiskTreeTable2ListPanel(
            availableVector,
            true,
            false);

        tree2list.setVisible(true);
        // A fixed preferred size of 550 by 200 gives the dual list a usable starting area.
        tree2list.setPreferredSize(new Dimension(550, 200));
        tree2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
        tree2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));

        tree2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
        tree2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));

        // Weights of 1.0 with BOTH fill let the list panel, in row 2, take all extra space when
        // the dialog is resized.
        contentPanel.setConstraints(0,
                                    row++,
                                    1,
                                    1,
                                    1.0,
                                    1.0,
                                    GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.BOTH,
                                    VGuiGlobals.emptyInsets,
                                    0,
                                    0);
        contentPanel.add(tree2list);
        // Shows a header with the large disk icon and the evacuate description text above the
        // content.
        showGeneralInformation(true);
        setGeneralInformationIcon(VxVmImages.DISK_LARGE);
        setGeneralInformationText(VxVmCommon.resource.getText("VmEvacuateDiskDialog_GENINFO"));

        // Disable the selection pane
        tree2list.enableAll(false);

        // The panel is installed only after every component and constraint has been added.
        setVContentPanel(contentPanel);
    }
}
