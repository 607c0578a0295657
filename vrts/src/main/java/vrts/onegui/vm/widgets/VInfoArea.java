/*
 * Holds one message at a time. Each setter replaces both the text and the icon, taking the look
 * and feel's option-pane icon for information, warning or error, and clearMessage blanks both. The
 * separator on top can be hidden, and the text's font follows changes to the userFont preference.
 */
package vrts.onegui.vm.widgets;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.UIManager;

import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.util.VInfoAreaPopulater;
import vrts.onegui.vm.util.VUpdatePreferences;

/**
 * One-message area under a dialog's content: an information, warning or error message with its
 * icon, below a separator line.
 */
public class VInfoArea extends VPanel implements VInfoAreaPopulater, VUpdatePreferences {
    private final VoSeparator separator;
    private final VLabel iconLabel;
    private final VInfoArea$1 textArea;

    public VInfoArea(String message) {
	// The 5-pixel gaps keep the separator, icon and text apart.
	super(new BorderLayout(5, 5));
	separator = new VoSeparator();
	iconLabel = new VLabel();
	iconLabel.setVerticalAlignment(VLabel.TOP);
	textArea = new VInfoArea$1(this, message, 2, 40);
	textArea.setEditable(false);
	textArea.setLineWrap(true);
	textArea.setWrapStyleWord(true);
	textArea.setOpaque(false);
	add(separator, BorderLayout.NORTH);
	add(iconLabel, BorderLayout.WEST);
	add(textArea, BorderLayout.CENTER);
    }

    /**
     * Text and icon change together, so an old icon never stays beside a new message.
     */
    private final void setMessage(String message, Icon icon) {
	textArea.setText(message);
	iconLabel.setIcon(icon);
    }

    public void setInfoMessage(String message) {
	// When the look and feel has no icon under this key, UIManager returns null and the message
	// shows without one.
	setMessage(message, UIManager.getIcon("OptionPane.informationIcon"));
    }

    public void setWarningMessage(String message) {
	setMessage(message, UIManager.getIcon("OptionPane.warningIcon"));
    }

    public void setErrorMessage(String message) {
	setMessage(message, UIManager.getIcon("OptionPane.errorIcon"));
    }

    public void clearMessage() {
	setMessage("", null);
    }

    public String getMessage() {
	return textArea.getText();
    }

    public void hideSeparator() {
	separator.setVisible(false);
    }

    /** The message follows the user's font. */
    public void updatePreferences(PreferenceEvent event) {
	// Any other event, or a font event for another preference, leaves the font as it is.
	if (event instanceof FontEvent && "userFont".equals(event.getPreferenceName())) {
	    textArea.setFont(((FontEvent) event).getFontValue());
	}
    }
}
