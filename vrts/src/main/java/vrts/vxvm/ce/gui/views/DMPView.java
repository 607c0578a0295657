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

public class DMPView extends ISISTableView
    implements PreferenceListener
{
    protected IData object;
    protected IData selectedObject;

    /**
     * Get a title for the icon representing this view.
     */
    public String getTitle() {
	return VxVmCommon.resource.getText("Tab_DMPS");
    }


    /**
     * Fill data for displaying in the table.
     */
    public void fillData() {
	makeRowVector(selectedObject);
    }


    /**
     * Populate a vector of the IData objects associated with this view.
     * @param selectedObject -- the selected object on the tree.
     * @return Vector -- of the data to display in the tableview.
     */
    protected Vector makeRowVector(IData selectedObject) {


	// Only the first call with a null selectedObject stores its argument, and it returns no rows;
	// later calls build rows from the argument.
	if (this.selectedObject == null) {
	    this.selectedObject = selectedObject;
	    return new Vector();
	}
	Bug.log("^^^ Filling actual Data");

	IContainer parentContainer = selectedObject.getParentContainer();
	Vector objList = new Vector();


	Vector rowObjects = new Vector();
	String type = selectedObject.getType();
	if (Bug.DEBUGLOG) {
	    Bug.log(getID(), "**Object Type = " + type);
	}

	// Only disks produce rows here: their provider paths. Any other type returns an empty vector.
	if (selectedObject.isA(Codes.vrts_vxvm_disk)) {
	    Vector vChild = null;
	    try {
		vChild = selectedObject.getChildren("vrts_dmp_prov_path");
	    }catch (XError e) {
			return rowObjects;
	    }
	    
	    // A failed or null child lookup yields an empty table rather than an error.
	    if (vChild == null) return rowObjects;
	    try {
		// If the lookup throws, rowObjects stays the empty vector and no rows are shown.
		rowObjects = parentContainer.getObjects(vChild);
	    } catch (XError err) {

	    }

	}


	if (rowObjects.size() == 0) {
	    return rowObjects;
	}
	// The first row is kept so applyClientExtensionCustomization has an object to work with.
	if (rowObjects !=null && rowObjects.size() > 0)
		object =  (IData)rowObjects.elementAt(0);
	return rowObjects;
    }


    /**
     * Apply the client extension customization using the first row object, if any.
     */
    protected void applyClientExtensionCustomization(IData data) {
	// The argument is ignored. Customization uses the first row and is skipped when there are no
	// rows.
	if (object != null)
		super.applyClientExtensionCustomization(object);
    }



    /**
     * Overridden so double clicks in this view fire no event.
     */
    protected void fireObjectDoubleClickedEvent(int i) {
	Bug.log("Consuming double click event firing for this view");
    }

    /**
     * Get a view identifier -- useful to identify this view across client extensions
     * Client extensions , return what kind of view they can be loaded in addition to this view.
     * But having an unique identifier help us remember what view to preload on subsequent invokations..
     */
    public String getID() {
	return "VxVmDMPView";
    }


    /**
     * Get Called when the preferences change.
     */
    public void preferenceChanged(PreferenceEvent p) {
	refresh();
    }


    public void preferenceAdded(PreferenceEvent p) {
	// Not handling this event for now
    }

    public void preferenceRemoved(PreferenceEvent p) {
	// Not handling this event for now
    }


    /**
     * selectedObject starts null, so the first makeRowVector call only records its argument.
     */
    private final void  initFields()  { selectedObject = null;}

    ///////////////////////////////////////////////////////////////////////////
    // Constructors

    public DMPView()  {
    initFields();
        // VxVmCommon.vup is dereferenced without a check, so it must be set before construction.
        VxVmCommon.vup.addPreferenceListener(this);
    }


    public DMPView( IData obj)  {
	initFields();
        m_currentSelectedObject = obj;
        VxVmCommon.vup.addPreferenceListener(this);
    }
}
