/*
 * Aborts a snapshot. actionPerformed opens a VmSnapabortVolumeDialog with the whole volume list
 * and this action. doOperation takes the snapabort operation from that dialog, configures it, runs
 * it and registers its progress task. setInterface and setDispatchObject write the inherited
 * fields directly.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmSnapabortVolumeDialog;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSnapabort;

public class VolSnapAbortAction extends DefaultTaskAction {

	private Vector volumes;
	VmSnapabortVolumeDialog dlg; 

	/**
	 * action handler, invoked when the button is pressed by user
	 */
  public void actionPerformed(ActionEvent event) {
    VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
	// Unlike the other dialogs here, this one receives the whole Vector, not only element 0.
	dlg = new VmSnapabortVolumeDialog(parent, volumes, (DefaultTaskAction)this);
	dlg.setVisible(true);
  }

  public OperationResponse doOperation() throws XError {
    // dlg is null until actionPerformed has run, so doOperation depends on that order.
    VmVolumeSnapabort vvop = dlg.getVolumeSnapabortOp();
    configureOperation(vvop);
	OperationResponse res = vvop.doOperation();

    VmProgress task = vvop.getTask();
    // setTask is skipped when the operation returns no task.
    if (task != null) {
      		setTask(task);
    }

	return res;
  }

  public void setInterface(String iinterface) {
    this.iinterface = iinterface;
  }
  public void setDispatchObject(VmObject dispatchObject) {
    this.dispatchObject = dispatchObject;
  }

	private final void initVolumes() {
		volumes = new Vector();
	}

  /**
   * constructor
   */
  public VolSnapAbortAction(VmVolume volume) {
    super(VxVmCommon.resource.getText("SNAPABORT_ID"));
	initVolumes();
	volumes.add(volume);
  }

  /**
   * constructor
   */
  public VolSnapAbortAction(Vector volumes) {
    super(VxVmCommon.resource.getText("SNAPABORT_ID"));
	initVolumes();
    // The caller's Vector replaces the one initVolumes created, so the list is shared rather than
    // copied.
    this.volumes = volumes;
  }
}
