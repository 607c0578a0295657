package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.configtasks.NetBackupSetupDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * This class implements an action for configuring NetBackup
 */

public class ConfigNetBackupAction extends AbstractAction {

    /**
     * Implementation of the actionPerformed method.
     * @param e the ActionEvent
     */
    public void actionPerformed( ActionEvent e ) {     
	// The parent frame must be a VBaseFrame, or the cast throws. A fresh dialog is created for
	// every action.
	VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
	NetBackupSetupDialog dlg = new NetBackupSetupDialog(parent, object);
	dlg.setVisible(true);
    }
    
    private VmObject object;
    
    /**
     * The object is kept and passed unchanged to each NetBackup setup dialog.
     */
    public ConfigNetBackupAction (VmObject obj) {
	super(VxVmCommon.resource.getText("Configlet_NETBACKUP_ID"));
	object = obj;
    }
}
