package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * This class is the listener for an Reset SCSI Bus Action.
 * @status ready
 */
public class DGResetSCSIBusAction extends DefaultTaskAction {
	
	////////////////////////////////////////////////////////////////////////
	//                      Constructors / Initializers
	////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor for a Reset SCSI Bus Action
	 * @param object The bus to be reset
	 */
	public DGResetSCSIBusAction(IData object) {
		super(VxVmCommon.resource.getText("RESET_SCSI_BUS_ID"));
		// The IData is kept as given and used both for the dialog title and, at reset time, to
		// look up the misc object.
		this.object = object;
	}

	////////////////////////////////////////////////////////////////////////
	//                            Public Methods
	////////////////////////////////////////////////////////////////////////
	/** 
	 * Confirm the SCSI bus reset
	 * @param event the triggering action event
	 * @see actionPerformed
	 */
	public void actionPerformed(ActionEvent event) {
		VBaseFrame thisFrame = (VBaseFrame) Environment.getParentFrame();
		String title = VxVmCommon.getLocalizedDialogTitle(
			"RESET_SCSI_BUS_ID", object);
		String text = VxVmCommon.resource.getText("RESET_SCSI_BUS_MSG");

		// The reset runs only on an explicit YES; any other answer leaves the bus untouched.
		if (VOptionPane.showConfirmationDialog(thisFrame, title, text,
		    false, false) == VOptionPane.YES_ANSWER) {
			resetBus();
		}
	}

	/**
	 * Reset the SCSI Bus
	 */
	public void resetBus() {
		// An XError from either the lookup or the operation is caught and reported to the user
		// in an error message.
		try {
			VmMisc misc = VmObjectFactory.getMiscObject(object);
			VmOperation busReset;
			// reset bus
			busReset = new VmOperation(0, 6014);
      		configureOperation(busReset);
       		busReset.setObject(misc);
        	busReset.doOperation();
		} catch (XError xe) {
			JOptionPane.showMessageDialog(
				(VBaseFrame) Environment.getParentFrame(), xe.getMessage(),
				VxVmCommon.getLocalizedDialogTitle("RESET_SCSI_BUS_ID", object),
				JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * We will not be doing anything here, becuase this action is really a
	 * gui action. We take no arguments and return nothing.
	 */
	public OperationResponse doOperation() throws XError {
		// for now there is nothing to do, we are only calling the dialog
		return null;
	}

	private IData object;
}
