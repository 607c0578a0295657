/*
 * Fills a disk-group table. update reads the user's column preference and decides which
 * ObTableColumn fields appear and in what order. It then writes a display string into each column
 * for every disk-group row, registers the columns with the customizer, and sets the renderer,
 * comparators and default sort. The column fields are built once in init and reused across update
 * calls; the preference branch replaces a field with a new column only when that column is listed.
 * vColumns is cleared on each call, so it holds only the latest order.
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
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DiskgroupViewCustomizer implements ICustomize {
	/**
	 * Columns handed to the customizer, in display order; emptied and refilled on every update
	 * call.
	 */
	Vector vColumns;
	int OSType;
	NameCellRenderer nameCellRenderer;
	VmCapacityBarRenderer volumeRenderer;
	VmCompareNumberInString nameComparator;
	VmCompareSize sizeComparator;
	/**
	 * Block size passed to the size formatter; 512 until update reads it from the displayed
	 * object.
	 */
	int blockSize;
	ObTableColumn dgNameCol;
	ObTableColumn dgTypeCol;
	ObTableColumn dgStatusCol;
	ObTableColumn dgSizeCol;
	ObTableColumn dgFreeSpaceCol;
	ObTableColumn dgDiskNumCol;
	ObTableColumn dgVolumeNumCol;
	ObTableColumn dgVersionCol;
	
	public void update(IData object, Object viewCustomizationObject) {
		IData iDataAtRow;
		String name;
		String diskGroupType;
		String status;
		long size;
		String sSize;
		long freeSpace;
		String sFreeSpace;
		String diskNum;
		String volumeNum;
		String sVersion;
		VmDiskGroup vDiskGroup;

		// The preference store is shared and created lazily here, because the column list below is
		// read from it.
		if (VxVmCommon.vup == null )
			VxVmCommon.vup = VPreferences.getUserPreferences( VxVmCommon.appname );

		OSType = VxVmCommon.getOSType(object);
		blockSize=VxVmCommon.getBlockSize(object);

		ObTableViewCustomizer customizer =(ObTableViewCustomizer) viewCustomizationObject;
		blockSize=VxVmCommon.getBlockSize(object);
		Vector rowHeader = customizer.getRowHeader();
		// With no rows nothing is shown and no columns are added to the customizer.
		if( rowHeader == null || rowHeader.size() <= 0 )
			return;
		iDataAtRow = (IData)rowHeader.elementAt(0);
		// When the selected object is a generic group, the first row takes its place, so the later
		// isEverestVM check looks at that row instead.
		if( VxVmCommon.isGenericGroup( object ))
			object = iDataAtRow;
		Vector cols = new Vector();

		if( vColumns == null )
			vColumns = new Vector();
		else
			vColumns.removeAllElements();

		// Each preference entry pairs a column name with a flag. Only entries whose flag
		// booleanAnalysis accepts are matched, case-insensitively, against the eight column titles
		// and added in preference order; unknown names are ignored. Each match builds a new column
		// object, so a duplicate name puts two objects in vColumns while only the later one stays
		// in the field and receives values.
		Vector tempV = PreferencesAnalysis.getParameters(
					VxVmCommon.resource.getText("DiskGroupColumns"), VxVmCommon.vup
					);

		if( tempV != null ){
			for( int i=0; i < tempV.size(); i++ ){
				if( PreferencesAnalysis.booleanAnalysis( (String)tempV.elementAt(i)) )
					if( PreferencesAnalysis.getParamName(
					(String)tempV.elementAt(i)).equalsIgnoreCase(
					VxVmCommon.resource.getText("DG_NAME_ID"))){
						dgNameCol = new ObTableColumn(VxVmCommon.resource.getText("DG_NAME_ID"));
						vColumns.addElement( dgNameCol );
					}else
	
					if( PreferencesAnalysis.getParamName(
					(String)tempV.elementAt(i)).equalsIgnoreCase(
					VxVmCommon.resource.getText("DG_TYPE_ID"))){
						dgTypeCol = new ObTableColumn(VxVmCommon.resource.getText("DG_TYPE_ID"));
						vColumns.addElement( dgTypeCol );
					}else
	
					if( PreferencesAnalysis.getParamName(
					(String)tempV.elementAt(i)).equalsIgnoreCase(
					VxVmCommon.resource.getText("DG_STATUE_ID"))){
						dgStatusCol = new ObTableColumn(VxVmCommon.resource.getText("DG_STATUE_ID"));
						vColumns.addElement( dgStatusCol );
					}else
	
					if( PreferencesAnalysis.getParamName(
					(String)tempV.elementAt(i)).equalsIgnoreCase(
					VxVmCommon.resource.getText("DG_SIZE_ID"))){
						dgSizeCol = new ObTableColumn(VxVmCommon.resource.getText("DG_SIZE_ID"));
						vColumns.addElement( dgSizeCol );
					}else
	
					if( PreferencesAnalysis.getParamName(
					(String)tempV.elementAt(i)).equalsIgnoreCase(
					VxVmCommon.resource.getText("DG_FREE_SPACE_ID"))){
						dgFreeSpaceCol = new ObTableColumn(VxVmCommon.resource.getText("DG_FREE_SPACE_ID"));
						vColumns.addElement( dgFreeSpaceCol);					
					}else
	
					if( PreferencesAnalysis.getParamName(
					(String)tempV.elementAt(i)).equalsIgnoreCase(
					VxVmCommon.resource.getText("DG_DISK_NUM_ID"))){
						dgDiskNumCol = new ObTableColumn(VxVmCommon.resource.getText("DG_DISK_NUM_ID"));
						vColumns.addElement( dgDiskNumCol);					
					}else
	
					if( PreferencesAnalysis.getParamName(
					(String)tempV.elementAt(i)).equalsIgnoreCase(
					VxVmCommon.resource.getText("DG_VOL_NUM_ID"))){
						dgVolumeNumCol = new ObTableColumn(VxVmCommon.resource.getText("DG_VOL_NUM_ID"));
						vColumns.addElement( dgVolumeNumCol);					
					}else
	
					if( PreferencesAnalysis.getParamName(
					(String)tempV.elementAt(i)).equalsIgnoreCase(
					VxVmCommon.resource.getText("DG_VERSION_ID"))){
						dgVersionCol = new ObTableColumn(VxVmCommon.resource.getText("DG_VERSION_ID"));
						vColumns.addElement( dgVersionCol);						
					}
				
			}
		}
		else{ 

			// With no stored preference the columns from init are shown in a fixed order: name,
			// status, size, free space, type, disk count, volume count, and version unless
			// isEverestVM holds for the possibly substituted object.
			vColumns.addElement( dgNameCol);
			vColumns.addElement( dgStatusCol);
			vColumns.addElement( dgSizeCol);
			vColumns.addElement( dgFreeSpaceCol);
			vColumns.addElement( dgTypeCol);

			vColumns.addElement( dgDiskNumCol);						
			vColumns.addElement( dgVolumeNumCol);
			if( !VxVmCommon.isEverestVM( object ))
				vColumns.addElement( dgVersionCol);
		}

		iDataAtRow = null;
		// Values are written for every non-null column field, including fields not placed in
		// vColumns, and rows that are not disk groups get no values. The loop runs to getRowCount,
		// so rowHeader must hold at least that many entries.
		for( int i=0; i<customizer.getRowCount(); i++ ){
			iDataAtRow = (IData)rowHeader.elementAt(i);
			if( iDataAtRow != null ){
				if( iDataAtRow.isA( Codes.vrts_vxvm_diskgroup )){
					// wrap the data object inside a VmDiskGroup object and perform all column sets
					try{
						// A row the factory rejects is logged and skipped; later rows are still
						// filled.
						vDiskGroup = VmObjectFactory.createDiskGroup( iDataAtRow );
					}catch( InvalidTypeException ite ){
						Bug.log( ite );
						continue;
					}

					name = checkForEmpty(vDiskGroup.getName());
					if( dgNameCol != null )dgNameCol.setValue(iDataAtRow, name);

					diskGroupType = checkForEmpty(vDiskGroup.getDiskGroupType());
					if( dgTypeCol != null ) dgTypeCol.setValue(iDataAtRow, diskGroupType);

					status = checkForEmpty(vDiskGroup.getDiskGroupStatus());
					if( dgStatusCol != null ) dgStatusCol.setValue(iDataAtRow, status);

					size = vDiskGroup.getSize();
					// Size and free space are turned into short display strings using the object's
					// block size; an empty result becomes a dash through checkForEmpty.
					sSize = VNumUtil.sizeToGridDisplayUnits(size, (byte)5, VNumUtil.SHORT_DISPLAY, 3, blockSize);
					sSize = checkForEmpty(sSize);
					if( dgSizeCol != null ) dgSizeCol.setValue(iDataAtRow, sSize);

					freeSpace = vDiskGroup.getFreespace();
					sFreeSpace = VNumUtil.sizeToGridDisplayUnits(freeSpace, (byte)5, VNumUtil.SHORT_DISPLAY, 3, blockSize);
					sFreeSpace = checkForEmpty(sFreeSpace);
					if( dgFreeSpaceCol != null ) dgFreeSpaceCol.setValue(iDataAtRow, sFreeSpace);							

					diskNum = vDiskGroup.getDiskNumString();
					diskNum = checkForEmpty(diskNum);
					if( dgDiskNumCol != null ) dgDiskNumCol.setValue(iDataAtRow, diskNum);

					volumeNum = vDiskGroup.getVolumeNumString();
					volumeNum = checkForEmpty(volumeNum);
					if( dgVolumeNumCol != null ) dgVolumeNumCol.setValue(iDataAtRow, volumeNum);

					sVersion = vDiskGroup.getVersionString();
					sVersion = checkForEmpty(sVersion);
					if( dgVersionCol != null ) dgVersionCol.setValue(iDataAtRow, sVersion);
				}
			}
		}

		// Columns are added only after their values are set, in vColumns order.
		for( int i=0; i<vColumns.size(); i++ )
			customizer.addColumn( (ObTableColumn)vColumns.elementAt(i) );

		// The name column gets a fixed width of 100, the name renderer and the number-in-string
		// comparator, and becomes the default sort column.
		if( dgNameCol != null ){
			dgNameCol.setPreferredWidth(100);
			dgNameCol.setWidth(100);
			customizer.setColumnRenderer(VxVmCommon.resource.getText("DG_NAME_ID"), nameCellRenderer);
			customizer.setComparator(VxVmCommon.resource.getText("DG_NAME_ID"), nameComparator);
			customizer.setDefaultSortColumn(VxVmCommon.resource.getText("DG_NAME_ID"));
		}
		
		// Size and free space hold formatted strings, so both use the shared VmCompareSize
		// comparator.
		if( dgSizeCol != null )customizer.setComparator(VxVmCommon.resource.getText("DG_SIZE_ID"), sizeComparator);
		
		if( dgFreeSpaceCol != null )customizer.setComparator(VxVmCommon.resource.getText("DG_FREE_SPACE_ID"), sizeComparator);	
	}

	/**
	 * Maps an empty string to a dash so blank cells show a marker, e.g. "" gives "-" and "dg1"
	 * gives "dg1". data must not be null, since length() is called on it.
	 */
	private final String checkForEmpty( String data ){

		if( data.length() < 1 )
			return "-";

		return( data );
	}	

	/**
	 * Builds one column object per field, so the default branch of update has non-null columns to
	 * add; vColumns starts null and is created by update.
	 */
	private final void init(){
		vColumns = null;
		OSType = 1;
		nameCellRenderer = new NameCellRenderer();
		volumeRenderer = new VmCapacityBarRenderer();
		nameComparator = new VmCompareNumberInString();
		sizeComparator = new VmCompareSize();
		blockSize=512;
		dgNameCol = new ObTableColumn(VxVmCommon.resource.getText("DG_NAME_ID"));
		dgTypeCol = new ObTableColumn(VxVmCommon.resource.getText("DG_TYPE_ID"));
		dgStatusCol = new ObTableColumn(VxVmCommon.resource.getText("DG_STATUE_ID"));
		dgSizeCol = new ObTableColumn(VxVmCommon.resource.getText("DG_SIZE_ID"));
		dgFreeSpaceCol = new ObTableColumn(VxVmCommon.resource.getText("DG_FREE_SPACE_ID"));
		dgDiskNumCol = new ObTableColumn(VxVmCommon.resource.getText("DG_DISK_NUM_ID"));
		dgVolumeNumCol = new ObTableColumn(VxVmCommon.resource.getText("DG_VOL_NUM_ID"));
		dgVersionCol = new ObTableColumn(VxVmCommon.resource.getText("DG_VERSION_ID"));
	}

	/**
	 * Only delegates to init, so VxVmCommon.resource must be ready because init reads column
	 * titles from it.
	 */
	public DiskgroupViewCustomizer(){
		init();
	}
}
