/*
 * Asks the user to confirm preparing a volume for restore and, on a yes, runs a
 * prepare-for-restore operation on that volume. Only the first volume in the held list is used.
 * Any XError from the operation is shown in an error dialog.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumePrepforrestore;

public class VolPrepareRestoreAction extends DefaultTaskAction {

  private Vector volumes;

  public void actionPerformed(ActionEvent event) {
    try {
      // Only element 0 is acted on. An empty list makes elementAt throw
      // ArrayIndexOutOfBoundsException, which the XError handler does not catch.
      VmVolume vol = (VmVolume)volumes.elementAt(0);
      String msg = VxVmCommon.resource.getText(
                  "PREPARE_FOR_RESOTRE_MSG_ID") + ' ' + vol.getName() + '?';

      if (VOptionPane.showConfirmationDialog(
        (VBaseFrame)Environment.getParentFrame(),
        VxVmCommon.resource.getText("CONFIRM_ID"), msg, false,
	false) == VOptionPane.YES_ANSWER) {

	VmVolumePrepforrestore prepforrestore =
	  new VmVolumePrepforrestore(vol);

        // configureOperation is applied before doOperation, so whatever it sets on the operation
        // is in place when the operation runs.
        configureOperation(prepforrestore);
        prepforrestore.doOperation();

      }
    } catch (XError err) {

      // Tell the user that the operation failed.
      JOptionPane.showMessageDialog(null, err.getMessage(),
        VxVmCommon.resource.getText("PREPARE_RESTORE_ID"),
        JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Returns null without doing anything, because actionPerformed runs the operation itself.
   */
  public OperationResponse doOperation() throws XError {
    return null;
  }

  private final void initVolumes() {
    volumes = new Vector();
  }

  /**
   * constructor
   */
  public VolPrepareRestoreAction(VmVolume volume) {
    super(VxVmCommon.resource.getText("PREPARE_RESTORE_ID"));
    initVolumes();
    volumes.add(volume);
  }

  /**
   * constructor
   */
  public VolPrepareRestoreAction(Vector volumes) {
    super(VxVmCommon.resource.getText("PREPARE_RESTORE_ID"));
    initVolumes();
    // The given Vector replaces the one just created, so this action holds the caller's own list
    // rather than a copy.
    this.volumes = volumes;
  }
}
