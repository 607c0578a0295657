/*
 * Shows a controller's name in a read-only field and, on OK or Apply, disables that controller
 * through a ControllerCtlrop_disable operation. doTask first calls checkForLastPath, which finds
 * disks whose controller list holds exactly one entry and, if there are any, asks the user to
 * confirm. A yes sets the shared force flag. getDisableDontrollerOp then builds the operation from
 * the controller's enclosures and that flag, and doTask runs it, treating a nonzero result or an
 * XError as failure.
 */
package vrts.vxvm.ce.gui.ctrltasks;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.ControllerCtlrop_disable;
import vrts.vxvm.util.objects2.VmDisk;

public class VmDisableControllerDialog extends VmTaskDialog
{
	private Controller controller;
	/**
	 * Set only by checkForLastPath after the user confirms, so it must run before
	 * getDisableDontrollerOp reads it.
	 */
	private boolean force;
	private VoTextField ctrlName;

	private VLabel lblctrlName;

	public void helpAction(ActionEvent e)
	{
		showHelpDocument("DisableControllerDialog");
	}

	protected void okAction(ActionEvent e)
	{
		setWaitCursor(true);
		// The base action runs only when the task succeeds, so a refused or failed disable skips
		// it.
		if (doTask())
			super.okAction(e);

		setWaitCursor(false);
	}

	protected void applyAction(ActionEvent e)
	{
		setWaitCursor(true);

		if (doTask())
			super.applyAction(e);

		setWaitCursor(false);
	}
	

	/**
	 * Returns null when the operation cannot be created; doTask checks for that before running it.
	 */
	public ControllerCtlrop_disable getDisableDontrollerOp()
	{
		Vector encls = controller.getEnclosures();
		ControllerCtlrop_disable ctlrop_disable = null;

		try
		{
			ctlrop_disable = new ControllerCtlrop_disable(controller);

			// Enclosures are passed to the operation only when the controller reports at least
			// one.
			if ( encls.size() > 0 )
				ctlrop_disable.setEnclosures(encls);

			if ( force )
				ctlrop_disable.setForce(true);
		}
		catch (XError exc)
		{
			Bug.log(exc);
		}
				
		return ctlrop_disable;	
	}

	public boolean doTask()
	{
		// A declined confirmation ends the task here and runs no operation.
		if(!checkForLastPath(controller))
			return false;

		try
		{
			ControllerCtlrop_disable op = getDisableDontrollerOp();
			if (op == null)
				return false;
			long r = op.doOperation().getResult();
			// Any nonzero result counts as failure.
			if (r != 0L) 
			{
				return false;
			}
			return true;
		}
		catch (XError err)	
		{
			Bug.log(err);
			return false;
		}
	}

	// Asks for confirmation when some disk is reachable only through this controller.
	public boolean checkForLastPath(Controller controller)
	{
		StringBuffer disks = new StringBuffer();
		boolean lastPath = false;
		boolean okToContinue = true;
		Vector disksWithJustOnePath = controller.getDisks();	
		for(int i=0;i<disksWithJustOnePath.size();i++)
		{
			VmDisk disk = (VmDisk)disksWithJustOnePath.elementAt(i);
			Vector ctlr = disk.getControllers();
			// A disk counts as last-path when its controller list is non-null and has size one; a
			// null list is skipped.
			if(ctlr!=null && ctlr.size()==1)
			{
				lastPath = true;
				disks.append(disk.getName()).append(VxVmCommon.resource.getText("COMMA")).append(" ");
			}
		}
		if(lastPath)
		{	
			String temp = disks.toString().trim();			
			// Drops the final character, the separator left after the last disk name, so two disks
			// become "d1, d2" rather than ending in a separator.
			temp =temp.substring(0,temp.length()-1);
			String title = VxVmCommon.getLocalizedDialogTitle("VmDisableControllerDialog_TITLE",controller.getIData());

			String msg = VxVmCommon.resource.getText("VmDisableControllerDialog_LASTPATH_WARNING");
			msg = MessageFormat.format(msg, new Object[]{temp,controller.getName()});
			int answer = VOptionPane.showConfirmationDialog(this, title, msg,false, false);
			// Any answer other than yes cancels the disable.
			if(answer == VOptionPane.YES_ANSWER)
				force = true;
			else
				okToContinue = false;
		}		
		return  okToContinue;
	}

	private final void initFields(){
	    force = false;
	    lblctrlName = new VLabel(VxVmCommon.resource.getText("VmDisableControllerDialog_CONTROLLER"));		
	}
	public VmDisableControllerDialog( VBaseFrame parent, Controller controller )
	{
		super( parent,
			false,
			"VmDisableControllerDialog_TITLE",
			controller );

		initFields();
		Vector encls = controller.getEnclosures();
		String temp = controller.getName();
		// The field shows name/enclosure, such as "c1/enc0", when the controller reports an
		// enclosure.
		if (encls.size() > 0)
		{
			// Only the first enclosure is shown; the operation still receives the whole list.
			Object o = encls.elementAt(0);
			temp = temp +"/"+o;
		}
		this.controller = controller;
		
		VContentPanel wrkSpace = new VContentPanel();
		this.ctrlName = wrkSpace.placeCaption( lblctrlName, 0, 0, 1, 0, 25, temp, VGuiGlobals.insets_5_0_0_0);
		ctrlName.setEditable(false);	
		lblctrlName.setLabelFor(ctrlName);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDisableControllerDialog_CONTROLLER"),lblctrlName);
		lblctrlName.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmDisableControllerDialog_CONTROLLER_DESCR"));

		setVContentPanel( wrkSpace );

		pack();
		
	}
}
