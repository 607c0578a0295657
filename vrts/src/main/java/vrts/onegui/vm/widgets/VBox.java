package vrts.onegui.vm.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.BorderFactory;

import vrts.common.ui.VPanel;

/** Titled frame around a group of controls. */
public class VBox extends VPanel {
    public VBox(Component content, String title) {
	super(new BorderLayout());
	setBorder(BorderFactory.createTitledBorder(title));
	add(content, BorderLayout.CENTER);
    }

    /** With the given space between the frame and the controls. */
    public VBox(Component content, String title, Insets insets) {
	this(content, title);
	setBorder(BorderFactory.createCompoundBorder(getBorder(), BorderFactory.createEmptyBorder(
	    insets.top, insets.left, insets.bottom, insets.right)));
    }
}
