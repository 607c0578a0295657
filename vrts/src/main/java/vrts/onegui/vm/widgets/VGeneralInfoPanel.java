/*
 * Shows a dialog's description as wrapped, read-only text with an optional icon at its top left;
 * setInformation sets both, its two halves set one each, and clearInformation empties both.
 */
package vrts.onegui.vm.widgets;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;

/** Panel at the top of a dialog that says what the dialog does, with an icon beside the text. */
public class VGeneralInfoPanel extends VPanel {
    private final VLabel iconLabel;
    private final VGeneralInfoTextArea textArea;

    public VGeneralInfoPanel() {
	// The 10-pixel horizontal gap keeps the icon off the text, and the empty border adds no space
	// at the bottom.
	super(new BorderLayout(10, 0));
	setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
	iconLabel = new VLabel();
	iconLabel.setVerticalAlignment(VLabel.TOP);
	textArea = new VGeneralInfoTextArea(this, "", 2, 40);
	textArea.setEditable(false);
	textArea.setLineWrap(true);
	textArea.setWrapStyleWord(true);
	// Not opaque, so the panel's background shows through behind the text.
	textArea.setOpaque(false);
	add(iconLabel, BorderLayout.WEST);
	add(textArea, BorderLayout.CENTER);
    }

    public void setInformation(String text, ImageIcon icon) {
	setInformationText(text);
	setInformationIcon(icon);
    }

    public void setInformationText(String text) {
	textArea.setText(text);
    }

    public void setInformationIcon(ImageIcon icon) {
	iconLabel.setIcon(icon);
    }

    public void clearInformation() {
	// A null icon leaves the label showing no image.
	setInformation("", null);
    }

    public String getInformation() {
	return textArea.getText();
    }

    public VoTextArea getTextArea() {
	return textArea;
    }
}
