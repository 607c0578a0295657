package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.sysdisk.util.objects.Partition;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.dialogs.MountFileSystemDialog;
import vrts.vxfs.util.objects.VxClusterInfo;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemListClusterMount;
import vrts.vxfs.util.objects.VxFileSystemMount;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Action to mount a file system on the DG.
 *
 * @see VxFileSystem
 * on disk groups.
 */
public class MountFSAction 
    extends DefaultTaskAction {
	
    /**
     * Volume
     */
    private VmVolume volume = null;

    
    /**
     * partition
     */
    private Partition partition = null;

    
    /**
     * File system to be mounted
     */
    private VxFileSystem filesys = null;


    /**
     * Dialog used for mounting a vxfs filesystem.
     */
    protected MountFileSystemDialog dialog = null;
 
    
    /**
      * Method to handle user action
      * user click on the menu item then this method will be
      * invoked.
      * @param event  action event detail
      */
    public void actionPerformed(ActionEvent event) {
        VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();

	// in a cluster, show an info message if the file system is
	// already mounted on all nodes
	try {
	    // The cluster check runs only when the feature set is known, CFS is installed and the file
	    // system is already mounted. vxfs_features is tested first so the other tests never read a
	    // null.
	    if (FSCommon.vxfs_features != null && 
		FSCommon.vxfs_features.getCfs_installed() && 
		filesys != null && filesys.isMounted()) {
		VxFileSystemListClusterMount mtsop = new VxFileSystemListClusterMount(filesys);
		mtsop.doOperation();
		Vector mtlist = mtsop.getNode_names();
		VxClusterInfo cioo = new VxClusterInfo(filesys);
		cioo.doOperation();
		Vector cilist = cioo.getNode_names();

		// The file system counts as mounted everywhere when the cluster has no more nodes than it
		// is mounted on. For example, 3 cluster nodes and 3 mounts show the message; 3 nodes and 2
		// mounts go on to the dialog.
		if (cilist.size() <= mtlist.size()) {
		    VOptionPane.showMessageDialog(frame,
                                      FSCommon.resource.getText("MountFSAction_ALREADY_MOUNTED_ON_ALL_NODES"),
                                      FSCommon.resource.getText("MountFSAction_TITLE_INFORMATION"),
                                      JOptionPane.INFORMATION_MESSAGE);
		    // No dialog is created on this path, so dialog keeps whatever it held before.
		    return;
		}
	    }
	}
	catch (XError ex)
	    {	    Bug.log(ex);
	    }
	
        // This is also reached after an XError in the cluster query; that error is only logged.
        // volume takes precedence, and the partition constructor leaves it null.
        if (volume != null) {
            dialog = new MountFileSystemDialog(frame, volume, filesys, this);
        } else { // using a partition (cds filesystem)
            dialog = new MountFileSystemDialog(frame, partition, filesys, this);
        }
        dialog.setVisible(true);

    }

    
    /**
     * Method to perform operations
     *  VxFileSystemMount
     */
    public OperationResponse doOperation() throws XError {
        // dialog is set only in actionPerformed, so this must run after it.
        VxFileSystemMount oper = dialog.getMountOp();
        OperationResponse response = null;
        
        // A failed mount's error goes on to the dialog, which shows it and stays open.
        try {
            if (oper != null) {
                response = oper.doOperation();
            }
        } catch (XError ex) {
            throw ex;
        }

        return response;
    }
    
    
    /**
      * Class constructor
      * @param volume    VmVolume corresponding to the action
        * @param filesys VxFileSystem to be mounted
      */
    public MountFSAction(VmVolume volume, VxFileSystem filesys) {
        super(FSCommon.resource.getText("Mount_File_System_ID"));
        this.volume = volume;
	this.filesys = filesys;
    }

    /**
      * Class constructor for using a partition (cds filesystem)
      * @param partition   partition holding the file system
        * @param filesys VxFileSystem to be mounted
      */
    public MountFSAction(Partition partition, VxFileSystem filesys) { 
        super(FSCommon.resource.getText("Mount_File_System_ID"));
        this.partition = partition;
	this.filesys = filesys;
    }

}
