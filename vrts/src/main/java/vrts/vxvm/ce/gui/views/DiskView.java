/*
 * Shows, as a table, the disks that belong to the object selected in the tree, with columns taken
 * from the user preferences. setSelectedObject stores the selection and calls fillData, which
 * gathers disk data objects through makeRowVector and rebuilds the visible and hidden column-name
 * lists through makeColumnVector. Dragging a column swaps names in the visible list; viewRemoved
 * then writes both lists back under the same preference key that makeColumnVector reads. The OS
 * type decides whether the port, channel, target, LUN and vendor columns can appear.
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
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.isis.ISISTableView;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DiskView extends ISISTableView
    implements ComponentListener, PreferenceListener {
    
    /**
     * First row of the most recent non-empty row list; a fill that finds no rows leaves the
     * earlier value in place.
     */
    protected IData object;
    protected IData selectedObject;
    /**
     * Names of the columns to show, in display order; makeColumnVector rebuilds it and
     * onColumnMoved reorders it.
     */
    Vector vColumns;
    Vector vColumnsNo; // columns switched off in the preferences
    boolean bChange;
    /**
     * Zero enables the port, channel, target, LUN and vendor columns; it stays 1 unless the
     * one-argument constructor sets it.
     */
    int OSType;
    
    
    /**
     * Get a title for the icon representing this view.
     */
    public String getTitle() {
	return VxVmCommon.resource.getText("Tab_DISKS");
    }
    
    public Image getIcon() {
	return VxVmImages.DISK.getImage();
    }
    
    /**
     * The field must be set before fillData runs, because makeRowVector returns an empty list
     * while the field is still null; fillData discards the rows and keeps only the side effect of
     * setting object.
     */
    public void setSelectedObject(IData obj) {
	m_currentSelectedObject = obj;
	selectedObject = m_currentSelectedObject;
	fillData();
    }
    /**
     * Fill data for displaying in the table.
     */
    public void fillData() {
	makeRowVector(selectedObject);
	makeColumnVector();
    }
    /**
     * Populate a vector of the IData objects associated with this view.
     * @param selectedObject -- the selected object on the tree.
     * @return Vector -- of the data to display in the tableview.
     */
    protected Vector makeRowVector(IData selectedObject) {
	
	Bug.log("^^^ Enter makeRownVector ");
	// With no stored selection the argument is only recorded and an empty list returned; fillData
	// passes the field itself, so through fillData this branch leaves the field null.
	if (this.selectedObject == null) {
	    Bug.log("^^^ Selected object = null ");
	    this.selectedObject = selectedObject;
	    return new Vector();
	}
	Bug.log("^^^ Selected object = " + this.selectedObject.getType());
	
	Vector rowObjects = new Vector(); // Dummy Initialization, may return with size 0
	
	selectedObject.getType();
	
	// Disk groups list their disk children directly; volumes, controllers and enclosures are
	// wrapped, and their VmDisk results are turned back into IData. An InvalidTypeException keeps
	// whatever rows were already added, possibly none.
	if(selectedObject.isA(Codes.vrts_vxvm_diskgroup)) {
	    rowObjects = VmObjectFactory.getChildren(selectedObject,Codes.vrts_vxvm_disk);
	} else if(selectedObject.isA(Codes.vrts_vxvm_volume)) {
	    Vector disks = new Vector();
	    try {
		disks = (VmObjectFactory.createVolume(selectedObject)).getDisksForVolume();
		for(int ii=0;ii<disks.size();ii++) {
		    VmDisk vmObj= (VmDisk) disks.elementAt(ii);
		    rowObjects.addElement(vmObj.getIData());
		}
	    } catch(InvalidTypeException ex) {
		; // no op
	    }
	} else if (selectedObject.isA("vrts_dmp_controller")) {
	    try {
		Controller ctr = new Controller(selectedObject);
		Vector disks = ctr.getDisks();
		for (int i=0;i<disks.size();i++) {
		    VmDisk vmObj= (VmDisk) disks.elementAt(i);
		    rowObjects.addElement(vmObj.getIData());
		}
	    } catch (InvalidTypeException ex) {
		; // no op
	    }
	} else if (selectedObject.isA("vrts_dmp_enclosure")) {
	    try {
		Enclosure enc = new Enclosure(selectedObject);
		Vector disks = enc.getDisks();
		for(int i=0;i<disks.size();i++) {
		    VmDisk vmObj= (VmDisk) disks.elementAt(i);
		    rowObjects.addElement(vmObj.getIData());
		}
	    } catch (InvalidTypeException ex) {
		; // no op
	    }
	}
	
	if(rowObjects == null) return rowObjects;
	if(rowObjects.size() == 0) return rowObjects;
	if(rowObjects.size() > 0)
	    object =  (IData)rowObjects.elementAt(0);
	
	// Only for OS type 0, and only when the readableDiskOption preference exists and is false,
	// disks whose state is STATE_NOT_READABLE are dropped; if the check fails partway, the rows
	// kept so far are returned.
	if (VxVmCommon.getOSType(selectedObject) == 0) {
	    int OS = 1;
	    if (VxVmCommon.vup != null)
	       {if (VxVmCommon.vup.get("readableDiskOption") != null) {
			if (!((Boolean) VxVmCommon.vup.get("readableDiskOption")).booleanValue()) {	
			 Vector tmpRowObjects = new Vector();
		         try {	
				for(int ii=0;ii<rowObjects.size();ii++) {
					// leave out disks that are not readable
					if (VmObjectFactory.createDisk((IData) rowObjects.elementAt(ii)).getVxvmstate() == VmDisk.STATE_NOT_READABLE)	continue;
					tmpRowObjects.add(rowObjects.elementAt(ii));
			    	}
			    } catch(InvalidTypeException ex) {
			        ; // no op
  			    }
			    return tmpRowObjects;
		    }
		}
	     }
	 }
	return  rowObjects;  
    }
    
    /**
     * Returns an empty list whatever set is passed; the real column names come from the
     * no-argument overload.
     */
    protected Vector makeColumnVector( HashSet hs) {
	
	return new Vector();
    }
    
    /**
     * Both lists are cleared or created first, so each call replaces the previous column choice
     * instead of adding to it.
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
	
	Vector tmp = PreferencesAnalysis.getParameters(VxVmCommon.resource.getText("DiskColumns"), VxVmCommon.vup);
	// With no stored column preference, a fixed default set is shown and nothing is recorded as
	// hidden.
	if (tmp == null || tmp.size() == 0) {
	    vColumns.addElement(VxVmCommon.resource.getText("DISK_DEVICE_ID"));
	    vColumns.addElement(VxVmCommon.resource.getText("DISK_NAME_ID"));
	    vColumns.addElement(VxVmCommon.resource.getText("DISK_GROUP_NAME_ID"));
	    vColumns.addElement(VxVmCommon.resource.getText("DISK_STATUS_ID"));
	    vColumns.addElement(VxVmCommon.resource.getText("DISK_SIZE_ID"));
	    vColumns.addElement(VxVmCommon.resource.getText("DISK_TYPE_ID"));
	    vColumns.addElement(VxVmCommon.resource.getText("DISK_CAPACITY_ID"));
	    vColumns.addElement(VxVmCommon.resource.getText("DISK_SPARE_ID"));
	    vColumns.addElement(VxVmCommon.resource.getText("DISK_RESERVED_ID"));
	    vColumns.addElement(VxVmCommon.resource.getText("DISK_NO_HOT_USE_ID"));
	    if (OSType == 0) {
		vColumns.addElement(VxVmCommon.resource.getText("DISK_PORT_ID"));
		vColumns.addElement(VxVmCommon.resource.getText("DISK_CHANNEL_ID"));
		vColumns.addElement(VxVmCommon.resource.getText("DISK_TARGET_ID"));
		vColumns.addElement(VxVmCommon.resource.getText("DISK_LUN_ID"));
		vColumns.addElement(VxVmCommon.resource.getText("DISK_VENDOR_ID"));
	    }
	    vColumns.addElement(VxVmCommon.resource.getText("DISK_UNALLOCATED_ID"));
	} else {
	    // Through PreferencesAnalysis each stored entry yields a name and a boolean; true puts the
	    // name in the visible list and false puts it in the hidden list, keeping the stored order.
	    for (int i=0;i<tmp.size();i++) {
		if (PreferencesAnalysis.booleanAnalysis((String) tmp.elementAt(i))) 
		    vColumns.addElement(PreferencesAnalysis.getParamName((String) tmp.elementAt(i)));
		else
		    vColumnsNo.addElement(PreferencesAnalysis.getParamName((String) tmp.elementAt(i)));
	    }
	    // For OS types other than 0 the five hardware columns are removed; i-- re-examines the
	    // slot that the next name shifted into, so matches at indices 3 and 4 are both removed.
	    // Removed names go into neither list.
	    for (int i=0;i<vColumns.size();i++) {
		if (OSType != 0) {
		    String colName = (String) vColumns.elementAt(i);
		    if (colName.equals(VxVmCommon.resource.getText("DISK_PORT_ID")) ||
			colName.equals(VxVmCommon.resource.getText("DISK_CHANNEL_ID")) ||
			colName.equals(VxVmCommon.resource.getText("DISK_TARGET_ID")) ||
			colName.equals(VxVmCommon.resource.getText("DISK_LUN_ID")) ||
			colName.equals(VxVmCommon.resource.getText("DISK_VENDOR_ID")) ) {
			vColumns.removeElementAt(i);
			i--;
		    }
		}
	    }
	}
    }
    
    /**
     * Preferences are written only if a column was moved since the last save; the listener is
     * removed in every case.
     */
    public void viewRemoved() {
	if (bChange) {
	    setPreferences(VxVmCommon.resource.getText("DiskColumns"), vColumns, vColumnsNo);
	    bChange = false;
	}
	VxVmCommon.vup.removePreferenceListener(this);
    }
    
    /**
     * Visible names are written with =true and then hidden names with =false, separated by commas:
     * visible [A, B] and hidden [C] give A=true,B=true,C=false. Two empty lists write an empty
     * string.
     */
    private final void setPreferences(String str, Vector vector, Vector vNo) {
	String target = "";
	boolean bComma = false;
	for (int i=0;i<vector.size();i++) {
	    if (bComma) target += ',';
	    target += (String) vector.elementAt(i)+"=true";
	    bComma = true;
	}
	for (int i=0;i<vNo.size();i++) {
	    if (bComma) target += ',';
	    target += (String) vNo.elementAt(i)+"=false";
	    bComma = true;
	}
	VxVmCommon.vup.put(str, target);
    }
    
    protected void onColumnMoved(TableColumnModelEvent e) {
	if (VxVmCommon.vup == null)
	    VxVmCommon.vup = VPreferences.getUserPreferences(VxVmCommon.appname);
	
	int src = e.getFromIndex(),dest = e.getToIndex();
	// Indices at or past the size of the visible list are ignored and leave bChange unchanged.
	if (src>=vColumns.size() || dest>=vColumns.size())
	    return;
	// The two names are swapped rather than shifted: moving index 0 to 2 in [A, B, C] gives [C, B,
	// A].
	if (src!= dest) {
	    String name1 = (String) vColumns.elementAt(src);
	    String name2 = (String) vColumns.elementAt(dest);
	    vColumns.setElementAt(name1, dest);
	    vColumns.setElementAt(name2, src);
	    bChange = true;
	}
    }
    
    /**
     * Apply the client extension customization using the first row object, if any.
     */
    protected void applyClientExtensionCustomization(IData obj) {
	// The argument is ignored; customization uses the first row found and is skipped until a fill
	// has produced one.
	if ( object != null)
	    super.applyClientExtensionCustomization(object) ;
    }
    
    protected void onColumnResized(ObTableColumn ot) {
	Bug.log("**OnColumnResized Get called");
    }
    
    /**
     * Get a view identifier -- useful to identify this view across client extensions
     * Client extensions , return what kind of view they can be loaded in addition to this view.
     * But having an unique identifier help us remember what view to preload on subsequent invokations..
     */
    public String getID() {
	return "VxVmDiskView";
    }

    /*
     * Implementation for ComponentListener
     */
    public void componentHidden (ComponentEvent e) {
	Bug.elenag(" *********** H ****************** ", true);
    }
    
    public void componentMoved (ComponentEvent e) {
	Bug.elenag(" *********** M ****************** ", true);
    }
    
    public void componentResized (ComponentEvent e) {
	Bug.elenag(" *********** R ****************** ", true);
    }
    
    public void componentShown (ComponentEvent e) {
	Bug.elenag(" *********** S ****************** ", true);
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
    
    
    private final void  initFields()  { selectedObject = null; vColumns = null; bChange = false; OSType = 1;}
    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    
    public DiskView()  {
	initFields();
	VxVmCommon.vup.addPreferenceListener(this);
    }
    
    public DiskView( IData obj)  {
	initFields();
	m_currentSelectedObject = obj;
	// The OS type is read once from the given object and later selections do not update it, while
	// the readable-disk filter asks each selection for its own OS type.
	OSType =  VxVmCommon.getOSType(obj);	
	VxVmCommon.vup.addPreferenceListener(this);
    }
}
