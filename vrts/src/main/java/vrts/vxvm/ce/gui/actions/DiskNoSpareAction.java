package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskSetspare;

/** 
 * ActionListener class. This ActionListener receive notification of action
 * event triggered from an EDT menu and it will clear the hot spare state
 * of the given disks. 
 */

public class DiskNoSpareAction extends AbstractAction {

    private Vector disks;

    public void actionPerformed(ActionEvent e) {

        VBaseFrame frame = (VBaseFrame) Environment.getParentFrame();
        // The title comes from the first disk's data, so the list must not be empty.
        String title = VxVmCommon.getLocalizedDialogTitle("DISK_NOHOT_SPARE_ID",
                ((VmDisk) disks.elementAt(0)).getIData());
        Vector selObjs = new Vector();
        String msg1 = VxVmCommon.resource.getText("DISK_HOT_SPARE_MSG_ID");
        String msg2 = VxVmCommon.resource.getText("MULTI_DISK_HOT_SPARE_MSG_ID");
        // A null result means no disk was confirmed and nothing changes.
        selObjs = new QueryConfirmation(title, msg1, msg2, disks).makeQuery();
        if (selObjs != null)
            diskSetSpare(selObjs);
    }

    /**
     * Always sets the spare flag to false, whatever each disk's current state. An XError on one
     * disk is shown, and the later disks are still changed.
     */
    public void diskSetSpare(Vector selObjs) {
        for (int i = 0; i < selObjs.size(); i++) {
            try {
                VmDisk disk = (VmDisk) selObjs.elementAt(i);
                VmDiskSetspare set = new VmDiskSetspare(disk);
                set.setValue(false);
                set.doOperation();
            } catch (XError e) {
                JOptionPane.showMessageDialog((VBaseFrame) Environment.getParentFrame(), e.getMessage(),
                        VxVmCommon.resource.getText("DISK_NOHOT_SPARE_ID"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Construct a DiskNoSpareAction for a list of VmDisks
     * 
     * @param disks Vector of Disk objects
     */
    public DiskNoSpareAction(Vector disks) {
        super(VxVmCommon.resource.getText("DISK_NOHOT_SPARE_ID"));
        // The caller's Vector is kept by reference.
        this.disks = disks;
    }

    /**
     * Construct a DiskNoSpareAction for a single VmDisk object
     * 
     * @param disk VmDisk object input by user
     */
    public DiskNoSpareAction(VmDisk disk) {
        super(VxVmCommon.resource.getText("DISK_NOHOT_SPARE_ID"));
        disks = new Vector();
        disks.add(disk);
    }

}
