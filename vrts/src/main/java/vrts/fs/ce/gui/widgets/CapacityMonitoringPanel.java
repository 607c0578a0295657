package vrts.fs.ce.gui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;

/**
 * Capacity monitoring of a volume's file system: on or off, how often to poll (seconds), the least
 * time between alerts (seconds), and the warning and error thresholds (percent used).
 */
public class CapacityMonitoringPanel extends VContentPanel implements ActionListener {
    private VoCheckBox chkEnable;
    private VIntegerTextField txtPolling;
    private VIntegerTextField txtTrigger;
    private VIntegerTextField txtWarn;
    private VIntegerTextField txtErr;
    private boolean validated;

    private final void buildUI() {
        chkEnable = new VoCheckBox(FSCommon.resource.getText("Capacity_ENABLE"));
        chkEnable.addActionListener(this);
        placeComponent(chkEnable, 0, 0, 2, 1);
        txtPolling = field("Capacity_POLLING", "5", 1);
        txtTrigger = field("Capacity_TRIGGER", "100", 2);
        txtWarn = field("Capacity_WARNING", "80", 3);
        txtErr = field("Capacity_ERROR", "90", 4);
        actionPerformed(null);
    }

    private VIntegerTextField field(String key, String value, int row) {
        VIntegerTextField f = new VIntegerTextField(5);
        f.setText(value);
        placeComponentCaption(FSCommon.resource.getText(key), f, 0, row, 1, 1, new java.awt.Insets(2, 2, 2, 2));
        return f;
    }

    /** The fields are usable only while monitoring is on. */
    public void actionPerformed(ActionEvent e) {
        boolean on = chkEnable.isSelected();
        txtPolling.setEnabled(on);
        txtTrigger.setEnabled(on);
        txtWarn.setEnabled(on);
        txtErr.setEnabled(on);
    }

    public boolean getCapacityMonEnable() {
        return chkEnable.isSelected();
    }

    public String getPollingInterval() {
        return txtPolling.getText().trim();
    }

    public String getTriggerInterval() {
        return txtTrigger.getText().trim();
    }

    public String getWarnThreshold() {
        return txtWarn.getText().trim();
    }

    public String getErrThreshold() {
        return txtErr.getText().trim();
    }

    /**
     * Checks the values: intervals above 0, thresholds from 1 to 100 with the warning below the
     * error threshold. Shows the first failure.
     */
    public void actOnNext() {
        validated = false;
        String error;
        try {
            int warn = Integer.parseInt(getWarnThreshold());
            int err = Integer.parseInt(getErrThreshold());
            if (Integer.parseInt(getPollingInterval()) <= 0 || Integer.parseInt(getTriggerInterval()) <= 0)
                error = "Capacity_BAD_INTERVAL";
            else if (warn < 1 || err > 100 || warn >= err)
                error = "Capacity_BAD_THRESHOLD";
            else
                error = null;
        } catch (NumberFormatException e) {
            error = "Capacity_BAD_INTERVAL";
        }
        if (error != null) {
            VOptionPane.showMessageDialog(this, FSCommon.resource.getText(error),
                FSCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        validated = true;
    }

    public boolean getValidated() {
        return validated;
    }

    /** Nothing is held beyond the fields. */
    public void actOnFinish() {
    }

    /** The object is the volume or disk group monitored; mode 1 is the wizard page, 2 the dialog. */
    public CapacityMonitoringPanel(IData object, int mode) {
        buildUI();
        // a file system shows the settings it has
        if (object != null && object.isA("vrts_fs_basic")) {
            VxFileSystem fs;
            try {
                fs = VxFileSystemObjectFactory.createFileSystem(object);
            } catch (InvalidTypeException e) {
                return;
            }
            chkEnable.setSelected(fs.isMonitoringCapacity());
            if (fs.isMonitoringCapacity()) {
                txtErr.setText(String.valueOf(fs.getCapmon_threshold_percent()));
                txtTrigger.setText(String.valueOf(fs.getCapmon_alert_throttle_interval()));
            }
            actionPerformed(null);
        }
    }
}
