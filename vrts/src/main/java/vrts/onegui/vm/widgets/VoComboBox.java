package vrts.onegui.vm.widgets;

import java.awt.ItemSelectable;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ListDataListener;
import javax.swing.plaf.ComboBoxUI;

/**
 * A JComboBox with separate renderers for the display area (lrenderer) and the popup list
 * (trenderer), plus a column count applied to a JTextField text renderer.
 */
public class VoComboBox 
        extends JComboBox
        implements ItemSelectable, ListDataListener, ActionListener, Accessible {
    private static final String uiClassID = "VoComboBoxUI";

    protected ListCellRenderer lrenderer;
    protected ListCellRenderer trenderer;

    protected int numcolumns;
   /**
    * Creates a JComboBox that takes it's items from an existing ComboBoxModel.
    * Since the ComboBoxModel is provided, a combo box created using this
    * constructor does not automatically create a default combo box model and may
    * not add items to it.
    *
    * @param amodel the ComboBox model
    * @param anumcolumns 0 = no restrictions, else max column length
    */
    public VoComboBox( ComboBoxModel amodel, int anumcolumns ) {
        super();
        // Columns are applied only when anumcolumns is above 0; 0 or less means no limit.
        // setTextRenderer applies the count later, once a renderer is set.
        numcolumns = anumcolumns;
        if (trenderer != null)
            if ((trenderer instanceof JTextField) && (anumcolumns > 0))
                ((JTextField)trenderer).setColumns(numcolumns);
        if (editor != null)
            if ((editor instanceof JTextField) && (anumcolumns > 0))
                ((JTextField)editor).setColumns(numcolumns);
        setModel(amodel);
        init();
    }

    /**
    * Creates a JComboBox that contains the elements in the specified array.
    * By default the first item in the array (and therefore the data model) becomes 
    * selected.
    *
    * @param items an array of Objects -- the ComboBox displays items.toString()
    * @param anumcolumns 0 = no restrictions, else max column length
    */
    public VoComboBox( Object items[], int anumcolumns ) {
        super();
        numcolumns = anumcolumns;

        if (trenderer != null)
            if ((trenderer instanceof JTextField) && (anumcolumns > 0))
                ((JTextField)trenderer).setColumns(numcolumns);
        if (editor != null)
            if ((editor instanceof JTextField) && (anumcolumns > 0))
                ((JTextField)editor).setColumns(numcolumns);
        setModel(new DefaultComboBoxModel(items));
        init();
    }

    /**
    * Creates a JComboBox that contains the elements in the specified Vector.
    * By default the first item in the vector (and therefore the data model) becomes 
    * selected.
    *
    * @param items a vector of items -- the ComboBox displays items.toString()
    * @param anumcolumns 0 = no restrictions, else max column length
    */
    public VoComboBox( Vector items, int anumcolumns ) {
        super();
        numcolumns = anumcolumns;
        if (trenderer != null)
            if ((trenderer instanceof JTextField) && (anumcolumns > 0))
                ((JTextField)trenderer).setColumns(numcolumns);
        if (editor != null)
            if ((editor instanceof JTextField) && (anumcolumns > 0))
                ((JTextField)editor).setColumns(numcolumns);
        setModel(new DefaultComboBoxModel(items));
        init();
    }

    /**
    * Creates a JComboBox with a default data model.
    * The default data model is an empty list of objects.
    * Use addItem to add items.  By default the first item
    * in the data model becomes selected.
    *
    */
    public VoComboBox() {
        // Defaults to 10 columns.
        this(10);
    }

    public VoComboBox(int anumcolumns) {
        super();
        numcolumns = anumcolumns;
        if (trenderer != null)
            if ((trenderer instanceof JTextField) && (anumcolumns > 0))
                ((JTextField)trenderer).setColumns(numcolumns);
        if (editor != null)
            if ((editor instanceof JTextField) && (anumcolumns > 0))
                ((JTextField)editor).setColumns(numcolumns);
        setModel(new DefaultComboBoxModel());
        init();
    }

    private final void init() {
        installAncestorListener();
        setOpaque(true);
        // The alignments set the combo box's position inside BoxLayout
        // containers.
        setAlignmentX(LEFT_ALIGNMENT);
        setAlignmentY(CENTER_ALIGNMENT);
        updateUI();
    }

    /**
     * Hides the popup whenever an ancestor is added, removed or moved.
     */
    protected void installAncestorListener() {
        // Hiding the popup on any ancestor change keeps it from lingering at a stale screen
        // position.
        addAncestorListener(new AncestorListener() {
            public final void ancestorAdded(AncestorEvent event) { hidePopup();}
            public final void ancestorRemoved(AncestorEvent event) { hidePopup();}
            public final void ancestorMoved(AncestorEvent event) { hidePopup();}
        });
    }


   /**
    * Sets the UI delegate to the default UI for the PLAF
    */
    public void setUI(ComboBoxUI newUI) {
	super.setUI(newUI);
    }


    /**
     * Notification from the <code>UIFactory</code> that the L&F has changed. 
     * Called to replace the UI with the latest version from the 
     * <code>UIFactory</code>.
     *
     * @see JComponent#updateUI
     */
    public void updateUI() {
        // UIManager chooses the delegate from getUIClassID(), which is inherited from JComboBox.
        setUI((ComboBoxUI)UIManager.getUI(this));
    }


    /**
     * Returns the UI delegate to use for painting the component.
     *
     * @return the <code>ComboBoxUI</code> object that renders this component
     */
    public ComboBoxUI getUI() {
        return (ComboBoxUI)ui;
    }

    /**
     * Sets the number of column in the combobox.
     *
     * @param anumcolumns max column width, if 0 then no limit
     */
    public void setColumns(int anumcolumns) {
        // Unlike setTextRenderer, this passes the value on even when it is 0. A negative value
        // makes JTextField.setColumns throw IllegalArgumentException. The editor is not updated.
        numcolumns = anumcolumns;
        if (trenderer instanceof JTextField) {
            ((JTextField)trenderer).setColumns(numcolumns);
        }
    }

    public int getColumns() {
        return(numcolumns);
    }

   /**
    * Sets the rendering "stamp" that paints the currently 
    * selected item in the JComboBox display area.
    * This renderer only affect the drawing of the selected item
    * in the display area. The renderer does not affect the drawing
    * of the item in the pop up window list.  To change the
    * way list items are drawn, use setTextRenderer.
    *
    * @param alrenderer the ListCellRenderer that renders the 
    *        selected item
    * @see #getRenderer
    */
    public void setRenderer(ListCellRenderer alrenderer) {
        // lrenderer takes the place of JComboBox's own renderer field, and the UI reads it through
        // getRenderer(). The property name matches JComboBox's, so existing listeners still fire.
        ListCellRenderer oldValue = this.lrenderer;
        lrenderer = alrenderer;
        firePropertyChange("renderer", oldValue, lrenderer );
        // invalidate() only marks the layout as stale; it is redone at the next validation.
        invalidate();
    }

   /**
    * Returns the list cell renderer that paints the 
    * display area of the combo box.
    *
    * @see #setRenderer
    */
    public ListCellRenderer getRenderer() {
        return lrenderer;
    }

   /**
    * Sets the rendering "stamp" that paints each item
    * in the list display of the JComboBox pop up.
    * This renderer only affects the drawing of the
    * items in the scrolling list display. To affect the drawing
    * of the list's selected item, use setRenderer.
    *
    * @param atrenderer  the ListCellRenderer that renders 
    *          the items in the pop up list.
    * @see #getTextRenderer
    */
    public void setTextRenderer(ListCellRenderer atrenderer) {
        ListCellRenderer oldValue = this.trenderer;
        trenderer = atrenderer;

        // The column limit is passed to a JTextField renderer only when numcolumns is above 0.
        if (trenderer instanceof JTextField)
            if (numcolumns > 0)
                ((JTextField)trenderer).setColumns(numcolumns);

        // Listeners for this property must use the lower-case name textrenderer.
        firePropertyChange("textrenderer", oldValue, trenderer);
        invalidate();
    }

   /**
    * Returns the list cell renderer that paints the 
    * items in the combo box drop down list.
    *
    * @see #setTextRenderer
    */
    public ListCellRenderer getTextRenderer() {
        return trenderer;
    }

    protected String paramString() {
        // Reads protected JComboBox fields. A null selected item prints as an empty string.
        String selectedItemReminderString = (selectedItemReminder != null ?
            selectedItemReminder.toString() :
            "");
        String isEditableString = (isEditable ?  "true" : "false");
        String lightWeightPopupEnabledString = (lightWeightPopupEnabled ?
            "true" :
            "false");

        return super.paramString() +
            ",isEditable=" + isEditableString +
            ",lightWeightPopupEnabled=" + lightWeightPopupEnabledString +
            ",maximumRowCount=" + maximumRowCount +
            ",selectedItemReminder=" + selectedItemReminderString +
            ",numcolumns=" + numcolumns;
    }


    /**
     * Returns the <code>AccessibleContext</code> associated with this <code>JComboBox</code>.
     * For combo boxes, the <code>AccessibleContext</code> takes the form of an 
     * <code>AccessibleJComboBox</code>.
     * A new <code>AccessibleJComboBox</code> instance is created if necessary.
     *
     * @return an <code>AccessibleJComboBox</code> that serves as the 
     *         <code>AccessibleContext</code> of this <code>JComboBox</code>.
     */
    public AccessibleContext getAccessibleContext() {
        // Created on first request and reused afterwards.
        if (accessibleContext == null) {
            accessibleContext = new AccessibleJComboBox(this);
        }
        return accessibleContext;
    }


    /**
     * An implementation of AccessibleContext and AccessibleAction for VoComboBox.
     */
    protected static class AccessibleJComboBox 
            extends JComponent.AccessibleJComponent 
            implements AccessibleAction {
	/**
	 * Held so doAccessibleAction can reach the popup state.
	 */
	final VoComboBox comboBox;

        /**
         * Returns the <code>AccessibleRole</code> for this <code>JComboBox</code>.
         *
         * @return <code>AccessibleRole.COMBO_BOX</code>.
         */
        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.COMBO_BOX;
        }

        /**
         * Inherit's description from the AccessibleContext interface, 
         * returns <code>this</code> for the combo box case.
         */
        public AccessibleAction getAccessibleAction() {
            return this;
        }

        /**
         * Instances of <code>AccessibleJComboBox</code> get AccessibleAction.
         * @param i the action to perform
         * @return "togglePopup" for action 0, otherwise null.
         */
        public String getAccessibleActionDescription(int i) {
            // Index 0 is the only action, matching getAccessibleActionCount() of 1.
            if (i == 0) { 
                return new String("togglePopup");
            } else {
                return null;
            }
        }

        /**
         * Returns the number of possible actions
         * @return the count of the number of actions.
         */
        public int getAccessibleActionCount() {
            return 1;
        }

        /**
         * Perform the specified action on the object.
         *
         * @param i zero-based index of actions
         * @return true if the action was performed, else false.
         */
        public boolean doAccessibleAction(int i) {
            if (i == 0) {
                // Opens a closed popup and closes an open one.
                comboBox.setPopupVisible(!comboBox.isPopupVisible());
                return true;
            } else {
                return false;
            }
        }

        /**
         * Constructs an AccessibleJComboBox.
         */
        protected AccessibleJComboBox(VoComboBox acomboBox) {
            // AccessibleJComponent is an inner class of JComponent, so the combo box must be named
            // as the enclosing instance for the superclass constructor.
            acomboBox.super();
            comboBox = acomboBox;
        }

    }

}
