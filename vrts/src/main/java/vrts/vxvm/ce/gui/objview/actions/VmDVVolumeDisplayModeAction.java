package vrts.vxvm.ce.gui.objview.actions;

import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/** Turns on or off showing the full volume information in the subdisks (with volume details on). */
public class VmDVVolumeDisplayModeAction extends VmDiskViewPreferenceAction {
    public VmDVVolumeDisplayModeAction(VmDiskFrame frame, VmObjectSelection selection) {
        super("VmDVVolumeDisplayModeAction_MENU_ITEM", null, "diskViewShowFullVolumeInfo");
    }
}
