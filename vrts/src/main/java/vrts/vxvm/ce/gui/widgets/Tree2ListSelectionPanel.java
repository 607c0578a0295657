/*
 * Lets the user move objects from a DNDTree on the left into a DNDList on the right. The
 * VAbstractScrollPanePanel superclass builds the button row from resource labels. Each constructor
 * builds the list in initFields and then picks the tree model. It uses a DNDTree made with no
 * arguments when no root or object vector is given, and otherwise an ITreeFilterAdapter or the
 * caller's ITreeFilter. It then calls create. A double-click moves the selection across, and the
 * protected leftPane and rightPane methods forward to the two panes.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ListCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.VAbstractScrollPanePanel;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.IDNDMain;
import vrts.vxvm.ce.util.ITreeFilter;
import vrts.vxvm.ce.util.ITreeFilterAdapter;
import vrts.vxvm.util.Codes;

public class Tree2ListSelectionPanel extends VAbstractScrollPanePanel
                           implements ActionListener, MouseListener {

    /**
     * Shadows the superclass field of the same name, so create must copy it into super.leftPane or
     * the superclass would not see the tree.
     */
    private DNDTree leftPane;

    private DNDList rightPane;

    /**
     *  Make a default test tree model
     */
    private final void makeDefaultTestTree() {
	leftPane = new DNDTree();
	create();
    }

    /**
     * Needs both panes to exist already. It hands them to the superclass and registers them with
     * IDNDMain once in each direction before the superclass builds its buttons.
     */
    private final void create() {
	super.leftPane = leftPane;
	super.rightPane = rightPane;
	new IDNDMain(leftPane, rightPane);
	new IDNDMain(rightPane, leftPane);
	super.create(VxVmCommon.resource.getText("List2ListPanel_ADD"),
		VxVmCommon.resource.getText("List2ListPanel_ADDALL"),
		VxVmCommon.resource.getText("List2ListPanel_REMOVE"),
		VxVmCommon.resource.getText("List2ListPanel_REMOVEALL"));
    }

    public void setTreeCellRenderer(TreeCellRenderer tcr) {
	leftPane.setCellRenderer(tcr);
    }

    public void setListCellRenderer(ListCellRenderer lcr) {
	rightPane.setCellRenderer(lcr);
    }

    /**
     * A double-click in the tree does nothing when addImpossible is true; otherwise it adds the
     * selection to the list and disables it in the tree. A double-click in the list re-enables the
     * selection in the tree before removing it, since removed entries can no longer be read back
     * as the selection. Single clicks are ignored.
     */
    public void mouseClicked(MouseEvent e){
	if (e.getClickCount() == 2) {
	    if (e.getSource().equals(leftPane)) {
		if (addImpossible())
		    return;
		rightPane.addObjects(leftPane.getSelectedObjects());
		leftPane.disableObjects();
	    } else {
		if (e.getSource().equals(rightPane)) {
		    leftPane.enableObjects(rightPane.getSelectedObjects());
		    rightPane.removeObjects(rightPane.getSelectedObjects());
		}
	    }
	}
    }

    public Vector getSelectedListObjects() {
	return(rightPane.getSelectedObjects());
    }

    public Vector getAllListObjects() {
	return(rightPane.getAllObjects());
    }

    public Vector getSelectedTreeObjects() {
	return(leftPane.getSelectedObjects());
    }

    public Vector getAllTreeObjects() {
	return(leftPane.getAllObjects());
    }

    public void setListObjects(Vector o) {
	rightPane.addObjects(o);
	leftPane.disableObjects(o);
    }

    /**
     * True only with singleSel set and at least one list entry; for example, one entry in single
     * mode blocks a second add. The cast requires the list's model to be a DefaultListModel.
     */
    protected boolean addImpossible() {
	DefaultListModel dlm = (DefaultListModel)rightPane.getModel();
	int size = dlm.getSize();
	if (singleSel && (size >0))
	    return true;
	else
	    return false;
    }

    protected void leftPaneSetSingleSelectionMode() {
	leftPane.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }

    protected void leftPaneClearSelection() {
	leftPane.clearSelection();
    }

    protected void leftPaneEnableObjects(Vector selected) {
	leftPane.enableObjects(selected);
    }

    protected void leftPaneDisableObjects() {
	leftPane.disableObjects();
    }

    protected void leftPaneDisableObjects(Vector o) {
	leftPane.disableObjects(o);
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

    protected void rightPaneAddObjects(Vector selected) {
        rightPane.addObjects(selected);
    }

    protected void rightPaneRemoveObjects(Vector selected) {
        rightPane.removeObjects(selected);
    }

    protected void rightPaneClearSelection() {
	rightPane.clearSelection();
    }

    private final void initFields() {
	rightPane = new DNDList();
    }

    public Tree2ListSelectionPanel() {
	super();
	initFields();
	makeDefaultTestTree();
    }

    public Tree2ListSelectionPanel(IData root){
	super();
	initFields();
	if (root == null)
	    makeDefaultTestTree();
	else {
	    ITreeFilterAdapter dtm =
		new ITreeFilterAdapter(
		    new VISISObject(root),
		    Codes.vrts_vxvm_disk, false);
	    leftPane = new DNDTree(dtm);
	    create();
	}
    }

    /**
     * The root only decides whether to build a filtered tree; the tree itself comes from vobjs,
     * with objTypeForFilterOut passed to the adapter. A null root or null vobjs falls back to the
     * no-argument tree.
     */
    public Tree2ListSelectionPanel(IData root,
                                   Vector vobjs,
                                   String objTypeForFilterOut){
	super();
	initFields();
	if (root == null)
	    makeDefaultTestTree();
	else{
	    if (vobjs != null){
		ITreeFilterAdapter dtm =
		    new ITreeFilterAdapter(vobjs, objTypeForFilterOut, true);
		leftPane = new DNDTree(dtm);
		create();
	    }
	    else
		makeDefaultTestTree();
	}
    }

    public Tree2ListSelectionPanel(ITreeFilter tf){
	super();
	initFields();
	leftPane = new DNDTree(tf);
	create();
    }
}
