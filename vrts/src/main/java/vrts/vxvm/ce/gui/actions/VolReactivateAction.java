/*
 * Reactivates a single volume after the user confirms a warning: on a yes it runs a start
 * operation on the volume, and any XError is shown in an error dialog owned by the parent frame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeStart;

public class VolReactivateAction extends AbstractAction {

  private VmVolume volume;

  public void actionPerformed(ActionEvent event) {
  
    // Nothing runs unless the answer is YES_ANSWER; any other answer leaves the volume untouched.
    if (VOptionPane.showConfirmationDialog(
      (JFrame)Environment.getParentFrame(),
      VxVmCommon.resource.getText("CONFIRM_ID"),
      VxVmCommon.resource.getText("REACTIVATE_WARNING_ID"),
      false, false) == VOptionPane.YES_ANSWER) {
      try {
        // The start operation is built and run at once, with no other setup applied to it first.
        VmVolumeStart volumeStart = new VmVolumeStart(volume);
        volumeStart.doOperation();
      }
      catch (XError err) {

        // Report the error to the user
        JOptionPane.showMessageDialog(
          (JFrame)Environment.getParentFrame(),
          err.getMessage(),
          VxVmCommon.resource.getText("REACTIVATE_ID"),
          JOptionPane.ERROR_MESSAGE);
      }
    }

  }

  public VolReactivateAction(VmVolume volume) {
    super(VxVmCommon.resource.getText("REACTIVATE_ID"));
    this.volume = volume;
  }
}
