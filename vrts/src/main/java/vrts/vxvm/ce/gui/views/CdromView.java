/*
 * Shows a table of CD-ROM objects, or of the volume on a CD-ROM, for the object selected in the
 * tree, with columns chosen from user preferences. makeRowVector turns the selection into rows and
 * keeps the first row in object, which applyClientExtensionCustomization later uses in place of
 * the root it is given. makeColumnVector reads the "CDRomColumns" preference into lists of shown
 * and hidden column names. onColumnMoved swaps names in that list and marks it changed, and
 * viewRemoved writes the list back and stops listening for preference changes. Each constructor
 * registers the view as a listener on VxVmCommon.vup, so vup must already exist when a view is
 * built.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.event.TableColumnModelEvent;

import vrts.common.preferences.VPreferences;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.isis.ISISTableView;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmCdrom;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

public class CdromView extends ISISTableView implements ComponentListener, PreferenceListener {

    /**
     * First row found by makeRowVector; while null, applyClientExtensionCustomization does
     * nothing.
     */
    protected IData object;
    /**
     * Selection handed to the first makeRowVector call; fillData passes it back in on later calls.
     */
    protected IData selectedObject;

    /**
     * Names of the shown columns in display order; onColumnMoved reorders it and viewRemoved saves
     * it.
     */
    Vector vColumns;
    /**
     * Names of the hidden columns, saved after the shown ones with "=false".
     */
    Vector vColumnsNo;
    /**
     * Set by a column move and cleared once viewRemoved has saved the column order.
     */
    boolean bChange;
    int OSType;

    /**
     * Method to return the name of this view
     *
     * @return the name of this view
     */
    public String getTitle() {
	return VxVmCommon.resource.getText("Tab_CDROMS");
    }

   /**
     * Method to return an icon for this view
     *
     * @return the disk image
     */
    public Image getIcon() {
        return VxVmImages.DISK.getImage();
    } //  getIcon

    /**
     * The returned rows are not kept here; the call matters for setting selectedObject and object.
     */
    public void fillData() {
	makeRowVector(selectedObject);
	makeColumnVector();
    }

    /**
     * Builds rows by selection type: a CD-ROM group node gives its vrts_vxvm_cdrom children looked
     * up through the parent container, a volume gives its CD-ROM, and a CD-ROM gives the first
     * volume on its disk. Errors from lookups are logged and leave the list as it was.
     */
    protected Vector makeRowVector(IData data){

	Vector dataVector  = new Vector();

	// the first call only remembers the selected object
	if (selectedObject == null) {
	    selectedObject = data;
	    return dataVector;
	}
	// Taken before the type checks because only the group branch uses it, to turn child entries
	// into objects.
	IContainer parentContainer = data.getParentContainer();
	Vector rowVector = new Vector();

	if (VxVmCommon.isGenericGroup(data) && (VxVmCommon.getTypeOfGenericGroup(data)) == VxVmCommon.CDROM_GROUP_NODE) {
	    Bug.rmitchell(this, "CDROM GROUP NODE found");
		try {
		    Vector v = data.getChildren("vrts_vxvm_cdrom");
		    // A group with no CD-ROM children gives an empty table and leaves object unchanged.
		    if (v == null) return rowVector;
		    rowVector = parentContainer.getObjects(v);
		}
		catch (XError e) {Bug.log(getID(), e);
		}
	} else {
	    if (data.isA(Codes.vrts_vxvm_volume)) {
	
		// get the actual cdroms on a volume selection
		try {
		    VmCdrom cdr = VmObjectFactory.createVolume(data).getCdromForVolume();
		    if (cdr  != null)
			rowVector.addElement(cdr.getIData());
		} catch (InvalidTypeException x) {Bug.log(this ,x);
		}

	    } else {

		if (data.isA("vrts_vxvm_cdrom")) {
		    try {
			// Get the volume of the cdrom
			Vector v = VmObjectFactory.createCdrom( data).getVolumesOnDisk();
			if (v != null) {
			    // Only the first volume is shown, even when the disk holds several.
			    IData v1 = ((VmVolume)v.firstElement()).getIData();
			    Bug.rmitchell(this, "Volume = " + ((VmVolume)v.firstElement()).getName() );
			    rowVector.addElement(v1);
			}
		    } catch (InvalidTypeException x) {Bug.log(this ,x);
		    }

		}
	    }
	}

	// No rows leaves object at its earlier value, so customization still uses the last found row.
	if (rowVector.size()==0)
	    return rowVector; // no cdroms yet

	if (rowVector.size()>0)
	    object = (IData)rowVector.elementAt(0);

	return rowVector;

    } //makeRowVector



    /**
     * Ignores its argument and returns no columns; the no-argument overload fills vColumns
     * instead.
     */
    protected Vector makeColumnVector(HashSet hs) {
	return new Vector();
    }

    /**
     * Clears both lists in place when they exist, so each call starts from the current preference.
     * With no stored preference the five default disk columns are all shown and none hidden.
     */
    public void makeColumnVector() {

	if (vColumns == null)
	    vColumns = new Vector();
	else
	    vColumns.removeAllElements();

	if (vColumnsNo != null)
	    vColumnsNo.removeAllElements();
	else
	    vColumnsNo = new Vector();

	Vector list = PreferencesAnalysis.getParameters(VxVmCommon.resource.getText("CDRomColumns"),VxVmCommon.vup );

	if (list==null || list.size()==0){
	    vColumns.addElement(VxVmCommon.resource.getText("DISK_DEVICE_ID"));
	    vColumns.addElement(VxVmCommon.resource.getText("DISK_GROUP_NAME_ID"));
	    vColumns.addElement(VxVmCommon.resource.getText("DISK_SIZE_ID"));
	    vColumns.addElement(VxVmCommon.resource.getText("DISK_TYPE_ID"));
	    vColumns.addElement(VxVmCommon.resource.getText("DISK_STATUS_ID"));
	}
	else {
	
	    // Each entry is a name with a boolean, e.g. "Size=false" puts "Size" in vColumnsNo.
	    for (int i = 0; i < list.size(); i++){
		if (PreferencesAnalysis.booleanAnalysis((String)list.elementAt(i)))
		    vColumns.addElement(PreferencesAnalysis.getParamName((String)list.elementAt(i)));
		else
		    vColumnsNo.addElement(PreferencesAnalysis.getParamName((String)list.elementAt(i)));
	    }
	}
    }

    /**
     * Saves only after a column move; without the removal of the listener, a closed view would
     * keep refreshing on every preference change.
     */
    public void viewRemoved() {
	if (bChange) {
	    setPreferences(VxVmCommon.resource.getText("CDRomColumns") , vColumns, vColumnsNo);
	    bChange = false;
	}
	VxVmCommon.vup.removePreferenceListener(this);
    }

    /**
     * Joins the shown names with "=true" and then the hidden names with "=false", comma separated,
     * e.g. vYes [Device, Size] and vNo [Type] give "Device=true,Size=true,Type=false".
     */
    private final void setPreferences(String pName, Vector vYes, Vector vNo){
	String text ="";
	boolean bModified = false;
	for (int i = 0; i < vYes.size(); i++){
	    if (bModified)
		text += ',';
	    text += (String)vYes.elementAt(i) + "=true";
	    bModified = true;
	}
	for (int i = 0; i < vNo.size(); i++){
	    if (bModified)
		text += ',';
	    text += (String)vNo.elementAt(i)+ "=false";
	    bModified = true;
	}
	VxVmCommon.vup.put(pName, text);
    }

    /**
     * Swaps the two names rather than shifting the others, e.g. moving 0 to 2 in [Device, Group,
     * Size] gives [Size, Group, Device]. Indexes beyond vColumns are ignored so a mismatched table
     * model does not reach outside the list.
     */
    protected void onColumnMoved(TableColumnModelEvent e) {

	if (VxVmCommon.vup == null)
	    VxVmCommon.vup = VPreferences.getUserPreferences(VxVmCommon.appname);
	int nFrom = e.getFromIndex();
	int nTo = e.getToIndex();
	if (nFrom >= vColumns.size() || nTo >= vColumns.size()) return;
	if (nFrom != nTo) {
	    String sFrom = (String)vColumns.elementAt(nFrom);
	    String sTo = (String)vColumns.elementAt(nTo);
	    vColumns.setElementAt(sFrom, nTo);
	    vColumns.setElementAt(sTo, nFrom);
	    bChange = true;
	}
    }

    /** Notification that a column has been resized */
    protected void onColumnResized(ObTableColumn col) {}
    
    /**
     * Applies customization to the first row object in place of the root passed in.
     */
    protected void applyClientExtensionCustomization(IData root) {
	if (object != null)
	    super.applyClientExtensionCustomization(object);
    }
    

    public String    getID(){
	return "CdromView";
    }

    public void componentHidden(ComponentEvent e) {}
    public void componentMoved(ComponentEvent e) {}
    public void componentResized(ComponentEvent e) {}
    public void componentShown(ComponentEvent e) {}

    /**
     * Any preference change, not only the CD-ROM columns, refreshes the view.
     */
    public void     preferenceChanged(PreferenceEvent evt) {
	refresh();
    }
    public void preferenceAdded(PreferenceEvent evt) {}
    public void preferenceRemoved(PreferenceEvent evt) {}

    private final void initFields() {

	selectedObject = null;
	vColumns       = null;
	bChange        = false;
	OSType         = 1;
    }

    public CdromView() {
	super();
	initFields();
	VxVmCommon.vup.addPreferenceListener(this);
    }

    public CdromView(IData data) {
	super();
	initFields();
	m_currentSelectedObject = data;
	// Unlike the no-argument constructor, which keeps OSType at 1, this one takes the type from
	// the given object.
	OSType = VxVmCommon.getOSType(data);
	VxVmCommon.vup.addPreferenceListener(this);
    }
}
