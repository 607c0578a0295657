/*
 * Lists the cluster nodes under a cluster node group in a fixed five-column table, with no
 * preference handling. The first row build only records the node. Later builds ask the object
 * factory for the cluster node objects under that node and keep the first one, which then replaces
 * the passed object in client extension customization.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.HashSet;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.isis.ISISTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class AllClusterNodesView extends ISISTableView {
    
    protected IData object=null;
    protected IData selectedObject=null;
    Vector vColumns;

    public String getTitle() {
    	return VxVmCommon.resource.getText("Tab_CLUSTER_NODES");
    }
        
    public Image getIcon() {
    	return VxVmImages.CLUSTER_NODE_SMALL.getImage();
    }
    

    public void fillData() {
        makeRowVector( selectedObject );
    }

    
    /**
     * A node not yet recorded is stored and answered with an empty list. A node that is not a
     * cluster node group gives null.
     */
    protected Vector makeRowVector(IData data) {
        if(selectedObject==null) {
            selectedObject = data;
            return (new Vector());
        }

        if( VxVmCommon.getTypeOfGenericGroup( data )!= VxVmCommon.CLUSTER_NODE_GROUP_NODE ) 
        {
            return( null );
        }
        
        // Objects are looked up under the given node itself, through the object factory.
        Vector children = VmObjectFactory.getObjects(data , "vrts_vxvm_cluster_node");
        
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
     * Creates the vector on first use and appends the five fixed column names in display order.
     * fillData does not call this method.
     */
    public void makeColumnVector() {
        if( vColumns == null )
            vColumns = new Vector();
        vColumns.addElement( VxVmCommon.resource.getText("CLUSTER_NODE_NAME_ID"));
        vColumns.addElement( VxVmCommon.resource.getText("CLUSTER_NODE_STATUS_ID"));
        vColumns.addElement( VxVmCommon.resource.getText("CLUSTER_NODE_CLUSTER_ID"));
        vColumns.addElement( VxVmCommon.resource.getText("CLUSTER_NODE_MASTER_ID"));
        vColumns.addElement( VxVmCommon.resource.getText("CLUSTER_NODE_ACTIVE_ID"));
    }

    /**
     * No preference listener was registered, so there is nothing to save or remove.
     */
    public void viewRemoved() {}

    protected void applyClientExtensionCustomization( IData object ) {
        // Customize with the first listed object instead of the passed one
        if( this.object != null ) {
            super.applyClientExtensionCustomization( this.object );
        }
    }
    
    
    // Double clicks are ignored in this view
    protected void fireObjectDoubleClickedEvent( int column ) {}

    public String getID() {
        return "VxVmAllClusterNodesView";
    }

    
    private final void initialize() {
    	selectedObject=null;
        vColumns=null;
    }

	
    
    public AllClusterNodesView( IData node ) {
        initialize(); 
        m_currentSelectedObject=node;
    }

}
