/*
 * Disconnects a single disk after a confirmation dialog: actionPerformed stores the first disk of
 * the vector and asks the user, and disconnectDisk runs a VmDiskDisconnect on it with the
 * inherited settings applied. When EMC is running, the operation may first run as a verify and, on
 * failure, can be overridden at the user's choice. Any final failure or XError is shown in an
 * error dialog.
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
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskDisconnect;

public class DiskDisconnectAction extends DefaultTaskAction
{

    /**
     * Only element 0 is used; disk holds it once actionPerformed has run.
     */
    private Vector disks;
    private VmDisk disk;
    private VBaseFrame frame;

    public void actionPerformed(ActionEvent e)
    {
        disk = (VmDisk) disks.elementAt(0);

        String title = VxVmCommon.getLocalizedDialogTitle(
                        "DisconnectDiskDialog_TITLE",
                        disk.getIData());

        String message = MessageFormat.format(
                        VxVmCommon.resource.getText(
                                "DiskDisconnectAction_CONFIRM"),
                        disk.getName());

        frame = (VBaseFrame) Environment.getParentFrame();

        int status = -1;
        status = VOptionPane.showConfirmationDialog(frame, title, message,false,false);

        if(status==VOptionPane.YES_ANSWER) 
           disconnectDisk();

    }

    /**
     * Uses the disk and frame that actionPerformed stores, so it must run after it.
     */
    public void disconnectDisk()
    {
        try
        {
            VmDiskDisconnect diskop = new VmDiskDisconnect(disk);
            configureOperation(diskop);
		XError err = null;

		OperationResponse retObj = null;

		// With EMC running, the operation runs once first; on OS type 0 that run is real and its
		// success ends the job. After a successful verify run, verify and override are cleared and
		// it runs again below.
		if (VxVmCommon.isEMCRunning(disk.getIData())) {
			if( VxVmCommon.getOSType(disk.getIData()) != 0) {
				diskop.setVerify(true);
            		}

			try {
				retObj = diskop.doOperation();
			} catch (XError x) {
				err = x;
			}

			// A thrown XError and a failed response are handled alike: the message is the error
			// output with the OVERRIDE_ID text appended, and any answer but yes ends the
			// disconnect.
			if ( (retObj == null) || !retObj.isOperationSuccess()) {
        			int status1 = 0;
				String message = null;

				if (err != null)
					message = VxVmLibCommon.getOutput(err);
				else
			    		message = VxVmLibCommon.getOutput(retObj);

		    		message += VxVmCommon.resource.getText("OVERRIDE_ID");
		    		String title =  VxVmCommon.resource.getText("ERROR_ID");
		    		status1=VOptionPane.showScrollConfirmationDialog(frame, title, message, false, false);
                			if (status1 == VOptionPane.YES_ANSWER) {
						diskop.setVerify(false);
						diskop.setOverride(true);
			 		}
			 		else
				     		return;
				} else {
					if (VxVmCommon.getOSType(disk.getIData()) == 0)
						return;
					diskop.setVerify(false);
					diskop.setOverride(false);
				}
		}
		OperationResponse o = null;
		o = diskop.doOperation();
		if ((o == null) || !o.isOperationSuccess()) {
			// A null response gives an empty message, so the dialog still appears.
			String failMessage = (o != null) ? VxVmLibCommon.getOutput(o) : "";
			JOptionPane.showMessageDialog(frame, failMessage,
				VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.ERROR_MESSAGE);
		}

   		} catch (XError e) {
        	// Reached by an XError from the final run or from creating and configuring the
        	// operation; errors of the first EMC run are caught above.
        	Bug.warn( e );
			JOptionPane.showMessageDialog(frame, VxVmLibCommon.getOutput(e),
				VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.ERROR_MESSAGE);
    		}
    }

    private final void init()
    {
	disks = new Vector();
    }

    public DiskDisconnectAction(VmDisk vmdisk)
    {
        super(VxVmCommon.resource.getText("DISCONNECTDISK_ID"));
        init();
	disks.add(vmdisk);
    }

    public DiskDisconnectAction(Vector vec)
    {
        super(VxVmCommon.resource.getText("DISCONNECTDISK_ID"));
	init();
	// The caller's vector replaces the one from init and is held by reference.
	disks = vec;
    }
}
