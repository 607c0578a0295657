/*
 * Shows a confirmation table for the disk-add wizard: one row per disk, with what the disk holds
 * and whether it will be upgraded. The constructor builds the table, sized from the wizard, and
 * `updateDiskInfo` refills it by running a disk-check operation on the wizard's current disks,
 * dealing the returned records out to rows. That pass also records the encapsulation flag and
 * whether every disk proved empty, state that `actOnNext` later asks the user to confirm and hands
 * back to the wizard with the disks read from the table.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.DatabaseUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VTable;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.DiskInfoTableModel;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscDiskcheck;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DiskAddInfoPage extends DefaultWizardPage {
    
    public static final String PAGE_ID = "DiskAddInfoPage";
    /**
     * Source of disks, disk-group name and flags, and the target for the results in `actOnNext`;
     * it must be set before `layoutUIPanel` runs because the table size comes from it.
     */
    private DiskAddWizard m_parentHandle;
    private Vector disks = null;
    private VmDiskGroup diskgroup = null;
    private VTable infoTable;
    /**
     * Reset to true on each `updateDiskInfo` call and cleared as soon as any reported disk shows
     * flags, partitions or container volumes, so it stays true only if every row ended as having
     * no volume.
     */
    private boolean bEmptyDisk;
    /**
     * First selected disk, or the disk group when no disks were given; its parent container is
     * where `updateDiskInfo` looks up each returned disk by member id.
     */
    private IData node;
    /**
     * Taken from the operation's `ENCAP_INFO_FLAGS`; only bit 1 is read here, and it picks the
     * same upgrade text for every row.
     */
    private int encapInfoFlag;
    /**
     * Only used for sizing: rows are as tall as this one-character label's preferred height.
     */
    private JLabel label;
    
    public JPanel layoutUIPanel() {
        VPanel panel = new VPanel(new GridBagLayout());
        GridBagConstraints gridConstr1 = new GridBagConstraints();
	
        infoTable = new VTable(new DiskInfoTableModel());
	
        // Depends on `initFields` having created the label, which the constructor does before
        // calling this method.
        Dimension d = label.getPreferredSize();
        infoTable.setRowHeight((int)d.getHeight());
        infoTable.setRowSelectionAllowed(false);
        infoTable.getColumn(VxVmCommon.resource.getText("DISK_ID")).setPreferredWidth(150);
        infoTable.getColumn(VxVmCommon.resource.getText("DISK_CONTAIN_ID")).setPreferredWidth(300);
        infoTable.getColumn(VxVmCommon.resource.getText("WILL_UPDATED_ID")).setPreferredWidth(150);
        infoTable.setPreferredScrollableViewportSize(new Dimension(400,300));
        infoTable.setShowGrid(false);

        infoTable.getAccessibleContext().setAccessibleName(VxVmCommon.resource.getText    ("AddDisk_Info_TABLE"));
        infoTable.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.        getText("AddDisk_Info_TABLE_DESCR"));

	ImageIcon[] cImage = {VxVmImages.DISK};

        VDifTableCellRenderer renderer = new VDifTableCellRenderer();
	renderer.setIcon(cImage[0]);
        renderer.setBorder(new BevelBorder(BevelBorder.RAISED));
	infoTable.getColumn(VxVmCommon.resource.getText("DISK_ID")).
            setHeaderRenderer(renderer);
        
        VDifTableCellRenderer renderer1 = new VDifTableCellRenderer();
        renderer1.setBorder(new BevelBorder(BevelBorder.RAISED));
        infoTable.getColumn(VxVmCommon.resource.getText("DISK_CONTAIN_ID")).setHeaderRenderer(renderer1);
        
        VDifTableCellRenderer renderer2 = new VDifTableCellRenderer();
        renderer2.setBorder(new BevelBorder(BevelBorder.RAISED));
        infoTable.getColumn(VxVmCommon.resource.getText("WILL_UPDATED_ID"))
                .setHeaderRenderer(renderer2);
	
        // Grows the model to the wizard's expected row count before any data arrives, so
        // `setDiskInfo` can write rows 0 to size-1 directly.
        setDiskTableSize(m_parentHandle.getTableSize());

        VScrollPane sp = new VScrollPane(infoTable, VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        sp.setBorder(UIManager.getDefaults().getBorder("List.border"));
        sp.setPreferredSize(new Dimension(400, 300));
        
        panel.add(sp, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 20, 50, 20), 0,0));
        return panel;
    }
    
    /*
     * Clean the table
     */
    public void cleanDiskTable() {
        
        // Blanks all three columns of every row but keeps the rows, so the table never shrinks;
        // `getDiskList` treats a blank first column as an unused row.
        DiskInfoTableModel dm = (DiskInfoTableModel) infoTable.getModel();
	int nRows = dm.getRowCount();   

	for (int i=0; i<nRows; i++) {
            for (int j=0; j<3; j++)
                dm.setValueAt("", i, j);
	}

    }
    
    /*
     * Set the table size according to datasize
     */
    public void setDiskTableSize(int dataSize) {
        DiskInfoTableModel dm = (DiskInfoTableModel) infoTable.getModel();
	int nRows = dm.getRowCount();
	// Only ever adds rows: with 2 rows and `dataSize` 5, 3 rows are added, while `dataSize` 1
	// leaves all 2 in place.
	if (nRows < dataSize)  {
            int rowsLeft = dataSize - nRows;
	    // The model is told the extra count before the rows are actually added.
	    dm.sendDataSize(rowsLeft);
	    dm.addRows(rowsLeft);
	}
    }
    
    /*
     * Set the value for a specific cell
     */
    public void setDiskInfo(Object value, int row, int col) {
        DiskInfoTableModel dm = (DiskInfoTableModel) infoTable.getModel();
	dm.setValueAt(value, row, col);
    }
    
    /*
     * update disk info, including disk name, contain, and will update
     */
    public boolean updateDiskInfo() {

        cleanDiskTable();

	// Reads the wizard's current disk list rather than the field captured at construction, so
	// changes made on earlier pages are seen; at least one disk is expected, since the first one
	// is used to build the request.
	Vector disks = m_parentHandle.getDisks();

	String dgname = m_parentHandle.getDGName();

	boolean shared = m_parentHandle.getShared();

        boolean isldm = m_parentHandle.getLDMType();

        boolean priv = m_parentHandle.getPrivate();

	String contain = null;
	String willUpdate = null;

	contain = "";
	willUpdate = "";
        VmMiscDiskcheck miscop = null;
        OperationResponse res = null;
        Database query = null;
        bEmptyDisk = true;
	try {
	    // Any `XError` while building or running the check yields false with the table already
	    // cleared.
	    VmMisc misco = VmObjectFactory.getMiscObject(((VmDisk) disks.elementAt(0)).getIData());
	    miscop = new VmMiscDiskcheck(misco);
            miscop.setCreatedg(m_parentHandle.getNewDGFlag());
	    miscop.setDisks(disks);
	    miscop.setDgname(dgname);
	    miscop.setShared(shared);
            // LDM and private region flags only apply to OS type 0
            if (VxVmCommon.getOSType(((VmDisk) disks.elementAt(0)).getIData()) == 0) {            
                miscop.setParameter("createldm", isldm);
                
                miscop.setParameter("private", priv); 
            }
	    res = miscop.doOperation();
	}
	catch (XError e)  {
	    return false;
	}

	// A null response leaves the table blank, `bEmptyDisk` true and the result true.
	if (res != null)  {
	    PropertySet props = new PropertySet();
	    props = res.getPropertySet();
            
            // disk encapsulation information
            Property diskpro ;
            diskpro = props.getProperty("ENCAP_INFO_FLAGS");
            if (diskpro != null)
                encapInfoFlag = ((Uint32) diskpro.getValue()).intValue();

	    Property pro = props.getProperty("QUERY_ENCAP_RESULTS");
	    if (pro != null)  {
                query = (Database)
                        props.getProperty("QUERY_ENCAP_RESULTS").getValue();

		try {
		    
                    // Only disk records are kept; `k` is the next free table row and moves only
                    // when a row is fully written, so skipped or failed records leave no gaps.
                    Vector encapDisks = query.getObjects(Codes.vrts_vxvm_disk);
                    int k = 0; 
		    for (int i=0; i<encapDisks.size(); i++) {
			IData obj = (IData) encapDisks.elementAt(i);
			if (obj != null)  {
			    if (obj.getType().equals(Codes.vrts_vxvm_disk)) {
				String name = null;
				IData aDisk = null;
                                // Without `MEMBERID` the record is not resolved, and `aDisk` stays
                                // null.
                                if (obj.getProperty("MEMBERID") != null)  {
                                    VxObjID id_obj = (VxObjID)obj.getProperty("MEMBERID").getValue();
                                    aDisk = DatabaseUtility.getObject(node.getParentContainer(), id_obj);
                                }
				try {
				    // An `InvalidTypeException` here or below is logged and the record skipped
				    // without advancing `k`, though a first-column cell written before the failure
				    // stays.
				    VmDisk disk = new VmDisk(aDisk);
                                    disk.getName();
                                    setDiskInfo(disk, k, 0);
                                // Set the disk property info
                                Property p = obj.getProperty("ENCAP_DISK_FLAGS");
                                // A missing `ENCAP_DISK_FLAGS` counts as no flags, which sends the
                                // disk to the child-object inspection further down.
                                int info_flags;
                                if (p != null)
                                    info_flags = ((Uint32) p.getValue()).intValue();
                                else 
                                   info_flags = 0;
				String tmpStr = "";
                                // Labels are joined with ", " in a fixed order (system, boot,
                                // active, no free space, lock), so flags 0x600 give the system
                                // text followed by the boot text.
                                boolean needcomma = false;
                                // system partition
                                if ((info_flags&0x200) !=0 ) {
                                    if(needcomma)
                                        tmpStr += ", ";
                                        tmpStr += VxVmCommon.resource.getText("SYSTEM_PARTITION_ID");
                                        needcomma = true;
                                }
                                // boot partition
                                if ((info_flags&0x400) != 0 ) {
                                        if(needcomma)
                                            tmpStr += ", ";
                                        tmpStr += VxVmCommon.resource.getText("BOOT_PARTITION_ID");
                                        needcomma = true;
                                }
                                // active partition
                                if ((info_flags&0x100) != 0) {
                                        if(needcomma)
                                            tmpStr += ", ";
                                        tmpStr += VxVmCommon.resource.getText("ACTIVE_PARTITION_ID");
                                        needcomma = true;
                                }
                                // no free space
                                if ((info_flags&0x20) != 0) {
                                        if(needcomma)
                                            tmpStr += ", ";
                                        tmpStr += VxVmCommon.resource.getText("NoFreeSpace_ID");
                                        needcomma =true;
                                }
                                // with flag 0x1 a lock is reported as a locked volume
                                if ((info_flags&0x1) !=0 ) {
                                   // For example, 0x11 reports a locked volume and 0x10 a locked
                                   // partition; bit 0x1 alone adds nothing.
                                   if ((info_flags&0x10) != 0 ) {
                                        if(needcomma)
                                            tmpStr += ", ";
                                        tmpStr += VxVmCommon.resource.getText("LOCKED_VOLUME_ID");
                                        needcomma = true;
                                   }
                                } else {
                                // otherwise a lock is reported as a locked partition
                                  if((info_flags&0x10) != 0) {
                                        if(needcomma)
                                            tmpStr += ", ";
                                        tmpStr += VxVmCommon.resource.getText("LOCKED_PARTITION_ID");
                                        needcomma = true;
                                  }
                                }
                                // no flags set: describe the partitions and volumes on the disk,
                                // or show that the disk contains no volume
                                if (tmpStr.length() == 0) {
                                   // Stays true only if neither partitions nor container volumes
                                   // are found, so only then does the disk read as holding no
                                   // volume.
                                   boolean bnovol = true;
                                   IData disko = disk.getIData();
                                   Vector parts = disko.getChildren("vrts_vxvm_partition");
                                   if(parts != null && parts.size() > 0) {
                                        // Any partition children start the text with the
                                        // locked-partition label.
                                        tmpStr = VxVmCommon.resource.getText("LOCKED_PARTITION_ID");
                                        needcomma = true;
                                        bEmptyDisk = false;
                                        bnovol = false;
                                   }
                                   Vector vvols = disko.getChildren("vrts_vxvm_containervolume");
                                   if(vvols != null && vvols.size() > 0) {
                                        // Only the first container volume's partition children are
                                        // checked: having some gives the basic/logical volume
                                        // label, having none gives the empty extended-partition
                                        // label.
                                        Vector tmpvols = disko.getParentContainer().getObjects(vvols);
                                        vvols = VxVmCommon.getChildren((IData) tmpvols.elementAt(0),   "vrts_vxvm_partition");
                                        if ((vvols != null) && (vvols.size() > 0)) {
                                            if(needcomma)
                                                tmpStr += ", ";
                                            tmpStr += VxVmCommon.resource.getText("VOLUME_BASIC_LOGICAL_ID");
                                            needcomma = true;
                                            bnovol = false;
                                            bEmptyDisk = false;
                                        } else {
                                            if(needcomma)
                                                tmpStr += ", ";
                                            tmpStr += VxVmCommon.resource.getText("EMPTY_EXT_PARTITION_ID");
                                            needcomma = true;
                                            bnovol = false;
                                            bEmptyDisk = false;
                                        }
                                   }
                                   if(bnovol)
                                        tmpStr = VxVmCommon.resource.getText("NoVolume_ID");
                                }
                                else {
                                   // Any flag-derived text means the disk is in use.
                                   bEmptyDisk = false;
                                }
                                // set the cell value
                                setDiskInfo(tmpStr, k, 1);
                                // display the encapsulation info
                                String encap_info = "";
                                // The upgrade column comes from the operation-wide flag, not the
                                // per-disk flags, so all rows read alike.
                                if ((encapInfoFlag & 1) != 0) {
                                    encap_info += VxVmCommon.resource.getText("WILL_NOT_UPGRADE_ID");
                                }
                                else {   
                                    encap_info += VxVmCommon.resource.getText("WILL_UPGRADE_ID");
                                }
                                // set the cell value
                                setDiskInfo(encap_info, k, 2);
                                
				k++;        
				} catch (InvalidTypeException ie) {
                                    Bug.log(ie);
                                }
			    }
                        }
		    }
                        
		    // Success after the loop; an `XError` inside it returns false and may leave rows
		    // partly filled.
		    return true;
		} catch (XError e) {
		    Bug.log(e);
		    return false;
                }
	    }

	}
        return true;
    }
      
    /*
     * getDiskList - return the disks shown in the table
     */
    public Vector getDiskList() {

	// Rebuilds the list from the table so it matches exactly the rows filled by `updateDiskInfo`,
	// in row order.
	Vector disks = new Vector();
        Vector buff = new Vector();

        DiskInfoTableModel dm = (DiskInfoTableModel) infoTable.getModel();
	int nRows = dm.getRowCount();
	for (int i=0; i<nRows; i++) {
	    // skip empty rows
            if (dm.getValueAt(i, 0).equals(""))
               continue;
            else {
                try {
                    // Rows whose object cannot be wrapped as a disk are silently left out.
                    disks.addElement(new VmDisk(((VISISObject)dm.getValueAt(i, 0)).getIData()));
                } catch (InvalidTypeException ie) {
                }
            }
	}
        
	return disks;
        
    }

    public String actOnNext() {
        // The boot-upgrade warning appears only when at least one disk was found to hold
        // something; answering no cancels the wizard and returns null as the next page.
        if(!bEmptyDisk) {
            int choice = VOptionPane.showConfirmationDialog((JFrame)
                    Environment.getParentFrame(), 
                        VxVmCommon.resource.getText("CONFIRM_ID"), 
                        VxVmCommon.resource.getText("WARN_UPGRADE_BOOT_ID"),
                             false, false);
	    if (choice == VOptionPane.NO_ANSWER) {
                actOnCancel();
                return null;
            }
        }
        // Results go to the wizard before `setSpecification`, which runs after these three
        // setters.
        m_parentHandle.setEncapInfoFlag(encapInfoFlag);
        m_parentHandle.setEmptyDiskFlag(bEmptyDisk);
        m_parentHandle.setDisks(getDiskList());
        m_parentHandle.setSpecification();
        return m_nextPage;
    }

    public void actOnHelp() {
        VxVmCommon.showDocument("AddDiskConfirmScreen");
    }

    /**
     * Called first in the constructor so the label exists before `layoutUIPanel` reads its size.
     */
    private final void initFields() {
        encapInfoFlag = 0;
        label = new JLabel("A");
    }
    
    public DiskAddInfoPage(DiskAddWizard wizard, String previousPage, String nextPage) {
        super(wizard, previousPage, nextPage);
        initFields();
        m_parentHandle = wizard;
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.ADD_DISK_BANNER);
	// Captures the disks and group once, only to choose `node`; `updateDiskInfo` rereads the disks
	// from the wizard.
	disks = m_parentHandle.getDisks();
	diskgroup = m_parentHandle.getDiskGroup();
	if (disks.size() > 0) 
	    node = ((VmDisk) disks.elementAt(0)).getIData();
	else
	    node = diskgroup.getIData();
        setTitle(VxVmCommon.resource.getText("AddDiskWizard_TITLE"));
        setDescription(VxVmCommon.resource.getText("CreateDiskGroupWizard_DESCRIPTION1"));
        // Runs last, after the parent handle and label are set, since building the table needs
        // both.
        setUIPanel(layoutUIPanel());
    }

}
