package vrts.onegui.vm.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;

import vrts.common.ui.VPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoTextArea;

/** A long message for an option pane, in a text area that scrolls. */
public class VOptionScrollPanel extends VPanel {
    public VOptionScrollPanel(String message) {
	super(new BorderLayout());
	VoTextArea area = new VoTextArea(message, 8, 50);
	area.setEditable(false);
	area.setLineWrap(true);
	area.setWrapStyleWord(true);
	VScrollPane pane = new VScrollPane(area);
	pane.setPreferredSize(new Dimension(450, 160));
	add(pane, BorderLayout.CENTER);
    }
}
