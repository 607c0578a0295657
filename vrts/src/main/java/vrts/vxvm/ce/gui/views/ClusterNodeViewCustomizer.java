/*
 * Fills a table of cluster nodes: for each row object it writes name, state, cluster id and yes/no
 * values for master and active into five column objects that are built once and reused on every
 * update. Which columns appear, and in what order, comes from the "ClusterNodeColumns" preference;
 * enabled names are matched to columns by their resource text, and when none match all five are
 * shown. After the values are set the chosen columns are added to the table, the name column gets
 * its renderer, and each column takes its width from the resources.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.common.preferences.VPreferences;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmClusterNode;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class ClusterNodeViewCustomizer implements ICustomize{
    
    /**
     * Columns to add to the table on the current update, rebuilt from the preference each time.
     */
    Vector vColumns;
    NameCellRenderer nameCellRenderer;

    ObTableColumn nameCol;
    ObTableColumn clusterCol;
    ObTableColumn statusCol;
    ObTableColumn masterCol;
    ObTableColumn activeCol;

    /**
     * Turns an empty string into "-" so blank values show a placeholder.
     */
    private final String checkForEmpty(String what){
	String text = "-";
	if (what.length()<1) return text;
	text = what;
	return text;
    }

    /**
     * Maps a column title back to its column object; unknown titles give null and are dropped.
     */
    private final ObTableColumn columnFor(String text){
	if (text.equals(VxVmCommon.resource.getText("CLUSTER_NODE_NAME_ID"))) return nameCol;
	if (text.equals(VxVmCommon.resource.getText("CLUSTER_NODE_STATUS_ID"))) return statusCol;
	if (text.equals(VxVmCommon.resource.getText("CLUSTER_NODE_CLUSTER_ID"))) return clusterCol;
	if (text.equals(VxVmCommon.resource.getText("CLUSTER_NODE_MASTER_ID"))) return masterCol;
	if (text.equals(VxVmCommon.resource.getText("CLUSTER_NODE_ACTIVE_ID"))) return activeCol;
	return null;
    }

    /***
    Customize the table view
    ***/
    public void update(IData data, Object obj){
	
	// Loaded on demand because the preference lookup below reads it.
	if (VxVmCommon.vup == null){
	    VxVmCommon.vup = VPreferences.getUserPreferences(VxVmCommon.appname) ;
	}
	
	// get object that contains the row data
	ObTableViewCustomizer inst = (ObTableViewCustomizer) obj;

	Vector vRowHeader = inst.getRowHeader();
	
	// nothing to customize without rows
	if (vRowHeader == null || vRowHeader.size() == 0)
	    return;
	// This first row is not used later in this method.
	IData selectedObject = (IData)vRowHeader.elementAt(0);

	if (VxVmCommon.isGenericGroup(data)) 
	    selectedObject = selectedObject;

	// set up the default columns - save in this object 
	if (vColumns == null)  
	    vColumns = new Vector(); 
	else 
	    vColumns.removeAllElements(); 
	Vector list = PreferencesAnalysis.getParameters(VxVmCommon.resource.getText("ClusterNodeColumns"),VxVmCommon.vup );
	if (list != null){
	    for (int i = 0; i < list.size(); i++) {
		String param = (String) list.elementAt(i);
		// Disabled entries and names that match no column give null and are skipped; contains()
		// stops a name listed twice from adding the same column twice.
		ObTableColumn col = PreferencesAnalysis.booleanAnalysis(param) ? columnFor(PreferencesAnalysis.getParamName(param)) : null;
		if (col != null && !vColumns.contains(col))
		    vColumns.addElement(col);
	    }
	}

	// Nothing enabled or no stored preference falls back to all five columns in this fixed order.
	if (vColumns.size()==0){
	    vColumns.addElement(nameCol);
	    vColumns.addElement(statusCol);
	    vColumns.addElement(clusterCol);
	    vColumns.addElement(masterCol);
	    vColumns.addElement(activeCol);
	}
    
	String text ="-";
	VmClusterNode node;
	// Indexes vRowHeader up to inst.getRowCount(), so the row header must hold at least that many
	// entries; null entries are skipped.
	for (int i = 0; i < inst.getRowCount(); i++) {
		
	    IData row = (IData) vRowHeader.elementAt(i);

	    if (row != null) {

		try{
		    node = VmObjectFactory.createClusterNode(row);
		}catch(InvalidTypeException exc){
		    // A row that is not a cluster node ends the whole update, so no columns, renderer or
		    // widths are set on that call.
		    return;
		}
			
		// name column
		text = node.getName();
		text = checkForEmpty(text);
		if (nameCol != null) 
		    nameCol.setValue(row,text);
		// status
		text ="-" ;
		// Joining is checked first, so a node both joining and leaving shows as joining; otherwise
		// it is healthy.
		if (node.getJoining()) 
		    text = VxVmCommon.resource.getText("CLUSTER_NODE_STATE_JOINING");
		else if (node.getLeaving()) 
		    text = VxVmCommon.resource.getText("CLUSTER_NODE_STATE_LEAVING"); 	
		else  
		    text = VxVmCommon.resource.getText("CLUSTER_NODE_STATE_HEALTHY"); 	
		text = checkForEmpty(text);
		if (statusCol != null) 
		    statusCol.setValue(row,text);
		// cluster 
		text ="-" ;
		text = node.getClusterid();
		text = checkForEmpty(text);
		if (clusterCol != null) 
		    clusterCol.setValue(row,text);
		// master
		if (masterCol != null) 
		    if (node.getIsmaster())
			masterCol.setValue(row,VxVmCommon.resource.getText("YES_ID"));
		    else 
			masterCol.setValue(row,VxVmCommon.resource.getText("NO_ID"));
		// active
		if (activeCol != null) 
		    if (node.getActive())
			activeCol.setValue(row,VxVmCommon.resource.getText("YES_ID"));
		    else 
			activeCol.setValue(row,VxVmCommon.resource.getText("NO_ID"));
	    }

	}

	// Columns are added after all values are set, in the order held in vColumns.
	for (int i = 0; i < vColumns.size(); i++) {
		
	    inst.addColumn((ObTableColumn) vColumns.elementAt(i));
	}

	// set the name renderer
	if (nameCol != null){	    
	    inst.setColumnRenderer(VxVmCommon.resource.getText("CLUSTER_NODE_NAME_ID"), nameCellRenderer);  
	    // The width from the resources is set as both preferred and current width of each column.
	    text = String.valueOf(VxVmCommon.resource.getColumnWidth("CLUSTER_NODE_NAME_ID"));
	    nameCol.setPreferredWidth(Integer.parseInt(text));
	    nameCol.setWidth(Integer.parseInt(text));
	}
	if (statusCol != null) {
	    text = String.valueOf(VxVmCommon.resource.getColumnWidth("CLUSTER_NODE_STATUS_ID"));
	    statusCol.setPreferredWidth(Integer.parseInt(text));
	    statusCol.setWidth(Integer.parseInt(text));
	}
	if (clusterCol != null) {
	    text = String.valueOf(VxVmCommon.resource.getColumnWidth("CLUSTER_NODE_CLUSTER_ID"));
	    clusterCol.setPreferredWidth(Integer.parseInt(text));
	    clusterCol.setWidth(Integer.parseInt(text));
	}
	if (masterCol != null) {
	    text = String.valueOf(VxVmCommon.resource.getColumnWidth("CLUSTER_NODE_MASTER_ID"));
	    masterCol.setPreferredWidth(Integer.parseInt(text));
	    masterCol.setWidth(Integer.parseInt(text));
	}
	if (activeCol != null) {
	    text = String.valueOf(VxVmCommon.resource.getColumnWidth("CLUSTER_NODE_ACTIVE_ID"));
	    activeCol.setPreferredWidth(Integer.parseInt(text));
	    activeCol.setWidth(Integer.parseInt(text));
	}


    }


    private final void initFields() {
    vColumns    = null;
	nameCellRenderer = new NameCellRenderer();
	nameCol		 = new ObTableColumn(VxVmCommon.resource.getText("CLUSTER_NODE_NAME_ID"));
	statusCol	 = new ObTableColumn(VxVmCommon.resource.getText("CLUSTER_NODE_STATUS_ID"));
	clusterCol	 = new ObTableColumn(VxVmCommon.resource.getText("CLUSTER_NODE_CLUSTER_ID"));
	masterCol	 = new ObTableColumn(VxVmCommon.resource.getText("CLUSTER_NODE_MASTER_ID"));
	activeCol	 = new ObTableColumn(VxVmCommon.resource.getText("CLUSTER_NODE_ACTIVE_ID"));
    } // initFields



    public ClusterNodeViewCustomizer() {
	super();
	initFields();
    }

}
