package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import javax.swing.JOptionPane;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxQLogDisable;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;

/**
 * Action to disable the quick log of a VxFileSystem
 */
public class QLogDisableAction extends DefaultTaskAction {
	
    private VxFileSystem filesystem = null;
    
    
    /**
      * Method to handle user action
      * user click on the menu item then this method will be
      * invoked.
      * @param event  action event detail
      */
    public void actionPerformed(ActionEvent event) {
        // filesystem must be non-null, since it is read here without a check.
        String title = FSCommon.getLocalizedDialogTitle(
            "QLogDisableAction_TITLE", filesystem.getIData());
        // The raw device name fills the first placeholder of the message.
        Object[] msgArgs = {filesystem.getRaw_device()};
        String msg = MessageFormat.format(
          FSCommon.resource.getText("QLogDisableAction_MESSAGE_ID"),
          msgArgs);

        VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
        int response = VOptionPane.showConfirmDialog(
            frame, msg, title, JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE);

        // Only the Yes answer disables the quick log; any other answer leaves it unchanged.
        if (response == JOptionPane.YES_OPTION) {
            VxQLogDisable op = new VxQLogDisable(this.filesystem);
            configureOperation(op);

            try {
                // Cluster file systems update cluster resources and others update fstab, never
                // both.
                if (filesystem.isCluster()) {
                    op.setUpdate_cluster_resources(true);
		}
		else {	    
		    op.setUpdate_fstab(true);
		}

                op.doOperation();
            } catch (XError e) {
                // A failure is only logged; nothing is returned or shown from here.
                Bug.log(e);
            }
        }
    }
    
    /**
     * Class constructor
     * @param filesystem VxFileSystem corresponding to the action
     */
    public QLogDisableAction(VxFileSystem filesystem) {
        super(FSCommon.resource.getText("Disable_Quick_Log_ID"));
        this.filesystem = filesystem;
    }
}
