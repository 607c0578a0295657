package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.dialogs.ResizeFileSystemDialog;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeResize;

/**
 * Action to re-size the volume holding a file system on 
 * on disk groups.
 * @see VxFileSystem
 */
public class ResizeFSAction extends DefaultTaskAction {

    /**
     * Volume
     */
    private VmVolume volume = null;


    /**
     * Dialog used for resizing file systems.
     */
    protected ResizeFileSystemDialog dlg = null;

    /**
     * Handle user action of increasing/decreasing the size of the file system.
     * @param event	action event detail
     */
    public void actionPerformed(ActionEvent event) {
        // With no volume no dialog is created, and doOperation then has no dlg to read.
        if (volume != null) {
            VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
            dlg = new ResizeFileSystemDialog(frame, volume, this);
            dlg.setVisible(true);
        }
    }
    
     /**
     * Method to perform operations
     * @throws XError
     */
    public OperationResponse doOperation() throws XError {
	// dlg is set only in actionPerformed, and rop is used without a null check, so the dialog must
	// supply an operation.
	VmVolumeResize rop = dlg.getVolumeResizeOp();
	
	// iinterface must be non-null; only a non-empty interface and a non-null dispatch object are
	// passed on.
	if (iinterface.length() > 0)
	    rop.setInterface(iinterface);
	if (dispatchObject != null)
	    rop.setDispatchObject(dispatchObject.getIData());

	// run the resize asynchronously
	rop.setAsynchronous(true);
	
        // Because the resize is asynchronous, the response reflects starting it rather than its
        // completion.
        OperationResponse response = rop.doOperation();
        
        VmProgress task = rop.getTask();
        // A null task leaves the action's task unchanged.
        if (task != null) {
            setTask(task);
        }
        return response;
    }

    /**
     * Class constructor
     * @param v  VmVolume corresponding to the action
     */
    public ResizeFSAction(VmVolume v) {
        super(FSCommon.resource.getText("Resize_File_System_ID"));
        this.volume = v;
    }
}
