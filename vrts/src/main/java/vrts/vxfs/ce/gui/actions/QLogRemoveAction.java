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
import vrts.vxfs.util.objects.VxQLogRemove;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Action to remove a quick log device from selected volume.
 * @see VmVolume
 */
public class QLogRemoveAction extends DefaultTaskAction {
	
    /**
     * volume that includes the quick log device.
     */
    private VmVolume volume = null;
    
    /**
      * Method to handle user action
      * user click on the menu item then this method will be
      * invoked.
      * @param event  action event detail
      */
    public void actionPerformed(ActionEvent event) {
        // Get the dialog title.
        String title = FSCommon.getLocalizedDialogTitle(
            "QLogRemoveAction_TITLE", volume.getIData());
        // volume must be non-null, since the title above already reads it. Its name fills the
        // first placeholder of the message.
        Object[] msgArgs = {volume.getName()};
        String msg = MessageFormat.format(
          FSCommon.resource.getText("QLogRemoveAction_MESSAGE_ID"),
          msgArgs);
        
        VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
        int response = VOptionPane.showConfirmDialog(
            frame, msg, title, JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE);

        // Only the Yes answer removes the device; any other answer leaves it in place.
        if (response == JOptionPane.YES_OPTION) {
            VxQLogRemove op = new VxQLogRemove(this.volume);
            configureOperation(op);
            
            try {
                op.doOperation();
            } catch (XError e) {
                // A failure is only logged; nothing is returned or shown from here.
                Bug.log(e);
            }
        }
    }
    
    /**
      * Class constructor
      * @param v volume that includes the quick log device to be    removed
      */
    public QLogRemoveAction(VmVolume v) {
        super(FSCommon.resource.getText("Remove_Quick_Log_ID"));
        volume = v;
    }
}
