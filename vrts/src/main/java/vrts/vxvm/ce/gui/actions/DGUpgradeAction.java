/*
 * Asks the user to confirm upgrading the first disk group held by the action and, on a yes, runs a
 * VmDiskGroupUpgrade on it, showing any XError in an error dialog under the same title.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupUpgrade;
import vrts.vxvm.util.objects2.VmObject;

public class DGUpgradeAction extends AbstractAction {
    /**
     * Disk groups the action works on; only element 0 is read, so the vector must hold at least
     * one VmDiskGroup before actionPerformed runs.
     */
    private Vector diskgroups;

    public void actionPerformed(ActionEvent e) {
        VBaseFrame f = (VBaseFrame) Environment.getParentFrame();
        String title = VxVmCommon.getLocalizedDialogTitle("UPGRADE_DISK_GROUP_ID",((VmDiskGroup)diskgroups.elementAt(0)).getIData());
        String msg= VxVmCommon.resource.getText("UpgradeDiskGroup_Message");
        VmObject o = (VmDiskGroup)diskgroups.elementAt(0);
        int i = VOptionPane.showConfirmationDialog(f,title,MessageFormat.format(msg,new Object[]{o.getName()}),false,false);
        // Any answer other than YES_ANSWER returns without starting the upgrade.
        if(i!=VOptionPane.YES_ANSWER)
            return;

        try {
            VmDiskGroup dg = (VmDiskGroup) diskgroups.elementAt(0);
            VmDiskGroupUpgrade Upgradeop = new VmDiskGroupUpgrade(dg);

            Upgradeop.doOperation();

        } catch (XError err) {
            // The failure goes to Bug.warn and is shown, not rethrown to the caller.
            Bug.warn(err);
            VOptionPane.showErrorDialog(f, title, err.getMessage());
        }
    }

    private final void init() {
        diskgroups = new Vector();
    }
    public DGUpgradeAction(VmDiskGroup dg) {
        super(VxVmCommon.resource.getText("UPGRADE_DISK_GROUP_ID"));
        init();
        diskgroups.add(dg);
    }

    public DGUpgradeAction(Vector vec){
        super(VxVmCommon.resource.getText("UPGRADE_DISK_GROUP_ID"));
        init();
        // The caller's vector is kept as is, replacing the empty one from init, so later changes
        // the caller makes to it are seen here.
        diskgroups = vec;
    }


}
