/*
 * Asks the user to confirm pausing a running task and, on Yes, sends a pause request for it.
 * Either constructor fills tasks, but actionPerformed reads only its first element. That element's
 * interface data picks the localized title, and its name is formatted into the confirmation text.
 * It is then wrapped in a VmProgressPause whose doOperation carries out the request. An XError
 * from the request goes to Bug.warn and is not rethrown, so the action simply ends.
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
import vrts.vxvm.util.objects2.VmProgressPause;

public class TaskPauseAction extends DefaultTaskAction {
   /**
    * Tasks the action applies to; filled by a constructor and read only at index 0.
    */
   private Vector tasks;

   public TaskPauseAction(VmProgress progress) {
      super(VxVmCommon.resource.getText("TASK_PAUSE_ID"));
      this.initFields();
      this.tasks.add(progress);
   }

   public TaskPauseAction(Vector tasks) {
      super(VxVmCommon.resource.getText("TASK_PAUSE_ID"));
      this.initFields();
      // The caller's vector is kept as passed and replaces the one initFields created. It must be
      // non-empty and hold VmProgress objects, or actionPerformed throws.
      this.tasks = tasks;
   }

   public void actionPerformed(ActionEvent event) {
      VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
      String dialogTitle = VxVmCommon.getLocalizedDialogTitle("TASK_PAUSE_ID", ((VmProgress)this.tasks.elementAt(0)).getIData());
      String message = VxVmCommon.resource.getText("PauseTask_Message");
      VmObject object = (VmProgress)this.tasks.elementAt(0);
   
      if(VOptionPane.showConfirmationDialog(parentFrame, dialogTitle, MessageFormat.format(message, new Object[]{object.getName()}), false, false) == VOptionPane.YES_ANSWER)
         try {
            VmProgress progress = (VmProgress)this.tasks.elementAt(0);
            VmProgressPause pause = new VmProgressPause(progress);
            pause.doOperation();
         } catch (XError e) {
            Bug.warn(e);
         }
   }

   /**
    * Gives tasks an empty vector so that the single-task constructor can add to it.
    */
   private final void initFields() {
      this.tasks = new Vector();
   }
}
