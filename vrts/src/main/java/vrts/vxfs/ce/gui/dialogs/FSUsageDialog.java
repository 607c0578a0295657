/*
 * Dialog that lets the user turn capacity monitoring on or off for one file system, set its usage
 * threshold percentage and, where supported, an alert interval. The constructor seeds defaults,
 * then buildUI reads the file system's current monitoring state and builds the check box, text
 * fields and spinners. actionPerformed and the document listeners keep values in range and mark
 * the content changed. OK and Apply both run verifyOptions and then hand the work to the supplied
 * IAction. getVxFileSystemSetCapacityMonitor compares the edited values with those loaded at start
 * and returns a request describing the change, or null when nothing changed.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.dialogs.VoTaskDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemSetCapacityMonitor;
import vrts.vxfs.util.objects.VxFileSystemVxFsFeatures;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.Spinner;

public class FSUsageDialog extends VoTaskDialog implements ActionListener, DocumentListener {

    // Constants
    private static final int THRESHOLD_MAX = 100;
    /**
     * Together with THRESHOLD_MAX this bounds the threshold percentage; the spinner, the clamping
     * in actionPerformed and verifyOptions all use these two bounds.
     */
    private static final int THRESHOLD_MIN = 1;
    /**
     * The interval field holds a long but is capped at Integer.MAX_VALUE, so the spinner stops
     * there and a larger typed value is clamped down to it.
     */
    private static final int ALERT_INTERVAL_MAX = Integer.MAX_VALUE;
    private static final int ALERT_INTERVAL_MIN = 1;
    // Members
    private VxFileSystem filesys;
    /**
     * Operation run by OK and Apply through doOperation; it is also returned by getAction.
     */
    private IAction action;

    // Components
    private VLabel lblThreshold;
    private VIntegerTextField txtThreshold;
    private Spinner spnThreshold;
    /**
     * Threshold loaded at start: 90 from initDefaults, or the file system's current percentage
     * when it is already monitored. getVxFileSystemSetCapacityMonitor compares the edited value
     * against it.
     */
    private int threshold_value;
    private VLabel lblAlertInterval;
    private VIntegerTextField txtAlertInterval;
    private Spinner spnAlertInterval;
    /**
     * Alert interval loaded at start: 15 by default, or the file system's current value when
     * monitored. It is the baseline for change detection and the value sent when no interval field
     * exists.
     */
    private long alertInterval_value;
    private VoCheckBox chkMonitorCapacity;

    /**
     * Monitoring state read once in buildUI; the check box state is compared against it to decide
     * whether monitoring is switched on, switched off or only adjusted.
     */
    private boolean currentlyMonitoring;
    private VContentPanel cp;
    private int OSType;
    /**
     * True only for VxFS when the feature object is loaded and the alert interval flag is set;
     * when false, the alert interval label, field and spinner are never created and stay null.
     */
    private boolean supports_alert_interval;

    /**
     * Builds every component from the file system's current state, so filesys and the defaults
     * from initDefaults must be set first, which the constructor does before calling it.
     */
    private final void buildUI() {
        cp = new VContentPanel();
        VPanel panel = new VPanel(new GridBagLayout());

        currentlyMonitoring = filesys.isMonitoringCapacity();

        chkMonitorCapacity = new VoCheckBox(FSCommon.resource.getText("FSUsageDialog_MONITOR_CAPACITY"));
        chkMonitorCapacity.addActionListener(this);
        chkMonitorCapacity.getAccessibleContext().setAccessibleDescription(
            FSCommon.resource.getText("FSUsageDialog_MONITOR_CAPACITY_DESCR"));

        MnemonicUtil.setMnemonicToControl(
            FSCommon.resource.getMnemonic("FSUsageDialog_MONITOR_CAPACITY"),
            chkMonitorCapacity);

        // When monitoring is off the threshold field keeps the default from initDefaults, for
        // example 90.
        if (currentlyMonitoring) {
            chkMonitorCapacity.setSelected(true);
            threshold_value = filesys.getCapmon_threshold_percent();
        }

        // Threshold textbox and spinner
        txtThreshold = new VIntegerTextField(Integer.toString(threshold_value), 4);
        txtThreshold.setText(Integer.toString(threshold_value));
        txtThreshold.getDocument().addDocumentListener(this);

        spnThreshold = new Spinner();
        spnThreshold.getIncrementButton().addActionListener(this);
        spnThreshold.getDecrementButton().addActionListener(this);

        lblThreshold = new VLabel(FSCommon.resource.getText("FSUsageDialog_THRESHOLD"));
        lblThreshold.setLabelFor(txtThreshold);

        MnemonicUtil.setMnemonicToControl(
            FSCommon.resource.getMnemonic("FSUsageDialog_THRESHOLD"),
            lblThreshold);

        lblThreshold.getAccessibleContext().setAccessibleDescription(
            FSCommon.resource.getText("FSUsageDialog_THRESHOLD_DESCR"));
        
        // Alert interval is only offered for VxFS with the matching feature
        boolean supports = false;
        // All three checks must pass: the type is VxFS, the feature object is loaded, and the
        // static alert interval flag is set.
        if (filesys.getFileSystemTypeObject().isVxfs()) {
            if (FSCommon.vxfs_features != null) {
                if (VxFileSystemVxFsFeatures.vxfs_alert_interval) {
                    supports = true;
                }
            }
        }
        supports_alert_interval = supports;

        if (supports_alert_interval) {
            if (currentlyMonitoring) {
                alertInterval_value = filesys.getCapmon_alert_throttle_interval();
            }

            txtAlertInterval = new VIntegerTextField(4);
            txtAlertInterval.setText(Long.toString(alertInterval_value));
            txtAlertInterval.getDocument().addDocumentListener(this);

            spnAlertInterval = new Spinner();
            spnAlertInterval.getIncrementButton().addActionListener(this);
            spnAlertInterval.getDecrementButton().addActionListener(this);

            lblAlertInterval = new VLabel(FSCommon.resource.getText("FSUsageDialog_ALERT_INTERVAL"));
            lblAlertInterval.setLabelFor(txtAlertInterval);

            MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("FSUsageDialog_ALERT_INTERVAL"),
                lblAlertInterval);

            lblAlertInterval.getAccessibleContext().setAccessibleDescription(
                FSCommon.resource.getText("FSUsageDialog_ALERT_INTERVAL_DESCR"));
        } // if supports alert interval
        
        // Add all compontents.
        panel.add(chkMonitorCapacity,
                  new GridBagConstraints(0, 0,
                                         1, 1,
                                         1.0, 1.0,
                                         GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                         new Insets(0, 0, 2, 0),
                                         0, 0));

        // Labels get a left inset of 15 so the threshold and interval rows sit indented under the
        // check box.
        panel.add(lblThreshold,
                  new GridBagConstraints(0, 1,
                                         1, 1,
                                         1.0, 1.0,
                                         GridBagConstraints.WEST, GridBagConstraints.NONE,
                                         new Insets(0, 15, 6, 0),
                                         0, 0));

        panel.add(txtThreshold,
                  new GridBagConstraints(1, 1,
                                         1, 1,
                                         1.0, 1.0,
                                         GridBagConstraints.EAST, GridBagConstraints.NONE,
                                         new Insets(0, 0, 6, 0),
                                         0, 0));

        panel.add(spnThreshold,
                  new GridBagConstraints(2, 1,
                                         1, 1,
                                         1.0, 1.0,
                                         GridBagConstraints.WEST, GridBagConstraints.NONE,
                                         new Insets(0, 0, 6, 0),
                                         0, 0));
        
        // The alert interval row goes into grid row 2 only when its components were created above;
        // otherwise the layout holds just the check box and threshold rows.
        if (txtAlertInterval != null) {

            panel.add(lblAlertInterval,
                      new GridBagConstraints(0, 2,
                                             1, 1,
                                             1.0, 1.0,
                                             GridBagConstraints.WEST, GridBagConstraints.NONE,
                                             new Insets(0, 15, 6, 0),
                                             0, 0));

            panel.add(txtAlertInterval,
                      new GridBagConstraints(1, 2,
                                             1, 1,
                                             1.0, 1.0,
                                             GridBagConstraints.EAST, GridBagConstraints.NONE,
                                             new Insets(0, 0, 6, 0),
                                             0, 0));

            panel.add(spnAlertInterval,
                      new GridBagConstraints(2, 2,
                                             1, 1,
                                             1.0, 1.0,
                                             GridBagConstraints.WEST, GridBagConstraints.NONE,
                                             new Insets(0, 0, 6, 0),
                                             0, 0));
        }

        // Matches the enabled state of the options to the initial check box, so an unmonitored
        // file system opens with them disabled.
        enableCapMonOptions(chkMonitorCapacity.isSelected());

        cp.setLayout(new GridBagLayout());
        cp.add(panel,
               new GridBagConstraints(0, 0,
                                      1, 1,
                                      1.0, 1.0,
                                      GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                      new Insets(0, 0, 0, 0),
                                      0, 0));

        setVActionPanel(new VActionPanel(true, true, false, true, false, true));
        setVContentPanel(cp);
    }
    //------------------------------------------------------------------
    // Local Event Handlers
    //------------------------------------------------------------------

    public void actionPerformed(ActionEvent e) {
        // Every action, including a spinner click or a check box toggle, marks the content
        // changed.
        if (cp != null)
            cp.setChangedNotify();
        
        // Catch capacity monitoring check box value.
        if (e.getSource() == chkMonitorCapacity)
            enableCapMonOptions(chkMonitorCapacity.isSelected());
        
        // Rev up the threshold value.
        if (e.getSource().equals(spnThreshold.getIncrementButton())) {
            // Increment stops at the bound: at 100 a click leaves the value at 100 rather than
            // 101.
            if (txtThreshold.getValue() < THRESHOLD_MAX)
                txtThreshold.setText(Long.toString(txtThreshold.getValue() + 1));
        }
        // Rev down the threshold value.
        else if (e.getSource().equals(spnThreshold.getDecrementButton())) {
            if (txtThreshold.getValue() > THRESHOLD_MIN)
                txtThreshold.setText(Long.toString(txtThreshold.getValue() - 1));
        }
        
        // Rev up the alert interval value.
        if (spnAlertInterval != null) {
            // The alert interval spinner exists only when supports_alert_interval was true, hence
            // the null check before comparing event sources.
            if (e.getSource().equals(spnAlertInterval.getIncrementButton())) {
                if (txtAlertInterval.getValue() < ALERT_INTERVAL_MAX)
                    txtAlertInterval.setText(Long.toString(txtAlertInterval.getValue() + 1));
            }
            // Rev down the alert interval value.
            else if (e.getSource().equals(spnAlertInterval.getDecrementButton())) {
                if (txtAlertInterval.getValue() > ALERT_INTERVAL_MIN)
                    txtAlertInterval.setText(Long.toString(txtAlertInterval.getValue() - 1));
            }
        }
        
        // Keep Threshold within the range.
        if (txtThreshold != null) {
            // Clamping runs on every action event, not only spinner clicks, so a typed 150 becomes
            // 100 and a typed 0 becomes 1 at the next click or toggle.
            if (txtThreshold.getValue() > THRESHOLD_MAX)
                txtThreshold.setText(Long.toString(THRESHOLD_MAX));
            if (txtThreshold.getValue() < THRESHOLD_MIN)
                txtThreshold.setText(Long.toString(THRESHOLD_MIN));
        }
        
        // Keep Alert Interval within the range.
        if (txtAlertInterval != null) {
            // The same clamping applies to the interval, between 1 and Integer.MAX_VALUE.
            if (txtAlertInterval.getValue() > ALERT_INTERVAL_MAX)
                txtAlertInterval.setText(Long.toString(ALERT_INTERVAL_MAX));
            if (txtAlertInterval.getValue() < ALERT_INTERVAL_MIN)
                txtAlertInterval.setText(Long.toString(ALERT_INTERVAL_MIN));
        }

    }

    /**
     * Marks the content changed on a change event, in the same way as the other listeners.
     */
    public void stateChanged(ChangeEvent e) {
        if (cp != null)
            cp.setChangedNotify();
    }

    /**
     * Insertions and deletions mark the content changed.
     */
    public void insertUpdate(DocumentEvent e)  { if (cp != null) cp.setChangedNotify(); }
    /**
     * Attribute-only changes are ignored; only text edits count as a change.
     */
    public void changedUpdate(DocumentEvent e) { }
    public void removeUpdate(DocumentEvent e)  { if (cp != null) cp.setChangedNotify(); }

    /**
     * Enables or disables the threshold and alert interval rows together; the null checks cover
     * the alert row being absent when the feature is unsupported.
     */
    private final void enableCapMonOptions(boolean enable) {
        if (txtThreshold != null) {
            lblThreshold.setEnabled(enable);
            txtThreshold.setEnabled(enable);
            spnThreshold.setEnabled(enable);
        }
        
        if (txtAlertInterval != null) {
            lblAlertInterval.setEnabled(enable);
            txtAlertInterval.setEnabled(enable);
            spnAlertInterval.setEnabled(enable);
        }
    }

    /**
     * Verifies the input, runs the action, and closes through super.okAction only if both succeed.
     * After a failed check the warning has already been shown and the dialog stays open; after an
     * exception the error is shown and the dialog also stays open. The wait cursor is reset
     * afterwards.
     */
    protected void okAction(ActionEvent e) {
        // Set wait cursor
        
        this.setWaitCursor(true);

        try {
            if (verifyOptions()) { // Verify user options
                doOperation();

                // Reached only when doOperation did not throw.
                super.okAction(e);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showOperationError(ex);
        }
        this.setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent e) {
        super.cancelAction(e);
    }

    /**
     * Help opens the document keyed FSUsageDialog through FSCommon.
     */
    public void helpAction(ActionEvent e) {
        FSCommon.showDocument("FSUsageDialog", this);
    }

    public IAction getAction() { return action; }

    /**
     * Checks the threshold before the alert interval and returns false after showing a warning for
     * the first value out of range. It returns true when both are within bounds or when the
     * interval field is absent.
     */
    private final boolean verifyOptions() {
        VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();

        // Check Threshold.
        int threshold = (int)txtThreshold.getValue();
        // The field's value is cast to int before the range check.
        if (threshold > THRESHOLD_MAX || threshold < THRESHOLD_MIN) {
            VOptionPane.showMessageDialog(
                parentFrame,
                FSCommon.resource.getText("FSUsageDialog_INVALID_THRESHOLD_VALUE"),
                FSCommon.resource.getText("FSUsageDialog_TITLE_WARNING"),
                JOptionPane.WARNING_MESSAGE);

            return false;
        }
        // Check Alert Interval
        if (txtAlertInterval != null) {
            long interval = txtAlertInterval.getValue();
            if (supports_alert_interval) {
                if (interval > ALERT_INTERVAL_MAX || interval < ALERT_INTERVAL_MIN) {
                    VOptionPane.showMessageDialog(
                        parentFrame,
                        FSCommon.resource.getText("FSUsageDialog_INVALID_ALERT_INTERVAL_VALUE"),
                        FSCommon.resource.getText("FSUsageDialog_TITLE_WARNING"),
                        JOptionPane.WARNING_MESSAGE);
                    
                    return false;
                }
            } // if supports alert interval
        } // if Alert interval

        return true;
    }
    
    /**
     * Same verify-then-run flow as okAction, but it ends in super.applyAction instead.
     */
    protected void applyAction(ActionEvent e) {
        // Set wait cursor
        
        this.setWaitCursor(true);

        try {
            if (verifyOptions()) { // Verify user options
                doOperation();
    
                super.applyAction(e);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showOperationError(ex);
        }
        this.setWaitCursor(false);
    }

    /**
     * Builds the capacity monitor request for the current edits, or returns null when there is
     * nothing to change. Example: monitoring was on at 90 and the box stays checked; if the user
     * enters 85 with the interval unchanged, a request with threshold 85 is returned, and if 90 is
     * left unchanged, null is returned.
     */
    public VxFileSystemSetCapacityMonitor getVxFileSystemSetCapacityMonitor() {
        VxFileSystemSetCapacityMonitor ret = null;
        
        // Check if the monitoring status of the filesystem has changed.
        boolean selected = chkMonitorCapacity.isSelected();
        int threshold = (int)txtThreshold.getValue();
        // Without an alert interval field the loaded value is used, so the interval never counts
        // as changed.
        long alert_interval = alertInterval_value;
        if (txtAlertInterval != null)
            alert_interval = txtAlertInterval.getValue();

        // Monitoring status changed from previous state.
        if (selected != currentlyMonitoring) {
            // If new state is monitoring capacity.
            if (selected) {
                try {
                    // Turning monitoring on sends the threshold and, if supported, the interval.
                    // An XError raised while building the request is logged through Bug.log rather
                    // than thrown.
                    ret = new VxFileSystemSetCapacityMonitor(filesys);
                    ret.setCapmon_threshold(threshold);
                    if (supports_alert_interval)
                        ret.setCapmon_alert_throttle_interval(alert_interval);
                } catch (XError ex) { Bug.log(ex); }
            }
            // No longer monitoring capacity.
            else {
                // Turning monitoring off uses the two-argument form with true and sets no values.
                ret = new VxFileSystemSetCapacityMonitor(filesys, true);
            }
        }
        // No state change in monitoring status.
        else {
            // If previously monitoring and new threshold or interval is different.
            if (currentlyMonitoring && (threshold != threshold_value || alert_interval != alertInterval_value)) {
                try {
                    // Still monitoring with a changed threshold or interval sends both current
                    // values. When monitoring stays off, or nothing changed, ret stays null.
                    ret = new VxFileSystemSetCapacityMonitor(filesys);
                    ret.setCapmon_threshold(threshold);
                    if (supports_alert_interval)
                        ret.setCapmon_alert_throttle_interval(alert_interval);
                } catch (XError ex) { Bug.log(ex); }
            }
        }

        return ret;
    }

    /**
     * Delegates to the IAction; any exception propagates to okAction or applyAction, which report
     * it.
     */
    private final void doOperation() throws Exception {
        action.doOperation();
    }

    /**
     * Uses the exception message, falling back to toString when the message is null.
     */
    private final void showOperationError(Exception ex) {
        String msg = ex.getMessage();
        VOptionPane.showMessageDialog(
            (VBaseFrame)Environment.getParentFrame(),
            msg != null ? msg : ex.toString(),
            FSCommon.resource.getText("FSUsageDialog_TITLE_WARNING"),
            JOptionPane.WARNING_MESSAGE);
    }

    //------------------------------------------------------------------
    // Construction
    //------------------------------------------------------------------

    private final void initDefaults() {
        // Defaults used when the file system is not yet monitored: threshold 90 and alert interval
        // 15.
        threshold_value = 90;
        alertInterval_value = 15;
        supports_alert_interval = false;
    }

    /**
     * Non-modal dialog titled from the file system's data. Defaults must be set and filesys stored
     * before buildUI, which reads both.
     */
    public FSUsageDialog(VBaseFrame parentFrame,
                         VxFileSystem fs,
                         IAction      action) {
        super(parentFrame,
              FSCommon.getLocalizedDialogTitle("FSUsageDialog_TITLE",
                                               fs.getIData()),
              false, false);

        initDefaults();
        
        this.filesys = fs;
        this.action = action;
        OSType = VxVmCommon.getOSType(filesys);
        buildUI();
    }

}
