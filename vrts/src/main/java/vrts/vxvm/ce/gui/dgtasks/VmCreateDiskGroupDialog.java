/*
 * Drives the create-disk-group task. The constructor takes the caller's disks and uses the first
 * one to fix the data object and OS type. It hosts a NewDiskGroupCP panel that holds the form
 * state, and most getters and setters here just forward to that panel for the implementer
 * interfaces. OK and Apply validate the panel, then run the supplied action. When a new group's ID
 * has been stored through setNewDGObjectID, that group's activation mode is then set as a second
 * operation.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.ActivateDGImplementer;
import vrts.vxvm.ce.gui.widgets.NewDGAddDiskImplementer;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSetactivation;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * This class is used to display the 'Create New Disk Group' dialog. It provides
 * so that user can create a new disk group.
 */
public class VmCreateDiskGroupDialog extends VmTaskDialog implements
		ActivateDGImplementer, NewDGAddDiskImplementer {

	private VBaseFrame parent;

	private IAction action;

	/**
	 * Disks handed in by the caller; element 0 also supplies the task object and dataObj.
	 */
	private Vector disks;

	/**
	 * Data object of the first disk; used to resolve the new group's ID and as the context for
	 * task error reports.
	 */
	private IData dataObj;

	private NewDiskGroupCP cp;

	private VmMiscDiskadd diskAddOP;

	private VmMiscDiskencap diskEncapOP;

	private int OSType;

	private boolean doEncap;

	private boolean doEncapReboot;

	private boolean doInit;

	/**
	 * Gates both error displays in doTask and doNewDGActivationMode; initFields sets it true and
	 * nothing in this class clears it.
	 */
	private boolean showErrors;

	/**
	 * ID of the group just created, stored through setNewDGObjectID; doTask clears it after
	 * success and after failure, so a later Apply cannot act on an earlier group.
	 */
	private Object newDGObjectID;

	private boolean preSelect;

	protected void okAction(ActionEvent e) {

		setWaitCursor(true);

		// Nothing runs while validation fails, and the dialog stays open for the user to correct
		// the input.
		// The dialog closes only when doTask succeeds; after a failure it stays open.
		if (cp.validateData() && doTask()) {
			super.okAction(e);
		}

		setWaitCursor(false);

	} // okAction

	protected void applyAction(ActionEvent e) {

		setWaitCursor(true);

		if (cp.validateData()) {
			if (doTask()) {
				cp.resetFields();
			}
			// Runs after every validated attempt, whether or not it succeeded; on failure the
			// fields keep the user's input because resetFields is skipped.
			super.applyAction(e);
		}

		setWaitCursor(false);

	} // applyAction

	protected void helpAction(ActionEvent e) {

		showHelpDocument("AddDiskSelectDiskScreen");

	} // helpAction

	protected void enableOkApply(boolean enable) {

		if (actionPanel != null) {
			actionPanel.okEnabled(enable);
			actionPanel.applyEnabled(enable);
		}

	} // enableOkApply

	protected boolean doTask() {

		OperationResponse response = null;
		try {
			// When doOperation throws, response stays null, so the catch below falls through to
			// the plain message dialog.
			response = action.doOperation();
			if (newDGObjectID != null) {
				// Its boolean result is not checked: a failed activation is reported inside that
				// method, and doTask still returns true.
				doNewDGActivationMode();
			}
			newDGObjectID = null;
			cp.resetNewDGParams();
		} // try
		catch (XError err) {

			if (response != null) {
				PropertySet ps = response.getPropertySet();
				if (ps != null && showErrors == true) {
					VxVmLibCommon.handleTaskError(dataObj, err, ps);
				}
			}
			if (response == null && showErrors == true) {
				VOptionPane.showMessageDialog(this, err.getMessage());
			}
			newDGObjectID = null;
			// Clears the chosen activation mode so it is not carried over to the next group.
			cp.setActivationMode(null);
			return false;

		} // catch

		return true;

	} // doTask

	protected boolean doNewDGActivationMode() {

		// Resolves the stored ID against dataObj; the method returns false without any message
		// when no object is found or the mode is null or an empty string.
		IData idata = VmObjectFactory.getIDataFromId(dataObj,
				(VxObjID) newDGObjectID);
		if (idata == null) {
			return false;
		}
		if (getActivationMode() == null || getActivationMode().length() == 0) {
			return false;
		}
		VmDiskGroup dg = null;
		try {
			dg = VmObjectFactory.createDiskGroup(idata);
		} catch (InvalidTypeException e) {
			// An object that cannot be made into a disk group is only logged, not shown to the
			// user.
			Bug.log(getID() + e);
			return false;
		}
		OperationResponse response = null;
		try {
			VmDiskGroupSetactivation dgActOp = new VmDiskGroupSetactivation(dg);
			dgActOp.setMode(getActivationMode());
			response = dgActOp.doOperation();
		} catch (XError err) {
			if (response != null) {
				PropertySet ps = response.getPropertySet();
				if (ps != null && showErrors == true) {
					VxVmLibCommon.handleTaskError(dg.getIData(), err, ps);
				}
			}
			if (response == null && showErrors == true) {
				VOptionPane.showMessageDialog(this, err.getMessage());
			}
			return false;
		} // catch
		return true;
	}

	public void setNewDGObjectID(Object newDGObjectID) {
		this.newDGObjectID = newDGObjectID;
	}

	public VmMiscDiskadd getDiskAddOp() {
		return diskAddOP;
	}

	public void setDiskAddOp(VmMiscDiskadd diskAddOP) {
		this.diskAddOP = diskAddOP;
	}

	public VmMiscDiskencap getDiskEncapOp() {
		return diskEncapOP;
	}

	public void setDiskEncapOp(VmMiscDiskencap diskEncapOP) {
		this.diskEncapOP = diskEncapOP;
	}

	public String getID() {
		return "VmCreateDiskGroupDialog"; // NOI18N
	}

	public IAction getAction() {
		return action;
	}

	public IData getDataObject() {
		return dataObj;
	}

	public int getTableSize() {
		// One row for each entry in the uninit and free disk lists, plus one; for example, 3
		// uninit and 2 free disks give 6.
		return cp.getUninitDisksList().size() + cp.getFreeDisksList().size() + 1;
	} // getTableSize

	/**
	 * Returns the currently selected disks.
	 * 
	 * @return Vector The Vector containing all selected disks.
	 */
	public Vector getSelectedDisks() {
		return cp.getSelectedDisks();
	} // getSelectedDisks

	public void setSelectedDisks(Vector disks) {
		cp.setSelectedDisks(disks);
	} // setSelectedDisks

	public String getDGName() {
		return cp.getDGName();
	} // getDGName

	public String getNewDGName() {
		return cp.getNewDGName();
	} // getNewDGName

	public Vector getDGList() {
		return cp.getDGList();
	} // getDGList

	public boolean getLDMType() {
		return cp.getLDMType();
	} // getLDMType

	public boolean getPrivate() {
		return cp.getPrivate();
	}

	public boolean getShared() {
		return cp.getShared();
	}

	public void setEncapInfoFlag(int encapInfoFlag) {
		cp.setEncapInfoFlag(encapInfoFlag);
	}

	public int getEncapInfoFlag() {
		return cp.getEncapInfoFlag();
	}

	public void setEmptyDiskFlag(boolean flag) {
		cp.setEmptyDiskFlag(flag);
	}

	public void setDiskCheck(boolean flag) {
		cp.setDiskCheck(flag);
	}

	public void setParams(boolean doEncap, boolean doEncapReboot,
			boolean doInit) {
		cp.setParams(doEncap, doEncapReboot, doInit);
	}

	public void setAction(boolean action) {
		cp.setAction(action);
	}

	public void setActivationMode(String mode) {
		cp.setActivationMode(mode);
	}

	public String getActivationMode() {
		return cp.getActivationMode();
	}

	public boolean getNewDGFlag() {
		// Always true for this dialog, whatever the panel state.
		return true;
	}

	/**
	 * Releases the references held by this dialog; called from dispose().
	 */
	public void cleanup() {

		cp = null;
		disks = null;
		dataObj = null;
		action = null;
		diskAddOP = null;
		diskEncapOP = null;

	} // cleanup

	public void dispose() {

		if (Bug.DEBUGFINALIZE) {
			Bug.finalize("Dispose: " + getID()); // NOI18N
		}

		// The panel is cleaned up before cleanup() sets cp to null; in the reverse order the
		// panel's own cleanup would be skipped.
		if (cp != null) {
			cp.cleanup();
		}

		cleanup();
		super.dispose();

	} // dispose

	private final void initFields() {
		doEncap = false;
		doEncapReboot = false;
		doInit = false;
		showErrors = true;
		newDGObjectID = null;
	}

	public VmCreateDiskGroupDialog(VBaseFrame parent, Vector disks,
			IAction action, boolean preSelect) {

		// disks must hold at least one VmDisk. Element 0 is read here and again below, and on an
		// empty Vector elementAt throws before construction completes.
		super(parent, false, "VmCreateDiskGroupDialog_TITLE", // NOI18N
				(VmDisk) disks.elementAt(0));
		// Runs before the panel is built, so showErrors is true and no stale group ID is held.
		initFields();
		this.parent = parent;
		this.disks = disks;
		this.action = action;
		this.dataObj = ((VmDisk) disks.elementAt(0)).getIData();
		this.OSType = VxVmCommon.getOSType(dataObj);
		this.preSelect = preSelect;

		cp = new NewDiskGroupCP(parent, this, disks, preSelect);

		// add content panel to the dialog box

		setVContentPanel(cp);

		center();

		return;

	} // VmCreateDiskGroupDialog

}
