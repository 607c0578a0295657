/*
 * Lets the user unmount a cluster file system. actionPerformed first asks which nodes have it
 * mounted, and opens the unmount dialog only if at least one node is listed. doOperation then runs
 * the unmount operation that dialog built, so it depends on actionPerformed having created the
 * dialog. Errors from doOperation are logged and rethrown, while a failure during node listing is
 * only logged and the dialog opens anyway.
 */
package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.dialogs.UnMountClusterFileSystemDialog;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemListClusterMount;
import vrts.vxfs.util.objects.VxFileSystemUnmount;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;

public class UnMountCFSAction extends DefaultTaskAction {

	private VxFileSystem filesystem;
	private UnMountClusterFileSystemDialog dialog;

	/**
         * This method creates the UnMountClusterFileSystemDialog 
         */
	public void actionPerformed(ActionEvent ev) {

        try{    
           VxFileSystemListClusterMount listMounts =   new VxFileSystemListClusterMount(filesystem);
            listMounts.doOperation(); 
           
             Vector nodes = listMounts.getNode_names();
           
           // A null or empty node list means no node still has the file system mounted, so an
           // information message is shown and no dialog opens.
           if(nodes == null || nodes.size() == 0){
                VOptionPane.showMessageDialog((VBaseFrame)Environment.getParentFrame(),FSCommon.resource.getText("UnMountCFSAction_ALREADY_UNMOUNTED_ON_ALL_NODES"),FSCommon.resource.getText("UnMountCFSAction_TITLE_INFORMATION"),JOptionPane.INFORMATION_MESSAGE);
                   return;
           }
        }catch(XError xe){
            // A failed listing does not block the task; the error is logged and control falls
            // through to open the dialog.
            Bug.log(xe);

        }
		if (filesystem != null) {
			VBaseFrame parent = (VBaseFrame) (Environment.getParentFrame());
			dialog = new UnMountClusterFileSystemDialog(parent, filesystem,this);
			dialog.setVisible(true);    
		}

	}
        /**
         * This method invokes the CI operation class ie., VxFileSystemUnmount
         * @return vrts.ob.ci.dom.OperationResponse
         * @exception vrts.ob.ci.utils.XError
         */
	public OperationResponse doOperation() throws XError{
		VxFileSystemUnmount mountOp = dialog.getUnmountOp();
		OperationResponse opResponse = null;
		try{
			// If the dialog supplies no operation, nothing runs and null is returned.
			if (mountOp !=null) {
				configureOperation(mountOp);
				opResponse = mountOp.doOperation();
			}
		}
		catch(XError er) {
			// Errors are logged and passed on to the caller.
			Bug.log(er);
			throw er;
		}
		return opResponse;
	}
        /** 
         * Constructor
         * @param vrts.vxfs.util.objects.VxFileSystem filesystemobj
         */
	public UnMountCFSAction(VxFileSystem filesystemobj) {
		super(FSCommon.resource.getText("UnMount_Cluster_File_System_ID"));
		this.filesystem = filesystemobj;
	}
}
