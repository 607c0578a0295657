package vrts.onegui.vm.dialogs;

import vrts.common.ui.frame.VBaseFrame;

/** Dialog that runs one task on the objects it was opened for. */
public abstract class VoTaskDialog extends VDialog {
    public VoTaskDialog(VBaseFrame parent, String title, boolean modal, boolean showInfoArea) {
	super(parent, title, modal, showInfoArea);
    }

    /** On the first show a dialog that has not sized itself is sized to its contents. */
    public void setVisible(boolean show) {
	if (show && !isDisplayable()) {
	    pack();
	}
	super.setVisible(show);
    }

    /** Builds the dialog first (centerOnParent does), so that it is sized to its contents. */
    public void pack() {
	centerOnParent();
	super.pack();
    }
}
