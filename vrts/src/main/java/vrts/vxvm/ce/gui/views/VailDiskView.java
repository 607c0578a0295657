package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.isis.ISISTableView;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.Codes;

/**
    * Table view listing the VAIL virtual disks that are children of the
    * selected disk.
*/
public class VailDiskView extends ISISTableView implements PreferenceListener{

    /**
     * First row of the last non-empty fill. applyClientExtensionCustomization uses it in place of
     * its argument.
     */
    protected IData object = null;
    protected IData selectedObject = null;

    public String getTitle() {
	return VxVmCommon.resource.getText("Tab_VAIL_DISKS");
    }

    /**
     * Builds the rows of the view.
     */
    public void fillData() {
	makeRowVector(selectedObject);
    }

    /**
     * Returns the VAIL virtual disks of the selected disk.
     * The first call only records the selected object.
     */
    protected Vector makeRowVector(IData selectedObject) {
	// While no object is recorded, this call only stores the argument and returns no rows.
	if (this.selectedObject == null) {
            this.selectedObject = selectedObject;
            return new Vector();
        }

	Bug.log("^^^ Filling actual Data");
	IContainer parent = selectedObject.getParentContainer();
	Vector actualData = new Vector();
	Vector allData = new Vector();
	selectedObject.getType();

	// Any selection other than a disk gives no rows.
	if (selectedObject.isA(Codes.vrts_vxvm_disk)) {
	    try {
		// If getChildren throws, allData stays the empty vector and getObjects is still called
		// with it. Only a null result returns early.
		allData = selectedObject.getChildren("vrts_vail_virtual_disk");
	    } catch (XError x1) {}
	    if (allData == null)
		return actualData;
	    try {
		actualData = parent.getObjects(allData);
	    } catch (XError x2) {}
	}
	    
	if (actualData.size() == 0)
	    return actualData;
	else {
	    // On an empty result object is not reset and keeps the first row of an earlier fill.
	    if (actualData.size() > 0)
		object = (IData)actualData.elementAt(0);
	    return actualData;
	}
    }

    /**
     * Applies the client extension customization to the first row object,
     * if there is one.
     */
    protected void applyClientExtensionCustomization(IData selectedObject) {
	if (object != null) {
	    super.applyClientExtensionCustomization(object);
	}
    }
    /**
     * Double clicks are consumed by this view.
     */
    protected void fireObjectDoubleClickedEvent(int selectedRow) {
	Bug.log("Consuming double click event firing for this view");
    } 
    /**
     * Returns the ID for this view
     */
    public String getID() {
	return "VxVmVailDiskView";
    }
    public void preferenceChanged(PreferenceEvent e) {
	refresh();
    }

    public void preferenceAdded(PreferenceEvent e) {
    }

    public void preferenceRemoved(PreferenceEvent e) {
    }
    private final void initialize() {
	selectedObject = null;
    }

    public VailDiskView() {
        initialize();
	// VxVmCommon.vup must already be set here.
	VxVmCommon.vup.addPreferenceListener(this);
    }

    public VailDiskView(IData m_currentSelectedObject) {
	initialize();
	this.m_currentSelectedObject = m_currentSelectedObject;
	VxVmCommon.vup.addPreferenceListener(this);
    }
}
