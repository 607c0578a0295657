/*
 * Fills a disk table view with columns and per-disk cell text each time the view framework calls
 * update with a parent object and an ObTableViewCustomizer. The constructor, through initFields,
 * builds one column object per disk attribute plus the shared renderers and comparators. update
 * then picks the columns to show, either from the user's DiskColumns preference in its stored
 * order or from a fixed default list. It writes a string for every disk row into the column
 * objects, and finally hands the chosen columns, renderers, comparators, widths and default sort
 * to the customizer. vColumns, OSType and blockSize are reset on every call, while the column
 * fields keep their objects unless a preference entry replaces them.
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
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Customize a disk view
 *
 */
public class DiskViewCustomizer implements ICustomize {

   /**
    * Columns to add to the view, in display order; created on the first update and emptied, not
    * replaced, on later calls.
    */
   Vector vColumns;
   /**
    * Starts at 1 from initFields and is then read from the parent by update. The value 0 both
    * picks getName for the device column and enables the six hardware columns: bus type, port,
    * channel, target, LUN and vendor.
    */
   int OSType;                   // what flavor of OS are we running on
   NameCellRenderer nameCellRenderer;
   /**
    * Capacity bar renderer installed under the DISK_CAPACITY_ID title; one instance is kept across
    * update calls.
    */
   VmCapacityBarRenderer volumeRenderer;
   VmCompareNumberInString nameComparator;
   VmCompareSize sizeComparator;
   /**
    * Block size passed to the size formatter; it is 512 until update reads it from the parent.
    */
   int blockSize;

   /**
    * One column object per disk attribute, each titled with its resource text. initFields creates
    * all of them, the preference path of update replaces a field with a fresh column when that
    * entry is enabled, and the default path reuses the existing objects.
    */
   ObTableColumn diskDeviceCol;
   ObTableColumn diskNameCol;
   ObTableColumn diskDmNameCol;
   ObTableColumn diskDgCol;
   ObTableColumn diskSizeCol;
   ObTableColumn diskTypeCol;
   ObTableColumn diskStatusCol;
   ObTableColumn diskUnallocCol;
   ObTableColumn diskSpareCol;
   ObTableColumn diskReserveCol;
   ObTableColumn diskNoHotUseCol;
   ObTableColumn diskLUNCol;
   ObTableColumn diskBusTypeCol;
   ObTableColumn diskPortCol;
   ObTableColumn diskTargetCol;
   ObTableColumn diskChannelCol;
   ObTableColumn diskVendorCol;
   ObTableColumn diskUsageCol;


   /**
    * Customize a table type view with a set of columns set by the user's preferences
    * @param parent idata of parent object
    * @param customizer object from caller (expected to be a vrts.ob.gui.views.table.ObTableViewCustomizer)
    */
   public void update( IData parent, Object customizer ) {
      // make sure we have the user prefs loaded
      if ( VxVmCommon.vup == null )
         VxVmCommon.vup = VPreferences.getUserPreferences( VxVmCommon.appname);
      // OSType and blockSize are taken from the parent as passed, before the generic-group
      // substitution below.
      OSType = VxVmCommon.getOSType( parent);
      blockSize = VxVmCommon.getBlockSize( parent);

      // unpack the customizer
      ObTableViewCustomizer vc = (ObTableViewCustomizer) customizer;

      blockSize = VxVmCommon.getBlockSize( parent);

      // Unpackage the row header
      Vector rowHeader = vc.getRowHeader();
      // With no rows there is no disk to stand in for a generic group or to fill, so the
      // customizer is left unchanged.
      if ( rowHeader == null || rowHeader.size() <= 0)
         return;

      // The first row stands in for a generic group parent, so that the later isEverestVM checks
      // test a disk object instead of the group.
      IData kidModel = (IData) rowHeader.elementAt( 0);

      // if the parent is a generic group, use the first kid instead
      if ( VxVmCommon.isGenericGroup( parent))
         parent = kidModel;
      Vector diskColumns = new Vector();

      // Allocate data object for each column
      if ( vColumns == null)
         vColumns = new Vector();
      else
         vColumns.removeAllElements();

      // Each preference entry is a string that PreferencesAnalysis reads as a parameter name and a
      // boolean. Only enabled entries whose name matches a column title case-insensitively produce
      // a column, so the view order follows the stored order, and unknown or disabled names are
      // dropped.
      Vector prefs = PreferencesAnalysis.getParameters( VxVmCommon.resource.getText( "DiskColumns"), VxVmCommon.vup);
      // A null result, meaning no saved DiskColumns preference, falls through to the default
      // column set in the else branch.
      if ( prefs != null) {
         // use the prefs to build table columns
         for ( int ii=0; ii < prefs.size(); ii++) {
            if ( PreferencesAnalysis.booleanAnalysis ( (String) prefs.elementAt( ii))) {
                // The name is compared against each title text in turn down this chain, and the
                // first match decides which column is built.
                if ( PreferencesAnalysis.getParamName( (String) prefs.elementAt( ii)).equalsIgnoreCase( VxVmCommon.resource.getText( "DISK_DEVICE_ID"))) {
                   // A fresh column replaces the field, and the row loop below writes its values
                   // into this new object.
                   diskDeviceCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_DEVICE_ID"));
                   vColumns.addElement( diskDeviceCol);
                } else if ( PreferencesAnalysis.getParamName( (String) prefs.elementAt( ii)).equalsIgnoreCase( VxVmCommon.resource.getText( "DISK_NAME_ID"))) {
                   diskNameCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_NAME_ID"));
                   vColumns.addElement( diskNameCol);
                } else if ( PreferencesAnalysis.getParamName( (String) prefs.elementAt( ii)).equalsIgnoreCase( VxVmCommon.resource.getText( "DISK_VMNAME_ID"))) {
                   diskDmNameCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_VMNAME_ID"));
                   vColumns.addElement( diskDmNameCol);
                } else if ( PreferencesAnalysis.getParamName( (String) prefs.elementAt( ii)).equalsIgnoreCase( VxVmCommon.resource.getText( "DISK_GROUP_NAME_ID"))) {
                   diskDgCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_GROUP_NAME_ID"));
                   vColumns.addElement( diskDgCol);
                } else if ( PreferencesAnalysis.getParamName( (String) prefs.elementAt( ii)).equalsIgnoreCase( VxVmCommon.resource.getText( "DISK_SIZE_ID"))) {
                   diskSizeCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_SIZE_ID"));
                   vColumns.addElement( diskSizeCol);
                } else if ( PreferencesAnalysis.getParamName( (String) prefs.elementAt( ii)).equalsIgnoreCase( VxVmCommon.resource.getText( "DISK_TYPE_ID"))) {
                   diskTypeCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_TYPE_ID"));
                   vColumns.addElement( diskTypeCol);
                } else if ( PreferencesAnalysis.getParamName( (String) prefs.elementAt( ii)).equalsIgnoreCase( VxVmCommon.resource.getText( "DISK_STATUS_ID"))) {
                   diskStatusCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_STATUS_ID"));
                   vColumns.addElement( diskStatusCol);
                } else if ( PreferencesAnalysis.getParamName( (String) prefs.elementAt( ii)).equalsIgnoreCase( VxVmCommon.resource.getText( "DISK_UNALLOCATED_ID"))) {
                   diskUnallocCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_UNALLOCATED_ID"));
                   vColumns.addElement( diskUnallocCol);
                } else if ( PreferencesAnalysis.getParamName( (String) prefs.elementAt( ii)).equalsIgnoreCase( VxVmCommon.resource.getText( "DISK_SPARE_ID"))) {
                   diskSpareCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_SPARE_ID"));
                   vColumns.addElement( diskSpareCol);
                } else if ( PreferencesAnalysis.getParamName( (String) prefs.elementAt( ii)).equalsIgnoreCase( VxVmCommon.resource.getText( "DISK_RESERVED_ID"))) {
                   diskReserveCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_RESERVED_ID"));
                   vColumns.addElement( diskReserveCol);
                } else if ( PreferencesAnalysis.getParamName( (String) prefs.elementAt( ii)).equalsIgnoreCase( VxVmCommon.resource.getText( "DISK_NO_HOT_USE_ID"))) {
                   diskNoHotUseCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_NO_HOT_USE_ID"));
                   vColumns.addElement( diskNoHotUseCol);
                } else if ( PreferencesAnalysis.getParamName( (String) prefs.elementAt( ii)).equalsIgnoreCase( VxVmCommon.resource.getText( "DISK_DEVICE_TYPE_ID"))) {
                   // The DISK_DEVICE_TYPE_ID entry feeds the bus type column, whose values come
                   // from getBusType.
                   diskBusTypeCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_DEVICE_TYPE_ID"));
                   vColumns.addElement( diskBusTypeCol);
                } else if ( PreferencesAnalysis.getParamName( (String) prefs.elementAt( ii)).equalsIgnoreCase( VxVmCommon.resource.getText( "DISK_PORT_ID"))) {
                   diskPortCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_PORT_ID"));
                   vColumns.addElement( diskPortCol);
                } else if ( PreferencesAnalysis.getParamName( (String) prefs.elementAt( ii)).equalsIgnoreCase( VxVmCommon.resource.getText( "DISK_LUN_ID"))) {
                   diskLUNCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_LUN_ID"));
                   vColumns.addElement( diskLUNCol);
                } else if ( PreferencesAnalysis.getParamName( (String) prefs.elementAt( ii)).equalsIgnoreCase( VxVmCommon.resource.getText( "DISK_TARGET_ID"))) {
                   diskTargetCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_TARGET_ID"));
                   vColumns.addElement( diskTargetCol);
                } else if ( PreferencesAnalysis.getParamName( (String) prefs.elementAt( ii)).equalsIgnoreCase( VxVmCommon.resource.getText( "DISK_CHANNEL_ID"))) {
                   diskChannelCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_CHANNEL_ID"));
                   vColumns.addElement( diskChannelCol);
                } else if ( PreferencesAnalysis.getParamName( (String) prefs.elementAt( ii)).equalsIgnoreCase( VxVmCommon.resource.getText( "DISK_VENDOR_ID"))) {
                   diskVendorCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_VENDOR_ID"));
                   vColumns.addElement( diskVendorCol);
                } else if ( PreferencesAnalysis.getParamName( (String) prefs.elementAt( ii)).equalsIgnoreCase( VxVmCommon.resource.getText( "DISK_CAPACITY_ID"))) {
                   diskUsageCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_CAPACITY_ID"));
                   vColumns.addElement( diskUsageCol);
                }
            }
         }
      } else { //prefs is null
         // No prefs, use default table
         vColumns.addElement( diskDeviceCol);
         // EverestVM swaps the device and name column titles and shows both
         if ( VxVmCommon.isEverestVM( parent)) {
             // The default path adds the field objects without null checks, relying on initFields
             // having created every column. Under EverestVM the two title texts are swapped on the
             // objects themselves, so diskDeviceCol is titled with the name text and diskNameCol
             // with the device text, and both are shown.
             diskDeviceCol.setColumnName( VxVmCommon.resource.getText( "DISK_NAME_ID"));
             diskNameCol.setColumnName( VxVmCommon.resource.getText( "DISK_DEVICE_ID"));
             vColumns.addElement( diskNameCol);
         }
         vColumns.addElement( diskDmNameCol);
         vColumns.addElement( diskDgCol);
         vColumns.addElement( diskStatusCol);
         vColumns.addElement( diskSizeCol);
         vColumns.addElement( diskTypeCol);
         vColumns.addElement( diskUsageCol);
         vColumns.addElement( diskSpareCol);
         vColumns.addElement(diskReserveCol);
         vColumns.addElement(diskNoHotUseCol);
         // Hardware columns join the default set only when OSType is 0. For example, with OSType 1
         // the default view ends at the no-hot-use column. The unallocated column is never part of
         // the default set.
         if ( OSType == 0) {
             vColumns.addElement(diskBusTypeCol);
             vColumns.addElement(diskPortCol);
             vColumns.addElement(diskChannelCol);
             vColumns.addElement(diskTargetCol);
             vColumns.addElement(diskLUNCol);
             vColumns.addElement(diskVendorCol);
         }
      }

      // Fill in the column values for each disk row
      String str;
      // Rows are counted by the customizer but read from rowHeader, so rowHeader must hold at
      // least getRowCount entries.
      for ( int ii=0; ii < vc.getRowCount(); ii++) {
         IData idata = (IData) rowHeader.elementAt( ii);
         // Rows that are null or not disks are skipped and get no cell value in any column.
         if ( idata == null || !idata.isA( Codes.vrts_vxvm_disk))
            continue;

         VmDisk row;
         try {
             // A row the factory rejects is logged and skipped, so one bad object does not stop
             // the remaining rows from being filled.
             row = VmObjectFactory.createDisk( idata);
         } catch ( InvalidTypeException ex) {
             Bug.log( ex);
             continue;
         }

         // Disk device name/ids
         if ( OSType == 0)
            str = row.getName();
         else
            str = row.getDaname();
         // On OSType 0 the device column shows getName; otherwise it shows getDaname, the same
         // value as the name column. Values go to every non-null column field, not only those in
         // vColumns. Within this class the fields are never set to null, so columns left out of
         // the view also receive values.
         str = checkForEmpty( str);
         if ( diskDeviceCol != null)
            diskDeviceCol.setValue( idata, str);

         // Disk names
         str = row.getDaname();
         str = checkForEmpty( str);
         if ( diskNameCol != null)
            diskNameCol.setValue( idata, str);

         // Disk VMNames
         str = row.getDmname();
         str = checkForEmpty( str);
         if ( diskDmNameCol != null)
            diskDmNameCol.setValue( idata, str);

         // Disk size
         str = VNumUtil.sizeToGridDisplayUnits ( row.getPublen(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize);
         // Size comes from getPublen and is turned into display text using the blockSize read from
         // the parent; checkForEmpty then turns an empty result into a dash.
         str = checkForEmpty( str);
         if ( diskSizeCol != null)
            diskSizeCol.setValue( idata, str);

         // Disk unalloc values
         str = VNumUtil.sizeToGridDisplayUnits ( row.getUnallocated(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize);
         // Unallocated space is formatted with exactly the same arguments as size, and both
         // columns later get the same sizeComparator.
         str = checkForEmpty( str);
         if ( diskUnallocCol != null)
            diskUnallocCol.setValue( idata, str);

         // Disk diskgroup names
         str = row.getDgname();
         str = checkForEmpty( str);
         if ( diskDgCol != null)
            diskDgCol.setValue( idata, str);

         // Disk type
         str = row.getDiskType();
         str = checkForEmpty( str);
         if ( diskTypeCol != null)
            diskTypeCol.setValue( idata, str);

         // Disk status
         str = row.getVxvmstateString();
         str = checkForEmpty( str);
         if (diskStatusCol != null)
            diskStatusCol.setValue( idata, str);

         // Disk spare
         if ( row.getSpare())
             str = VxVmCommon.resource.getText( "YES_ID");
         else
             str = VxVmCommon.resource.getText( "NO_ID");
         // Boolean flags are shown as the YES_ID or NO_ID resource text and do not pass through
         // checkForEmpty.
         if (diskSpareCol != null)
            diskSpareCol.setValue( idata, str);
         // Disk Reserve
         if ( row.getReserved())
             str = VxVmCommon.resource.getText( "YES_ID");
         else
             str = VxVmCommon.resource.getText( "NO_ID");
         if (diskReserveCol != null)
            diskReserveCol.setValue( idata, str);

         // Disk HotUse
         /* NoHotUse==false means HotUse is YES, NO otherwise */
         if ( row.getNoHotUse())
             str = VxVmCommon.resource.getText( "NO_ID");
         else
             str = VxVmCommon.resource.getText( "YES_ID");
         // The shown value is the inverse of the flag: getNoHotUse true shows NO_ID, and false
         // shows YES_ID.
         if (diskNoHotUseCol != null)
            diskNoHotUseCol.setValue( idata, str);

         // Do the following only for OS type 0
         if ( OSType == 0) {
              // Disk Bus type
              str = row.getBusType();
              // These six values are written only on OSType 0, matching the columns the default
              // path adds. With any other OS type these columns get no values, even if a
              // preference enabled them.
              str = checkForEmpty( str);
              if (diskBusTypeCol != null)
                  diskBusTypeCol.setValue( idata, str);

              // Disk Port number
              str = row.getPort();
              str = checkForEmpty ( str);
              if (diskPortCol != null)
                  diskPortCol.setValue( idata, str);

              // Disk LUN number
              str = row.getLUN();
              str = checkForEmpty( str);
              if ( diskLUNCol != null)
                  diskLUNCol.setValue( idata, str);

              // Disk Target number
              str = row.getTarget();
              str = checkForEmpty ( str);
              if ( diskTargetCol != null)
                  diskTargetCol.setValue( idata, str);

              // Disk Channel number
              str = row.getChannel();
              str = checkForEmpty ( str);
              if ( diskChannelCol != null)
                  diskChannelCol.setValue( idata, str);

              // Disk Vendor string
              str = row.getHardwareVendor();
              str = checkForEmpty ( str);
              if (diskVendorCol != null)
                  diskVendorCol.setValue( idata, str);
        }
      } // for

      // Add the columns to the view
      for ( int ii=0; ii < vColumns.size(); ii++ )
         vc.addColumn( (ObTableColumn) vColumns.elementAt( ii));


      // Install the capacity bar renderer
      if ( diskUsageCol != null)
         vc.setColumnRenderer( VxVmCommon.resource.getText( "DISK_CAPACITY_ID"), volumeRenderer);

      // Widths are set on the column objects, while the renderer, comparator and sort column are
      // given title text. After the EverestVM swap in the default path, the DISK_DEVICE_ID text is
      // the title of diskNameCol and the DISK_NAME_ID text is the title of diskDeviceCol.
      if ( diskDeviceCol != null) {
         // defining renderer
         diskDeviceCol.setPreferredWidth( 100);
	 diskDeviceCol.setWidth( 100);
         vc.setColumnRenderer( VxVmCommon.resource.getText( "DISK_DEVICE_ID"), nameCellRenderer);
         vc.setComparator( VxVmCommon.resource.getText( "DISK_DEVICE_ID"), nameComparator);

         // Set the sort column
         if ( VxVmCommon.isEverestVM( parent)) {
             // For EverestVM the name column gets width 200 and sorting starts on the DISK_NAME_ID
             // title; otherwise sorting starts on the device title.
             diskNameCol.setPreferredWidth( 200);
	     diskNameCol.setWidth( 200);
             vc.setDefaultSortColumn (VxVmCommon.resource.getText( "DISK_NAME_ID"));
         }
         else
            vc.setDefaultSortColumn( VxVmCommon.resource.getText( "DISK_DEVICE_ID"));
      }

      // Both size-formatted columns share the one sizeComparator instance.
      if ( diskSizeCol != null)
         vc.setComparator( VxVmCommon.resource.getText( "DISK_SIZE_ID"), sizeComparator);
      if ( diskUnallocCol != null)
         vc.setComparator( VxVmCommon.resource.getText( "DISK_UNALLOCATED_ID"), sizeComparator);
   } // update


   // Replace empty strings with "-" for column display

   private final String checkForEmpty( String str) {
      // An empty string becomes "-" for display. The argument must not be null, since calling
      // length() on null throws NullPointerException.
      if ( str.length() < 1)
         return "-";
      return str;
   }

   // initialize all  global fields
   private final void initFields() {
         // vColumns starts null so that the first update creates it.
         vColumns = null;
         // OSType 1 keeps the hardware columns out of the default set until update reads the
         // parent's real OS type.
         OSType = 1;
         nameCellRenderer = new NameCellRenderer();
         volumeRenderer = new VmCapacityBarRenderer();
         nameComparator = new VmCompareNumberInString();
         sizeComparator = new VmCompareSize();
         blockSize = 512;
         // Every column is created here, so each column field is non-null before the first update
         // and the default path can add fields without null checks.
         diskDeviceCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_DEVICE_ID"));
         diskNameCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_NAME_ID"));
         diskDmNameCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_VMNAME_ID"));
         diskDgCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_GROUP_NAME_ID"));
         diskSizeCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_SIZE_ID"));
         diskTypeCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_TYPE_ID"));
         diskStatusCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_STATUS_ID"));
         diskUnallocCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_UNALLOCATED_ID"));
         diskSpareCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_SPARE_ID"));
         diskReserveCol = new ObTableColumn (VxVmCommon.resource.getText( "DISK_RESERVED_ID"));
         diskNoHotUseCol = new ObTableColumn (VxVmCommon.resource.getText( "DISK_NO_HOT_USE_ID"));
         diskLUNCol = new ObTableColumn (VxVmCommon.resource.getText( "DISK_LUN_ID"));
         diskBusTypeCol = new ObTableColumn (VxVmCommon.resource.getText( "DISK_DEVICE_TYPE_ID"));
         diskPortCol = new ObTableColumn (VxVmCommon.resource.getText( "DISK_PORT_ID"));
         diskTargetCol = new ObTableColumn (VxVmCommon.resource.getText( "DISK_TARGET_ID"));
         diskChannelCol = new ObTableColumn (VxVmCommon.resource.getText( "DISK_CHANNEL_ID"));
         diskVendorCol = new ObTableColumn (VxVmCommon.resource.getText( "DISK_VENDOR_ID"));
         diskUsageCol = new ObTableColumn( VxVmCommon.resource.getText( "DISK_CAPACITY_ID"));
    }


   /**
    * Builds all columns, renderers and comparators through initFields, so VxVmCommon.resource must
    * already supply the title texts when this object is constructed.
    */
   public DiskViewCustomizer() {

      super();

      // initialize all  global fields
      initFields();
   }
}
