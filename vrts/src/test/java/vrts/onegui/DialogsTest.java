/*
 * Exercises the Swing dialogs on real windows: a VDialog subclass counts which of its OK and
 * Cancel hooks key presses reach, and the other tests find the shown dialog among
 * Window.getWindows by title, then walk its component tree for the pane, button or text area to
 * check or click. A modal confirmation is answered from a Swing timer, since the call that shows
 * it returns only once a button is pressed. One test changes a shared user preference and restores
 * it in a finally block.
 */
package vrts.onegui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

import org.junit.Test;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.dialogs.VTextMessageDialog;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VoConstants;

/** The dialogs of the widget library: OK/Cancel flow, info area, option panes, text messages. */
public class DialogsTest {
    /**
     * Counts each call that reaches okAction or cancelAction, then hands it to the VDialog version
     * so the dialog still closes as usual.
     */
    static class CountingDialog extends VDialog {
	int oks, cancels;

	CountingDialog() {
	    super(new VBaseFrame(), "Rename", false);
	}

	protected void okAction(ActionEvent e) {
	    oks++;
	    super.okAction(e);
	}

	protected void cancelAction(ActionEvent e) {
	    cancels++;
	    super.cancelAction(e);
	}
    }

    /**
     * Checks each child, then that child's subtree, before the next child, returning the first
     * component of the given type or null.
     */
    private static Component find(Container c, Class type) {
	for (int i = 0; i < c.getComponentCount(); i++) {
	    Component child = c.getComponent(i);
	    if (type.isInstance(child)) {
		return child;
	    }
	    if (child instanceof Container && find((Container) child, type) != null) {
		return find((Container) child, type);
	    }
	}
	return null;
    }

    /**
     * Only a showing JDialog with exactly this title counts, so a disposed dialog of an earlier
     * test with the same title is passed over; null when none is up.
     */
    private static JDialog showing(String title) {
	Window[] windows = Window.getWindows();
	for (int i = 0; i < windows.length; i++) {
	    if (windows[i] instanceof JDialog && windows[i].isShowing()
		&& title.equals(((JDialog) windows[i]).getTitle())) {
		return (JDialog) windows[i];
	    }
	}
	return null;
    }

    /**
     * Feeds a synthetic key press straight to the dialog's key handler, with no modifiers and an
     * undefined character, so the key code alone decides OK or Cancel.
     */
    private static void press(CountingDialog d, int key) {
	d.keyPressed(new KeyEvent(d, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
    }

    @Test
    public void enterPressesOkAndEscapeCancelsAndBothCloseTheDialog() {
	CountingDialog d = new CountingDialog();
	d.setVisible(true);
	press(d, KeyEvent.VK_ENTER);
	assertEquals(1, d.oks);
	assertEquals(0, d.cancels);
	// Not displayable means the dialog was disposed, not just hidden.
	assertFalse(d.isDisplayable());

	CountingDialog e = new CountingDialog();
	e.setVisible(true);
	press(e, KeyEvent.VK_ESCAPE);
	assertEquals(0, e.oks);
	assertEquals(1, e.cancels);
	assertFalse(e.isVisible());
    }

    @Test
    public void infoAreaShowsTheLastMessageUntilCleared() {
	CountingDialog d = new CountingDialog();
	d.setVisible(true);
	d.setErrorMessage("The name is already taken.");
	assertEquals("The name is already taken.", d.getMessage());
	d.setInfoMessage("Type a new name.");
	assertEquals("Type a new name.", d.getMessage());
	d.clearMessage();
	assertEquals("", d.getMessage());
	d.dispose();
    }

    @Test
    public void messageDialogShowsTheMessageAndClosesOnItsButton() {
	// The test then looks the dialog up by title, so this call must return while the dialog is
	// still showing.
	VOptionPane.showMessageDialog(null, "The disk is full.", "Disk", JOptionPane.ERROR_MESSAGE, false);
	JDialog dialog = showing("Disk");
	VOptionPane pane = (VOptionPane) find(dialog.getContentPane(), VOptionPane.class);
	assertEquals("The disk is full.", pane.getMessage());
	assertEquals(JOptionPane.ERROR_MESSAGE, pane.getMessageType());
	((JButton) find(pane, JButton.class)).doClick();
	assertFalse(dialog.isVisible());
    }

    /**
     * Like find, but matches a button by its text.
     */
    private static JButton button(Container c, String text) {
	for (int i = 0; i < c.getComponentCount(); i++) {
	    Component child = c.getComponent(i);
	    if (child instanceof JButton && text.equals(((JButton) child).getText())) {
		return (JButton) child;
	    }
	    JButton b = child instanceof Container ? button((Container) child, text) : null;
	    if (b != null) {
		return b;
	    }
	}
	return null;
    }

    @Test
    public void confirmationReturnsTheAnswerOfTheButtonPressed() {
	// The No label comes from the same localized resource, so the lookup by text works in any
	// language.
	final String no = VoConstants.guiLocalizedResource.getText("NO_BUTTON");
	// Polls every 100 ms until the dialog titled Delete shows, then stops itself before clicking
	// No, so a later tick can't click again.
	final Timer timer = new Timer(100, null);
	timer.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		JDialog dialog = showing("Delete");
		if (dialog != null) {
		    timer.stop();
		    button(dialog.getContentPane(), no).doClick();
		}
	    }
	});
	timer.start();
	int answer = VOptionPane.showConfirmationDialog(null, "Delete", "Delete volume vol01?", true, false, true);
	assertEquals(VOptionPane.NO_ANSWER, answer);
    }

    @Test
    public void confirmationIsSkippedWhenTheUserTurnedConfirmationsOff() {
	// The call must answer 0 without waiting for a button, as no timer is there to press one;
	// finally turns confirmations back on for later tests.
	VGuiGlobals.vup.put("showConfirmationDialogs", Boolean.FALSE);
	try {
	    assertEquals(0, VOptionPane.showConfirmationDialog(null, "Delete", "Delete?", true, false, true));
	} finally {
	    VGuiGlobals.vup.put("showConfirmationDialogs", Boolean.TRUE);
	}
    }

    @Test
    public void textMessageDialogShowsTheLinesAndOkDisposesIt() {
	Vector lines = new Vector();
	lines.addElement("Volume vol01 was not started.");
	lines.addElement("Disk disk02 is missing.");
	VTextMessageDialog d = new VTextMessageDialog((JFrame) null, "Details", lines, false);
	d.setVisible(true);
	JTextArea area = (JTextArea) find(d.getContentPane(), JTextArea.class);
	// The lines are joined with newlines, and the area gets one row per line.
	assertEquals("Volume vol01 was not started.\nDisk disk02 is missing.", area.getText());
	assertEquals(2, area.getRows());
	d.activateDefault();
	assertFalse(d.isDisplayable());
    }
}
