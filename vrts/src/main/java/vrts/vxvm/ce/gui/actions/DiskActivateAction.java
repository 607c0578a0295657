/*
 * Brings one or more disks online: actionPerformed lets the user confirm the held disks through a
 * QueryConfirmation built with a single-disk message and a multi-disk list label. activateDisk
 * then runs a VmDiskOnline operation for each disk returned.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskOnline;

public class DiskActivateAction extends AbstractAction {

    private Vector disks;
    
    public void actionPerformed(ActionEvent e) {
        // The title is built from the first disk, so the vector must not be empty.
        String title =
        VxVmCommon.getLocalizedDialogTitle("ACTIVATE_ID",(((VmDisk)disks.elementAt(0)).getIData()));
	String message = VxVmCommon.resource.getText("DISKACTIVATE_MSG_ID");
	String listlabel=VxVmCommon.resource.getText("MULTI_DISKACTIVATE_MSG_ID");
	
	Vector objects = new Vector();
	
	QueryConfirmation query = new QueryConfirmation(title,
            message,listlabel,disks);
	objects =  query.makeQuery();
	// A null result from makeQuery means no disks are activated.
	if(objects != null)
	    activateDisk(objects);
    }
    
    public void activateDisk(Vector disks) {
            // Disks go online one at a time. An XError is logged and shown, and the later disks
            // are still attempted.
            for(int i=0;i<disks.size();i++)
            {
        try
        {
		VmDisk disk=(VmDisk)disks.elementAt(i);
		VmDiskOnline diskop = new VmDiskOnline(disk);
		diskop.doOperation();
        }
        catch( XError e)
        {
            // getName supplies the fixed tag that Bug.log files the error under.
            Bug.log(getName(), e);
            JOptionPane.showMessageDialog(null, e.getMessage(),
                    VxVmCommon.resource.getText("ACTIVATE_ID"), JOptionPane.ERROR_MESSAGE);
        }
            }
    }
    
    private final String getName() { return ("DiskActivateAction"); }

    private final void init() {
        disks = new Vector();
    }
    
    public DiskActivateAction(VmDisk disk) {
        super(VxVmCommon.resource.getText("ACTIVATE_ID"));
        init();
        disks.add(disk);
    }
    
    public DiskActivateAction(Vector vec)
    {
	super(VxVmCommon.resource.getText("ACTIVATE_ID"));
	init();
	// The given vector replaces the empty one from init and is held by reference, not copied.
	disks = vec;
    }
}
