/*
 * Dialog that shows a task's current throttle in an integer field and, on OK or Apply, sends the
 * entered value through the task's throttle operation. doTask checks the field, runs the operation
 * under a wait cursor and returns whether the base dialog may go on.
 */
package vrts.vxvm.ce.gui.tasktasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmProgressThrottle;

/** Sets the throttle of one running task: the delay, in milliseconds, between its I/O requests. */
public class VmTaskThrottleDialog extends VmTaskDialog {

    private VmProgress task;
    private VIntegerTextField txtThrottle;

    protected void okAction(ActionEvent e) {
        if (doTask()) {
            super.okAction(e);
        }
    }

    protected void applyAction(ActionEvent e) {
        if (doTask()) {
            super.applyAction(e);
        }
    }

    protected void helpAction(ActionEvent e) {
        showHelpDocument("TaskThrottleDialog");
    }

    protected boolean doTask() {
        // An empty or blank field is refused before any request is made, and the dialog stays
        // open.
        if (txtThrottle.getText().trim().length() == 0) {
            showError(VxVmCommon.resource.getText("VmTaskThrottleDialog_ERROR"));
            return false;
        }
        setWaitCursor(true);
        try {
            VmProgressThrottle op = task.throttleOp();
            op.setThrottle((int)txtThrottle.getValue());
            op.doOperation();
            return true;
        } catch (XError err) {
            Bug.log(err);
            return false;
        } finally {
            setWaitCursor(false);
        }
    }

    public VmTaskThrottleDialog(VBaseFrame parent, VmProgress task, IAction action) {
        super(parent, false, "TASK_THROTTLE_ID", task);
        this.task = task;
        VContentPanel cp = new VContentPanel();
        VLabel lbl = new VLabel(VxVmCommon.resource.getText("VmTaskThrottleDialog_THROTTLE"));
        // Prefilled with the task's current throttle, so pressing OK unchanged resends the same
        // value.
        txtThrottle = cp.placeIntegerCaption(lbl, 0, 0, 1, 1, 10, String.valueOf(task.getVxvmthrottle()),
                                             VGuiGlobals.insets_5_0_0_0);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskThrottleDialog_THROTTLE"), lbl);
        setVContentPanel(cp);
        // Sized to fit its content.
        pack();
    }
}
