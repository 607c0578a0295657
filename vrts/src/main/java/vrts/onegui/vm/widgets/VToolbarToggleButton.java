package vrts.onegui.vm.widgets;

import javax.swing.ImageIcon;

/** Toggle button of a toolbar; the toolbar shows its tooltip text in its status area. */
public class VToolbarToggleButton extends VToggleButton {
    private VToolbar toolbar;

    public VToolbarToggleButton(VToolbar atoolbar, String text, ImageIcon icon) {
	super(text, icon);
	toolbar = atoolbar;
	addMouseListener(toolbar);
    }

    public void cleanup() {
	removeMouseListener(toolbar);
	toolbar = null;
	super.cleanup();
    }
}
