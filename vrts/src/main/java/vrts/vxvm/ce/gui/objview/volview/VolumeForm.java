/*
 * Holds the frame, selection and disk group so that createToolbar can build a VmVolumeToolbar from
 * them. The constructor builds the toolbar at once but adds it only when the showToolbar
 * preference is true.
 */
package vrts.vxvm.ce.gui.objview.volview;

import vrts.common.util.VOrientation;
import vrts.onegui.vm.widgets.VForm;
import vrts.onegui.vm.widgets.VToolbar;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmDiskGroup;

/** The volume frame's form: the volume view in the centre (added by the frame) under the volume toolbar. */
public class VolumeForm extends VForm {

    private VmVolumeFrame frame;
    private VmObjectSelection selection;
    private VmDiskGroup group;

    public VToolbar createToolbar() {
        return new VmVolumeToolbar(frame, selection, VOrientation.TOP, group);
    }

    public VolumeForm(VmVolumeFrame frame, VmVolumeView view, VmObjectSelection selection, VmDiskGroup group) {
        // The fields must be set before createToolbar runs, because it reads all three.
        this.frame = frame;
        this.selection = selection;
        this.group = group;
        toolbar = createToolbar();
        if (((Boolean) VxVmCommon.vup.get("showToolbar")).booleanValue())
            addToolbar(toolbar);
    }
}
