/*
 * Builds the volume table for a selected disk group, disk, CD-ROM, container volume or file
 * system, and manages which columns it shows. makeRowVector turns the selection into volume IData
 * by type and filters it on a flag bit. It also remembers the first row as the object passed to
 * client customization. makeColumnVector reads the column list from user preferences, or falls
 * back to a default set. Column moves swap entries in vColumns and set bChange, and viewRemoved
 * writes the order back to preferences. The Delete key confirms and removes the selected volumes.
 * File-system change notifications post a refresh on the Swing event thread once the
 * selected-object constructor has registered for them.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.event.TableColumnModelEvent;

import vrts.common.preferences.VPreferences;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.IDatabaseListener;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.isis.ISISTableView;
import vrts.ob.gui.views.table.ObTable;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.VolDeleteAction;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Table view listing the volumes of the selected object.
 */

public class VolumeView extends ISISTableView implements PreferenceListener,
        KeyListener, IDatabaseListener {

    protected IData object;

    protected IData selectedObject;

    /**
     * Taken from getTable in the constructors; it receives this view as key listener so Delete can
     * remove volumes.
     */
    ObTable m_Table;

    /**
     * Names of the shown columns in display order, rebuilt by makeColumnVector and reordered by
     * onColumnMoved.
     */
    Vector vColumns;

    /**
     * Names of columns that the preferences mark as hidden, kept so they are written back as
     * false.
     */
    Vector vColumnsNo;

    /**
     * Set when a column move changes vColumns; viewRemoved saves preferences only while it is set.
     */
    boolean bChange;

    /**
     * Starts at 1 and is read from the selected object in the second constructor; it decides which
     * column makeColumnVector drops.
     */
    int OSType;

    /**
     * Parent container of the selected object, needed by registerForEvent; it stays null for the
     * no-argument constructor.
     */
    IContainer container;

    /**
     * onChange does not check which of the two registered ids fired; it filters on the object type
     * instead.
     */
    private final String FS_EVT = "event.vrts.dom.object.vrts_fs_type.relation.child";

    private final String FS_CHANGE_EVT = "event.vrts.dom.object.vrts_fs_basic.data.change";

    /**
     * Created only by the selected-object constructor, before event registration.
     */
    private TableViewRefresher refresher = null;

    private final void registerForEvents() {
        registerForEvent(FS_EVT);
        registerForEvent(FS_CHANGE_EVT);
    }

    /**
     * A failed registration is only logged, and the view then gets no refreshes for that event id.
     */
    public void registerForEvent(String eventId) {
        try {
            container.registerForEvent(this, eventId);
        } catch (XError e) {
            Bug.log("Cannot Register", e);
        }

    }

    public void onChange(ChangeNotification notification) {
        notification.getNotificationId();
        String objectType = notification.getObjectType();
        // Any object type starting with vrts_fs triggers a refresh, posted with invokeLater so the
        // table is rebuilt on the Swing event thread.
        if (objectType.startsWith("vrts_fs"))
            SwingUtilities.invokeLater(refresher);
    }

    public void onEvent(EventNotification notification) {
    }

    public void onConnectionBreak(IContainer container) {
    }

    public long getId() {
        return 0;
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_VOLUMES");
    }

    public java.awt.Image getIcon() {
        return VxVmImages.VOLUME.getImage();
    }

    /**
     * Rows are built before columns.
     */
    public void fillData() {
        makeRowVector(selectedObject);
        makeColumnVector();
    }

    protected Vector makeRowVector(IData comboObject) {

        // The first call with no selection only records the object and returns an empty list.
        if (selectedObject == null) {
            selectedObject = comboObject;
            return new Vector();
        }
        
        Vector objectRefs = new Vector();
        Vector objectVector = new Vector();
        VmVolume vmVolume = null;
        IContainer m_Container = comboObject.getParentContainer();
        comboObject.getType();
        // The file-system check further down is a separate if, not part of this chain, so it runs
        // after whichever branch here matched.
        if (comboObject.isA(Codes.vrts_vxvm_diskgroup)) {
            try {
                objectRefs = comboObject
                        .getChildren(Codes.vrts_vxvm_volume);
                // A disk group without volume references returns the empty list before the flag
                // filtering below.
                if (objectRefs == null)
                    return objectVector;
                objectVector = m_Container.getObjects(objectRefs);
            } catch (XError e) {
                Bug.log(getID(), e);
            }
        } else if (comboObject.isA(Codes.vrts_vxvm_disk)) {
            objectVector = new Vector();
            try {
                // Each VmVolume found on the disk is turned back into its IData; if the disk
                // wrapper cannot be built, the failure is logged and the list stays empty.
                Vector v = VmObjectFactory.createDisk(comboObject).getVolumesOnDisk();
                for(int i = 0; i < v.size(); i++) {
                    vmVolume = (VmVolume) v.elementAt(i);
                    objectVector.addElement(vmVolume.getIData());
                }
            } catch (InvalidTypeException e) {
                Bug.log(getID(), "Create VmDisk failed");
            }
        } else if (comboObject.isA("vrts_vxvm_cdrom")) {
            try {
                Vector v = VmObjectFactory.createCdrom(comboObject).getVolumesOnDisk();
                if (v != null && v.size() > 0) {
                    // Only the first volume reported for the CD-ROM is shown.
                    vmVolume = (VmVolume) v.firstElement();
                    objectVector.addElement(vmVolume.getIData());
                }
            } catch(InvalidTypeException e) {
                Bug.log(this, e);
            }
        } else if (comboObject.isA("vrts_vxvm_containervolume")) {
            Vector partitions = VxVmCommon.getChildren(comboObject, "vrts_vxvm_partition");
            if(partitions != null && partitions.size() > 0) {
                // Each partition is mapped to its volume; partitions without a volume or that fail
                // conversion are skipped, and the rest are still processed.
                for(int i = 0; i < partitions.size(); i++) {
                    try {
                        VmVolume vol = VmObjectFactory.
                                   createPartition((IData)partitions.elementAt(i)).getVolume();
                        if(vol != null) {
                            objectVector.addElement(vol.getIData());
                        }
                    } catch(InvalidTypeException e) {
                        Bug.log(getID(), "Unable to create VmWinPartition");
                    }
                }
            }
        }

        /*
         * Display the volumes of a file system.
         */
        if(comboObject.isA("vrts_fs_basic")) {
            try {
                Vector volumes = VxFileSystemObjectFactory.createFileSystem(comboObject).getVolumes();
                // A missing or empty volume list returns null here, unlike the other empty cases,
                // which return an empty vector.
                if(volumes == null || volumes.size() == 0) {
                    return null;
                }
                for(int i = 0; i < volumes.size(); i++) {
                    objectVector.addElement(((VmVolume)volumes.elementAt(i)).getIData());
                }
            } catch(InvalidTypeException e) {
                Bug.log(this, e);
            }
        }
        comboObject.getType();
        if (objectVector.size() == 0)
            return objectVector;
        Vector v = new Vector();
        for (int i = 0; i < objectVector.size(); i++) {
            IData o = (IData) objectVector.elementAt(i);
            // Keeps only objects whose flags have the bit of value 2 clear: flags 5 are kept and
            // flags 3 are dropped.
            if ((o.getFlags() & 2) == 0)
                v.add(o);
        }
        // By default set the first object as the current object
        if(v.size() > 0)
            object = (IData) v.elementAt(0);
        return v;
    }

    /**
     * Always returns an empty vector; the columns come from the no-argument makeColumnVector
     * instead.
     */
    protected Vector makeColumnVector(java.util.HashSet objectAttributeSet) {
        return new Vector();
    }

    /**
     * Reuses both vectors by clearing them, creating them only on first use.
     */
    public void makeColumnVector() {
        if (vColumns == null)
            vColumns = new Vector();
        else
            vColumns.removeAllElements();
        if (vColumnsNo != null)
            vColumnsNo.removeAllElements();
        else
            vColumnsNo = new Vector();

        // Each preference entry is a name with a boolean value parsed by PreferencesAnalysis; true
        // entries go to vColumns and false ones to vColumnsNo.
        Vector vParam = PreferencesAnalysis.getParameters(VxVmCommon.resource
                .getText("VolumeColumns"), VxVmCommon.vup);
        // With no stored preference all fourteen default columns are shown, vColumnsNo stays
        // empty, and no column is dropped for OSType.
        if (vParam == null || vParam.size() == 0) {
            vColumns.addElement(VxVmCommon.resource.getText("VOL_NAME_ID"));
            vColumns
                    .addElement(VxVmCommon.resource.getText("VOL_GROUP_NAME_ID"));
            vColumns.addElement(VxVmCommon.resource.getText("VOL_STATUS_ID"));
            vColumns.addElement(VxVmCommon.resource.getText("VOL_SIZE_ID"));
            vColumns.addElement(VxVmCommon.resource
                    .getText("VOL_FS_FREE_SPACE_ID"));
            vColumns.addElement(VxVmCommon.resource.getText("VOL_LAYOUT_ID"));
            vColumns
                    .addElement(VxVmCommon.resource.getText("VOL_FILE_SYSTEM_ID"));
            vColumns
            .addElement(VxVmCommon.resource.getText("VOL_FS_MOUNT_POINT_ID"));
            vColumns.addElement(VxVmCommon.resource.getText("VOL_VMNAME_ID"));
            vColumns.addElement(VxVmCommon.resource.getText("VOL_#_COPIES_ID"));
            vColumns.addElement(VxVmCommon.resource.getText("VOL_HAS_LOG_ID"));
            vColumns.addElement(VxVmCommon.resource.getText("VOL_CAPACITY_ID"));
            vColumns.addElement(VxVmCommon.resource.getText("VOL_SHARED_ID"));            
            vColumns.addElement(VxVmCommon.resource.getText("VOL_FS_CAPACITY_ID"));
        } else {
            for (int i = 0; i < vParam.size(); i++) {
                if (PreferencesAnalysis.booleanAnalysis((String) vParam.elementAt(i))) {
                    vColumns.addElement(PreferencesAnalysis.getParamName((String) vParam.elementAt(i)));
                    int last = vColumns.size() - 1;
                    // When OSType is 0 the mount-point column is removed; otherwise the VMNAME
                    // column is. In both cases the loop goes on with the later parameters.
                    if(OSType == 0) { 
                        if(((String)vColumns.elementAt(last)).equals(VxVmCommon.resource.getText("VOL_FS_MOUNT_POINT_ID"))) { 
                            // A column dropped here goes into neither vector, so a later save by
                            // setPreferences writes no entry for it.
                            vColumns.removeElementAt(last);
                            continue;
                        }
                    } else {
                        if(((String)vColumns.elementAt(last)).equals(VxVmCommon.resource.getText("VOL_VMNAME_ID"))) {
                            vColumns.removeElementAt(last);
                            continue;
                        }
                    }
                }
                else{
                    vColumnsNo.addElement(PreferencesAnalysis.getParamName((String) vParam.elementAt(i)));
                }
            }
        }
    }

    /**
     * Preferences are saved only if a column was moved; the preference listener is then removed.
     */
    public void viewRemoved() {
        if (bChange) {
            setPreferences(VxVmCommon.resource.getText("VolumeColumns"),
                    vColumns, vColumnsNo);
            bChange = false;
        }
        VxVmCommon.vup.removePreferenceListener(this);
    }

    /**
     * Joins the shown columns as name=true and the hidden ones as name=false, separated by commas:
     * shown [Name, Size] and hidden [Layout] give "Name=true,Size=true,Layout=false".
     */
    private final void setPreferences(String type, Vector vColumns, Vector vColumnsNo) {
        String param = "";

        boolean prevStr = false;

        for (int i = 0; i < vColumns.size(); i++) {
            // prevStr puts a comma before every entry except the first, across both loops.
            if (prevStr == true)
                param += ',';
            param += (String) vColumns.elementAt(i) + "=true";
            prevStr = true;
        }
        for (int i = 0; i < vColumnsNo.size(); i++) {
            if (prevStr == true)
                param += ',';
            param += (String) vColumnsNo.elementAt(i) + "=false";
            prevStr = true;
        }
        VxVmCommon.vup.put(type, param);
    }

    protected void onColumnMoved(TableColumnModelEvent event) {
        String from, to;
        if (VxVmCommon.vup == null)
            VxVmCommon.vup = VPreferences.getUserPreferences(VxVmCommon.appname);
        // Indices outside vColumns, or equal indices, change nothing; otherwise the two names
        // trade places, so [Name, Group, Status] moved from 0 to 2 becomes [Status, Group, Name].
        int fromIndex = event.getFromIndex();
        int toIndex = event.getToIndex();
        if (fromIndex >= vColumns.size() || toIndex >= vColumns.size())
            return;
        if (fromIndex == toIndex)
            return;
        if (fromIndex < vColumns.size() && toIndex < vColumns.size()) {
            from = (String) vColumns.elementAt(fromIndex);
            to = (String) vColumns.elementAt(toIndex);
            vColumns.setElementAt(from, toIndex);
            vColumns.setElementAt(to, fromIndex);
            bChange = true;
        }
    }

    /**
     * Customization is applied to the first row kept by makeRowVector and skipped when no row has
     * been kept yet.
     */
    protected void applyClientExtensionCustomization(IData element) {
        if (object != null)
            super.applyClientExtensionCustomization(object);
    }

    /**
     * @return The id for this view.
     */
    public String getID() {
        return "VxVmVolumeView";
    }
    
    private final void deleteSelectedVolumes() {
        // Selected row indices are mapped through the model's row header to their IData objects.
        Vector rh = ((ObTableModel)m_Table.getModel()).getRowHeader();
        int nSelected = m_Table.getSelectedRowCount();
        int selectedRows[] = m_Table.getSelectedRows();
        if(selectedRows.length == 0)
            return;
        VmVolume vmVolume;
        Vector volumes = new Vector();
        Vector winvolumes = new Vector();
        for(int ii = 0; ii < nSelected; ii++) {
            IData object = (IData)rh.elementAt(selectedRows[ii]); 
            try {
                // Objects that cannot be wrapped as VmVolume are skipped; the rest are split into
                // basic volumes and the others.
                vmVolume = new VmVolume(object);
                if(vmVolume.isBasicVolume()) {
                    winvolumes.add(vmVolume);
                } else {
                    volumes.add(vmVolume);
                }
            } catch(InvalidTypeException e) {
                // Not a Volume
            }
        }
        // Each group gets its own confirmation; makeQuery returns the confirmed volumes, or null,
        // in which case nothing in that group is deleted.
        if(volumes.size() > 0) {
            VolDeleteAction vda = new VolDeleteAction(volumes);
            String title = 
                    VxVmCommon.getLocalizedDialogTitle("VOL_DELETE_ID", 
                    ((VmVolume)volumes.elementAt(0)).getIData());
            String msg1 = VxVmCommon.resource.getText("DELETE_MSG_ID");
            String msg2 = VxVmCommon.resource.getText("MULTI_DELETE_MSG_ID");
            Vector qentities = new Vector();
            QueryConfirmation qc = new QueryConfirmation(title, msg1, msg2, volumes);
            qentities = qc.makeQuery();
            if(qentities != null)
                vda.deleteVolumes(qentities);
        }
        if(winvolumes.size() > 0) {
            String title = 
                    VxVmCommon.getLocalizedDialogTitle("VOL_DELETE_ID", 
                    ((VmVolume)winvolumes.elementAt(0)).getIData());
            String msg1 = VxVmCommon.resource.getText("DELETE_MSG_ID");
            String msg2 = VxVmCommon.resource.getText("MULTI_DELETE_MSG_ID");
            Vector qentities = new Vector();
            QueryConfirmation qc = new QueryConfirmation(title, msg1, msg2, winvolumes);
            qentities = qc.makeQuery();
            if(qentities != null) {
                for(int i = 0; i < qentities.size(); i++) {
                    // Basic volumes are deleted one at a time through deleteWinVolumes, not
                    // through VolDeleteAction.
                    deleteWinVolumes( (VmVolume)qentities.elementAt(i));
                }
            }
        }
    }
    
    /**
     * Searches the volume's interface list for the fixed GUID, compared as text without case, and
     * dispatches one operation with the object id, that interface id and an empty input set. It
     * stops after the first match; with no match nothing is sent. An XError is logged.
     */
    private final void deleteWinVolumes(VmVolume vol) {
        Vector interfaceVector = vol.getIData().queryInterfaces();
        String interfix = "{914440ac-cb6c-49fb-8998-00afb9b6f73c}";
        GUID g = null;
        IData obj = vol.getIData();
        for (int i = 0; i < interfaceVector.size(); i++) {
            g = (GUID) interfaceVector.elementAt(i);
            if(g.toString().equalsIgnoreCase(interfix)) {
                ISISOperation operation;
                try {
                    operation = new ISISOperation(0, 10002);     
                    PropertySet pset = new PropertySet();
                    operation.setOperationValue("ObjectId", obj.getId());
                    operation.setOperationValue("InterfaceId", g);
                    operation.setOperationValue("InputPropertySet", pset);
                    obj.callDispatch(operation);
                } catch (XError e) {
                    Bug.log(e);
                }
                break;
            }
                
        }
        
    }

    public void keyPressed(KeyEvent e) {
        // Only the Delete key acts; the other key callbacks do nothing.
        if(e.getKeyCode() == KeyEvent.VK_DELETE)
            deleteSelectedVolumes();
    }

    public void keyReleased(KeyEvent e) {      
    }

    public void keyTyped(KeyEvent e) {
    }
    
    /**
     * Called by the preferences subsystem when a change is made to any of the
     * options.
     * 
     * @param event
     */

    public void preferenceChanged(PreferenceEvent event) {
        refresh();
    }

    public void preferenceAdded(PreferenceEvent event) {
    }

    public void preferenceRemoved(PreferenceEvent event) {
    }

    /**
     * vColumnsNo and refresher are not set here; makeColumnVector and the second constructor
     * create them.
     */
    private final void initFields() {
        selectedObject = null;
        m_Table = null;
        vColumns = null;
        bChange = false;
        OSType = 1;
        container = null;
    }

    /**
     * This form leaves container and refresher null and registers for no file-system events.
     */
    public VolumeView() {
        super();
        initFields();
        m_Table = getTable();
        if(m_Table != null) {
            m_Table.addKeyListener(this);
        }
        VxVmCommon.vup.addPreferenceListener(this);
    }

    /**
     * Construct the object with the currently selected object
     *  
     */
    public VolumeView(IData currentSelectedObject) {
        super();
        initFields();
        m_currentSelectedObject = currentSelectedObject;
        m_Table = getTable();
        if(m_Table != null) {
            m_Table.addKeyListener(this);
        }
        // OSType has to be set before makeColumnVector runs, since it decides which column is
        // dropped.
        OSType = VxVmCommon.getOSType(m_currentSelectedObject);
        VxVmCommon.vup.addPreferenceListener(this);
        // container must be set before registerForEvents, and refresher must exist before any
        // notification can reach onChange.
        container = m_currentSelectedObject.getParentContainer();
        refresher = new TableViewRefresher(this);
        
        registerForEvents(); 
    }

}
