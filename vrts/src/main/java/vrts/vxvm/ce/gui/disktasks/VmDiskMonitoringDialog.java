/*
 * Edits SMART settings for one disk: whether monitoring is on, the monitoring rate, and whether
 * SMART check is on. The constructor builds the controls, and getMonitoringData then reads the
 * current values through two get operations and fills them in. Toggling the enable box turns the
 * rate label and field on or off. okAction validates the rate text, and performOperation writes
 * the check and monitoring settings through two set operations. Every get and set operation here
 * is sent to the same interface string.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGetSmartCheck;
import vrts.vxvm.util.objects2.VmDiskGetSmartMonitoring;
import vrts.vxvm.util.objects2.VmDiskSetSmartCheck;
import vrts.vxvm.util.objects2.VmDiskSetSmartMonitoring;

public class VmDiskMonitoringDialog extends VmTaskDialog implements ActionListener 
{
    private Vector diskUsageOps;
    /**
     * The disk every operation here targets. The constructor sets it to the first element of
     * disks.
     */
    private VmDisk disk;
    private Vector disks;
    private GridBagLayout gbl;
    private GridBagConstraints gbc;
    private VContentPanel prefPnl;
    private VoCheckBox chkEnableMonitor;
    private VoCheckBox chkSmartCheck;
    private VLabel lblMonitoringRate;
    private VIntegerTextField txtMonitoringRate;
    /**
     * Given to the constructor and handed back by getAction.
     */
    private IAction action;
    
    /**
     * Each get operation is tried on its own; if it throws, a warning is logged and the defaults
     * stay (rate 0, monitoring off, check off). A property missing from a response also leaves its
     * default. The rate field is enabled and editable only when monitoring is on, the same rule
     * actionPerformed applies. A rate of 0 loaded this way is rejected by okAction until the user
     * changes it.
     */
    private final void getMonitoringData()
    {
        int   rate = 0;
        boolean enable = false;
        OperationResponse   res = null;
        try {
            VmDiskGetSmartMonitoring op = new VmDiskGetSmartMonitoring(disk);
            op.setInterface("{58171d30-c9cc-41f4-93b4-a29de374c987}");
            res = op.doOperation();
        } catch (XError err) {
            Bug.warn("VmDiskGetSmartMonitoring ERROR");
        }
        if (res != null) {
            Property    prop;
            // The new PropertySet is replaced at once by the response's set. Values are read by
            // property name and cast to Int32 or Bool.
            PropertySet ps = new PropertySet();
            ps = res.getPropertySet();
            prop = ps.getProperty("smart monitor rate");
            if (prop != null)
                rate = ((Int32)prop.getValue()).intValue();
            prop = ps.getProperty("enable smart monitor");
            if (prop != null)
                enable = ((Bool)prop.getValue()).booleanValue();
        }
        
        boolean smartCheck = false;
        res = null;
        try {
            VmDiskGetSmartCheck op = new VmDiskGetSmartCheck(disk);
            op.setInterface("{58171d30-c9cc-41f4-93b4-a29de374c987}");
            res = op.doOperation();
        } catch (XError err) {
            Bug.warn("VmDiskGetSmartCheck");
        }
        if (res != null) {
            Property    prop;
            PropertySet ps = new PropertySet();
            ps = res.getPropertySet();
            prop = ps.getProperty("smart check");
            if (prop != null)
                smartCheck = ((Bool)prop.getValue()).booleanValue();
        }
        txtMonitoringRate.setText(Integer.toString(rate));
        chkSmartCheck.setSelected(smartCheck);
        chkEnableMonitor.setSelected(enable);
        lblMonitoringRate.setEnabled(enable);
        txtMonitoringRate.setEnabled(enable);
        txtMonitoringRate.setEditable(enable);
    }

    public void actionPerformed(ActionEvent  event)
    {
        // Only the enable box is registered with this listener, and the rate label and field
        // follow its checked state.
        if (event.getSource().equals(chkEnableMonitor)) {
            boolean enable = false;
            if (chkEnableMonitor.isSelected())
                enable = true;
            lblMonitoringRate.setEnabled(enable);
            txtMonitoringRate.setEnabled(enable);
            txtMonitoringRate.setEditable(enable);
        }
    }
    
    protected void okAction(ActionEvent  e)
    {
        // The rate must be non-empty, at most four characters and at least 1. So "9999" passes,
        // while "", "10000" and "0" are each rejected with a warning that keeps the dialog open.
        // The rate is checked even when monitoring is off, because performOperation always sends
        // it.
        String rate = txtMonitoringRate.getText().trim();
        if (rate.length() < 1) {
            VOptionPane.showMessageDialog(
                this, 
                VxVmCommon.resource.getText("VmDiskMonitoringDialog_NORATE_ERROR"),
                VxVmCommon.resource.getText("ERROR_ID"),
                JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        if (rate.length() > 4) {
            VOptionPane.showMessageDialog(
                this, 
                VxVmCommon.resource.getText("VmDiskMonitoringDialog_VALIDRATE_ERROR"),
                VxVmCommon.resource.getText("ERROR_ID"),
                JOptionPane.WARNING_MESSAGE);
            return;
        }

        // The trimmed text is parsed as an int. With at most four characters it cannot overflow,
        // and "-5" passes the length check but fails here.
        if (new Integer(rate).intValue() < 1) {
             VOptionPane.showMessageDialog(
                this, 
                VxVmCommon.resource.getText("VmDiskMonitoringDialog_VALIDRATE_ERROR"),
                VxVmCommon.resource.getText("ERROR_ID"),
                JOptionPane.WARNING_MESSAGE);
            return;
        }
        setWaitCursor(true);
        try {
            performOperation();
        } catch (XError err) {
            setWaitCursor(false);
            VOptionPane.showMessageDialog(
                this, 
                err.getMessage(),
                VxVmCommon.resource.getText("ERROR_ID"),
                JOptionPane.WARNING_MESSAGE);
            return;
        } catch (Exception err) {
            err.printStackTrace();
        }
        // Reached if performOperation threw anything other than an XError, since that exception is
        // only printed, so the dialog closes in that case.
        super.okAction(e);
        setWaitCursor(false);
    }
    
    protected void cancelAction(ActionEvent  e)
    {
        super.cancelAction(e);
    }


    public void helpAction(ActionEvent actionevent)
    {
        showHelpDocument("SmartMonitoringDialog");
    }
    
    public IAction getAction()
    {
        return action;
    }

    /**
     * SMART check is set first, then monitoring. An XError from the SMART check is only logged, so
     * it does not stop monitoring; an XError from monitoring is passed to the caller. The rate is
     * parsed again here and relies on okAction having checked it.
     */
    private final void performOperation()
        throws Exception
    {
        boolean         enable = false;
        int             rate = 0;
        OperationResponse   res;
        
        if (chkEnableMonitor.isSelected())
            enable = true;
        String r = txtMonitoringRate.getText().trim();
        rate = new Integer(r).intValue();
        
        boolean smartCheck = false;
        if (chkSmartCheck.isSelected())
            smartCheck = true;
        
        try {
            VmDiskSetSmartCheck op = new VmDiskSetSmartCheck(disk);
            op.setInterface("{58171d30-c9cc-41f4-93b4-a29de374c987}");
            op.setSmartCheck(smartCheck);
            op.doOperation();
        } catch (XError err) {
            Bug.warn("VmDiskSetSmartCheck ERROR");
        }
        
        try {
            VmDiskSetSmartMonitoring op = new VmDiskSetSmartMonitoring(disk);
            op.setInterface("{58171d30-c9cc-41f4-93b4-a29de374c987}");
            op.setEnable(enable);
            op.setRate(rate);
            // The operation and its response are written to the debug log before and after the
            // call.
            Bug.elenag(" **** DISKOP_SET_SMART_MONITOR_PARAM = "+op);
            res = op.doOperation();
            Bug.elenag(" **** OperationResponse = "+res);
        } catch (XError err) {
            Bug.warn("VmDiskSetSmartMonitoring ERROR");
            throw err;
        }
    }
    
    private final void initControls()
    {
        diskUsageOps = new Vector();
        chkEnableMonitor = new VoCheckBox(VxVmCommon.resource.getText("VmDiskMonitoringDialog_ENABLE_MONIORING"));
        chkSmartCheck = new VoCheckBox(VxVmCommon.resource.getText("VmDiskMonitoringDialog_SMART_CHECK"));
        lblMonitoringRate = new VLabel(VxVmCommon.resource.getText("VmDiskMonitoringDialog_RATE"));
    }
    
    public VmDiskMonitoringDialog(VBaseFrame frame, Vector disks, IAction act)
    {
        // The first disk of the vector is passed to the base dialog and kept as disk, so the
        // vector must hold at least one element or elementAt throws.
        super(frame, false, "DISK_MONITORING_ID", (VmDisk)disks.elementAt(0));
        // initControls must run first, because placeIntegerCaption takes lblMonitoringRate and the
        // layout below adds both check boxes.
        initControls();
        this.disks = disks;
        action = act;
        VContentPanel vcontentpanel = new VContentPanel();
        gbc = new GridBagConstraints();
        disk = (VmDisk)disks.elementAt(0);
        prefPnl = new VContentPanel();
        prefPnl.setBorder(new CompoundBorder(new TitledBorder(VxVmCommon.resource.getText("VmDiskMonitoringDialog_GRP_TITLE")), new EmptyBorder(new Insets(0, 5, 5, 5))));
        int i = 0;
        // The titled group panel holds the rate row above the enable box. The outer panel holds
        // that group above the SMART check box.
        txtMonitoringRate = prefPnl.placeIntegerCaption(lblMonitoringRate, 0, i++, 1, 1, 10, null, VGuiGlobals.insets_5_0_0_0);
        prefPnl.setConstraints(0, i++, 1, 1, 0.0D, 0.0D, 17, 0, VGuiGlobals.emptyInsets, 0, 0);
        prefPnl.add(chkEnableMonitor);
        vcontentpanel.setConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, VGuiGlobals.insets_5_0_0_0, 0, 0);
        vcontentpanel.add(prefPnl);
        vcontentpanel.setConstraints(0, 1, 1, 1, 0.0D, 0.0D, 17, 0, VGuiGlobals.insets_10_0_0_0, 0, 0);
        vcontentpanel.add(chkSmartCheck);
        chkEnableMonitor.addActionListener(this);
        lblMonitoringRate.setLabelFor(txtMonitoringRate);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDiskMonitoringDialog_RATE"), lblMonitoringRate);
        lblMonitoringRate.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmDiskMonitoringDialog_RATE_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDiskMonitoringDialog_ENABLE_MONIORING"), chkEnableMonitor);
        chkEnableMonitor.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmDiskMonitoringDialog_ENABLE_MONIORING_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDiskMonitoringDialog_SMART_CHECK"), chkSmartCheck);
        chkSmartCheck.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmDiskMonitoringDialog_SMART_CHECK_DESCR"));
        // Values are loaded only once every control exists and the listener is attached, since
        // getMonitoringData sets the text field, its label and both check boxes.
        getMonitoringData();
        setVContentPanel(vcontentpanel);
        showGeneralInformation(true);
        setGeneralInformationText(VxVmCommon.resource.getText("VmDiskMonitoringDialog_GENINFO"));
    }
}
