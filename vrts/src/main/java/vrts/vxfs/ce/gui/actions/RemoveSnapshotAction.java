package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemUnmount;
import vrts.vxfs.util.objects.VxFstabDeleteEntry;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmMiscDestroy;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Action to remove snapshot filesystems from the DG.
 *
 * Only the snapshot filesystems of the selection are offered for removal.
 * A mounted snapshot is unmounted and its volume destroyed; an unmounted
 * one only has its fstab entry deleted.
 *
 * @see VxFileSystem
 */

public class RemoveSnapshotAction extends DefaultTaskAction {
	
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
            "Remove_Snapshot_Title", ((VxFileSystem)filesys.elementAt(0)).getIData());

        // Get the single and multi-select messages.
        String singleMsg = FSCommon.resource.getText("RemoveSnapshotAction_SINGLE_MSG");
        String multiMsg = FSCommon.resource.getText("RemoveSnapshotAction_MULTI_MSG");
      
        Vector list = new Vector();


        // Trim out only snapshot filesystems; this filters the normal fs & files
	Vector othersnap = new Vector();
	// Non-snapshot entries are dropped before the query. The title above still comes from the
	// first entry of the unfiltered list, and othersnap may end up empty.
	for (int pos=0;pos<filesys.size();pos++)
	    {
	    VxFileSystem fs = (VxFileSystem)filesys.elementAt(pos);
	    if (fs.isSnapshot())
		{
		othersnap.add(fs);
		}
	    }
	
        // Do the query.
        QueryConfirmation query =
            new QueryConfirmation(title, singleMsg, multiMsg, othersnap);
        // A null result skips removal. Otherwise only the confirmed snapshots are handled.
        Vector fsys = query.makeQuery();
	
        if (fsys != null) {
            // Remove the snapshots
            removeSnaps(fsys);
        }
    }
    
    /**
     * Unmount a mounted snapshot and destroy its volume,
     * or remove the entry of an unmounted one from the Fstab file.
     * @param filesys	vector of filesystem objects
     */
    public void removeSnaps(Vector filesys) {
	
        // The first XError is logged and ends the loop, so later snapshots are left as they are.
        try {
            for (int pos = 0; pos < filesys.size(); pos++) {
                VxFileSystem fs = (VxFileSystem)filesys.elementAt(pos);
		// The volume is taken before any unmount and is used only by the destroy.
		VmVolume snapvol = fs.getVolume();

		// A mounted snapshot keeps its fstab entry, and an unmounted one keeps its volume. A
		// snapshot that is neither mounted nor in fstab is left alone.
		if (fs.isMounted())
		    {
		    // Unmount, then destroy the snapshot volume
		    VxFileSystemUnmount opb = new VxFileSystemUnmount(fs);
		    configureOperation(opb);
		    opb.doOperation();
		    // The destroy is reached only when the unmount returned without an XError.
		    VmMiscDestroy vmoper = new VmMiscDestroy(snapvol);
		    configureOperation(vmoper);
		    vmoper.doOperation();
		    }
		else if (fs.inFstab())
		    {
		    // Delete the entry from the fstab file.
		    VxFstabDeleteEntry opa =
			new VxFstabDeleteEntry(fs);
		    configureOperation(opa);	
		    opa.doOperation();
		    }
	    }
            } catch (XError e) {
		Bug.log(e);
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
    public RemoveSnapshotAction(Vector v) {
        // The given vector replaces the one from init(). actionPerformed reads its first element,
        // so it must be non-null and non-empty.
        super(FSCommon.resource.getText("Remove_Snapshot_ID"));
        init();
        this.filesys = v;
    }
    
    /**
      * Class constructor
      * @param f VxFileSystem to be removed
      */
    public RemoveSnapshotAction(VxFileSystem f) {
        super(FSCommon.resource.getText("Remove_Snapshot_ID"));
        init();
        this.filesys.add(f);
    }
    
}
