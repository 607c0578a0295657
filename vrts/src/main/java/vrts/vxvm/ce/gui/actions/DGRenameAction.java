package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmRenameDiskGroupDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

/** 
 * This class is the listener for a Diskgroup Rename Action.
 *
 * This class calls the VmRenameDiskgroupDialog of the CE package objects 
 * @see VmRenameDiskGroupDialog.java
 *
 * @status ready
 *
 */
public class DGRenameAction extends AbstractAction {
	////////////////////////////////////////////////////////////////////////
	//                          Private Data
	////////////////////////////////////////////////////////////////////////
	private Vector diskgroups;

	////////////////////////////////////////////////////////////////////////
	//                      Constructors / Initializers
	////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor for a Diskgroup Rename Action
	 * @param object A diskgroup
	 */
	public DGRenameAction(VmDiskGroup object) {
		// Extends AbstractAction rather than DefaultTaskAction, so there is no doOperation and the
		// dialog gets no reference to this action.
		super(VxVmCommon.resource.getText("DISK_GROUP_RENAME_ID"));
		initFields();
		diskgroups.add(object);
	}

	/**
	 * Constructor for a Diskgroup Rename Action
	 * @param dg A vector of diskgroups
	 */
	public DGRenameAction(Vector dg) {
		super(VxVmCommon.resource.getText("DISK_GROUP_RENAME_ID"));
		initFields();
		// The caller's Vector is kept by reference, not copied.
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
	* Activate an instance of the VmRenameDiskGroupDialog
	* @param event the triggering action event
	* @see actionPerformed
	*/
	public void actionPerformed(ActionEvent event) {
		// Only the first diskgroup is used; an empty Vector throws ArrayIndexOutOfBoundsException.
		VmDiskGroup diskgroup = (VmDiskGroup) diskgroups.elementAt(0);
		// A null first element throws NullPointerException here, before any dialog is built.
		String dg_name = diskgroup.getName();
		VBaseFrame thisFrame = (VBaseFrame) Environment.getParentFrame();
		VmRenameDiskGroupDialog dialog = new VmRenameDiskGroupDialog(thisFrame,
				dg_name, diskgroup);
		dialog.setVisible(true);
	}
}
