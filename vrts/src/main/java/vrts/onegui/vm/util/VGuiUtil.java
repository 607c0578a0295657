package vrts.onegui.vm.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VTextMessageDialog;
import vrts.util.resource.VLocalizedResource;

/** Finding the windows that hold a widget, and other helpers of the widget library. */
public class VGuiUtil {
    /** Puts every field back to the value of a new GridBagConstraints. */
    public static void clearGridBagConstraints(GridBagConstraints gbc) {
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.gridy = GridBagConstraints.RELATIVE;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.weightx = 0.0;
	gbc.weighty = 0.0;
	gbc.anchor = GridBagConstraints.CENTER;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new Insets(0, 0, 0, 0);
	gbc.ipadx = 0;
	gbc.ipady = 0;
    }

    /** The frame the component is shown in, through the owners of its dialogs; null if none. */
    public static VBaseFrame getVFrameParent(Component c) {
	for (Component p = c; p != null; p = p.getParent()) {
	    if (p instanceof VBaseFrame) {
		return (VBaseFrame) p;
	    }
	}
	return null;
    }

    /** Like getVFrameParent(Component), but with create a new empty frame stands in for a missing one. */
    public static VBaseFrame getVFrameParent(Container c, boolean create) {
	VBaseFrame frame = getVFrameParent(c);
	if (frame == null && create) {
	    frame = new VBaseFrame();
	}
	return frame;
    }

    public static VDialog getVDialogParent(Component c) {
	for (Component p = c; p != null; p = p.getParent()) {
	    if (p instanceof VDialog) {
		return (VDialog) p;
	    }
	}
	return null;
    }

    public static JRootPane getRootPaneParent(Component c) {
	return SwingUtilities.getRootPane(c);
    }

    /** Shows the exception's message in a message dialog over the window of parent. */
    public static void displayException(Component parent, VLocalizedResource loc, String title, Exception e) {
	String message = e.getMessage() != null ? e.getMessage() : e.toString();
	Component w = parent instanceof java.awt.Window ? parent : SwingUtilities.getWindowAncestor(parent);
	VTextMessageDialog dialog;
	if (w instanceof JDialog) {
	    dialog = new VTextMessageDialog((JDialog) w, title, message, true);
	} else {
	    dialog = new VTextMessageDialog(w instanceof javax.swing.JFrame ? (javax.swing.JFrame) w : null, title, message, true);
	}
	dialog.setLocationRelativeTo(w);
	dialog.setVisible(true);
    }
}
