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
import vrts.vxvm.util.objects2.VmDiskOffline;

/**
 * ActionListener class for setting disk offline.
 * <p>
 * This ActionListener receive notification of action event triggered from an EDT
 * menu and it will set the disks offline;
 * <p>
 */

public class DiskOfflineAction extends AbstractAction {

    private Vector disks;

    /**
     * Method to handle action event created by user action on GUI. Here first
     * asks the user to confirm the disks to set offline
     */
    public void actionPerformed(ActionEvent e) {

        // The title comes from the first disk's data, so the list must not be empty.
        String confirmTitle = VxVmCommon.getLocalizedDialogTitle("OFFLINE_ID",
                ((VmDisk) disks.elementAt(0)).getIData());
        String offlineMsg = VxVmCommon.resource.getText("DISKOFFLINE_MSG_ID");
        String multioffMsg = VxVmCommon.resource.getText("MULTI_DISKOFFLINE_MSG_ID");
        Vector selObjs = new Vector();
        // The empty Vector above is always replaced by the query result. Null means no disk goes
        // offline.
        selObjs = new QueryConfirmation(confirmTitle, offlineMsg, multioffMsg, disks).makeQuery();
        if (selObjs != null)
            offlineDisk(selObjs);
    }

    /**
     * Takes the disks offline in list order. An XError on one disk is logged and shown, and
     * the later disks are still done.
     */
    public void offlineDisk(Vector selObjs) {
        for (int i = 0; i < selObjs.size(); i++) {
            try {
                VmDisk disk = (VmDisk) selObjs.elementAt(i);
                VmDiskOffline offline = new VmDiskOffline(disk);
                offline.doOperation();
            } catch (XError exp) {
                Bug.log(getName(), exp);
                JOptionPane.showMessageDialog(null, exp.getMessage(),
                        VxVmCommon.resource.getText("OFFLINE_ID"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private final String getName() {
        return "DiskOfflineAction";
    }

    private final void initDisks() {
        disks = new Vector();
    }

    /**
     * Construct a OfflineAction for a single VmDisk object
     * 
     * @param disk VmDisk object input by user
     */
    public DiskOfflineAction(VmDisk disk) {
        super(VxVmCommon.resource.getText("OFFLINE_ID"));

        initDisks();
        disks.add(disk);
    }

    /**
     * Construct a OfflineAction for a vector of VmDisk objects
     * 
     * @param disk Vector of VmDisk objects input by user
     */
    public DiskOfflineAction(Vector disk) {
        super(VxVmCommon.resource.getText("OFFLINE_ID"));

        initDisks();
        // The caller's Vector is kept by reference and replaces the empty one just created.
        disks = disk;
    }

}
