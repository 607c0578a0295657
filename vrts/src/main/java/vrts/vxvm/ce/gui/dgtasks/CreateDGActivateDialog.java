package vrts.vxvm.ce.gui.dgtasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.ActivateDGImplementer;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupGetfields;
import vrts.vxvm.util.objects2.VmDiskGroupSetactivation;

//
// Disk Group Activation Dialog
// Used so the user can select a mode for their diskgroup
//
public class CreateDGActivateDialog extends VmTaskDialog {

  	//
  	// Instance vars
  	//

	  	private ActivateDGImplementer	dialog;	 // receives the selected mode
	  	private	ActivateDGCP		cp;	 // content panel
		private VBaseFrame		parent;
		private VmDisk			disk;	 // for the disk activate dialog
		private VmDiskGroup		diskgroup;  // for the diskgroup 
							    // activate dialog
		private IData			data;
        	private boolean 		isShared;// diskgroup is shared
		private	boolean			showErrors; // show errors or not
		private String			activationMode; // string for mode

	//
	// methods to access private variables
	//
		public IData getData() {return data;}

		public String getActivationMode() {
			return activationMode;
		}

		/**
		 * The value is also forwarded to the implementer, including the empty string set on
		 * cancel.
		 */
		public void setActivationMode(String s) {
			activationMode = s;
			if (dialog != null) dialog.setActivationMode(activationMode);
		}

    //
    // Check the mode selected
    //
    
    public boolean checkMode() 
    {
	return cp.checkMode(); 
    }

    //
    // Enable or disable the shared activation modes
    //
    	public void setShowShared(boolean shared) {
        	cp.setShowShared(shared);
		}

    //
    // Get the current activation mode for a diskgroup
    //
    	public static String getCurrentActivationMode(VmDiskGroup dg) {
        	// This stays an empty string if reading the fields fails. The panel treats an empty
        	// mode as unset and picks its default.
        	String actMode = new String();
		try {
            	VmDiskGroupGetfields act = new VmDiskGroupGetfields(dg);
            	act.doOperation();
            	actMode = act.getActivation_mode();
		}
		catch (XError e) {
			Bug.log(e);
		}
        	return actMode;
    	}
        
    //
    // When the user presses the OK button
    //
    protected void okAction(ActionEvent e) {

        // Show the wait cursor
        setWaitCursor(true);
                
        //
        // See whether the you can save the activation mode that the user has
        // selected
        //
        if (cp.saveActMode()) {

            //
            // If the dialog isnt null the mode has been passed on to it,
	    // so only close the dialog
            //
            if (dialog != null) {
		// With an implementer, saveActMode has already handed it the mode, so nothing is written
		// to the diskgroup here.
		super.okAction(e);
	    } else {
		// Else perform the operation on the diskgroup when
		// performing the OK action 
		try {
		// If the operation throws, the dialog is not closed. A false result from performOperation
		// still closes it.
		performOperation();
		super.okAction(e);
		} catch (Exception exp) {exp.printStackTrace();}
	    }
        }

        // Restore to regular curser
        setWaitCursor(false);
    }
    
    protected void applyAction(ActionEvent e) {
        
        // Show the wait cursor
	setWaitCursor(true);
                
        //
        // See whether the you can save the activation mode that the user has
        // selected
        //

	if (cp.saveActMode()) {
       
        if (dialog == null) {
		try {
		performOperation();
		} catch (Exception exp) {exp.printStackTrace();}
	     }
	}

        // Restore to regular curser
	setWaitCursor(false);
	
	// This runs whether or not the mode was saved.
	super.applyAction(e);

    }
    
	protected void cancelAction(ActionEvent e) {
		// An empty mode tells an implementer that no mode was chosen. performOperation treats an
		// empty mode as nothing to do.
		setActivationMode("");
		super.cancelAction(e);
		}
	
	//
	// Help: 
	// help key brings up the correct topic when pressed
	//
	protected void helpAction(ActionEvent evt) {
	VxVmCommon.showDocument("CreateDGActivateDialog");	
	}	
	
	//
	// Set the selected activation mode on the diskgroup
	//
    private final boolean performOperation() throws Exception {
        if (getActivationMode() == null ||
            getActivationMode().length() == 0) {

            return false;
        }
        OperationResponse response = null;
        try {
            VmDiskGroupSetactivation setact = new 
               VmDiskGroupSetactivation(diskgroup);
            setact.setMode(getActivationMode());
            response = setact.doOperation();
            return true;
        }
        catch (XError e) {
            if (response != null) {
                PropertySet	ps = response.getPropertySet();
                if (ps != null && showErrors) 
                    VxVmLibCommon.handleTaskError(diskgroup.getIData(), e, ps);
            }
            if (response == null) {
                if (showErrors)
                    VOptionPane.showMessageDialog(this, e.getMessage());
                throw e;
            }
        }
        
        return false;
    }
    	
    //
    // Property members intialization
    //
    private final void initFields() {

	// Reset
	dialog = null;
	disk = null;
	diskgroup = null;
	// Errors from setting the mode are reported by default.
	showErrors = true;
	activationMode = null;		
    }

    
    //
    // This constructor is used when only the disk is known; the selected
    // mode is passed on to the given implementer
    //
    public CreateDGActivateDialog(VBaseFrame parent,
            	   ActivateDGImplementer dialog,
                   VmDisk disk,
                   boolean isShared) {

        super(parent, false, "VmAddDiskDialog_ACTIVATE_DG", disk, true);
        initFields();
        // Set instance vars
        this.parent = parent;
	this.dialog = dialog;
	this.disk = disk;
        // data must be set before the panel is built, because ActivateDGCP reads it through
        // getData to find the OS type.
        this.data = disk.getIData();
	this.isShared = isShared; 
        
        // Create CP
        this.cp = new ActivateDGCP (this.parent, this, this.isShared,null);
        setVContentPanel(cp);
    }
 
    //
    // This constructor is used for an existing diskgroup
    //
    public CreateDGActivateDialog(VBaseFrame parent, 
		VmDiskGroup dg,
		IAction action) {
        super(parent, false, "VmAddDiskDialog_ACTIVATE_DG", dg, false);
        initFields();
        this.parent = parent;
	this.diskgroup = dg;
        this.data = diskgroup.getIData();
	this.isShared = dg.getShared(); 
	
        // get the current activation mode of the diskgroup
	String actmode = getCurrentActivationMode(this.diskgroup);
        // prepare the content panel
        this.cp = new ActivateDGCP (this.parent, this, this.isShared,actmode);
        setVContentPanel(cp);
    }

}
