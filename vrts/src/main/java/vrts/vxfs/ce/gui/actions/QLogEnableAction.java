package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.dialogs.QLogEnableDialog;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxQLogEnable;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;

/**
 * Action to enable quick log for specified
 * filesystems, if possible.
 * @see VxFileSystem
 */
public class QLogEnableAction extends DefaultTaskAction {
	
    /**
     * filesystem
     */
    private VxFileSystem filesystem = null;
    
    /**
     * Dialog used to enable quick log.
     */
    private QLogEnableDialog enableDialog = null;
    
 
    /**
      * Method to handle user action
      * user click on the menu item then this method will be
      * invoked.
      * @param event  action event detail
      */
    public void actionPerformed(ActionEvent event) {
        // With no file system no dialog is created, and doOperation then has no enableDialog to
        // read.
        if (filesystem != null) {
            VBaseFrame frame =
                (VBaseFrame) Environment.getParentFrame();

            enableDialog = new QLogEnableDialog(frame, filesystem, this);
            enableDialog.setVisible(true);
        }
    }
    
    /**
     * Method to perform operations
     *  VxQLogEnable
     */
    public OperationResponse doOperation() throws XError {
        // enableDialog is set only in actionPerformed, so this must run after it.
        VxQLogEnable op = enableDialog.getEnableOp();
        OperationResponse response = null;

        // An XError from the operation is logged and passed on to the caller.
        try {
            if (op != null) {
                configureOperation(op);
                response = op.doOperation();
            }
        } catch (XError e) {
            Bug.log(e);
            throw e;
        }
        return response;
    }
    
    /**
      * Class constructor
      * @param filesystem     VxFileSystem corresponding to the action
      */
    public QLogEnableAction(VxFileSystem filesystem) {
        super(FSCommon.resource.getText("Enable_Quick_Log_ID"));
        this.filesystem = filesystem;
    }
}
