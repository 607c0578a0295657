/*
 * Asks the user to confirm a file system check on a volume or file system, then starts the check
 * as an asynchronous operation. The confirmation text names the raw device. For a volume the path
 * comes from a VmVolumeGetdevpaths operation, for a "vrts_fs_basic" object it comes from the
 * object's own raw device, and any other object keeps a fixed English prompt. On Yes, the check
 * runs with the type from FSCommon.findFSType, and its task is handed to the inherited task
 * tracking together with a completion message.
 */
package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemCheck;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolumeGetdevpaths;

public class CheckFSAction extends DefaultTaskAction 
{
    /**
      * The objects to apply the operation to.
      */
    private VmObject volorfs;
    
    /**
      * Initalize the action.
      */
    public CheckFSAction(VmObject volorfs) 
    {
        super(FSCommon.resource.getText("Check_File_System_ID"));
        this.volorfs = volorfs;
    }
    
    /**
     * carry out the action
     */
    public void actionPerformed(ActionEvent e) 
    {
		// Any XError from the operations below ends the action and is shown to the user.
		try {
			String message = "Are you sure you want to check?";
			if (volorfs.getIData().isA(Codes.vrts_vxvm_volume)) 
			{
				// The device path query runs here, before getRawpath reads its result.
				VmVolumeGetdevpaths d = new VmVolumeGetdevpaths(volorfs);
				d.doOperation();
				Object[] msgArgs = new Object[1];
				msgArgs[0] = d.getRawpath();
				message = MessageFormat.format (FSCommon.resource.getText("CheckFSAction_MESSAGE_ID"), msgArgs);
			} 
			else if (volorfs.getIData().isA("vrts_fs_basic")) 
			{
				Object[] msgArgs = new Object[1];
				// The cast assumes that an object reporting "vrts_fs_basic" was passed in as a
				// VxFileSystem.
				msgArgs[0] = ((VxFileSystem) volorfs).getRaw_device();
				message = MessageFormat.format (FSCommon.resource.getText("CheckFSAction_MESSAGE_ID"), msgArgs);
			}

			// Use the resource file to look up all the literals.
			String title = FSCommon.getLocalizedDialogTitle("Check_File_System_Title", volorfs.getIData());

			vrts.common.ui.frame.VBaseFrame parent = (vrts.common.ui.frame.VBaseFrame) Environment.getParentFrame();
			int choice = VOptionPane.showConfirmDialog(parent, message, title,
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			// Only Yes runs the check.
			if (choice == JOptionPane.YES_OPTION) 
			{

				VxFileSystemCheck check = new VxFileSystemCheck(volorfs);
				String fs_type = FSCommon.findFSType(volorfs);
				// The check is asynchronous, so doOperation returns before it finishes; progress
				// is followed through the returned task.
				check.setAsynchronous(true);
				check.setType(fs_type);
				check.doOperation();
				VmProgress task = check.getTask();
				// If no task is returned, no completion message or task is recorded for this
				// action.
				if (task != null) 
				{
					setCompletionMessage(FSCommon.resource
							.getText("CheckFSAction_COMPLETE"));
					setTask(task);
				}
			}
		} catch (XError xerror) {
			JOptionPane.showMessageDialog((java.awt.Component) Environment.getParentFrame(), xerror.getMessage(),
					FSCommon.resource.getText("Check_File_System_ID"), JOptionPane.ERROR_MESSAGE);
		}
	}
}//end of class definition
