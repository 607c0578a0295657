/*
 * Toggles a disk reserve setting from a check-box menu item. actionPerformed reads the item's new
 * state into enableReserve, picks the enable or disable messages, and asks QueryConfirmation which
 * disks to act on. diskReserve then runs a VmDiskSetreserve operation for each returned disk.
 * Finally the check box is set to match the outcome, using the reserveFailed flag that diskReserve
 * leaves behind.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskSetreserve;

/**
 * The DiskReserveAction class.
 * <BR>
 */

public class DiskReserveAction extends AbstractAction {

    private Vector disks;
    JCheckBoxMenuItem cbmReserve;
    boolean enableReserve;
    /**
     * diskReserve sets this when any disk's operation throws, and actionPerformed reads it right
     * afterwards to decide the check box state.
     */
    private boolean reserveFailed;

    /**
     * constructor
     */
    public DiskReserveAction(VmDisk dsk, JCheckBoxMenuItem cb) {
        super(VxVmCommon.resource.getText("DISK_RESERVE_ID"));
        disks = new Vector();
        disks.add(dsk);
        cbmReserve = cb;
    }

    public DiskReserveAction(Vector vDisks, JCheckBoxMenuItem cb) {
        super(VxVmCommon.resource.getText("DISK_RESERVE_ID"));
        disks = vDisks;
        cbmReserve = cb;
    }

    /**
     * actionPerformed method.
     */
    public void actionPerformed(ActionEvent e) {
        // A JCheckBoxMenuItem has already toggled by the time its action fires, so this state is
        // the requested new value.
        enableReserve = cbmReserve.getState();
        VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();

        String buf_title = VxVmCommon.getLocalizedDialogTitle("DISK_RESERVE_ID",
                                           ((VmDisk)disks.elementAt(0)).getIData());
        Vector failureList = new Vector();
        String message="";
        String multimsg="";

        if (enableReserve) {
            message = VxVmCommon.resource.getText("ENABLE_RESERVE");
            multimsg = VxVmCommon.resource.getText("MULTI_ENABLE_RESERVE");
        }  else {
            message = VxVmCommon.resource.getText("DISABLE_RESERVE");
            multimsg = VxVmCommon.resource.getText("MULTI_DISABLE_RESERVE");
        }

        failureList = (new QueryConfirmation(buf_title, message,
                multimsg, disks)).makeQuery();

                    if(failureList != null) {
                        diskReserve(failureList);
                        // Any single failure reverts the check box. For example, enabling three
                        // disks where one fails leaves the box unchecked, even though two disks
                        // succeeded.
                        cbmReserve.setState(reserveFailed ? !enableReserve : enableReserve);
                    }
            else {
                // A null confirmation result means no disks were processed, so the toggle is
                // undone.
                cbmReserve.setState(!enableReserve);
            }
    }

    /**
     * Applies enableReserve, so actionPerformed must have set it first. An XError on one disk is
     * recorded and shown, and the remaining disks are still processed.
     */
    public void diskReserve(Vector disksList) {

        final Vector opCollection = disksList;
        String errors = "";

        reserveFailed = false;
        for(int i=0; i<opCollection.size(); i++) {
            try {
                VmDisk disk = (VmDisk)opCollection.elementAt(i);
                VmDiskSetreserve diskReserveOp =
                    new VmDiskSetreserve(disk);
                diskReserveOp.setValue(enableReserve);
                diskReserveOp.doOperation();
            } catch(XError e) {
                reserveFailed = true;
                // Messages build up one per line, so a single dialog after the loop lists every
                // disk that failed.
                errors += e.getMessage() + "\n";
            }
        }
        if (reserveFailed) {
            JOptionPane.showMessageDialog(null, errors);
        }
    }
}
