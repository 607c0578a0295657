package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dex.Dex;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;

/**
* Defined an action for creating the Dex view of diskgroups.
*/
public class DGDexViewAction extends AbstractAction
{
   /* display types */
   /** this invocation passed a vector of diskgroups */
   public static final int DISKGROUPS = 0;
   /** this invocation passed a vector containing only the currently
   * selected diskgroup */
   public static final int SELECTED_DG = 1;
   
   /* the vector of diskgroups to render spatially */
   private Vector dispv;
   private String basestr;
   private String title;
   private int dexview_type;
   private VBaseFrame parent;

   /**
    * @param ae An action event
    */
   public void actionPerformed(ActionEvent ae)
   {	 
   	// The title's host name comes from the first element, so the vector must not be empty and must
   	// hold VmObjects.
   	Object ref = dispv.elementAt(0);
        // The parent frame is resolved on first use and then reused.
        if (parent == null) {
   	   parent = (VBaseFrame)Environment.getParentFrame();
        }
   	title = chooseTitle(ref,"DexFrame_DG_TITLE");
   	new Dex(title, parent, dispv).setVisible(true);
   }

   /**
    * Picks the plural or single title according to the constructor used, and formats it with the
    * host name as argument 0.
    */
   public String chooseTitle(Object ref,String key){ 
      Object vals[] = {  VxVmCommon.getHostName( ( (VmObject)ref ).getIData() ) };

      switch (dexview_type)
      {
         case DISKGROUPS:
            basestr = VxVmCommon.resource.getText("VmDexFrame_DGS_TITLE");
            break;
         case SELECTED_DG:
            basestr = VxVmCommon.resource.getText("VmDexFrame_DG_TITLE");
            break;
      }
     return( MessageFormat.format(basestr, vals) );
   }

    private final void initFields(){
        basestr = null;
        title = null;
        // -1 matches no case in chooseTitle; every constructor replaces it.
        dexview_type = -1;
        parent = null;
    }
	/**
	 * Initializes the action with the given vector of diskgroups.
	 * @param v A vector of VmObjects
	 */
	public DGDexViewAction( Vector v )
        {          
         	super(VxVmCommon.resource.getText("DG_DEX_VIEW_ID"));
        	initFields();
        	dexview_type = DISKGROUPS;
		dispv = v;
        }
   
	/**
	 * Initializes the action with the given diskgroup.
	 * @param dg The VmDiskGroup to visualize
	 */
	public DGDexViewAction( VmDiskGroup dg )
        {          
         	super(VxVmCommon.resource.getText("DG_DEX_VIEW_ID"));
        	initFields();
        	dexview_type = SELECTED_DG;
		dispv = new Vector();
		dispv.addElement(dg);
        }

}
