/*
 * Opens the throttle dialog for one task and hands it both the task and this action. A new dialog
 * is built on each call and kept in taskDialog, and any further work on the task happens inside
 * that dialog.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.tasktasks.VmTaskThrottleDialog;
import vrts.vxvm.util.objects2.VmProgress;

public class TaskThrottleAction extends DefaultTaskAction {
   private VmProgress task;
   private VmTaskThrottleDialog taskDialog;

   public TaskThrottleAction(VmProgress task) {
      super(VxVmCommon.resource.getText("TASK_THROTTLE_ID"));
      this.task = task;
   }

   public void actionPerformed(ActionEvent event) {
      VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
      this.taskDialog = new VmTaskThrottleDialog(parentFrame, this.task, this);

      this.taskDialog.setVisible(true);
   }
}
