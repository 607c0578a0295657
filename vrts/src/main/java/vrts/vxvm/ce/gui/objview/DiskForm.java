package vrts.vxvm.ce.gui.objview;

import vrts.common.util.VOrientation;
import vrts.onegui.vm.widgets.VForm;
import vrts.onegui.vm.widgets.VToolbar;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/** The disk frame's form: the disk view in the centre (added by the frame) under the disk toolbar. */
public class DiskForm extends VForm {

    private VmDiskFrame frame;
    private VmObjectSelection selection;

    public VToolbar createToolbar() {
        return new VmDiskToolbar(frame, selection, VOrientation.TOP);
    }

    public DiskForm(VmDiskFrame frame, VmDiskView view, VmObjectSelection selection) {
        this.frame = frame;
        this.selection = selection;
        toolbar = createToolbar();
        if (((Boolean) VxVmCommon.vup.get("showToolbar")).booleanValue())
            addToolbar(toolbar);
    }
}
