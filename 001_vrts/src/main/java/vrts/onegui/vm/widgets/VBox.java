package vrts.onegui.vm.widgets;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;

import vrts.common.ui.VPanel;

/** Titled frame around a group of controls. */
public class VBox extends VPanel {
    public VBox(Component content, String title) {
	super(new BorderLayout());
	setBorder(BorderFactory.createTitledBorder(title));
	add(content, BorderLayout.CENTER);
    }
}
