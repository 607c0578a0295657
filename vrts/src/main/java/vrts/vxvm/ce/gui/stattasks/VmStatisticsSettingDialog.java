/*
 * Lets the user choose volume-manager objects in a tree-to-list panel and, on OK, opens a
 * VmStatisticView that monitors them. The constructor clears dlgStat, stores the given object's
 * IData as both tree root and parent object, then calls jbInit to build the panel and pack to size
 * the dialog. okAction reads the right-hand list through getSelectedObjects, warns and stays open
 * when it is empty, and otherwise opens the view before closing through super.okAction.
 */
package vrts.vxvm.ce.gui.stattasks;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmStatTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmObject;

public class VmStatisticsSettingDialog extends VmTaskDialog {
    /** Current Node - root of the tree */
    private IData currentNode;

    /** <code>object</code> - parent object */
    private IData object;

    /** Main panel owner.
     */
    public VBaseFrame frm;


    /** <code>dlgStat</code> - statistics view opened on OK */
    public VmStatisticView dlgStat;




    //------------ instance variables -----------------------
    /** <code>assignDiskPanel</code> - panel to select objects
     * from available list
     */
    private VxVmStatTreeTable2ListPanel assignDiskPanel;




    /** Initialize GUI */
    void jbInit() throws Exception
    {

        // The tree is rooted at currentNode, so jbInit only works after the constructor has set
        // that field.
        assignDiskPanel = new VxVmStatTreeTable2ListPanel(currentNode);
        assignDiskPanel.setLeftPaneTitle(VxVmCommon.resource.getText(
                    "DISK_DEVICES_ID"));
        assignDiskPanel.setRightPaneTitle(VxVmCommon.resource.getText(
                    "SELECTED_LIST"));


        assignDiskPanel.setLeftPaneName(VxVmCommon.resource.getText(
                    "DEVICES_LIST"));
        assignDiskPanel.setLeftPaneDescription(VxVmCommon.resource.getText(
                    "DEVICES_LIST_DESCR"));

        assignDiskPanel.setRightPaneName(VxVmCommon.resource.getText(
                    "SELECT_LIST"));
        assignDiskPanel.setRightPaneDescription(VxVmCommon.resource.getText(
                    "SELECT_LIST_DESCR"));


        // layout and adding children to the panel
	VContentPanel mainPanel = new VContentPanel();
            mainPanel.setLayout(new BorderLayout());
            mainPanel.add(assignDiskPanel, BorderLayout.CENTER);

        // set mainpanel to the super class
        setVContentPanel(mainPanel);
    }

    protected void okAction(ActionEvent event)  {

	Vector objects = getSelectedObjects ( ) ;

	// On a null or empty selection the method returns before the wait cursor and super.okAction,
	// so the dialog stays open for another choice.
	if ( objects == null || objects.size() == 0) {
	    VOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("StatisticsSetting_ERROR")
					  ,VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);

	    return;
	}

	setWaitCursor ( true);


	// The size test always passes after the early return; the null test stops a second OK from
	// opening another view.
	if ( dlgStat == null && objects.size() != 0){

	    // give the owner frame the icon of the application's parent frame
	    VBaseFrame pf = (VBaseFrame)vrts.ob.gui.core.Environment.getParentFrame();
	    // The icon is copied only when both frames exist, and the parent frame is cast to
	    // VBaseFrame.
	    if(frm != null && pf != null) {
		frm.setIconImage(pf.getIconImage());
		Bug.log("&&&&&&&&&& Set: "+pf.getIconImage());
	    }
	    // The view gets the owner frame and parent IData, and receives the selection before it is
	    // shown.
	    dlgStat = new VmStatisticView(frm,object);
	    dlgStat.setMonitoringObject(objects);
	    dlgStat.showStatMonitoring();
	    dlgStat.setVisible(true);
	}

	super.okAction(event);
        setWaitCursor ( false);
    }

    protected void cancelAction(ActionEvent event) {
        super.cancelAction(event);
    }

    public void helpAction ( ActionEvent event) {
        showHelpDocument ( "SelectObjectsforOnlineMonitoringDialog");
    }


    // -------------- methods for set/get to the fields -------------

    /**
     * return the objects that are selected
     */
    public Vector getSelectedObjects ( ) {
        // The panel's list is returned as it is, with no expansion of disk groups or disks.
        return assignDiskPanel.getAllListObjects( );
    }
    // ---------- Internal helper methods ------------------

    private final void performOperation () throws Exception {

    }


    // ------------- Constructors ----------------------
    public VmStatisticsSettingDialog ( VBaseFrame frame, VmObject obj) {
        super(frame, false, "StatisticsSetting_ID", obj);
	initDlgStat ();
        // obj must not be null, since getIData is called on it with no check.
        object = obj.getIData ( );
        currentNode = obj.getIData( );
        frm = frame;
        try {
            jbInit ( );
            this.pack ( );
        } catch ( Exception e ) {
            // A failure in jbInit or pack is only logged, so the dialog may exist without its
            // content panel.
            Bug.log ( e);
        }
    }

    private final void initDlgStat(){
	dlgStat = null;
    }

}
