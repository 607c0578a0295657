package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.BackupVolumeDialog;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * This class implements an action for backing up a volume.
 */
public class BackupAction extends AbstractAction {

    /**
     * Implementation of the actionPerformed method. Invokes the backup volume dialog.
     * @param e the ActionEvent
     */
    public void actionPerformed( ActionEvent e ) {
        // The parent frame must be a VBaseFrame, or the cast throws. A new dialog is built on
        // every action.
        VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
		BackupVolumeDialog dialog = new BackupVolumeDialog(parent, volume );
		dialog.setVisible(true);
    }

    private VmVolume volume;

    public BackupAction (IData object, ImageIcon icon)
    {
        super(VxVmCommon.resource.getText("BACKUP_ID"));
	try {
	    this.volume = new VmVolume(object);
	} catch (InvalidTypeException e) {
	    Bug.log(e);
	}
    }

    /**
     * The stored volume is passed to the dialog each time the action runs.
     */
    public BackupAction (VmVolume volume) {
	super(VxVmCommon.resource.getText("BACKUP_ID"));
	this.volume = volume;
    }
}
