/*
 * Shapes table views and context menus for volume-manager objects. update() reads the first row of
 * a table view's row header, passes the view to a per-type sub-customizer (clearing added columns
 * first for some types), then adds a column-settings item to the header popup and registers an
 * update handler. updateMenubar and updatePopupMenu add type-specific actions only when every
 * selected element has the same type. The row kept in objdata by the last update that got that far
 * is what actionPerformed hands to the column-setting dialog. Nothing in update runs while
 * vmUpdate is zero.
 */
package vrts.vxvm.ce;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import vrts.common.preferences.VHashMap;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.MultiSelectCustomizerAdapter;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.views.table.ITableColumn;
import vrts.ob.gui.views.table.ObTableCellRenderer;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.vxvm.ce.gui.configtasks.VmColumnSettingDialog;
import vrts.vxvm.ce.gui.menus.ClusterNodeMenuFactory;
import vrts.vxvm.ce.gui.menus.ControllerMenuFactory;
import vrts.vxvm.ce.gui.menus.DiskGroupMenuFactory;
import vrts.vxvm.ce.gui.menus.DiskMenuFactory;
import vrts.vxvm.ce.gui.menus.PlexMenuFactory;
import vrts.vxvm.ce.gui.menus.SubdiskMenuFactory;
import vrts.vxvm.ce.gui.menus.VolumeMenuFactory;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.util.VmCompareVolumeName;
import vrts.vxvm.ce.gui.views.CDROMViewCustomizer;
import vrts.vxvm.ce.gui.views.ClusterNodeViewCustomizer;
import vrts.vxvm.ce.gui.views.ControllerViewCustomizer;
import vrts.vxvm.ce.gui.views.DiskViewCustomizer;
import vrts.vxvm.ce.gui.views.DiskgroupViewCustomizer;
import vrts.vxvm.ce.gui.views.EnclosureViewCustomizer;
import vrts.vxvm.ce.gui.views.PathViewCustomizer;
import vrts.vxvm.ce.gui.views.PlexViewCustomizer;
import vrts.vxvm.ce.gui.views.SubdiskViewCustomizer;
import vrts.vxvm.ce.gui.views.VmAlertViewCustomizer;
import vrts.vxvm.ce.gui.views.VolumeViewCustomizer;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * This class extends the MultiSelectCustomizerAdapter.
 *
 */

public class VxVmViewCustomizer extends MultiSelectCustomizerAdapter implements ActionListener {
    private VHashMap                vup;

    /**
     * Replaced from the first row on each update that gets past the row-header check; initialize
     * starts it at 1.
     */
    private int                        OSType;

    /**
     * Replaced from the first row on each update that gets past the row-header check; initialize
     * starts it at 512.
     */
    private int                        blockSize;

    private NameCellRenderer        nameCellRenderer;

    private VmCapacityBarRenderer    volumeRenderer;

    private VmCompareNumberInString nameComparator;

    private VmCompareVolumeName        volumeNameComparator;

    private VmCompareSize            sizeComparator;

    private VxVmIcon                vxvmIcon;

    private DiskViewCustomizer        diskCustomizer;

    private CDROMViewCustomizer        cdViewCustomizer;

    private VolumeViewCustomizer    volumeViewCustomizer;

    private DiskgroupViewCustomizer    diskGroupViewCustomizer;

    private PlexViewCustomizer        plexViewCustomizer;

    private SubdiskViewCustomizer    subDiskViewCustomizer;

    private EnclosureViewCustomizer    enclosureViewCustomizer;

    private ControllerViewCustomizer controllerViewCustomizer;

    private ClusterNodeViewCustomizer clusterNodeViewCustomizer;

    private PathViewCustomizer        pathViewCustomizer;

    private VmAlertViewCustomizer        alertCustomizer;

    private VxVmUpdateHandler        updateHandler;

    /**
     * Created on the first update that reaches the popup step, then reused, so only one action
     * listener is ever attached to it.
     */
    private JMenuItem                ColumnCfg;

    public IData                    objdata;

    /**
     * Gate for update: while it stays at its default of zero, update returns at once. It is public
     * and nothing in this class changes it.
     */
    public int vmUpdate = 0;

    public Object ob;

    /**
     * Only ObTableViewCustomizer views are handled. The branch is chosen from the first row's
     * type, or from the group kind of the passed object, and the first matching branch wins.
     */
    public void update(IData object, Object view)      {
        if (vmUpdate == 0) 
            return;
        // Holds a group kind only when the passed object is a generic group; otherwise it stays
        // -1.
        int type=-1; 
        if(!(view instanceof ObTableViewCustomizer))
            return;

        if( VxVmCommon.isGenericGroup (object) )
            type = VxVmCommon.getTypeOfGenericGroup(object);
        // System groups are checked on the passed object, not the first row, and return before the
        // row header is read, so no column-settings item is added for them.
        if (object.isA("VRTS_SystemGroup") ) {
            systemCustomizer(object, view);
            return;
        }
        ObTableViewCustomizer tableCustomizer = (ObTableViewCustomizer)view;

        tableCustomizer.setMultiSelect( true );
        Vector colCol = tableCustomizer.getRowHeader();
        // A missing or empty row header leaves columns, objdata and the popup unchanged.
        if( colCol == null || colCol.size() <= 0 ) return;

        IData acol_object = (IData)colCol.elementAt(0);
        // Kept for actionPerformed, which builds the column dialog from this row.
        objdata = acol_object;

        OSType = VxVmCommon.getOSType( acol_object );
        blockSize = VxVmCommon.getBlockSize( acol_object );
        // For disks, CD-ROMs, volumes, disk groups, enclosures and controllers, every column is
        // removed (numFixedCols 0) before the sub-customizer runs. Plexes, subdisks or gaps,
        // cluster nodes, paths and alerts keep the current columns.
        if (( acol_object.isA(Codes.vrts_vxvm_disk)) || (type == VxVmCommon.DISK_GROUP_NODE)) {
            removeAllAddedColumns(0, acol_object, view);
            diskCustomizer.update(acol_object, view);
        }  
        else if ( ( acol_object.isA("vrts_vxvm_cdrom")) || (type == VxVmCommon.CDROM_GROUP_NODE)) {
            removeAllAddedColumns(0, acol_object, view);
            cdViewCustomizer.update(acol_object, view );
        }        
        else if (( acol_object.isA(Codes.vrts_vxvm_base_volume)) || (type == VxVmCommon.VOLUME_GROUP_NODE)) {
            removeAllAddedColumns(0, acol_object, view);
            volumeViewCustomizer.update(acol_object, view);
        }
        else if (( acol_object.isA(Codes.vrts_vxvm_diskgroup)) || (type == VxVmCommon.DG_GROUP_NODE)) {
            removeAllAddedColumns(0, acol_object, view);
            diskGroupViewCustomizer.update(acol_object, view);
        }
        else if (acol_object.isA(Codes.vrts_vxvm_plex)) {
            plexViewCustomizer.update(acol_object, view);
        }
        else if ((acol_object.isA(Codes.vrts_vxvm_subdisk)) || (acol_object.isA(Codes.vrts_vxvm_gap)) ) {
            subDiskViewCustomizer.update(acol_object, view);
        }
        else if (( acol_object.isA("vrts_dmp_enclosure")) || (type == VxVmCommon.ENCLOSURE_GROUP_NODE)) {
            removeAllAddedColumns(0, acol_object, view);
            enclosureViewCustomizer.update(acol_object, view);
        }
        else if ((acol_object.isA("vrts_dmp_controller")) || (type == VxVmCommon.CONTROLLER_GROUP_NODE)) {
            removeAllAddedColumns(0, acol_object, view);
            controllerViewCustomizer.update(acol_object, view);
        }
        else if ((acol_object.isA("vrts_vxvm_cluster_node")) || (type == VxVmCommon.CLUSTER_NODE_GROUP_NODE)) {
            clusterNodeViewCustomizer.update(acol_object, view);
        }
        
        else if (acol_object.isA("vrts_dmp_path")) {
            pathViewCustomizer.update(acol_object, view);
        } else if ( acol_object.isA (Codes.vrts_vxvm_alert) ) {
            alertCustomizer.update (acol_object, view);
        }
        else if (acol_object.isA("vrts_vxvm")) {
           // Placed after the specific types, so it only catches vrts_vxvm objects that none of
           // the earlier checks matched.
           genericCustomizer(acol_object, view);
        } else {
            // Any other type gets the adapter's default handling.
            super.update(acol_object, view);
        }     
        JPopupMenu popup = tableCustomizer.getTableHeaderPopup();
        if (ColumnCfg == null) {
            ColumnCfg = new JMenuItem(VxVmCommon.resource.getText("COLUMNS_SETTING_ID"));
            ColumnCfg.addActionListener(this);
            ColumnCfg.setMnemonic( VxVmCommon.resource.getMnemonic("COLUMNS_SETTING_ID") );
         }
        // Adding the same item again moves it rather than duplicating it, because Swing removes a
        // component from its current parent when it is added.
        popup.add(ColumnCfg);
        tableCustomizer.addUpdateHandler(updateHandler);

    }
    
    /**
     * Looks the column up by name and removes it. A name that is not found (-1) or an index
     * without a column object leaves the table unchanged.
     */
    void removeColumnInTable(String name, Object view) {
       ObTableViewCustomizer tableCol = (ObTableViewCustomizer)view;
       // Get the index of the column 'name'
       int idx = tableCol.getColumnIndex(name);

       if (idx != -1) {
          // Column found.  Get the column object "col".
          ITableColumn col = tableCol.getTableColumn(idx);
          if (col !=null) {
             // Remove the column "col" from view.
             tableCol.removeColumn(col);
          }
       }
    }

      

/**
 * Removes columns from the last index down to numFixedCols, keeping the leading numFixedCols
 * columns. Working from the end means a removal never shifts a column still to be visited.
 * Example: 5 columns with numFixedCols 1 removes indices 4, 3, 2 and 1 and keeps 0.
 */
private final void removeAllAddedColumns(int numFixedCols, IData row,
          Object view) {
      int index = 0;

      ObTableViewCustomizer tableCol = (ObTableViewCustomizer)view;
      
      // get the total no. columns in the Table
      int totalCols = tableCol.getColumnCount();

      for (int i = totalCols; i > numFixedCols; i--) {
          index = i-1 ;
         // get the column 'index'
         ITableColumn col = tableCol.getTableColumn(index);
         if (col != null)
            // remove the column from the view
            tableCol.removeColumn(col);          
      }   
    }
    /**
     * Walks the node's property names and returns true at the first property whose key equals
     * prop. An empty property set gives false.
     */
    private final boolean isPropertyExist(IData node, String prop ) {
        boolean exists = false;
        Vector vElementProperty=new Vector();
        vElementProperty = node.getProperties().getPropertyNames();
        for (int i=0;i < vElementProperty.size();i++){
            if (node.getProperty((String)(vElementProperty.elementAt(i))).getKey().equals( prop ) ) {
                exists = true;
                break;
            }
        }
        return exists;
    }

    /**
     * Replaces an empty string with "-" so a blank cell shows a dash. For example, "" becomes "-"
     * and "abc" is returned unchanged. A null argument throws a NullPointerException.
     */
    private final String checkForEmpty(String assignStr) {
        if (assignStr.length() < 1) {
            return "-";
        }
        return(assignStr);
    }

    /**
     * Keeps only the first column and sets the width of the localized name column from the
     * HOST_NAME_ID resource.
     */
    private final void systemCustomizer( IData row, Object view ) {
        ObTableViewCustomizer tc = (ObTableViewCustomizer) view;
        
        
//Removing all the add cols view
 removeAllAddedColumns(1, row, tc);        
 tc.setColumnWidth( I18NUtility.getLocalString("COLUMN.NAME"), 
                            	VxVmCommon.resource.getColumnWidth("HOST_NAME_ID") );

    }

    private final void genericCustomizer( IData row, Object view ) {
        ObTableViewCustomizer tc = (ObTableViewCustomizer) view;
    }
    
    /**
     * Fills cells using the superclass's rendering and returns itself, since Swing renderers hand
     * back the component that paints the cell. The owner reference links it back to the customizer
     * that created it.
     */
    private static class genericCellRenderer extends ObTableCellRenderer {
        final VxVmViewCustomizer owner;

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            ObTableModel model = (ObTableModel)table.getModel();
            
            super.getTableCellRendererComponent(
                        table, value, isSelected, hasFocus, row, column );
            
            return this;
        }
        
        private genericCellRenderer(VxVmViewCustomizer owner_) {
            owner = owner_;
        }
    }
    
    /**
     * Requires a non-empty vector, because element 0 is read before any check. Items go into the
     * menu at index 2 of the bar. The type checks are separate ifs rather than an else chain, so
     * an element matching several type names gets items from each matching factory. A mixed
     * selection adds nothing.
     */
    public void updateMenubar (Vector elements, JMenuBar menuBar) {
        IData firstElement = (IData)elements.elementAt(0);
        firstElement.getType();

        if ( !sameType(elements) ) {
            return;
        }
        
        JMenu menu = menuBar.getMenu (2);

        if (firstElement.isA(Codes.vrts_vxvm_disk)) {
            DiskMenuFactory.addMenuItems (menu, VmObjectFactory.createDisks (elements));
        } 
        
        if (firstElement.isA(Codes.vrts_vxvm_base_volume)) {
            VolumeMenuFactory.addMenuItems (menu, VmObjectFactory.createVolumes (elements));
        } 
        
        if (firstElement.isA(Codes.vrts_vxvm_plex)) {
            PlexMenuFactory.addMenuItems (menu, VmObjectFactory.createPlexes (elements));
        } 
        
        if (firstElement.isA(Codes.vrts_vxvm_diskgroup)) {
            DiskGroupMenuFactory.addMenuItems (menu, VmObjectFactory.createDiskGroups (elements));
        } 
        
        if (firstElement.isA("vrts_dmp_controller")) {
            ControllerMenuFactory.addMenuItems (menu, VmObjectFactory.createControllers (elements));
        } 
        
        if (firstElement.isA("vrts_vxvm_cluster_node")) {
            ClusterNodeMenuFactory.addMenuItems (menu, VmObjectFactory.createClusterNodes (elements));
        } 
            
        if (firstElement.isA(Codes.vrts_vxvm_subdisk)) {
            SubdiskMenuFactory.addMenuItems (menu, VmObjectFactory.createSubdisks (elements));
        } 

    }
    
    /**
     * The item is matched by its localized label, the same resource text that labelled ColumnCfg
     * in update.
     */
    public void actionPerformed(ActionEvent ev) {
        if(ev.getActionCommand().equals(VxVmCommon.resource.getText("COLUMNS_SETTING_ID") ) ) {
            // objdata is the first row of the table the most recent update shaped, whose type
            // decides the columns; it is null if no update got that far.
            VmObject vmObj= new VmObject(objdata);
            // The parent frame is cast to VBaseFrame, which the dialog constructor takes.
            VBaseFrame saf  =  (VBaseFrame)Environment.getParentFrame();
            VmColumnSettingDialog ActiveColumn = new VmColumnSettingDialog(saf,vmObj);
            ActiveColumn.setVisible(true);
        }
    }

    /**
     * Works the same way as updateMenubar, but adds the items straight into the given popup
     * instead of a menu-bar menu. It also requires a non-empty vector.
     */
    public void updatePopupMenu (Vector elements, JPopupMenu menuBar) {
        IData firstElement = (IData)elements.elementAt(0);
        firstElement.getType();

        if ( !sameType(elements) ) {
            return;
        }
        
        if (firstElement.isA(Codes.vrts_vxvm_disk)) {
            DiskMenuFactory.addMenuItems (menuBar, VmObjectFactory.createDisks (elements));
        } 
        
        if (firstElement.isA(Codes.vrts_vxvm_base_volume)) {
            VolumeMenuFactory.addMenuItems (menuBar, VmObjectFactory.createVolumes (elements));
        } 
        
        if (firstElement.isA(Codes.vrts_vxvm_plex)) {
            PlexMenuFactory.addMenuItems (menuBar, VmObjectFactory.createPlexes (elements));
        } 
        
        if (firstElement.isA(Codes.vrts_vxvm_diskgroup)) {
            DiskGroupMenuFactory.addMenuItems (menuBar, VmObjectFactory.createDiskGroups (elements));
        } 
        
        if (firstElement.isA("vrts_dmp_controller")) {
            ControllerMenuFactory.addMenuItems (menuBar, VmObjectFactory.createControllers (elements));
        } 
        
        if (firstElement.isA("vrts_vxvm_cluster_node")) {
            ClusterNodeMenuFactory.addMenuItems (menuBar, VmObjectFactory.createClusterNodes (elements));
        } 
            
        if (firstElement.isA(Codes.vrts_vxvm_subdisk)) {
            SubdiskMenuFactory.addMenuItems (menuBar, VmObjectFactory.createSubdisks (elements));
        } 

    }
    
    /**
     * Compares every element's type with the first element's, ignoring case, and stops at the
     * first mismatch. A single element gives true. For example, types "Disk" and "disk" count as
     * the same.
     */
    private final boolean sameType(Vector elements) {
        String type = ((IData)elements.elementAt(0)).getType();
        IData info;

        for (int i = 1; i < elements.size(); i++) {
            info = ((IData)elements.elementAt(i));
            String newType = info.getType();

            if  (!type.equalsIgnoreCase(newType)) {
                return false;
            }
        }
            
        return true;
    }
    
    /* 
     * Creates the renderers, comparators and the per-type view customizers.
     */
    private final void initialize() {

        vup                  = null;
        // These defaults apply until an update replaces them from a table row.
        OSType                  = 1;
        blockSize                  = 512;
          nameCellRenderer        = new NameCellRenderer();
          volumeRenderer         = new VmCapacityBarRenderer();
          nameComparator           = new VmCompareNumberInString();
        volumeNameComparator    = new VmCompareVolumeName();
        sizeComparator          = new VmCompareSize();
        vxvmIcon                = new VxVmIcon();
        diskCustomizer         = new DiskViewCustomizer();
        cdViewCustomizer         = new CDROMViewCustomizer();
        volumeViewCustomizer     = new VolumeViewCustomizer();
        diskGroupViewCustomizer = new DiskgroupViewCustomizer();
        plexViewCustomizer      = new PlexViewCustomizer();
        subDiskViewCustomizer   = new SubdiskViewCustomizer();
        enclosureViewCustomizer = new EnclosureViewCustomizer();
        controllerViewCustomizer = new ControllerViewCustomizer();
        clusterNodeViewCustomizer = new ClusterNodeViewCustomizer();
        pathViewCustomizer      = new PathViewCustomizer();
        alertCustomizer            = new VmAlertViewCustomizer();
        updateHandler            = new VxVmUpdateHandler();
        // Left null so the first update that reaches the popup step creates the menu item.
        ColumnCfg           = null;
    }
    
    /**
     *
     * VxVmViewCustomizer constructor.
     *
     */
    public VxVmViewCustomizer()
    {
        // Every sub-customizer and the update handler must exist before update dereferences them,
        // so they are built here.
        initialize();
    }
}
