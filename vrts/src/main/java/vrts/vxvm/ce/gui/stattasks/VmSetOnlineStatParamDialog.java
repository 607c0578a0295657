/*
 * Shows a dialog for setting how online I/O statistics are displayed for a volume-manager object:
 * a refresh rate, a threshold, the statistic that drives the indicator, and which numeric values
 * appear beside it. Settings live in public static fields, so they outlive each dialog and seed
 * the controls the next time one is built. The constructor reads the object's OS type, fills the
 * indicator list, then builds and shows the controls. While the dialog is open, actionPerformed
 * keeps the chosen indicator's checkbox ticked. On OK, the text fields, combo box and checkboxes
 * are copied back into the static fields; Cancel keeps the stored values.
 */
package vrts.vxvm.ce.gui.stattasks;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmMenuCustomizer;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Listens to its own text fields, combo box and checkboxes, so every user edit passes through
 * actionPerformed.
 */
public class VmSetOnlineStatParamDialog extends VmTaskDialog implements ActionListener {
    /**
     * Only p2 is assigned in the code shown; it is rebuilt each time CreateComponents runs.
     */
    private static JPanel p1, p2, p3;
    /**
     * Stored refresh rate and threshold, shown in the two text fields when the dialog opens and
     * replaced by getConfiguration on OK.
     */
    public static int IORate = 5;
    public static int thresholdValue = 15;
    /**
     * Static, so each new dialog overwrites the references left by the previous one; chkQueueDepth
     * is only created when OSType is 0.
     */
    public static JCheckBox chkReadTimes, chkWriteTimes, chkReadBlocks, chkWriteBlocks, chkReadRequest,
            chkWriteRequest, chkReadWriteRequest, chkReadWriteBlocks, chkQueueDepth;
    public static VoCheckBox QueueDepthCheckforDisk;
    /**
     * Raw text of the two fields, kept from the last OK press; queueDepthlblThold is not used in
     * this code.
     */
    public static String io_str, threshold, queueDepthlblThold;
    /**
     * Default indicator is the combined read/write request statistic, whose checkbox also defaults
     * to selected below, so the pair starts out consistent.
     */
    public static String indicator = VxVmCommon.resource.getText("ReadWrite_Request");
    /**
     * Set by actionPerformed: the indicator text read from the combo box and the action command of
     * the control that fired.
     */
    public static String IndicatorToCheck = null;
    public static String button_check = null;
    /**
     * Set true by any action event and cleared on OK or Cancel; getDisplayData copies checkbox
     * states only while it is true.
     */
    public static boolean bDisplayDataChange = false;
    public static CheckBoxListener CheckListener;
    public static VxVmMenuCustomizer menuCus = null;
    /**
     * Read from the object's data in the constructor; 0 is the only value that adds the
     * queue-depth controls.
     */
    public static int OSType;
    public static JFrame fr;

    /**
     * Remembered checkbox states that seed the checkboxes on the next open: request and combined
     * statistics default on, per-direction blocks and times default off.
     */
    public static boolean ReadTime_Selected = false;
    public static boolean WriteTime_Selected = false;
    public static boolean ReadBlock_Selected = false;
    public static boolean WriteBlock_Selected = false;
    public static boolean ReadRequest_Selected = true;
    public static boolean WriteRequest_Selected = true;
    public static boolean ReadWriteRequest_Selected = true;
    public static boolean ReadWriteBlock_Selected = true;
    public static boolean QueueDepth_Selected = true;
    /**
     * Set only by getConfiguration, from the disk queue-depth checkbox when OSType is 0, otherwise
     * forced false.
     */
    public static boolean Queue_DepthforDisks_Selected = false;

    private JComboBox comboIndicator;
    private IData objdata;
    private JLabel lblRefreshIO, lblThold, lblIndicatorOn;
    private VIntegerTextField txtIO, txtThold;
    /**
     * Combo box entries, built by initIndicatorList before the combo box is created.
     */
    private String[] Indicator_list;

    // Class constructor
    public VmSetOnlineStatParamDialog(final VBaseFrame f, final VmObject obj, final VxVmMenuCustomizer menuCus) {

        // Resource key "STAT_DISPLAY_PARAM_ID" and the object go to the task dialog base class.
        super(f, false, "STAT_DISPLAY_PARAM_ID", obj);
        // Must run before CreateComponents, which builds the combo box from Indicator_list.
        initIndicatorList();
        // Stored in the static field, not the instance, because the parameter has the same name.
        VmSetOnlineStatParamDialog.menuCus = menuCus;
        this.objdata = obj.getIData();
        // Written through this but static, so the last dialog opened sets the OS type seen by
        // every later reference.
        this.OSType = VxVmCommon.getOSType(this.objdata);
        if (this.OSType != 0) {
            // With no queue-depth checkbox on these systems, the remembered queue-depth selection
            // is cleared so it cannot stay set from a dialog opened for an OS type 0 object.
            this.QueueDepth_Selected = false;
        }
        // Builds the controls and makes the dialog visible, so the constructor returns only after
        // it is shown.
        this.CreateComponents();

    } // constructor ends

    // Creates all the Components present in the VmSetOnlinStatParamDialog.java
    private final void CreateComponents() {

        // Top panel holds the parameter fields at NORTH and the checkbox grid at CENTER.
        final VContentPanel panel = new VContentPanel();
        panel.setLayout(new BorderLayout());
        this.getContentPane();

        JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        panel1.setBorder(new EtchedBorder());

        GridBagConstraints gbc = new GridBagConstraints();

        this.lblRefreshIO = new JLabel(VxVmCommon.resource.getText("IO_REFRESH_ID"), SwingConstants.LEFT);
        this.txtIO = new VIntegerTextField(10);

        // Fields start from the stored static values, e.g. 5 and 15 on first use, or whatever the
        // last OK saved.
        final String IORateString = new Integer(IORate).toString();
        this.txtIO.setText(IORateString);
        this.txtIO.setEditable(true);
        this.txtIO.addActionListener(this);

        this.lblThold = new JLabel(VxVmCommon.resource.getText("THRESHOLD_ID"), SwingConstants.LEFT);
        this.txtThold = new VIntegerTextField(10);
        final String thresholdValueString = new Integer(thresholdValue).toString();
        this.txtThold.setText(thresholdValueString);
        this.txtThold.setEditable(true);
        this.txtThold.addActionListener(this);

        this.lblIndicatorOn = new JLabel(VxVmCommon.resource.getText("Based_Stats_Indicator_on"), SwingConstants.LEFT);
        this.comboIndicator = new JComboBox(this.Indicator_list);
        // Preselects the stored indicator; it is selected before the listener is added so no
        // action event fires during setup.
        this.comboIndicator.setSelectedItem(indicator);
        this.comboIndicator.addActionListener(this);

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("IO_REFRESH_ID"), this.lblRefreshIO);
        this.lblRefreshIO.setLabelFor(this.txtIO);
        this.lblRefreshIO.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("IO_REFRESH_DESCR"));

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("THRESHOLD_ID"), this.lblThold);
        this.lblThold.setLabelFor(this.txtThold);
        this.lblThold.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("THRESHOLD_DESCR"));

        this.lblIndicatorOn.setLabelFor(this.comboIndicator);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("Based_Stats_Indicator_on"), this.lblIndicatorOn);
        this.lblIndicatorOn.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("Based_Stats_Indicator_on_DESCR"));

        // Disk queue-depth checkbox exists only for OS type 0 and starts from the remembered
        // Queue_DepthforDisks_Selected.
        if (VmSetOnlineStatParamDialog.OSType == 0) {
            QueueDepthCheckforDisk = new VoCheckBox(VxVmCommon.resource.getText("QUEUE_DEPTH_FOR_DISKS"));
            QueueDepthCheckforDisk.addActionListener(this);
            QueueDepthCheckforDisk.setSelected(this.Queue_DepthforDisks_Selected);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("QUEUE_DEPTH_FOR_DISKS"), QueueDepthCheckforDisk);
            QueueDepthCheckforDisk.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("QUEUE_DEPTH_FOR_DISKS_DESCR"));
        }

        // Rows 1 to 3 put each label in column 0 and its control in column 1, anchored west; rows
        // after the first get a 5-pixel top inset.
        gbc = new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
        panel1.add(this.lblRefreshIO, gbc);

        gbc = new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
        panel1.add(this.txtIO, gbc);

        gbc = new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0);
        panel1.add(this.lblThold, gbc);

        gbc = new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0);
        panel1.add(this.txtThold, gbc);

        gbc = new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0);
        panel1.add(this.lblIndicatorOn, gbc);

        gbc = new GridBagConstraints(1, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0);

        panel1.add(this.comboIndicator, gbc);

        if (this.OSType == 0) {
            // Spans three columns in row 4 so the checkbox is not squeezed into the label column.
            gbc = new GridBagConstraints(0, 4, 3, 1, 0.0D, 0.0D, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0);
            panel1.add(QueueDepthCheckforDisk, gbc);
        }

        // ----------------------panel2------------------------------------

        p2 = new JPanel();
        // Nine single-column rows fit all checkboxes when OSType is 0; otherwise only eight are
        // added and the last row stays empty.
        p2.setLayout(new GridLayout(9, 1));

        p2.setBorder(BorderFactory.createTitledBorder(VxVmCommon.resource.getText("NUMERIC_DATA_ALONG_STATS_INDICATOR")));
        this.chkReadRequest = new JCheckBox(VxVmCommon.resource.getText("Read_Request"));
        this.chkReadRequest.addActionListener(this);
        // Each checkbox is wired to actionPerformed and starts from its matching static selection
        // flag.
        this.chkReadRequest.setSelected(this.ReadRequest_Selected);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("Read_Request"), this.chkReadRequest);
        this.chkReadRequest.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("Read_Request_DESCR"));

        this.chkWriteRequest = new JCheckBox(VxVmCommon.resource.getText("Write_Request"));
        this.chkWriteRequest.addActionListener(this);
        this.chkWriteRequest.setSelected(this.WriteRequest_Selected);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("Write_Request"), this.chkWriteRequest);
        this.chkWriteRequest.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("Write_Request_DESCR"));

        this.chkReadWriteRequest = new JCheckBox(VxVmCommon.resource.getText("ReadWrite_Request"));
        this.chkReadWriteRequest.addActionListener(this);
        this.chkReadWriteRequest.setSelected(this.ReadWriteRequest_Selected);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ReadWrite_Request"), this.chkReadWriteRequest);
        this.chkReadWriteRequest.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("ReadWrite_Request_DESCR"));

        this.chkReadBlocks = new JCheckBox(VxVmCommon.resource.getText("Read_Blocks"));
        this.chkReadBlocks.addActionListener(this);
        this.chkReadBlocks.setSelected(this.ReadBlock_Selected);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("Read_Blocks"), this.chkReadBlocks);
        this.chkReadBlocks.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("Read_Blocks_DESCR"));

        this.chkWriteBlocks = new JCheckBox(VxVmCommon.resource.getText("Write_Blocks"));
        this.chkWriteBlocks.addActionListener(this);
        this.chkWriteBlocks.setSelected(this.WriteBlock_Selected);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("Write_Blocks"), this.chkWriteBlocks);
        this.chkWriteBlocks.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("Write_Blocks_DESCR"));

        this.chkReadWriteBlocks = new JCheckBox(VxVmCommon.resource.getText("ReadWrite_Blocks"));
        this.chkReadWriteBlocks.addActionListener(this);
        this.chkReadWriteBlocks.setSelected(this.ReadWriteBlock_Selected);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ReadWrite_Blocks"), this.chkReadWriteBlocks);
        this.chkReadWriteBlocks.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("ReadWrite_Blocks_DESCR"));

        this.chkReadTimes = new JCheckBox(VxVmCommon.resource.getText("Read_Times"));
        this.chkReadTimes.addActionListener(this);
        this.chkReadTimes.setSelected(this.ReadTime_Selected);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("Read_Times"), this.chkReadTimes);
        this.chkReadTimes.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("Read_Times_DESCR"));

        this.chkWriteTimes = new JCheckBox(VxVmCommon.resource.getText("Write_Times"));
        this.chkWriteTimes.addActionListener(this);
        this.chkWriteTimes.setSelected(this.WriteTime_Selected);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("Write_Times"), this.chkWriteTimes);
        this.chkWriteTimes.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("Write_Times_DESCR"));

        if (this.OSType == 0) {
            // Queue depth is not in the indicator list, so actionPerformed never forces it on.
            this.chkQueueDepth = new JCheckBox(VxVmCommon.resource.getText("Queue_Depth"));
            this.chkQueueDepth.addActionListener(this);
            this.chkQueueDepth.setSelected(this.QueueDepth_Selected);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("Queue_Depth"), this.chkQueueDepth);
            this.chkQueueDepth.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("Queue_Depth_DESCR"));

        }

        // -----------------------------------------end
        // of
        // p2-------------------------------------------------
        this.CheckListener = new CheckBoxListener();
        // The shared item listener is added to every created checkbox; the queue-depth box gets it
        // only when it exists.
        this.chkReadTimes.addItemListener(CheckListener);
        this.chkWriteTimes.addItemListener(CheckListener);
        this.chkReadBlocks.addItemListener(CheckListener);
        this.chkWriteBlocks.addItemListener(CheckListener);
        this.chkReadRequest.addItemListener(CheckListener);
        this.chkWriteRequest.addItemListener(CheckListener);
        this.chkReadWriteBlocks.addItemListener(CheckListener);
        this.chkReadWriteRequest.addItemListener(CheckListener);
        if (this.OSType == 0) {
            this.chkQueueDepth.addItemListener(CheckListener);
        }

        // Display order comes from these add calls, not the creation order above: request, blocks
        // and times per direction first, then the combined statistics.
        p2.add(this.chkReadRequest);
        p2.add(this.chkWriteRequest);
        p2.add(this.chkReadBlocks);
        p2.add(this.chkWriteBlocks);
        p2.add(this.chkReadTimes);
        p2.add(this.chkWriteTimes);
        p2.add(this.chkReadWriteRequest);
        p2.add(this.chkReadWriteBlocks);
        if (this.OSType == 0) {
            p2.add(this.chkQueueDepth);
        }

        panel.add(panel1, BorderLayout.NORTH);
        panel.add(p2, BorderLayout.CENTER);
        // Hands the assembled panel to the base dialog and turns on its information area.
        this.setVContentPanel(panel);
        this.showGeneralInformation(true);

        // Information text differs between OS type 0, where queue-depth options appear, and other
        // systems.
        if (this.OSType == 0) {
            this.setGeneralInformationText(VxVmCommon.resource.getText("QUEUE_DEPTH_INFO"));
        } else {
            this.setGeneralInformationText(VxVmCommon.resource.getText("STAT_GENERAL_INFO"));
        }

        this.setVisible(true);
    } // end createcomponents

    /**
     * Handles events from both text fields, the combo box and all checkboxes, then checks that the
     * chosen indicator's own statistic is still ticked.
     */
    public void actionPerformed(final ActionEvent e) {

        this.button_check = e.getActionCommand();
        // Any event marks the display data as changed, so OK will copy the checkbox states.
        this.bDisplayDataChange = true;
        this.IndicatorToCheck = (String) this.comboIndicator.getSelectedItem();
        // The parent frame is kept statically and used as owner of the warning dialog.
        fr = (JFrame) Environment.getParentFrame();
        // Code to check if the checkbox underlying tha Stats Indicator is
        // checked

        if (this.IndicatorToCheck.equals(VxVmCommon.resource.getText("Read_Request"))) {
            // Example: with the Read Request indicator chosen, unticking Read Request shows the
            // warning, ticks it again and returns; the same pattern follows for each of the eight
            // indicator entries.
            if (!this.chkReadRequest.isSelected()) {
                VOptionPane.showMessageDialog(fr, VxVmCommon.resource.getText("STAT_PROP_ERROR1"), VxVmCommon.resource.getText("ERROR_ID"),
                        JOptionPane.WARNING_MESSAGE);
                this.chkReadRequest.setSelected(true);
                // Returning right after re-ticking skips the remaining checks; only one indicator
                // can match anyway.
                return;
            }

        } else if (this.IndicatorToCheck.equals(VxVmCommon.resource.getText("Write_Request"))) {
            if (!this.chkWriteRequest.isSelected()) {
                VOptionPane.showMessageDialog(fr, VxVmCommon.resource.getText("STAT_PROP_ERROR1"), VxVmCommon.resource.getText("ERROR_ID"),
                        JOptionPane.WARNING_MESSAGE);
                this.chkWriteRequest.setSelected(true);
                return;
            }
        } else if (this.IndicatorToCheck.equals(VxVmCommon.resource.getText("ReadWrite_Request"))) {
            if (!this.chkReadWriteRequest.isSelected()) {
                VOptionPane.showMessageDialog(fr, VxVmCommon.resource.getText("STAT_PROP_ERROR1"), VxVmCommon.resource.getText("ERROR_ID"),
                        JOptionPane.WARNING_MESSAGE);
                this.chkReadWriteRequest.setSelected(true);
                return;
            }
        } else if (this.IndicatorToCheck.equals(VxVmCommon.resource.getText("Read_Blocks"))) {
            if (!this.chkReadBlocks.isSelected()) {
                VOptionPane.showMessageDialog(fr, VxVmCommon.resource.getText("STAT_PROP_ERROR1"), VxVmCommon.resource.getText("ERROR_ID"),
                        JOptionPane.WARNING_MESSAGE);
                this.chkReadBlocks.setSelected(true);
                return;
            }
        } else if (this.IndicatorToCheck.equals(VxVmCommon.resource.getText("Write_Blocks"))) {
            if (!this.chkWriteBlocks.isSelected()) {
                VOptionPane.showMessageDialog(fr, VxVmCommon.resource.getText("STAT_PROP_ERROR1"), VxVmCommon.resource.getText("ERROR_ID"),
                        JOptionPane.WARNING_MESSAGE);
                this.chkWriteBlocks.setSelected(true);
                return;
            }
        } else if (this.IndicatorToCheck.equals(VxVmCommon.resource.getText("ReadWrite_Blocks"))) {
            if (!this.chkReadWriteBlocks.isSelected()) {
                VOptionPane.showMessageDialog(fr, VxVmCommon.resource.getText("STAT_PROP_ERROR1"), VxVmCommon.resource.getText("ERROR_ID"),
                        JOptionPane.WARNING_MESSAGE);
                this.chkReadWriteBlocks.setSelected(true);
                return;
            }
        } else if (this.IndicatorToCheck.equals(VxVmCommon.resource.getText("Read_Times"))) {
            if (!this.chkReadTimes.isSelected()) {
                VOptionPane.showMessageDialog(fr, VxVmCommon.resource.getText("STAT_PROP_ERROR1"), VxVmCommon.resource.getText("ERROR_ID"),
                        JOptionPane.WARNING_MESSAGE);
                this.chkReadTimes.setSelected(true);
                return;
            }
        } else if (this.IndicatorToCheck.equals(VxVmCommon.resource.getText("Write_Times"))) {
            if (!this.chkWriteTimes.isSelected()) {
                VOptionPane.showMessageDialog(fr, VxVmCommon.resource.getText("STAT_PROP_ERROR1"), VxVmCommon.resource.getText("ERROR_ID"),
                        JOptionPane.WARNING_MESSAGE);
                this.chkWriteTimes.setSelected(true);
                return;
            }
        }

    }

    // Process the click events from the OK button
    protected void okAction(final ActionEvent e) {

        // Text fields and combo box are saved first, then the checkboxes, and the change flag is
        // cleared before the base class finishes the OK handling.
        this.getConfiguration();
        getDisplayData();
        this.bDisplayDataChange = false;
        super.okAction(e);

    }

    // Process the click events from the Cancel button
    protected void cancelAction(final ActionEvent e) {
        // Clearing the flag without saving leaves every static setting as it was before the dialog
        // opened.
        this.bDisplayDataChange = false;
        super.cancelAction(e);

    }

    // Process the click events from the Help button
    protected void helpAction(final ActionEvent e) {
        // Opens the help topic keyed "OnlineDataDisplayOptionsDialog".
        this.showHelpDocument("OnlineDataDisplayOptionsDialog");
    }

    // get data from all the checkboxes to determine their current state
    private final void getDisplayData() {

        // With no action event since opening, the checkboxes still hold the stored values, so
        // nothing needs copying.
        if (!this.bDisplayDataChange) {
            return;
        }
        this.ReadRequest_Selected = this.chkReadRequest.isSelected();
        this.WriteRequest_Selected = this.chkWriteRequest.isSelected();
        this.ReadBlock_Selected = this.chkReadBlocks.isSelected();
        this.WriteBlock_Selected = this.chkWriteBlocks.isSelected();
        this.ReadTime_Selected = this.chkReadTimes.isSelected();
        this.WriteTime_Selected = this.chkWriteTimes.isSelected();
        this.ReadWriteRequest_Selected = this.chkReadWriteRequest.isSelected();
        this.ReadWriteBlock_Selected = this.chkReadWriteBlocks.isSelected();
        // The queue-depth checkbox is null unless OSType is 0, so its state is read only then.
        if (this.OSType == 0) {
            this.QueueDepth_Selected = this.chkQueueDepth.isSelected();
        }

    } // getDisplayData ends

    // Get the configurable parameters'value from the TextBox
    private final void getConfiguration() {
        Integer IO_int = null;
        Integer resume_int = null;
        Integer throttle_int = null;
        // Raw text is stored in the static fields before validation.
        io_str = this.txtIO.getText();
        threshold = this.txtThold.getText();
        JFrame temp = (JFrame) Environment.getParentFrame();

        // Integrity check
        if (threshold.equals("")) {
            VOptionPane.showMessageDialog(temp, VxVmCommon.resource.getText("INVALID_INPUT_ERROR"), VxVmCommon.resource.getText("ERROR_ID"),
                    JOptionPane.WARNING_MESSAGE);
            this.setVisible(true);
            return;
        }
        if (io_str.equals("")) {
            VOptionPane.showMessageDialog(temp, VxVmCommon.resource.getText("INVALID_INPUT_ERROR"), VxVmCommon.resource.getText("ERROR_ID"),
                    JOptionPane.WARNING_MESSAGE);
            this.setVisible(true);
            return;
        }

        // Finished checking the configuration of values.

        if (io_str != null) {
            // Text is converted with the Integer constructor; e.g. "10" stores IORate 10.
            IO_int = new Integer(io_str);
            try {
                this.IORate = IO_int.intValue();
                // dispose runs after each value is stored, so the window is released once the
                // fields have been read.
                this.dispose();
            } catch (Exception e) {
                Bug.test("The Exception is:" + e);
            }
        }

        if (threshold != null) {
            // Threshold text such as "20" becomes thresholdValue 20.
            this.thresholdValue = new Integer(threshold).intValue();
            this.dispose();
        }

        // Saved indicator is preselected in the combo box the next time the dialog opens.
        this.indicator = (String) this.comboIndicator.getSelectedItem();

        if (this.OSType == 0) {
            // Disk queue-depth choice is kept only on OS type 0, where the checkbox exists; any
            // other type always stores false.
            if (this.QueueDepthCheckforDisk.isSelected() == true) {
                this.Queue_DepthforDisks_Selected = true; // Store the queue
                                                          // depth of disks for
                                                          // Refresh catching
            } else {
                this.Queue_DepthforDisks_Selected = false;
            }
        } else {
            this.Queue_DepthforDisks_Selected = false;
        }

    } // end of getConfiguration

    // initialize the values in the comboBox
    private final void initIndicatorList() {

        // Eight entries, each matching the text of one checkbox that actionPerformed checks; queue
        // depth is not offered as an indicator.
        this.Indicator_list = new String[]{VxVmCommon.resource.getText("Read_Request"),
                VxVmCommon.resource.getText("Write_Request"), VxVmCommon.resource.getText("Read_Blocks"),
                VxVmCommon.resource.getText("Write_Blocks"), VxVmCommon.resource.getText("Read_Times"),
                VxVmCommon.resource.getText("Write_Times"), VxVmCommon.resource.getText("ReadWrite_Request"),
                VxVmCommon.resource.getText("ReadWrite_Blocks")};
    } // end initialize the comboBox
}
