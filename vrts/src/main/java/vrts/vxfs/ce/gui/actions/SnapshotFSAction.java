package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.dialogs.SnapshotFileSystemDialog;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;
import vrts.vxvm.util.objects2.VmDiskGroupVolcreate;
import vrts.vxvm.util.objects2.VmMiscDestroy;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Creates a volume, then snapshots the file system onto it, removing the new volume again if the
 * snapshot fails.
 */
public class SnapshotFSAction extends DefaultTaskAction {

    private VxFileSystem filesys;
    protected SnapshotFileSystemDialog dlg;

    /**
     * This method creates the SnapshotFileSystemDialog
     */ 
    public void actionPerformed(ActionEvent ev) {

	if (filesys != null) {
	    VBaseFrame parent = (VBaseFrame) (Environment.getParentFrame());
	    dlg = new SnapshotFileSystemDialog(parent, filesys, this);
	    dlg.setVisible(true);
	}
    }
   /**
    * This method invokes the CI operation classes ie., 
    * VmDiskGroupVolcreate for creating volume and 
    * the dialog's file system snapshot operation for Snapshot creation.
    * If the snapshot fails after the volume was created, the volume is
    * destroyed again unless it carries a file system.
    * @return vrts.ob.ci.dom.OperationResponse
    * @exception  vrts.ob.ci.utils.XError 
    */
    public OperationResponse doOperation() throws XError {
	OperationResponse opResponse = null;

	// Needs the dialog built by actionPerformed; the volume operation is used without a null
	// check.
	VmDiskGroupVolcreate volumeCreateOp = dlg.getVolumeCreateOp();
	boolean volumeCreated = false;
	try {
	    opResponse = volumeCreateOp.doOperation();
	    // Set only after the volume step succeeds, so a failed volume create never triggers
	    // cleanup.
	    volumeCreated = true;
	    // On success the snapshot response replaces the volume response; if the snapshot fails,
	    // the error is passed on to the caller.
	    opResponse = dlg.getFileSystemSnapshotOp().doOperation();
	} catch (XError er) {
	    if (volumeCreated) {
		try {
		    VmVolume vol = dlg.findCreatedVolume();
		    // A volume that already carries a file system is kept rather than destroyed.
		    if (VxFileSystemObjectFactory.getFileSystem(vol) == null) {
			new VmMiscDestroy(vol).doOperation();
		    }
		} catch (XError er2) {
		    // Cleanup failures are logged on their own so the original snapshot error is still
		    // logged below.
		    Bug.log(er2);
		}
	    }
	    Bug.log(er);
	    if (volumeCreated) {
		throw er;
	    }
	}
	return opResponse;
    }
  /**
    * Constructor
    * @param vrts.vxfs.util.objects.VxFileSystem filesys
    */
    public SnapshotFSAction(VxFileSystem filesys) {

	super(FSCommon.resource.getText("Snapshot_File_System_ID"));
	this.filesys = filesys;
    }
}
