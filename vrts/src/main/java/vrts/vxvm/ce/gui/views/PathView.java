/*
 * Shows the DMP paths beneath a selected controller or disk as a table tab, and keeps the user's
 * choice and order of path columns in the "PathColumns" user preference. fillData first gathers
 * the path rows through makeRowVector, then rebuilds the visible and hidden column-name lists from
 * the preference. A column move swaps two names in vColumns and sets bChange, and viewRemoved
 * writes both lists back through setPreferences only when bChange is set. Each instance registers
 * itself as a preference listener in its constructor and unregisters in viewRemoved; any
 * preference event triggers refresh.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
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
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.PreferencesAnalysis;

public class PathView extends ISISTableView implements PreferenceListener 
{
    protected IData    object;
    protected IData    selectedObject;
    /**
     * Names of the visible columns in display order; null until makeColumnVector first runs.
     */
    Vector vColumns ;
    /**
     * Names of the columns the preference marks false; they are written back after the visible
     * ones.
     */
    Vector vColumnsNo ;
    /**
     * Set by a column move and cleared once viewRemoved has saved the order.
     */
    boolean bChange ;
    int OSType;

    public String getTitle() 
    {
        return VxVmCommon.resource.getText("Tab_PATHS");
    }

    public Image getIcon()
    {
	return VxVmImages.PATH.getImage();
    }

    public void fillData() {
        makeRowVector(selectedObject);
	makeColumnVector();
    }
    
    protected Vector makeRowVector(IData selectedObject) {
        // The first call only records the object and returns an empty vector; rows are built from
        // the next call on.
        if (this.selectedObject == null) {
            this.selectedObject = selectedObject;
            return new Vector ();
        }
        Bug.log("^^^ Filling actual Data");
        IContainer  container = selectedObject.getParentContainer();
	Vector vTmpColumns = new Vector();
	Vector v =new Vector();

	// Controllers and disks both list their paths as children of type vrts_dmp_path, which the
	// parent container resolves into IData objects; an XError leaves v empty, and any other object
	// type yields null rather than an empty vector.
	if (selectedObject.isA("vrts_dmp_controller")) {
	    try {
		Vector pathc = selectedObject.getChildren("vrts_dmp_path");
		if(pathc == null)
		    return v;
		v = container.getObjects(pathc);
	    } catch (XError e) {
	    }

	} else if (selectedObject.isA(Codes.vrts_vxvm_disk)) {
	    try {
		Vector pathc = selectedObject.getChildren("vrts_dmp_path");
		if(pathc == null)
		    return v;
		v = container.getObjects(pathc);
	    } catch (XError e) {
	    }

	} else
	    return null;


	if (v.size() == 0)
	    return v;
	    
	// object keeps the first path found, so it keeps its old value when no paths come back.
	if (v.size() > 0)
	    object  = ((IData)v.elementAt(0));

        return v;
    } 
    
    protected Vector makeColumnVector(HashSet attrs) 
    {
        return new Vector();
    }
    


    public void makeColumnVector()
    {
	if(vColumns == null)
	    vColumns = new Vector() ;
	else
	    vColumns.removeAllElements();

	if (vColumnsNo != null)
	    vColumnsNo.removeAllElements();
	else
	    vColumnsNo = new Vector() ;

	
	// Entries use the name=true or name=false form that setPreferences writes; e.g.
	// "A=true,B=false" puts A in vColumns and B in vColumnsNo, in the order listed.
	Vector vParam = PreferencesAnalysis.getParameters(VxVmCommon.resource.getText("PathColumns"), VxVmCommon.vup) ;

	// With no stored preference, or an empty one, the four path columns are shown and none is
	// hidden.
	if( vParam == null || vParam.size() == 0) {
	    vColumns.addElement(VxVmCommon.resource.getText("PATH_NAME_ID"))  ;
	    vColumns.addElement(VxVmCommon.resource.getText("PATH_PRIMARY_ID"))  ;
	    vColumns.addElement(VxVmCommon.resource.getText("PATH_SECONDARY_ID"))  ;
	    vColumns.addElement(VxVmCommon.resource.getText("PATH_ENABLED_ID"))  ;
	} else {
	    for(int i=0; i<vParam.size(); i++) {
		if (PreferencesAnalysis.booleanAnalysis((String)vParam.elementAt(i))) {
			vColumns.addElement(PreferencesAnalysis.getParamName((String)vParam.elementAt(i))) ;
		} else {
		    vColumnsNo.addElement(PreferencesAnalysis.getParamName((String)vParam.elementAt(i))) ;
		}
	    }
	}
    
    }

    
    /** Saves the column order to the preferences if it was changed. */
    public void viewRemoved() 
    {
	Bug.log(" **** viewRemoved "+bChange) ;

	if (bChange) {
	    setPreferences(VxVmCommon.resource.getText("PathColumns"), vColumns, vColumnsNo) ;
	    bChange = false ;
	}
	// Pairs with the addPreferenceListener call in each constructor.
	VxVmCommon.vup.removePreferenceListener(this);

    }

    
    private final void setPreferences(String szParam, Vector vcYesCol, Vector vsNoCol) 
    {
	String szParameters = "" ;
	boolean bFirst = false ;
	
	// Visible names get =true and hidden ones =false, all comma-separated; e.g. visible [A, B] and
	// hidden [C] give "A=true,B=true,C=false". bFirst turns true after the first entry, so no
	// comma leads the string.
	for(int i=0; i<vcYesCol.size(); i++) {
	    if (bFirst)
		szParameters += ',' ;

	    szParameters += (String)vcYesCol.elementAt(i) + "=true" ;
	    bFirst = true ;
	}

	for(int i=0; i<vsNoCol.size(); i++) { 
	    if (bFirst)
		szParameters += ',' ;

	    szParameters += (String)vsNoCol.elementAt(i) + "=false" ;
	    bFirst = true ;
	}

	VxVmCommon.vup.put(szParam, szParameters) ;
    }


    protected void onColumnMoved(TableColumnModelEvent tcme) 
    {
	// The preference store is loaded here on first use if nothing has loaded it yet.
	if (VxVmCommon.vup == null) {
	    VxVmCommon.vup = VPreferences.getUserPreferences(VxVmCommon.appname);
	}
    
	int iFromIndex = tcme.getFromIndex();
	int iToIndex = tcme.getToIndex();

	// Indexes beyond the known column names are ignored.
	if (iFromIndex >= vColumns.size() || iToIndex >= vColumns.size())
	    return ;

	if (iFromIndex != iToIndex) {
	    // we need to change the preferences...
	    String szTmpString = (String)vColumns.elementAt(iFromIndex) ;
	    String szTmpString2 = (String)vColumns.elementAt(iToIndex) ;
	    vColumns.setElementAt(szTmpString, iToIndex) ;
	    vColumns.setElementAt(szTmpString2, iFromIndex) ;
	    // the preferences are saved in viewRemoved()
	    bChange = true ;
	}
    }

    public String getID() 
    {
        return "VxVmPathView";
    }
    
    public void preferenceChanged(PreferenceEvent pe)
    {
        // Every preference change reloads the view, not only changes to PathColumns.
        refresh();
    }
    
    public void preferenceAdded(PreferenceEvent pe) {}
    public void preferenceRemoved(PreferenceEvent pe) {}
    
    protected void fireObjectDoubleClickedEvent(int row)
    {
    }

    private final void initialize() 
    {
	selectedObject = null ;
	vColumns = null ;
	bChange = false ;
	// OSType starts at 1 and is replaced only by the one-argument constructor.
	OSType = 1 ;
    }


    public PathView() 
    {
        super();
        initialize();
        // VxVmCommon.vup must already be set, since the listener is registered on it directly.
        VxVmCommon.vup.addPreferenceListener(this);
    }

    public PathView(IData mySelectedObject) 
    {
        super();
        initialize();
	// The given object becomes the inherited current selection, and its OS type replaces the
	// default.
	this.m_currentSelectedObject = mySelectedObject ;
	OSType = VxVmCommon.getOSType(mySelectedObject) ;
        VxVmCommon.vup.addPreferenceListener(this);
    }
}
