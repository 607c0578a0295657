/*
 * Resizes a volume. actionPerformed opens a VmResizeVolumeDialog with this action, and doOperation
 * takes and configures the dialog's resize operation. When EMC is running and no override is set,
 * doOperation first runs a trial, which is a verify on nonzero OS types. A failed trial shows its
 * output with an override prompt, and a yes reruns the resize with override. The final run is
 * asynchronous on nonzero OS types and registers its progress task, whose result change() later
 * uses to update the dialog.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmResizeVolumeDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeResize;

public class VolResizeAction  extends DefaultTaskAction {

  protected VmVolume volume;
  protected VmResizeVolumeDialog dlg;

  /**
   * action handler, invoked when the button is pressed by user
   */
  public void actionPerformed(ActionEvent event) {
    if (volume != null) {
      VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
      dlg = new VmResizeVolumeDialog(parent, volume, (DefaultTaskAction)this);
      dlg.setVisible(true);
    }
  }
  
  public OperationResponse doOperation() throws XError {
    VmVolumeResize volres = dlg.getVolumeResizeOp();
    configureOperation(volres);

    /* emc */

    XError xe = null;
    OperationResponse response = null;
    String errMsg;
    VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();

    /* query state of EMC component */
    if(VxVmCommon.isEMCRunning(volres.getObject().getIData())) {
      // When override is already set, the trial is skipped and control goes straight to the final
      // run.
      if (!volres.isOverrideSet()) {
        Object o = null;
        if (VxVmCommon.getOSType(volres.getObject().getIData()) != 0)
            volres.setVerify(true);
        //start the job
        try {
          // An XError is held in xe rather than thrown, so its output can become the prompt text.
          response = volres.doOperation();
        } catch (XError e) {xe=e;};

	
        // Example: if the trial throws, response stays null and xe is set, so the message comes
        // from xe. If the trial returns an unsuccessful response, the message comes from that
        // response.
        if ( response == null || !(response.isOperationSuccess())) {
          if(xe != null) errMsg = VxVmLibCommon.getOutput(xe);
          else
            errMsg = VxVmLibCommon.getOutput(response);
          errMsg += VxVmCommon.resource.getText("OVERRIDE_ID");
          if(VOptionPane.showScrollConfirmationDialog(parent,
              VxVmCommon.resource.getText("ERROR_ID"),
              errMsg , false,false) != VOptionPane.YES_ANSWER) {
            // Any answer other than YES returns null, and no further resize is attempted.
            return null;
          }
          volres.setVerify(false);
          volres.setOverride(true);
        }
        else {
          // A successful real trial (OS type 0) already resized the volume.
          if (VxVmCommon.getOSType(volres.getObject().getIData()) == 0)
            return response;
          volres.setVerify(false);
          volres.setOverride(false);
        }
      }
    }

    // This check passes the VmVolume to getOSType, not the operation's IData as in the trial.
    if (VxVmCommon.getOSType(volume) != 0) {
      volres.setAsynchronous(true);
    }
    // This runs unless a real trial succeeded. An XError from it propagates to the caller.
    response = volres.doOperation(); 
    

    VmProgress task = volres.getTask();
    if (task != null) {
      setTask(task);
    }

    return response;
  }
  
  /**
   * when any changes occurs, this method is being called
   **/
  public void change(VmObject vm) {
    super.change(vm);

    // This only acts once the task has completed. Example: a result of 0 calls
    // resetCurrentVolSize; a nonzero result such as 1 calls enableDoAction(true) on the dialog.
    if(taskCompleted)  {
      PropertySet ps = getTask().getIData().getProperties();
      // Missing properties, or a missing "result" property, leave the dialog untouched.
      if(ps == null) { return; }
      Property prop = ps.getProperty("result");
      if(prop == null) { return; }

      // The value is cast to Int32, so a result of any other type throws ClassCastException.
      if(((Int32)prop.getValue()).longValue() == 0) {
        dlg.resetCurrentVolSize();
      } else {
        dlg.enableDoAction(true);
      }
    }
  }


  /**
   * constructor
   */
  public VolResizeAction(VmVolume volume) {
    super(VxVmCommon.resource.getText("RESIZE_ID"));
    this.volume = volume;
  }
}
