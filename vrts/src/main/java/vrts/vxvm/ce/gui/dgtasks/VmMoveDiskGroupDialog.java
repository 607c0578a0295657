/*
 * Hosts a MoveDGCP content panel for the disk group move task and runs the move through the
 * IAction. OK and Apply first ask the panel to validate; doTask calls action.doOperation and
 * reports an XError when showErrors is set. dispose has the panel clean up and nulls the dialog's
 * references, and the constructor disposes at once if cancel was set while the panel was built.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupMove;

public class VmMoveDiskGroupDialog extends VmTaskDialog
{
    
    private MoveDGCP cp;

    private VmDiskGroupMove moveDiskGroupOP;

    private IAction action;
    private VmDiskGroup sdg;
    private boolean cancel;
    private boolean showErrors;

    protected void okAction(ActionEvent e)
    {
        setWaitCursor(true);
	// super.okAction runs only when validation and the task succeed; applyAction calls super only
	// after valid data.
	if( cp.validateData() && doTask())
	{
	    super.okAction(e);
	}
        setWaitCursor(false);
    }


    protected void applyAction(ActionEvent e)
    {
        setWaitCursor(true);
	if( cp.validateData())
	{
            doTask();
	    super.applyAction(e);
	}
        setWaitCursor(false);	
    }

    protected void resetAction(ActionEvent ae) 
    { 
	cp.reset();
	super.resetAction(ae); 
    }

    protected void cancelAction(ActionEvent ae) 
    { 
        this.dispose(); 
	super.cancelAction(ae); 
    }
    
    protected void helpAction(ActionEvent ae) 
    { 
	showHelpDocument("DGSplitSelectDisksScreen"); 
    }

    protected void enableOkApply(boolean enable)
    {
	// actionPanel may not exist yet when this is called, so the buttons are changed only when it
	// does.
	if ( actionPanel != null) {
		actionPanel.okEnabled(enable);
		actionPanel.applyEnabled(enable);
	}
    }

    /**
     * Returns false on XError, reporting it only when showErrors is true; a normal response is not
     * otherwise used.
     */
    protected boolean doTask() 
    {
        boolean rc = true;
	OperationResponse response = null;
	try {
		response = action.doOperation();
	}
	catch (XError e) {
		// report the error with the response's property set, if any, else by its message
		if (response != null)
		{
			PropertySet propSet = response.getPropertySet();
			if ( propSet != null && showErrors == true) {
					VxVmLibCommon.handleTaskError( cp.getSourceDG().getIData(), e, propSet );
			}
		}
		if (response == null && showErrors == true) {
			VOptionPane.showMessageDialog(this, e.getMessage());
		}
		rc = false;
        }
	return rc;
    }

    public VmDiskGroupMove getDiskGroupMoveOp()
    {
	return  ( moveDiskGroupOP );
    }

    public void setDiskGroupMoveOp( VmDiskGroupMove op)
    {
	moveDiskGroupOP = op;
    }

    public String getID()
    {
	return("MoveDiskGroupDialog" );
    }
    
    public void setCancel( boolean c)
    {
	cancel = c;

    }
    //Cleanup the references to objects
    public void cleanup()
    {
	cp = null;
	sdg = null;
	action = null;

	moveDiskGroupOP = null;
    }
  
      
    public void dispose()
    {
        // Panel cleanup runs before cleanup() nulls cp, then the base class disposes; cancelAction
        // calls this before super.cancelAction.
        if(Bug.DEBUGFINALIZE) Bug.finalize("Dispose: " + getID());
	
	if( cp != null)
	    cp.cleanup();

	cleanup();
	super.dispose();
    }
    private final void initFields()
    {
	cancel = false;
	showErrors = true;
    }
    public VmMoveDiskGroupDialog(VBaseFrame parent, VmDiskGroup sdg, IAction action)
    {
        super(parent,  false, "MoveDiskGroupDialog_TITLE", sdg );
        

	initFields();

	this.sdg = sdg;

	//Hook the ops to this dialog.
        this.action = action;
	
	cp = new MoveDGCP(parent,  this, sdg );
	setVContentPanel(cp);
	
	// initFields set cancel to false just before, so it is true here only if setCancel(true) was
	// called while MoveDGCP was built or the panel was set; the dialog then disposes without
	// centering.
	if( cancel == true)
	{
		dispose();
		return;
	}

	center();
    }

} // End of VmMoveDiskGroupDialog
