/*
 * Shows the DMP controllers under a controller group node in a table whose visible and hidden
 * columns come from the controller columns preference. fillData builds the rows and then the
 * columns. The first build only records the node; later builds fetch the controller objects under
 * it and keep the first one for client extension customization. A column move swaps two visible
 * entries and marks the order changed. viewRemoved saves both lists and then leaves the shared
 * preference store, whose changes refresh the view while it is registered.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.event.TableColumnModelEvent;

import vrts.common.preferences.VPreferences;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.isis.ISISTableView;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class AllControllersView extends ISISTableView implements PreferenceListener {
 
	
	
    /**
     * First controller from the latest non-empty row build, used in place of the passed object for
     * client extension customization.
     */
    protected IData object=null;
    protected IData selectedObject=null;
    /**
     * Visible column names in order; vColumnsNo holds the hidden ones, and both are filled by
     * makeColumnVector.
     */
    Vector vColumns;
    Vector vColumnsNo;
    boolean bChange;
    int OSType;



    public String getTitle() {
    	return VxVmCommon.resource.getText("Tab_CONTROLLERS");
    }
        
    public Image getIcon() {
    	return VxVmImages.CONTROLLER.getImage();
    }
    

    public void fillData() {
        makeRowVector( selectedObject );
        makeColumnVector();
    }

    
    /**
     * The first call only stores the node and returns an empty list. A node of any other group
     * type gives null, and an empty lookup is returned as it is.
     */
    protected Vector makeRowVector(IData data) {
        if(selectedObject==null) {
            selectedObject = data;
            return (new Vector());
        }

        Bug.log("^^^ Filling actual Data");
        
        if( VxVmCommon.getTypeOfGenericGroup( data )!= VxVmCommon.CONTROLLER_GROUP_NODE )  {
             return( null );
        }
        
        // Controllers are fetched under the given node itself, not its parent.
        Vector children  = VmObjectFactory.getObjects(data, "vrts_dmp_controller");
         
        if( children.size() == 0 ) {
            return( children );
        }
        if( children.size() > 0 )
            object = (IData)children.elementAt(0);
        return( children );
    }

    protected Vector makeColumnVector(HashSet attr_set) {
        return new Vector();
    }
    
    public void makeColumnVector() {
        if( vColumns == null )
            vColumns = new Vector();
        else
            vColumns.removeAllElements();
        if( vColumnsNo != null )
            vColumnsNo.removeAllElements();
        else
            vColumnsNo = new Vector();

        // Stored entries split into the visible and hidden lists by their boolean part. If there
        // are none, the three default columns are shown.
        Vector vParameters=PreferencesAnalysis.getParameters( VxVmCommon.resource.getText("ControllerColumns"), VxVmCommon.vup);
         
        if(vParameters==null || vParameters.size()==0) {
            vColumns.addElement( VxVmCommon.resource.getText("CTRL_NAME_ID"));
            vColumns.addElement( VxVmCommon.resource.getText("CTRL_PHYSNAME_ID"));
            vColumns.addElement( VxVmCommon.resource.getText("CTRL_ENABLED_ID"));
        }
        else
            for(int i=0; i< vParameters.size(); i++) {
                if(PreferencesAnalysis.booleanAnalysis( (String)vParameters.elementAt(i)))
                    vColumns.addElement(PreferencesAnalysis.getParamName( (String)vParameters.elementAt(i)));
                else
                    vColumnsNo.addElement(PreferencesAnalysis.getParamName( (String)vParameters.elementAt(i)));
            }

    }

    public void viewRemoved() {
        Bug.log(" **** viewRemoved "+bChange);
        // The order is saved before the listener is removed, and only when a move changed it.
        if( bChange ) {
            setPreferences( VxVmCommon.resource.getText("ControllerColumns"), vColumns,vColumnsNo);
            bChange = false;
        }
        VxVmCommon.vup.removePreferenceListener(this);
    }

    /**
     * Builds "name=true" entries for the visible columns and then "name=false" for the hidden
     * ones, joined by commas; visible [X] with hidden [Y, Z] gives "X=true,Y=false,Z=false".
     */
    private final void setPreferences(String key, Vector vList, Vector vListNo) {
     	 
        String sFinal="";
        boolean bColon=false;
        int k;
     	 
        for(k=0; k<vList.size(); k++) {
            if(bColon)
                sFinal += ',';
            sFinal = sFinal + (String)vList.elementAt(k)+"=true";
            bColon = true;
        }

        for(k=0; k<vListNo.size(); k++) {
            if(bColon)
                sFinal += ',';
            sFinal = sFinal + (String)vListNo.elementAt(k)+"=false";
            bColon = true;
        }
        VxVmCommon.vup.put(key, sFinal);
    }



    protected void onColumnMoved(TableColumnModelEvent e) {
        // The preference store is fetched lazily if the shared reference is not yet set.
        if(VxVmCommon.vup==null)
            VxVmCommon.vup = VPreferences.getUserPreferences( VxVmCommon.appname );
     	 
        int iFrom = e.getFromIndex();
        int iTo=e.getToIndex();
        // Indices past the visible list are ignored, so only known columns are reordered.
        if(iFrom >= vColumns.size() || iTo >= vColumns.size())
            return;
        // Swaps the two positions; with [A, B, C], moving 2 to 0 gives [C, B, A], and the change
        // flag makes viewRemoved persist it.
        if( iFrom!= iTo ) {
            String sVal = (String)vColumns.elementAt(iFrom);
            String sVal1 = (String)vColumns.elementAt(iTo);
            vColumns.setElementAt(sVal, iTo);
            vColumns.setElementAt(sVal1, iFrom);
            bChange = true;
        }
    }
     
    protected void applyClientExtensionCustomization( IData object ) {
        // Customize with the first listed object instead of the passed one
        if( this.object != null ) 
            super.applyClientExtensionCustomization( this.object );
    }

    
    
    public String getID() {
        return "VxVmAllControllersView";
    }

	/**
	 * Every preference change triggers a full refresh.
	 */
	public void preferenceChanged(PreferenceEvent pe)
        {
            refresh();
        }

        public void preferenceAdded(PreferenceEvent pe)
        {}

        public void preferenceRemoved(PreferenceEvent pe)
        {}


    
    
    private final void initialize() {

        selectedObject=null;
        vColumns=null;
        bChange=false;
        OSType=1;
    }

    /**
     * VxVmCommon.vup must be non-null here, since the listener is added on it directly.
     */
    public AllControllersView() {
        initialize();

        
	VxVmCommon.vup.addPreferenceListener(this);
    }
    
	public AllControllersView( IData node ) {
        initialize(); 
        m_currentSelectedObject=node;
        // Replaces the default OSType of 1 with the value derived from the node.
        OSType = VxVmCommon.getOSType( m_currentSelectedObject );

        VxVmCommon.vup.addPreferenceListener(this);
    }
}
