/*
 * Implements a two-pane chooser panel: objects picked in the left pane move into the right pane
 * through Add, Add All or a double click, and move back through Remove, Remove All or a double
 * click on the right. Subclasses supply the panes and the hooks that read, add and remove objects,
 * while this class builds the layout in create, routes button and mouse events to those hooks, and
 * tracks whether a list model is empty. The constructor creates the scroll panes and listener
 * list, so a subclass assigns leftPane and rightPane and then calls create. create must run before
 * setSingleSelectionMode, enableAll or setEnabled, which use the buttons and labels it makes.
 * Registered Tree2ListListeners get LIST_EMPTY or LIST_NOT_EMPTY when a model this panel listens
 * to switches between empty and non-empty.
 */
package vrts.onegui.vm.widgets;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.event.Tree2ListEvent;
import vrts.onegui.vm.event.Tree2ListListener;
import vrts.onegui.vm.util.VoConstants;
import vrts.util.resource.VLocalizedResource;

public abstract class VAbstractScrollPanePanel extends	JPanel
        implements ActionListener, MouseListener, ListDataListener {

    /**
     * Holds the Tree2ListListener registrations, keyed by the class cached in
     * tree2ListListenerClass.
     */
    protected EventListenerList listenerList;
    protected JButton addButton;
    protected JButton addAllButton;
    protected JButton removeButton;
    protected JButton removeAllButton;
    /**
     * sp1 wraps leftPane and sp2 wraps rightPane once create has run.
     */
    protected VScrollPane sp1, sp2;
    /**
     * Set only by setSingleSelectionMode; when true, enableAll leaves Add All and Remove All
     * untouched and resetButtonsForSingleSelectionMode toggles Add and Remove.
     */
    protected boolean singleSel;
    /**
     * Last known emptiness of the watched model; it starts true, so the first added interval fires
     * LIST_NOT_EMPTY, and an emptied model fires LIST_EMPTY only once until items return.
     */
    protected boolean listEmpty;
    /**
     * Preferred size that create gives to both scroll panes, 200 by 400 from initialize.
     */
    protected Dimension SIZE;
    protected JComponent leftPane; //master
    protected JComponent rightPane;
    protected String leftPaneTitle;
    protected String rightPaneTitle;
    protected VLabel lblRightPaneTitle;
    protected VLabel lblLeftPaneTitle;
    private VLocalizedResource guiResource;

    /**
     * Requires create to have run, since it disables buttons made there, and then lets the
     * subclass restrict the left pane's selection through the hook.
     */
    public void setSingleSelectionMode () {
        singleSel = true;
        //since in single-sel mode, one can only select single entity.
        addAllButton.setEnabled (false);
        removeAllButton.setEnabled (false);
        // Remove starts disabled; resetButtonsForSingleSelectionMode enables it later when
        // addImpossible reports true.
        removeButton.setEnabled (false);
        leftPaneSetSingleSelectionMode ();
    }

    /**
     * Lays out the panes already held in leftPane and rightPane: the left pane with its title in
     * column 0, the four buttons stacked in column 1 and the right pane in column 2, with the
     * buttons labelled by the given texts and wired to actionPerformed.
     */
    protected void create (String addText, String addAllText,
            String removeText, String removeAllText) {
        lblRightPaneTitle = new VLabel ();
        lblLeftPaneTitle = new VLabel ();
        sp1.setViewportView (leftPane);
        sp1.getViewport ().setBackground (UIManager.getColor ("Table.background"));
        sp1.
        setBorder (UIManager.getDefaults ().
                getBorder ("List.border"));
        sp1.setBorder (new EtchedBorder ());
        sp2.setViewportView (rightPane);
        sp2.setBorder (new EtchedBorder ());
        // Needs leftPane and rightPane to be non-null, so the subclass must assign them before
        // calling create.
        addDoubleClickSupport ();
        setLayout (new GridBagLayout ());
        JPanel panel = new JPanel (new GridBagLayout ());
        addButton = new JButton (addText);
        addAllButton = new JButton (addAllText);
        removeButton = new JButton (removeText);
        removeAllButton = new JButton (removeAllText);
        //Set accessibility for the buttons.
        addButton.getAccessibleContext ().
        setAccessibleDescription (guiResource.getText ("ADD_BUTTON_DESCR"));
        //set Mnemonic for the buttons
        vrts.onegui.util.MnemonicUtil.setMnemonicToControl (
                guiResource.getMnemonic ("ADD_BUTTON_ID"), addButton);
        removeButton.getAccessibleContext ().setAccessibleDescription
        (guiResource.getText ("REMOVE_BUTTON_DESCR"));
        //set Mnemonic for the buttons
        vrts.onegui.util.MnemonicUtil.setMnemonicToControl (
                guiResource.getMnemonic ("REMOVE_BUTTON_ID"), removeButton);
        addAllButton.getAccessibleContext ().setAccessibleDescription
        (guiResource.getText ("ADDALL_BUTTON_DESCR"));
        //set Mnemonic for the buttons
        vrts.onegui.util.MnemonicUtil.setMnemonicToControl (
                guiResource.getMnemonic ("ADDALL_BUTTON_ID"), addAllButton);
        removeAllButton.getAccessibleContext ().setAccessibleDescription
        (guiResource.getText ("REMOVEALL_BUTTON_DESCR"));
        //set Mnemonic for the buttons
        vrts.onegui.util.MnemonicUtil.setMnemonicToControl (
                guiResource.getMnemonic ("REMOVEALL_BUTTON_ID"), removeAllButton);
        // The first three buttons copy Remove All's preferred size, so all four share one size in
        // the button column.
        addButton.setPreferredSize (removeAllButton.getPreferredSize ());
        removeButton.setPreferredSize (removeAllButton.getPreferredSize ());
        addAllButton.setPreferredSize (removeAllButton.getPreferredSize ());
        // No fill, so each button keeps its forced size.
        panel.add (
                addButton, new GridBagConstraints (1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets (1, 1, 5, 5), 0, 0));
        panel.add (
                addAllButton, new GridBagConstraints (1, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets (1, 1, 5, 5), 0, 0));
        panel.add (
                removeButton, new GridBagConstraints (1, 3, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets (1, 1, 5, 5), 0, 0));
        panel.add (
                removeAllButton,
                new GridBagConstraints (1, 4, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets (1,
                1, 5, 5), 0, 0));
        addButton.addActionListener (this);
        removeButton.addActionListener (this);
        addAllButton.addActionListener (this);
        removeAllButton.addActionListener (this);
        // Runs after both scroll panes hold their views; setScrollPanesPreferredSize can change
        // the size again later.
        setScrollPanesPreferredSize (SIZE);
        VPanel leftPanePanel = new VPanel (new GridBagLayout ());
        // The title sits at the bottom-left, just above its list.
        leftPanePanel.add (
                lblLeftPaneTitle, new GridBagConstraints (0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets (2, 2, 0, 2), 0, 0));
        // A vertical weight of 10 against the title's 1 gives the list most of the extra height:
        // of 110 spare pixels, about 100 go to the scroll pane and 10 to the title row.
        leftPanePanel.add (
                sp1, new GridBagConstraints (0, 1, 1, 1, 1.0, 10.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets (0, 2, 2, 2), 0, 0));
        VPanel rightPanePanel = new VPanel (new GridBagLayout ());
        rightPanePanel.add (
                lblRightPaneTitle, new GridBagConstraints (0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets (2, 2, 0, 2), 0, 0));
        rightPanePanel.add (
                sp2, new GridBagConstraints (0, 1, 1, 1, 1.0, 10.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets (0, 2, 2, 2), 0, 0));
        add (
                leftPanePanel, new GridBagConstraints (0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets (2, 2, 2, 2), 0, 0));
        // Zero weights keep the button column at its preferred width, so the two panes split all
        // extra width evenly.
        add (
                panel, new GridBagConstraints (1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets (0, 4, 0, 0), 0, 0));
        add (
                rightPanePanel, new GridBagConstraints (2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets (2, 2, 2, 2), 0, 0));
    }

    public void setScrollPanesPreferredSize (Dimension size) {
        sp1.setPreferredSize (size);
        sp2.setPreferredSize (size);
    }

    /**
     * Makes this panel the mouse listener of both panes so that mouseClicked can handle double
     * clicks.
     */
    protected void addDoubleClickSupport () {
        rightPane.addMouseListener (this);
        leftPane.addMouseListener (this);
    }

    public void mousePressed (MouseEvent e) {}

    public void mouseReleased (MouseEvent e) {}

    public void mouseEntered (MouseEvent e) {}

    public void mouseExited (MouseEvent e) {}

    /**
     * First hands every object in the right pane back to the left pane and removes it from the
     * right, for both enabling and disabling. Then it sets panes and buttons; in single-selection
     * mode Add All and Remove All are left alone, and enabling resets Add and Remove instead.
     */
    public void enableAll (boolean enable) {
        leftPaneEnableObjects (rightPaneGetAllObjects ());
        rightPaneRemoveObjects (rightPaneGetAllObjects ());
        sp1.setEnabled (enable);
        rightPane.setEnabled (enable);
        leftPane.setEnabled (enable);
        addButton.setEnabled (enable);
        removeButton.setEnabled (enable);

        if (!singleSel) {
            addAllButton.setEnabled (enable);
            removeAllButton.setEnabled (enable);
        } else if (enable) {
            resetButtonsForSingleSelectionMode ();
        }

        // Disabled panes take this panel's background; enabled ones go back to the look and feel's
        // table background.
        if (!enable) {
            rightPane.setBackground (this.getBackground ());
            leftPane.setBackground (this.getBackground ());
            sp1.getViewport ().setBackground (this.getBackground ());
        } else {
            rightPane.setBackground (
                    UIManager.getColor ("Table.background"));
            leftPane.setBackground (
                    UIManager.getColor ("Table.background"));
            sp1.getViewport ().setBackground (
                    UIManager.getColor ("Table.background"));
        }

        // LIST_EMPTY is fired on every call, and listEmpty is left as it was.
        fireTree2ListEvent (new Tree2ListEvent (this,
                Tree2ListEvent.LIST_EMPTY));
    }

    public synchronized void addTree2ListListener (Tree2ListListener
            listener) {
        // The name denotes an array of Tree2ListListener, and classForName with false returns its
        // component type, the Tree2ListListener interface itself; the result is cached in
        // tree2ListListenerClass on first use.
        listenerList.add (((tree2ListListenerClass != null)
        ? tree2ListListenerClass :
                (tree2ListListenerClass = classForName ("[Lvrts.onegui.vm.event.Tree2ListListener;", false))),
        listener);
    }

    public synchronized void removeTree2ListListener (Tree2ListListener
            listener) {
        // Uses the same cached key as addTree2ListListener, so removal matches the registration.
        listenerList.remove (((tree2ListListenerClass != null)
        ? tree2ListListenerClass :
                (tree2ListListenerClass = classForName ("[Lvrts.onegui.vm.event.Tree2ListListener;", false))),
        listener);
    }

    /**
     * getListenerList returns class and listener entries in turn, so the loop tests every entry
     * and calls only those whose class implements Tree2ListListener. For the array
     * [Tree2ListListener.class, l1] only l1 matches, since a Class object does not implement the
     * interface.
     */
    public void fireTree2ListEvent (Tree2ListEvent e) {
        Object[] listeners = listenerList.getListenerList ();

        for (int i = 0; i < listeners.length; i++) {
            if (((tree2ListListenerClass != null)
            ? tree2ListListenerClass :
                    (tree2ListListenerClass =
                    classForName ("[Lvrts.onegui.vm.event.Tree2ListListener;",
                    false))).isAssignableFrom (listeners[i].getClass ())) {
                ((Tree2ListListener) listeners[i]).listChanged (e);
            }
        }
    }

    /**
     * Fires only when emptiness changes: a model going from 0 to 3 items fires LIST_NOT_EMPTY
     * once, and a later change from 3 to 5 items fires nothing.
     */
    public void contentsChanged (ListDataEvent e) {
        // The event source must be a DefaultListModel; any other model throws ClassCastException
        // here.
        DefaultListModel place = (DefaultListModel) e.getSource ();

        if ((place.size () == 0) && (!listEmpty)) {
            listEmpty = true;
            fireTree2ListEvent (new Tree2ListEvent (this,
                    Tree2ListEvent.LIST_EMPTY));
        } else {
            if ((place.size () != 0) && (listEmpty)) {
                listEmpty = false;
                fireTree2ListEvent (new Tree2ListEvent (this,
                        Tree2ListEvent.LIST_NOT_EMPTY));
            }
        }
    }

    /**
     * A removal can only make the model empty, so only the LIST_EMPTY case is checked.
     */
    public void intervalRemoved (ListDataEvent e) {
        DefaultListModel place = (DefaultListModel) e.getSource ();

        if ((place.size () == 0) && (!listEmpty)) {
            listEmpty = true;
            fireTree2ListEvent (new Tree2ListEvent (this,
                    Tree2ListEvent.LIST_EMPTY));
        }
    }

    /**
     * An added interval always leaves the model non-empty, so only the flag is checked and not the
     * size.
     */
    public void intervalAdded (ListDataEvent e) {
        DefaultListModel place = (DefaultListModel) e.getSource ();

        if (listEmpty) {
            listEmpty = false;
            fireTree2ListEvent (new Tree2ListEvent (this,
                    Tree2ListEvent.LIST_NOT_EMPTY));
        }
    }

    /**
     * Dispatches on the source button to the subclass hooks. Add is skipped when addImpossible
     * vetoes it, and otherwise moves only the left selection and disables it on the left; both Add
     * and Remove then reset the single-selection buttons.
     */
    public void actionPerformed (ActionEvent e) {
        if (e.getSource ().equals (addButton)) {
            if (addImpossible ()) {
                return;
            }

            rightPaneAddObjects (leftPaneGetSelectedObjects ());
            leftPaneDisableObjects ();
            resetButtonsForSingleSelectionMode ();
        } else if (e.getSource ().equals (removeButton)) {
            // Left-pane enabling runs first, while the right pane's selection still holds the
            // objects that are about to be removed.
            leftPaneEnableObjects (rightPaneGetSelectedObjects ());
            rightPaneRemoveObjects (rightPaneGetSelectedObjects ());
            resetButtonsForSingleSelectionMode ();
        } else if (e.getSource ().equals (addAllButton)) {
            // Add All and Remove All do not consult addImpossible and do not reset the
            // single-selection buttons.
            rightPaneAddObjects (leftPaneGetAllObjects ());
            leftPaneDisableObjects (leftPaneGetAllObjects ());
        } else if (e.getSource ().equals (removeAllButton)) {
            leftPaneEnableObjects (rightPaneGetAllObjects ());
            rightPaneRemoveObjects (rightPaneGetAllObjects ());
        }
    }

    /**
     * A double click on the left pane acts like Add, and one on the right acts like Remove without
     * the button reset. A click of any count on a disabled pane only clears that pane's selection.
     */
    public void mouseClicked (MouseEvent e) {
        if (e.getClickCount () == 2) {
            if (e.getSource ().equals (leftPane)) {
                if (addImpossible ()) {
                    return;
                }

                // A disabled left pane never adds; its selection is cleared instead.
                if (!leftPane.isEnabled ()) {
                    leftPaneClearSelection ();
                    return;
                }

                rightPaneAddObjects (leftPaneGetSelectedObjects ());
                leftPaneDisableObjects ();
                resetButtonsForSingleSelectionMode ();
            } else {
                // Any source other than leftPane reaches this branch, and the right pane's enabled
                // state is checked before the source itself.
                if (!rightPane.isEnabled ()) {
                    rightPaneClearSelection ();
                    return;
                }

                if (e.getSource ().equals (rightPane)) {
                    leftPaneEnableObjects (rightPaneGetSelectedObjects ());
                    rightPaneRemoveObjects (rightPaneGetSelectedObjects ());
                }
            }
        } else {
            if (e.getSource ().equals (leftPane)) {
                if (!leftPane.isEnabled ()) {
                    leftPaneClearSelection ();
                    return;
                }
            } else if (e.getSource ().equals (rightPane)) {
                if (!rightPane.isEnabled ()) {
                    rightPaneClearSelection ();
                    return;
                }
            }
        }
    }

    public void setLeftPaneTitle (String title) {
        leftPaneTitle = title;
        lblLeftPaneTitle.setText (leftPaneTitle);
    }

    public void setRightPaneTitle (String title) {
        rightPaneTitle = title;
        lblRightPaneTitle.setText (rightPaneTitle);
    }

    public String getLeftPaneTitle () {
        return leftPaneTitle;
    }

    public String getRightPaneTitle () {
        return rightPaneTitle;
    }

    /**
     * By default adding is never blocked; a subclass returns true to block Add and double-click
     * adds and, in single-selection mode, to enable Remove instead of Add.
     */
    protected boolean addImpossible () {
        return false;
    }

    /**
     * These hooks have empty defaults; only the four Vector-returning reads and
     * rightPaneAddObjects must be written by a subclass.
     */
    protected void leftPaneSetSingleSelectionMode () {}

    protected void leftPaneClearSelection () {}

    protected void leftPaneEnableObjects (Vector objs) {}

    protected void leftPaneDisableObjects () {}

    protected void leftPaneDisableObjects (Vector objs) {}

    protected abstract Vector leftPaneGetSelectedObjects ();

    protected abstract Vector leftPaneGetAllObjects ();

    protected abstract Vector rightPaneGetSelectedObjects ();

    protected abstract Vector rightPaneGetAllObjects ();

    protected abstract void rightPaneAddObjects (Vector objs);

    protected void rightPaneRemoveObjects (Vector objs) {}

    protected void rightPaneClearSelection () {}

    /**
     * Unlike enableAll, this moves no objects, fires no event and enables Add All and Remove All
     * even in single-selection mode; the buttons and labels must already exist from create.
     */
    public void setEnabled (boolean on) {
        addButton.setEnabled (on);
        addAllButton.setEnabled (on);
        removeButton.setEnabled (on);
        removeAllButton.setEnabled (on);

        if (sp1 != null) {
            sp1.setEnabled (on);
        }

        if (sp2 != null) {
            sp2.setEnabled (on);
        }

        if (leftPane != null) {
            leftPane.setEnabled (on);
        }

        if (rightPane != null) {
            rightPane.setEnabled (on);
        }

        lblRightPaneTitle.setEnabled (on);
        lblLeftPaneTitle.setEnabled (on);
    }

    /**
     * In single-selection mode, addImpossible returning true leaves only Remove enabled, otherwise
     * only Add; outside that mode nothing changes.
     */
    public void resetButtonsForSingleSelectionMode () {
        if (singleSel) {
            if (addImpossible ()) {
                addButton.setEnabled (false);
                removeButton.setEnabled (true);
            } else {
                addButton.setEnabled (true);
                removeButton.setEnabled (false);
            }
        }
    }

    /**
     * Loads the named class and returns it, or its component type when return_class is false; for
     * an array name, that is the element type. A missing class is rethrown as
     * NoClassDefFoundError, which is unchecked.
     */
    static Class classForName (String name, boolean return_class) {
        try {
            Class c = Class.forName (name);

            return (return_class) ? c : c.getComponentType ();
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError (e.getMessage ());
        }
    }

    /**
     * Cached Tree2ListListener class shared by all instances, filled on the first add, remove or
     * fire.
     */
    static Class tree2ListListenerClass;

    /**
     * Called only from the constructor, so sp1, sp2 and the listener list exist before a subclass
     * assigns panes and calls create.
     */
    private final void initialize () {
        listenerList = new EventListenerList ();
        sp1 = new VScrollPane (VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        sp2 = new VScrollPane (VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        singleSel = false;
        listEmpty = true;
        SIZE = new Dimension (200, 400);
        // Resource used by create for the buttons' accessible descriptions and mnemonics.
        guiResource = VoConstants.guiLocalizedResource;
    }

    public VAbstractScrollPanePanel () {
        super ();
        initialize ();
    }
}
