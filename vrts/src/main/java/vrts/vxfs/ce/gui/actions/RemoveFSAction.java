package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFstabDeleteEntry;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;

/**
 * Action to remove a file system from the DG.
 *
 * @see VxFileSystem
 * on disk groups.
 */
public class RemoveFSAction extends DefaultTaskAction {
	
    /**
     * Vector of file system objects
     */
    private Vector filesys = null;

    
    /**
      * Method to handle user action
      * user click on the menu item then this method will be
      * invoked.
      * @param event  action event detail
      */
    public void actionPerformed(ActionEvent event) {

        // Get the dialog title.
        String title = FSCommon.getLocalizedDialogTitle(
            "Remove_File_System_Title", ((VxFileSystem)filesys.elementAt(0)).getIData());

        // Get the single and multi-select messages.
        String singleMsg = FSCommon.resource.getText("REMOVE_MSG_ID");
        String multiMsg = FSCommon.resource.getText("MULTI_REMOVE_MSG_ID");
      
        Vector list = new Vector();

        // Do the query.
        QueryConfirmation query =
            new QueryConfirmation(title, singleMsg, multiMsg, filesys);
        // Only the file systems returned by the confirmation are removed, and null skips removal.
        Vector fsys = query.makeQuery();
        if (fsys != null) {
            // Remove the filesystems.
            removeFileSystems(fsys);
        }
    }
    
    /**
     * Remove mapping from the Fstab file.
     * @param filesys	vector of filesystem objects
     */
    public void removeFileSystems(Vector filesys) {
        // An XError is logged and the remaining entries are still processed; the error does not
        // reach the caller.
        // Remove these filesystems from /etc/fstab.
        for (int i = 0; i < filesys.size(); i++) {
            try {
                VxFileSystem fs = (VxFileSystem)filesys.elementAt(i);
				
                // Root file systems and those without an fstab entry are skipped even when
                // selected.
                if (fs.inFstab() && !fs.isRoot()) {
                    // Delete the entry from the fstab file.
                    VxFstabDeleteEntry op =
                            new VxFstabDeleteEntry(fs);
		    // Interface and dispatch object are copied by hand. iinterface must be non-null; only
		    // a non-empty interface and a non-null dispatch object are passed on.
		    if (iinterface.length() > 0)
			op.setInterface(iinterface);
		    if (dispatchObject != null)
			op.setDispatchObject(dispatchObject.getIData());
                    op.doOperation();
                }
            } catch (XError e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Gives the single file system constructor an empty vector to add to.
     */
    private final void init() {
        filesys = new Vector();
    }
    
    /**
      * Class constructor
      * @param v VxFileSystems to be removed
      */
    public RemoveFSAction(Vector v) {
        // The given vector replaces the one from init(). actionPerformed reads its first element,
        // so it must be non-null and non-empty.
        super(FSCommon.resource.getText("Remove_File_System_ID"));
        init();
        this.filesys = v;
    }
    
    /**
      * Class constructor
      * @param f VxFileSystem to be removed
      */
    public RemoveFSAction(VxFileSystem f) {
        super(FSCommon.resource.getText("Remove_File_System_ID"));
        init();
        this.filesys.add(f);
    }

}
