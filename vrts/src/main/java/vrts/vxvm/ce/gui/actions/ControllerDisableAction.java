/*
 * Disables storage controllers from the GUI. actionPerformed keeps only the controllers that
 * report enabled. If exactly one is left, it goes to a VmDisableControllerDialog. Any other count
 * goes through a QueryConfirmation, and the confirmed controllers are force-disabled one by one in
 * disableController. doOperation depends on the dialog built in the single-controller path.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.ctrltasks.VmDisableControllerDialog;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.ControllerCtlrop_disable;

/**
 * This class implements and action for disabling controllers
 */
public class ControllerDisableAction extends DefaultTaskAction
{
	protected VmDisableControllerDialog dialog;
	private Vector controllers;

	/**
	 * Implementation of the actionPerformed method.
	 */
	public void actionPerformed(ActionEvent e)
	{

		// The title comes from the first stored controller, so the list must hold at least one
		// element or elementAt throws.
		String title = VxVmCommon.getLocalizedDialogTitle("ControllerDisableAction_DISABLE_ID",
			((Controller)controllers.elementAt(0)).getIData());
		String msg = VxVmCommon.resource.getText("ControllerDisableAction_DISABLE_MSG_ID");
		String multiMsg = VxVmCommon.resource.getText("ControllerDisableAction_MULTI_CONTROLLER_DISABLE_MSG_ID");
		Vector tempControllers = new Vector();
		Vector disablecontrollers = new Vector();
		for (int i = 0; i < controllers.size(); i++)
		{
			Controller controller = (Controller)controllers.elementAt(i);
			// Example: of three controllers, two enabled, both enabled ones reach the confirmation
			// query; if only one were enabled, the dialog would open instead.
			if (controller.getEnabled() != false)
				disablecontrollers.add(controller);
		}
		if(disablecontrollers.size() == 1)
		{
			Controller controller = (Controller)disablecontrollers.elementAt(0);
			VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
			dialog = new VmDisableControllerDialog(parent, controller);
			dialog.setVisible(true);
		}
		else
		{ 
			// A null result from makeQuery skips the batch entirely; otherwise only the returned
			// controllers are disabled.
			Vector confirmedControllers = new QueryConfirmation(title, msg, multiMsg, disablecontrollers).makeQuery();
			
			if (confirmedControllers != null)
				disableController(confirmedControllers);
		}
	}

	public OperationResponse doOperation() throws XError {
		// The dialog is assigned only when actionPerformed took the single-controller path; before
		// that the field is null.
		return  dialog.getDisableDontrollerOp().doOperation();
	}

	public void disableController(Vector disablecontrollers)
	{
		// Each controller has its own try, so an XError is logged and shown to the user and the
		// remaining controllers are still disabled.
		for (int i = 0; i < disablecontrollers.size(); i++)
		{
			try
			{
				Controller controller = (Controller)disablecontrollers.elementAt(i);
				ControllerCtlrop_disable disableOp = new ControllerCtlrop_disable(controller);
				// Every controller in the confirmed batch is disabled with force set.
				disableOp.setForce(true);
				disableOp.doOperation();
			}
			catch(XError err)
			{
				Bug.log(err);
				JOptionPane.showMessageDialog((VBaseFrame)Environment.getParentFrame(), err.getMessage(),
					VxVmCommon.resource.getText("ControllerDisableAction_DISABLE_ID"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private final void initControllers()
	{
		controllers = new Vector();
	}

	/**
	 * Constructor for a single controller
	 */
	public ControllerDisableAction( Controller controller)
	{
		super(VxVmCommon.resource.getText("ControllerDisableAction_DISABLE_ID"));
		initControllers();
		controllers.add(controller);
	}

	/**
	 * Constructor for multiple controllers
	 */
	public ControllerDisableAction(Vector current_controllers)
	{
		super(VxVmCommon.resource.getText("ControllerDisableAction_DISABLE_ID"));
		initControllers();
		// The caller's Vector itself is stored, replacing the empty one from initControllers, so
		// later changes the caller makes to it are seen here.
		controllers = current_controllers;
	}
}
