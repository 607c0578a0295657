package vrts.onegui.vm.widgets;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JToolBar;

import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.util.VButtonIconLabel;
import vrts.common.util.VOrientation;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VInfoAreaPopulater;
import vrts.onegui.vm.util.VUpdatePreferences;

/** The VToolbar class is a group of buttons and/or toggle buttons.
  * It displays buttons side by side, in a row or a column.
  */

public class VToolbar extends JToolBar implements MouseListener, VUpdatePreferences,
                                                  VCleanup {

    /** list of buttons
      */

    private Vector buttons;

    /** list of actions
      */

    private Vector actions;

    /** status area for text messages
      */

    private VInfoAreaPopulater statusbar;

    /** vertical margin
      */

    private Insets vmargin;

    /** horizontal margin
      */

    private Insets hmargin;


    /** orientation: top, vertical, somewhere else
      */

    private VOrientation orientation;

    /** pointer to the form the toolbar sits on.
      */

    private VForm tbparent;

    /** controlling layout manager
      */

    private BoxLayout layout;

    /** add a button for an action.
      * The button follows property changes of the action;
      * the action's short description is used as tooltip.
      * @param action action listener
      * @return the new button
      */

    public VToolbarButton addButton(Action action) {
        // The casts require the action's NAME to be a String and its SMALL_ICON an ImageIcon or
        // null; any other type throws ClassCastException.
        VToolbarButton returnbutton = null;
        returnbutton = new VToolbarButton(this, (String)action.getValue(javax.swing.Action.NAME),
	                    (ImageIcon)action.getValue(javax.swing.Action.SMALL_ICON));
        // The button and its action go in at the same index of buttons and actions. The two lists
        // stay parallel only while every entry is added through addButton or addToggleButton.
        buttons.addElement(returnbutton);
        actions.addElement(action);
	    returnbutton.setToolTipText((String)action.getValue(Action.SHORT_DESCRIPTION));
        returnbutton.setEnabled(action.isEnabled());
        // The action itself is the listener, so a click runs the action's actionPerformed
        // directly.
        returnbutton.addActionListener(action);
        add(returnbutton);

        //  register to receive action events and set state accordingly
        action.addPropertyChangeListener(createActionChangeListener(returnbutton));

        return(returnbutton);
    }

    /** Add a toggle button to the toolbar
      * @param action action for button
      * @return the toggle button
      */

    public VToolbarToggleButton addToggleButton(Action action) {
        VToolbarToggleButton nbutton = null;
        nbutton =
        new VToolbarToggleButton(this, (String)action.getValue(javax.swing.Action.NAME),
	        (ImageIcon)action.getValue(javax.swing.Action.SMALL_ICON));

        buttons.addElement(nbutton);
        actions.addElement(action);
	    nbutton.setToolTipText((String)action.getValue(Action.SHORT_DESCRIPTION));
        nbutton.setEnabled(action.isEnabled());
        nbutton.addActionListener(action);
        add(nbutton);

        //  register to receive action events and set state accordingly
        final VToolbarToggleButton tbutton = nbutton;
        action.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if ("enabled".equals(e.getPropertyName()))
                    tbutton.setEnabled(((Boolean)e.getNewValue()).booleanValue());
            }
        });

        return(nbutton);
    }

    /**
     * set the display of the button, icon, label or both
     * @param newmode display mode
     */

    public void setDisplayMode(VButtonIconLabel newmode) {
        VToolbarButton b;
        int length = buttons.size();

        // Each entry is handled as a VToolbarButton. An empty toolbar is left unchanged.
        for (int x = 0; x < length; x++) {
            b = (VToolbarButton)buttons.elementAt(x);
            b.setDisplayMode(newmode);
        }
    }

    /** set toolbar margins appropriately
      */

    public void setMargin() {
        // Insets run top, left, bottom, right. vmargin (2,2,2,5) puts the 5-pixel gap on the right
        // of a vertical toolbar, and hmargin (2,2,5,2) puts it at the bottom of a horizontal one.
        if (isVertical()) {
            setMargin(vmargin);
        } else {
            setMargin(hmargin);
        }
    }

    /** set pointer to form
      * @param fmain form
      */

    public void setParent(VForm fmain) {
        tbparent = fmain;
    }

    /** set toolbar orientation
      */

    public void setVOrientation(VOrientation neworient) {
       // Only stores the value. Layout and margins keep the old direction until setAlignment() and
       // setMargin() run.
       orientation = neworient;
    }
    /** get toolbar orientation
      */

    public VOrientation getVOrientation() {
       return orientation;
    }

    /** set toolbar alignment
      */

    public void setAlignment(VOrientation neworient) {
        // Stores the orientation and rebuilds the layout. The margin stays as it was; call
        // setMargin() to change it.
        orientation = neworient;
	    setAlignment();
    }

    /** set toolbar alignment
      */

    public void setAlignment() {
        int direction;

        // A BoxLayout is bound to its target and axis, so a new one is made on every call instead
        // of reusing layout.
        if (isVertical()) {
            direction = BoxLayout.Y_AXIS;
            layout = new BoxLayout(this, direction);
        } else {
            direction = BoxLayout.X_AXIS;
            layout = new BoxLayout(this, direction);
        }
        setLayout(layout);
        // validate() lays the buttons out again along the new axis.
        validate();
    }

    /** discover maximum preferred size, and make all buttons that size
      */

    public Dimension setButtonSizes() {
        // Width and height maxima are taken separately, so buttons of 40x20 and 30x28 both become
        // 40x28. With no buttons the result is 0x0.
        int len = buttons.size();

        VToolbarButton b;
        Dimension prefbs;
        Dimension maxbs = new Dimension(0, 0);

        //  find largest preferred size

        for (int x=0; x < len; x++) {
            b = (VToolbarButton)buttons.elementAt(x);
            prefbs = b.getPreferredSize();
            if (prefbs.width > maxbs.width)
                maxbs.width = prefbs.width;
            if (prefbs.height > maxbs.height)
                maxbs.height = prefbs.height;
        }

        //  setPreferredSize

        for (int x=0; x < len; x++) {
            b = (VToolbarButton)buttons.elementAt(x);
            // The same Dimension object is given to every button and returned to the caller.
            b.setPreferredSize(maxbs);
            b.setMinimumSize(maxbs);
            b.setSize(maxbs);
        }
        updateUI();
        return maxbs;
    }

    /** return string position rep of orientation
      */

    public String getOrientationLayoutPosition() {
        // The strings match the java.awt.BorderLayout constants NORTH, SOUTH, EAST and WEST, so
        // the result can be passed straight to a BorderLayout add.
        return(orientationToBorderPosition(orientation));
    }

    /** is this toolbar vertical or horizontal
      * @return boolean isVertical true if vertical, false if not
      */
      
    public boolean isVertical() {
        // VERTICAL, RIGHT, LEFT, EAST and WEST count as vertical. Every other value, null
        // included, counts as horizontal.
        boolean isVertical = false;
        if (orientation == VOrientation.VERTICAL ||
            orientation == VOrientation.RIGHT || 
            orientation == VOrientation.LEFT ||
            orientation == VOrientation.EAST ||
            orientation == VOrientation.WEST) {
            isVertical = true;
        }
        return(isVertical);
    }

    /** Is this toolbar horizontal
      * @return boolean true if horizontal, false if not
      */

    public boolean isHorizontal() {
        return(!isVertical());
    }

    /** disable focus on this container
      * @return boolean
      */

    public boolean isFocusTraversable() {
        // Keeps keyboard focus traversal from stopping on the toolbar itself.
        return false;
    }

    /** get buttons in this toolbar
      * @return Vector of buttons
      */

    public Vector getButtons() {
        // Returns the internal list itself. Changes made through it are not mirrored in actions.
        return(buttons);
    }

    /** update preferences
      * @param e preference event
      */

    public void updatePreferences(PreferenceEvent e) {

        int numchildren;
        Component child;

        String tname = null;

        // The toolbar reacts to background, foreground and systemFont. Buttons take their font
        // only from toolbarFont, so a systemFont change does not reach them.
        tname = e.getPreferenceName();

        if (e instanceof ColorEvent) {
            if ("background".equals(tname)) {
                setBackground(((ColorEvent)e).getColorValue());
                updateUI();
            }
            if ("foreground".equals(tname)) {
                setForeground(((ColorEvent)e).getColorValue());
                updateUI();
            }
        } else if (e instanceof FontEvent) {
            if ("systemFont".equals(tname)) {
                setFont(((FontEvent)e).getFontValue());
                updateUI();
            }
        }

        //  set buttons to have the same preferences

        numchildren = getComponentCount();
        // Every event is passed on to children implementing VUpdatePreferences, whether or not the
        // toolbar used it.
        for (int x=0; x<numchildren; x++) {
            child = getComponent(x);
            if (child instanceof VUpdatePreferences)
                ((VUpdatePreferences)child).updatePreferences(e);
        }
    }

    private final int convertOrientation(VOrientation orientation) {
        return -1;
    }

    private final String orientationToBorderPosition(VOrientation orientation) {
        // Any orientation not listed below, such as VERTICAL or null, gives North.
        String retstring = "North";

            if (orientation == VOrientation.BOTTOM ||
                orientation == VOrientation.SOUTH)
                retstring = "South";
            else if (orientation == VOrientation.RIGHT ||
                orientation == VOrientation.EAST)
                retstring = "East";
            else if (orientation == VOrientation.TOP ||
                orientation == VOrientation.NORTH)
                retstring = "North";
            else if (orientation == VOrientation.LEFT ||
                orientation == VOrientation.WEST)
                retstring = "West";
        return(retstring);
    }

    private final VOrientation convertJOrient(int jorient) {
        return VOrientation.TOP;
    }

    public void mouseClicked(MouseEvent e) {
    }

    /** mouse entered toolbar. if a toolbar button, then
      * display statusbar text (if we have it)
      * @param e event
      */

    public void mouseEntered(MouseEvent e) {
        Object source;
        VToolbarButton button = null;
        String name = null;

        // Toolbar buttons register this toolbar as their mouse listener, so the source is normally
        // a button. Any other source is ignored.
        source = e.getSource();
        if (!(source instanceof VToolbarButton))
            return;
        button = (VToolbarButton)source;
        // The tooltip text doubles as the status message. It is stored even when the button has
        // tooltips turned off.
        name = button.getToolTipText();

        // statusbar is null when the toolbar is built with the two-argument constructor, and then
        // nothing is shown.
        if (statusbar != null)
            statusbar.setInfoMessage(name);
    }

    /** mouse exited toolbar
      * @param e event
      */

    public void mouseExited(MouseEvent e) {
        Object source;

        source = e.getSource();
        if (!(source instanceof VToolbarButton))
            return;

        if (statusbar != null)
            statusbar.clearMessage();
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void cleanup() {
        if (VoBug.DEBUGFINALIZE)
            VoBug.finalize("VToolbar cleanup");

        VToolbarButton b1;
        VToolbarToggleButton b2;
        // Buttons are removed from the container only, so indices stay valid through the loop.
        // Both lists are emptied afterwards.
        int length = buttons.size();
        int x;

        for (x = 0; x < length; x++) {
            Object o = buttons.elementAt(x);
            if (o instanceof VToolbarButton) {
                b1 = (VToolbarButton)buttons.elementAt(x);
                b1.cleanup();
                remove(b1);
            } else if (o instanceof VToolbarToggleButton) {
                b2 = (VToolbarToggleButton)buttons.elementAt(x);
                b2.cleanup();
                remove(b2);
            }
        }

        //  general

        buttons.removeAllElements();
        actions.removeAllElements();
    }

    private final void initFields() {
        buttons = new Vector();
        actions = new Vector();
        statusbar = null;
        vmargin = new Insets(2, 2, 2, 5);
        hmargin = new Insets(2, 2, 5, 2);
        orientation = VOrientation.TOP;
        tbparent = null;
        layout = null;
    }


    /** constructor with name
      * @param name name of the toolbar
      */

    public VToolbar(String name, VOrientation toolbaralignment, VInfoAreaPopulater astatusbar)
             throws NumberFormatException {
        super();
        // initFields() resets orientation and statusbar, so it must run before they are assigned.
        initFields();
        setName(name);

        orientation = toolbaralignment;
        statusbar = astatusbar;
        // setAlignment() and setMargin() read orientation, so they must follow its assignment.
        setAlignment();
        setMargin();
    }

    /** constructor with name
      * @param name name of the toolbar
      */

    public VToolbar(String name, VOrientation toolbaralignment)
             throws NumberFormatException {
        super();
        initFields();
        setName(name);

        orientation = toolbaralignment;
        statusbar = null;
        setAlignment();
        setMargin();
    }
}
