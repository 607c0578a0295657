/*
 * Repairs a volume through one of two dialogs, chosen by volume type. actionPerformed records its
 * choice in nRepairType and opens the matching dialog, handing it this action. doOperation reads
 * nRepairType to pick which dialog's operation to run, makes that operation asynchronous on a
 * nonzero OS type, runs it and registers its progress task with setTask.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmRepairMirroredVolumeDialog;
import vrts.vxvm.ce.gui.voltasks.VmRepairVolumeDialog;
import vrts.vxvm.util.objects2.VmMirrorRepair;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRepair;

public class VolRepaireAction extends DefaultTaskAction {

  private VmVolume volume;

  protected VmRepairVolumeDialog dlgV;
  protected VmRepairMirroredVolumeDialog dlgM;
  // 1 = volume repair, 2 = mirror resynchronization
  protected int nRepairType;

  /**
   * action handler, invoked when the button is pressed by user
   */
  public void actionPerformed(ActionEvent event) {
	if (volume != null) {
		// Example: getType() 1 means a volume repair whatever the mirror count. getType() 2 with
		// getNummirrors() 1 opens no dialog, and nRepairType keeps its earlier value (0 on a new
		// action).
		if (volume.getType() == 1) { 
			nRepairType = 1;
			VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
			dlgV = new VmRepairVolumeDialog(parent, volume, (DefaultTaskAction)this);
			dlgV.setVisible(true);
		}
		else {
			if (volume.getNummirrors() > 1) {
				nRepairType = 2;
				VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
				dlgM = new VmRepairMirroredVolumeDialog(parent, volume, (DefaultTaskAction)this);
				dlgM.setVisible(true);
			}
		}
	}
  }

  
  public OperationResponse doOperation() throws XError {
	OperationResponse res = null;
	// With nRepairType 0 neither branch runs and null is returned. Each branch reads only the
	// dialog field that the matching branch of actionPerformed sets.
	if (nRepairType == 1) {
		VmVolumeRepair vvrepair = dlgV.getVolumeRepairOp();
    	configureOperation(vvrepair);
		// On OS type 0, setAsynchronous is not called on the operation.
		if (VxVmCommon.getOSType(volume.getIData()) != 0)
			vvrepair.setAsynchronous(true);
		res = vvrepair.doOperation();

	    // setTask is called only when the operation returns a task, so a null task leaves the
	    // action's task as it was.
	    VmProgress task = vvrepair.getTask();
    	if (task != null) {
      		setTask(task);
    	}
	}
	else if (nRepairType == 2) {
		VmMirrorRepair vvrepair = dlgM.getVolumeRepairOp();
		// This path sets the interface and dispatch object itself instead of calling
		// configureOperation. It reads the inherited iinterface, and the initial empty string
		// leaves the interface unset.
		if(iinterface.length() > 0) 
			vvrepair.setInterface(iinterface);
		// The dispatch object's IData is passed here, not the VmObject itself.
		if(dispatchObject != null)
			vvrepair.setDispatchObject(dispatchObject.getIData());

		if (VxVmCommon.getOSType(volume.getIData()) != 0)
			vvrepair.setAsynchronous(true);
		res = vvrepair.doOperation();

	    VmProgress task = vvrepair.getTask();
    	if (task != null) {
      		setTask(task);
    	}
	}
	return res;
  }


  /**
   * Starting at 0 means doOperation does nothing until actionPerformed has chosen a dialog.
   */
  private final void initFields() {
  	nRepairType = 0;
  }

  /**
   * constructor
   */
  public VolRepaireAction(VmVolume volume) {
    super(VxVmCommon.resource.getText("REPAIR_ID"));
	initFields();
    this.volume = volume;
  }
}
