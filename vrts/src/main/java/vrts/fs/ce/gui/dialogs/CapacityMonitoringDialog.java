/*
 * Sends a file system's capacity monitoring settings to the server from a task dialog that holds a
 * CapacityMonitoringPanel. OK checks the panel's fields while monitoring is on, runs
 * VxFileSystemSetCapacityMonitor on the object, and reaches the superclass's okAction only if no
 * XError is raised; on an error the message is shown and the dialog stays open.
 */
package vrts.fs.ce.gui.dialogs;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.gui.widgets.CapacityMonitoringPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VoTaskDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystemSetCapacityMonitor;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Sets capacity monitoring of a volume's file system: its error threshold and the least time
 * between alerts go to the server.
 */
public class CapacityMonitoringDialog extends VoTaskDialog {
    private IData object;
    private CapacityMonitoringPanel panel;

    protected void okAction(ActionEvent e) {
        // With monitoring off the fields are not checked. When it is on, a failed check has
        // already shown its warning inside actOnNext, so OK just returns.
        if (panel.getCapacityMonEnable()) {
            panel.actOnNext();
            if (!panel.getValidated())
                return;
        }
        setWaitCursor(true);
        try {
            VxFileSystemSetCapacityMonitor op = new VxFileSystemSetCapacityMonitor(new VmObject(object));
            // a threshold of 0 turns monitoring off
            op.setCapmon_threshold(panel.getCapacityMonEnable() ? Integer.parseInt(panel.getErrThreshold()) : 0);
            // The alert interval goes only with monitoring on. The texts parsed here passed
            // actOnNext, so the parse does not fail.
            if (panel.getCapacityMonEnable())
                op.setCapmon_alert_throttle_interval(Long.parseLong(panel.getTriggerInterval()));
            op.doOperation();
        } catch (XError err) {
            Bug.log(err);
            // The wait cursor is reset before the message box, which blocks until it is closed.
            setWaitCursor(false);
            JOptionPane.showMessageDialog(this, err.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        super.okAction(e);
        setWaitCursor(false);
    }

    public void helpAction(ActionEvent e) {
        FSCommon.showDocument("CapacityMonitoringDialog", this);
    }

    public CapacityMonitoringDialog(VBaseFrame parent, IData object) {
        super(parent, FSCommon.getLocalizedDialogTitle("CapacityMonitoringDialog_TITLE", object), false, false);
        this.object = object;
        // Mode 2 is the panel's dialog mode, and for a file system the panel shows its current
        // settings.
        panel = new CapacityMonitoringPanel(object, 2);
        setVActionPanel(new VActionPanel(true, false, false, true, false, true));
        setVContentPanel(panel);
        pack();
    }
}
