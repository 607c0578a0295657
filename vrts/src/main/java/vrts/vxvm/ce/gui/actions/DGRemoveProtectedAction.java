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

/**
 * This class is the listener for an Remove Protected Diskgroup Action.
 * @status ready
 */
public class DGRemoveProtectedAction extends DefaultTaskAction {
	////////////////////////////////////////////////////////////////////////
	//                          Private Data
	////////////////////////////////////////////////////////////////////////
	private Vector diskgroups;

	////////////////////////////////////////////////////////////////////////
	//                      Constructors / Initializers
	////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor for a Remove Diskgroup Protection Action
	 * @param object selected diskgroup
	 */
	public DGRemoveProtectedAction(VmDiskGroup object) {
		super(VxVmCommon.resource.getText("REMOVE_PROTECTED_GROUP_ID"));
		initFields();
		diskgroups.add(object);
	}

	/**
	 * Constructor for a Remove Diskgroup Protection Action
	 * @param dg a Vector of diskgroups
	 */
	public DGRemoveProtectedAction(Vector dg) {
		super(VxVmCommon.resource.getText("REMOVE_PROTECTED_GROUP_ID"));
		initFields();
		// The caller's Vector is kept by reference, not copied, and is the full list offered for
		// confirmation.
		diskgroups = dg;
	}

	/**
	 * Initialize fields
	 */
	private final void initFields() {
		diskgroups = new Vector();
	}

	////////////////////////////////////////////////////////////////////////
	//                            Public Methods
	////////////////////////////////////////////////////////////////////////
	/** 
	 * Confirm the disk group protection removal
	 * @param event the triggering action event
	 * @see actionPerformed
	 */
	public void actionPerformed(ActionEvent event) {

		VBaseFrame thisFrame;
		String title; 
		String text;
		String text2;
		Vector selectedgroups;

		thisFrame = (VBaseFrame) Environment.getParentFrame();
		// Only the first diskgroup supplies the title context; an empty Vector throws
		// ArrayIndexOutOfBoundsException.
		VmDiskGroup onedg = (VmDiskGroup) diskgroups.elementAt(0);
		title = VxVmCommon.getLocalizedDialogTitle(
			"REMOVE_PROTECTED_GROUP_ID", onedg.getIData());
		text = VxVmCommon.resource.getText("REMOVE_PROTECTED_MSG");
		text2 = VxVmCommon.resource.getText("MULTI_REMOVE_PROTECTED_MSG");
		QueryConfirmation qc = new QueryConfirmation(title, text, text2, diskgroups);
		selectedgroups = qc.makeQuery();

		// A null result from makeQuery skips removal entirely; otherwise only the groups it
		// returns are processed.
		if (selectedgroups != null) {
			removeDGProtection(selectedgroups);
		}

	}

	/**
	 * Remove disk group protection from the selected disk groups
	 * @param dg A vector of the diskgroups
	 */
	public void removeDGProtection(Vector dg) {
		// Each group is attempted in turn; an XError for one group is reported and the
		// remaining groups are still processed; a null Vector throws NullPointerException.
        	for (int i=0; i<dg.size(); i++) {
            try {
            VmOperation dgProtect;
            dgProtect = null;
            VmDiskGroup dg2 = (VmDiskGroup) dg.elementAt(i);
            // remove group protection
            dgProtect = new VmOperation(0, 2017);
            configureOperation(dgProtect);
            dgProtect.setObject(dg2);
            dgProtect.doOperation();
            } catch (XError error2) {
                JOptionPane.showMessageDialog(null, error2.getMessage(),
                    VxVmCommon.resource.getText("REMOVE_PROTECTED_GROUP_ID"),
                    JOptionPane.ERROR_MESSAGE);
            }
        	}
	}

	/**
	 * We will not be doing anything here, becuase this action is really a
	 * gui action. We take no arguments and return nothing.
	 */
	public OperationResponse doOperation() throws XError {
		// for now there is nothing to do, we are only calling the dialog
		return null;
	}
}
