package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.CreateDGActivateDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

/** 
 * This class is the listener for a Diskgroup Set Activation Action.
 * This class calls the CreateDGActivateDialog to
 * do the activation of a diskgroup.
 * @see CreateDGActivateDialog
 *
 * @status ready
 *
 */
public class DGSetActivationAction extends DefaultTaskAction {
	////////////////////////////////////////////////////////////////////////
	//                          Private Data
	////////////////////////////////////////////////////////////////////////
	private Vector diskgroups;

	////////////////////////////////////////////////////////////////////////
	//                      Constructors / Initializers
	////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor for a Diskgroup Set Activation Action
	 * @param object a selected diskgroup
	 */
	public DGSetActivationAction(VmDiskGroup object) {
		super(VxVmCommon.resource.getText("ACTIVATE_DISKGROUP_ID"));
		initFields();
		// Relies on initFields having run first; a null object is stored as is.
		diskgroups.add(object);
	}

	/**
	 * Constructor for a Diskgroup Set Activation Action
	 * @param dg A vector of diskgroups
	 */
	public DGSetActivationAction(Vector dg) {
		super(VxVmCommon.resource.getText("ACTIVATE_DISKGROUP_ID"));
		initFields();
		// The caller's Vector is kept by reference, not copied, so later changes by the caller are
		// seen here.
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
	* Activate an instance of the CreateDGActivateDialog
	* @param event the triggering action event
	* @see actionPerformed
	*/
	public void actionPerformed(ActionEvent event) {
		// Only the first diskgroup is used; an empty Vector throws ArrayIndexOutOfBoundsException.
		VmDiskGroup diskgroup = (VmDiskGroup) diskgroups.elementAt(0);
		VBaseFrame thisFrame = (VBaseFrame) Environment.getParentFrame();
		// The dialog gets this action, whose doOperation does nothing and returns null.
		CreateDGActivateDialog dialog = new CreateDGActivateDialog(thisFrame,
													diskgroup, this);
		dialog.setVisible(true);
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
