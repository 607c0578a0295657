package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmImportDiskGroupDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

/** 
 * This class is the listener for a Diskgroup Import Action.
 * This class calls the VmImportDiskGroupDialog.
 *
 * @status ready
 *
 */
public class DGImportAction extends DefaultTaskAction {
	////////////////////////////////////////////////////////////////////////
	//                          Private Data
	////////////////////////////////////////////////////////////////////////
	private Vector diskgroups;

	////////////////////////////////////////////////////////////////////////
	//                      Constructors / Initializers
	////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor for a Diskgroup Import Action
	 * @param object a selected diskgroup
	 */
	public DGImportAction(VmDiskGroup object) {
		super(VxVmCommon.resource.getText("IMPORT_DISK_GROUP_ID"));
		initFields();
		// Relies on initFields having run first; a null object is stored as is and only fails
		// later, when actionPerformed uses it.
		diskgroups.add(object);
	}

	/**
	 * Constructor for a Diskgroup Import Action
	 * @param dg A vector of diskgroups
	 */
	public DGImportAction(Vector dg) {
		super(VxVmCommon.resource.getText("IMPORT_DISK_GROUP_ID"));
		initFields();
		// The caller's Vector is kept by reference and replaces the empty one from initFields, so
		// later changes by the caller are seen here.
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
	* Activate an instance of the VmImportDiskGroupDialog
	* @param event the triggering action event
	* @see actionPerformed
	*/
	public void actionPerformed(ActionEvent event) {
		// Only the first diskgroup is used; an empty Vector throws ArrayIndexOutOfBoundsException.
		VmDiskGroup diskgroup = (VmDiskGroup) diskgroups.elementAt(0);
		VBaseFrame thisFrame = (VBaseFrame) Environment.getParentFrame();
		// The dialog gets this action, whose doOperation does nothing and returns null.
		VmImportDiskGroupDialog dialog = new VmImportDiskGroupDialog(thisFrame,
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
