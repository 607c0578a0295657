/*
 * Radio button with the same three constructors as JRadioButton: no arguments, a text, or a text
 * with its initial selection.
 */
package vrts.onegui.vm.widgets;

import javax.swing.JRadioButton;

/** Radio button of the widget library. */
public class VoRadioButton extends JRadioButton {
    public VoRadioButton() {
    }

    public VoRadioButton(String text) {
	super(text);
    }

    public VoRadioButton(String text, boolean selected) {
	super(text, selected);
    }
}
