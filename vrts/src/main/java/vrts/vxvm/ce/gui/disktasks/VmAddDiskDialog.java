package vrts.vxvm.ce.gui.disktasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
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
 * The dialog for adding disks into an existing disk group and
 * encapsulation.
 */
public class VmAddDiskDialog  extends VmTaskDialog 
	implements ActivateDGImplementer, NewDGAddDiskImplementer  {
	

	/** PUBLIC METHODS **/

	/**
	 * override the preset ok action
	 * 
	 * @param evt
	 */
	protected void okAction (ActionEvent evt) {
		setWaitCursor (true);
		// The task runs only when the content panel validates. The dialog then closes whatever
		// doTask returns.
		if (cp.validateData ()) {
			doTask ();
			super.okAction (evt);
		}
		setWaitCursor (false);
	}
	
	/**
	 * override the preset apply action
	 * 
	 * @param evt
	 */
	protected void applyAction (ActionEvent evt) {
		setWaitCursor (true);
		if (cp.validateData ()) {	
			// Apply keeps the dialog open. Success clears the fields, and failure resets only the
			// list panel so the user can retry.
			if (doTask ())
				cp.resetFields ();
			else 
				cp.resetList2ListPanel ();
			super.applyAction (evt);
		}
		setWaitCursor (false);
	}
	
	/**
	 * override the preset help action
	 * 
	 * @param evt
	 */
	protected void helpAction (ActionEvent evt) {
		showHelpDocument ("AddDiskHeader");
	}	

	/**
	 * enable/disable the ok/apply button
	 * 
	 * @param value true|false, enable|disable ok/apply button
	 */
	protected void enableOkApply (boolean value) {
		// actionPanel may still be null, and then the call does nothing.
		if (actionPanel != null) {
			actionPanel.okEnabled (value);
			actionPanel.applyEnabled (value);
		}
	}
	
	/**
	 * overrided method to do the task
	 * 
	 * @return boolean status of the operation
	 */
	protected boolean doTask () {
		OperationResponse resp = null;
		try {
			resp = action.doOperation();
			// Activation mode is set only when a new group ID was supplied during this operation.
			// Its failure does not change the true result.
			if (newDGObjectID != null)
				doNewDGActivationMode (); 
			// reset the related fields
			newDGObjectID = null;
			cp.resetNewDGParams();
			return true;
		} catch (XError e) {
			PropertySet props = (resp != null) ? resp.getPropertySet() : new PropertySet(); 
			if (showErrors)
				VxVmLibCommon.handleTaskError (dataObj, e, props);
			newDGObjectID = null;
			// On failure the activation mode is dropped along with the ID.
			cp.setActivationMode (null);
			return false;
		}
	}

	/**	
	 * set the disk group activation mode after the new group created 
	 * 
	 * @return boolean status of the operation
	 */
	protected boolean doNewDGActivationMode () {
		// Returns false without any operation when the new group is not found or no mode was
		// chosen.
		IData dataObject = VmObjectFactory.getIDataFromId (dataObj, (VxObjID)newDGObjectID);
		if (dataObject == null)
			return false;
		if (getActivationMode () == null)
			return false;
		VmDiskGroup group = null;
		OperationResponse resp = null;			
		try {
			group = VmObjectFactory.createDiskGroup (dataObject);
		} catch (InvalidTypeException e) {
			Bug.log (getID() + e);
			return false;
		}
		try {
			VmDiskGroupSetactivation setactivate = new VmDiskGroupSetactivation (group);
			setactivate.setMode(getActivationMode());
			resp = setactivate.doOperation();
			return true;
		} catch (XError e) { 
			PropertySet props = (resp != null) ? resp.getPropertySet() : new PropertySet(); 
			if (showErrors)
				VxVmLibCommon.handleTaskError (group.getIData(), e, props);
			return false;
		} 
	}

	/**
	 * set the object ID of the newly created disk group.
	 * 
	 * @param id Disk group object id
	 */
	public void setNewDGObjectID (Object id) {
		newDGObjectID = id;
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

	/**
	 *  get information needed for logging purpose
	 */
	public String getID () {
		return "VmAddDiskDialog";
	}

	public IAction getAction () {
		return action;
	}

	public IData getDataObject () {
		return dataObj;
	}
	// one row more than the uninitialized and free disks together
    public int getTableSize() {
		// For example, 4 uninitialized and 2 free disks give 7 rows.
		return cp.getUninitDisksList().size() + cp.getFreeDisksList().size() + 1;
	}

	public Vector getSelectedDisks () {
		return cp.getSelectedDisks ();
	}
	public void setSelectedDisks (Vector vDisks) {
		cp.setSelectedDisks (vDisks);
	}

	public String getDGName () {
		return cp.getDGName ();
	}
	public VmDiskGroup getDiskGroup () {
		return cp.getDiskGroup ();
	}
	public String getNewDGName () {
		return cp.getNewDGName ();
	}
	public Vector getDGList () {
		return cp.getDGList();
	}
	public boolean getLDMType () {
		return cp.getLDMType ();
	}
	public boolean getPrivate () {
		return cp.getPrivate ();
	}
	public boolean getShared () {
		return cp.getShared ();
	}

	public boolean getNewDGFlag () {
		return cp.getNewDGFlag ();
	}
	

	public void setEncapInfoFlag (int value) {
		cp.setEncapInfoFlag (value);
	}

	public int getEncapInfoFlag () {
		return cp.getEncapInfoFlag ();
	}

	public void setEmptyDiskFlag (boolean value) {
		cp.setEmptyDiskFlag (value);
	}

	public void setDiskCheck (boolean value) {
		cp.setDiskCheck (value);
	}

	public void setParams (boolean a, boolean b, boolean c) {
		cp.setParams (a, b, c);
	}

	public void setAction (boolean value) {
		cp.setAction (value);
	}

	public void setActivationMode (String mode) {
		cp.setActivationMode (mode);
	}

	public String getActivationMode () {
		return cp.getActivationMode ();
	}

	/* 
	 * release the references held by the dialog
	 */
	public void cleanup () {
		cp = null;
		disks = null;
		dg = null;
		dataObj = null;
		action = null;
		diskAddOP = null;
		diskEncapOP = null;
	}

    /**
     * Dispose the dialog.
     */
    public void dispose() {
		if (Bug.DEBUGFINALIZE)
    		Bug.finalize ("Dispose: " + getID());
        // cp.cleanup must run before cleanup(), which drops the cp reference.
        if (cp != null)
			cp.cleanup ();
		cleanup ();
		super.dispose();
    }

	/** PRIVATE METHODS **/
	// initialize field defaults
	private final void initFields() {
		doEncap = false;
		// assume no reboot
		doEncapReboot = false;
		doInit = false;
		showErrors = true;
		newDGObjectID = null;
	}

	/**
	 * the constructor for a panel to add disks into storage 
	 * 	
     * @param parent The parent frame
	 * @param disks disks to add
	 * @param action the operation to perform
	 */
	public VmAddDiskDialog (VBaseFrame parent, Vector disks, IAction action) {
		// disks must not be empty. The first disk supplies the title context, dataObj and OS type.
		super (parent, false, "VmAddDiskDialog_TITLE", 
			(VmDisk)disks.elementAt(0));
		initFields();
		this.parent = parent;
		this.disks = disks;
		this.action = action;
		dataObj = ((VmDisk) disks.elementAt(0)).getIData();
	    OSType = VxVmCommon.getOSType (dataObj);
		// create content panel
		this.cp = new AddDiskCP (parent, this, disks);
		setVContentPanel (this.cp);
		center();
	}

	/**
		* the constructor for a panel to add disks into storage
		* 
		* @param parent The parent frame
		* @param dg the selected disk group
		* @param action
		*/
	public VmAddDiskDialog(VBaseFrame parent, VmDiskGroup dg, IAction action) {
		super (parent, false, "VmAddDiskDialog_TITLE", dg);
		initFields();
		this.parent = parent;
		this.dg = dg;
		this.action = action;
		// Starting from a group, the disk list begins empty and dataObj comes from the group.
		this.disks = new Vector();
		this.dataObj = dg.getIData();
	    OSType = VxVmCommon.getOSType (dataObj);
		// create content panel
		this.cp = new AddDiskCP (parent, this, dg);
		setVContentPanel (this.cp);
		center();
	}

	private boolean doEncap;
	private boolean doEncapReboot;
	private boolean doInit;
	private boolean showErrors;
	private int OSType;
	private VmMiscDiskadd diskAddOP;
	private VmMiscDiskencap diskEncapOP;

	private VBaseFrame parent;
	private Object newDGObjectID;
	private Vector disks;

	private VmDiskGroup dg;
	private IData dataObj;

	private IAction action;
	private AddDiskCP cp;
}
