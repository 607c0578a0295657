package vrts.onegui.vm.dialogs;

import java.awt.Container;
import java.awt.Cursor;

import javax.swing.JDialog;
import javax.swing.JFrame;

import vrts.onegui.vm.util.VoConstants;
import vrts.util.resource.VLocalizedResource;

/** Dialog that knows the window it was opened from and can show the wait cursor. */
public class VBaseDialog extends JDialog {
    protected Container parent;
    protected boolean modal;
    protected VLocalizedResource guiResource = VoConstants.guiLocalizedResource;
    /** Whether the window was given a size while it held its contents. */
    private boolean sized;

    public VBaseDialog(JFrame owner, boolean modal) {
	this(owner, "", modal);
    }

    public VBaseDialog(JFrame owner, String title, boolean modal) {
	super(owner, title, modal);
	parent = owner;
	this.modal = modal;
    }

    public VBaseDialog(JDialog owner, String title, boolean modal) {
	super(owner, title, modal);
	parent = owner;
	this.modal = modal;
    }

    public void setBounds(int x, int y, int width, int height) {
	if (width != getWidth() || height != getHeight()) {
	    sized = getContentPane().getComponentCount() > 0;
	}
	super.setBounds(x, y, width, height);
    }

    /** A pack before the first show is done again when the dialog is shown with all its contents. */
    public void pack() {
	super.pack();
	sized = sized && isShowing();
    }

    /** On the first show a dialog that has not been sized is sized to its contents. */
    public void setVisible(boolean show) {
	if (show && !sized) {
	    pack();
	}
	super.setVisible(show);
    }

    public void setWaitCursor(boolean wait) {
	setCursor(Cursor.getPredefinedCursor(wait ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
    }
}
