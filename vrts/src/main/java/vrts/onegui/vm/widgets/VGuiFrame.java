/*
 * Wraps a frame so that its title and its content follow the shared read-only mode and the
 * preference settings. Each constructor calls initFields() and then buildFrame(), which registers
 * the frame as an observer of the VReadOnlyMode and as a preference listener. setTitle stores the
 * plain title in baseTitle, and adjustTitle shows it with or without the localized read-only
 * suffix. Closing the window leads to cleanupAndExit and then dispose, which unregisters both
 * listeners through cleanup and may also dispose the parent.
 */
package vrts.onegui.vm.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Observable;
import java.util.Observer;

import vrts.common.preferences.VPreferences;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VReadOnlyMode;
import vrts.onegui.vm.util.VUpdatePreferences;
import vrts.onegui.vm.util.VoConstants;
import vrts.util.resource.VLocalizedResource;

public class VGuiFrame extends VBaseFrame
  implements Observer, VCleanup, PreferenceListener, WindowListener {
	/**
	 * Copied from the base class's m_parent in buildFrame. It is used for the icon and for
	 * centering, and it is disposed along with this frame once it has no components left.
	 */
	private Container parent;
	/**
	 * The shared mode from VReadOnlyMode.getReadOnlyMode(). cleanup sets it to null after removing
	 * this frame as an observer.
	 */
	protected VReadOnlyMode rom;
	/**
	 * The title without the read-only suffix, so that switching modes can rebuild the shown title
	 * from it.
	 */
	String baseTitle;
	/**
	 * Makes cleanup act only once, since dispose and other callers may each invoke it.
	 */
	private boolean cleaned;

	/**
	 * Must run after initFields(), because it registers with rom. The parent and its icon come from the
	 * base class's m_parent.
	 */
	private final void buildFrame() {
		rom.addObserver(this);
		VPreferences.addPreferenceListener(this);
		parent = m_parent;
		if (parent != null && parent instanceof Frame)
			setIconImage(((Frame) parent).getIconImage());

		// Add WindowListener for exit processing.
		addWindowListener(this);
	}

	public void center() {
		Dimension screenSize = getToolkit().getScreenSize();
		// Uses the preferred size, not the current size. For a 1920x1080 screen and a 800x600
		// preferred size, the location is (960-400, 540-300) = (560, 240).
		int i = screenSize.height, j = screenSize.width / 2, k = i / 2, l = 0;
		Dimension preferredSize = getPreferredSize();
		setLocation(j - preferredSize.width / 2, k - preferredSize.height / 2 - l);
	}

	public void centerOnParent() {
		if (parent == null) {
			center();
			return;
		}
		Point p = parent.getLocation();
		Dimension parentSize = parent.getSize();
		// For a parent at (100,50) sized 1000x800, its centre is (600,450). A 400x300 frame is
		// then placed at (400,300).
		int i = parentSize.height, j = parentSize.width / 2 + p.x,
		  k = i / 2 + p.y;
		Dimension size = getSize();
		setLocation(j - size.width / 2, k - size.height / 2);
	}

	public void setVisible(boolean visible) {
		// Centring happens on every show, so a frame shown again goes back to the middle of its
		// parent. Hiding it does not move it.
		if (visible)
			centerOnParent();
		super.setVisible(visible);
	}

	public void update(Observable observable, Object obj) {
		// The argument from VReadOnlyMode is taken as the new read-only flag. Any other observable
		// only triggers the repaint.
		if (observable instanceof VReadOnlyMode)
			adjustTitle(((Boolean) obj).booleanValue());
		repaint();
	}

	public void preferenceChanged(PreferenceEvent ev) {
		Container con = getContentPane();
		int c = con.getComponentCount();
		// Only direct children of the content pane are checked, and only those implementing
		// VUpdatePreferences get the event.
		for (int i = 0; i < c; i++) {
			Component jc = con.getComponent(i);
			if (jc instanceof VUpdatePreferences) {
				VUpdatePreferences vp = (VUpdatePreferences) jc;
				vp.updatePreferences(ev);
			}
		}
	}

	public void preferenceAdded(PreferenceEvent pe) {
	}
	public void preferenceRemoved(PreferenceEvent pe) {
	}

	public void windowClosing(WindowEvent e) {
		// Closing goes through dispose, so the frame stops observing the read-only mode and the
		// preferences.
		cleanupAndExit();
	}
	public void windowClosed(WindowEvent e) {
	}
	public void windowOpened(WindowEvent e) {
	}
	public void windowIconified(WindowEvent e) {
	}
	public void windowDeiconified(WindowEvent e) {
	}
	public void windowActivated(WindowEvent e) {
	}
	public void windowDeactivated(WindowEvent e) {
	}

	protected void adjustTitle(boolean readOnly) {
		if (readOnly)
			// Adjust the title for Read-only mode.
			super.setTitle(
			  baseTitle + VoConstants.guiLocalizedResource.getText("READ_ONLY"));
		else
			super.setTitle(baseTitle);
	}

	public void setTitle(String s) {
		baseTitle = s;
		// The new title is shown right away in the current mode. In read-only mode it gets the
		// READ_ONLY text appended.
		adjustTitle(rom.isReadOnly());
	}

	public void showException(VLocalizedResource loc, Exception e) {
		// Passes the title as currently shown, which may include the read-only suffix.
		showException(loc, getTitle(), e);
	}

	public void showException(
	  VLocalizedResource loc,
	  String s,
	  Exception e) {
		// Reports the message through VoBug and prints the stack trace before showing the dialog,
		// with this frame as its owner.
		VoBug.fail(e.getMessage());
		e.printStackTrace();
		VGuiUtil.displayException(this, loc, s, e);
	}

	protected void finalize() {
		if (VoBug.DEBUGFINALIZE)
			VoBug.finalize(
			  "Finalize: " + getClass().getName() + '[' + getName() + ']');
	}

	public void cleanupAndExit() {
		setVisible(false);
		dispose();
	}

	public void cleanup() {
		if (cleaned)
			return;
		if (VoBug.DEBUGFINALIZE)
			VoBug.finalize("\tCleanup: " + getClass().getName());
		if (rom != null) {
			rom.deleteObserver(this);
			rom = null;
		}
		VPreferences.removePreferenceListener(this);
		cleaned = true;
	}

	public void dispose() {
		cleanup();
		if (VoBug.DEBUGFINALIZE)
			VoBug.finalize(
			  "Dispose(VFrame): " + getClass().getName() + '[' + getName() + ']');
		super.dispose();
		// Runs after this frame's own dispose, so an emptied parent can be disposed in turn when
		// it is a VBaseFrame.
		if (parent != null && parent.getComponentCount() == 0) {
			if (VoBug.DEBUGTEST)
				VoBug.test(
				  "VFrame(dispose):: new Frame used as VFrame parent, dispose it");
			if (parent instanceof VBaseFrame)
				((VBaseFrame) parent).dispose();
			parent = null;
		}
		parent = null;
	}

	private final void initFields() {
		parent = null;
		rom = VReadOnlyMode.getReadOnlyMode();
		cleaned = false;
	}

	/**
	 * initFields() must come before buildFrame(), which observes rom.
	 */
	public VGuiFrame() {
		initFields();
		baseTitle = "";
		buildFrame();
	}

	public VGuiFrame(String title) {
		super(title, null, false);
		initFields();
		baseTitle = title;
		buildFrame();
	}

	public VGuiFrame(Container parentContainer, boolean dependent) {
		super(parentContainer, dependent);
		initFields();
		baseTitle = "";
		buildFrame();
	}

	public VGuiFrame(String title, Container parentContainer, boolean dependent) {
		super(title, parentContainer, dependent);
		initFields();
		baseTitle = title;
		buildFrame();
	}
}
