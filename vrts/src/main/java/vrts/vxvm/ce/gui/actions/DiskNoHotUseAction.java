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
import vrts.vxvm.util.objects2.VmDiskSetnohotuse;

/** 
 * ActionListener class. This ActionListener receive notification of action
 * event triggered from an EDT menu and it will set or clear no hot use state of
 * the given disk.
 */

public class DiskNoHotUseAction extends AbstractAction {

    private Vector disks;

    /**
     * This item's state both chooses the direction of the change and is set again after the query.
     */
    JCheckBoxMenuItem cbmSpare;

    boolean enableNoHotUse = false;

    public void actionPerformed(ActionEvent e) {

        // Swing toggles the check box before the action fires, so its state is already the value
        // the user picked.
        enableNoHotUse = cbmSpare.getState();
        VBaseFrame frame = (VBaseFrame) Environment.getParentFrame();
        int result = 1;
        // The title comes from the first disk's data, so the list must not be empty.
        String title = VxVmCommon.getLocalizedDialogTitle("NO_HOTUSE_ID",
                ((VmDisk) disks.elementAt(0)).getIData());
        Vector selObjs = new Vector();
        String msg1 = "";
        String msg2 = "";
        // Each direction has its own message pair. The second message is the multi-disk form.
        if (enableNoHotUse) {
            msg1 = VxVmCommon.resource.getText("ENABLE_NOHOTUSE");
            msg2 = VxVmCommon.resource.getText("MULTI_ENABLE_NOHOTUSE");
        } else {
            msg1 = VxVmCommon.resource.getText("DISABLE_NOHOSTUSE");
            msg2 = VxVmCommon.resource.getText("MULTI_DISABLE_NOHOSTUSE");
        }
        selObjs = new QueryConfirmation(title, msg1, msg2, disks).makeQuery();
        // On confirmation the box is set to the requested state, and set back if the change fails.
        // On null it is set to the opposite, undoing the toggle.
        if (selObjs != null) {
            cbmSpare.setState(enableNoHotUse);
            diskNoHotUse(selObjs);
        } else {
            cbmSpare.setState(!enableNoHotUse);
        }
    }

    /**
     * Applies enableNoHotUse to the disks in list order. An XError on one disk is shown, and the
     * later disks are still changed.
     */
    public void diskNoHotUse(Vector selObjs) {
        for (int i = 0; i < selObjs.size(); i++) {
            try {
                VmDisk disk = (VmDisk) selObjs.elementAt(i);
                VmDiskSetnohotuse set = new VmDiskSetnohotuse(disk);
                set.setValue(enableNoHotUse);
                set.doOperation();
            } catch (XError e) {
                cbmSpare.setState(!enableNoHotUse);
                JOptionPane.showMessageDialog((VBaseFrame) Environment.getParentFrame(), e.getMessage(),
                        VxVmCommon.resource.getText("NO_HOTUSE_ID"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Construct a DiskNoHotUseAction for a list of VmDisk objects
     * 
     * @param disks set of VmDisks to be set no hot use
     * @param cbmSpare JCheckBoxMenuItem from Menu for Spare menus
     */
    public DiskNoHotUseAction(Vector disks, JCheckBoxMenuItem cbmSpare) {
        super(VxVmCommon.resource.getText("NO_HOTUSE_ID"));
        // The caller's Vector is kept by reference.
        this.disks = disks;
        this.cbmSpare = cbmSpare;
    }

    /**
     * Construct a NoHotUseAction for a single VmDisk object
     * 
     * @param disk VmDisk object input by user
     */
    public DiskNoHotUseAction(VmDisk disk, JCheckBoxMenuItem cbmSpare) {
        super(VxVmCommon.resource.getText("NO_HOTUSE_ID"));
        disks = new Vector();
        disks.add(disk);
        this.cbmSpare = cbmSpare;
    }

}
