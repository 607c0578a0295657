/*
 * Wraps a JScrollPane whose horizontal and vertical scroll bars are held in fields, so callers can
 * scroll, read values and adjust limits through helper methods. On Windows both bars are replaced
 * by VScrollPaneBar instances drawn with VScrollBarUI; on other systems the default bars are kept.
 * Each scroll helper adds or subtracts an amount from the current value, clamps it to the bar's
 * minimum and maximum, and sets it. scrollDown and scrollRight first nudge the other bar off zero.
 * The pane is skipped by focus traversal but takes the focus on a mouse press, and it repaints on
 * focus changes. cleanup removes both listeners and drops the bar references, after which the
 * guarded accessors return -1 or do nothing.
 */
package vrts.onegui.vm.widgets;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.plaf.ComponentUI;

import vrts.onegui.util.VoBug;
import vrts.onegui.vm.util.VCleanup;

public class VScrollPane extends JScrollPane
  implements FocusListener, MouseListener, VCleanup {
	/**
	 * Either the custom bar or the pane's default one. It is null after cleanup, which the
	 * horizontal helpers check for.
	 */
	private JScrollBar hScrollbar;
	private JScrollBar vScrollbar;
	/**
	 * Written by setFocus and by the focus handlers.
	 */
	private boolean hasFocus;

	private final void buildVScrollPane() {
		hasFocus = false;
		// On Windows, use custom scrollbars.
		if (System.getProperty("os.name").indexOf("Windows") != -1) {
			// Each custom bar is given this pane, because its superclass is an inner class of
			// JScrollPane and needs an enclosing instance.
			hScrollbar = new VScrollPaneBar(this, JScrollBar.HORIZONTAL);
			vScrollbar = new VScrollPaneBar(this, JScrollBar.VERTICAL);
			setHorizontalScrollBar(hScrollbar);
			setVerticalScrollBar(vScrollbar);
		} else {
			// use the default scrollbars
			hScrollbar = getHorizontalScrollBar();
			vScrollbar = getVerticalScrollBar();
		}

		// Repaint on focus changes; take the focus on mouse press.
		addFocusListener(this);
		addMouseListener(this);
	}

	public void scrollDown() {
		// Scroll down one unit increment.
		scrollDown(vScrollbar.getUnitIncrement());
	}

	/**
	 * With value 90, amount 20 and maximum 100, the target is 100. The Swing model then clamps it again
	 * to the maximum minus the visible amount.
	 */
	public void scrollDown(int amount) {
		int max = vScrollbar.getMaximum();
		int min = vScrollbar.getMinimum();

		// With value 30, amount 10 and maximum 100, the target is 40. A negative amount moves up,
		// and the result is clamped at the minimum.
		int unitmove = vScrollbar.getValue() + amount;
		if (unitmove > max)
			unitmove = max;
		if (unitmove < min)
			unitmove = min;

		// Move the horizontal scrollbar off zero first.
		if (getHValue() == 0)
			setHValue(1);

		setVValue(unitmove);
	}

	public void scrollUp() {
		// Scroll up one unit increment
		scrollUp(vScrollbar.getUnitIncrement());
	}

	/**
	 * A negative amount scrolls down, clamped the same way.
	 */
	public void scrollUp(int amount) {
		int min = vScrollbar.getMinimum();
		int max = vScrollbar.getMaximum();

		// With value 10, amount 25 and minimum 0, the target of -15 is raised to 0.
		int unitmove = vScrollbar.getValue() - amount;
		if (unitmove < min)
			unitmove = min;
		if (unitmove > max)
			unitmove = max;

		setVValue(unitmove);
	}

	public void scrollLeft() {
		// Scroll left one unit increment.
		if (hScrollbar != null)
			scrollLeft(hScrollbar.getUnitIncrement());
	}

	/**
	 * With value 5, amount 16 and minimum 0, the target is 0.
	 */
	public void scrollLeft(int amount) {
		if (hScrollbar == null)
			return;
		int min = hScrollbar.getMinimum();
		int max = hScrollbar.getMaximum();

		int unitmove = hScrollbar.getValue() - amount;
		if (unitmove < min)
			unitmove = min;
		if (unitmove > max)
			unitmove = max;

		setHValue(unitmove);
	}

	public void scrollRight() {
		// horizontal scrolling not possible if no scrollbar
		if (hScrollbar == null)
			return;
		// scroll right one unit increment.
		scrollRight(hScrollbar.getUnitIncrement());
	}

	public void scrollRight(int amount) {
		// horizontal scrolling not possible if no scrollbar
		if (hScrollbar == null)
			return;

		int max = hScrollbar.getMaximum();
		int min = hScrollbar.getMinimum();

		// With value 50, amount 16 and maximum 100, the target is 66.
		int unitmove = hScrollbar.getValue() + amount;
		if (unitmove > max)
			unitmove = max;
		if (unitmove < min)
			unitmove = min;

		// Move the vertical scrollbar off zero first.
		if (getVValue() == 0)
			setVValue(1);

		setHValue(unitmove);
	}

	/**
	 * Tab keys skip this pane, and mousePressed is the way it gets the focus.
	 */
	public boolean isFocusTraversable() {
		return false;
	}

	public void setFocus(boolean flag) {
		hasFocus = flag;
	}

	public int getHUnitIncrement() {
		// -1 means there is no bar, which happens after cleanup. A real bar returns its own unit
		// increment.
		if (hScrollbar == null)
			return -1;
		return hScrollbar.getUnitIncrement();
	}

	public void setHUnitIncrement(int i) {
		if (hScrollbar == null)
			return;
		hScrollbar.setUnitIncrement(i);
	}

	public int getVUnitIncrement() {
		if (vScrollbar == null)
			return -1;
		return vScrollbar.getUnitIncrement();
	}

	public void setVUnitIncrement(int i) {
		if (vScrollbar == null)
			return;
		vScrollbar.setUnitIncrement(i);
	}

	public int getHValue() {
		if (hScrollbar == null)
			return -1;
		return hScrollbar.getValue();
	}

	public void setHValue(int i) {
		if (hScrollbar == null)
			return;
		hScrollbar.setValue(i);
	}

	public void setVValue(int i) {
		if (vScrollbar == null)
			return;
		vScrollbar.setValue(i);
	}

	public int getVValue() {
		if (vScrollbar == null)
			return -1;
		return vScrollbar.getValue();
	}

	public int getVMaximum() {
		if (vScrollbar == null)
			return -1;
		return vScrollbar.getMaximum();
	}

	public void setVMaximum(int i) {
		if (vScrollbar == null)
			return;
		vScrollbar.setMaximum(i);
	}

	public int getVMinimum() {
		if (vScrollbar == null)
			return -1;
		return vScrollbar.getMinimum();
	}

	public int getHMaximum() {
		if (hScrollbar == null)
			return -1;
		return hScrollbar.getMaximum();
	}

	public void setHMaximum(int i) {
		if (hScrollbar == null)
			return;

		hScrollbar.setMaximum(i);
	}

	public int getHMinimum() {
		if (hScrollbar == null)
			return -1;
		return hScrollbar.getMinimum();
	}

	public void paint(Graphics grap) {
		super.paint(grap);
	}

	public void focusLost(FocusEvent focusevent) {
		// Both focus handlers repaint so that the pane is redrawn when its focus state changes.
		hasFocus = true;
		repaint();
	}

	public void focusGained(FocusEvent focusevent) {
		hasFocus = false;
		repaint();
	}

	public void mouseReleased(MouseEvent mouseevent) {
	}

	public void mousePressed(MouseEvent mouseevent) {
		requestFocus();
	}

	public void mouseExited(MouseEvent mouseevent) {
	}
	public void mouseEntered(MouseEvent mouseevent) {
	}
	public void mouseClicked(MouseEvent mouseevent) {
	}

	/**
	 * Unlike the frame's cleanup, there is no flag here, so a second call removes the listeners
	 * again and keeps the fields null.
	 */
	public void cleanup() {
		if (VoBug.DEBUGFINALIZE)
			VoBug.finalize("Cleanup: " + getClass().getName() + '[' + getName() + ']');
		removeFocusListener(this);
		removeMouseListener(this);
		hScrollbar = null;
		vScrollbar = null;
	}

	private final void initFields() {
		hasFocus = false;
	}

	public VScrollPane() {
		initFields();
		buildVScrollPane();
	}

	public VScrollPane(int vsbPolicy, int hsbPolicy) {
		super(vsbPolicy, hsbPolicy);
		initFields();
		buildVScrollPane();
	}

	public VScrollPane(Component c) {
		super(c);
		initFields();
		buildVScrollPane();
	}

	public VScrollPane(Component c, int vsbPolicy, int hsbPolicy) {
		super(c, vsbPolicy, hsbPolicy);
		initFields();
		buildVScrollPane();
	}

	/**
	 * A scroll bar for VScrollPane that always uses VScrollBarUI instead of the look-and-feel
	 * default.
	 */
	static class VScrollPaneBar extends JScrollPane.ScrollBar {
		public void updateUI() {
			// Look-and-feel changes call updateUI, so this override keeps the custom UI installed.
			setUI((ComponentUI) new VScrollBarUI(this));
		}

		public VScrollPaneBar(VScrollPane sp, int orientation) {
			sp.super(orientation);
			pane = sp;
			// Installs the UI again after pane is set. The call to updateUI made by the superclass
			// constructor runs before this field has a value.
			setUI((ComponentUI) new VScrollBarUI(this));
		}

		final VScrollPane pane;

	}

}
