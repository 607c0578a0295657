/*
 * Builds the create-disk-group wizard page that shows a table of the selected disks, what each one
 * contains and whether it will be upgraded. The constructor records the wizard and the first
 * disk's data object, then lays out a three-column table sized from the wizard's table size.
 * updateDiskInfo blanks the table and runs one disk-check operation over all of the wizard's
 * disks. It then fills one row per returned disk and records encapInfoFlag and bEmptyDisk.
 * actOnNext reads those fields and the disks in column 0 back out and hands them to the wizard, so
 * updateDiskInfo has to run first for them to match the current selection.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;

import vrts.common.ui.border.VThinBevelBorder;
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
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.DiskInfoTableModel;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscDiskcheck;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Information page for Create Disk Group Wizard - shows what the selected
 * disks contain and whether they will be updated.
 */
public class CreateDiskGroupInfoPage extends DefaultWizardPage {

    public static final String PAGE_ID = "CreateDiskGroupInfoPage";

    // Reference to parent handle
    private CreateDiskGroupWizard m_parentHandle;

    // Instance variables
    private JTable infoTable;
    /**
     * True after updateDiskInfo only if no listed disk showed flags, partitions or container
     * volumes; it starts as false until that method runs, so actOnNext would ask for confirmation.
     */
    private boolean         bEmptyDisk;
    /**
     * Data object of the first selected disk, captured in the constructor; its parent container is
     * used to resolve MEMBERID references from the check results.
     */
    private IData           node;
    /**
     * ENCAP_INFO_FLAGS from the last disk check; its low bit picks the upgrade text shown in every
     * row, and it is passed on to the wizard.
     */
    private int             encapInfoFlag;
    /**
     * Never shown; it is only measured to give table rows the height of one line of label text.
     */
    private JLabel label;

    /**
     * Layout the Wizard user interface.
     */
    public JPanel layoutUIPanel() {

        JPanel uiPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
        infoTable = new JTable(new DiskInfoTableModel());

        // initFields must have created label before this runs, or getPreferredSize is called on
        // null.
        Dimension size = label.getPreferredSize(); // Dimension height of the
                                                   // row
        infoTable.setRowHeight((int)size.getHeight());

        infoTable.setRowSelectionAllowed(false);
        // getColumn looks columns up by header identifier, so these resource texts must equal the
        // column names DiskInfoTableModel uses; JTable throws IllegalArgumentException when no
        // column matches.
        infoTable.getColumn(VxVmCommon.resource
            .getText("DISK_ID")).setPreferredWidth(200);
        infoTable.getColumn(VxVmCommon.resource
            .getText("DISK_CONTAIN_ID"))
            .setPreferredWidth(350);
        infoTable.getColumn(VxVmCommon.resource
            .getText("WILL_UPDATED_ID")).setPreferredWidth(200);

        // hide the table grid lines
        infoTable.setShowGrid(false);

        // Set objects names for screen readers
        infoTable.getAccessibleContext().setAccessibleName(VxVmCommon.resource.getText("CreateDiskGroup_Info_TABLE"));
        infoTable.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("CreateDiskGroup_Info_TABLE_DESCR"));

        // Set Icon and border details for disk info table column header.
        ImageIcon[] theIcons = { VxVmImages.DISK};
        // Only the disk column header gets the disk icon; each header gets its own renderer
        // instance so the icon does not spread to the other columns.
        VDifTableCellRenderer renderer1 = new VDifTableCellRenderer();
        renderer1.setIcon(theIcons[0]);
        Border border1 = UIManager.getDefaults().getBorder("Button.border");
        renderer1.setBorder(border1); 
        infoTable.getColumn(VxVmCommon.resource
                .getText("DISK_ID")).setHeaderRenderer(renderer1);

        renderer1 = new VDifTableCellRenderer();
        border1 = UIManager.getDefaults().getBorder("Button.border");
        renderer1.setBorder(border1);
        infoTable.getColumn(VxVmCommon.resource.getText("DISK_CONTAIN_ID")).setHeaderRenderer(renderer1);

        renderer1 = new VDifTableCellRenderer();
        border1 = UIManager.getDefaults().getBorder("Button.border");
        renderer1.setBorder(border1);
        infoTable.getColumn(VxVmCommon.resource.getText("WILL_UPDATED_ID")).setHeaderRenderer(renderer1);

        // Set table size
        int n = m_parentHandle.getTableSize();
        // This is only the initial size; setDiskTableSize can grow the table later but never
        // shrinks it.
        setDiskTableSize(n);

        // Scroll Pane
        JScrollPane scrollPane = new JScrollPane(infoTable);
        scrollPane.setPreferredSize(new Dimension(600, 400));
        scrollPane.setBorder(new VThinBevelBorder());

        // Main panel
        uiPanel.add(scrollPane);

        return uiPanel;
    }
    
    /*
     * erase the disk information from the disk table
     */
    public void cleanDiskTable() {           
        // Keeps every row but blanks the first three cells; getDiskList treats an empty string in
        // column 0 as an unused row.
        DiskInfoTableModel mdl = (DiskInfoTableModel) infoTable.getModel();
        for (int i = 0; i < mdl.getRowCount(); i++) {
           for (int j = 0; j < 3; j++)
               mdl.setValueAt("", i, j);
        }
    }

    /**
     * Grows the model by the difference only. For example, 2 existing rows and n = 5 sends a size
     * of 3 and adds 3 rows; when n is not larger, nothing changes and surplus rows remain, blank
     * or stale.
     */
    public void setDiskTableSize(int n) {
        DiskInfoTableModel mdl = (DiskInfoTableModel) infoTable.getModel();

        int nOldSize = mdl.getRowCount();
        if (Bug.DEBUGLOG)
            Bug.log(this, "setDiskTableSize: nOldSize = " + nOldSize + " size = "
                     + n);
        if (nOldSize < n) {
           mdl.sendDataSize(n-nOldSize);
           mdl.addRows(n-nOldSize);
        }
    }
    public void setDiskInfo(Object o, int row, int col) {
        if (Bug.DEBUGLOG)
            Bug.log(this, "row = " + row + " col = " + col + ": " + o);
        ((DiskInfoTableModel)infoTable.getModel()).setValueAt(o, row, col);
    }
    /**
     * Returns false when an XError occurs while running the check or reading its results, and true
     * otherwise, even if no results came back. It needs at least one disk in the wizard because it
     * reads element 0.
     */
    public boolean updateDiskInfo() {
            // empty disk table
        cleanDiskTable();
        Vector disks = m_parentHandle.getDisks();

        String dgName = m_parentHandle.getDGName();
        boolean  shared = m_parentHandle.getShared();
        boolean ldmType = m_parentHandle.getLDMType();
        boolean bPrivate = m_parentHandle.getPrivate();
        // Reset on every run; any disk found to hold something clears it below.
        bEmptyDisk = true;
        Database response = null;

        try {
            // The misc object comes from the first disk, but the whole disk vector is checked in a
            // single operation.
            VmMisc misc = VmObjectFactory.getMiscObject(((VmDisk)disks.elementAt(0)).getIData());
            VmMiscDiskcheck diskcheckObj = new VmMiscDiskcheck(misc);
            diskcheckObj.setCreatedg(true);
            diskcheckObj.setDisks(disks);
            diskcheckObj.setDgname(dgName);
            diskcheckObj.setShared(shared);
            // Only OS type 0 sends the extra createldm and private parameters.
            if (VxVmCommon.getOSType(((VmDisk)disks.elementAt(0)).getIData())
                == 0) {
                // set private and LDM properties
                diskcheckObj.setParameter("createldm", ldmType);
                diskcheckObj.setParameter("private", bPrivate);

    
            }
            // With a null response, response stays null, the table stays blank and the method
            // returns true.
            OperationResponse resp = diskcheckObj.doOperation();
            if (resp != null) {
                PropertySet rset = new PropertySet();
                rset = resp.getPropertySet();
                Property prop = rset.getProperty("ENCAP_INFO_FLAGS");
                // If the flag property is absent, encapInfoFlag keeps its previous value, which is
                // 0 before any check.
                if (prop != null)
                    this.encapInfoFlag = ((Uint32) prop.getValue()).intValue();
                prop =  rset.getProperty("QUERY_ENCAP_RESULTS");
                if (prop != null)
                    response =  (Database)rset.getProperty("QUERY_ENCAP_RESULTS").getValue();
            }
        }
        catch (XError xe) {
            return false;
        }
 
        
        if (response != null) {

            try{

                Vector vec = response.getObjects(Codes.vrts_vxvm_disk);
                // Row index kept apart from l, so entries that are null, of another type or
                // rejected with InvalidTypeException leave no blank row.
                int incr = 0;
                for (int l = 0; l < vec.size(); l++) {
                    IData encapDisk = (IData)vec.elementAt(l);
                    if (encapDisk != null && encapDisk.getType().equals(Codes.vrts_vxvm_disk)) {
                        VmDisk tmpDisk = null;
                        IData pDisk = null;
                    
                        // The check result refers to the real disk by member id; that disk is
                        // looked up in the container holding node.
                        if (encapDisk.getProperty("MEMBERID") != null) {
                            VxObjID id = 
                                (VxObjID)encapDisk.getProperty("MEMBERID").getValue();
                            pDisk = DatabaseUtility.getObject(node.getParentContainer(), id);
                        }

                        try {
                            tmpDisk = new VmDisk(pDisk);
                            tmpDisk.getName();
                            setDiskInfo(tmpDisk, incr, 0);

                            Property prop1 = encapDisk.getProperty("ENCAP_DISK_FLAGS");
                            // A missing ENCAP_DISK_FLAGS property counts as no flags.
                            int nFlag = 0;
                            if ( prop1 != null)
                                nFlag = ((Uint32)prop1.getValue()).intValue();
                            if (Bug.DEBUGLOG)
                                Bug.log(this,"nFlag = " + nFlag);

                            // get encap partition flag
                            boolean showcomma = false;
                            // showcomma records whether text is already present, so every later
                            // label is preceded by ", ". For example, nFlag 0x600 gives the system
                            // partition text, then ", ", then the boot partition text.
                            String partition_info = "";
                            if ((nFlag & 0x200) != 0) {
                                if (showcomma) partition_info += ", ";
                                partition_info += VxVmCommon.resource
						    .getText("SYSTEM_PARTITION_ID");
                                showcomma = true;
			    }
			    if ((nFlag & 0x400) != 0) {
                                if (showcomma) partition_info += ", ";
                                partition_info += VxVmCommon.resource
						    .getText("BOOT_PARTITION_ID");
                                showcomma = true;
			    }
                            if ((nFlag & 0x100) != 0) {
                                if (showcomma) partition_info += ", ";
                                partition_info += VxVmCommon.resource
						    .getText("ACTIVE_PARTITION_ID");
                                showcomma = true;
			    }
			    if ((nFlag & 0x20) != 0) {
                                if (showcomma) partition_info += ", ";
                                partition_info += VxVmCommon.resource
						    .getText("NoFreeSpace_ID");
                                showcomma = true;
			    }
			    // Bit 0x10 is labelled according to bit 1. For example, 0x11 adds LOCKED_VOLUME_ID
			    // text, while 0x10 alone adds LOCKED_PARTITION_ID text.
			    if ((nFlag & 1) != 0) {
			        if ((nFlag & 0x10) != 0) {
                                   if (showcomma) partition_info += ", ";
                                   partition_info += VxVmCommon.resource
						       .getText("LOCKED_VOLUME_ID");
                                   showcomma = true;
			        }
		            } else {
			        if ((nFlag & 0x10) != 0) {
                                   if (showcomma) partition_info += ", ";
                                   partition_info += VxVmCommon.resource
						       .getText("LOCKED_PARTITION_ID");
                                   showcomma = true;
			        }
			    }
                            // No flag produced text, so the disk's own child objects decide what
                            // it contains.
                            if (partition_info.length() == 0) {

                                boolean noVolume = true;
                                IData eDisk = tmpDisk.getIData();
                                Vector partsVec =
			            eDisk.getChildren("vrts_vxvm_partition");
                                // Any partition child marks the disk as locked-partition and not
                                // empty.
                                if (partsVec != null && partsVec.size() > 0) {
                                    partition_info = VxVmCommon.resource
							.getText("LOCKED_PARTITION_ID");
                                    showcomma = true;
                                    bEmptyDisk = false;
                                    noVolume = false;
			        }
			        Vector basicVols = null;
                                // A failed lookup of container volumes is logged and treated as
                                // having none.
                                try {
                                    basicVols =
			                eDisk.getChildren("vrts_vxvm_containervolume");
                                }
                                catch (XError e2) {
                                    Bug.log("No container volume");
                                }

			        if (basicVols != null &&
			            basicVols.size() > 0) {
			            // Only the first container volume is examined.
			            Vector chd = eDisk.getParentContainer()
			                        .getObjects(basicVols);
                                    IData voldisk = (IData)chd.elementAt(0);
                                    partsVec =
				        VxVmCommon.getChildren(voldisk,
			                "vrts_vxvm_partition");
                                    // That volume disk's partitions mean a basic logical volume;
                                    // with none, the extended partition is reported as empty.
                                    // Either way the disk is not empty.
                                    if (partsVec != null && partsVec.size() > 0) {
                                        if (showcomma) partition_info += ", ";
                                        partition_info += VxVmCommon
						       .resource.getText
							("VOLUME_BASIC_LOGICAL_ID");
                                        showcomma = true;
			                noVolume = false;
                                        bEmptyDisk = false;
                                    }
	                            else {
                                        if (showcomma) partition_info += ", ";
                                        partition_info += VxVmCommon
						       .resource.getText
							("EMPTY_EXT_PARTITION_ID");
					bEmptyDisk = false;
                                        showcomma = true;
			                noVolume = false;
				    }
			        }

			        // Reached only when neither partitions nor container volumes were found; the
			        // text is replaced and bEmptyDisk stays as it was.
			        if (noVolume)
                                    partition_info = VxVmCommon.resource
					     .getText("NoVolume_ID");
                            }
                            else
                                bEmptyDisk = false;

 			    setDiskInfo((Object)partition_info, incr, 1);

                            String tmp = "";
                            // encapInfoFlag comes from the whole operation, so column 2 holds the
                            // same text in every row.
                            if ((encapInfoFlag & 1) != 0) {
                                tmp +=  VxVmCommon.resource.
					getText("WILL_NOT_UPGRADE_ID");
                            }
                            else {
                                tmp +=  VxVmCommon.resource.
					getText("WILL_UPGRADE_ID");
                            }
                            setDiskInfo((Object)tmp, incr, 2);
                            incr++;
 
                        } catch (InvalidTypeException e) {}
                    }
                }
                
            }
            catch (XError xe) {
                return false;
            }

        }
        return true;
    }


    /**
     * Builds a new VmDisk from the data of each column-0 cell that is not an empty string; these
     * cells hold the VmDisk objects set by updateDiskInfo. A cell that fails conversion is logged
     * and left out.
     */
    public Vector getDiskList() {           
        Vector disks = new Vector();
        Vector selectedRow = new Vector();
        DiskInfoTableModel mdl = (DiskInfoTableModel) infoTable.getModel();
        int rowCount = mdl.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            if (Bug.DEBUGLOG)
                Bug.log(this," mdl.getValueAt(i,0) = " +  mdl.getValueAt(i,0));
            if (!mdl.getValueAt(i,0).equals("")) {
                try {
                    disks.addElement( new VmDisk
                        (((VISISObject)mdl.getValueAt(i,0)).getIData()));
                } catch (vrts.util.exceptions.InvalidTypeException it)  {
                        Bug.log("Create disk error");
                    }
            }
        }
        if (Bug.DEBUGLOG)
            Bug.log(this,"disks = " + disks);
        return disks;
    }
	    
    /**
     * Asks the user to confirm when the disks are not empty, passes the disk
     * information to the wizard and returns the next page.
     */
    public String actOnNext() {

        // Check if user is ok with the changes
        if (!bEmptyDisk) {
            // Confirmation is asked only when at least one disk was found to contain something.
            int confirmationAnswer =
                VOptionPane.showConfirmationDialog(((JFrame)Environment.getParentFrame()),
                         VxVmCommon.resource.getText("CONFIRM_ID"),
                         VxVmCommon.resource.getText("WARN_UPGRADE_BOOT_ID"),
                         false, false) ;
            // Answering no cancels the wizard and returns null instead of a page id.
            if ( confirmationAnswer == VOptionPane.NO_ANSWER) {
                actOnCancel();
                return null;
            }
        }
            // The flags and the disk list are handed over before setSpecification is called.
            m_parentHandle.setEmptyDiskFlag(bEmptyDisk);
            m_parentHandle.setEncapInfoFlag(encapInfoFlag);
            m_parentHandle.setDisks(getDiskList());
            m_parentHandle.setSpecification();
        return m_nextPage;
    }

    /**
     * Shows the help document for this page.
     */
    public void actOnHelp() {
        VxVmCommon.showDocument("NewDynamicGroupDiskConfirmScreen");
    }

    // Initialize all data structure
    private final void initFields() {

    // Runs before layoutUIPanel, which needs label already created.
    encapInfoFlag = 0 ;
    label = new JLabel ("a") ; 
    }

    /**
     * Constructor to set-up the wizard panel
     */
    public CreateDiskGroupInfoPage(CreateDiskGroupWizard parent, String previousPage,
                                       String nextPage, Vector n_disks) {

        super(parent, previousPage, nextPage);
        // initFields and the m_parentHandle assignment must both come before layoutUIPanel, which
        // reads label and calls getTableSize on the wizard.
        initFields();

        m_parentHandle = parent;
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.NEW_DG_BANNER);
        // Requires the wizard to hold at least one disk here; that disk's data becomes node.
        node = ((vrts.vxvm.util.objects2.VmDisk)m_parentHandle.
                     getDisks().elementAt(0)).getIData();
        setTitle(VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE"));
        setDescription(VxVmCommon.resource.getText("CreateDiskGroupWizard_DESCRIPTION1"));
        // The table is built once at construction; later calls to updateDiskInfo only refill it.
        setUIPanel(layoutUIPanel());
    }
}
