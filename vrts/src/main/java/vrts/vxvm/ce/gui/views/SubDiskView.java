package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.event.TableColumnModelEvent;

import vrts.common.preferences.VPreferences;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.event.OBGUIViewEvent;
import vrts.ob.gui.isis.ISISTableView;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
    * Table view listing the subdisks of the selected disk or volume. For a disk
    * the free gaps are listed as well. The order and visibility of the columns
    * are kept in the user preferences.
*/
public class SubDiskView extends ISISTableView implements PreferenceListener {

    /**
     * First row of the last non-empty fill. applyClientExtensionCustomization uses it in place of
     * its argument.
     */
    protected IData object = null;
    protected IData selectedObject = null;
    /**
     * Shown column names in display order. vColumnsNo holds the hidden ones, and setPreferences
     * writes both back.
     */
    Vector vColumns;
    Vector vColumnsNo;
    /**
     * Set when a column swap changes vColumns. viewRemoved saves the column order only when this
     * is set.
     */
    boolean bChange;
    int OSType;

    public String getTitle() {
	return VxVmCommon.resource.getText("Tab_SUBDISKS");
    }

    public java.awt.Image getIcon() {
	return VxVmImages.SUB_DISK.getImage();
    }

    /**
     * Sets the selected object and refills the view.
     */
    public void setSelectedObject(IData m_currentSelectedObject) {
	this.m_currentSelectedObject = m_currentSelectedObject;
	selectedObject = m_currentSelectedObject;
	fillData();
    }

    /**
     * Builds the rows and the columns of the view.
     */
    public void fillData() {
	makeRowVector(selectedObject);
	makeColumnVector();
    }

    /**
     * Returns the subdisks (and gaps, for a disk) of the selected object.
     * The first call only records the selected object.
     */
    protected Vector makeRowVector(IData selectedObject) {
	// While no object is recorded, this call only stores the argument and returns no rows, so rows
	// appear from the next call on.
	if (this.selectedObject == null) {
	    this.selectedObject = selectedObject;
	    return new Vector();
	}

	selectedObject.getParentContainer();
	Vector actualObjects = new Vector();
	Vector allObjects = new Vector();
	Vector queriedForObjects = new Vector();

	if (selectedObject.isA(Codes.vrts_vxvm_disk)) {
	    // An InvalidTypeException is swallowed. The rows are then whatever actualObjects held when
	    // it was thrown, which is empty if the disk could not be wrapped.
	    try {
		VmDisk disk = VmObjectFactory.createDisk(selectedObject);
		// Gaps are appended to the same vector, so the row list holds the subdisks first and the
		// gaps after them.
		actualObjects = disk.getSubdisks();
		queriedForObjects = disk.getGaps();
		actualObjects.addAll(queriedForObjects);
 	    } catch (InvalidTypeException it) {}
	} else if (selectedObject.isA(Codes.vrts_vxvm_volume)) {
	    try {
		actualObjects = VmObjectFactory.createVolume(selectedObject).getSubdisksForVolume();
	    } catch (InvalidTypeException it) {}
	}
	    
	allObjects.removeAllElements();
	// Every entry must be a VmObject. The table keeps the wrapped IData, not the wrapper.
	for (int i = 0; i < actualObjects.size(); i++) 
	    allObjects.addElement(((VmObject) actualObjects.elementAt(i)).getIData());
	
	// On an empty result object is not reset and keeps the first row of an earlier fill.
	if (allObjects.size() == 0)
	    return allObjects;
	else {
	    if (allObjects.size() > 0)
		object = (IData)allObjects.elementAt(0);
	    return allObjects;
	}
    }

    /** 
     *  Subdisk View builds its own column vector, so this returns an empty one.
     */
    protected Vector makeColumnVector(HashSet queryAttributes) {
	return new Vector();
    }

    public void makeColumnVector() {
	if (vColumns == null)
	    vColumns = new Vector();
	else
	    vColumns.removeAllElements();

	if (vColumnsNo != null)
	    vColumnsNo.removeAllElements();
	else
	    vColumnsNo = new Vector();

	//Get parameters from pref file for the columns and also subset of columns
	Vector vParam = 
	    PreferencesAnalysis.getParameters(VxVmCommon.resource.getText("SubdiskColumns"),
					 VxVmCommon.vup);

	// With no stored preference, all six columns are shown in this fixed order and none are
	// hidden. Otherwise each entry goes to the shown or the hidden list by its boolean part,
	// keeping the stored order.
	if (vParam == null || vParam.size() == 0) {
	    vColumns.addElement(VxVmCommon.resource.getText("SD_NAME_ID"));
	    vColumns.addElement(VxVmCommon.resource.getText("SD_SIZE_ID"));
	    vColumns.addElement(VxVmCommon.resource.getText("SD_COLUMN_ID"));
	    vColumns.addElement(VxVmCommon.resource.getText("SD_OFFSET_ID"));
	    vColumns.addElement(VxVmCommon.resource.getText("SD_PLEX_OFFSET_ID"));
	    vColumns.addElement(VxVmCommon.resource.getText("SD_PLEX_NAME_ID"));
	} else
	    for (int i = 0; i < vParam.size(); i++) 
		if (PreferencesAnalysis.booleanAnalysis((String)vParam.elementAt(i))) 
		    vColumns.addElement(PreferencesAnalysis.getParamName((String)vParam.elementAt(i)));
		else
		    vColumnsNo.addElement(PreferencesAnalysis.getParamName((String)vParam.elementAt(i)));

    }

    public void viewRemoved() {
	// Preferences are written only if a column swap happened since the last save. Clearing bChange
	// stops a second removal from writing again.
	if (bChange) {
	    setPreferences(VxVmCommon.resource.getText("SubdiskColumns"), vColumns, vColumnsNo);
	    bChange = false;
	}
	VxVmCommon.vup.removePreferenceListener(this);
    }

    /**
     * Stores the shown columns as "name=true" and the hidden ones as
     * "name=false", comma separated, under the given property name.
     */
    private final void setPreferences(String propName, Vector vColumns, Vector vColumnsNo) {
	int i;
	// Shown columns come first, then hidden ones. With Name and Size shown and Plex hidden, the
	// value is "Name=true,Size=true,Plex=false". Two empty vectors store an empty string.
	String sColumns = "";
	// Puts a comma before every entry but the first, across both loops.
	boolean bPreviousExist = false;

	for (i = 0; i < vColumns.size(); i++) {
	    if (bPreviousExist)
		sColumns += ",";
	    sColumns += ((String)vColumns.elementAt(i) + "=true");
	    bPreviousExist = true;
	}

	for (i = 0; i < vColumnsNo.size(); i++) {
	    if (bPreviousExist)
		sColumns += ",";
	    sColumns += ((String)vColumnsNo.elementAt(i) + "=false");
	    bPreviousExist = true;
	}
	
	VxVmCommon.vup.put(propName, sColumns);
    }

    protected void onColumnMoved(TableColumnModelEvent e) {
 	// The preferences are loaded here if not yet set. The constructors do not do this and need
 	// them set already.
 	if (VxVmCommon.vup == null)
 	    VxVmCommon.vup = VPreferences.getUserPreferences(VxVmCommon.appname);

	String elementFrom, elementTo;
	int from = e.getFromIndex();
	int to = e.getToIndex();
	
	// Indices past the known columns are ignored, and vColumns stays unchanged.
	if ((from >= vColumns.size()) || (to >= vColumns.size()))
	    return;

	// The two entries are swapped, not shifted: from 0 to 2 on A,B,C gives C,B,A.
	if (from != to) {
	    elementFrom = (String)vColumns.elementAt(from);
	    elementTo = (String)vColumns.elementAt(to);
	    vColumns.setElementAt(elementFrom, to);
	    vColumns.setElementAt(elementTo, from);
	    bChange = true;
	}
    }

    /**
     * Applies the client extension customization to the first row object,
     * if there is one.
     */
    protected void applyClientExtensionCustomization(IData selectedObject) {
	// The first row object is customized, not the argument. Nothing happens until a fill has
	// produced rows.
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
     * Only logs the double click.
     */
    public void objectDoubleClicked(OBGUIViewEvent e) {
	Bug.log("****** In objectDoubleClicked");
    }

    /**
     * Returns the ID for this view
     */
    public String getID() {
	return "VxVmSubdiskView";
    }
    
    public void preferenceChanged(PreferenceEvent e) {
	// Any preference change, not only a change to the subdisk columns, reloads the view.
	refresh();
    }

    public void preferenceAdded(PreferenceEvent e) {
    }

    public void preferenceRemoved(PreferenceEvent e) {
    }

    private final void initialize() {
	selectedObject = null;
	vColumns = null;
	bChange = false;    
	// OSType defaults to 1. Only the constructor taking an object reads it from that object.
	OSType = 1;
    }

    public SubDiskView() {
        initialize();
	// VxVmCommon.vup must already be set here.
	VxVmCommon.vup.addPreferenceListener(this);
    }

    public SubDiskView(IData m_currentSelectedObject) {
        initialize();	
	this.m_currentSelectedObject = m_currentSelectedObject;
	OSType = VxVmCommon.getOSType(m_currentSelectedObject);
	VxVmCommon.vup.addPreferenceListener(this);
    }
}
