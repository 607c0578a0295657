package vrts.vxvm.ce.gui.objview.actions;

import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/** Turns on or off projecting a selected subdisk onto the other subdisks of its volume. */
public class VmDiskViewSDToVolumeAction extends VmDiskViewPreferenceAction {
    public VmDiskViewSDToVolumeAction(VmDiskFrame frame, VmObjectSelection selection) {
        super("VmDiskViewSDToVolumeAction_MENU_ITEM", VxVmImages.DISK_PROJECTION, "diskViewSdVolumeMap");
    }
}
