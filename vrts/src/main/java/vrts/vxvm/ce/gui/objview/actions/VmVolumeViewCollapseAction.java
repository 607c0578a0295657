/*
 * Menu action that collapses the volumes of one volume frame by calling setVolumeExpanded(false)
 * on it; VmVolumeViewExpandAction makes the same call with true.
 */
package vrts.vxvm.ce.gui.objview.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.objview.volview.VmVolumeFrame;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/** Collapses every volume of the volume view. */
public class VmVolumeViewCollapseAction extends AbstractAction {

    private VmVolumeFrame frame;

    public void actionPerformed(ActionEvent e) {
        frame.setVolumeExpanded(false);
    }

    public VmVolumeViewCollapseAction(VmVolumeFrame frame, VmObjectSelection selection) {
        super(VxVmCommon.resource.getText("VmVolumeViewCollapseAction_MENU_ITEM"), VxVmImages.COLLAPSE_VOLUME);
        // The same resource text serves as label and tooltip, so changing the key changes both.
        putValue(SHORT_DESCRIPTION, VxVmCommon.resource.getText("VmVolumeViewCollapseAction_MENU_ITEM"));
        this.frame = frame;
    }
}
