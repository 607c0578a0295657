/*
 * Fills in the values and layout of the subdisk table. For each row, which is a subdisk or a gap,
 * update writes size, column, offset, plex offset and plex name strings into the column objects.
 * It then adds the chosen columns to the view in order and sets a renderer and comparators on
 * them. The choice and order come from the same "SubdiskColumns" preference entry that the subdisk
 * view reads and writes. initialize must run first, since it creates the renderer, the comparators
 * and a column object for each of the six headers.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.common.preferences.VPreferences;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.widgets.renderers.SubdiskCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmGap;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;

public class SubdiskViewCustomizer implements ICustomize {

    /**
     * Column objects in the order they are added to the view; reused and cleared on each update.
     */
    Vector vColumns;
    int OSType;

    // Renderers
    SubdiskCellRenderer subdiskCellRenderer;
    VmCapacityBarRenderer volumeRenderer;
    VmCompareNumberInString nameComparator;
    VmCompareSize sizeComparator;
    /**
     * Unit size passed to every size and offset conversion; 512 until update reads the value from
     * the object.
     */
    int blockSize;

    // Columns
    ObTableColumn sdNameCol;
    ObTableColumn sdSizeCol;
    ObTableColumn sdColumnCol;
    ObTableColumn sdOffsetCol;
    ObTableColumn sdPlexOffsetCol;
    ObTableColumn sdPlexNameCol;

    public void update(IData object, Object objView) {

	if (VxVmCommon.vup == null)
	    VxVmCommon.vup = VPreferences.getUserPreferences(VxVmCommon.appname);

	OSType = VxVmCommon.getOSType(object);
	blockSize = VxVmCommon.getBlockSize(object);

	IData dhgSubdiskRow = null;
	VmPlex plex = null;
	ObTableViewCustomizer view = (ObTableViewCustomizer) objView;
	blockSize = VxVmCommon.getBlockSize(object);

	//object is a container of all the subdisks
	Vector tableRows = view.getRowHeader();
	// Everything below needs at least one row; with an empty or missing row header, no column,
	// value, renderer or comparator is set.
	if (tableRows != null && tableRows.size() > 0) {
	    //Get the first row of the table
	    IData firstRow = (IData)tableRows.elementAt(0);
	    IData genericRow = null;
	    if (VxVmCommon.isGenericGroup(object))
		genericRow = firstRow;

	    Vector vrtsCol = new Vector();

	    // Clearing the reused vector keeps a repeated update from listing columns twice.
	    if (vColumns == null)
		vColumns = new Vector();
	    else
		vColumns.removeAllElements();

	    //Get parameters from pref file for the columns and also subset of columns
	    Vector vParam = 
		PreferencesAnalysis.getParameters(VxVmCommon.resource.getText("SubdiskColumns"),
					     VxVmCommon.vup);
	    // Only entries flagged true whose name matches a header, ignoring case, get a fresh column
	    // object, so they appear in preference order; entries flagged false or with unknown names
	    // add nothing.
	    if (vParam != null) {
		for (int i = 0; i < vParam.size(); i++) { 
		    if (PreferencesAnalysis.booleanAnalysis((String)vParam.elementAt(i))) {
			if (PreferencesAnalysis.getParamName((String)vParam.elementAt(i)).
			    equalsIgnoreCase(VxVmCommon.resource.getText("SD_NAME_ID"))) {
			    sdNameCol = new ObTableColumn(VxVmCommon.resource.getText("SD_NAME_ID"));
			    vColumns.addElement(sdNameCol);
			} else if (PreferencesAnalysis.getParamName((String)vParam.elementAt(i)).
			    equalsIgnoreCase(VxVmCommon.resource.getText("SD_SIZE_ID"))) {
			    sdSizeCol = new ObTableColumn(VxVmCommon.resource.getText("SD_SIZE_ID"));
			    vColumns.addElement(sdSizeCol);
			} else if (PreferencesAnalysis.getParamName((String)vParam.elementAt(i)).
			    equalsIgnoreCase(VxVmCommon.resource.getText("SD_COLUMN_ID"))) {
			    sdColumnCol = new ObTableColumn(VxVmCommon.resource.getText("SD_COLUMN_ID"));
			    vColumns.addElement(sdColumnCol);
			} else if (PreferencesAnalysis.getParamName((String)vParam.elementAt(i)).
			    equalsIgnoreCase(VxVmCommon.resource.getText("SD_OFFSET_ID"))) {
			    sdOffsetCol = new ObTableColumn(VxVmCommon.resource.getText("SD_OFFSET_ID"));
			    vColumns.addElement(sdOffsetCol);
			} else if (PreferencesAnalysis.getParamName((String)vParam.elementAt(i)).
			    equalsIgnoreCase(VxVmCommon.resource.getText("SD_PLEX_OFFSET_ID"))) {
			    sdPlexOffsetCol = new ObTableColumn(VxVmCommon.resource.getText("SD_PLEX_OFFSET_ID"));
			    vColumns.addElement(sdPlexOffsetCol);
			} else if (PreferencesAnalysis.getParamName((String)vParam.elementAt(i)).
			    equalsIgnoreCase(VxVmCommon.resource.getText("SD_PLEX_NAME_ID"))) {
			    sdPlexNameCol = new ObTableColumn(VxVmCommon.resource.getText("SD_PLEX_NAME_ID"));
			    vColumns.addElement(sdPlexNameCol);
			}
		    }
		}
	    } else {
		// With no preference entry, all six columns are used in a fixed order, with the objects
		// left by initialize or an earlier update.
		vColumns.addElement(sdNameCol);
		vColumns.addElement(sdSizeCol);
		vColumns.addElement(sdColumnCol);
		vColumns.addElement(sdOffsetCol);
		vColumns.addElement(sdPlexOffsetCol);
		vColumns.addElement(sdPlexNameCol);
	    }

	    // The loop counts with the view's row count but indexes tableRows, so the two are expected
	    // to agree.
	    for (int i = 0; i < view.getRowCount(); i++) {
		VmSubdisk subdisk = null;
		VmGap gap = null;
		dhgSubdiskRow = (IData)tableRows.elementAt(i);
		if (dhgSubdiskRow == null)
		    continue;
		else if (dhgSubdiskRow.isA(Codes.vrts_vxvm_subdisk)) {
		    try {
			subdisk = VmObjectFactory.createSubdisk(dhgSubdiskRow);
		    } catch (InvalidTypeException it) {
			Bug.log(it);
			continue;
		    }
		} else {
		    try {
			gap = VmObjectFactory.createGap(dhgSubdiskRow);
		    } catch (InvalidTypeException it) {
			Bug.log(it);
			continue;
		    }
		}
		
		// Size
		String sSize = checkForEmpty(VNumUtil.sizeToGridDisplayUnits(
					   (subdisk != null) ?
					   subdisk.getSize() :
					   gap.getSize(),
					   (byte)0, 
					   VNumUtil.SHORT_DISPLAY,
					   2,
					   blockSize));
		if (sdSizeCol != null)
		    sdSizeCol.setValue(dhgSubdiskRow, sSize);
		
		// Column 
		String sColumn = (subdisk!=null)?checkForEmpty(""+subdisk.getColumn()):"-";
		if (sdColumnCol != null)
		    sdColumnCol.setValue(dhgSubdiskRow, sColumn);
		
		// Offset
		String sOffset = checkForEmpty(VNumUtil.sizeToGridDisplayUnits(
					     (subdisk!=null)?
					     subdisk.getOffset():
					     gap.getOffset(),
					     (byte)0, 
					     VNumUtil.SHORT_DISPLAY,
					     2,
					     blockSize));
		if (sdOffsetCol != null)
		    sdOffsetCol.setValue(dhgSubdiskRow, sOffset);
		
		// Plex offset
		String sPlexOffset = (subdisk!=null)?checkForEmpty(VNumUtil.sizeToGridDisplayUnits(
					subdisk.getPl_offset(), (byte)0, VNumUtil.SHORT_DISPLAY, 2, blockSize)):"-";
		if (sdPlexOffsetCol != null)
		    sdPlexOffsetCol.setValue(dhgSubdiskRow, sPlexOffset);
                
		// Plex Name
		if (subdisk != null) {
		    plex = subdisk.getPlex();
		    if (plex != null) {
			String sPlexName = plex.getName();
			if (sdPlexNameCol != null)
			    sdPlexNameCol.setValue(dhgSubdiskRow, sPlexName);
		    }
		} else if (subdisk == null) {
		    String sPlexName = "-";
		    if (sdPlexNameCol != null)
			sdPlexNameCol.setValue(dhgSubdiskRow, sPlexName);
		}
	    }
	
	    // Order and add columns
	    for (int i=0; i < vColumns.size(); i++) {
		// Adding in vector order is what fixes the columns' display order.
		view.addColumn((ObTableColumn)vColumns.elementAt(i));
	    }
   
	    // Set renderers and comparators
	    if (sdNameCol != null)
		view.setColumnRenderer(VxVmCommon.resource.getText("SD_NAME_ID"), subdiskCellRenderer);
	    if (sdSizeCol != null)
		view.setComparator(VxVmCommon.resource.getText("SD_SIZE_ID"), sizeComparator);
	    // Sizes and offsets compare as sizes, not as text, and the offset column also becomes the
	    // default sort, so rows start out ordered by offset.
	    if (sdOffsetCol != null) { 
		view.setComparator(VxVmCommon.resource.getText("SD_OFFSET_ID"), sizeComparator);
		view.setDefaultSortColumn(VxVmCommon.resource.getText("SD_OFFSET_ID"));
	    }
	    if (sdPlexOffsetCol != null)
		view.setComparator(VxVmCommon.resource.getText("SD_PLEX_OFFSET_ID"), sizeComparator);
	}
    }

    /**
     * Turns an empty string into "-" so that no cell shows blank; a null argument would throw on
     * length().
     */
    private final String checkForEmpty(String s) {
	if (s.length() < 1) {
	    return "-";
	}
	else
	    return s;
    }

    /**
     * Creates the renderer and comparators once, so every update shares the same instances.
     */
    private final void initialize() {
	vColumns = null;
	OSType = 1;
	
	// Renderers
	subdiskCellRenderer = new SubdiskCellRenderer();
	volumeRenderer = new VmCapacityBarRenderer();
	nameComparator = new VmCompareNumberInString();
	sizeComparator = new VmCompareSize();
	blockSize = 512;
	
	// Columns
	sdNameCol = new ObTableColumn(VxVmCommon.resource.getText("SD_NAME_ID"));
	sdSizeCol = new ObTableColumn(VxVmCommon.resource.getText("SD_SIZE_ID"));
	sdColumnCol = new ObTableColumn(VxVmCommon.resource.getText("SD_COLUMN_ID"));
	sdOffsetCol = new ObTableColumn(VxVmCommon.resource.getText("SD_OFFSET_ID"));
	sdPlexOffsetCol = new ObTableColumn(VxVmCommon.resource.getText("SD_PLEX_OFFSET_ID"));
	sdPlexNameCol = new ObTableColumn(VxVmCommon.resource.getText("SD_PLEX_NAME_ID"));
    }

    public SubdiskViewCustomizer() {
        initialize();	
    }
    
}
