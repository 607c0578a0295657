/*
 * Opens the add-mirror dialog for one volume. When doOperation is called later, it runs the
 * VmVolumeAddmirror operation that the dialog built. doOperation reads dlg, which only
 * actionPerformed sets, so a dialog must have been opened first. A null volume opens nothing.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmAddMirrorDialog;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeAddmirror;

public class VolAddMirrorAction extends DefaultTaskAction {
   protected VmVolume volume;
   protected VmAddMirrorDialog dlg;

   public VolAddMirrorAction(VmVolume volume) {
      super(VxVmCommon.resource.getText("ADD_ID"));
      this.volume = volume;
   }

   public void actionPerformed(ActionEvent event) {
      if(this.volume != null) {
         VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
         this.dlg = new VmAddMirrorDialog(parentFrame, this.volume, this);

         this.dlg.setVisible(true);
      }
   }

   public OperationResponse doOperation() throws XError {
      VmVolumeAddmirror addMirrorOp = this.dlg.getAddMirrorOp();
      this.configureOperation(addMirrorOp);
      OperationResponse response = addMirrorOp.doOperation();
      // A non-null task from the operation is passed to setTask; with no task, setTask is not
      // called.
      VmProgress task = addMirrorOp.getTask();
      if(task != null) {
         this.setTask(task);
      }
   
      return response;
   }
}
