package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionListener;

import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VAbstractScrollPanePanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.IDNDMain;
import vrts.vxvm.util.objects2.VmObject;

/**
 * A panel containing two lists and four buttons
 * the buttons allow dynamically movement
 * of the elements in the two lists
 * Another way to say it is, the buttons implement set operations
 * on a pair of lists.
 *
 */
public class List2ListPanel extends VAbstractScrollPanePanel implements ListDataListener {

    /**
     * These private fields hide the superclass fields of the same names; create copies them up, so
     * both pairs refer to the same two lists.
     */
    private DNDList rightPane,
            leftPane;

    /**
     * init must have run first, or both lists are still null here.
     */
    protected void create(String addbuttonlabel, String addallbuttonlabel, String removebuttonlabel, String removeallbuttonlabel) {
        // The superclass fields are filled and the right-model listener is added before
        // super.create runs, so the superclass fields already hold these lists during that call.
        super.leftPane = this.leftPane;
        super.rightPane = this.rightPane;
        // Only the right list's model reports data changes to this panel; changes to the left
        // model do not.
        rightPane.getModel().addListDataListener(this);

        //make them talk to me
        new IDNDMain(leftPane, rightPane);
        // One IDNDMain per direction, so dragging works from left to right and from right to left.
        new IDNDMain(rightPane, leftPane);
        super.create(addbuttonlabel, addallbuttonlabel, removebuttonlabel, removeallbuttonlabel);
    }

    /**
     * sets a custom renderer for the two lists
     */
    public void setListCellRenderer(ListCellRenderer renderer) {
        leftPane.setCellRenderer(renderer);
        rightPane.setCellRenderer(renderer);
    }

    /**
     * All selected objects from the left list
     * @return the list of objects
     */
    public Vector getSelectedList1Objects() {
        return leftPane.getSelectedObjects();
    }

    /**
     * All objects from the left list
     * @return the list of objects
     */
    public Vector getAllList1Objects() {
        return leftPane.getAllObjects();
    }

    /**
     * All selected objects from the right list
     * @return the list of objects
     */
    public Vector getSelectedList2Objects() {
        return rightPane.getSelectedObjects();
    }

    /**
     * All objects from the right list
     * @return the list of objects
     */
    public Vector getAllList2Objects() {
        return rightPane.getAllObjects();
    }

    /**
     * Add objects to the left list
     * @param objects The list of objects adding
     */
    public void addList1Objects(Vector objects) {
        leftPane.addObjects(objects);
    }

    /**
     * Add objects to the right list
     * @param objects The list of objects adding
     */
    public void addList2Objects(Vector objects) {
        rightPane.addObjects(objects);
    }

    /**
     * Remove all objects from the right list
     */
    public void removeList2Objects() {
        // The model must be a DefaultListModel or the cast throws; an empty list is left
        // untouched.
        if (((DefaultListModel) rightPane.getModel()).getSize() > 0) {
            rightPane.removeObjects(rightPane.getAllObjects());
        }
    }

    /**
     * Remove all objects from the left list
     */
    public void removeList1Objects() {
        if (((DefaultListModel) leftPane.getModel()).getSize() > 0) {
            leftPane.removeObjects(leftPane.getAllObjects());
        }
    }

    /**
     * Remove the given objects from the left list
     * @param objects The list of objects to remove.
     */
    public void removeList1Objects(Vector objects) {
        leftPane.removeObjects(objects);
    }

    /**
     * Disabling means removing the currently selected objects from the left list.
     */
    protected void leftPaneDisableObjects() {
        leftPane.removeObjects(leftPane.getSelectedObjects());
    }

    protected void leftPaneDisableObjects(Vector objects) {
        leftPane.removeObjects(objects);
    }

    protected void leftPaneEnableObjects(Vector objects) {
        leftPane.addObjects(objects);
    }

    protected void leftPaneClearSelection() {
        leftPane.clearSelection();
    }

    protected Vector leftPaneGetSelectedObjects() {
        return leftPane.getSelectedObjects();
    }

    protected Vector leftPaneGetAllObjects() {
        return leftPane.getAllObjects();
    }

    protected Vector rightPaneGetSelectedObjects() {
        return rightPane.getSelectedObjects();
    }

    protected Vector rightPaneGetAllObjects() {
        return rightPane.getAllObjects();
    }

    protected void rightPaneAddObjects(Vector objects) {
        rightPane.addObjects(objects);
    }

    protected void rightPaneRemoveObjects(Vector objects) {
        rightPane.removeObjects(objects);
    }

    protected void rightPaneClearSelection() {
        rightPane.clearSelection();
    }

    /**
     * Remove the given objects from the right list
     * @param objects The list of objects to remove.
     */
    public void removeList2Objects(Vector objects) {
        rightPane.removeObjects(objects);
    }

    /**
     * This method sets the items from the left pane
     * TreeSelection object into the right list.
     * This method also removes the selections from the
     * <I>left pane</I> list
     */
    public void setSelectedList(Vector treeSelections) {
        rightPane.addObjects(treeSelections);
        for (int i = 0;
                i < treeSelections.size();
                i++) {
            VmObject selobj = (VmObject) treeSelections.elementAt(i);
            String volname = selobj.getName();
            // The left model must be a DefaultListModel or this cast throws.
            DefaultListModel model = (DefaultListModel) leftPane.getModel();
            for (int i1 = 0;
                    i1 < model.getSize();
                    i1++) {
                VmObject comparevm = (VmObject) model.elementAt(i1);
                if (volname.compareTo(comparevm.getName()) == 0) {
                    model.removeElement(comparevm);
                    break;
                }
            }
        }
    }

    /**
     * Set the name of the left list for accessibility
     * @param name the name of the list
     */
    public void setLeftPaneName(String name) {
        leftPane.getAccessibleContext().setAccessibleName(name);
    }

    /**
     * Set the description of the left list for accessibility
     * @param description the description of the list
     */
    public void setLeftPaneDescription(String description) {
        leftPane.getAccessibleContext().setAccessibleDescription(description);
    }

    /**
     * Set the name of the right list for accessibility
     * @param name the name of the list
     */
    public void setRightPaneName(String name) {
        rightPane.getAccessibleContext().setAccessibleName(name);
    }

    /**
     * Set the description of the right list for accessibility
     * @param description the description of the list
     */
    public void setRightPaneDescription(String description) {
        rightPane.getAccessibleContext().setAccessibleDescription(description);
    }

    /**
     * Sets the title of list
     *  @param title The description of the list
     */
    public void setList1Title(String title) {
        setLeftPaneTitle(title);
    }

    /**
     * Sets the title of list
     *  @param title The description of the list
     */
    public void setList2Title(String title) {
        setRightPaneTitle(title);
    }

    /**
     * gets the title of list
     */
    public String getList1Title() {
        return getLeftPaneTitle();
    }


    /**
     * gets the title of list
     */
    public String getList2Title() {
        return getRightPaneTitle();
    }

    /** adds a listSelectionListener
     *  the listener will now handleListSelectionEvent notifications
     */
    public synchronized void addListSelectionListener(ListSelectionListener lsl) {
        rightPane.addListSelectionListener(lsl);
        leftPane.addListSelectionListener(lsl);
    }


    /**
     *  remove a ListSelectionListener that was added because it was reacting to changes
     *  in the JLists model.
     */
    public synchronized void removeListSelectionListener(ListSelectionListener lsl) {
        rightPane.removeListSelectionListener(lsl);
        leftPane.removeListSelectionListener(lsl);
    }

    public void setSortEnabled(boolean enable) {
        leftPane.setSortEnabled(enable);
        rightPane.setSortEnabled(enable);
    }

    private final void init() {
        rightPane = new DNDList();
        leftPane = new DNDList();
    }


    public List2ListPanel() {
        init();
        create(VxVmCommon.resource.getText("List2ListPanel_ADD"), VxVmCommon.resource.getText("List2ListPanel_ADDALL"), VxVmCommon.resource.getText("List2ListPanel_REMOVE"), VxVmCommon.resource.getText("List2ListPanel_REMOVEALL"));
    }

    /**
     * Titles are set before create here, but after it in the constructor taking button labels.
     */
    public List2ListPanel(String left_title, String right_title) {
        init();
        setLeftPaneTitle(left_title);
        setRightPaneTitle(right_title);
        create(VxVmCommon.resource.getText("List2ListPanel_ADD"), VxVmCommon.resource.getText("List2ListPanel_ADDALL"), VxVmCommon.resource.getText("List2ListPanel_REMOVE"), VxVmCommon.resource.getText("List2ListPanel_REMOVEALL"));
    }

    public List2ListPanel(String left_title, String right_title, String abuttonlabel, char addmnemonic, String aabuttonlabel, char addallmnemonic, String rbuttonlabel, char removemnemonic, String raabuttonlabel, char removeallmnemonic) {
        init();
        create(abuttonlabel, aabuttonlabel, rbuttonlabel, raabuttonlabel);
        setLeftPaneTitle(left_title);
        setRightPaneTitle(right_title);
        // addButton and the other buttons are used only after create, so these calls must follow
        // it.
        MnemonicUtil.setMnemonicToControl(addmnemonic, addButton);
        MnemonicUtil.setMnemonicToControl(addallmnemonic, addAllButton);
        MnemonicUtil.setMnemonicToControl(removemnemonic, removeButton);
        MnemonicUtil.setMnemonicToControl(removeallmnemonic, removeAllButton);
    }
}
