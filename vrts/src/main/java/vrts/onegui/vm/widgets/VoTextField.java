/*
 * Text field that holds at most one text adapter and registers it as a key listener, so that the
 * adapter filters typed characters.
 */
package vrts.onegui.vm.widgets;

import javax.swing.JTextField;

import vrts.onegui.vm.util.VoTextAdapter;

/** Text field whose input can be restricted by a text adapter. */
public class VoTextField extends JTextField {
    private VoTextAdapter adapter;

    public VoTextField() {
    }

    public VoTextField(int columns) {
	super(columns);
    }

    public VoTextField(String text, int columns) {
	super(text, columns);
    }

    public void setTextAdapter(VoTextAdapter newAdapter) {
	// The old adapter is unregistered first, so a replacement never leaves two filters active;
	// passing null removes filtering.
	if (adapter != null) {
	    removeKeyListener(adapter);
	}
	adapter = newAdapter;
	if (adapter != null) {
	    addKeyListener(adapter);
	}
    }

    public VoTextAdapter getTextAdapter() {
	return adapter;
    }
}
