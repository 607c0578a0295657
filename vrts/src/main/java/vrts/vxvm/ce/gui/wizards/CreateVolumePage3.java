/*
 * Builds the closing page of a volume-creation wizard: a read-only table of the chosen volume
 * specifications and, when the disk group's OS type is non-zero, a button and text area that
 * preview the command lines. performOperation reads every setting from the parent wizard into a
 * VmDiskGroupVolcreate. In preview mode it runs that operation read-only and stores the returned
 * commands on the wizard; otherwise it hands the operation to the wizard's action and runs it. The
 * constructor must call initializeComponents before buildUI, because buildUI uses the label,
 * spcText, cmdScript and descriptionText created there.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.border.VThinBevelBorder;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VTable;
import vrts.onegui.vm.widgets.VoTextArea;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.SpecTableModel;
import vrts.vxvm.ce.util.ResponseAnalyzer;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupVolcreate;

/**
 * The third page displayed in the CreateVolumeWizard
 * 
 *  
 */
public class CreateVolumePage3 extends DefaultSFWizardPage implements ActionListener {

    /**
     * keep for reference to parent wizard
     */
    private CreateVolumeWizard m_parentHandle;

    // -----------------------------------------------------------------------
    // Declarations and Serializable Fields
    // -----------------------------------------------------------------------

    /**
     * The Unique ID of the Page
     */
    public static final String PAGE_ID = "CreateVolumePage3";

    /**
     * Placed and wired to this listener only on a non-zero OS type; pressing it runs
     * performOperation(true).
     */
    private VButton cmdScript;
    /**
     * Shows the wizard's stored command text, both when the page is built and after each preview.
     */
    private VoTextArea descriptionText;
    private VTable specTable;
    private VLabel spcText;
    /**
     * Used only to measure text height for the table's row height.
     */
    private JLabel label;
    private TableColumn column;

    //-----------------------------------------------------------------------
    // Member Methods
    //-----------------------------------------------------------------------
    /**
     * creates the gui components
     */
    public VPanel buildUI() {

        VPanel mainPane = new VPanel();
        mainPane.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        // The model holds 22 rows, and setSpecifications clears exactly 22, so the two counts must
        // stay equal.
        specTable = new VTable(new SpecTableModel(22));


        // The label holds the single character "A", so each table row is as tall as one line of
        // label text; if buildUI ran before initializeComponents, label would still be null here.
        Dimension labelDimension = label.getPreferredSize();

        specTable.setRowHeight((int) labelDimension.getHeight());
        specTable.setRowSelectionAllowed(false);
        specTable.setShowGrid(false);
        // With auto-resize off, the columns keep the widths setColumnWidths computes, and the
        // horizontal scrollbar appears when they exceed the viewport.
        specTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // The cast assumes the header's default renderer is a DefaultTableCellRenderer; it
        // left-aligns the header text.
        DefaultTableCellRenderer dtcr = (DefaultTableCellRenderer) specTable.getTableHeader()
                .getDefaultRenderer();
        dtcr.setHorizontalAlignment(SwingConstants.LEFT);
        specTable.getAccessibleContext().setAccessibleName(VxVmCommon.resource.getText("CreateVolumeWizard_TABLE"));
        specTable.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("CreateVolumeWizard_TABLE_DESCR"));

        VScrollPane sp = new VScrollPane(specTable, VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        sp.setBorder(new VThinBevelBorder());
        sp.getViewport().setBackground(UIManager.getColor("Table.background"));
        // Equal preferred and minimum sizes stop GridBagLayout from shrinking the table below
        // 250x300 when space is short.
        sp.setPreferredSize(new Dimension(250, 300));
        sp.setMinimumSize(new Dimension(250, 300));

        spcText.setEnabled(true);
        spcText.setText(VxVmCommon.resource.getText("CreateVolumeWizard_SPECIFICATION_TITLE"));

        // On a non-zero OS type, the command text area and the script button are placed and the
        // button gets this listener. Otherwise actionPerformed is never reached from cmdScript.
        if (VxVmCommon.getOSType(m_parentHandle.getDiskGroup()) != 0) {
            mainPane.setBackground(UIManager.getColor("Table.background"));
            descriptionText.setBackground(UIManager.getColor("Table.background"));
            // Disabling the area makes it read-only, and setting the disabled text colour to the
            // page foreground keeps the text from being greyed.
            descriptionText.setEnabled(false);
            descriptionText.setDisabledTextColor(getForeground());
            descriptionText.setLineWrap(true);
            descriptionText.setWrapStyleWord(true);
            descriptionText.setText(m_parentHandle.getCommands());

            // Column 0 holds the title (row 1) and the table (row 2); column 1 holds the button
            // (row 1) and the command text (row 2). With weightx 20 against 10, extra width splits
            // 2:1 between the table and the text area.
            mainPane.add(spcText, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 0, 0));

            mainPane.add(sp, new GridBagConstraints(0, 2, 1, 1, 20.0, 20.0, GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH, new Insets(0, 20, 50, 20), 0, 0));

            mainPane.add(cmdScript, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
            mainPane.add(descriptionText, new GridBagConstraints(1, 2, 1, 1, 10.0, 20.0, GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH, new Insets(0, 0, 50, 20), 0, 0));

            cmdScript.addActionListener(this);
        } else {
            mainPane.setBackground(UIManager.getColor("Table.background"));
            // Without the command area, the title spans three columns and the table sits alone
            // with wide insets.
            mainPane.add(spcText, new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 0, 0));

            mainPane.add(sp, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH, new Insets(20, 50, 50, 50), 0, 0));
        }

        return mainPane;
    }

    /**
     * sets the specs selected by the user
     */
    public void setSpecifications(Vector spec) {
        // The cast relies on buildUI having installed a SpecTableModel.
        SpecTableModel tableModel = (SpecTableModel) specTable.getModel();

        // reset all values in the table
        for (int i = 0; i < 22; i++) {
            // Clearing every row first stops stale entries from a longer earlier list; for
            // example, five old specs followed by three new ones leave rows 3 and 4 blank.
            tableModel.setValueAt("", i, 0);
        }

        // set each user selected specification
        int specsLength = spec.size();
        // Element i goes into row i of column 0, in vector order.
        for (int i = 0; i < specsLength; i++) {
            if (Bug.DEBUGLOG) {
                Bug.log(this, new StringBuffer().append("set ").append(i).append(": ").append(
                        spec.elementAt(i)).toString());
            }
            tableModel.setValueAt(spec.elementAt(i), i, 0);
        }

        // Column widths are recomputed after the content changes.
        specTable.setColumnWidths();
    }

    public void performOperation(boolean onlyPreview) throws Exception {
        // The wizard's size value gets an "s" suffix, so a size of 2048 is sent as "2048s".
        String volSize = new String(m_parentHandle.getVolumeSize() + "s");
        String volName = m_parentHandle.getVolumeName();
        int volLayout = m_parentHandle.getVolumeLayout();
        String volComment = (m_parentHandle.getVolumeComment()).trim();
        boolean Logging = m_parentHandle.getLog();
        boolean InitZero = m_parentHandle.getInitializeZero();
        boolean NotLayered = m_parentHandle.getNoLayeredVolume();
        boolean Mirrored = m_parentHandle.getMirrored();
        boolean Override = m_parentHandle.getOverride();
        Vector disks = m_parentHandle.getDisks();
        int numMirrors = m_parentHandle.getNumberMirrors();
        int numColumns = m_parentHandle.getNumberColumns();
        int stripeUnitSize = m_parentHandle.getStripeUnitSize();
        m_parentHandle.getCreateFS();
        Vector includedStorage = m_parentHandle.getIncludedStorage();
        Vector excludedStorage = m_parentHandle.getExcludedStorage();
        boolean m_bordered = m_parentHandle.getOrdered();
        int m_mirrorAcross = m_parentHandle.getMirrorAcross();
        int m_stripeAcross = m_parentHandle.getStripeAcross();

        // Any exception raised in this block, including an XError, reaches the caller.
        try {
            VmDiskGroup dg = m_parentHandle.getDiskGroup();
            VmDiskGroupVolcreate cvOp = new VmDiskGroupVolcreate(dg);

            // Set Volumr Specifications
            cvOp.setEnable_logging(Logging);
            cvOp.setInitzero(InitZero);
            cvOp.setNotlayered(NotLayered);
            cvOp.setMirrored(Mirrored);
            cvOp.setOverride(Override);
            cvOp.setNcolumns(numColumns);
            cvOp.setNmirrors(numMirrors);
            cvOp.setSize(volSize);
            // Verification is always switched off for this operation.
            cvOp.setVerify(false);
            cvOp.setLayout(volLayout);
            cvOp.setComment(volComment);
            cvOp.setVolname(volName);
            cvOp.setStripeunit(stripeUnitSize);

            // Included and excluded storage, ordering, and the stripe-across and mirror-across
            // choices are passed only on a non-zero OS type.
            if (VxVmCommon.getOSType(m_parentHandle.getDiskGroup()) != 0) {
                // Add the disks with includes and excludes
                cvOp.setAssignedStorage(includedStorage, excludedStorage);

                // Set the ordered flag
                if (includedStorage.size() > 0 && excludedStorage.size() == 0) {
                    // Ordering is applied only with a non-empty include list and an empty exclude
                    // list; for example, two included items and no excluded ones set it.
                    cvOp.setOrdered(m_bordered);
                }
                // A stripe-across value of 100 leaves the setting untouched, and a mirror-across
                // value of 200 does the same for mirroring.
                if (m_stripeAcross != 100) {
                    cvOp.setStripeAcross(m_stripeAcross);
                }
                if (m_mirrorAcross != 200) {
                    cvOp.setMirrorAcross(m_mirrorAcross);
                }
            }

            // now set the disks
            if (disks.size() > 0) {
                // An empty disk vector leaves the operation's disk list unset.
                cvOp.setDisks(disks);
            }

            // this is similar to testing the operation before
            // actually doing it.
            if (onlyPreview) {
                // Will return command-line or nonsense
                cvOp.setReadOnly(onlyPreview);
                // In read-only mode, doOperation returns a response from which ResponseAnalyzer
                // extracts the command lines.
                Vector vCommands = ResponseAnalyzer.getCommands(cvOp.doOperation());

                // The result is a header line followed by one line per command, so two commands
                // give three lines.
                String commandLines = "The command line(s) to be executed: \n";
                for (int count = 0; count < vCommands.size(); count++) {
                    commandLines = commandLines + vCommands.elementAt(count) + '\n';

                }
                // The text is stored on the wizard, where buildUI and actionPerformed read it back
                // with getCommands.
                m_parentHandle.setCommands(commandLines);
                return;
            } else { // we are doing it for real

                // The operation is stored on the wizard before its action runs, so the action can
                // use it.
                m_parentHandle.setCreateVolumeOp(cvOp);
                m_parentHandle.getAction().doOperation();

            }
        } catch (vrts.ob.ci.utils.XError e) {
            throw e;
        }

    } // perform op

    /**
     * Only cmdScript is handled. If the preview fails, the stack trace is printed and the text
     * area keeps its previous text.
     */
    public void actionPerformed(ActionEvent ae) {

        // first analyze the button that was pressed...
        if (ae.getSource().equals(cmdScript)) {

            try {
                performOperation(true);

                descriptionText.setText(m_parentHandle.getCommands());

            } catch (Exception e) {
                // something ambiguous when getting the commands..
                e.printStackTrace();
                return;
            }

        }

    }

  /**
   * This method performs the operation and gets the appropriate error
   * messages etc.
   */
    public void actOnFinish() {

        // The finish-button flags are set to 2 before the operation runs.
        this.setFinishButtonFlags(2);
        try {
            // An XError is printed and shown in an error dialog, while any other exception is only
            // printed. actOnCancel runs afterwards whether or not the operation succeeded.
            performOperation(false);
        } catch (XError e) {
            e.printStackTrace();
            VOptionPane.showErrorDialog(this, e);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.actOnCancel();
    } // act on finish

    public void actOnHelp() {
        // Opens the help document for the volume specification screen.
        VxVmCommon.showDocument("NewVolumeSpecScreen");
    }

    /**
     * Initialize all the members of the component
     */
    private final void initializeComponents() {
        // Assign the Buttons and the textArea
        cmdScript = new VButton(VxVmCommon.resource.getText("CreateVolumeWizard_GET_CMD_SCRIPT"));
        // These components exist before buildUI, which only configures and places them.
        descriptionText = new VoTextArea();

        spcText = new VLabel();
        label = new JLabel("A");

    }

    /**
     * CreateVolumePage3 Constructor
     * 
     * @param wizard
     *            The parent frame for this page
     * @param previousPage
     *            The name of the page before this one
     */
    public CreateVolumePage3(CreateVolumeWizard wizard, String previousPage) {
        // The third argument, 2, is passed to the superclass as given.
        super(wizard, previousPage, 2);

        // first initialize all the base components 
        initializeComponents();

        // Store the wizard reference.
        m_parentHandle = wizard;

        // Welcome message for the wizard
        setWelcomeMsg(VxVmCommon.resource.getText("CreateVolumeWizard_CLOSING"));

        // The wizard page description string
        setDescription("");

        // Set up the UI panel.
        setUIPanel(buildUI());

        // Skip-button flags are set after the UI panel is in place.
        setSkipButtonFlags(1);

        // Adjust the size of the wizard.
        setSize(getPreferredSize());
        // The watermark image is set last, after the page has been sized to its preferred size.
        setWatermarkOverlayImage(VxVmImages.CREATE_VOLUME_WATERMARK);
    }

}
