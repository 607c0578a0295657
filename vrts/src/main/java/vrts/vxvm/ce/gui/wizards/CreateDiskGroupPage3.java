package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.border.VThinBevelBorder;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VTable;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.SpecTableModel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSetactivation;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * This is the last page of create disk group wizard, where the summary is shown
 * here, and the command invoked
 */

public class CreateDiskGroupPage3 extends DefaultSFWizardPage
{
    /**
     * Name under which the wizard registers this page; it must equal the next-page name the info
     * and check pages are built with.
     */
    public static final String PAGE_ID = "CreateDiskGroupPage3";
    
    /**
     *  Handle to the Parent Wizard
     */
    private CreateDiskGroupWizard m_parentHandle;
    private Vector disks;
    private VmDisk disk;
    private String dgName;
    private boolean shared;
    private boolean bLDMType;
    private boolean bPrivate;
    
    /**
     * text area for specifications
     */
    private VTable specTable;
    private VLabel spcText;
    private JLabel label;

    private TableColumn column;

    
    /**
     * To build the User interface of the class
     * 
     * @return: VPanel
     */
    public VPanel buildUI()
    {
        VPanel vPanel = new VPanel();
        vPanel.setLayout(new GridBagLayout());
        
        /**
         * generic grid bag constraints
         */
        GridBagConstraints gBC = new GridBagConstraints();
        
        /**
         * for specification table
         */
        specTable = new VTable(new SpecTableModel(6));
        
        // The label is created in initComponents, which the constructor calls before buildUI;
        // calling buildUI earlier would fail here.
        JLabel comp = label;
        // Table rows take the preferred height of a one-letter label, so row height follows the
        // current label font.
        Dimension tsize = comp.getPreferredSize();

        // There is a bug in swing.
        // If you do not reset the rowheight,
        // the default rowheight is calculated by
        // formula "int rowHeight = font.getSize(); if (rowHeight<16) rowHeight=16; "
        // Usually, we set rowHeight as 19 (dependenting on font size);
        specTable.setRowHeight((int)tsize.getHeight());
    
        // Disable row selection
        specTable.setRowSelectionAllowed(false);
        specTable.setPreferredScrollableViewportSize(
                new Dimension(200,300) );
        specTable.setShowGrid(false);

        DefaultTableCellRenderer rh =
            (DefaultTableCellRenderer) specTable.getTableHeader().
                getDefaultRenderer();
        rh.setHorizontalAlignment(JLabel.LEFT);

        // Accessible names
        specTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        specTable.getAccessibleContext().
            setAccessibleName(VxVmCommon.resource.getText("CreateDiskGroup_TABLE"));
        specTable.getAccessibleContext().
            setAccessibleDescription(VxVmCommon.resource.
                                         getText("CreateDiskGroup_TABLE_DESCR"));
        
        VScrollPane scrollPane = new VScrollPane(specTable,
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        /**Create new scroll pane and add spectable to it
         * Set border of the panel to be the studio looking border
         */
        scrollPane.setBorder(new VThinBevelBorder());
        scrollPane.getViewport().
            setBackground(UIManager.getColor("Table.background"));
        scrollPane.setPreferredSize(new Dimension(250,300));
        scrollPane.setMinimumSize(new Dimension(250,300));

        //To add the spec. table heading
        spcText.setEnabled(true);
        spcText.setText(VxVmCommon.resource.getText("CreateDiskGroupWizard_SPECIFICATION_TITLE"));
        
        //To set the background of panel
        vPanel.setBackground(UIManager.getColor("Table.background"));

        //Add the heading
        gBC = new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(30, 10, 0, 10), 0, 10);
        vPanel.add(spcText,gBC);
        
        // Add spec panel
        gBC = new GridBagConstraints(0, 2, 1, 1, 5, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 50, 50, 50), 0, 0);
        vPanel.add(scrollPane,gBC);
    
        return vPanel;
    }
    
    /**
    * Called from volume creation wizard and repaints the specs
    */

    public void setSpecifications(Vector specVector)
    {
        // The model was built with 6 rows, so the vector may hold at most 6 entries; the wizard
        // sends 4 or 5.
        SpecTableModel model =
            (SpecTableModel) specTable.getModel();

        int i;
        int s = specVector.size();
        // Clear every row first so a shorter vector leaves no rows from an earlier call.
        for (i = 0; i < 6; i++)
            model.setValueAt("", i, 0);
        
        for (i = 0; i < s; i++)
        {
            if (Bug.DEBUGLOG)
                Bug.log(this, "set " + i + ": " + specVector.elementAt(i));
                
            model.setValueAt(specVector.elementAt(i), i, 0);
        }
        specTable.setColumnWidths();
    }

    /**
     * Builds the add or encapsulate operation and stores it on the wizard before the wizard's
     * action runs. The build step also sets the disk field, which the OS type check and the
     * activation step below read.
     */
    private final void  performOperation() throws Exception
    {
        // Either encap flag selects the encapsulate path; only when both are false are the disks
        // added directly.
        if (!m_parentHandle.getEncap() && !m_parentHandle.getEncapReboot())
            createAddDiskAction();
        else
            createEncapDiskAction();
            
        try
        {
            // Activation mode is set only on a non-zero OS type and only once the wizard holds a
            // new disk group ID. An XError from the operation is logged and shown to the user, and
            // the page is hidden anyway.
            m_parentHandle.getAction().doOperation();

            // Set the DG activation mode
            if( VxVmCommon.getOSType( disk ) != 0 &&
                m_parentHandle.getNewDGObjectID () != null )
                doNewDGActivationMode() ;

           }
        catch (XError e)
        {
            Bug.log ("CreateDiskGroupPage3" + e) ;
            VOptionPane.showErrorDialog(this, e);
        }

           // Runs on success and after a logged XError; other exceptions skip it and go on to
           // actOnFinish.
           setVisible(false);
    }

    
    /**
     * Set the activation mode for the newly created disk group
     */
    protected boolean doNewDGActivationMode() 
    {
        // Returns false and changes nothing when the group's data can't be found, no mode was
        // chosen, the data is not a disk group, or setting the mode fails.
        Object diskgroupID = m_parentHandle.getNewDGObjectID();
        String activationMode = m_parentHandle.getActivationMode();
        
        IData diskgroupData = VmObjectFactory.getIDataFromId(disk.getIData(),
                                                             (VxObjID)diskgroupID);
        if(diskgroupData == null) {
            return false ;
        }

        // Null and empty mode are both treated as no mode chosen.
        if(activationMode == null || activationMode.length() == 0) {
            return false;
        }
        VmDiskGroup vmdg = null;
        try {
                vmdg = VmObjectFactory.createDiskGroup(diskgroupData);

        } catch (InvalidTypeException e) {
            Bug.log ("CreateDiskGroupPage3" + e) ;
            return false;
        }

        
        try {
            VmDiskGroupSetactivation vmSA = new VmDiskGroupSetactivation(vmdg);
                vmSA.setMode(activationMode);
                vmSA.doOperation();
        } catch(XError e) {
            Bug.log ("CreateDiskGroupPage3" + e) ;
            return false;
        }
        return true;
    }


    public  boolean createAddDiskAction()
    {
        // The wizard's disk vector must not be empty and its first element must be a VmDisk; that
        // disk becomes the operation's target and is kept for later steps.
        Vector disks =m_parentHandle.getDisks();
        disk = (VmDisk)disks.elementAt(0);
        String DGName = m_parentHandle.getDGName();
        boolean Shared = m_parentHandle.getShared();
        boolean LDMType = m_parentHandle.getLDMType();
        boolean Private = m_parentHandle.getPrivate();

        // get the Dmname
        Vector disksName = m_parentHandle.getDisksName();
        
        String comment = null;

        comment = m_parentHandle.getComment();
        
        try
        {
            VmMiscDiskadd diskadd = new VmMiscDiskadd(disk);
            
            diskadd.setDaids(disks);
            diskadd.setDgname(DGName);
            diskadd.setCreatedg(true);
            diskadd.setDgname( DGName);
            diskadd.setShared(Shared);
            
            //---------- check OS type for addDiskWizard
            if (VxVmCommon.getOSType(disk) == 0)
            {
                // OS type 0 takes the LDM and private flags as parameters; other types take the
                // comment and, when given, disk media names.
                diskadd.setParameter("createldm", LDMType);
                diskadd.setParameter("private", Private);
            }
            else
            {
                diskadd.setComment(comment);
                // The wizard starts with an empty names vector, so names are passed only after a
                // page has filled it.
                if(disksName != null && disksName.size() != 0)
                    diskadd.setDmnames(disksName);
            }
               // Stored only when every setter succeeded; after an XError the wizard keeps its
               // earlier operation.
               m_parentHandle.setCreateDiskGroupOp(diskadd);
        }
        catch (XError e)
        {
            Bug.log ("CreateDiskGroupPage3" + e) ;
            return false;
            
        }
        
        return true;
    }
    
    public boolean createEncapDiskAction()
    {
        Vector disks = m_parentHandle.getDisks();
        disk = (VmDisk)disks.elementAt(0);
        String DGName = m_parentHandle.getDGName();

        Vector disksName = m_parentHandle.getDisksName();
        boolean encapReboot = m_parentHandle.getEncapReboot();

        //The operation needs an array because you can select
        //a number of disks and the operation usually operates
        //on all of them.

        try
        {
            VmMiscDiskencap diskencap = new VmMiscDiskencap(disk);
            diskencap.setDaids(disks);
            diskencap.setDgname(DGName);
            diskencap.setCreatedg(true);
            // On OS type 0 only the disks, group name and create flag are set; names and the
            // reboot flag apply to other types.
            if (VxVmCommon.getOSType(disk) != 0)
            {
                if(disksName != null && disksName.size() != 0)
                    diskencap.setDmnames(disksName);
                diskencap.setReboot(encapReboot);
            }
            m_parentHandle.setDiskEncapOp(diskencap);
        }
        catch(XError e) 
        {
            Bug.log ("CreateDiskGroupPage3" + e) ;
            return false;
        }

        return true;
    }
    
    /**
     * Performs the operation and closes the wizard
     */
    public void actOnFinish()
    {
        //update the finish button flags
        setFinishButtonFlags(2);


        /* Get Options selected on Page 1 and 2 */
        try
        {
            // Any failure is only printed; the wizard is closed below either way.
            performOperation();
        }
        catch (Exception e)
        {
            //Just Log the error
            e.printStackTrace();

        }
        
        actOnCancel();
    }

    /**
    * method to edit help file path
    */
    public void actOnHelp()
    {
        VxVmCommon.showDocument("NewDynamicGroupEndScreen");
    }


    // return the previous page name
    public String actOnPrevious()
    {
        return m_parentHandle.getPrevPage();
    }

    //initialize UI components
    private final void initComponents()
    {
            spcText = new VLabel();
            // Text used only to measure row height in buildUI.
            label = new JLabel("A");
        
    }

    /**
    * constructor that initializes the pre specified data
    */
    public CreateDiskGroupPage3(CreateDiskGroupWizard parent,
                                    String prevPageName)
    {
        super(parent, prevPageName, 2);

            //call for initComponents
            initComponents();
            setWelcomeMsg(VxVmCommon.resource.getText("CreateDiskGroupWizard_CLOSING")); 
            setUIPanel(buildUI());
            //Add watermark
            setWatermarkOverlayImage(VxVmImages.NEW_DG_WATERMARK);
            // Assigned after buildUI, so buildUI must not use the parent handle.
            m_parentHandle = parent;
    }
}
