package vrts.onegui.vm.widgets;

import javax.swing.JCheckBox;

/** Check box of the widget library. */
public class VoCheckBox extends JCheckBox {
    public VoCheckBox() {
    }

    public VoCheckBox(String text) {
	super(text);
    }

    public VoCheckBox(String text, boolean selected) {
	super(text, selected);
    }
}
