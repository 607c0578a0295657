/*
 * Adds an FMR log to the volumes the user confirms. actionPerformed builds a title from the first
 * volume's interface data and passes the single and multi-volume messages, with the full list, to
 * QueryConfirmation. The vector that query returns goes to addFmr, which creates a VmVolumeAddlog
 * for each volume, sets its fmr parameter, configures it and runs it.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeAddlog;

public class VolAddFMRAction extends DefaultTaskAction {
   private Vector volumes;

   public VolAddFMRAction(VmVolume volume) {
      super(VxVmCommon.resource.getText("FMR_Add_ID"));
      this.initFields();
      this.volumes.add(volume);
   }

   public VolAddFMRAction(Vector volumes) {
      super(VxVmCommon.resource.getText("FMR_Add_ID"));
      this.initFields();
      this.volumes = volumes;
   }

   public void actionPerformed(ActionEvent event) {
      String dialogTitle = VxVmCommon.getLocalizedDialogTitle("FMR_Add_ID", ((VmVolume)this.volumes.elementAt(0)).getIData());
      String message = VxVmCommon.resource.getText("FMR_ADD_MSG_ID");
      String multiMessage = VxVmCommon.resource.getText("FMR_MULTI_ADD_MSG_ID");
      new Vector();
      Vector selected = (new QueryConfirmation(dialogTitle, message, multiMessage, this.volumes)).makeQuery();
   
      // Null from makeQuery means nothing is applied; an empty vector makes addFmr loop zero
      // times.
      if(selected != null) {
         this.addFmr(selected);
      }
   }

   /**
    * Volumes are processed in selection order. An XError on one volume is reported, and the
    * volumes after it are still processed.
    */
   public void addFmr(Vector selected) {
      for(int i = 0; i < selected.size(); ++i) {
         try {
            VmVolume volume = (VmVolume)selected.elementAt(i);
            VmVolumeAddlog addlog = new VmVolumeAddlog(volume);
            addlog.setParameter("fmr", true);
            this.configureOperation(addlog);
            addlog.doOperation();
         } catch (XError e) {
            // The error dialog is given no parent frame and is titled with the same FMR_Add_ID
            // text.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.getMessage(), VxVmCommon.resource.getText("FMR_Add_ID"), JOptionPane.ERROR_MESSAGE);
         }
      }
   }

   /**
    * Returns null; the log operations are run in addFmr instead.
    */
   public OperationResponse doOperation() throws XError {
      return null;
   }

   /**
    * These two setters store values in fields inherited from DefaultTaskAction.
    */
   public void setInterface(String iinterface) {
      this.iinterface = iinterface;
   }

   public void setDispatchObject(VmObject dispatchObject) {
      this.dispatchObject = dispatchObject;
   }

   private final void initFields() {
      this.volumes = new Vector();
   }
}
