package vrts.vxvm.ce.gui.widgets;

import vrts.common.ui.frame.VBaseFrame;
import vrts.vxvm.util.objects2.VmObject;

/** Base of the dialogs that change the host's volume manager settings; a task dialog. */
public abstract class VmConfigDialog extends VmTaskDialog {

    public VmConfigDialog(VBaseFrame parent, boolean modal, String titleKey, VmObject object) {
        super(parent, modal, titleKey, object);
    }
}
