/*
 * Deletes the volumes the user confirms, unmounting any mounted file system first. actionPerformed
 * asks QueryConfirmation about the whole list, and deleteVolumes then walks the returned vector.
 * For each volume it stores the OS type, prepares a configured VmMiscDestroy, runs the cluster or
 * plain unmount action on a mounted file system, and calls removeVolume. removeVolume destroys a
 * closed volume at once. For an open volume it either only warns or asks whether to force the
 * destroy.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxfs.ce.gui.actions.UnMountCFSAction;
import vrts.vxfs.ce.gui.actions.UnMountFSAction;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmMiscDestroy;
import vrts.vxvm.util.objects2.VmVolume;

public class VolDeleteAction extends DefaultTaskAction {
   private Vector volumes;
   /**
    * Set for each volume in deleteVolumes and read by removeVolume, so a direct call to
    * removeVolume sees the last volume's value, or 0 from initFields.
    */
   private int OSType;

   public VolDeleteAction(VmVolume volume) {
      super(VxVmCommon.resource.getText("VOL_DELETE_ID"));
      this.initFields();
      this.volumes.add(volume);
   }

   public VolDeleteAction(Vector volumes) {
      super(VxVmCommon.resource.getText("VOL_DELETE_ID"));
      this.initFields();
      this.volumes = volumes;
   }

   public void actionPerformed(ActionEvent event) {
      String dialogTitle = VxVmCommon.getLocalizedDialogTitle("VOL_DELETE_ID", ((VmVolume)this.volumes.elementAt(0)).getIData());
      String message = VxVmCommon.resource.getText("DELETE_MSG_ID");
      String multiMessage = VxVmCommon.resource.getText("MULTI_DELETE_MSG_ID");
      new Vector();
      Vector selected = (new QueryConfirmation(dialogTitle, message, multiMessage, this.volumes, true)).makeQuery();
   
      // Null from makeQuery ends the action with nothing deleted.
      if(selected != null) {
         this.deleteVolumes(event, selected);
      }
   
   }

   /**
    * Without an event, the unmount actions receive null.
    */
   public void deleteVolumes(Vector selected) {
      this.deleteVolumes(null, selected);
   }

   public void deleteVolumes(ActionEvent event, Vector selected) {
      VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
      for(int i = 0; i < selected.size(); ++i) {
         VmVolume volume = (VmVolume)selected.elementAt(i);
         this.OSType = VxVmCommon.getOSType(volume.getIData());
         VmMiscDestroy destroy = new VmMiscDestroy(volume);
         this.configureOperation(destroy);
         VxFileSystem fileSystem = VxFileSystemObjectFactory.getFileSystem(volume);
         // The unmount action runs before removeVolume, which then checks whether the volume is
         // still open.
         if(fileSystem != null && fileSystem.isMounted()) {
            if(fileSystem.isCluster()) {
               (new UnMountCFSAction(fileSystem)).actionPerformed(event);
            } else {
               (new UnMountFSAction(fileSystem)).actionPerformed(event);
            }
         }
      
         this.removeVolume(destroy, volume, parentFrame);
      }
   
   }

   public void removeVolume(VmMiscDestroy destroy, VmVolume volume, VBaseFrame frame) {
      Object unused = null;
   
      try {
         if(!volume.isVolumeOpened()) {
            destroy.doOperation();
         } else if(this.OSType != 0 && !VxVmCommon.isEverestVM(volume.getIData())) {
            Object[] args = new Object[]{volume.getName()};
            String warning = MessageFormat.format(VxVmCommon.resource.getText("VOLUME_INUSE_ID"), args);
            // The title comes from the first element of volumes, not of selected, so volumes must
            // be non-empty even when deleteVolumes is called directly.
            VOptionPane.showWarningDialog(frame, VxVmCommon.getLocalizedDialogTitle("VOL_DELETE_ID", ((VmVolume)this.volumes.elementAt(0)).getIData()), warning);
         } else {
            Object[] args = new Object[]{volume.getName()};
            int answer = 0;
            answer = VOptionPane.showConfirmDialog(frame, MessageFormat.format(VxVmCommon.resource.getText("FORCE_OPERATION_ID"), args), VxVmCommon.getLocalizedDialogTitle("VOL_DELETE_ID", ((VmVolume)this.volumes.elementAt(0)).getIData()), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            // Only Yes forces the destroy; any other answer leaves the volume in place.
            if(answer == JOptionPane.YES_OPTION) {
               destroy.setParameter("FORCE OPERATION", true);
               destroy.doOperation();
            }
         }
      } catch (XError e) {
         // The XError is caught here, so deleteVolumes goes on to the next volume.
         Bug.log(e);
      }
   
   }

   public OperationResponse doOperation() throws XError {
      return null;
   }

   private final void initFields() {
      this.volumes = new Vector();
      this.OSType = 0;
   }
}
