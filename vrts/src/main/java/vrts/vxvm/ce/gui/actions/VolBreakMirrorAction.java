/*
 * Opens the break-mirror dialog for the first volume in volumes and hands it this action, while
 * doOperation returns null. The vector constructor keeps the caller's vector, which must be
 * non-empty because actionPerformed reads index 0.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmBreakMirrorDialog;
import vrts.vxvm.util.objects2.VmVolume;

public class VolBreakMirrorAction extends DefaultTaskAction {
   private Vector volumes;

   public VolBreakMirrorAction(VmVolume volume) {
      super(VxVmCommon.resource.getText("BREAK_ID"));
      this.initFields();
      this.volumes.add(volume);
   }

   public VolBreakMirrorAction(Vector volumes) {
      super(VxVmCommon.resource.getText("BREAK_ID"));
      this.initFields();
      this.volumes = volumes;
   }

   public void actionPerformed(ActionEvent event) {
      VmVolume volume = (VmVolume)this.volumes.elementAt(0);
      VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
      (new VmBreakMirrorDialog(parentFrame, volume, this)).setVisible(true);
   }

   /**
    * Returns null without sending any request.
    */
   public OperationResponse doOperation() throws XError {
      return null;
   }

   private final void initFields() {
      this.volumes = new Vector();
   }
}
