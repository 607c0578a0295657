package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemUnmount;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;

/**
 * Unmounts one or more file systems after a single confirmation query.
 */
public class UnMountFSAction extends DefaultTaskAction {

	// private variables
	private Vector filesys;

	// subsidiary methods
	public void actionPerformed(ActionEvent ev) {
		// The title comes from the first element, so filesys must not be empty.
		String dlgTitle = FSCommon.getLocalizedDialogTitle(
			"Unmount_File_System_Title", 
			((VxFileSystem)filesys.elementAt(0)).getIData());
		String msg = FSCommon.resource.getText("UNMOUNT_MSG_ID");
		String multi_msg = FSCommon.resource.getText("MULTI_UNMOUNT_MSG_ID");
		Vector selfilesys = null;
		selfilesys = (new Vector());

		QueryConfirmation qc = 
			new QueryConfirmation(dlgTitle, msg, multi_msg, filesys);
		// Only the file systems returned here are unmounted; a null result unmounts nothing.
		selfilesys = qc.makeQuery();
		if (selfilesys != null) 
			unmountFileSystems(selfilesys);
	}


	/**
	 * This method walks the given Vector of file systems and dispatches
	 * an unmount operation for each mounted, non-root file system.
	 * Errors stop the remaining unmounts silently.
	 */
	public void unmountFileSystems(Vector fs) {
		int i;
		try {

			// Unmounts run in vector order; the first XError ends the loop silently, leaving later
			// entries mounted.
			for (i = 0; i < fs.size(); i++) {

				VxFileSystemUnmount op;
				// Entries that are unmounted or root are skipped without notice.
				VxFileSystem vf = (VxFileSystem)fs.elementAt(i);
				// do not allow unmount of root.
				if (vf.isMounted() && !vf.isRoot()) {
					op = new VxFileSystemUnmount(vf);

					// The interface is passed only when non-empty, the dispatch object's data only
					// when one exists.
					if (iinterface.length() > 0) 
						op.setInterface(iinterface);
					if (dispatchObject != null) {
						op.setDispatchObject(dispatchObject.getIData());
					}
					op.doOperation();
				}

			}

		} catch(XError er) {
		}
	}


	// private methods and constructors
	private final void initFilesys() {
		this.filesys = new Vector();
	}

	/*
	 * One argument constructor, takes the task name from the resource bundle
	 * @param filesysvect Vector of vrts.vxfs.util.objects.VxFileSystem objects.
	 */
	public UnMountFSAction(Vector filesysvect) {
		super(FSCommon.resource.getText("UnMount_File_System_ID"));
		initFilesys();
		// The caller's vector is stored as is, replacing the one initFilesys made.
		this.filesys = filesysvect;
	}

	/*
	 * One argument constructor, takes the task name from the resource bundle
	 * @param filesysobj vrts.vxfs.util.objects.VxFileSystem object.
	 */
	public UnMountFSAction(VxFileSystem filesysobj) {
		super(FSCommon.resource.getText("UnMount_File_System_ID"));
		initFilesys();
		// Wrapping the single object in a vector lets actionPerformed treat both constructors
		// alike.
		this.filesys.add(filesysobj);
	}
}
