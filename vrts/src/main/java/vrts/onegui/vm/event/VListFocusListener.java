package vrts.onegui.vm.event;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/** Repaints a list when it gains or loses the focus, so its selection shows whether it has it. */
public class VListFocusListener implements FocusListener {
    public void focusGained(FocusEvent e) {
	e.getComponent().repaint();
    }

    public void focusLost(FocusEvent e) {
	e.getComponent().repaint();
    }
}
