package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemConvert;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Converts the confirmed unmounted file systems after the user confirms.
 */
public class ConvertFSAction extends DefaultTaskAction {
    /**
      * The objects to apply the operation to.
      */
    private Vector filesys;
    
    /**
      * Initalize the action.
      */
    public ConvertFSAction(Vector filesys) 
    {
        super(FSCommon.resource.getText("Convert_File_System_ID"));
        initFields();
        this.filesys = filesys;
    }

    /**
      * Initalize the action.
      */
    public ConvertFSAction(VxFileSystem filesys) 
    {
        super(FSCommon.resource.getText("Convert_File_System_ID"));
        initFields();
        // initFields created the vector this add relies on.
        this.filesys.add(filesys);
    }
    
    /**
     * Ask for confirmation and convert the confirmed filesystems.
     */
    public void actionPerformed(ActionEvent ae) 
    {
        // Use the resource file to look up all the literals.
        String title = FSCommon.getLocalizedDialogTitle("Convert_File_System_Title", 
							((VxFileSystem) filesys.elementAt(0)).getIData()); 
        // The title above uses the first file system, so the list must hold at least one.
        String qMessage = FSCommon.resource.getText("CONVERT_MSG_ID"); // convert message
        String qoMessage = FSCommon.resource.getText("MULTI_CONVERT_MSG_ID"); // convert messages

        Vector fileSystems = new Vector();
        QueryConfirmation qConfirm = new QueryConfirmation( title, qMessage, qoMessage, this.filesys );
        fileSystems = qConfirm.makeQuery();
        if( null != fileSystems )
		{
            convertFileSystems( fileSystems );
				}
    }
    
    /**
	 * Perform the conversion of a list of filesystems.
	 */
    public void convertFileSystems( Vector filesys ) 
    {
        VmProgress task;
        // An XError is reported and the loop goes on with the remaining file systems.
        for( int i = 0; i < filesys.size(); ++i )
		{
            try
			{
                VxFileSystem fs = (VxFileSystem)filesys.elementAt( i );
                // Mounted file systems and the root file system are skipped without notice.
                if( !fs.isMounted() ) // it's ok to convert an unmounted file system
				{
					if (fs.isRoot()) {
						//we'll not allow Convert option for rootVolume
						continue;
					}
                    VxFileSystemConvert convertfs = new VxFileSystemConvert(fs);
                    convertfs.setAsynchronous(true);
                    // The interface and dispatch object from the base action are passed on only
                    // when set.
                    if (iinterface.length() > 0) {
                        convertfs.setInterface(iinterface);
                    }
                     if (dispatchObject != null) {
                        convertfs.setDispatchObject(dispatchObject.getIData());
                    }
					convertfs.doOperation();
					task = convertfs.getTask();
					// setTask is called once for each conversion that returns a task.
					if (task != null) {
						setTask(task);
					}
				}
			} catch( XError xerror ) {
                xerror.printStackTrace();
            }
		}
    }

    /**
      * Initialize local variables.
      */
    private final void initFields() 
    {
        filesys = new Vector();
    }
}
