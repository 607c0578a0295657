/*
 * Shows the enclosures of a selected controller as a table view and keeps the user's column choice
 * and order in the shared preference store. fillData builds rows from the selected object and
 * rebuilds the shown and hidden column name lists. Column drags mark the order as changed, and
 * viewRemoved writes both lists back and stops listening. Any preference change refreshes the
 * view.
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
import vrts.vxvm.util.PreferencesAnalysis;

public class EnclosureView extends ISISTableView implements PreferenceListener {
	protected IData object;
	protected IData selectedObject;
	Vector vColumns;
	Vector vColumnsNo;
	boolean bChange;
	int OSType;

	public String getTitle(){
		return(VxVmCommon.resource.getText("Tab_ENCLOSURES"));
	}

	public Image getIcon(){
		return VxVmImages.ENCLOSURE.getImage();
	}

	public void fillData()
    {
		makeRowVector(selectedObject);
		makeColumnVector();
    }
	/**
	 * On the first call only the argument is stored and an empty vector is returned, so rows
	 * appear only from the second call on. After that, a controller yields the enclosure objects
	 * that are its parents, looked up in its parent container, and the first of them becomes
	 * object. An XError is swallowed and leaves an empty result, and any other class yields null.
	 */
	protected Vector makeRowVector( IData selectedObject ){
		// initialize on the first call
		if( this.selectedObject == null ){
			this.selectedObject = selectedObject;
			return new Vector();
		}

		Bug.log("^^^ Filling actual Data");
		IContainer parentContainer = selectedObject.getParentContainer();
		Vector encClsVect = new Vector();
		Vector vect = new Vector();

		if( selectedObject.isA("vrts_dmp_controller")){ 
			try{	
				encClsVect = selectedObject.getParents("vrts_dmp_enclosure");

				if( encClsVect == null )
					return vect;
				
				vect = parentContainer.getObjects(encClsVect);
			} catch (XError xerr){
			} 

			if( vect.size() == 0 )
				return vect;

			if( vect.size() > 0 ){ 
				object = (IData)vect.elementAt(0);
			}
		
			return vect;
		}
		return null;
	}
	protected Vector makeColumnVector(HashSet names)
    {
		return new Vector();
    }

	/**
	 * vColumns collects shown column names and vColumnsNo hidden ones; with no stored entries the
	 * ENCL_NAME_ID, ENCL_SNO_ID and ENCL_TYPE_ID titles are shown.
	 */
	public void makeColumnVector()
	{
		if( vColumns == null )
			vColumns = new Vector();
		else
			vColumns.removeAllElements();
		
		if( vColumnsNo != null )
			vColumnsNo.removeAllElements();
		else
			vColumnsNo = new Vector();

		Vector tempV = PreferencesAnalysis.getParameters(VxVmCommon.resource.getText("EnclosureColumns"), VxVmCommon.vup);

		if( tempV == null || tempV.size() == 0 ){
			vColumns.addElement(VxVmCommon.resource.getText("ENCL_NAME_ID"));
			vColumns.addElement(VxVmCommon.resource.getText("ENCL_SNO_ID"));
			vColumns.addElement(VxVmCommon.resource.getText("ENCL_TYPE_ID"));
		}else{ 
			for(int i=0; i < tempV.size(); i++ ){
				if(PreferencesAnalysis.booleanAnalysis( (String)tempV.elementAt(i)) )
					vColumns.addElement( PreferencesAnalysis.getParamName(
						(String)tempV.elementAt(i)) );
				else
					vColumnsNo.addElement( PreferencesAnalysis.getParamName(
						(String)tempV.elementAt(i)) );

			}
		 }
	 
	}

	/**
	 * Column order is written back only if a drag changed it, then the listener is removed; vup
	 * must be non-null here.
	 */
	public void viewRemoved(){
		Bug.log(new StringBuffer(" **** viewRemoved ").append(bChange).toString());
		if( bChange ){
			setPreferences( VxVmCommon.resource.getText("EnclosureColumns"), vColumns, vColumnsNo);
			bChange = false;
		} 
		VxVmCommon.vup.removePreferenceListener( this );
	}

	/**
	 * Serializes both lists as name=flag pairs joined by commas, shown names first; e.g. yes [A,B]
	 * and no [C] give "A=true,B=true,C=false", and two empty lists store an empty string.
	 */
	private final void setPreferences( String paramName, Vector yesV, Vector noV ){
		String val = "";
		boolean hasVal = false;
		for( int i=0; i<yesV.size(); i++ ){
			if( hasVal )
				val = val+',';

			val += ((String)yesV.elementAt(i))+"=true";
			hasVal = true;
		}

		for( int i=0; i<noV.size(); i++ ){
			if( hasVal )
				val = val+',';

			val += ((String)noV.elementAt(i))+"=false";
			hasVal = true;
		}			
		VxVmCommon.vup.put( paramName, val );
	}
	
	/**
	 * Swaps the two names instead of shifting the entries between them; for an adjacent move from
	 * 1 to 2, [A,B,C] becomes [A,C,B]. Indices beyond vColumns are ignored.
	 */
	protected void onColumnMoved(TableColumnModelEvent tableevent ){
		if( VxVmCommon.vup == null )
			VxVmCommon.vup = VPreferences.getUserPreferences( VxVmCommon.appname );

		int fromIndex = tableevent.getFromIndex();
		int toIndex = tableevent.getToIndex();

		if( fromIndex >= vColumns.size() || toIndex >= vColumns.size() )
			return;

		if( fromIndex != toIndex ){
			String fromElement = (String)vColumns.elementAt(fromIndex);
			String toElement = (String)vColumns.elementAt(toIndex);
			vColumns.setElementAt(fromElement, toIndex);
			vColumns.setElementAt(toElement, fromIndex);
			bChange = true;			
		}
	} 

	 public String getID(){
		return "VxVmControllerView";
	}

	/**
	 * Refreshing rebuilds the column lists from the changed preferences.
	 */
	public void preferenceChanged(PreferenceEvent event){
		refresh();
	}
 
    public void preferenceAdded(PreferenceEvent event){
	}
 
    public void preferenceRemoved(PreferenceEvent event){
	}

	private final void init(){
		selectedObject = null;
		vColumns = null;
		bChange = false;
		OSType = 1; 
	}

	/**
	 * Both constructors register with VxVmCommon.vup, so the preference store must exist before a
	 * view is built.
	 */
	public EnclosureView(){
		init();			
		VxVmCommon.vup.addPreferenceListener( this );
	}

	public EnclosureView(IData currentSelectedObject){
		init();	
		// Stores the selection in the inherited field and takes the OS type from it.
		m_currentSelectedObject = currentSelectedObject;
		OSType = VxVmCommon.getOSType(m_currentSelectedObject );
		VxVmCommon.vup.addPreferenceListener( this );
	} 

	
}
