/*
 * Fills a volume table view with one row per volume and a user-chosen set of columns. The
 * constructor calls initialize, which builds every column, renderer and comparator once. Each
 * later update reads the saved column preference to rebuild the vColumns list and then fills every
 * row's cells from the volume object behind it. It then adds the listed columns to the table and
 * attaches renderers, comparators and the default sort. File-system cells come from a VxFileSystem
 * when OSType is non-zero, or from the volume itself when OSType is 0.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.common.preferences.VPreferences;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.util.VmCompareVolumeName;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * TableViewCustomizer for special handling of table behavior.
 */
public class VolumeViewCustomizer
    implements ICustomize
{

    /**
     * Ordered list of the columns to add on the current update; it is created on the first update
     * and emptied on each later one, and its order sets the column order in the table.
     */
    Vector vColumns;
    /**
     * Platform selector read from the data on every update; 0 picks "vrts_fs_nt" objects, shows
     * the VM name column and hides the mount point column, and initialize sets 1 until the first
     * update.
     */
    int OSType;
    /** 
     * Updates the table view 
     */
    public void update( IData data, Object object2customize )
    {

		// get preferences object
		if ( VxVmCommon.vup == null )
		    VxVmCommon.vup = VPreferences.getUserPreferences( VxVmCommon.appname );

        // OSType and block size are read before anything else because column selection and every
        // size formatted below depend on them.
        OSType = VxVmCommon.getOSType(data);
		blockSize = VxVmCommon.getBlockSize(data);
        ObTableViewCustomizer tableView = ( ObTableViewCustomizer )
	    object2customize;

	    blockSize = VxVmCommon.getBlockSize(data);
        // The row header holds one IData per table row; if it is null or empty, the whole update
        // is skipped and the table is left as it was.
        Vector dataHeader = tableView.getRowHeader( );
        if ( dataHeader != null && dataHeader.size( ) > 0 )
        {
            IData d = (IData) dataHeader.elementAt( 0 );

            // If viewing generic DG, get a volume out of the group instead.
            if( VxVmCommon.isGenericGroup( data ) )
		{
		    // From here on, the isEverestVM checks see the first row's volume rather than the
		    // group; OSType and block size were already read from the group.
		    data = d;
		}
			
			
            Vector vcols = new Vector();
			// The list is reused across updates, so it is cleared here to keep columns from an
			// earlier update from being added twice.
			if(vColumns==null){vColumns = new Vector();
			} // Creates the columns vector initially
			else
				vColumns.removeAllElements();
			
			// Parses the user's saved column preference; a null result means nothing is saved, and
			// the fixed default layout in the else branch is used instead.
			Vector parameters = PreferencesAnalysis.getParameters(VxVmCommon.resource.getText("VolumeColumns"),VxVmCommon.vup);
			if(parameters != null){
				// Columns are listed in preference order; entries whose boolean is false are
				// skipped, and names that match no known column title are ignored, with matching
				// done case-insensitively against the localized titles.
				for(int index = 0; index < parameters.size(); index++){
			    		if(PreferencesAnalysis.booleanAnalysis((String)parameters.elementAt(index))){
						if(PreferencesAnalysis.getParamName((String)parameters.elementAt(index)).equalsIgnoreCase(VxVmCommon.resource.getText("VOL_NAME_ID"))){
			            			// Each match replaces the field with a fresh column, so the
			            			// row values and renderers set further down land on the column
			            			// that is actually added to the table.
			            			volNameCol = new ObTableColumn(
			                		VxVmCommon.resource.getText("VOL_NAME_ID") );
			            			vColumns.addElement( volNameCol );
						}else if(PreferencesAnalysis.getParamName((String)parameters.elementAt(index)).equalsIgnoreCase(VxVmCommon.resource.getText("VOL_VMNAME_ID"))){
			            			volVMNameCol = new ObTableColumn(
			                		VxVmCommon.resource.getText("VOL_VMNAME_ID") );
							// The VM name field is replaced on any match, but the column is only
							// listed when OSType is 0.
							if(OSType == 0)	
								vColumns.addElement( volVMNameCol );
						}else if(PreferencesAnalysis.getParamName((String)parameters.elementAt(index)).equalsIgnoreCase(VxVmCommon.resource.getText("VOL_SIZE_ID"))){
			            			volSizeCol = new ObTableColumn(
			                		VxVmCommon.resource.getText("VOL_SIZE_ID") );
			            			vColumns.addElement( volSizeCol );
						}else if(PreferencesAnalysis.getParamName((String)parameters.elementAt(index)).equalsIgnoreCase(VxVmCommon.resource.getText("VOL_LAYOUT_ID"))){
			            			volLayoutCol = new ObTableColumn(
			                		VxVmCommon.resource.getText("VOL_LAYOUT_ID") );
			            			vColumns.addElement( volLayoutCol );
						}else if(PreferencesAnalysis.getParamName((String)parameters.elementAt(index)).equalsIgnoreCase(VxVmCommon.resource.getText("VOL_STATUS_ID"))){
			            			volStatusCol = new ObTableColumn(
			                		VxVmCommon.resource.getText("VOL_STATUS_ID") );
			            			vColumns.addElement( volStatusCol );
						}else if(PreferencesAnalysis.getParamName((String)parameters.elementAt(index)).equalsIgnoreCase(VxVmCommon.resource.getText("VOL_#_COPIES_ID"))){
			            			volMirrorCol = new ObTableColumn(
			                		VxVmCommon.resource.getText("VOL_#_COPIES_ID") );
			            			vColumns.addElement( volMirrorCol );
						}else if(PreferencesAnalysis.getParamName((String)parameters.elementAt(index)).equalsIgnoreCase(VxVmCommon.resource.getText("VOL_HAS_LOG_ID"))){
			            			volLogCol = new ObTableColumn(
			            			    VxVmCommon.resource.getText("VOL_HAS_LOG_ID") );
			            			vColumns.addElement( volLogCol );
						}else if(PreferencesAnalysis.getParamName((String)parameters.elementAt(index)).equalsIgnoreCase(VxVmCommon.resource.getText("VOL_GROUP_NAME_ID"))){
			            			volDgCol = new ObTableColumn(
			            			    VxVmCommon.resource.getText("VOL_GROUP_NAME_ID") );
			            			vColumns.addElement( volDgCol );
						}else if(PreferencesAnalysis.getParamName((String)parameters.elementAt(index)).equalsIgnoreCase(VxVmCommon.resource.getText("VOL_SHARED_ID"))){
			            			volSharedCol = new ObTableColumn(
			                		VxVmCommon.resource.getText("VOL_SHARED_ID") );
			            			vColumns.addElement( volSharedCol );
						}else if(PreferencesAnalysis.getParamName((String)parameters.elementAt(index)).equalsIgnoreCase(VxVmCommon.resource.getText("VOL_FILE_SYSTEM_ID"))){
															volFsCol
							    = new ObTableColumn(
								VxVmCommon.resource.getText(
						    		    "VOL_FILE_SYSTEM_ID" ) );
						// The file-system column is listed only when isEverestVM is false for
						// data, which may by now be the first row's volume.
						if ( !VxVmCommon.isEverestVM( data ) )
			            			    vColumns.addElement( volFsCol );
						}else if(PreferencesAnalysis.getParamName((String)parameters.elementAt(index)).equalsIgnoreCase(VxVmCommon.resource.getText("VOL_FS_MOUNT_POINT_ID"))){
				 					volMountPointCol
				 					    = new ObTableColumn(
				 						VxVmCommon.resource.getText( "VOL_FS_MOUNT_POINT_ID" ) );
				 					// The mount point column is the reverse of the VM name column:
				 					// it is listed only when OSType is non-zero.
				 					if ( OSType != 0 ) 
				 				            vColumns.addElement( volMountPointCol ); 
						}else if(PreferencesAnalysis.getParamName((String)parameters.elementAt(index)).equalsIgnoreCase(VxVmCommon.resource.getText("VOL_FS_CAPACITY_ID"))){
			            			volCapacityCol = new ObTableColumn(
			                		VxVmCommon.resource.getText("VOL_FS_CAPACITY_ID") );
			            			vColumns.addElement( volCapacityCol );
						}else if(PreferencesAnalysis.getParamName((String)parameters.elementAt(index)).equalsIgnoreCase(VxVmCommon.resource.getText("VOL_FS_FREE_SPACE_ID"))){
			            			volFreeSpaceCol = new ObTableColumn(
			                		VxVmCommon.resource.getText("VOL_FS_FREE_SPACE_ID") );
			            			vColumns.addElement( volFreeSpaceCol );
						}else if(PreferencesAnalysis.getParamName((String)parameters.elementAt(index)).equalsIgnoreCase(VxVmCommon.resource.getText("VOL_CAPACITY_ID"))){
			            			volUsageCol = new ObTableColumn(
			                		VxVmCommon.resource.getText("VOL_CAPACITY_ID") );
			            			vColumns.addElement( volUsageCol );
						}
					}
				}
			}else{
			        // Default layout when no preference exists; it uses the columns built in
			        // initialize and leaves out the shared and file-system capacity columns.
			        vColumns.addElement( volNameCol );
			        vColumns.addElement( volDgCol );
			        vColumns.addElement( volStatusCol );
			        vColumns.addElement( volSizeCol );
			        vColumns.addElement( volFreeSpaceCol );
			        vColumns.addElement( volLayoutCol );
				if ( !VxVmCommon.isEverestVM( data ) )
			            vColumns.addElement( volFsCol );
				if ( OSType != 0 ) {
			            vColumns.addElement( volMountPointCol );  
				}
				if ( OSType == 0 )
			            vColumns.addElement( volVMNameCol );
			        vColumns.addElement( volMirrorCol );
			        vColumns.addElement( volLogCol );
			        vColumns.addElement( volUsageCol );
			}

            Vector vols;
            if ( OSType == 0 )
				vols = VmObjectFactory.getObjects(data, "vrts_fs_nt");
			else
				vols = VmObjectFactory.getObjects(data, "vrts_fs_basic");

            // Row i's data is taken from the row header at the same index as the table row.
            for ( int i = 0; i<tableView.getRowCount( ); i++ )
            {
                IData data2 = (IData) dataHeader.elementAt( i );
                if ( data2 != null )
                {
			// Most cells start as "-" so that anything not filled below, such as file-system
			// values for an unmounted volume, still shows a placeholder.
			String empty = "-";

			if (volVMNameCol != null) volVMNameCol.setValue(data2, empty);
			if (volLayoutCol != null) volLayoutCol.setValue(data2, empty);
			if (volSizeCol != null) volSizeCol.setValue(data2, empty);
			if (volStatusCol != null) volStatusCol.setValue(data2, empty);
			if (volMirrorCol != null) volMirrorCol.setValue(data2, empty);
			if (volLogCol != null) volLogCol.setValue(data2, empty);
			if (volSharedCol != null) volSharedCol.setValue(data2, empty);
			if (volDgCol != null) volDgCol.setValue(data2, empty);
			if (volFsCol != null) volFsCol.setValue(data2, empty);
			if (volMountPointCol != null) volMountPointCol.setValue(data2, empty);
			if (volCapacityCol != null) volCapacityCol.setValue(data2, empty);
			if (volFreeSpaceCol != null) volFreeSpaceCol.setValue(data2, empty);
                    // An InvalidTypeException anywhere in this block is swallowed; that row keeps
                    // whatever was set before the failure, and the loop carries on with the next
                    // row.
                    try
                    {
                        VmVolume vmVol = VmObjectFactory.createVolume(data2);
				String temp;
				
			// checkForEmpty turns a zero-length string into "-"; its argument must not be null.
			temp = checkForEmpty( vmVol.getName() );
                        if (volNameCol != null) volNameCol.setValue(data2, temp);

				temp = checkForEmpty(vmVol.getVMName() );
                        if (volVMNameCol != null) volVMNameCol.setValue(data2, temp);

				temp = checkForEmpty(vmVol.getVolumeType() );
                        if (volLayoutCol != null) volLayoutCol.setValue(data2, temp);

				// Volume size is formatted with blockSize as its unit size, while the file-system
				// byte counts below pass 1.
				temp = checkForEmpty(VNumUtil.sizeToGridDisplayUnits(vmVol.getSize(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3,blockSize));
				if (volSizeCol != null) volSizeCol.setValue(data2, temp);

				temp = checkForEmpty(vmVol.getVolumeStatus() );
                        if (volStatusCol != null) volStatusCol.setValue(data2, temp);

				temp = checkForEmpty(vmVol.getNummirrors() + "" );
                        if (volMirrorCol != null) volMirrorCol.setValue(data2, temp);
					
				temp = checkForEmpty(vmVol.getLogType() );
                        if (volLogCol != null) volLogCol.setValue(data2, temp);

				// When OSType is non-zero, file-system cells are filled only if the volume has a
				// file system and VxFileSystemObjectFactory returns one that is mounted; otherwise
				// they stay "-".
				if (OSType != 0)
				{
                    	    if (vmVol.hasFileSystem())
				    {
                    		VxFileSystem vfs = VxFileSystemObjectFactory.getFileSystem(vmVol);

					if (vfs != null && vfs.isMounted()) 
					{
						temp = checkForEmpty(vfs.getType() );
				            	if (volFsCol != null) volFsCol.setValue(data2, temp);

						temp = checkForEmpty(vfs.getMount_point() );
				            	if (volMountPointCol != null)  volMountPointCol.setValue(data2, temp);

				   		temp = checkForEmpty(VNumUtil.sizeToGridDisplayUnits(vfs.getSize_in_bytes(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3,1));
				 			if (volCapacityCol != null) volCapacityCol.setValue(data2, temp);

				   		temp = checkForEmpty(VNumUtil.sizeToGridDisplayUnits(vfs.getFree_space_in_bytes(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3,1));
				 			if (volFreeSpaceCol != null) volFreeSpaceCol.setValue(data2, temp);

					}
                    	   }
				}else{
					// When OSType is 0, values come straight from the volume without
					// checkForEmpty, so an empty type shows blank; capacity and free space are
					// divided by blockSize and then formatted with blockSize as the unit, for
					// example 1048576 with blockSize 512 is passed as 2048 units of 512.
					temp = vmVol.getFileSystemType();
			            	if (volFsCol != null) volFsCol.setValue(data2, temp);
					temp = VNumUtil.sizeToGridDisplayUnits(vmVol.getFileSystemCapacity()/blockSize, (byte) 5, VNumUtil.SHORT_DISPLAY, 3,blockSize);
			            	if (volCapacityCol != null) volCapacityCol.setValue(data2, temp);
					temp = VNumUtil.sizeToGridDisplayUnits(vmVol.getFileSystemFreeSpace()/blockSize, (byte) 5, VNumUtil.SHORT_DISPLAY, 3,blockSize);
			            	if (volFreeSpaceCol != null) volFreeSpaceCol.setValue(data2, temp);
				}
				    
				// With no disk group, the group and shared cells keep their "-" placeholders.
				VmDiskGroup vmDiskGrp = vmVol.getDiskGroup();
				    
				if ( vmDiskGrp != null )
				{
				    temp = checkForEmpty(vmDiskGrp.getName() );
			            if (volDgCol != null) volDgCol.setValue(data2, temp);
				    String yn;
				    // The shared cell shows the localized yes or no text rather than a boolean.
				    if ( vmDiskGrp.getShared() )
					yn = VxVmCommon.resource.getText("YES_ID");
				    else
					yn = VxVmCommon.resource.getText("NO_ID");
			            if (volSharedCol != null) volSharedCol.setValue(data2, yn);
				}
                    }
                    catch ( InvalidTypeException ite ) {}
					
                }
            }

            // Listed columns are added in list order, and null entries are skipped.
            for( int j=0;j < vColumns.size(); j++ )
            {
                ObTableColumn col = (ObTableColumn) vColumns.elementAt( j );
                if ( col != null )
				{
					// if this is the VM NAME column (VMFS)
					if (col.equals( volVMNameCol ))
					{	
							// only add if vol OS is NT
							if (OSType == 0 )
		                    	tableView.addColumn( col );
					}
					else  // not VM NAME column insert
			            tableView.addColumn( col );
				}
            }

            // Renderers, comparators and the default sort are keyed by the localized column title,
            // so these lookups must use the same resource key the column was built with.
            if (volNameCol != null)	// enlarge the column
            {
                volNameCol.setPreferredWidth(120);
                volNameCol.setWidth(120);
            	//set renderer and comparator for volume name
				tableView.setColumnRenderer(VxVmCommon.resource.getText(
                    "VOL_NAME_ID" ), nameCellRenderer);
            	tableView.setComparator(VxVmCommon.resource.getText(
                "VOL_NAME_ID" ), volumeNameComparator);
                tableView.setDefaultSortColumn(VxVmCommon.resource.getText(
                    "VOL_NAME_ID" ));
			}
            //set renderers and comparators
            if (volUsageCol != null)
            // for bar render of VOL_CAPACITY_ID
            	tableView.setColumnRenderer(VxVmCommon.resource.getText(
                "VOL_CAPACITY_ID" ), volumeRenderer);

		// The size, file-system capacity and free-space columns all share one sizeComparator
		// instance, since their cells hold formatted size strings.
		if (volSizeCol != null)
        		tableView.setComparator(VxVmCommon.resource.getText(
            		"VOL_SIZE_ID" ), sizeComparator);

		if (volCapacityCol != null)
        		tableView.setComparator(VxVmCommon.resource.getText(
            		"VOL_FS_CAPACITY_ID" ), sizeComparator);

		if (volFreeSpaceCol != null)
        		tableView.setComparator(VxVmCommon.resource.getText(
            		"VOL_FS_FREE_SPACE_ID" ), sizeComparator);
        }
    }

    /**
     * Returns "-" for a zero-length string and the input unchanged otherwise; a null input throws
     * because length() is called on it.
     */
    private final String checkForEmpty( String inString )
    {
        if ( inString.length() < 1 )
            return "-";
        else
            return inString;
    }
    
    /**
     * Sets the state update relies on: OSType 1 and blockSize 512 until the first update reads
     * real values, and a non-null column for every field so the default layout can list them; it
     * reads VxVmCommon.resource, so that must be ready when the constructor runs.
     */
    private final void initialize()
    {
		vColumns = null;
		OSType = 1;
		nameCellRenderer = new NameCellRenderer();
		volumeRenderer = new VmCapacityBarRenderer();
		nameComparator = new VmCompareNumberInString();
		volumeNameComparator = new VmCompareVolumeName();
		sizeComparator = new VmCompareSize();
		blockSize = 512;
		
		volNameCol = new ObTableColumn(
		    VxVmCommon.resource.getText( "VOL_NAME_ID" ) );
		volVMNameCol = new ObTableColumn(
		    VxVmCommon.resource.getText(
		    "VOL_VMNAME_ID" ) );
		volSizeCol = new ObTableColumn(
		    VxVmCommon.resource.getText( "VOL_SIZE_ID" ) );
		volLayoutCol = new ObTableColumn(
		    VxVmCommon.resource.getText( "VOL_LAYOUT_ID" ) );
		volStatusCol = new ObTableColumn(
		    VxVmCommon.resource.getText( "VOL_STATUS_ID" ) );
		volMirrorCol = new ObTableColumn(
		    VxVmCommon.resource.getText( "VOL_#_COPIES_ID" ) );
		volLogCol = new ObTableColumn(
		    VxVmCommon.resource.getText( "VOL_HAS_LOG_ID" ) );
		volDgCol = new ObTableColumn(
		    VxVmCommon.resource.getText( "VOL_GROUP_NAME_ID" ) );
		volSharedCol = new ObTableColumn(
		    VxVmCommon.resource.getText( "VOL_SHARED_ID" ) );
		volFsCol = new ObTableColumn(
		    VxVmCommon.resource.getText( "VOL_FILE_SYSTEM_ID" ) );
		volMountPointCol = new ObTableColumn(
		    VxVmCommon.resource.getText( "VOL_FS_MOUNT_POINT_ID" ) );
		volCapacityCol = new ObTableColumn(
		    VxVmCommon.resource.getText( "VOL_FS_CAPACITY_ID" ) );
		volFreeSpaceCol = new ObTableColumn(
		    VxVmCommon.resource.getText( "VOL_FS_FREE_SPACE_ID" ) );
		volUsageCol = new ObTableColumn(
		    VxVmCommon.resource.getText( "VOL_CAPACITY_ID" ) );
    }

/* ******************************************************************* */
/* Internal variables                                                * */
/* ******************************************************************* */

	ObTableColumn volNameCol;
	ObTableColumn volVMNameCol;
	ObTableColumn volSizeCol;
	ObTableColumn volLayoutCol;
	ObTableColumn volStatusCol;
	ObTableColumn volMirrorCol;
	ObTableColumn volLogCol;
	ObTableColumn volDgCol;
	ObTableColumn volSharedCol;
	ObTableColumn volFsCol;
	ObTableColumn volMountPointCol;
	ObTableColumn volCapacityCol;
	ObTableColumn volFreeSpaceCol;
	ObTableColumn volUsageCol;
	
	/**
	 * Renderers and comparators are built once in initialize and reattached to the table on every
	 * update.
	 */
	NameCellRenderer nameCellRenderer;
	VmCapacityBarRenderer volumeRenderer;
	VmCompareNumberInString nameComparator;
	VmCompareVolumeName volumeNameComparator;
	VmCompareSize sizeComparator;
	/**
	 * Block size used as the unit for volume sizes and as the divisor for OSType 0 file-system
	 * sizes; it is re-read from the data on each update.
	 */
	int blockSize;
	
    /**
     * All setup is done by initialize, so a new instance can take update straight away.
     */
    public VolumeViewCustomizer( )
    {
		initialize();
	
    }

}
