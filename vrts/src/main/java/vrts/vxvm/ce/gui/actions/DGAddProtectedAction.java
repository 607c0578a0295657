/*
 * Asks the user which of the given disk groups to protect, then runs one operation per confirmed
 * group. actionPerformed takes the title from the first group, so the vector must hold at least
 * one; a null answer from the query means cancel and nothing runs. The work happens in
 * addDGProtection, and doOperation just returns null.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmOperation;

public class DGAddProtectedAction extends DefaultTaskAction {
    private Vector diskgroups;
    
    public void actionPerformed(ActionEvent e) {
         VBaseFrame frame= (VBaseFrame)Environment.getParentFrame();
         String title=VxVmCommon.getLocalizedDialogTitle("ADD_PROTECTED_GROUP_ID", ((VmDiskGroup)diskgroups.elementAt(0)).getIData());
         String msg1 = VxVmCommon.resource.getText("ADD_PROTECTED_MSG");
         String msg2 = VxVmCommon.resource.getText("MULTI_ADD_PROTECTED_MSG");
         Vector selections = new Vector();
         QueryConfirmation confirmation=new QueryConfirmation(title, msg1, msg2, diskgroups);
         // The empty vector made above is replaced by the query's result.
         selections = confirmation.makeQuery();
         if (selections != null)
             addDGProtection(selections);
    }
    
    public void addDGProtection(Vector dgs) {
	    // Groups are handled in order. An XError from one is shown, and the later groups are
	    // still handled.
	    for(int i=0; i<dgs.size(); i++) {
        try {
		VmDiskGroup dg =
		    (VmDiskGroup)dgs.elementAt(i);

		// A fresh operation per group, with fixed codes; it is configured before the group is set
		// as its object.
		VmOperation amhdiskop = 
		    new VmOperation(0,
				    2016);

		configureOperation(amhdiskop);
		amhdiskop.setObject(dg);
		amhdiskop.doOperation();
        }

        catch(XError e) {
	    JOptionPane.showMessageDialog(null, e.getMessage(),
					  VxVmCommon.resource.getText("ADD_PROTECTED_GROUP_ID"),
					  JOptionPane.ERROR_MESSAGE);
	}
	    }
    }

    public OperationResponse doOperation() throws XError {
	return null;
    }
 
   
    private final void initFields()
    {
	diskgroups = new Vector();
    }
      
    public DGAddProtectedAction(VmDiskGroup dg) {
	super(VxVmCommon.resource.getText("ADD_PROTECTED_GROUP_ID"));
	initFields();
	diskgroups.add(dg);
    }
    
    /**
     * The given vector is used as it is, replacing the one made by initFields.
     */
    public DGAddProtectedAction(Vector v) {
	super(VxVmCommon.resource.getText("ADD_PROTECTED_GROUP_ID"));
	initFields();
	diskgroups = v;
    }
}
