/*
 * Runs a VmProgressClear operation on a task after the user confirms. actionPerformed titles the
 * dialog from the first VmProgress and shows the ClearTask_Message text. On a YES answer it clears
 * that first task, and an XError is passed to Bug.warn rather than rethrown. Only element 0 is
 * acted on, so the Vector must be non-empty.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmProgressClear;

public class TaskClearAction  extends DefaultTaskAction
{
    private Vector tasks;

    public void actionPerformed(ActionEvent e)
    {
        VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();

        String ttl = VxVmCommon.getLocalizedDialogTitle("TASK_CLEAR_ID", ((VmProgress)tasks.elementAt(0)).getIData());
        String msg = VxVmCommon.resource.getText("ClearTask_Message");
        VmProgress task = (VmProgress)tasks.elementAt(0);

        // Any answer other than YES_ANSWER leaves the task unchanged.
        if (VOptionPane.showConfirmationDialog(parent, ttl, msg, false, false)
                   == VOptionPane.YES_ANSWER)
        {
            try
            {
                VmProgress progress = (VmProgress)tasks.elementAt(0);
                VmProgressClear op = new VmProgressClear(progress);
                op.doOperation();
            }
            catch (XError err)
            {
                Bug.warn(err);
            }
        }
    }

    private final void initialize()
    {
        tasks = new Vector();
    }

    public TaskClearAction(VmProgress progress)
    {
        super(VxVmCommon.resource.getText("TASK_CLEAR_ID"));
        initialize();
        // A single progress goes into the fresh Vector so actionPerformed can always read element
        // 0.
        tasks.add(progress);
    }

    public TaskClearAction(Vector progresses)
    {
        super(VxVmCommon.resource.getText("TASK_CLEAR_ID"));
        initialize();
        // The caller's Vector replaces the one initialize created.
        tasks = progresses;
    }
}
