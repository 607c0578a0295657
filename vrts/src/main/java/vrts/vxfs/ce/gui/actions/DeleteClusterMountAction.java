/*
 * Removes cluster mounts from one or more file systems after the user confirms them in a
 * QueryConfirmation dialog. The first element supplies the dialog title, so the list must not be
 * empty. Only the Vector returned by the dialog is processed, and a null result stops the action.
 */
package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemDeleteClusterMount;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;

/**
 * An action that deletes a cluster mount from one or more filesystems.
 *
 */

public class DeleteClusterMountAction extends DefaultTaskAction {

    private Vector filesys;
    
    /**
      * Initalize the action.
      */
    public DeleteClusterMountAction(Vector filesys) {
        super(FSCommon.resource.getText("DeleteClusterMountAction_ID"));
        initFields();
        // The caller's Vector is kept as given, not copied.
        this.filesys = filesys;
    }
    
    /**
     * Initalize the action.
     */
    public DeleteClusterMountAction(VxFileSystem filesys) {
        super(FSCommon.resource.getText("DeleteClusterMountAction_ID"));
        initFields();
        // initFields must run first, because it creates the Vector that add fills.
        this.filesys.add(filesys);
    }
    
    
    /**
     * Ask for confirmation and delete the confirmed cluster mounts.
     */
    public void actionPerformed(ActionEvent ae) {
        // Use the resource file to look up all the literals.
        String title = FSCommon.getLocalizedDialogTitle("Remove_File_System_Title", 
                ((VxFileSystem) filesys.elementAt(0)).getIData());
        String qMessage = FSCommon.resource.getText("DeleteClusterMountAction_MSG_ID");
        String qoMessage = FSCommon.resource.getText("MULTI_DeleteClusterMountAction_MSG_ID");
        
        Vector fileSystems = new Vector();
        QueryConfirmation qConfirm = new QueryConfirmation( title, qMessage, qoMessage, filesys );
        fileSystems = qConfirm.makeQuery();
        if( null != fileSystems ) {
            deleteClusterMounts( fileSystems );
        }
        
    }
    
    public void deleteClusterMounts(Vector filesys) {
        // One try wraps the whole loop, so the first XError ends it. File systems after the
        // failing one are not processed, and the error is only logged, with no message to the
        // user.
        try {
            for (int i = 0; i < filesys.size(); ++i) {
                VxFileSystem fs = (VxFileSystem) filesys.elementAt( i );
                VxFileSystemDeleteClusterMount remfs = new VxFileSystemDeleteClusterMount(fs);
                // Each operation is prepared by the inherited configureOperation before it runs.
                configureOperation(remfs);
                remfs.doOperation();
            }
        } catch( XError xerror ) {
                    Bug.log(xerror);
        }
    }
    
    /**
     * Initialize local variables.
     */
    private final void initFields() {
        filesys = new Vector();
    }
    
}
