/*
 * Disk view toolbar and menu action that forwards each firing to the frame as
 * setDiskExpanded(false); the frame does the collapsing.
 */
package vrts.vxvm.ce.gui.objview.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/** Collapses every disk of the disk view to its name. */
public class VmDiskViewCollapseAction extends AbstractAction {

    private VmDiskFrame frame;

    public void actionPerformed(ActionEvent e) {
        // The event is not read, so every firing collapses, even when the disks are already
        // collapsed.
        frame.setDiskExpanded(false);
    }

    public VmDiskViewCollapseAction(VmDiskFrame frame, VmObjectSelection selection) {
        super(VxVmCommon.resource.getText("VmDiskViewCollapseAction_MENU_ITEM"), VxVmImages.COLLAPSE_DISK);
        // The tooltip repeats the menu label from the same resource key.
        putValue(SHORT_DESCRIPTION, VxVmCommon.resource.getText("VmDiskViewCollapseAction_MENU_ITEM"));
        this.frame = frame;
    }
}
