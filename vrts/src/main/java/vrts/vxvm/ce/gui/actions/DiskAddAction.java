/*
 * Adds disks to a disk group, or encapsulates them, through either a DiskAddWizard or a
 * VmAddDiskDialog chosen by the wizardMode preference. actionPerformed opens that UI with this
 * action. doOperation takes the prepared VmMiscDiskadd or VmMiscDiskencap back from it, configures
 * it with the inherited settings, runs it asynchronously and hands its task to setTask. When EMC
 * is running, an add may first be verified and then overridden, and some encapsulations end with a
 * reboot prompt.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmAddDiskDialog;
import vrts.vxvm.ce.gui.wizards.DiskAddWizard;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmProgress;

public class DiskAddAction extends DefaultTaskAction {
	
    protected Vector disks;
    protected VmDiskGroup diskgroup;
    /**
     * Hides the inherited wizard field, so code in this class works with the DiskAddWizard.
     */
    protected DiskAddWizard wizard;
    protected VmAddDiskDialog dialog;
    
    protected VmMiscDiskadd da;
    protected VmMiscDiskencap de;
    protected boolean wizardmode;
    protected VBaseFrame frame;

    //OSType: stores the OSType based on the given vector of disks and
    //diskgroup
    protected int OSType;
    
    
    public void actionPerformed(ActionEvent e) {	

         // wizardMode must be present in VxVmCommon.vup as a Boolean, or the cast or unboxing
         // fails.
         wizardmode =((Boolean)VxVmCommon.vup.get("wizardMode")).booleanValue();
         frame = (VBaseFrame) Environment.getParentFrame();
         
        // A non-empty disk list wins over the disk group; with no disks and a null group nothing
        // opens.
        if(disks.size() > 0){
	    if(wizardmode) {
		wizard = new DiskAddWizard(disks,this);
		wizard.setVisible(true);
	    } else {
		dialog = new VmAddDiskDialog(frame,disks,this);
		dialog.setVisible(true);
	    }
	}
	
	else if(diskgroup != null){
	    if(wizardmode) {
		wizard = new DiskAddWizard(diskgroup,this);
		wizard.setVisible(true);
	    } else {
		dialog = new VmAddDiskDialog(frame,diskgroup,this);
		dialog.setVisible(true);
	    }
	}
    }

    public OperationResponse doOperation() throws XError
    {
	int i = 0;
        Vector objs = new Vector();
	int encapInfoFlag;

	// Reads from the same kind of UI that actionPerformed opened, so doOperation relies on
	// actionPerformed having run first.
	if(wizardmode) {
	    da = wizard.getDiskAddOp();
            de = wizard.getDiskEncapOp();
            wizard.getDiskGroup();
            objs = wizard.getDisks();
	    encapInfoFlag = wizard.getEncapInfoFlag();
            
	} else {
	    da = dialog.getDiskAddOp();
            de = dialog.getDiskEncapOp();
            dialog.getDiskGroup();
            objs = dialog.getSelectedDisks();
	    encapInfoFlag=dialog.getEncapInfoFlag();
	}

	XError error1 = null;
	OperationResponse response = null;
	boolean isEmc = false;

	// At least one of da and de must be non-null; the EMC check uses the add operation when there
	// is one.
	if (da != null)
		isEmc = VxVmCommon.isEMCRunning(da.getObject().getIData());
	else
		isEmc = VxVmCommon.isEMCRunning(de.getObject().getIData());
        
	// With EMC running, the add runs once first (verified when OSType is not 0). After a
	// successful verify, verify and override are cleared and it runs again further down; a
	// successful real first run (OSType 0) is not repeated.
	if(isEmc) {
		if(VxVmCommon.getOSType(da.getObject().getIData()) != 0) {
			da.setVerify(true);
                 }

          try {
		response = da.doOperation();
          } catch(XError error) {
		error1 =error;
          }

          if ( (response == null) || !response.isOperationSuccess() ) {

                int answer = 0;
		String message = null;
                if (error1 != null)
                     message = VxVmLibCommon.getOutput(error1);
		else
                    message = VxVmLibCommon.getOutput(response);
 
		message += VxVmCommon.resource.getText("OVERRIDE_ID");
		String title =  VxVmCommon.resource.getText("ERROR_ID");
		answer=VOptionPane.showScrollConfirmationDialog(frame, title, message, false, false);
                if (answer==VOptionPane.YES_ANSWER) {
			da.setVerify(false);
			da.setOverride(true);
                } else
			return null;
          } else {
		da.setVerify(false);
		da.setOverride(false);
	  }
	}
        
	if(da != null) {
	    configureOperation(da);
            da.setAsynchronous(true);
	    if (!isEmc || VxVmCommon.getOSType(da.getObject().getIData()) != 0
		|| response == null || !response.isOperationSuccess())
		response = da.doOperation();
	    // OSType here is the field set in the constructor, not the value checked above for EMC. A
	    // new disk group's object id goes back to the UI only when the UI reports a new group with
	    // an activation mode.
	    if (response.getResult() == 0 && OSType != 0) {
		if(!wizardmode) {
		    if( dialog.getNewDGFlag() && dialog.getActivationMode() !=null ){
			Object objid = da.getObjectid();
			dialog.setNewDGObjectID(objid);
		    }
		} else {
		    if(wizard.getNewDGFlag() && wizard.getActivationMode() !=null) {
			Object objid = da.getObjectid();
			wizard.setNewDGObjectID(objid);
		    }
		}
            }

	    // The task is registered even when the result is not 0, so its completion is still
	    // tracked.
	    VmProgress tsk = da.getTask();
            if ( tsk != null ) {
		setTask(tsk);
            }
	    // Bit 0x100 of encapInfoFlag triggers the reboot prompt and bit 0x800 chooses the partial
	    // text; for example 0x900 gives ENCAP_PART_REBOOT_REQD_ID, while 0x100 alone gives
	    // ENCAP_REBOOT_REQD_ID.
	    if ((OSType == 0) && (response != null) && ((encapInfoFlag & 0x100) != 0 )) {
		String desc = null;
		if ((encapInfoFlag & 0x800) != 0 )
		    desc = VxVmCommon.resource.getText("ENCAP_PART_REBOOT_REQD_ID");
		else
		    desc = VxVmCommon.resource.getText("ENCAP_REBOOT_REQD_ID");
		Vector selected = wizardmode ? wizard.getDisks() : dialog.getSelectedDisks();
		IData iData = ((VmDisk) selected.elementAt(0)).getIData();
		VOptionPane.showMessageDialog(frame, desc, VxVmCommon.resource.getText("WARNING_ID"), JOptionPane.WARNING_MESSAGE);
		// The restart is requested with the IData of the first selected disk, after the warning
		// dialog is closed.
		VxVmCommon.RestartSystem(iData);
            }
        }
	else if(de != null) {
		configureOperation(de);
		de.setAsynchronous(true);
		response = de.doOperation();
                VmProgress tsk = de.getTask();
                if ( tsk != null) {
                    setTask(tsk);
                    // Only the encapsulation path sets a completion message, and only when the
                    // operation returned a task.
                    setCompletionMessage(
             		VxVmCommon.resource.getText("AddDiskWizard_REBOOT_MSG"));

                }
	}
	return response;
    }

    private final void init() {
	disks = new Vector();
	wizardmode = true;
    }

    public DiskAddAction(Vector vec) {    
	super(VxVmCommon.resource.getText("DiskAddAction_TITLE_ID"));
	init();
	disks = vec;
	// OSType comes from the first disk; an empty vector or a null group leaves it at 0.
	if (disks.size() > 0)
	OSType= VxVmCommon.getOSType ((VmDisk)disks.elementAt(0));
    }
    
    public DiskAddAction (VmDiskGroup dg) {
	super(VxVmCommon.resource.getText("DiskAddAction_TITLE_ID"));
	init();
	diskgroup = dg;
	if (diskgroup != null)
	OSType = VxVmCommon.getOSType (diskgroup);
    }
}
