/*
 * Text area with constructors for an empty area, a given size in rows and columns, or initial text
 * with a size.
 */
package vrts.onegui.vm.widgets;

import javax.swing.JTextArea;

/** Text area of the widget library. */
public class VoTextArea extends JTextArea {
    public VoTextArea() {
    }

    public VoTextArea(int rows, int columns) {
	super(rows, columns);
    }

    public VoTextArea(String text, int rows, int columns) {
	super(text, rows, columns);
    }
}
