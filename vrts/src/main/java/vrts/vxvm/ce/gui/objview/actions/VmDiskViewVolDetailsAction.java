package vrts.vxvm.ce.gui.objview.actions;

import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/** Turns on or off showing, in each subdisk, the volume it belongs to. */
public class VmDiskViewVolDetailsAction extends VmDiskViewPreferenceAction {
    public VmDiskViewVolDetailsAction(VmDiskFrame frame, VmObjectSelection selection) {
        super("VmDiskViewVolDetailsAction_MENU_ITEM", VxVmImages.SHOW_VOLUME_DETAILS, "diskViewVolumeDetail");
    }
}
