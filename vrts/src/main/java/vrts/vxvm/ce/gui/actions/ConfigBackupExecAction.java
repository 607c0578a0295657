package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.configtasks.BackupExecSetupDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * This class implements an action for configuring Backup Exec
 */

public class ConfigBackupExecAction extends AbstractAction {

    /**
     * Implementation of the actionPerformed method.
     * @param e the ActionEvent
     */
    public void actionPerformed( ActionEvent e ) {  
	// The parent frame must be a VBaseFrame, or the cast throws. A new setup dialog is created
	// each time.
	VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
	BackupExecSetupDialog dlg = new BackupExecSetupDialog(parent, object);
	dlg.setVisible(true);
    }
    
    private VmObject object;
    
    /**
     * The object is kept and passed unchanged to every dialog this action opens.
     */
    public ConfigBackupExecAction (VmObject obj) {
	super(VxVmCommon.resource.getText("Configlet_BACKUPEXEC_ID"));
	object = obj;
    }
}
