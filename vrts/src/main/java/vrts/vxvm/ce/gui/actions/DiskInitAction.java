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
import vrts.vxvm.util.objects2.VmDiskInit;

/**
 * ActionListener class for Initializing Disk.
 * <p>
 * This ActionListener receive notification of action event triggered from an EDT
 * menu and it will perform initialize operation of the disks;
 * <p>
 */

public class DiskInitAction extends AbstractAction {

    private Vector disks;

    /**
     * Method to handle action event created by user action on GUI. Here first
     * asks the user to confirm the disks to initialize
     */
    public void actionPerformed(ActionEvent e) {

        // The title comes from the first disk's data, so the list must not be empty.
        String confirmTitle = VxVmCommon.getLocalizedDialogTitle("INIT_ID",
                ((VmDisk) disks.elementAt(0)).getIData());
        String diskinitMsg = VxVmCommon.resource.getText("DISKINIT_MSG_ID");
        String multidiskinitMsg = VxVmCommon.resource.getText("MULTI_DISKINIT_MSG_ID");
        Vector selObjs = new Vector();
        // The empty Vector above is always replaced by the query result. Null means no disk is
        // initialised.
        selObjs = new QueryConfirmation(confirmTitle, diskinitMsg, multidiskinitMsg, disks, true).makeQuery();
        if (selObjs != null)
            initDisk(selObjs);
    }

    /**
     * Initialises the disks in list order. An XError on one disk is logged and shown, and
     * the later disks are still done.
     */
    public void initDisk(Vector selObjs) {
        for (int i = 0; i < selObjs.size(); i++) {
            try {
                VmDisk disk = (VmDisk) selObjs.elementAt(i);
                VmDiskInit init = new VmDiskInit(disk);
                init.doOperation();
            } catch (XError exp) {
                Bug.log(getName(), exp);
                JOptionPane.showMessageDialog(null, exp.getMessage(),
                        VxVmCommon.resource.getText("INIT_ID"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private final String getName() {
        return "DiskInitAction";
    }

    private final void initDisks() {
        disks = new Vector();
    }

    /**
     * Construct a InitAction for a Disk object
     * 
     * @param disk VmDisk object input by user
     */
    public DiskInitAction(VmDisk disk) {
        super(VxVmCommon.resource.getText("INIT_ID"));

        initDisks();
        disks.add(disk);
    }

    /**
     * Construct a InitAction for a vector of VmDisk objects
     * 
     * @param disk Vector of VmDisk objects input by user
     */
    public DiskInitAction(Vector disk) {
        super(VxVmCommon.resource.getText("INIT_ID"));

        initDisks();
        // The caller's Vector is kept by reference and replaces the empty one just created.
        disks = disk;
    }
}
