/*
 * Lets the user pick objects from a tree-table-to-list panel and passes the choice back to a
 * BrowseAbs. The constructor wraps the given TreeTable2ListPanel in a SelectObjectPanel, labels
 * its panes, then packs and shows itself. OK hands the panel's selection to browse; cancel hands
 * it an empty Vector.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;

public class SelectObjectDialog extends VDialog {

    private IData currentIData;

    private Vector displayList;
    private SelectObjectPanel selectObjectPanel;
    private BrowseAbs browse;
    private TreeTable2ListPanel table;

    /**
     * Returns the objects selected by the user.
     */
    public Vector getSelectedObjects() {
	return selectObjectPanel.getSelectedObjects ();
    }

    /**
     * Override of the default implementation of the 'ok'
     * action.
     */
    protected void okAction (ActionEvent ent) {
	// The selection is pushed to browse before the superclass closes the dialog, so browse already
	// holds the result when the dialog goes away.
	browse.setSelectedObjects (getSelectedObjects ());
	super.okAction(ent);
    }

    /**
     * Override of the default cancel implementation:
     * clears the selection.
     */
    protected void cancelAction(ActionEvent ent) {
	// An empty Vector rather than null, so browse ends up with no selection after a cancel.
	browse.setSelectedObjects (new Vector());
	super.cancelAction(ent);
    }   

    protected void helpAction(ActionEvent ent) {
	VxVmCommon.showDocument ("ChangeLayoutDialog",this);
    }

    public void dispose () {
	if (Bug.DEBUGFINALIZE) {
	    Bug.finalize("Dispose: "+this.getClass().getName()+
		    "[" + getName() + "]");
	}
	selectObjectPanel= null;
	super.dispose();
    }

    public SelectObjectDialog(VBaseFrame parentDlg, 
	    BrowseAbs browse, 
	    IData currentIData,
	    TreeTable2ListPanel table) {
	super(parentDlg, VxVmCommon.resource.getText("SelectDiskDialog_Select_Disk_ID"), true, true);

	this.browse = browse;
	this.currentIData = currentIData;
	this.table = table;

	// Set before pack() so the packed dialog is sized around a 550x300 table.
	table.setPreferredSize (new Dimension(550,300));

	selectObjectPanel = new SelectObjectPanel(table);  

	VActionPanel buttons = new VActionPanel(true, false, false,
		true, false, true);


	table.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST"));
	table.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST_DESCR"));
	table.setRightPaneName(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST"));
	table.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST_DESCR"));

	setVActionPanel(buttons);
	setVContentPanel(selectObjectPanel);
	// Replaces the resource title passed to the superclass constructor with the one browse
	// supplies.
	setTitle(browse.getTitle());
	pack();
	// The dialog is shown from inside the constructor, so any setup must come before this call.
	setVisible(true);

    }
}
