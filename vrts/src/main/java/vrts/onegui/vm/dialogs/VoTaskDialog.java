package vrts.onegui.vm.dialogs;

import vrts.common.ui.frame.VBaseFrame;

/** Dialog that runs one task on the objects it was opened for. */
public abstract class VoTaskDialog extends VDialog {
    public VoTaskDialog(VBaseFrame parent, String title, boolean modal, boolean showInfoArea) {
	super(parent, title, modal, showInfoArea);
    }
}
