package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmRemoveLogDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRemovelog;

/**
 * Removes a log from the first volume. VmRemoveLogDialog is given this action, and doOperation
 * takes its operation from that dialog.
 */
public class VolRemoveLogAction extends DefaultTaskAction {

  private Vector volumes;
  protected VmRemoveLogDialog dialog;

  /**
   * action handler, invoked when the button is pressed by user
   */
  public void actionPerformed(ActionEvent event) {
    VmVolume volume = (VmVolume)volumes.elementAt(0);
    VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
    dialog = new VmRemoveLogDialog(parent, volume, (DefaultTaskAction)this);
    dialog.setVisible(true);
  }

  public OperationResponse doOperation() throws XError {
    // The dialog is assigned only in actionPerformed, so calling doOperation before it throws
    // NullPointerException.
    VmVolumeRemovelog vremovelog = dialog.getVolRemoveLogOp();

    configureOperation(vremovelog);

    /* emc */

    XError xe = null;
    OperationResponse response = null;
    String errMsg;
    VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();

    /* query state of EMC component */
    if(VxVmCommon.isEMCRunning(vremovelog.getObject().getIData())) {
      Object o = null;
      if (VxVmCommon.getOSType(vremovelog.getObject().getIData()) != 0)
        vremovelog.setVerify(true);
      //start the job
      try {
        response = vremovelog.doOperation();
      } catch (XError e) {xe=e;};

      // A null response and a caught XError both count as failure. The XError text is used for the
      // message when there is one.
      if ( response == null || !(response.isOperationSuccess())) {
        if(xe != null) errMsg = VxVmLibCommon.getOutput(xe);
        else
          errMsg = VxVmLibCommon.getOutput(response);
        errMsg += VxVmCommon.resource.getText("OVERRIDE_ID");
        if(VOptionPane.showScrollConfirmationDialog(parent,
            VxVmCommon.resource.getText("ERROR_ID"),
            errMsg , false,false) != VOptionPane.YES_ANSWER) {
          // Declining the override returns null, and the final run never happens.
          return null;
        }
        vremovelog.setVerify(false);
        vremovelog.setOverride(true);
      }
      else {
        // A successful real trial (OS type 0) already removed the log. After a successful
        // verify, verify and override are cleared so the next run is a plain one.
        if (VxVmCommon.getOSType(vremovelog.getObject().getIData()) == 0)
          return response;
        vremovelog.setVerify(false);
        vremovelog.setOverride(false);
      }
    }

    // This runs on every path that gets here: once when isEMCRunning is false, otherwise after
    // the trial. An XError from this run propagates.
    response = vremovelog.doOperation();

    return response;
  }

  private final void initVolumes() {
    volumes = new Vector();
  }

  /**
   * constructor
   */
  public VolRemoveLogAction(VmVolume volume) {
    super(VxVmCommon.resource.getText("REMOVE_ID"));
    initVolumes();
    volumes.add(volume);
  }

  /**
   * constructor
   */
  public VolRemoveLogAction(Vector volumes) {
    super(VxVmCommon.resource.getText("REMOVE_ID"));
    initVolumes();
    this.volumes = volumes;
  }
}
