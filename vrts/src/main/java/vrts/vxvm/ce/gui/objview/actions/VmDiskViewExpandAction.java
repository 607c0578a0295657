/*
 * Disk view toolbar and menu action that forwards each firing to the frame as
 * setDiskExpanded(true); the frame does the expanding.
 */
package vrts.vxvm.ce.gui.objview.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/** Expands every disk of the disk view to show its subdisks and free regions. */
public class VmDiskViewExpandAction extends AbstractAction {

    private VmDiskFrame frame;

    public void actionPerformed(ActionEvent e) {
        // The event is not read, so every firing expands, even when the disks are already
        // expanded.
        frame.setDiskExpanded(true);
    }

    public VmDiskViewExpandAction(VmDiskFrame frame, VmObjectSelection selection) {
        super(VxVmCommon.resource.getText("VmDiskViewExpandAction_MENU_ITEM"), VxVmImages.EXPAND_DISK);
        // The tooltip repeats the menu label from the same resource key.
        putValue(SHORT_DESCRIPTION, VxVmCommon.resource.getText("VmDiskViewExpandAction_MENU_ITEM"));
        this.frame = frame;
    }
}
