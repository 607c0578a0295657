/*
 * Menu action that rebuilds a disk view: firing it calls refreshView on the VmDiskFrame given to
 * the constructor.
 */
package vrts.vxvm.ce.gui.objview.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/** Rebuilds the disk view from the current objects of its disks. */
public class VmDiskViewRefreshAction extends AbstractAction {

    private VmDiskFrame frame;

    public void actionPerformed(ActionEvent e) {
        frame.refreshView();
    }

    public VmDiskViewRefreshAction(VmDiskFrame frame, VmObjectSelection selection) {
        // The label is looked up by key when the action is built; unlike the volume view actions,
        // no icon or tooltip is set.
        super(VxVmCommon.resource.getText("VmDiskViewREFRESH_VIEW_ID"));
        this.frame = frame;
    }
}
