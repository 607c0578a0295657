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

    public void setWaitCursor(boolean wait) {
	setCursor(Cursor.getPredefinedCursor(wait ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
    }
}
