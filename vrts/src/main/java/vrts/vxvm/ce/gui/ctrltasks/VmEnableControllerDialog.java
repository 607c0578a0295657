/*
 * Enables a single controller through a dialog that shows the controller's name, with its first
 * enclosure appended, in a read-only field. OK and Apply both run doTask. doTask builds an enable
 * operation through getEnableDontrollerOp and runs it, reporting false when the operation is null,
 * an XError is thrown, or the result is nonzero. OK closes through the superclass only when doTask
 * returns true.
 */
package vrts.vxvm.ce.gui.ctrltasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.ControllerCtlrop_enable;

/**
 * Dialog that enables one controller; unlike disabling, it has no last-path check and no force
 * option.
 */
public class VmEnableControllerDialog extends VmTaskDialog
{
	private Controller controller;
	private VoTextField ctrlName;
	private VLabel lblctrlName;
	public void helpAction(ActionEvent e)
	{
		showHelpDocument("EnableControllerDialog");
	}

	protected void okAction(ActionEvent e)
	{
		setWaitCursor(true);
		if (doTask())
			super.okAction(e);

		setWaitCursor(false);
	}

	protected void applyAction(ActionEvent e)
	{
		setWaitCursor(true);

		// Apply calls super.applyAction whatever doTask returns, while OK does so only on success.
		doTask();

		super.applyAction(e);

		setWaitCursor(false);
	}
	

	/**
	 * Returns null when the operation's constructor throws XError, after logging it. doTask treats
	 * that null as failure.
	 */
	public ControllerCtlrop_enable getEnableDontrollerOp()
	{
		Vector encls = controller.getEnclosures();
		ControllerCtlrop_enable ctlrop_enable = null;
		try
		{
			ctlrop_enable = new ControllerCtlrop_enable(controller);
			// Enclosures are attached only when the controller reports some.
			if ( encls.size() > 0 )
				ctlrop_enable.setEnclosures(encls);
		}
		catch (XError exc)
		{
			Bug.log(exc);
		}
				
		return ctlrop_enable;	
	}

	public boolean doTask()
	{

		// An XError thrown while running the operation reaches the catch below, is logged, and
		// yields false.
		try
		{
			ControllerCtlrop_enable op = getEnableDontrollerOp();
			if (op == null)
			{
				return false;
			}
			long r = op.doOperation().getResult();
			// A nonzero result counts as failure.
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

	private final void initFields(){
	    lblctrlName = new VLabel(VxVmCommon.resource.getText("VmEnableControllerDialog_CONTROLLER"));		
	}

	public VmEnableControllerDialog( VBaseFrame parent, Controller controller )
	{
		super( parent,
			false,
			"VmEnableControllerDialog_TITLE",
			controller );
		
		// Must run before placeCaption below, which needs lblctrlName already built.
		initFields();
		Vector encls = controller.getEnclosures();
		String temp = controller.getName();
		// The first enclosure, when the controller reports one, is appended to the name.
		if (encls.size() > 0)
		{
			Object o = encls.elementAt(0);
			// For example, name "c1" with first enclosure "enc0" gives "c1/enc0"; the enclosure
			// object is joined through its string form.
			temp = temp +"/"+o;
		}
		this.controller = controller;
		
		VContentPanel wrkSpace = new VContentPanel();
		// placeCaption creates the text field holding temp beside the label; the lines below make
		// it read-only and attach the label's mnemonic and accessible description.
		this.ctrlName = wrkSpace.placeCaption( lblctrlName, 0, 0, 1, 0, 25, temp, VGuiGlobals.insets_5_0_0_0);
		ctrlName.setEditable(false);	
		lblctrlName.setLabelFor(ctrlName);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmEnableControllerDialog_CONTROLLER"),lblctrlName);
		lblctrlName.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmEnableControllerDialog_CONTROLLER_DESCR"));

		setVContentPanel( wrkSpace );

		pack();
		
	}
}
