package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.ob.ci.utils.XError;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemDefrag;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Defragments one file system's directories and extents after the user confirms.
 */
public class DefragFSAction extends DefaultTaskAction {
    /**
      * The objects to apply the operation to.
      */
    private VxFileSystem filesys;
    
    /**
      * Initalize the action.
      */
    public DefragFSAction(VxFileSystem filesys) {
        super(FSCommon.resource.getText("Defrag_File_System_ID"));
        this.filesys = filesys;
    }
    
    
    /**
     * Ask for confirmation and defragment the filesystem.
     */
    public void actionPerformed(ActionEvent ae) {
        // Use the resource file to look up all the literals.
        String title = FSCommon.getLocalizedDialogTitle("Defrag_File_System_Title", 
                                                        filesys.getIData());
        Object[] msgArgs = new Object[1];
        // The mount point fills the single argument of the confirmation message.
        msgArgs[0] = filesys.getMount_point();
        String message = MessageFormat.format(FSCommon.resource.getText("DefragFSAction_MESSAGE_ID"), msgArgs);

        vrts.common.ui.frame.VBaseFrame parent = (vrts.common.ui.frame.VBaseFrame) vrts.ob.gui.core.Environment.getParentFrame();
        int choice = VOptionPane.showConfirmDialog(parent, message, title, 
                                                   JOptionPane.YES_NO_OPTION, 
                                                   JOptionPane.QUESTION_MESSAGE);
        // Only Yes runs the defragmentation.
        if (choice == JOptionPane.YES_OPTION) {                                                 
            VmProgress task;
            VxFileSystemDefrag defrag = new VxFileSystemDefrag(filesys);
             try {
                defrag.setAsynchronous(true);
                // Both directory and extent defragmentation are requested in the same operation.
                defrag.setDefrag_the_dirs(true);
                defrag.setDefrag_the_extents(true);
                defrag.doOperation();
                task = defrag.getTask();
                // The completion message and task are set only when a task comes back. An XError
                // is reported to the user.
                if (task != null) {
                    setCompletionMessage(FSCommon.resource.getText("DefragFSAction_COMPLETE"));
                    setTask(task);
                }
            } catch( XError xerror ) {
                JOptionPane.showMessageDialog(null, xerror.getMessage(), title, JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
