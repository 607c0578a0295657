/*
 * Lets the user set how often volume statistics are collected and how large the history file may
 * grow, and shows how many days and hours that file would cover. The constructor reads the stored
 * rate and file size from the statistics object of the target, computes a first estimate, and then
 * builds the layout in jbInit. The rate is held in serverRate, which the text field, the spinner
 * buttons and the check button all change and updateServerRate copies back into the field. On OK
 * and Apply, getCurrentValues clamps the rate to 5..999 and the size to 1..10 MB before
 * performOperation sends both to the server.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.NumUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.Spinner;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmStat;
import vrts.vxvm.util.objects2.VmStatConfigServer;

public class VmHistStatisticsDialog extends VmConfigDialog implements ActionListener, KeyListener {

    /**
     * Bytes per stored statistics record; updateWrap divides the file size in bytes by this to
     * count how many samples the file can hold.
     */
    private static final int STAT_INFO_STRUCT_SIZE = 80;

    private IData object; // the dialog's target object

    private Spinner rateSpinner = new Spinner();		// spinner widget
    /**
     * Collection rate shared by the rate field, the spinner and performOperation; only
     * getCurrentValues forces it into 5..999.
     */
    private int serverRate = 0;
    private int fileSize = 0;
    private VLabel		rateLabel;
    private VIntegerTextField rateStr;
    private VLabel fileSizeLabel;
    private VDecIntTextCombo cmbFileSize;
    private VContentPanel dataPanel;
    private VContentPanel ratePanel;
    private VContentPanel usagePanel;
    private VLabel daysField;
    private VLabel daysLabel;
    private VLabel hoursField;
    private VLabel hoursLabel;
    private VButton bntCheck;
    private GridBagLayout gridBagLayout1;
    private GridBagLayout gridBagLayout2;
    private int days;
    private int hours;

    /**
     * Puts the rate field and spinner side by side in ratePanel, then places ratePanel and the
     * file size combo as captioned rows of dataPanel. dataPanel and the titled usage panel then
     * become the two rows of the content panel. This relies on initComponents having created every
     * widget first. The dialog registers itself as action and key listener on the inputs, so edits
     * enable the action buttons.
     */
    void jbInit() throws Exception {
        VContentPanel contentPanel = new VContentPanel();

        rateStr.addActionListener(this);
        ratePanel.setConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0,0);
        rateStr.addKeyListener(this);
        ratePanel.add(rateStr);

        ratePanel.setConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0,0);
        ratePanel.add(rateSpinner);
        rateSpinner.getIncrementButton().addActionListener(this);
        rateSpinner.getDecrementButton().addActionListener(this);
        rateLabel.setLabelFor(rateStr);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic
                ("ConfigStatisticDialog_Data_Collection_Rate"),rateLabel);

        int iRow = 0;
        dataPanel.placeComponentCaption(rateLabel, ratePanel, 0, iRow++, 1,
                1, VGuiGlobals.insets_10_0_0_0);


        cmbFileSize.enableConversion(true);
        cmbFileSize.addActionListener(this);
        cmbFileSize.addKeyListener(this);
        fileSizeLabel.setLabelFor(cmbFileSize.getTextFieldObject());
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic
                ("ConfigStatisticDialog_File_Size"),fileSizeLabel);
        dataPanel.placeComponentCaption(fileSizeLabel, cmbFileSize, 0, iRow++,
                1, 1, VGuiGlobals.insets_10_0_0_0);
        contentPanel.setConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE, VGuiGlobals.insets_10_0_0_0, 0, 0);
        contentPanel.add(dataPanel);

        usagePanel.setBorder(new TitledBorder(VxVmCommon.resource.getText("ConfigStatisticDialog_Information")));
        daysField.setHorizontalAlignment(SwingConstants.RIGHT);
        daysLabel.setText(VxVmCommon.resource.getText("ConfigStatisticDialog_days"));
        hoursField.setHorizontalAlignment(SwingConstants.RIGHT);
        hoursLabel.setText(VxVmCommon.resource.getText("ConfigStatisticDialog_hours"));

        int jRow = 0;

        usagePanel.setConstraints(0, jRow++, 1, 1, 1.0d, 1.0d,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0,3,10,3),0,30);
        usagePanel.add(bntCheck);
        bntCheck.addActionListener(this);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic
                ("ConfigStatisticDialog_check"),bntCheck);

        // The pre-decrement returns jRow from 1 to 0, so the days and hours pairs share row 0 with
        // the check button, in columns 1 and 3.
        usagePanel.placeComponentCaption(daysField,daysLabel, 1, --jRow,
                1, 1, VGuiGlobals.insets_10_10_10_10);
        usagePanel.placeComponentCaption(hoursField,hoursLabel, 3, jRow,
                1, 1, VGuiGlobals.insets_10_10_10_10);


        contentPanel.setConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.BOTH, VGuiGlobals.insets_10_0_0_0, 0, 0);

        contentPanel.add(usagePanel);

        // Keeps the usage panel's preferred width but fixes its height at five times the check
        // button's height.
        Dimension dm = bntCheck.getPreferredSize();
        Dimension dm1 = usagePanel.getPreferredSize();
        dm1.height = dm.height * 5;

        usagePanel.setPreferredSize(dm1);

        setVContentPanel(contentPanel);

    }

    /**
     * Clamps the rate to 5..999 and writes it back to the field, then rewrites the combo text when
     * the size is under 1 MB or over 10 MB, and finally recomputes the estimate from the clamped
     * values. For example a rate of 2 becomes 5 and a size of 20 MB becomes 10 MB.
     */
    protected void getCurrentValues() {
        serverRate = (int) rateStr.getValue();
        if ( serverRate < 5 )
            serverRate = 5;
        else if ( serverRate > 999 )
            serverRate = 999;

        updateServerRate();

        if (cmbFileSize.getMBValue() < 1)
            cmbFileSize.setText(cmbFileSize.convertUnit(1.0 * NumUtil.MEGA,
                    2),
                    2, 2);
        else if (cmbFileSize.getMBValue() > 10)
            cmbFileSize.setText(cmbFileSize.convertUnit(10.0 * NumUtil.MEGA,
                    2),
                    2, 2);

        updateWrap();

    }

    /**
     * The file size in bytes divided by 80 gives the number of records, and that times the rate is
     * taken as seconds, split into whole days and leftover hours. For example 1024 KB is 1048576
     * bytes, or 13107 records; at rate 5 that is 65535 seconds, which shows as 0 days and 18
     * hours.
     */
    private final void updateWrap() {
        try {
            int leng = ((int)(cmbFileSize.getKBValue() * 1024) / STAT_INFO_STRUCT_SIZE) * serverRate;
            days = leng / 86400;
            hours = leng % 86400 / 3600;

            hoursField.setText(Integer.toString(hours));
            daysField.setText(Integer.toString(days));

        } catch (Exception e) {
            if (Bug.DEBUGLOG) {
                Bug.log("Numeric conversion error caught in " +
                        "ConfigStatisticDialog: " + e);
            }
            // After any conversion failure the labels show 0 hours and 999 days instead of a
            // computed value.
            hoursField.setText(Integer.toString(0));
            daysField.setText(Integer.toString(999));
        }
    }

    /**
     * getCurrentValues runs first so that performOperation sends a clamped rate and size. The rate
     * is then read again from the field, which getCurrentValues has just set to the clamped value.
     */
    protected void okAction(ActionEvent evt) {
        getCurrentValues();
        setWaitCursor(true);
        serverRate = (int) rateStr.getValue();

        if (Bug.DEBUGLOG) {
            Bug.log("File size = " + cmbFileSize + ", rate = " + serverRate);
        }
        // A failed operation is logged and the dialog stays open.
        try {
            performOperation();
        } catch (Exception e) {
            Bug.warn(e);
            setWaitCursor(false);
            return;
        }

        super.okAction(evt);

        setWaitCursor(false);
    }

    /**
     * Follows the same steps as okAction, but a failed operation is only logged, and the base
     * apply step and cursor reset still run.
     */
    protected void applyAction(ActionEvent evt) {
        getCurrentValues();
        setWaitCursor(true);
        serverRate = (int) rateStr.getValue();

        if (Bug.DEBUGLOG) {
            Bug.log("File size = " + cmbFileSize + ", rate = " + serverRate);
        }

        try {
            performOperation();
        } catch (Exception e) {
            Bug.warn(e);
        }

        super.applyAction(evt);

        setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent evt) {
        super.cancelAction(evt);
    }

    public void helpAction(ActionEvent e) {
        showHelpDocument("HistoricalStatisticsSettingsDialog");
    }

    /**
     * Copies serverRate into the rate text field; the spinner, the check button, the field's own
     * action and the constructor rely on this to keep the field in step.
     */
    public void updateServerRate() {
        rateStr.setText(Integer.toString(serverRate));
    }

    /**
     * Dispatches on the event source. Enter in the rate field adopts its value without clamping,
     * and the check button reruns the clamping and the estimate. The spinner buttons step the rate
     * by one and hold it at 999 or 5 at the limits. Whatever the source, the action buttons are
     * enabled afterwards.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source.equals(rateStr)) {
            serverRate = (int) rateStr.getValue();
            updateServerRate();
        }

        else if (source.equals(bntCheck)) {
            getCurrentValues();
        }

        else if (source.equals(rateSpinner.getIncrementButton())) {
            if (serverRate < 999) {
                ++serverRate;
                updateServerRate();
            } else {
                serverRate = 999;
                updateServerRate();
            }
        }

        else if (source.equals(rateSpinner.getDecrementButton())) {
            if (serverRate > 5) {
                --serverRate;
                updateServerRate();
            } else {
                serverRate = 5;
                updateServerRate();
            }
        }

        else if ( source.equals(cmbFileSize))
        {

        }

        enableDoAction(true);

    }

    /**
     * Item changes and typed keys only enable the action buttons; key presses and releases do
     * nothing.
     */
    public void itemStateChanged(ItemEvent e) {
        enableDoAction(true);
    }

    public void keyPressed(KeyEvent e) {        }

    public void keyTyped(KeyEvent e) {
        enableDoAction(true);
    }

    public void keyReleased(KeyEvent e) {               }

    /**
     * Gets the statistics object for the target again, then sets the rate and the file size in
     * bytes on a VmStatConfigServer and runs it. The KB value is cut to a whole number before it
     * is multiplied by 1024. An XError is logged here and rethrown, so okAction and applyAction
     * also see it.
     */
    private final void performOperation() throws Exception {
        try {
            VmStat vold = VmObjectFactory.getStatObject(object);
            VmStatConfigServer statCon = new VmStatConfigServer(vold);
            statCon.setCollectionRate(serverRate);
            statCon.setFileSize((int)cmbFileSize.getKBValue()*1024);
            statCon.doOperation();

        } catch (XError e) {
            Bug.warn(e);
            throw e;
        }
    }

    /**
     * Creates every widget that jbInit lays out, and must run before the constructor loads stored
     * values into cmbFileSize. The combo starts with the text 1.
     */
    private final void initComponents() {
        rateLabel = new VLabel(VxVmCommon.resource.getText("ConfigStatisticDialog_Data_Collection_Rate"));
        rateStr = new VIntegerTextField(4);

        fileSizeLabel = new VLabel(VxVmCommon.resource.getText("ConfigStatisticDialog_File_Size"));
        cmbFileSize = new VDecIntTextCombo("1",5);

        dataPanel = new VContentPanel();
        ratePanel = new VContentPanel();
        usagePanel = new VContentPanel();

        daysField = new VLabel();
        daysLabel = new VLabel();
        hoursField = new VLabel();
        hoursLabel = new VLabel();

        bntCheck = new VButton(VxVmCommon.resource.getText("ConfigStatisticDialog_check"));

        gridBagLayout1 = new GridBagLayout();
        gridBagLayout2 = new GridBagLayout();

    }

    /**
     * Loads the stored file size and collection rate when a statistics object exists. When it is
     * null, only a log entry is written and the defaults stay: rate 0 and a combo text of 1. The
     * layout is built only after the fields are filled.
     */
    public VmHistStatisticsDialog(VBaseFrame parent,VmObject obj) {

        super(parent, false, "ConfigStatisticDialog_TITLE", obj);

        initComponents();

        VmStat vold;

        object = obj.getIData();

        vold = VmObjectFactory.getStatObject(object);
        if (vold == null) {
            Bug.log(this, "Statistic object is null");

        }
        else {
            int fs = 0;
            // property, set file size
            Property pr = vold.getIData().getProperty("VMSTAT HIST FILE SIZE UL");
            // Each property is optional, and a missing one leaves the matching default in place.
            if (pr != null) {
                fs = ((Uint32)pr.getValue()).intValue();

                cmbFileSize.setText(cmbFileSize.convertUnit((double)fs,
                        2),
                        2, 2);
            }

            //property, set server rate
            pr = vold.getIData().getProperty("VMSTAT COLLECTION RATE UL");
            if (pr != null) {
                serverRate = ((Uint32)pr.getValue()).intValue();
            }
        }

        // Calculation of wrap data
        updateWrap();

        updateServerRate();

        // A layout failure is only logged, and the general information text is still set
        // afterwards.
        try {
            jbInit();
            pack();
        }
        catch(Exception ex) {
            Bug.warn(ex);
        }
        showGeneralInformation(true);
        setGeneralInformationText(VxVmCommon.resource.getText("ConfigStatisticDialog_GENINFO"));
    }
}
