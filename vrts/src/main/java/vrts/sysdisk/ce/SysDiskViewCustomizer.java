/*
 * Customizes a multi-select table of system disk objects, and rebuilds the columns itself when the
 * rows are partitions or the node is the partitions group. In every other case it hands the work
 * to the adapter. update picks the path from the first row in the row header. partitionCustomizer
 * strips every column and picks columns from the PartitionColumns preference, or a fixed default
 * set. It then fills per-row values from Partition and VxFileSystem objects, adds the columns back
 * and sizes them. Two renderers are made once in the constructor and shared across updates: one
 * for partition names and a VmCapacityBarRenderer for the capacity column.
 */
package vrts.sysdisk.ce;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.MultiSelectCustomizerAdapter;
import vrts.ob.gui.views.table.ITableColumn;
import vrts.ob.gui.views.table.ObTableCellRenderer;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.ob.gui.widgets.imagetools.ImageTools;
import vrts.onegui.vm.util.VNumUtil;
import vrts.sysdisk.util.objects.Partition;
import vrts.sysdisk.util.objects.SysDiskObjectFactory;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;
import vrts.vxvm.util.PreferencesAnalysis;

public class SysDiskViewCustomizer extends MultiSelectCustomizerAdapter implements ActionListener
{
    static Vector vColumns = null;
    private PartNameCellRenderer nameCellRenderer;
    private VmCapacityBarRenderer capacityRenderer;
    /**
     * Keeps the data object passed to update, before update swaps its local data for the first
     * row's object. It is written on every update call, even when the table has no rows.
     */
    public IData objdata;

    /**
     * The group type is read from the original data, but the first row decides the branch. The
     * partition path runs when that row is a partition or the group is the partitions group;
     * otherwise the adapter's update receives the first row's object, not the node. With a null or
     * empty row header, only multi-select is turned on.
     */
    @Override
    public void update(IData data, Object object)
    {
	this.objdata = data;
	// -1 marks data that is not a generic group; only a generic group gets a real group type here.
	int typeOfGroup = -1;
	if(SysDiskCommon.isGenericGroup(data)) {
	    typeOfGroup = SysDiskCommon.getTypeOfGenericGroup(data);
	}

        ObTableViewCustomizer tableView = (ObTableViewCustomizer)object;
	tableView.setMultiSelect(true);
	Vector table_row_header = tableView.getRowHeader();
	if( table_row_header != null && table_row_header.size() > 0) {
	    // From here on, data means the first row's object, not the node that was passed in.
	    data = (IData)table_row_header.elementAt(0);
	    if (!data.isA("vrts_dskpro_partition") 
		  && typeOfGroup != SysDiskCommon.PARTITIONS_GROUP_NODE) {
               super.update(data, object);
	   } else {
		partitionCustomizer(data, object);
	   }
	}
    }

    /**
     * Removes the column whose key matches; getColumnIndex returns -1 when there is none, and then
     * nothing changes.
     */
    void removeColumnInTable(String key, Object object) {
	ObTableViewCustomizer tableView = (ObTableViewCustomizer)object;
	int index = tableView.getColumnIndex(key);
	if(index != -1) {
	    ITableColumn col = tableView.getTableColumn(index);
	    if(col != null) {
	        tableView.removeColumn(col);
	    }
	}
    }

    /**
     * Removes columns from the right end until only the first n remain; counting down keeps the
     * indices still to be visited valid as each column goes. For example, with 5 columns and n = 2
     * it removes indexes 4, 3 and 2; with n = 0 the table ends up with no columns.
     */
    private final void removeAllAddedColumns(int n, IData data, Object object) {
	ObTableViewCustomizer tableView = (ObTableViewCustomizer)object;
	int columnCount = tableView.getColumnCount();
	for (int i = columnCount; i > n; i--) {
	    ITableColumn col = tableView.getTableColumn(i-1);
	    if(col != null) {
		tableView.removeColumn(col);
	    }
	}
    }

    /**
     * Walks every property name of data, fetches that property and compares its key to
     * strToCompare with case-sensitive equals. Returns true on the first match, and false when
     * nothing matches or there are no properties.
     */
    private final boolean isPropertyExist(IData data, String strToCompare) {
	int i;
	int noOfProperties = 0;
	Vector properties = new Vector();
	properties = data.getProperties().getPropertyNames();
	noOfProperties = properties.size();  
	for (i = 0; i < noOfProperties; i++) {
	     String propKey = data.getProperty( (String)properties.elementAt(i)).getKey();
	     if (propKey.equals(strToCompare)) {
		   return true;
	     }
	}
	return false;
    }

    /**
     * Rebuilds a partition table in three steps: strip every column, attach each column's per-row
     * values through setValue, then add the chosen columns back in order and size them. Values are
     * attached before the columns join the table.
     */
    private final void partitionCustomizer(IData data, Object object)
    {
        ObTableViewCustomizer tableView = (ObTableViewCustomizer)object;
	IData dat = null;

	ObTableColumn partFileSys = null;
	ObTableColumn partMountPoint = null;
	ObTableColumn partFSCapacity = null;
	ObTableColumn partFreeSpace = null;
	ObTableColumn partName = null;
	ObTableColumn partSize = null;
	ObTableColumn partSlice = null;
	ObTableColumn partTag = null;
	ObTableColumn partFlags = null;
	ObTableColumn partCapacity = null;

	int i, k;
	int row_count;

	Partition part;
	VxFileSystem partFS;
	String fileSys = null;
	String mountPoint = null;
	String fsCapacity = null;
	String freeSpace = null;
	String partLabel = null;
	String partSizeValue = null;
	String partStartValue = null;
	String partTagValue = null;
	String partFlagsValue = null;
	// Placeholder shown in any cell that has no value.
	String emptyString = "-";

	Vector initialVector = null;

	Vector table_row_header = tableView.getRowHeader();

	if( table_row_header != null && table_row_header.size() > 0) {

	    IData fdata = (IData)table_row_header.elementAt(0);
	    // A generic group node is replaced by the first row's object, as update also does.
	    if(SysDiskCommon.isGenericGroup(data)) {
		data = fdata;
	    }

	    if (initialVector == null) {
	        initialVector = new Vector();
	    } else {
	        initialVector.removeAllElements();
	    }

	    // n = 0 clears every column, so columns from the previous view do not remain beside the
	    // partition columns.
	    removeAllAddedColumns(0, data, object);

	    partName = new ObTableColumn(SysDiskCommon.resource.getText("PART_NAME_ID"));
	    partSize = new ObTableColumn(SysDiskCommon.resource.getText("PART_SIZE_ID"));
	    partSlice = new ObTableColumn(SysDiskCommon.resource.getText("PART_START_ID"));
	    partTag = new ObTableColumn(SysDiskCommon.resource.getText("PART_TAG_ID"));
	    partFlags = new ObTableColumn(SysDiskCommon.resource.getText("PART_FLAGS_ID"));
	    partFileSys = new ObTableColumn(SysDiskCommon.resource.getText("PART_FILE_SYSTEM_ID"));
	    partMountPoint = new ObTableColumn(SysDiskCommon.resource.getText("PART_FS_MOUNT_POINT_ID"));
	    partFSCapacity = new ObTableColumn(SysDiskCommon.resource.getText("PART_FS_CAPACITY_ID"));
	    partFreeSpace = new ObTableColumn(SysDiskCommon.resource.getText("PART_FS_FREE_SPACE_ID"));
	    partCapacity = new ObTableColumn(SysDiskCommon.resource.getText("PART_CAPACITY_ID"));

	    // Each preference entry is a named on/off flag. An entry that is on and whose name matches
	    // a column label, ignoring case, appends a new column, so the table's order follows the
	    // preference order. Entries that are off or unmatched add nothing. Example: entries for
	    // size then name, both on, give columns [size, name].
	    Vector pcolumns = PreferencesAnalysis.getParameters(SysDiskCommon.resource.getText("PartitionColumns"), SysDiskCommon.vup);

	    if(pcolumns != null) {
		for(i = 0; i < pcolumns.size(); i++) {
		    if(PreferencesAnalysis.booleanAnalysis((String)pcolumns.elementAt(i))){
		       if(PreferencesAnalysis.getParamName((String)pcolumns.elementAt(i)).equalsIgnoreCase(SysDiskCommon.resource.getText("PART_NAME_ID"))) {
			    partName = new ObTableColumn(SysDiskCommon.resource.getText("PART_NAME_ID"));
			    initialVector.addElement(partName);
		       } else if(PreferencesAnalysis.getParamName((String)pcolumns.elementAt(i)).equalsIgnoreCase(SysDiskCommon.resource.getText("PART_SIZE_ID"))) {
			    partSize = new ObTableColumn(SysDiskCommon.resource.getText("PART_SIZE_ID"));
			    initialVector.addElement(partSize);
		       } else if(PreferencesAnalysis.getParamName((String)pcolumns.elementAt(i)).equalsIgnoreCase(SysDiskCommon.resource.getText("PART_START_ID"))) {
			    partSlice = new ObTableColumn(SysDiskCommon.resource.getText("PART_START_ID"));
			    initialVector.addElement(partSlice);
		       } else if(PreferencesAnalysis.getParamName((String)pcolumns.elementAt(i)).equalsIgnoreCase(SysDiskCommon.resource.getText("PART_TAG_ID"))) {
			    partTag = new ObTableColumn(SysDiskCommon.resource.getText("PART_TAG_ID"));
			    initialVector.addElement(partTag);
		       } else if(PreferencesAnalysis.getParamName((String)pcolumns.elementAt(i)).equalsIgnoreCase(SysDiskCommon.resource.getText("PART_FLAGS_ID"))) {
			    partFlags = new ObTableColumn(SysDiskCommon.resource.getText("PART_FLAGS_ID"));
			    initialVector.addElement(partFlags);
		       } else if(PreferencesAnalysis.getParamName((String)pcolumns.elementAt(i)).equalsIgnoreCase(SysDiskCommon.resource.getText("PART_FS_CAPACITY_ID"))) {
			    partFSCapacity = new ObTableColumn(SysDiskCommon.resource.getText("PART_FS_CAPACITY_ID"));
			    initialVector.addElement(partFSCapacity);
		       } else if(PreferencesAnalysis.getParamName((String)pcolumns.elementAt(i)).equalsIgnoreCase(SysDiskCommon.resource.getText("PART_FS_FREE_SPACE_ID"))) {
			    partFreeSpace = new ObTableColumn(SysDiskCommon.resource.getText("PART_FS_FREE_SPACE_ID"));
			    initialVector.addElement(partFreeSpace);
		       } else if(PreferencesAnalysis.getParamName((String)pcolumns.elementAt(i)).equalsIgnoreCase(SysDiskCommon.resource.getText("PART_FS_MOUNT_POINT_ID"))) {
			    partMountPoint = new ObTableColumn(SysDiskCommon.resource.getText("PART_FS_MOUNT_POINT_ID"));
			    initialVector.addElement(partMountPoint);
		       } else if(PreferencesAnalysis.getParamName((String)pcolumns.elementAt(i)).equalsIgnoreCase(SysDiskCommon.resource.getText("PART_FILE_SYSTEM_ID"))) {
			    partFileSys = new ObTableColumn(SysDiskCommon.resource.getText("PART_FILE_SYSTEM_ID"));
			    initialVector.addElement(partFileSys);
		       } else if(PreferencesAnalysis.getParamName((String)pcolumns.elementAt(i)).equalsIgnoreCase(SysDiskCommon.resource.getText("PART_CAPACITY_ID"))) {
			    partCapacity = new ObTableColumn(SysDiskCommon.resource.getText("PART_CAPACITY_ID"));
			    initialVector.addElement(partCapacity);
		       }
		    }
		}
	    } else {
	        // Without a stored preference, all ten columns are used in this fixed order.
	        initialVector.addElement(partName);
	        initialVector.addElement(partSize);
	        initialVector.addElement(partSlice);
	        initialVector.addElement(partTag);
	        initialVector.addElement(partFlags);
	        initialVector.addElement(partFreeSpace);
	        initialVector.addElement(partFileSys);
	        initialVector.addElement(partMountPoint);
	        initialVector.addElement(partFSCapacity);
	        initialVector.addElement(partCapacity);
	    }
	    removeAllAddedColumns(0, data, object);

	    // The row count comes from the view but rows are read from the row header vector, so the
	    // header must hold at least that many elements or elementAt throws.
	    row_count = tableView.getRowCount();
	    for(i = 0; i < row_count; i++) {
		// Every row starts with dashes, so values from the previous row never carry over.
		emptyString =  "-"; 
	        dat = (IData)table_row_header.elementAt(i);
		fileSys = emptyString;
		mountPoint = emptyString;
		fsCapacity = emptyString;
		freeSpace = emptyString;
		partSizeValue = emptyString;
		partStartValue = emptyString;
		partTagValue = emptyString;
		partFlagsValue = emptyString;

		if(dat != null) {
		    try {
		        // A row whose object is not a partition is skipped entirely and gets no values in
		        // any column.
		        part = SysDiskObjectFactory.createPartition(dat);
		    }
		    catch (InvalidTypeException e) {
			continue;
		    }

		    // The file system cells get dashes first and keep them unless a mounted file system is
		    // found below.
		    if (partFileSys != null) {
		        partFileSys.setValue(dat, fileSys);
		    }

		    if (partMountPoint != null) {
		        partMountPoint.setValue(dat, mountPoint);
		    }

		    if(partFSCapacity != null) {
		        partFSCapacity.setValue(dat, fsCapacity);
		    }

		    if(partFreeSpace != null) {
		        partFreeSpace.setValue(dat, freeSpace);
		    }

		    partLabel = part.getName();
		    partLabel = checkForEmpty(partLabel);

		    if(partName != null) {
			partName.setValue(dat, partLabel);
		    }

		    // Numeric fields become decimal strings; for example, 2048 sectors becomes "2048".
		    // checkForEmpty only changes an empty string.
		    partSizeValue = (new Long(part.getSize_Sectors())).toString();
		    partSizeValue = checkForEmpty(partSizeValue);
	    	    if(partSize != null) {
			partSize.setValue(dat, partSizeValue);
		    }

		    partStartValue = (new Long(part.getFirst_Sector())).toString();
		    partStartValue = checkForEmpty(partStartValue);
	    	    if(partSlice != null) {
			partSlice.setValue(dat, partStartValue);
		    }

		    partTagValue = (new Integer(part.getTag())).toString();
		    partTagValue = checkForEmpty(partTagValue);
	    	    if(partTag != null) {
			partTag.setValue(dat, partTagValue);
		    }

		    partFlagsValue = (new Integer(part.getFlags())).toString();
		    partFlagsValue = checkForEmpty(partFlagsValue);
	    	    if(partFlags != null) {
		        partFlags.setValue(dat, partFlagsValue);
		    }

		    // File system columns are only filled in for mounted file systems
		    if(part.hasFileSystem()) {
	    	        partFS = VxFileSystemObjectFactory.getFileSystem(part);
		        // A missing or unmounted file system ends the work for this row, so its file
		        // system cells keep the dashes set above.
		        if((partFS == null) || (!partFS.isMounted())) continue;

		        fileSys = partFS.getType();
		        fileSys = checkForEmpty(fileSys);
		        if (partFileSys != null) {
		            partFileSys.setValue(dat, fileSys);
		        }

		        mountPoint = partFS.getMount_point();
	        	mountPoint = checkForEmpty(mountPoint);
		        if (partMountPoint != null) {
		            partMountPoint.setValue(dat, mountPoint);
		        }

			// Capacity and free space are both converted from bytes to display strings by VNumUtil
			// with the same arguments, so the two columns share one format.
			fsCapacity = VNumUtil.sizeToGridDisplayUnits(partFS.getSize_in_bytes(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, 1);
 		        fsCapacity = checkForEmpty(fsCapacity);
		        if(partFSCapacity != null) {
		            partFSCapacity.setValue(dat, fsCapacity);
		        }

			freeSpace = VNumUtil.sizeToGridDisplayUnits(partFS.getFree_space_in_bytes(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, 1);
                        freeSpace = checkForEmpty(freeSpace);
		        if(partFreeSpace != null) {
		            partFreeSpace.setValue(dat, freeSpace);
		        }
		    }
	        }
	    }

	    // Columns join the table only now, in initialVector order, after all their values are
	    // attached.
	    k = initialVector.size();
	    for (i = 0; i < k; i++) {
	        tableView.addColumn( (ObTableColumn)initialVector.elementAt(i));
	    }

	    // Each width comes from the resource under the column's key. Both the preferred and the
	    // current width are set, so the column starts at that size.
	    int width = 0;
	    if(partFlags != null) {
	        width = SysDiskCommon.resource.getColumnWidth("PART_FLAGS_ID");
	        partFlags.setPreferredWidth(width);
	        partFlags.setWidth(width);
	    }
	    if(partTag != null) {
	        width = SysDiskCommon.resource.getColumnWidth("PART_TAG_ID");
	        partTag.setPreferredWidth(width);
	        partTag.setWidth(width);
	    }
	    if(partSlice != null) {
	        width = SysDiskCommon.resource.getColumnWidth("PART_START_ID");
	        partSlice.setPreferredWidth(width);
	        partSlice.setWidth(width);
	    }
	    if(partSize != null) {
	        width = SysDiskCommon.resource.getColumnWidth("PART_SIZE_ID");
	        partSize.setPreferredWidth(width);
	        partSize.setWidth(width);
	    }

	    if(partName != null) {
	        width = SysDiskCommon.resource.getColumnWidth("PART_NAME_ID");
	        partName.setPreferredWidth(width);
	        partName.setWidth(width);
	        // The renderer is attached by looking the column up through its label text, which must
	        // match the text the column was created with.
	        tableView.setColumnRenderer(SysDiskCommon.resource.getText("PART_NAME_ID"), nameCellRenderer);
	    }

	    if(partFreeSpace != null) {
	        width = SysDiskCommon.resource.getColumnWidth("PART_FS_FREE_SPACE_ID");
	        partFreeSpace.setPreferredWidth(width);
	        partFreeSpace.setWidth(width);
	    }
	    if(partFileSys != null) {
	        width = SysDiskCommon.resource.getColumnWidth("PART_FILE_SYSTEM_ID");
	        partFileSys.setPreferredWidth(width);
	        partFileSys.setWidth(width);
	    }
	    if(partMountPoint != null) {
	        width = SysDiskCommon.resource.getColumnWidth("PART_FS_MOUNT_POINT_ID");
	        partMountPoint.setPreferredWidth(width);
	        partMountPoint.setWidth(width);
	    }
	    if(partFSCapacity != null) {
	        width = SysDiskCommon.resource.getColumnWidth("PART_FS_CAPACITY_ID");
	        partFSCapacity.setPreferredWidth(width);
	        partFSCapacity.setWidth(width);
	    }
	    if(partCapacity != null) {
	        width = SysDiskCommon.resource.getColumnWidth("PART_CAPACITY_ID");
	        partCapacity.setPreferredWidth(width);
	        partCapacity.setWidth(width);
		// The capacity column is found by its label text in the same way and drawn with the shared
		// capacity renderer.
		tableView.setColumnRenderer(SysDiskCommon.resource.getText("PART_CAPACITY_ID"), capacityRenderer);
	    }
	}
    }

    /**
     * Returns "-" for an empty string and str itself otherwise. str must not be null, because
     * length() is called on it.
     */
    private final String checkForEmpty(String str) {
        if (str.length() < 1)
            str = "-";
        return str;
    }

    /**
     * Returns true when every element has the same type as the first, compared ignoring case.
     * folder must hold at least one IData, because elementAt(0) is read unconditionally.
     */
    private final boolean sameType(Vector folder) {
        int count = folder.size();
        String prevType = ((IData)folder.elementAt(0)).getType();
        String thisType;
        for (int i = 1; i < count; i++) {
            thisType = ((IData)folder.elementAt(i)).getType();
            if (!prevType.equalsIgnoreCase(thisType)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds no menu bar items for these objects.
     */
    public void updateMenubar(Vector vector, JMenuBar jmenubar) {
    }

    /**
     * Handles no actions.
     */
    public void actionPerformed(ActionEvent actionevent) {
    }

    /**
     * Leaves the popup menu unchanged.
     */
    @Override
	public void updatePopupMenu(Vector vector, JPopupMenu jpopupmenu) {
    }

    /**
     * The renderers are made once per customizer and reused by every partitionCustomizer call.
     */
    private final void init() {
	nameCellRenderer = this.new PartNameCellRenderer();
	capacityRenderer = new VmCapacityBarRenderer();
    }

    /**
     * init must run here, so the renderers exist before update can attach them to columns.
     */
    public SysDiskViewCustomizer() {
	super();
	init();
    }

    /**
     * Draws a partition name cell as the partition's name plus its icon with an overlay badge
     * drawn on it.
     */
    private class PartNameCellRenderer extends ObTableCellRenderer {
	public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column){
	    super.getTableCellRendererComponent(table,value, isSelected, hasFocus, row, column);

	    // The row's object is read from the model's row header at the row index given to the
	    // renderer.
	    Vector tableRowHeader= ((ObTableModel)table.getModel()).getRowHeader();
	    IData data = (IData)tableRowHeader.elementAt(row);
	    // A null row keeps whatever the base renderer set.
	    if(data == null) {
		    return this;
	    }
	    try {
		vrts.sysdisk.util.objects.Partition part = SysDiskObjectFactory.createPartition(data);
		String name = part.getName();
		ImageIcon icon = SysDiskCommon.sysdiskIcon.getIcon(part);
		int badge = SysDiskCommon.sysdiskIcon.getOverlay(part);
		// The badge number from getOverlay is drawn over the base icon image to make the icon
		// shown in the cell.
		ImageIcon ovRemove = new ImageIcon(ImageTools.overlayIcon(icon.getImage(), badge));
		setText(name);
		setIcon(ovRemove);
	    }catch(InvalidTypeException e) {
		Bug.log(e);
	    }


	    return this;
	}


    }
}
