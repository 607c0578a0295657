package vrts.onegui.vm.dialogs;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.ui.VPanel;
import vrts.onegui.vm.widgets.VToggleButton;
import vrts.util.resource.VLocalizedResource;

/**
 * Holds the detail panel of a dialog under a toggle button: pressing it shows the panel (built
 * on first show) or hides it again, and the dialog is resized to fit.
 */
public class VInternalDPContainer extends VPanel implements ActionListener {
    private final VDialog dialog;
    private VDetailPanel detailPanel;
    private final VToggleButton toggle;

    public VInternalDPContainer(VDialog dialog, VDetailPanel detailPanel, VLocalizedResource resource) {
	super(new BorderLayout(0, 5));
	this.dialog = dialog;
	this.detailPanel = detailPanel;
	toggle = new VToggleButton(resource.getText("OPTIONS"));
	toggle.addActionListener(this);
	VPanel top = new VPanel(new BorderLayout());
	top.add(toggle, BorderLayout.WEST);
	add(top, BorderLayout.NORTH);
    }

    public void setTitle(String title) {
	toggle.setText(title);
    }

    public void setDetailPanel(VDetailPanel panel) {
	if (detailPanel != null) {
	    remove(detailPanel);
	}
	detailPanel = panel;
	toggle.setSelected(false);
	dialog.pack();
    }

    public void actionPerformed(ActionEvent e) {
	if (detailPanel == null) {
	    return;
	}
	if (toggle.isSelected()) {
	    if (!detailPanel.built) {
		detailPanel.build();
	    }
	    add(detailPanel, BorderLayout.CENTER);
	} else {
	    remove(detailPanel);
	}
	dialog.pack();
    }
}
