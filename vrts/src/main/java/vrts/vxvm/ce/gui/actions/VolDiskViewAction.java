/*
 * Opens disk views for disk groups and builds a title from a pattern and the first object's host
 * name. The vector constructor gathers the volumes of every group when there are several disk
 * groups, and stores a single disk group in dg. For any other objects it keeps the vector as
 * volumes. The disk-group constructor stores dg directly. actionPerformed opens one VoldiskView
 * for dg when it is set, or otherwise one for each entry of dgvector, and each view is given dk.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voldisk.VoldiskView;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;

public class VolDiskViewAction extends AbstractAction {
   private Vector volumes;
   private VmDiskGroup dg;
   private Vector dk;
   private Vector dgvector;
   private String basestr;
   private String title;
   private int volview_type;
   private VBaseFrame parent;

   public VolDiskViewAction(Vector dgvector) {
      super(VxVmCommon.resource.getText("VolDiskView_ID"));
      this.initFields();
      VmDiskGroup group = null;
      Object first = dgvector.elementAt(0);
      Object[] args = new Object[]{VxVmCommon.getHostName(((VmObject)first).getIData())};
      this.dgvector = dgvector;
      if(first instanceof VmDiskGroup) {
         int size = dgvector.size(); 
         // With two or more disk groups, dg stays null, so actionPerformed opens a view for each
         // group; basestr is set to the same text on every pass.
         if(size > 1) {
            for(int i = 0; i < size; ++i) {
               group = (VmDiskGroup)dgvector.elementAt(i);
               this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_TITLE");
               Vector groupVolumes = group.getVolumes();
               int volumeCount = groupVolumes.size();
            
               for(int j = 0; j < volumeCount; ++j) {
                  this.volumes.addElement(groupVolumes.elementAt(j));
               }
            }
         } else {
            // Example: a vector holding just one disk group sets dg, so actionPerformed opens one
            // view.
            this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_DG_TITLE");
            this.dg = (VmDiskGroup)first;
         }
      } else {
         this.volumes = dgvector;
         // initFields has just set basestr to null, so this test always passes here.
         if(this.basestr == null) {
            this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_TITLE");
         }
      }
   
      this.title = MessageFormat.format(this.basestr, args);
   }

   public VolDiskViewAction(VmDiskGroup dg) {
      super(VxVmCommon.resource.getText("VoldiskView_ID"));
      this.initFields();
      this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_DISKS_TITLE");
      this.dg = dg;
      Object[] args = new Object[]{VxVmCommon.getHostName(dg.getIData())};
      this.title = MessageFormat.format(this.basestr, args);
   }

   public void actionPerformed(ActionEvent event) {
      // Looked up on first use and reused afterwards.
      if(this.parent == null) {
         this.parent = (VBaseFrame)Environment.getParentFrame();
      }
   
      // dg is set by the disk-group constructor or by a single-group vector; otherwise every
      // dgvector element is cast to VmDiskGroup.
      if(this.dg == null) {
         int size = this.dgvector.size(); 
      
         for(int i = 0; i < size; ++i) {
            VmDiskGroup group = (VmDiskGroup)this.dgvector.elementAt(i);
            (new VoldiskView(group, this.dk, this.parent)).setVisible(true);
         }
      } else {
         (new VoldiskView(this.dg, this.dk, this.parent)).setVisible(true);
      }
   
   }

   private final void initFields() {
      this.volumes = new Vector();
      this.dg = null;
      this.dk = null;
      this.dgvector = new Vector();
      this.basestr = null;
      this.title = null;
      this.volview_type = VolDexViewAction.SELECTED_VOL;
      this.parent = null;
   }
}
