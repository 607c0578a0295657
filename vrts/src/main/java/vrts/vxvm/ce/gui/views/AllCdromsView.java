/*
 * Shows the CD-ROM devices under a CD-ROM group node as a table whose visible and hidden columns
 * come from user preferences. fillData builds the rows and then the column lists. The first row
 * build only records the node; later builds list the CD-ROM objects in that node's parent
 * container and keep the first one for client extension customization. A column move swaps entries
 * in the visible list and marks it changed, and viewRemoved writes both lists back under the
 * CD-ROM columns key. From construction until viewRemoved the view listens to the shared
 * preference store and refreshes on any change.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.ImageIcon;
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

public class AllCdromsView extends ISISTableView implements PreferenceListener {

    /**
     * First CD-ROM object from the latest non-empty row build. It stays null until such a build
     * and replaces the passed object when client extension customization is applied.
     */
    protected IData object=null;
    protected IData selectedObject=null;
    /**
     * Visible column names in display order; vColumnsNo holds the names the preferences mark as
     * hidden, and makeColumnVector rebuilds both.
     */
    Vector vColumns;
    Vector vColumnsNo;
    /**
     * Set when a column move changes vColumns, so that viewRemoved knows the order must be saved.
     */
    boolean bChange;
    int OSType;

    public String getTitle() {
    	return VxVmCommon.resource.getText("Tab_CDROMS");
    }

    public Image getIcon() {
        ImageIcon icon = VxVmImages.CDROM;
        Bug.rmitchell(this, "Image = " + icon.getImage());
        return icon.getImage();
    }
    

    public void fillData() {
        makeRowVector( selectedObject );
        makeColumnVector();
    }

    
    /**
     * If no node is recorded yet, the argument becomes the selected node and an empty list is
     * returned with no lookup. Otherwise a node that is not a CD-ROM group gives null, and an
     * XError from the lookup gives an empty list.
     */
    protected Vector makeRowVector(IData data) {
        if(selectedObject==null) {
            selectedObject = data;
            return (new Vector());
        }

        int nodetype = VxVmCommon.getTypeOfGenericGroup( data );
        if( nodetype != VxVmCommon.CDROM_GROUP_NODE ) {
            Bug.rmitchell( this, "Nodetype not CDROM_GROUP_NODE but " + nodetype );
            return( null );
        }
        
        IContainer parent = data.getParentContainer();
        String sChild = null;
        String type = data.getType();
        Vector children;

        try {
            // The lookup runs on the parent container of the group node, not on the node itself.
            children = parent.getObjects( "vrts_vxvm_cdrom" );
        } catch( XError error ) {
            children = new Vector();
        }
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
    
    /**
     * Reuses existing vectors when present, so vColumns and vColumnsNo keep their identity across
     * rebuilds.
     */
    public void makeColumnVector() {
        if( vColumns == null )
            vColumns = new Vector();
        else
            vColumns.removeAllElements();

        if( vColumnsNo != null )
            vColumnsNo.removeAllElements();
        else
            vColumnsNo = new Vector();

        // Populate from the user preferences, or fall back to the default columns
        Vector vParameters = PreferencesAnalysis.getParameters(VxVmCommon.resource.getText("CDRomColumns"), VxVmCommon.vup);
        
        // With no stored entries, five default columns are shown and none is hidden. Otherwise
        // each entry goes to the visible or the hidden list by its boolean part, in stored order.
        if(vParameters==null || vParameters.size()==0) {
            vColumns.addElement( VxVmCommon.resource.getText("DISK_DEVICE_ID"));
            vColumns.addElement( VxVmCommon.resource.getText("DISK_GROUP_NAME_ID"));
            vColumns.addElement( VxVmCommon.resource.getText("DISK_SIZE_ID"));
            vColumns.addElement( VxVmCommon.resource.getText("DISK_TYPE_ID"));
            vColumns.addElement( VxVmCommon.resource.getText("DISK_STATUS_ID"));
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
        VxVmCommon.vup.removePreferenceListener(this);
        // Saving happens only after a column move, and the flag is cleared so a second call writes
        // nothing.
        if( bChange ) {
            setPreferences( VxVmCommon.resource.getText("CDRomColumns"), vColumns,vColumnsNo);
            bChange = false;
        }
    }

    /**
     * Writes the visible names as name=true, then the hidden names as name=false, separated by
     * commas. For example, visible [A, B] and hidden [C] give "A=true,B=true,C=false"; two empty
     * lists give an empty string.
     */
    private final void setPreferences(String key, Vector vList, Vector vListNo) {
     	 
        String sFinal="";
        boolean bColon=false;
        int k;
     	 
        for(k=0; k<vList.size(); k++) {
            if(bColon) {
                sFinal += ',';
            }
            sFinal = sFinal + (String)vList.elementAt(k)+"=true";
            bColon = true;
        }

        for(k=0; k<vListNo.size(); k++) {
            if(bColon) {
                sFinal += ',';
            }
            sFinal = sFinal + (String)vListNo.elementAt(k)+"=false";
            bColon = true;
        }
        VxVmCommon.vup.put(key, sFinal);
    }

    protected void onColumnMoved(TableColumnModelEvent e) {
        // The store is fetched here only while the shared reference is still null.
        if(VxVmCommon.vup==null) {
            VxVmCommon.vup = VPreferences.getUserPreferences( VxVmCommon.appname);
        }
     	 
        int iFrom = e.getFromIndex();
        int iTo=e.getToIndex();
        // A move to or from a table position past the known visible columns is ignored.
        if(iFrom >= vColumns.size() || iTo >= vColumns.size()) {
            return;
        }
        // The two entries are swapped, not shifted: with [A, B, C], a move from 0 to 2 gives [C,
        // B, A].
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
        if( this.object != null ) {
            super.applyClientExtensionCustomization( this.object );
        }
    }
    
    
    public String getID() {
        return "AllCdromsView";
    }

	/**
	 * Any preference change rebuilds the table.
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
        // OSType starts at 1 and is replaced only by the constructor that takes a node.
        OSType=1;
    }

    /**
     * Registers with the shared preference store, so VxVmCommon.vup must already be set when the
     * view is built.
     */
    public AllCdromsView() {
        initialize();

        
	VxVmCommon.vup.addPreferenceListener(this);
    }
    
	public AllCdromsView( IData node ) {
        initialize(); 
        m_currentSelectedObject=node;
        // OSType is derived from the given node.
        OSType = VxVmCommon.getOSType( m_currentSelectedObject );

        VxVmCommon.vup.addPreferenceListener(this);
    }
}
