/*
 * Menu action labelled by the ConfigureStatistics resource text that opens a
 * VmHistStatisticsDialog for the VmObject passed to the constructor, parented to the application
 * frame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.configtasks.VmHistStatisticsDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * This class implements an action for configuring statistics
 */

public class ConfigStatMonAction extends AbstractAction {

    /**
     * Implementation of the actionPerformed method.
     * @param e the ActionEvent
     */
    public void actionPerformed( ActionEvent e ) {
	// The cast assumes the environment's parent frame is a VBaseFrame; any other frame type throws
	// ClassCastException here.
	VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
	VmHistStatisticsDialog dialog = new VmHistStatisticsDialog( parent,object );
	dialog.setVisible( true );
    }
    
    private VmObject object;
    
    public ConfigStatMonAction (VmObject obj) {
	super(VxVmCommon.resource.getText("ConfigureStatistics"));
	object = obj;
    }
}
