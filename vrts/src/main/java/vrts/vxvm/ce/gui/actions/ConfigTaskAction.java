package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.configtasks.VmTaskThrottlingDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * This class implements an action for task throttling
 */

public class ConfigTaskAction extends AbstractAction {

    /**
     * Implementation of the actionPerformed method.
     * @param e the ActionEvent
     */
    public void actionPerformed( ActionEvent e ) {     
 	// The parent frame must be a VBaseFrame, or the cast throws. A new throttling dialog is built
 	// each time.
 	VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
	VmTaskThrottlingDialog dialog = new VmTaskThrottlingDialog( parent,object );
	dialog.setVisible( true );
   }
    
    private VmObject object;
    
    /**
     * The object is kept and passed to each task throttling dialog.
     */
    public ConfigTaskAction (VmObject obj) {
	super(VxVmCommon.resource.getText("TASK_THROTTLING_ID"));
	object = obj;
    }
}
