package vrts.vxvm.ce.gui.disktasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.util.Bug;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.Debug;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskRecover;

public class VmRecoverDiskDialog    extends VmTaskDialog {
	private VoTextField             diskName;
	private VmDisk                  disk;
	private String                  dName;
	private VLabel                  lblDisk;
	private VBaseFrame              frame;
	
	
	public void helpAction(ActionEvent actionevent)
	{
		showHelpDocument("RecoverDiskGroupDialog");
	}


	protected void okAction(ActionEvent actionevent)
	{
		setWaitCursor(true);
		if(doTask())
			super.okAction(actionevent);
		setWaitCursor(false);
	}


	protected void applyAction(ActionEvent actionevent)
	{
		setWaitCursor(true);
		doTask();
		super.applyAction(actionevent);
		setWaitCursor(false);		
	}

	/**
	 * When isEMCRunning is true, a first attempt is made, with verify set if the OS type is not 0.
	 * If that attempt fails, the user may allow a retry with override. The operation below then
	 * runs unless a real first attempt succeeded, and true means its result was 0.
	 */
	public boolean doTask()	{
		XError                  err;
		try {
			VmDiskRecover vmdiskrecover = new VmDiskRecover(disk);
			OperationResponse     response = null;
			err = null;
			
			if (VxVmCommon.isEMCRunning(vmdiskrecover.getObject().getIData()))
				{				
				if (VxVmCommon.getOSType(vmdiskrecover.getObject().getIData())
					        != 0) 
					{
					vmdiskrecover.setVerify(true);  
					}
				try { 
					response = vmdiskrecover.doOperation();
				} catch (XError e) {
					// Kept so that its output, rather than the null response, is shown in the
					// override prompt.
					err = e;  // Save off exception
				}
				
				if ((response != null) && (response.isOperationSuccess())) 
					{		
					// A successful real first attempt (OS type 0) ends the task. After a
					// successful verify both flags are cleared, and the operation runs below
					// without them.
					if (VxVmCommon.getOSType(vmdiskrecover.getObject().getIData()) == 0)
						return true;
					vmdiskrecover.setVerify(false);
					vmdiskrecover.setOverride(false);
					}
				else
				// check if we need a -override dialog
					{
					String message;
					if (err != null)
						message    = VxVmLibCommon.getOutput(err);
					else
						message    = VxVmLibCommon.getOutput(response);
					message    += VxVmCommon.resource.getText("OVERRIDE_ID");
					// Any answer other than yes ends the task with false before a second run.
					if (VOptionPane.showConfirmationDialog
					                (frame,
					                 VxVmCommon.resource.getText("ERROR_ID"),
					                 message,
					                 false,
					                 false) != VOptionPane.YES_ANSWER) 				
						// user really gave up
						return(false);	
					vmdiskrecover.setVerify(false);
					vmdiskrecover.setOverride(true);
					} // user said go ahead
				}
				
			// Runs once when isEMCRunning is false. Otherwise it is the second run, using the
			// flags set above.
			if(vmdiskrecover.doOperation().getResult() != 0L)
				return false;
			else 
				return true;
			
		} catch(XError xerror) {
			debug(xerror);
		}
		return false;
	}
	
	private final void debug(Exception exception)
	{
		Debug.log(new StringBuffer("VmRecoverDiskDialog: \n").append(Bug.getStackTrace(exception)).toString());
	}

	private final void debug(String message)
	{
		Debug.log(new StringBuffer("VmRecoverDiskDialog: ").append(message).toString());
	}
	
	private final void initFields()
	{
		lblDisk = new VLabel(VxVmCommon.resource.getText("VmRecoverDisk_NAME"));
	}


	public VmRecoverDiskDialog(VBaseFrame vbaseframe, String name, VmDisk vmdisk)
	{
		super(vbaseframe, false, "VmRecoverDisk_TITLE", vmdisk);
		initFields();
		disk = vmdisk;
		dName = name;
		frame = vbaseframe;
		VContentPanel vcontentpanel = new VContentPanel();
		diskName = vcontentpanel.placeCaption(lblDisk, 0, 0, 1, 0, 25, name, VGuiGlobals.insets_5_0_0_0);
		diskName.setEditable(false);
		lblDisk.setLabelFor(diskName);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmRecoverDisk_NAME"), lblDisk);
		lblDisk.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmRecoverDisk_NAME_DESCR"));
		setVContentPanel(vcontentpanel);		
		pack();
	}	
}
