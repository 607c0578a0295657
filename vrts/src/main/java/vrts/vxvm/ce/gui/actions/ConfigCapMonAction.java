package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.gui.dialogs.CapacityMonitoringDialog;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObject;

/**
 * This class implements an action for Capacity Monitoring
 */

public class ConfigCapMonAction extends AbstractAction {

    /**
     * Implementation of the actionPerformed method.
     * @param e the ActionEvent
     */
    public void actionPerformed( ActionEvent e ) {
	// The object must be non-null when the action runs, because getIData is called on it here.
	VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
	CapacityMonitoringDialog dlg = new CapacityMonitoringDialog (parent, object.getIData());
	dlg.setVisible(true);
    }
    
    private VmObject object;
    
    /**
     * The stored object is read only when the action is performed.
     */
    public ConfigCapMonAction (VmObject obj) {
	super(VxVmCommon.resource.getText("CAPACITY_ID"));
	object = obj;
    }
}
