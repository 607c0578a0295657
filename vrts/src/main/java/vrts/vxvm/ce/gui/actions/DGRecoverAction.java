package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmRecoverDiskGroupDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * This class is the listener for a Diskgroup Recover Action.
 * This class calls the VmRecoverDiskGroupDialog.
 *
 * @status ready
 *
 */
public class DGRecoverAction extends DefaultTaskAction {
	////////////////////////////////////////////////////////////////////////
	//                          Private Data
	////////////////////////////////////////////////////////////////////////
	private Vector diskgroups;

	////////////////////////////////////////////////////////////////////////
	//                      Constructors / Initializers
	////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor for a Diskgroup Recover Action
	 * @param object A selected diskgroup
	 */
	public DGRecoverAction(VmDiskGroup object) {
		super(VxVmCommon.resource.getText("DISK_GROUP_RECOVER_ID"));
		initFields();
		// Relies on initFields having run first; a null object is stored as is.
		diskgroups.add(object);
	}

	/**
	 * Constructor for a Diskgroup Recover Action
	 * @param dg A vector of selected diskgroups
	 */
	public DGRecoverAction(Vector dg) {
		super(VxVmCommon.resource.getText("DISK_GROUP_RECOVER_ID"));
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
	* Activate an instance of the VmRecoverDiskGroupDialog
	* @param event the triggering action event
	* @see actionPerformed
	*/
	public void actionPerformed(ActionEvent event) {
		// Only the first diskgroup is used; an empty Vector throws ArrayIndexOutOfBoundsException.
		VmDiskGroup diskgroup = (VmDiskGroup) diskgroups.elementAt(0);
		// getName is called here, so a null first element throws NullPointerException before any
		// dialog is built.
		String dg_name = diskgroup.getName();
		VBaseFrame thisFrame = (VBaseFrame) Environment.getParentFrame();
		// The name is passed alongside the diskgroup and this action, whose doOperation returns
		// null.
		VmRecoverDiskGroupDialog dialog = new VmRecoverDiskGroupDialog(thisFrame,
				dg_name, diskgroup, this);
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
