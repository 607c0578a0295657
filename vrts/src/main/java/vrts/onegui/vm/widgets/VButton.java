package vrts.onegui.vm.widgets;

import java.awt.Dimension;

import javax.swing.JButton;

/** Push button; one that takes part with the action buttons gets at least their width. */
public class VButton extends JButton {
    /** Width of an action button such as OK or Cancel. */
    private static final int ACTION_BUTTON_WIDTH = 80;
    private boolean actionButton;

    public VButton() {
    }

    public VButton(String text) {
	super(text);
    }

    public void setActionButtonParticipation(boolean participates) {
	actionButton = participates;
	revalidate();
    }

    public Dimension getPreferredSize() {
	Dimension d = super.getPreferredSize();
	if (actionButton && d.width < ACTION_BUTTON_WIDTH) {
	    d.width = ACTION_BUTTON_WIDTH;
	}
	return d;
    }
}
