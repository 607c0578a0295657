/*
 * Fills the path table's columns: for each row object it reads the path's name and its primary,
 * secondary and enabled flags, stores them as cell values, and then adds the chosen columns to the
 * table customizer. Which columns appear, and in what order, comes from the "PathColumns" user
 * preference that PathView writes; with no stored preference, all four columns appear. The four
 * column fields are created in initialize and so are never null, and update replaces a field with
 * a fresh column when the preference selects it. Nothing is changed when the customizer has no
 * rows.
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
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.Path;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class PathViewCustomizer implements ICustomize
{
    /**
     * Columns to add to the table in display order, rebuilt on every update.
     */
    Vector vColumns ;
    int OSType;

    NameCellRenderer nameCellRenderer; 
    VmCapacityBarRenderer volumeRenderer;
    VmCompareNumberInString nameComparator;
    VmCompareSize sizeComparator;
    /**
     * Starts at 512 and is reread from the object on each update.
     */
    int blockSize;

    ObTableColumn pathNameCol;
    ObTableColumn pathPrimaryCol;
    ObTableColumn pathSecondaryCol;
    ObTableColumn pathEnabledCol;

    public void update(IData cobject,Object viewCustomizer) {
  	if (VxVmCommon.vup == null) {
	    VxVmCommon.vup = VPreferences.getUserPreferences(VxVmCommon.appname);
	}

	OSType = VxVmCommon.getOSType(cobject);
	blockSize = VxVmCommon.getBlockSize(cobject);
    
	ObTableViewCustomizer customizer = (ObTableViewCustomizer)viewCustomizer;

	blockSize = VxVmCommon.getBlockSize(cobject);
	
	Vector  rowHeader = customizer.getRowHeader();

	// The rows are the dmp_path objects
	if ((null != rowHeader) && (rowHeader.size() > 0)) {


	    // Only the first row is read here; obj is overwritten in the row loop below.
	    IData obj = (IData)rowHeader.elementAt(0);
		
	    if (VxVmCommon.isGenericGroup(cobject)) {
		IData groupObj = obj;
	    }

	    new Vector();


	    // Clearing keeps columns from an earlier update from being added twice.
	    if (vColumns == null)
		vColumns = new Vector() ;
	    else
		vColumns.removeAllElements();
	    
	    Vector vParam = PreferencesAnalysis.getParameters(VxVmCommon.resource.getText("PathColumns"), VxVmCommon.vup) ;
	    
	    // Only entries marked true that name one of the four columns, compared without regard to
	    // case, add a column; a non-null but empty list adds none.
	    if (vParam != null) {
		for(int i=0; i<vParam.size(); i++) {
		    if (PreferencesAnalysis.booleanAnalysis((String)vParam.elementAt(i))) {
			if(PreferencesAnalysis.getParamName((String)vParam.elementAt(i)).equalsIgnoreCase(VxVmCommon.resource.getText("PATH_NAME_ID"))) {
			    pathNameCol = new ObTableColumn(VxVmCommon.resource.getText("PATH_NAME_ID")); 
			    vColumns.addElement(pathNameCol);
			} else if(PreferencesAnalysis.getParamName((String)vParam.elementAt(i)).equalsIgnoreCase(VxVmCommon.resource.getText("PATH_PRIMARY_ID"))){ 
			    pathPrimaryCol = new ObTableColumn(VxVmCommon.resource.getText("PATH_PRIMARY_ID"));
			    vColumns.addElement(pathPrimaryCol);
			}  else if(PreferencesAnalysis.getParamName((String)vParam.elementAt(i)).equalsIgnoreCase(VxVmCommon.resource.getText("PATH_SECONDARY_ID"))) { 
			    pathSecondaryCol = new ObTableColumn(VxVmCommon.resource.getText("PATH_SECONDARY_ID"));
			    vColumns.addElement(pathSecondaryCol);
			}  else if(PreferencesAnalysis.getParamName((String)vParam.elementAt(i)).equalsIgnoreCase(VxVmCommon.resource.getText("PATH_ENABLED_ID"))) { 
			    pathEnabledCol = new ObTableColumn(VxVmCommon.resource.getText("PATH_ENABLED_ID"));
			    vColumns.addElement(pathEnabledCol);
			} 
		    }
		}
	    } else {
		// With no stored preference, the columns made in initialize or by an earlier update are
		// used.
		vColumns.addElement(pathNameCol);
		vColumns.addElement(pathPrimaryCol);
		vColumns.addElement(pathSecondaryCol);
		vColumns.addElement(pathEnabledCol);
	    }
		
		    
	    Path path ;
	        
	    String DEFAULT = "-" ;
		
	    // The loop runs to the customizer's row count and indexes rowHeader with it, so the row
	    // header must hold at least that many entries.
	    for(int i=0; i < customizer.getRowCount(); i++) {
		obj = (IData)rowHeader.elementAt(i);
		
		if (null != obj) {

		    try {

			
			// A row that is not a path is skipped and gets no values; the other rows are still
			// filled.
			path = VmObjectFactory.createPath(obj);

		    } catch (InvalidTypeException e) {
			// skip an object that is not a path
			continue;
		    }
		    
		    // name
		    String szName = path.getName() ;
		    szName = checkForEmpty(szName) ;
		     
		    // Values are set on any non-null column field, even one the preference left out of
		    // vColumns.
		    if (null != pathNameCol)
			pathNameCol.setValue(obj,szName);

		    
		    // isPrimary
		    if (null != pathPrimaryCol) {
			// The flags become the localized yes and no texts rather than booleans.
			if (path.getPrimary()) 
			    pathPrimaryCol.setValue(obj, VxVmCommon.resource.getText("YES_ID"));
			else
			    pathPrimaryCol.setValue(obj, VxVmCommon.resource.getText("NO_ID"));
		    }


		    // isSecondary
		    if (null != pathSecondaryCol) {
			if (path.getSecondary()) 
			    pathSecondaryCol.setValue(obj, VxVmCommon.resource.getText("YES_ID"));
			else
			    pathSecondaryCol.setValue(obj, VxVmCommon.resource.getText("NO_ID"));
		    }


		    

		    // isEnabled
		    if (null != pathEnabledCol) {
			if (path.getEnabled()) 
			    pathEnabledCol.setValue(obj, VxVmCommon.resource.getText("YES_ID"));
			else
			    pathEnabledCol.setValue(obj, VxVmCommon.resource.getText("NO_ID"));
		    }

		}
	    }
	     
	    // Columns are added only after every cell value is set, in preference order.
	    for(int i=0; i<vColumns.size(); i++) {
		customizer.addColumn((ObTableColumn)vColumns.elementAt(i));
	    }

	    //Set the preferred width for each column
	    int i=0;
	    
	    if (null != pathNameCol) {
		// Only the name column gets a custom renderer; each column's preferred and current widths
		// come from the resource entry with the same key.
		customizer.setColumnRenderer(VxVmCommon.resource.getText("PATH_NAME_ID"), nameCellRenderer);
		i = VxVmCommon.resource.getColumnWidth("PATH_NAME_ID") ;
		pathNameCol.setPreferredWidth(i) ;
		pathNameCol.setWidth(i) ;
	    }

	    if (null != pathPrimaryCol) {
		i = VxVmCommon.resource.getColumnWidth("PATH_PRIMARY_ID") ;
		pathPrimaryCol.setPreferredWidth(i) ;
		pathPrimaryCol.setWidth(i) ;
	    }

	    if (null != pathSecondaryCol) {
		i = VxVmCommon.resource.getColumnWidth("PATH_SECONDARY_ID") ;
		pathSecondaryCol.setPreferredWidth(i) ;
		pathSecondaryCol.setWidth(i) ;
	    }


	    if (null != pathEnabledCol) {
		i = VxVmCommon.resource.getColumnWidth("PATH_ENABLED_ID") ;
		pathEnabledCol.setPreferredWidth(i) ;
		pathEnabledCol.setWidth(i) ;
	    }

	}
    
    }

    // if the string is not defined we return a '-' so that the user has something to look at
    private final String checkForEmpty(String szStr)
    {
	// The argument must be non-null, since its length is read directly; e.g. "" gives "-" and
	// "abc" comes back unchanged.
	if (szStr.length() < 1)
	    return "-" ;

	return szStr ;
    }

    private final void initialize() 
    {
	vColumns = null ;
	OSType = 1 ;
	nameCellRenderer = new NameCellRenderer();
	volumeRenderer = new VmCapacityBarRenderer();
	nameComparator = new VmCompareNumberInString();
	sizeComparator = new VmCompareSize();
	blockSize = 512;
	// Creating all four columns here lets update add them when no column preference exists.
	pathNameCol = new ObTableColumn(VxVmCommon.resource.getText("PATH_NAME_ID")); 
	pathPrimaryCol = new ObTableColumn(VxVmCommon.resource.getText("PATH_PRIMARY_ID"));
	pathSecondaryCol = new ObTableColumn(VxVmCommon.resource.getText("PATH_SECONDARY_ID"));
	pathEnabledCol = new ObTableColumn(VxVmCommon.resource.getText("PATH_ENABLED_ID"));

    }

    public PathViewCustomizer() 
    {
	initialize() ;
	
    }
}
