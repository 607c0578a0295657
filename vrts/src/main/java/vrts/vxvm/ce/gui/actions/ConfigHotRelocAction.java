package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.configtasks.VmHotRelocationSettingDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * This class implements an action for configuring hot relocation
 */

public class ConfigHotRelocAction extends AbstractAction {

    /**
     * Implementation of the actionPerformed method.
     * @param e the ActionEvent
     */
    public void actionPerformed( ActionEvent e ) {
	// The parent frame must be a VBaseFrame, or the cast throws. A new dialog is opened on every
	// invocation.
	VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
	VmHotRelocationSettingDialog dialog = new VmHotRelocationSettingDialog( parent,object );
	dialog.setVisible( true );
    }
    
    private VmObject object;
    
    /**
     * The object is kept and handed to each hot relocation dialog this action opens.
     */
    public ConfigHotRelocAction (VmObject obj) {
	super(VxVmCommon.resource.getText("HOT_RELOCATION_ID"));
	object = obj;
    }
}
