/*
 * Pairs a DNDJTreeTable built from a TreeTableFilter with a DNDList and hands both to the
 * VAbstractScrollPanePanel superclass, which builds the add, add-all, remove and remove-all
 * buttons. create sizes table rows from a label, listens to the list's model, wires the panes
 * through IDNDMain in both directions and expands the table. changeTreeTable later swaps in a new
 * table. Changes to the list model come back through intervalAdded and intervalRemoved, which
 * refresh the buttons and the table's single-selection state. The no-argument constructor builds
 * no table, so create must be called before the panel is used.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import vrts.onegui.vm.widgets.VAbstractScrollPanePanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.IDNDMain;
import vrts.vxvm.ce.util.treetable.TreeTableFilter;

public class TreeTable2ListPanel extends VAbstractScrollPanePanel
                           implements ListDataListener {

    private DNDJTreeTable leftPane;

    private DNDList rightPane;

    private JLabel label;

    protected void create(TreeTableFilter filter) {
	create(filter,
	    VxVmCommon.resource.getText("TreeTable2ListPanel_ADD"),
	    VxVmCommon.resource.getText("TreeTable2ListPanel_ADDALL"),
	    VxVmCommon.resource.getText("TreeTable2ListPanel_REMOVE"),
	    VxVmCommon.resource.getText("TreeTable2ListPanel_REMOVEALL"));
    }
    protected void create(TreeTableFilter tf,
	String addbuttonlabel, String addallbuttonlabel,
	String removebuttonlabel, String removeallbuttonlabel) {
	leftPane = new DNDJTreeTable(tf);
	// Rows take the preferred height of a one-letter label, truncated to an int, so each row fits
	// one line of label text; label is used only for this measurement.
	Dimension dim = label.getPreferredSize();
	leftPane.setRowHeight((int)dim.getHeight());
	super.leftPane = leftPane;
	super.rightPane = rightPane;

	rightPane.getModel().addListDataListener(this);	// to reset

	new IDNDMain(leftPane, rightPane);
	new IDNDMain(rightPane, leftPane);
	super.create(addbuttonlabel, addallbuttonlabel, removebuttonlabel, removeallbuttonlabel);
	// Expanding every row happens only here; changeTreeTable repeats neither this nor the
	// row-height step.
	leftPane.expandAll();
    }

    /**
     * Swaps the table inside the existing scroll pane sp1 instead of rebuilding the panel, and
     * updates super.leftPane so the superclass's buttons act on the new table. leftPane is
     * reassigned before the list is emptied, so any intervalRemoved caused by the emptying resets
     * the new table's single-selection state, not the old one's.
     */
    public void changeTreeTable(TreeTableFilter tf) {
	leftPane = new DNDJTreeTable(tf);
	leftPane.addMouseListener(this);
	super.leftPane = leftPane;
	sp1.setViewportView(leftPane);
	rightPane.removeObjects(rightPane.getAllObjects());

	new IDNDMain(leftPane, rightPane);
	new IDNDMain(rightPane, leftPane);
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

    public void setColumnWidths() {
	leftPane.setColumnWidths();
    }

    public void enableAll(boolean flag) {
	// The cast requires the header's default renderer to be a JLabel; disabling it greys the
	// column headings together with the rest of the panel.
	JLabel renderer = (JLabel)leftPane.getTableHeader().getDefaultRenderer();
	renderer.setEnabled(flag);
	super.enableAll(flag);
	leftPane.setEnabled(flag);
	rightPane.setEnabled(flag);
    }

    /**
     * True only when singleSel is set and the list already holds an entry; for example, one entry
     * in single mode blocks any further add.
     */
    protected boolean addImpossible() {
	DefaultListModel dlm = (DefaultListModel)rightPane.getModel();
	int size = dlm.getSize();
	if (singleSel && (size >0))
	    return true;
	else
	    return false;
    }

    /**
     * Unlike the tree panel, this also switches the list to single mode, so both panes change
     * together.
     */
    protected void leftPaneSetSingleSelectionMode() {
	leftPane.setSingleSelectionMode();
	rightPane.setSingleMode(true);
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

    public void setLeftPaneName(String name) {
	leftPane.getAccessibleContext().setAccessibleName(name);
    }

    public void setLeftPaneDescription(String des) {
	leftPane.getAccessibleContext().setAccessibleDescription(des);
    }

    public void setRightPaneName(String name) {
	rightPane.getAccessibleContext().setAccessibleName(name);
    }

    public void setRightPaneDescription(String des) {
	rightPane.getAccessibleContext().setAccessibleDescription(des);
    }

    /**
     * A removal also resets the table's single-selection state, so a new entry can be chosen. An
     * addition only updates the buttons. Both tell the panel's listeners when the list turns empty
     * or not.
     */
    public void intervalRemoved(ListDataEvent e) {
	super.intervalRemoved(e);
	resetButtonsForSingleSelectionMode();
	resetSingleSelectionModeParam();
    }

    public void intervalAdded(ListDataEvent e) {
	super.intervalAdded(e);
	resetButtonsForSingleSelectionMode();
    }

    public void resetSingleSelectionModeParam() {
	leftPane.resetSingleSelectionModeParam();
    }

    /**
     * Runs first in every constructor because create reads both label and rightPane.
     */
    private final void initFields() {
	rightPane = new DNDList();
	label = new JLabel("A");
    }

    public TreeTable2ListPanel() {
	super();
	initFields();
    }

    /**
     * Builds with a VISISObjectTreeTableFilter and the same resource labels that
     * create(TreeTableFilter) uses.
     */
    public TreeTable2ListPanel(boolean flag) {
	super();
	initFields();
	create(new VISISObjectTreeTableFilter(),
	    VxVmCommon.resource.getText("TreeTable2ListPanel_ADD"),
	    VxVmCommon.resource.getText("TreeTable2ListPanel_ADDALL"),
	    VxVmCommon.resource.getText("TreeTable2ListPanel_REMOVE"),
	    VxVmCommon.resource.getText("TreeTable2ListPanel_REMOVEALL"));
    }

    public TreeTable2ListPanel(TreeTableFilter tf,
	String addbuttonlabel, String addallbuttonlabel,
	String removebuttonlabel, String removeallbuttonlabel) {
	super();
	initFields();
	create(tf, addbuttonlabel, addallbuttonlabel, removebuttonlabel, removeallbuttonlabel);
    }

    public TreeTable2ListPanel(TreeTableFilter tf) {
        super();
        initFields();
	create(tf,
	    VxVmCommon.resource.getText("TreeTable2ListPanel_ADD"),
	    VxVmCommon.resource.getText("TreeTable2ListPanel_ADDALL"),
	    VxVmCommon.resource.getText("TreeTable2ListPanel_REMOVE"),
	    VxVmCommon.resource.getText("TreeTable2ListPanel_REMOVEALL"));
    }
}
