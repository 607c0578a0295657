package vrts.onegui.vm.util;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import vrts.onegui.vm.widgets.VoTextField;

/** Key filter of a text field: typed characters that the adapter does not accept are dropped. */
public abstract class VoTextAdapter extends KeyAdapter {
    protected final VoTextField field;

    public VoTextAdapter(VoTextField field) {
	this.field = field;
    }

    protected abstract boolean accepts(char c);

    public void keyTyped(KeyEvent e) {
	char c = e.getKeyChar();
	if (!Character.isISOControl(c) && !accepts(c)) {
	    e.consume();
	    field.getToolkit().beep();
	}
    }
}
