package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.dialogs.FSUsageDialog;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemSetCapacityMonitor;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;

/**
 * Action to display the usage details of a VxFileSystem
 */
public class FSUsageAction extends DefaultTaskAction {
	
    private VxFileSystem filesystem = null;
    private FSUsageDialog usageDialog;
    
    /**
      * Method to handle user action
      * user click on the menu item then this method will be
      * invoked.
      * @param event  action event detail
      */
    public void actionPerformed(ActionEvent event) {
        // With no file system nothing is shown and usageDialog stays unset, so doOperation must
        // only run after a dialog was created here.
        if (filesystem != null) {
            VBaseFrame frame = (VBaseFrame)Environment.
                getParentFrame();

            usageDialog = new FSUsageDialog(frame,
                                            filesystem,
                                            this);
            usageDialog.setVisible(true);
        }
    }
    
    /**
     * Method to perform operations
     *         VxFileSystemSetCapacityMonitor
     */
    public OperationResponse doOperation() throws XError {
        // usageDialog is only set in actionPerformed, so this must not run before the dialog was
        // shown.
        VxFileSystemSetCapacityMonitor op = usageDialog.getVxFileSystemSetCapacityMonitor();
        OperationResponse response = null;
        
        // A null operation from the dialog means nothing to run, and null is returned.
        if (op != null) {
            // The operation is configured before it runs so its settings apply to this call.
            configureOperation(op);
            response = op.doOperation();
        }
        return response;
    }
    
    /**
      * Class constructor
      * @param filesystem     VxFileSystem whose usage is shown,
      * corresponding to this action
      */
    public FSUsageAction(VxFileSystem filesystem) {
        super(FSCommon.resource.getText("File_System_Usage_ID"));
        this.filesystem = filesystem;
    }
}
