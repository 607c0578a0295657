/*
 * Checks that the first volume's disk group has room for a log and, if so, opens the add-log
 * dialog with this action. Candidate disks are those with unallocated space above zero. That list
 * is then replaced by the result of VxVmCommon.getExcludedDisksLists, given the log disks for a
 * mirrored volume, or the volume's disks when getType returns 1. An empty result shows a no-space
 * warning instead of the dialog.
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
import vrts.vxvm.ce.gui.voltasks.VmAddLogDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;

public class VolAddLogAction extends DefaultTaskAction {
   private Vector volumes;

   public VolAddLogAction(VmVolume volume) {
      super(VxVmCommon.resource.getText("ADD_ID"));
      this.initFields();
      this.volumes.add(volume);
   }

   public VolAddLogAction(Vector volumes) {
      super(VxVmCommon.resource.getText("ADD_ID"));
      this.initFields();
      this.volumes = volumes;
   }

   public void actionPerformed(ActionEvent event) {
      VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
      VmVolume volume = (VmVolume)this.volumes.elementAt(0);
      VmDiskGroup diskGroup = volume.getDiskGroup();
      Vector freeDisks = new Vector();
      Vector disks = new Vector();
      if(diskGroup != null) {
         disks = diskGroup.getDisks();
      
         // Example: disks with 0, 512 and 100 unallocated give two candidates; a null disk group
         // leaves the list empty.
         for(int i = 0; i < disks.size(); ++i) {
            VmDisk disk = (VmDisk)disks.elementAt(i);
            if(disk.getUnallocated() > 0L) {
               freeDisks.addElement(disk);
            }
         }
      }
   
      if(volume.getNummirrors() > 1) {
         freeDisks = VxVmCommon.getExcludedDisksLists(freeDisks, volume.getDisksForLogs());
      } else if(volume.getType() == 1) {
         freeDisks = VxVmCommon.getExcludedDisksLists(freeDisks, volume.getDisksForVolume());
      }
   
      if(freeDisks.size() == 0) {
         VOptionPane.showMessageDialog(parentFrame, VxVmCommon.resource.getText("VmAddLogDialog_NO_SPACE_ID"), VxVmCommon.resource.getText("VmAddLogDialog_TITLE"), JOptionPane.WARNING_MESSAGE);
      } else {
         (new VmAddLogDialog(parentFrame, volume, this)).setVisible(true);
      }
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
