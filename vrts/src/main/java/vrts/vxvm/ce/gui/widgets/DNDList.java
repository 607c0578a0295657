/*
 * List that both sends and receives dragged items. It is backed by a DefaultListModel whose add
 * paths skip elements already present and re-sort with VmCompareNumberInString unless sorting is
 * turned off. Drops are accepted from a DNDTree, a DNDJTreeTable or a DNDList. A successful drag
 * out removes the dragged items, unless they were dropped onto this same list, which the dragging
 * and ownComponentDrag flags track. The mouse listener keeps a multi-row selection alive when a
 * plain press lands on one of its rows, so the group can be dragged, and the renderer shows
 * VISISObject items by name and icon.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicListUI;

import vrts.onegui.vm.event.VListFocusListener;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.util.IDNDMain;
import vrts.vxvm.ce.util.IDragSource;
import vrts.vxvm.ce.util.IDropTarget;

/**
 * The DND-enabled list.
 */
public class DNDList extends JList implements DNDComponentInterface,
 IDropTarget, IDragSource, MouseListener {

    /**
     * True from the start of a drag until dragDropEnd; a drop that arrives in between comes from
     * this list itself.
     */
    private boolean dragging;
    private boolean ownComponentDrag;   // Component dragged onto itself.
    /**
     * Indices selected at the last control or shift press, restored when a later plain press lands
     * inside them.
     */
    private int [] multipleSelectionArray;
    /**
     * Row under the plain press that matched a saved index; mouseReleased selects it alone.
     */
    private int selectedBeforeDragging;
    private boolean match;
    private VmCompareNumberInString compare;
    private boolean sort;
    private boolean singleMode;

/*-------------- Implement DNDComponentInterface methods ----------------*/

    public Vector getSelectedObjects(){
        Vector v = new Vector();
        Object[] o = this.getSelectedValues(); // Could be multiple selections.

        for(int i = 0; i < o.length; i++)
            v.addElement(o[i]);
        return v;
    }

    public Vector getAllObjects(){
        Vector v = new Vector();
        DefaultListModel dlm = (DefaultListModel)this.getModel();
        Object[] info = dlm.toArray();

        for (int i = 0; i < info.length; i++)
            v.addElement(info[i]);

        return v;
    }

    /**
     * Removes each element by equals; elements that are absent are ignored.
     */
    public void removeObjects(Vector lists){

        for (int i = 0; i < lists.size(); i++){
            ((DefaultListModel)this.getModel()).removeElement(lists.elementAt(i));
        }
    }

    /**
     * Merges the current contents with the new items, skipping equal ones, then sorts and rebuilds
     * the model. Example: the list holds A and B and [B, C] is added; B is skipped, so the model
     * ends with three entries in comparator order.
     */
    public void addObjects(Vector lists){

        // make sure you don't add duplicates in
        Vector v = new Vector();

        for (int i = 0; i < ((DefaultListModel)this.getModel()).getSize(); i++)
            v.addElement(((DefaultListModel)this.getModel()).getElementAt(i));
        for (int i = 0; i < lists.size(); i++){
            if (!v.contains(lists.elementAt(i)))
                v.addElement(lists.elementAt(i));
        }
        // Sorting covers the whole merged set, so the existing order is not kept while sort is on.
        if (sort)
            Collections.sort(v, compare);
        ((DefaultListModel)this.getModel()).clear();

        for (int i = 0; i < v.size(); i++)
            ((DefaultListModel)this.getModel()).addElement(v.get(i));
    }

/*------------ Implement IDropTarget methods ----------------------------*/

    public void onDrop(IDNDMain dnd){

        if(!isEnabled())
            return;

        Object o = dnd.getTransferObject();

        // The source is judged by the first recorded mouse event; for an accepted source the
        // transfer object must be a Vector.
        if ((((MouseEvent)(dnd.getEvents()).elementAt(0)).getSource()) instanceof
         DNDTree || (((MouseEvent)(dnd.getEvents()).elementAt(0)).getSource())
         instanceof DNDJTreeTable ||
         (((MouseEvent)(dnd.getEvents()).elementAt(0)).getSource())
          instanceof DNDList){

            Vector v = (Vector)o;

            // A drop onto the list that is being dragged from marks the drag as internal, so
            // dragDropEnd keeps the items.
            if (dragging) ownComponentDrag = true;

            for (int i = 0; i < v.size(); i++){
                this.addElement(v.elementAt(i));
                // This is OK as List does the add sorting for you.
            }
            dnd.dropSuccess(true);

        } else  {
            dnd.dropSuccess(false);
        }
    }

/*------------ Implement IDragSource methods ----------------------------*/

    public void dragGestureRecognized(IDNDMain dnd){

        // If nothing's selected don't start drag.
        if (getSelectedValue() != null) {
            // Clears the saved multi-selection state so the next press starts fresh.
            multipleSelectionArray = null;
            selectedBeforeDragging = -1;
            dragging =true;
            dnd.startDrag(this.getSelectedObjects());
        }
    }

    public void dragDropEnd(boolean success){

        if (success){
            // Removing the still-selected items completes a move. For an internal drop only the
            // flag is reset.
            if (!ownComponentDrag)
                removeObjects(this.getSelectedObjects());
            else
                ownComponentDrag = false;
        }
        dragging = false;
    }

/*-------------- IDroppableList ----------------------------------------*/

    public void addElement(Object o){
        // Don't add the same element twice.
        if (!((DefaultListModel)this.getModel()).contains(o)) {
            // Adding rebuilds the model: everything is removed and added back with the new item,
            // so the sort applies to it too.
            Vector all = getAllObjects();
            removeObjects(all);
            all.addElement(o);
            addObjects(all);
        }
    }

    public void removeElement(){
        ((DefaultListModel)this.getModel()).removeElement(this.getSelectedValue());
    }



    public void setEnabled(boolean b){
        super.setEnabled(b);
    }

    public void mouseClicked(MouseEvent arg0){

    }
    public void mouseEntered(MouseEvent arg0){

    }
    public void mouseExited(MouseEvent arg0){

    }
    /**
     * Only a plain press with more than one saved row is handled here. If it hits a saved row, the
     * saved rows are reselected and match is set; otherwise the saved array is dropped. A control
     * or shift press saves the current selection for the next plain press.
     */
    public void mousePressed(MouseEvent e){

        // Prepare for drag which will wipe out multiple selection array.
        if (multipleSelectionArray != null && multipleSelectionArray.length > 1
         && (!e.isControlDown() && !e.isShiftDown())){
            for (int i = 0; i < multipleSelectionArray.length; i++){
                if (multipleSelectionArray[i] == this.locationToIndex(e.getPoint())){
                    selectedBeforeDragging = this.locationToIndex(e.getPoint());
                    this.setSelectedIndices(multipleSelectionArray);
                    match = true;
                }
            }
            if (!match) // old one was removed no match here.
                multipleSelectionArray = null;
        }
        if (e.isControlDown() || e.isShiftDown())
            multipleSelectionArray = this.getSelectedIndices();
    }
    public void mouseReleased(MouseEvent e){

        // After a press that restored a group, the release narrows the selection to the pressed
        // row alone.
        if (match){
            multipleSelectionArray = null;
            match = false;
            this.setSelectedIndex(selectedBeforeDragging);
        }
    }

    public void setSortEnabled(boolean b) {
        sort = b;
    }

    public void setSingleMode(boolean b) {
        singleMode = b;
    }

/*------------ Constructors --------------------*/

    private final void initFields(){
        dragging = false;
        ownComponentDrag = false;
        multipleSelectionArray = null;
        selectedBeforeDragging = -1;
        match = false;
        compare = new VmCompareNumberInString();
        sort = true;
        singleMode = false;
    }

    public DNDList() {
        initFields();
        this.addMouseListener(this);
        this.addFocusListener(new VListFocusListener());
        // Every model access in this class casts to DefaultListModel, so the model must stay that
        // type.
        this.setModel(new DefaultListModel());
        this.setCellRenderer(new MyRenderer(this));
        // Installs the UI whose mouse handler ignores drag motion.
        this.setUI(new MyListUI(this));
    }
    private static class MyRenderer extends DefaultListCellRenderer {
        final DNDList owner;


        public MyRenderer(DNDList owner) {
            this.owner = owner;
        }

        public Component getListCellRendererComponent(JList list, Object value,
         int index, boolean isSelected, boolean cellHasFocus) {
            super.getListCellRendererComponent(list, value, index, isSelected,
             cellHasFocus);



            // Values that are not VISISObject keep the text set by the superclass call.
            if (value instanceof VISISObject) {
                setText(((VISISObject)value).getName());
                setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)value));
            }
            // The border depends only on focus, whatever the selection state.
            setBorder(cellHasFocus ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
            return this;
        }
     }


    static class MyListUI extends BasicListUI {
    final DNDList list;

    protected MouseInputListener createMouseInputListener() {
        return new MyMouseInputHandler(this);
    }

    MyListUI(DNDList list) {
        this.list = list;
    }


    public static class MyMouseInputHandler


            extends BasicListUI.MouseInputHandler
        {


            final MyListUI ui;
            public MyMouseInputHandler(MyListUI ui)
            {
                    // The qualified ui.super() call is needed because the inherited handler is an
                    // inner class of BasicListUI.
                    ui.super();
                    this.ui = ui;
                }

            /**
             * Empty, so dragging the mouse does not change the list selection.
             */
            public void mouseDragged(MouseEvent mouseevent)
            {}



        }
    }


}
