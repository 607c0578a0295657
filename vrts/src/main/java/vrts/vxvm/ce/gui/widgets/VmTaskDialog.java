/*
 * Titles the dialog with the resource text alone when there is no object, otherwise with
 * getLocalizedDialogTitle for the object. It installs an action panel configured by six flags.
 * Help opens the topic relative to this dialog.
 */
package vrts.vxvm.ce.gui.widgets;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VoTaskDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObject;

/** Base of the task dialogs: titled "host - task" for its object, with OK, Apply, Cancel and Help. */
public abstract class VmTaskDialog extends VoTaskDialog {

    /**
     * Reports success and does nothing; subclasses override it with the real task.
     */
    protected boolean doTask() {
        return true;
    }

    public void showHelpDocument(String topic) {
        VxVmCommon.showDocument(topic, this);
    }

    /**
     * Shows the info area unless the five-argument form is used.
     */
    public VmTaskDialog(VBaseFrame parent, boolean modal, String titleKey, VmObject object) {
        this(parent, modal, titleKey, object, true);
    }

    public VmTaskDialog(VBaseFrame parent, boolean modal, String titleKey, VmObject object,
                        boolean showInfoArea) {
        super(parent, object == null ? VxVmCommon.resource.getText(titleKey)
                                     : VxVmCommon.getLocalizedDialogTitle(titleKey, object),
              modal, showInfoArea);
        setVActionPanel(new VActionPanel(true, true, false, true, false, true));
    }
}
