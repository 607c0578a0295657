/*
 * Fills the plex table's columns: for each row that is a plex, it reads the layout type, state,
 * column count and stripe size, stores them as cell values, and then adds the chosen columns to
 * the table customizer. The "PlexColumns" user preference selects which of five columns appear and
 * in what order; with no stored preference, all five are created afresh and added. Column fields
 * are created in initialize and replaced when update selects them, so they are never null. Nothing
 * happens when the customizer has no rows.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.common.preferences.VPreferences;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;

public class PlexViewCustomizer implements ICustomize
{
    /**
     * Columns to add in display order, cleared at the start of each update so that none is added
     * twice.
     */
    Vector vColumns ;
    int OSType;

    NameCellRenderer nameCellRenderer; 
    VmCapacityBarRenderer volumeRenderer;
    VmCompareNumberInString nameComparator;
    VmCompareSize sizeComparator;
    int blockSize;

    ObTableColumn plexNameCol;
    ObTableColumn plexTypeCol;
    ObTableColumn plexStateCol;
    ObTableColumn plexColumnCol;
    ObTableColumn plexStripSizeCol;


    public void update(IData cobject,Object viewCustomizer) {
  	if (VxVmCommon.vup == null) {
	    VxVmCommon.vup = VPreferences.getUserPreferences(VxVmCommon.appname);
	}

	OSType = VxVmCommon.getOSType(cobject);
	blockSize = VxVmCommon.getBlockSize(cobject);
    
	ObTableViewCustomizer customizer = (ObTableViewCustomizer)viewCustomizer;

	blockSize = VxVmCommon.getBlockSize(cobject);
	
	Vector  rowHeader = customizer.getRowHeader();
	    
	// A missing or empty row header leaves the table without columns or values.
	if ((null != rowHeader) && (rowHeader.size() > 0)) {


	    IData obj = (IData)rowHeader.elementAt(0);
		
	    if (VxVmCommon.isGenericGroup(cobject)) {
		IData groupObj = obj;
	    }

	    new Vector();

	    if (vColumns == null)
		vColumns = new Vector() ;
	    else
		vColumns.removeAllElements();
	    
	    // Each true entry that names one of the five plex columns, compared case-insensitively,
	    // adds a fresh column in the order listed; false or unknown entries add nothing, and an
	    // empty list adds no column.
	    Vector vParam = PreferencesAnalysis.getParameters(VxVmCommon.resource.getText("PlexColumns"), VxVmCommon.vup) ;
	    
	    if (vParam != null) {
		for(int i=0; i<vParam.size(); i++) {
		    if (PreferencesAnalysis.booleanAnalysis((String)vParam.elementAt(i))) {
			if(PreferencesAnalysis.getParamName((String)vParam.elementAt(i)).equalsIgnoreCase(VxVmCommon.resource.getText("PLEX_NAME_ID"))) {
			    plexNameCol = new ObTableColumn(VxVmCommon.resource.getText("PLEX_NAME_ID")); 
			    vColumns.addElement(plexNameCol);
			} else if(PreferencesAnalysis.getParamName((String)vParam.elementAt(i)).equalsIgnoreCase(VxVmCommon.resource.getText("PLEX_TYPE_ID"))){ 
			    plexTypeCol = new ObTableColumn(VxVmCommon.resource.getText("PLEX_TYPE_ID"));
			    vColumns.addElement(plexTypeCol);
			}  else if(PreferencesAnalysis.getParamName((String)vParam.elementAt(i)).equalsIgnoreCase(VxVmCommon.resource.getText("PLEX_STATE_ID"))) { 
			    plexStateCol = new ObTableColumn(VxVmCommon.resource.getText("PLEX_STATE_ID"));
			    vColumns.addElement(plexStateCol);
			}  else if(PreferencesAnalysis.getParamName((String)vParam.elementAt(i)).equalsIgnoreCase(VxVmCommon.resource.getText("PLEX_COLUMN_ID"))) { 
			    plexColumnCol = new ObTableColumn(VxVmCommon.resource.getText("PLEX_COLUMN_ID"));
			    vColumns.addElement(plexColumnCol);
			} else if(PreferencesAnalysis.getParamName((String)vParam.elementAt(i)).equalsIgnoreCase(VxVmCommon.resource.getText("PLEX_STRIPE_SIZE_ID"))) { 
			    plexStripSizeCol = new ObTableColumn(VxVmCommon.resource.getText("PLEX_STRIPE_SIZE_ID"));
			    vColumns.addElement(plexStripSizeCol);
			}
		    }
		}
	    } else {
		// With no stored preference, every column is rebuilt, so values from an earlier update do
		// not carry over.
		plexNameCol = new ObTableColumn(VxVmCommon.resource.getText("PLEX_NAME_ID"));
		plexTypeCol = new ObTableColumn(VxVmCommon.resource.getText("PLEX_TYPE_ID"));
		plexStateCol = new ObTableColumn(VxVmCommon.resource.getText("PLEX_STATE_ID"));
		plexColumnCol = new ObTableColumn(VxVmCommon.resource.getText("PLEX_COLUMN_ID"));
		plexStripSizeCol = new ObTableColumn(VxVmCommon.resource.getText("PLEX_STRIPE_SIZE_ID"));
		
		vColumns.addElement(plexNameCol);
		vColumns.addElement(plexTypeCol);
		vColumns.addElement(plexStateCol);
		vColumns.addElement(plexColumnCol);
		vColumns.addElement(plexStripSizeCol);

	    }
	    
	    VmPlex plex ;
		
	    for(int i=0; i < customizer.getRowCount(); i++) {
		obj = (IData)rowHeader.elementAt(i);
		
		// Rows are checked for the plex type before createPlex; an InvalidTypeException is logged,
		// and only that row is skipped.
		if (null != obj && obj.isA(Codes.vrts_vxvm_plex)) {
		    try {
			plex = VmObjectFactory.createPlex(obj);
		    } catch (InvalidTypeException e) {
			// skip objects that cannot be read as a plex
			Bug.log(e) ;
			continue ;
		    }
		    
		    String szLayout = plex.getTypeString() ;
		    szLayout = checkForEmpty(szLayout) ;
		     
		    if (null != plexTypeCol)
			plexTypeCol.setValue(obj,szLayout);

		    String szStatus = plex.getVxvmstateString() ;
		    szStatus = checkForEmpty(szStatus) ;
		     
		    if (null != plexStateCol)
			plexStateCol.setValue(obj,szStatus);

		    // The count becomes text by concatenation, so it is never empty and the dash never
		    // shows; 0 shows as "0".
		    String szColumns = plex.getNcol()+"" ;
		    szColumns = checkForEmpty(szColumns) ;
		     
		    if (null != plexColumnCol)
			plexColumnCol.setValue(obj,szColumns);

		    // The stripe size is likewise shown as the plain number getStripe_size returns.
		    String szStripesize = plex.getStripe_size()+"" ;
		    szStripesize = checkForEmpty(szStripesize) ;
		     
		    if (null != plexStripSizeCol)
			plexStripSizeCol.setValue(obj,szStripesize);
		}
	    }
	     
	    // Columns go to the customizer only after all values are set, in the order built above.
	    for(int i=0; i<vColumns.size(); i++) {
		customizer.addColumn((ObTableColumn)vColumns.elementAt(i));
	    }

	    // Only the name column gets a renderer, and no widths are set here.
	    if (null != plexNameCol)
		customizer.setColumnRenderer(VxVmCommon.resource.getText("PLEX_NAME_ID"), nameCellRenderer);

	}
    
    }

    // if the string is not defined we return a '-' so that the user has something to look at
    private final String checkForEmpty(String szStr)
    {
	// Needs a non-null string; e.g. "" gives "-", and any other string comes back as is.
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
	// 512 is the block size until update reads the object's own.
	blockSize = 512;
	// All five columns exist from the start, so every column field is non-null before the first
	// update.
	plexNameCol = new ObTableColumn(VxVmCommon.resource.getText("PLEX_NAME_ID")); 
	plexTypeCol = new ObTableColumn(VxVmCommon.resource.getText("PLEX_TYPE_ID"));
	plexStateCol = new ObTableColumn(VxVmCommon.resource.getText("PLEX_STATE_ID"));
	plexColumnCol = new ObTableColumn(VxVmCommon.resource.getText("PLEX_COLUMN_ID"));
	plexStripSizeCol = new ObTableColumn(VxVmCommon.resource.getText("PLEX_STRIPE_SIZE_ID"));
    }

    public PlexViewCustomizer() 
    {
	initialize() ;
	
    }

}
