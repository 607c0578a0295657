/*
 * Opens a Dex window for a list of volumes or for one volume, titled with the host name of the
 * first object. Each constructor records which case applies in dexview_type. chooseTitle uses that
 * value to pick the plural or single-volume title pattern, then formats the host name into it.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dex.Dex;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmVolume;

public class VolDexViewAction extends AbstractAction {
   private Vector dispv;
   private String basestr;
   private String title;
   private int dexview_type;
   /**
    * Looked up on the first actionPerformed and reused afterwards.
    */
   private VBaseFrame parent;
   public static final int VOLUMES = 0;
   /**
    * Values of dexview_type; chooseTitle matches them as case 0 and case 1.
    */
   public static final int SELECTED_VOL = 1;


   public VolDexViewAction(Vector dispv) {
      super(VxVmCommon.resource.getText("VOL_DEX_VIEW_ID"));
      this.initFields();
      this.dexview_type = VOLUMES;
      this.dispv = dispv;
   }

   public VolDexViewAction(VmVolume volume) {
      super(VxVmCommon.resource.getText("VOL_DEX_VIEW_ID"));
      this.initFields();
      this.dexview_type = SELECTED_VOL;
      this.dispv = new Vector();
      this.dispv.addElement(volume);
   }

   public void actionPerformed(ActionEvent event) {
      // dispv must be non-empty, and its first element must be a VmObject for chooseTitle.
      Object first = this.dispv.elementAt(0);
      if(this.parent == null) {
         this.parent = (VBaseFrame)Environment.getParentFrame();
      }
   
      this.title = this.chooseTitle(first, "DexFrame_VOL_TITLE");
      (new Dex(this.title, this.parent, this.dispv)).setVisible(true);
   }

   /**
    * Example: with VOLUMES, the VmDexFrame_VOLS_TITLE text receives the host name as argument 0.
    */
   public String chooseTitle(Object object, String key) {
      Object[] args = new Object[]{VxVmCommon.getHostName(((VmObject)object).getIData())};
      // Both constructors replace the -1 set by initFields. With any other value basestr would stay
      // null, and the format call would fail.
      switch(this.dexview_type) {
      case 0:
         this.basestr = VxVmCommon.resource.getText("VmDexFrame_VOLS_TITLE");
         break;
      case 1:
         this.basestr = VxVmCommon.resource.getText("VmDexFrame_VOL_TITLE");
      }
   
      return MessageFormat.format(this.basestr, args);
   }

   private final void initFields() {
      this.basestr = null;
      this.title = null;
      this.dexview_type = -1;
      this.parent = null;
   }
}
