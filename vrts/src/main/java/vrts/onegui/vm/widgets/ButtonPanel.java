package vrts.onegui.vm.widgets;

import java.awt.FlowLayout;

import vrts.common.ui.VPanel;

/** The row of buttons of an action panel. */
class ButtonPanel extends VPanel {
    /** Places the buttons left, centred or right (a FlowLayout alignment). */
    public void setAlignment(int align) {
	((FlowLayout) getLayout()).setAlignment(align);
    }
}
