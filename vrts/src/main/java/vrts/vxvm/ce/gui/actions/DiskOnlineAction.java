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

/**
 * ActionListener class for putting disks online.
 * <p>
 * This ActionListener receive notification of action event triggered from an EDT
 * menu and it will bring offline disks online;
 * <p>
 */

public class DiskOnlineAction extends AbstractAction {

    private Vector disks;

    /**
     * Method to handle action event created by user action on GUI. Here first
     * asks the user to confirm the disks to bring online
     */
    public void actionPerformed(ActionEvent e) {

        // The title comes from the first disk's data, so the list must not be empty.
        String confirmTitle = VxVmCommon.getLocalizedDialogTitle("ONLINE_ID",
                ((VmDisk) disks.elementAt(0)).getIData());
        String onlineMsg = VxVmCommon.resource.getText("DISKONLINE_MSG_ID");
        String multionlineMsg = VxVmCommon.resource.getText("MULTI_DISKONLINE_MSG_ID");
        Vector selObjs = new Vector();
        // The empty Vector above is always replaced by the query result. Null means no disk is
        // brought online.
        selObjs = new QueryConfirmation(confirmTitle, onlineMsg, multionlineMsg, disks).makeQuery();
        if (selObjs != null)
            onlineDisk(selObjs);
    }

    /**
     * Brings the disks online in list order. An XError on one disk is logged and shown, and
     * the later disks are still done.
     */
    public void onlineDisk(Vector selObjs) {
        for (int i = 0; i < selObjs.size(); i++) {
            try {
                VmDisk disk = (VmDisk) selObjs.elementAt(i);
                VmDiskOnline online = new VmDiskOnline(disk);
                online.doOperation();
            } catch (XError exp) {
                Bug.log(getName(), exp);
                JOptionPane.showMessageDialog(null, exp.getMessage(),
                        VxVmCommon.resource.getText("ONLINE_ID"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private final String getName() {
        return "DiskOnlineAction";
    }

    private final void initDisks() {
        disks = new Vector();
    }

    /**
     * Construct a OnlineAction for a Disk object
     * 
     * @param disk VmDisk object input by user
     */
    public DiskOnlineAction(VmDisk disk) {
        super(VxVmCommon.resource.getText("ONLINE_ID"));

        initDisks();
        disks.add(disk);
    }

    /**
     * Construct a OnlineAction for a vector of VmDisk objects
     * 
     * @param disk Vector of VmDisk objects input by user
     */
    public DiskOnlineAction(Vector disk) {
        super(VxVmCommon.resource.getText("ONLINE_ID"));

        initDisks();
        // The caller's Vector is kept by reference and replaces the empty one just created.
        disks = disk;
    }

}
