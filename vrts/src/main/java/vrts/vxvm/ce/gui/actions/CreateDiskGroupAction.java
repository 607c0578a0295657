/*
 * Opens a wizard or a dialog for creating a disk group from a vector of disks, and doOperation
 * later collects the disk add and encapsulation operations from whichever of the two was shown and
 * runs one of them asynchronously. actionPerformed has to run first, since it sets wizardmode,
 * frame and OSType, which doOperation reads to choose its source, the activation follow-up and the
 * restart prompt. With EMC power path running, the add operation may get a trial run and an
 * override prompt before the real run. The encapsulation operation runs only when the add
 * operation is null.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmCreateDiskGroupDialog;
import vrts.vxvm.ce.gui.wizards.CreateDiskGroupWizard;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmProgress;

public class CreateDiskGroupAction extends DefaultTaskAction {
    /**
     * Disks given to the constructors; the first one fixes OSType, and when the vector is empty
     * nothing is opened.
     */
    protected Vector disks;

    protected CreateDiskGroupWizard wizard;
    protected VmCreateDiskGroupDialog dialog;
    protected boolean bPreSelect;
    protected VmMiscDiskadd da;
    protected VmMiscDiskencap de;
    protected boolean wizardmode;
    protected vrts.common.ui.frame.VBaseFrame frame;
    /**
     * OS type of the first disk, set in actionPerformed; it stays at the int default 0 when the
     * vector was empty.
     */
    protected int OSType;



	public void actionPerformed( ActionEvent e ){
	    if(disks.size() > 0) {
	        OSType = VxVmCommon.getOSType((VmDisk)disks.elementAt(0));
        }

        // Read from the shared preferences on every call, and cast, so the stored value must be a
        // Boolean; doOperation relies on this value to know whether wizard or dialog is live.
        wizardmode = ((Boolean)VxVmCommon.vup.get("wizardMode")).booleanValue();
        frame = (VBaseFrame)Environment.getParentFrame();

	    // Empty vector: neither wizard nor dialog appears, and so nothing calls back into this
	    // action.
	    if(disks.size() > 0) {
            if(wizardmode) {
                    wizard = new CreateDiskGroupWizard(disks, this, bPreSelect);
                    wizard.setVisible(true);
            }
            else {
                dialog = new VmCreateDiskGroupDialog(frame, disks, this, bPreSelect);
                dialog.setVisible(true);
            }
	    }
 	}

    public OperationResponse doOperation() throws XError {
        int i=0;
        // Shadows the field; it is replaced by the disks chosen in the wizard or dialog, and the
        // first of them is the restart target further down.
        Vector disks = new Vector();
        int i_encapinfo;

        if (wizardmode) {
            da = wizard.getCreateDiskGroupOp();
            de = wizard.getDiskEncapOp();
            disks = wizard.getDisks();
            i_encapinfo = wizard.getEncapInfoFlag();
        }
        else {
            da = dialog.getDiskAddOp();
            de = dialog.getDiskEncapOp();
            disks = dialog.getSelectedDisks();
            i_encapinfo = dialog.getEncapInfoFlag();
        }

        OperationResponse resp = null;
        XError exception = null;

        boolean emcpower =false;
        // The EMC check reads the data object of whichever operation is present.
        if (da != null)
            emcpower = VxVmCommon.isEMCRunning(da.getObject().getIData());
        else
            emcpower = VxVmCommon.isEMCRunning(de.getObject().getIData());

	// With EMC power path running, a trial run comes first, verified unless OS type is 0. If it
	// fails the user may override; declining returns null and nothing more runs. A successful
	// real trial (OS type 0) is not run again.
	if(emcpower == true) {
            if(VxVmCommon.getOSType(da.getObject().getIData()) != 0) {
               da.setVerify(true);
            }
            try {
                resp =  da.doOperation();
            } catch (XError e) {
                exception = e;
            }

            // need overriding
            if((resp == null) || (resp.isOperationSuccess() == false)) {
                String msg=null;

                if(exception!=null)
                    msg = VxVmLibCommon.getOutput(exception);
                else
                    msg = VxVmLibCommon.getOutput(resp);

                String override = msg + VxVmCommon.resource.getText("OVERRIDE_ID");
                int useranswer = vrts.onegui.vm.dialogs.VOptionPane.showScrollConfirmationDialog(frame, VxVmCommon.resource.getText("ERROR_ID"), override, false, false);
                if( useranswer == vrts.onegui.vm.dialogs.VOptionPane.YES_ANSWER){
                    da.setVerify(false);
                    da.setOverride(true);
                }else {
                    return null;
                }
              }else {
                     da.setVerify(false);
                     da.setOverride(false);
              }
	}

	if (da != null ) {
            configureOperation(da);
            da.setAsynchronous(true);
            // The real run is skipped only when EMC is running, the OS type is 0 and the trial
            // succeeded; for example, OS type 2 with a successful verified trial still runs again,
            // now with verify off.
            if (!emcpower || VxVmCommon.getOSType(da.getObject().getIData()) != 0
                || resp == null || !resp.isOperationSuccess())
                resp = da.doOperation();

            // A result of 0 with a non-zero OS type passes the new group's object id back to the
            // wizard or dialog, but only if an activation mode was chosen there.
            if( resp.getResult() == 0 && OSType != 0 )
            {
                if( !wizardmode )
                {
                    if( dialog.getActivationMode() != null && dialog.getActivationMode().length() != 0 )
                    {
                        Object dgobjectid = da.getObjectid();
                        dialog.setNewDGObjectID(dgobjectid);
                    }
                }
                    
                if( wizardmode )
                {
                    if( wizard.getActivationMode() != null && wizard.getActivationMode().length() != 0 )
                    {
                        Object dgobjectid = da.getObjectid();
                        wizard.setNewDGObjectID(dgobjectid);
                    }
                }
            }

	    // The progress task, when one is returned, is registered so the run can be followed.
	    VmProgress t = da.getTask();
	    if (t!=null) {
		setTask(t);
	    }

            // restart the system when the encapsulation flags ask for it;
            // flag 0x800 selects the partition reboot message
	    if (((OSType == 0) ) && (resp != null) && (i_encapinfo & 0x100) != 0 ) {
                 String INFO;
                 if ((i_encapinfo & 0x800) != 0)
                     INFO = VxVmCommon.resource.getText("ENCAP_PART_REBOOT_REQD_ID");
                 else
                     INFO = VxVmCommon.resource.getText("ENCAP_REBOOT_REQD_ID");

		   // The warning is shown first, then the restart is requested through the first selected
		   // disk's data object.
		   IData obj = ((VmDisk)disks.elementAt(0)).getIData();
                 vrts.onegui.vm.dialogs.VOptionPane.showMessageDialog(frame, INFO,VxVmCommon.resource.getText("WARNING_ID"), JOptionPane.WARNING_MESSAGE);
                 VxVmCommon.RestartSystem(obj);
             }

	} else if (de != null ) {
            // Encapsulation-only path: no EMC trial, no activation follow-up and no restart
            // prompt.
            configureOperation(de);
            de.setAsynchronous(true);
            resp = de.doOperation();

	    VmProgress t = de.getTask();
	    if (t!=null) {
		setTask(t);
		// The completion message is set only when a task came back.
		setCompletionMessage(VxVmCommon.resource.getText("AddDiskWizard_REBOOT_MSG"));
	    }

	}
	return resp;

    }


    /**
     * Defaults; the constructors overwrite disks and bPreSelect right after, and actionPerformed
     * rereads wizardmode.
     */
    private final void initFields()
    {
	disks = new Vector();
	bPreSelect = true;
        wizardmode = true;
    }

    // $begin ReflectionComment$
    //
    // CTOR to  create an action with an icon with
    // a default value to preSelect the disks
    //
    // $end ReflectionComment$
    public CreateDiskGroupAction(Vector disks, ImageIcon icon) {
	this(disks, icon, true);
    }

    // $begin ReflectionComment$
    //
    // CTOR to  create an action with an icon with
    // the bPreSelect value specifying if the disks
    // should be preselected
    //
    // $end ReflectionComment$
    public CreateDiskGroupAction(Vector disks, ImageIcon icon, boolean bPreSelect) {
	// The action's label comes from the resource bundle.
	super(VxVmCommon.resource.getText("CREATE_DISK_GROUP_ID"), icon);
	initFields();
	this.disks = disks;
	this.bPreSelect = bPreSelect;
    }

    // $begin ReflectionComment$
    //
    // CTOR with a default value to preSelect the disks
    //
    // $end ReflectionComment$
    public CreateDiskGroupAction(Vector disks) {
	this(disks, true);
    }

    // $begin ReflectionComment$
    //
    // CTOR with the bPreSelect value specifying if the disks
    // should be preselected
    //
    // $end ReflectionComment$
    public CreateDiskGroupAction(Vector disks, boolean bPreSelect) {
	super(VxVmCommon.resource.getText("CREATE_DISK_GROUP_ID"));
	initFields();
	this.disks = disks;
	this.bPreSelect = bPreSelect;
    }
}
