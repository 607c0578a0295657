/*
 * Recovers volumes by starting them. The first volume supplies the dialog title, and a
 * QueryConfirmation built from the single- and multi-volume messages returns the volumes to act
 * on. startVolumes then runs a separate start operation on each of those volumes, in list order.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeStart;

public class VolRecoverAction extends DefaultTaskAction {

  private Vector volumes; 

  /**
   * action handler, invoked when the button is pressed by user
   */
  public void actionPerformed(ActionEvent event) {	

    // The title is taken from element 0 only, so the list must hold at least one volume.
    String title = VxVmCommon.getLocalizedDialogTitle("VOLUME_RECOVER_ID",
	((VmVolume)volumes.elementAt(0)).getIData());
    String message = VxVmCommon.resource.getText("VOL_RECOVER_MSG_ID");
    String multimessage =
	VxVmCommon.resource.getText("MULTI_VOL_RECOVER_MSG_ID");

	// This empty Vector is replaced by the query result on the next step.
	Vector vols = new Vector();
	QueryConfirmation q = 
		new QueryConfirmation(title, message, multimessage, volumes);
	vols = q.makeQuery();
	// When the query returns null, startVolumes is not called and no volume is started.
	if (vols != null)
  		startVolumes(vols);

  }

  public void startVolumes(Vector volumes) {

	// Volumes start one after another. An XError is shown to the user and the remaining volumes
	// are still started.
	for (int i = 0; i < volumes.size(); i++) {

    	VmVolume volume = (VmVolume)volumes.elementAt(i);
	try {
    	// Unlike the task actions here, configureOperation is not applied to these start
    	// operations.
    	VmVolumeStart vstart = new VmVolumeStart(volume);
	
	vstart.doOperation();
	} catch (XError err) {
	  JOptionPane.showMessageDialog(null, err.getMessage(),
	      VxVmCommon.resource.getText("VOLUME_RECOVER_ID"), JOptionPane.ERROR_MESSAGE);
	}
      }
  }


  private final void initVolumes() {
  	volumes = new Vector();
  }

  /**
   * constructor
   */
  public VolRecoverAction(VmVolume volume) {
    super(VxVmCommon.resource.getText("VOLUME_RECOVER_ID"));
    initVolumes();
    volumes.add(volume);
  }

  /**
   * constructor
   */
  public VolRecoverAction(Vector volumes) {
    super(VxVmCommon.resource.getText("VOLUME_RECOVER_ID"));
    initVolumes();
    // This action keeps the caller's Vector itself, not a copy.
    this.volumes = volumes;
  }
}
