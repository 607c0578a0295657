/*
 * Turns a disk's spare setting on or off from a check-box menu item. actionPerformed copies the
 * item's new state into enableSpare, chooses the matching enable or disable messages, and lets
 * QueryConfirmation return the disks to act on. diskSpare then runs a VmDiskSetspare operation for
 * each disk. The check box is set to the requested state before any operation runs, and only the
 * failure handler resets it.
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
import vrts.vxvm.util.objects2.VmDiskSetspare;

/**
 * The DiskSpareAction class.
 * <BR>
 */

public class DiskSpareAction extends AbstractAction {

    private Vector disks;
    JCheckBoxMenuItem cbmSpare;
    boolean enableSpare;

    /**
     * constructor
     */
    public DiskSpareAction(VmDisk dsk, JCheckBoxMenuItem cb) {
        super(VxVmCommon.resource.getText("DISK_SET_SPARE_ID"));
        disks = new Vector();
        disks.add(dsk);
        cbmSpare = cb;
    }

    public DiskSpareAction(Vector vDisks, JCheckBoxMenuItem cb) {
        super(VxVmCommon.resource.getText("DISK_SET_SPARE_ID"));
        disks = vDisks;
        cbmSpare = cb;
    }

    /**
     * actionPerformed method.
     */
    public void actionPerformed(ActionEvent e) {
        // This field holds the wanted value for diskSpare, which reads the field rather than
        // taking a parameter.
        enableSpare = cbmSpare.getState();
        VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();

        String buf_title = VxVmCommon.getLocalizedDialogTitle("DISK_SET_SPARE_ID",
                                           ((VmDisk)disks.elementAt(0)).getIData());
        Vector failureList = new Vector();
        String message="";
        String multimsg="";

        if (enableSpare) {
            message = VxVmCommon.resource.getText("ENABLE_SPARE");
            multimsg = VxVmCommon.resource.getText("MULTI_ENABLE_SPARE");
        }  else {
            message = VxVmCommon.resource.getText("DISABLE_SPARE");
            multimsg = VxVmCommon.resource.getText("MULTI_DISABLE_SPARE");
        }

        failureList = (new QueryConfirmation(buf_title, message,
                multimsg, disks)).makeQuery();

                    if(failureList != null) {
                        // The box is set to the requested state first, and diskSpare reverts it if
                        // any disk fails. Swapping these two lines would let this line overwrite a
                        // revert.
                        cbmSpare.setState(enableSpare);
                        diskSpare(failureList);
                    }
            else {
                // A null confirmation result means nothing runs, so the toggle is undone.
                cbmSpare.setState(!enableSpare);
            }
    }

    /**
     * Applies enableSpare, so actionPerformed must have set it first. An XError on one disk is
     * reported, the check box is reset, and the loop goes on with the later disks.
     */
    public void diskSpare(Vector disksList) {

        final Vector opCollection = disksList;

        for(int i=0; i<opCollection.size(); i++) {
            VmDisk disk = (VmDisk)opCollection.elementAt(i);
            try {
                VmDiskSetspare diskSpareOp = new VmDiskSetspare(disk);
                diskSpareOp.setValue(enableSpare);
                diskSpareOp.doOperation();
            } catch(XError e) {
                // Each failure reverts the box and shows its own error dialog, so three failing
                // disks produce three dialogs. A later success does not set the box back.
                cbmSpare.setState(!enableSpare);
                JOptionPane.showMessageDialog(null, e.getMessage(),
                        VxVmCommon.resource.getText("DISK_SET_SPARE_ID"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
