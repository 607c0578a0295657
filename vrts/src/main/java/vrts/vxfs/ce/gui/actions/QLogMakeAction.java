package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.dialogs.QLogMakeDialog;
import vrts.vxfs.util.objects.VxQLogMake;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Action to make a quick log device on the
 * specified volume.
 * @see VmVolume
 */
public class QLogMakeAction extends DefaultTaskAction {
	
    /**
     * volume    object
     */
    private VmVolume volume = null;
    
    /**
     * Dialog used to make a quick log volume.
     */
    private QLogMakeDialog makeDialog = null;
    
 
    /**
      * Method to handle user action
      * user click on the menu item then this method will be
      * invoked.
      * @param event  action event detail
      */
    public void actionPerformed(ActionEvent event) {
        // With no volume no dialog is created, and doOperation then has no makeDialog to read.
        if (volume != null) {
            VBaseFrame frame =
                (VBaseFrame) Environment.getParentFrame();
            makeDialog = new QLogMakeDialog(frame, volume, this);
            makeDialog.setVisible(true);
        }
    }
    
    /**
     * Method to perform operations
     *  VxQLogMake
     */
    public OperationResponse doOperation() throws XError {
        // makeDialog is set only in actionPerformed, so this must run after it.
        VxQLogMake op = makeDialog.getMakeOp();
        OperationResponse response = null;

        try {
            if (op != null) {
                configureOperation(op);
                response = op.doOperation();
                // The task is read after the operation ran. A null task leaves the action's task
                // unchanged.
                VmProgress task = op.getTask();
                if (task != null) {
                    setTask(task);
                }
            }
        } catch (XError e) {
            // The error is logged and passed on to the caller.
            Bug.log(e);
            throw e;
        }
        return response;
    }
    
    /**
      * Class constructor
      * @param v  VmVolume corresponding to the action
      */
    public QLogMakeAction(VmVolume v) {
        super(FSCommon.resource.getText("Make_Quick_Log_ID"));
        volume = v;
    }
}
