/*
 * Removes the FMR log from volumes the user confirms. A QueryConfirmation built from the first
 * volume's title and the two messages returns the volumes to process. removeFmr then builds a
 * removelog operation for each volume, sets its "fmr" parameter to true, configures it and runs
 * it. setInterface and setDispatchObject write the inherited iinterface and dispatchObject fields
 * directly.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRemovelog;

public class VolRemoveFMRAction extends DefaultTaskAction {

  private Vector volumes; 

  /**
   * action handler, invoked when the button is pressed by user
   */
  public void actionPerformed(ActionEvent event) {

  	Vector vols;

	// The title is taken from element 0 only, so an empty list throws before any dialog appears.
	String title = VxVmCommon.getLocalizedDialogTitle("FMR_Remove_ID",
		((VmVolume)volumes.elementAt(0)).getIData());
    String message = VxVmCommon.resource.getText("FMR_Remove_MSG_ID");
    String multimessage = VxVmCommon.resource.getText("FMR_MULTI_REMOVE_MSG_ID");

	vols = new Vector();
	QueryConfirmation qf = 
		new QueryConfirmation(title, message, multimessage, volumes, true);
	// A null result skips removeFmr, so nothing is removed.
	vols = qf.makeQuery();
	if (vols != null) {
		Bug.log("*** YO");
  		removeFmr(vols);
	}

  }

  public void removeFmr(Vector vols) {

    		// An XError on one volume is reported to the user, and the remaining volumes
    		// are still processed.
    		for (int i = 0; i < vols.size(); i++) {

      			VmVolume volume = (VmVolume)vols.elementAt(i);
      			try {
      			VmVolumeRemovelog vremovelog = new VmVolumeRemovelog(volume);
      			// VmVolumeRemovelog also serves VolRemoveLogAction through a dialog. Here it is
      			// set up directly, with the "fmr" parameter set to true.
      			vremovelog.setParameter("fmr",true);
			// configureOperation runs after setParameter and before doOperation, so both settings
			// are in place when the operation runs.
			configureOperation(vremovelog);

      			vremovelog.doOperation();
      			} catch (XError err) {
      			  Bug.log("FMR log removal failed: " + err);
      			  JOptionPane.showMessageDialog(null, err.getMessage(),
      			      VxVmCommon.resource.getText("FMR_Remove_ID"), JOptionPane.ERROR_MESSAGE);
      			}
    		}
  }

  /**
   * Returns null without doing any work, because removeFmr runs the operations itself.
   */
  public OperationResponse doOperation() throws XError {
    return null;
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
  public VolRemoveFMRAction(VmVolume volume) {
    super(VxVmCommon.resource.getText("FMR_Remove_ID"));
    initVolumes();
    volumes.add(volume);
  }

  /**
   * constructor
   */
  public VolRemoveFMRAction(Vector volumes) {
    super(VxVmCommon.resource.getText("FMR_Remove_ID"));
    initVolumes();
    // The caller's Vector replaces the freshly created one, so later changes to it are seen here.
    this.volumes = volumes;
  }
}
