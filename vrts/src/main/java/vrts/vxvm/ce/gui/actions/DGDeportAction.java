/*
 * Deports one or more disk groups, and the OS type of the first group decides how. For OS type 0,
 * a query lets the user confirm which groups to deport, and each confirmed group is deported
 * directly, with a force prompt when it has open volumes. For other OS types, a deport dialog is
 * opened and later calls doOperation, which runs that dialog's deport asynchronously and registers
 * its progress task. deportDg and checkOpenVolumes read the OSType stored by actionPerformed.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmDeportDiskGroupDialog;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupDeport;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;

public class DGDeportAction extends DefaultTaskAction
{
    /**
     * Element 0 supplies the OS type, the query title and the action label, so the vector must not
     * be empty.
     */
    private Vector diskgroups;
    int OSType;
    VBaseFrame frame;
    private VmDeportDiskGroupDialog dlg;

    public void actionPerformed(ActionEvent e)
    {
	VmDiskGroup dg = (VmDiskGroup)diskgroups.elementAt(0);	
        // Only the first group's OS type is read, and it is applied to the whole selection.
        OSType = VxVmCommon.getOSType(dg.getIData());
	if(OSType == 0)
	{
            String title = VxVmCommon.getLocalizedDialogTitle("DEPORT_DISK_GROUP_ID",((VmDiskGroup)diskgroups.elementAt(0))
						.getIData());

            String msguni = VxVmCommon.resource.getText("DGDEPORTE_MSG_ID");
            String msgmul = VxVmCommon.resource.getText("MULTI_DGDEPORTE_MSG_ID");
	    Vector vector = new Vector();
            // A null result from makeQuery ends the action; otherwise the returned vector holds
            // the groups to deport.
            QueryConfirmation qc=new QueryConfirmation(title, msguni, msgmul, diskgroups);
            vector = qc.makeQuery();
            if(vector != null)
                deportDg(vector);
	}
        else
	{
	    VBaseFrame frame=(VBaseFrame)Environment.getParentFrame();
	    dlg = new VmDeportDiskGroupDialog(frame, dg, this);
	    dlg.setVisible(true);
	}
    }

    public void deportDg(Vector vector)
    {
        // Each group is handled on its own; checkOpenVolumes catches XError, so a failure does not
        // stop the later groups.
        for(int i = 0; i < vector.size(); i++)
        {
            VmDiskGroup dg = (VmDiskGroup)vector.elementAt(i);
	    if(OSType == 0)
	    {
                VmDiskGroupDeport dgd = new VmDiskGroupDeport(dg);		
                configureOperation(dgd);
            	checkOpenVolumes(dg, dgd);
	    }
	}
    }
    
    
    public void checkOpenVolumes(VmDiskGroup dg, VmDiskGroupDeport dgd)
    {
        Vector dgvx = dg.getVolumes    ();
        boolean isOpen;

        // Builds a comma-separated list of open volume names, for example open vol1 and vol3 give
        // "vol1,vol3", which is substituted as {0} in the message.
        String arg  = "";
        int count   = 0;
        for( int i = 0; i < dgvx.size(); i++ )
        {
            VmVolume vv = (VmVolume)dgvx.elementAt(i);
            isOpen = vv.isVolumeOpened();

            if( isOpen )
            {
                if (count == 0)
                    arg = vv.getName ();
                else
                    arg += ',' + vv.getName ();
                ++count;
            }
        }
 
        // An XError from either deport call ends this group's handling without any message.
        try{
        // With no open volumes the group is deported at once, without a prompt.
        if(count > 0)
        {
           Object [] o = { arg };
	   if(OSType == 0)
	   {
            	String msg = MessageFormat.format( VxVmCommon.resource.getText("DG_FORCE_OPERATION_ID"), o );
            	String title = VxVmCommon.getLocalizedDialogTitle( "DEPORT_DISK_GROUP_ID",dg.getIData() );
            	int choice  =  VOptionPane.showOptionDialog( frame, msg, title, JOptionPane.YES_NO_OPTION,
                                                             JOptionPane.WARNING_MESSAGE, null, null, null );
            	// Only Yes forces the deport; any other answer leaves the group
            	// imported.
            	if (choice == JOptionPane.YES_OPTION)
            	{
            	    // The force flag is set only after the user answers Yes to the warning.
            	    dgd.setParameter( "FORCE OPERATION", true);
            	    OperationResponse opr = dgd.doOperation();
            	}
	   }
	   else
	   {
              // For any other OS type only a warning is shown, and no deport is run.
              String msg = MessageFormat.format(VxVmCommon.resource.getText("VOLUME_INUSE_ID"), o);
	      String title = VxVmCommon.getLocalizedDialogTitle("DEPORT_DISK_GROUP_ID", dg.getIData());
              VOptionPane.showWarningDialog(frame, msg, title);
	   }
        }
	else{
            OperationResponse opr = dgd.doOperation();
	}
        }
        catch(vrts.ob.ci.utils.XError xobj)
        {}
    }

    /** perform the operation. */
    public OperationResponse doOperation()
	throws XError
    {
    		// dlg is set only in the dialog branch of actionPerformed, so this method depends on
    		// that branch having run first.
    		VmDiskGroupDeport dgd = dlg.getDiskGroupDeportOp();
		configureOperation(dgd);
		dgd.setAsynchronous(true);
    		OperationResponse opres = dgd.doOperation();
    		VmProgress task = dgd.getTask();
    		if(task != null)
        		setTask(task);
		return(opres);
    }
	
    private final void initFields(){
    	diskgroups = new Vector();
	OSType = 0;
    	// Captured at construction; checkOpenVolumes uses this field, while actionPerformed's
    	// dialog branch uses a local frame.
    	frame = (VBaseFrame) Environment.getParentFrame();
    }

    public DGDeportAction(VmDiskGroup dg)
    {
        super(VxVmCommon.resource.getText("DEPORT_DISK_GROUP_ID"));
	    initFields();
	    // When isEverestVM holds for the group, the action label is taken from a different
	    // resource key.
	    if (VxVmCommon.isEverestVM(dg.getIData())) {
		putValue(NAME, VxVmCommon.resource.getText("EVEREST_DEPORT_DISK_GROUP_ID"));
	    }
	    diskgroups.add(dg);
    }

    public DGDeportAction(Vector dgs)
    {
        super(VxVmCommon.resource.getText("DEPORT_DISK_GROUP_ID"));
	    initFields();
	    // The first element alone decides the label; an empty vector makes elementAt(0) throw.
	    if (VxVmCommon.isEverestVM(((VmDiskGroup)dgs.elementAt(0)).getIData())) {
		putValue(NAME, VxVmCommon.resource.getText("EVEREST_DEPORT_DISK_GROUP_ID"));
	    }
        // The caller's vector replaces the empty one created in initFields.
        diskgroups = dgs;
    }
}
