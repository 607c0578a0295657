/*
 * Base action for operations that run as background tasks: subclasses run a VmOperation, pass its
 * VmProgress to setTask, and the action then listens to that task as a VmTaskListener. Each change
 * event checks whether the task has reached state 2. The first time it does, task errors go
 * through VxVmLibCommon.handleTaskError and, if that returns false and a message was set, a
 * completion dialog is shown. configureOperation copies the interface name, dispatch object and
 * extra parameters held here onto an operation before it runs.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.event.VmTaskListener;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;

public class DefaultTaskAction extends AbstractAction implements IAction,
    VmTaskListener {
    protected Wizard wizard;
    
    protected VmObject dispatchObject;
    protected String   iinterface;
    protected PropertySet extraParams;
    private VmProgress task;
    private String completionMessage;
    private boolean showCompletionMessage;
    /**
     * Guards change so the completion handling runs at most once per task; setTask resets it.
     */
    protected boolean taskCompleted;
    public void actionPerformed(ActionEvent e) {

    }

    public OperationResponse doOperation() throws XError
    {
	return null;
    }
    /**
     * Called when the task object goes away: the listener is detached and the reference dropped,
     * so getTask returns null afterwards; task must still be set when this arrives.
     */
    public void removed(VxObjID removeid, PropertySet cookie)
    {
        if ( Bug.DEBUGLOG )
        {
          Bug.log(this,
             new StringBuffer("Got task removed event. removed: ")
                             .append(removeid)
                             .toString());
        }
	task.removeTaskListener(this);
        task = null;
    }
    public void remove(VmObject o){}
    public void change(VmObject o)
    {
	VmProgress progress = (VmProgress) o;
        // State 2 is the value this method treats as finished; later change events for the same
        // task skip this block because taskCompleted is already true.
        if ( progress.getState() == 2
             && ! taskCompleted )
        {
            taskCompleted = true;
            // The completion message is shown only when handleTaskError returns false.
            if ( VxVmLibCommon.handleTaskError(
                             progress.getIData(),
                             progress.getIData().getProperties() ) == false )
            {
                if ( showCompletionMessage )
                    showCompletionMessage();
            }
        }
        if ( Bug.DEBUGLOG )
        {

          Bug.log(this, "Constructor" );
          Bug.log(this, "Got task change event." );
          Bug.log(this, "Task: " + progress.toString() );
          Bug.log(this, "Vxvmstate: " + progress.getVxvmstate() );
          Bug.log(this, "Vxvmtaskop: " + progress.getVxvmtaskop() );
          Bug.log(this, "Vxvmthrottle" + progress.getVxvmthrottle() );
          Bug.log(this,"Percent Complete: " + progress.getPercentcomplete() );

        }
    }
    public void addTask(  VmObject o, VmProgress progress ) { }
    public void removeTask(  VmObject o, VxObjID removeid ) { }

    /**
     * Requires a non-null task. Switching tasks detaches from the old one, and taskCompleted is
     * reset so each new task can complete once. Calling change right away handles a task that is
     * already in its final state.
     */
    protected void setTask(VmProgress task)
    {
	if (this.task != null) {
	    this.task.removeTaskListener(this);
	}
	taskCompleted = false;
	this.task = task;
	this.task.addTaskListener(this);
	change((VmObject) task);
    }

    protected VmProgress getTask()
    {
        return task;
    }

    
    /**
     * Setting a message also turns on showing it, and nothing in this class turns that off again.
     */
    protected void setCompletionMessage(String msg)
    {
        completionMessage = msg;
        showCompletionMessage = true;
    }
    
    private final void showCompletionMessage()
    {
        VBaseFrame parent = (VBaseFrame) Environment.getParentFrame();
        VOptionPane.showInfoDialog(parent, "", completionMessage, true);
    }
 
       

  public  void setInterface( String iface )
  {
     iinterface = iface;
  }
         
  public  void setDispatchObject( VmObject dispObject )
  {
        dispatchObject = dispObject;
  }


  public  void setExtraParams( PropertySet options )
  {
        extraParams = options;
  }
         
  public String getInterface()
  {
        return iinterface;
  }
         
  public  VmObject getDispatchObject()
  {
     return dispatchObject;
  }

  public PropertySet getExtraParams()
  {
     return extraParams;
  }
         
  /**
   * iinterface must not be null; init sets it to an empty string, which leaves the operation's
   * interface unchanged. The dispatch object is passed as its IData, and extraParams goes in as
   * the ExtraParams parameter.
   */
  public void configureOperation(VmOperation vmop)
  {
     if(iinterface.length()>0)
      vmop.setInterface(iinterface);
     if(dispatchObject!=null)
     vmop.setDispatchObject(dispatchObject.getIData());
     if(extraParams!=null)
     {
         try {
             vmop.setParameter("ExtraParams",extraParams);
         }
         catch(vrts.ob.ci.utils.XError x1)
     	{

     	}
     }
  }


    /**
     * Gives the fields their empty defaults; every constructor reaches it through the two-argument
     * form.
     */
    private final void init() {
	dispatchObject = null;
	iinterface = "";
	extraParams = null;
    }


    public DefaultTaskAction(String text, ImageIcon icon) {
	super(text, icon);
	init();
    }

    public DefaultTaskAction(String text) {
	this(text, null);
    }

    public DefaultTaskAction() {
	this(null, null);
    }
}
