/*
 * Aborts a task after a yes/no confirmation. actionPerformed titles the dialog from the first
 * VmProgress and puts that task's name into the AbortTask_Message pattern. On a YES answer it runs
 * VmProgressAbort on that first task only, and an XError goes to Bug.warn. The tasks Vector must
 * hold at least one VmProgress.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmProgressAbort;

public class TaskAbortAction extends DefaultTaskAction
{
    private Vector tasks;

    public void actionPerformed(ActionEvent e)
    {
        VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();

        String ttl = VxVmCommon.getLocalizedDialogTitle("TASK_ABORT_ID", ((VmProgress)tasks.elementAt(0)).getIData());
        String msg = VxVmCommon.resource.getText("AbortTask_Message");
        VmObject task = (VmProgress)tasks.elementAt(0);
        // MessageFormat puts the task name in as argument 0, so a {0} in the localized pattern
        // becomes that name.
        msg = MessageFormat.format(msg, new Object[]
                   {
                       task.getName()
                   });

        // Any answer other than YES_ANSWER leaves the task running.
        if (VOptionPane.showConfirmationDialog(parent, ttl, msg, false, false)
                   == VOptionPane.YES_ANSWER)
        {
            try
            {
                VmProgress progress = (VmProgress)tasks.elementAt(0);
                VmProgressAbort op = new VmProgressAbort(progress);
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

    public TaskAbortAction(VmProgress progress)
    {
        super(VxVmCommon.resource.getText("TASK_ABORT_ID"));
        initialize();
        tasks.add(progress);
    }

    public TaskAbortAction(Vector progresses)
    {
        super(VxVmCommon.resource.getText("TASK_ABORT_ID"));
        initialize();
        // The caller's Vector replaces the empty one that initialize created.
        tasks = progresses;
    }
}
