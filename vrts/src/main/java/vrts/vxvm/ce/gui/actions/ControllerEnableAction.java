/*
 * Enables storage controllers from the GUI. actionPerformed filters the stored controllers down to
 * those reporting disabled. If exactly one remains, a VmEnableControllerDialog handles it.
 * Otherwise a QueryConfirmation lists them, and enableController runs a ControllerCtlrop_enable
 * for each confirmed one. doOperation delegates to the operation held by that dialog, so it needs
 * the single-controller path to have run.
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
import vrts.vxvm.ce.gui.ctrltasks.VmEnableControllerDialog;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.ControllerCtlrop_enable;

/**
 * This class implements an action for controller enable
 */

public class ControllerEnableAction extends DefaultTaskAction
{
	private Vector controllers;
	protected VmEnableControllerDialog dialog;

	/**
	 * Implementation of the actionPerformed method.
	 * @param e the ActionEvent
	 */
	public void actionPerformed(ActionEvent e)
	{

		// The title uses the first stored controller's data, so an empty controller list makes
		// elementAt throw.
		String title = VxVmCommon.getLocalizedDialogTitle("ControllerEnableAction_ENABLE_ID",
			((Controller)controllers.elementAt(0)).getIData());
		String msg = VxVmCommon.resource.getText("ControllerEnableAction_ENABLE_MSG_ID");
		String multiMsg = VxVmCommon.resource.getText("ControllerEnableAction_MULTI_CONTROLLER_ENABLE_MSG_ID");
			
		Vector tempControllers = new Vector();
		Vector enableControllers = new Vector();
		for (int i =0; i < controllers.size(); i++)
		{
			Controller controller = (Controller)controllers.elementAt(i);
				// Example: with two disabled and one enabled controller, the two disabled ones go
				// to the confirmation query; a single disabled one opens the dialog.
				if (controller.getEnabled() == false)
					enableControllers.add(controller);
		}
		if(enableControllers.size() == 1)
		{
			Controller controller = (Controller)enableControllers.elementAt(0);
			VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
			dialog = new VmEnableControllerDialog(parent, controller);
			dialog.setVisible(true);

		}
		else
		{ 
			// When makeQuery returns null nothing is enabled; otherwise only the controllers it
			// returns are processed.
			Vector confirmedControllers = new QueryConfirmation(title, msg, multiMsg, enableControllers).makeQuery();
				
			if (confirmedControllers != null)
				enableController(confirmedControllers);
		}		

	}

	public OperationResponse doOperation() throws XError {
		// The dialog field stays null until actionPerformed opens the single-controller dialog.
		return  dialog.getEnableDontrollerOp().doOperation();
	}


	private final void enableController(Vector enableControllers)
	{
		// Each controller has its own try, so an XError is logged and shown to the user and the
		// rest of the batch still runs.
		for (int i = 0; i < enableControllers.size(); i++)
		{
			try
			{
				Controller controller = (Controller)enableControllers.elementAt(i);
				ControllerCtlrop_enable enableOp = new ControllerCtlrop_enable(controller);
				// Unlike the disable batch, no force option is set before running the enable
				// operation.
				enableOp.doOperation();
			}
			catch(XError err)
			{
        			Bug.log(err);
				JOptionPane.showMessageDialog((VBaseFrame)Environment.getParentFrame(), err.getMessage(),
					VxVmCommon.resource.getText("ControllerEnableAction_ENABLE_ID"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private final void initControllers()
	{
		controllers = new Vector();
	}

	//Constructor for single controller
	public ControllerEnableAction(Controller controller)
	{
		super(VxVmCommon.resource.getText("ControllerEnableAction_ENABLE_ID"));
		initControllers();
		controllers.add(controller);
	}

	//Constructor for multiple controllers
	public ControllerEnableAction(Vector current_controllers)
	{
		super(VxVmCommon.resource.getText("ControllerEnableAction_ENABLE_ID"));
		initControllers();
		// The passed Vector is kept by reference, discarding the one from initControllers, so the
		// caller's later edits affect which controllers are processed.
		controllers = current_controllers;
	}

}
