/*
 * Holds the choices that the create-disk-group pages collect and builds those pages in order. The
 * constructor stores the disk vector, the action and the preselect flag, then calls addPages,
 * which reads the OS type of the first disk to choose the page chain: Page1, Page2, an info page
 * and Page3 when the type is zero, or Page1, Page2, a disk-add check page and Page3 otherwise.
 * Pages write their options through the setters. setSpecification turns those options into the
 * summary rows shown on Page3. When the wizard finishes, Page3 reads the getters, builds a
 * disk-add or encapsulation operation, stores it here and runs getAction().doOperation().
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.DiskCheckImplementer;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;

/**
 * <pre>
 * CreateDiskGroupWizard
 * This is a general wizard used to create/import a diskgroup or to encapsulate 
 * disks and then create/import a diskgroup(dynamic disk Win2k). When the 
 * wizard is finished, it performs an action.
 * Methonds to specify the options on each page are provided.
 * In the last page, a text area to preview the action to be taken is 
 * displayed.
 *</pre>
 * @see vrts.ob.gui.widgets.wizard.Wizard
 */

public class CreateDiskGroupWizard extends Wizard implements DiskCheckImplementer
{
    /**
     * The first element is cast to VmDisk in the constructor and in addPages, so the vector must
     * not be empty; Page3 passes the whole vector as the disk IDs of its operation.
     */
    private Vector disks;
    private String dgName;
    private boolean shared;
    private boolean bLDMType;
    private boolean bPrivate;

    /**
     * Page3 calls doOperation on this action after it has stored the add or encapsulation
     * operation through setCreateDiskGroupOp or setDiskEncapOp.
     */
    private IAction action;
    private boolean bEmptyDisk;
    private int nEncapInfoFlag;
    private int tblSize;
    private VmMiscDiskadd createDiskGroupOp;
    private VmMiscDiskencap diskEncapOp;
    
    /**
     * When either encap or encapReboot is true, Page3 builds an encapsulation operation; when both
     * are false it builds a disk-add operation.
     */
    private boolean encap;
    private boolean encapReboot;
    private boolean init;
    /**
     * Null after initFields; Page3 applies it only when it is non-empty, the OS type is non-zero
     * and newDGObjectID is set.
     */
    private String activationMode;
    private Vector allDisksName;
    private String theComment;
    private Object  newDGObjectID;
    
    // Store the prev page name
    private String prevPage;
    /**
     * initFields sets this to true, but the constructor then replaces it with pSelect before the
     * pages that receive it are built.
     */
    boolean bPreSelect;
    
    // wizard pages
    private CreateDiskGroupPage1 fp;
    private CreateDiskGroupPage2 sp;
    /**
     * ip is assigned only when the OS type is zero and dcp only when it is not, so the other one
     * stays null.
     */
    private CreateDiskGroupInfoPage ip;
    public CreateDiskGroupPage3 tp;
    public DiskAddCheckPage dcp;

    /**
     * Cached by addPages; setSpecification adds the LDM row only when this is zero.
     */
    private int OSType;
    
    
    public boolean getSelectionOption()
    {
        return bPreSelect;
    }
    /**
     * returns the wizard context
     * @return: string: context
     */

    protected String getWizardContext()
    {
         return "";
    }
    
    public void setDisks(Vector disks)
    {
        this.disks = disks;
    }
    
    public Vector getDisks()
    {
        return disks;
    }

    public void setDGName(String dgName)
    {
        this.dgName = dgName;
    }

    public String getDGName()
    {
        return dgName;
    }
    
    public void setShared(boolean bShared)
    {
        this.shared = bShared;
    }
    
    public boolean getShared()
    {
        return shared;
    }

    public void setLDMType(boolean bLDMType)
    {
        this.bLDMType = bLDMType;
    }
    
    public boolean getLDMType()
    {
        return bLDMType;
    }

    public void setPrivate(boolean bPrivate)
    {
        this.bPrivate = bPrivate;
    }
    
    public boolean getPrivate()
    {
        return bPrivate;
    }

    public void setEmptyDiskFlag(boolean bEmptyDisk)
    {
        this.bEmptyDisk = bEmptyDisk ;
    }
    
    public boolean getEmptyDiskFlag()
    {
        return bEmptyDisk;
    }

    public void setEncapInfoFlag(int nEncapInfoFlag)
    {
        this.nEncapInfoFlag = nEncapInfoFlag;
    }
    
    public int getEncapInfoFlag()
    {
        return nEncapInfoFlag;
    }

    public void setCreateDiskGroupOp( VmMiscDiskadd createDiskGroupOp)
    {
        this.createDiskGroupOp = createDiskGroupOp;
    }
    
    public void setDiskEncapOp(VmMiscDiskencap diskEncapOp)
    {
        this.diskEncapOp = diskEncapOp;
    }

    public VmMiscDiskencap getDiskEncapOp()
    {
        return diskEncapOp;
    }

    public void setEncap(boolean encap)
    {
        this.encap = encap;
    }
    
    public boolean getEncap()
    {
        return encap;
    }
    
    public boolean fillInfoTable()
    {
        // Delegates to the info page, which exists only on the OS-type-zero path.
        return ip.updateDiskInfo();
    }
    
    public   VmMiscDiskadd getCreateDiskGroupOp()
    {
        return createDiskGroupOp;
    }
    
    public IAction getAction()
    {
        return action;
    }

    public int getTableSize()
    {
        return tblSize;
    }
    
    public void setTableSize(int size)
    {
        tblSize = size;
    }

    public void setEncapReboot(boolean encapReboot)
    {
        this.encapReboot = encapReboot;
    }
    
    public boolean getEncapReboot()
    {
        return encapReboot;
    }
    
    public void setInit(boolean init)
    {
        this.init = init;
    }
    
    public boolean getInit()
    {
        return init;
    }

    public void setActivationMode(String activationMode)
    {
        this.activationMode = activationMode;
    }
    
    public String getActivationMode()
    {
        return activationMode;
    }       

    public void setDisksName( Vector disksName)
    {
        allDisksName = disksName ;
    }

    public Vector getDisksName()
    {
        return allDisksName ;
    }

    public void setComment(String comment)
    {
        theComment = comment ;
    }

    public String getComment()
    {
        return theComment ;
    }

    public void setNewDGObjectID(Object objID)
    {
        newDGObjectID = objID ;
    }

    public Object getNewDGObjectID()
    {
        return newDGObjectID ;
    }

    // record the prev page name
    public void savePrevPage(String prev)
    {
        prevPage = prev ;
    }
    
    // return the prev page name
    public String getPrevPage()
    {
        return prevPage ;
    }    

    
    /**
     * To set the specifications in the last page of the wizard
     * These are refreshed according to options selected on Options Page1 and Options Page2
     */
    public void setSpecification()
    {
        // Builds four rows, or five when OSType is zero. Page3 clears its six table rows before
        // filling them, so rows left over from an earlier call do not remain.
        Vector tableVector = new Vector();

        // Set Disk group name, shared, Boot disk
        String name = dgName;
        tableVector.addElement(new StringBuffer().append(VxVmCommon.resource.getText("CreateDiskGroupWizard_DGNAME")).append(' ').append(name).toString());
        
        //To set the number of disks being added
        String disksId = "";
        String fDisks;
        int size = disks.size();
        // Each element's string form is joined with a trailing space; for two disks d1 and d2 the
        // row reads as the DISKS_ID text followed by "d1 d2 ". An empty vector shows the
        // VM_DISK_SELECT text instead.
        if (size != 0)
        {
            for (int i = 0; i < size; i++)
                disksId += disks.elementAt(i) + " ";
            fDisks = VxVmCommon.resource.getText("DISKS_ID") + ' ' + disksId;
        } else fDisks = VxVmCommon.resource.getText("VM_DISK_SELECT");
        tableVector.addElement(fDisks);
        
        tableVector.addElement(new StringBuffer().append(VxVmCommon.resource.getText("CreateDiskGroupWizard_PROTECT")).append(' ').append(booleanToYesNo(bPrivate)).toString());
        tableVector.addElement(new StringBuffer().append(VxVmCommon.resource.getText("CreateDiskGroupWizard_CLUSTER")).append(' ').append(booleanToYesNo(shared)).toString());
        if (OSType == 0)
            tableVector.addElement(new StringBuffer().append(VxVmCommon.resource.getText("CreateDiskGroupWizard_WIN2000")).append(' ').append(booleanToYesNo(bLDMType)).toString());
        // tp is always set here because the constructor runs addPages, which creates tp on both
        // branches.
        tp.setSpecifications(tableVector);
    }
    
    private final String booleanToYesNo(boolean bool)
    {
		if (bool) return VxVmCommon.resource.getText("YES_ID");
		else return VxVmCommon.resource.getText("NO_ID");
    }

    /**
     * Initialize pages to each panel in the wizard
     */
    public void addPages()
    {
        fp = new CreateDiskGroupPage1(this, "CreateDiskGroupPage2");

        // The first disk's OS type decides the page chain for the whole selection; the other disks
        // are not checked.
        IData diskids = ((VmDisk)disks.elementAt(0)).getIData();
        OSType = VxVmCommon.getOSType(diskids) ;
        if(VxVmCommon.getOSType(diskids) == 0)
        {
            sp = new CreateDiskGroupPage2(this, "CreateDiskGroupPage1",
                                          "CreateDiskGroupInfoPage", disks, bPreSelect);
            ip =  new CreateDiskGroupInfoPage(this, "CreateDiskGroupPage2",
                                              "CreateDiskGroupPage3", disks);
            tp = new CreateDiskGroupPage3(this, "CreateDiskGroupInfoPage");
        }
        else
        {
            sp = new CreateDiskGroupPage2(this, "CreateDiskGroupPage1",
                                          "DiskAddCheckPage", disks, bPreSelect);
            dcp = new DiskAddCheckPage(this, "CreateDiskGroupPage2",
                                          "CreateDiskGroupPage3");
            tp = new CreateDiskGroupPage3(this, "DiskAddCheckPage");
        }
    
        //Add the pages
        addWizardPage(fp, "CreateDiskGroupPage1");
        addWizardPage(sp, "CreateDiskGroupPage2");
        // This repeats the branch taken above, so only the page that was built is registered.
        if(VxVmCommon.getOSType(diskids) == 0)
        {
            addWizardPage(ip, "CreateDiskGroupInfoPage");
        }
        else
            addWizardPage(dcp, "DiskAddCheckPage");
    
        // Registered under Page3's PAGE_ID, the same name that ip and dcp were given as their next
        // page.
        addWizardPage(tp, tp.PAGE_ID);
    }
    
   /**
    * helper method called from constructor
    */
    private final void initFields()
    {
        // Resets the per-run options; allDisksName starts as an empty vector, so Page3 skips
        // setDmnames until names are added.
        activationMode = null;
        allDisksName = new Vector();
        theComment = null ;
        newDGObjectID = null;
        bPreSelect =  true;
    }
    /**
    * vector of disks, action and other options needed for the wizard
    */
    public CreateDiskGroupWizard(Vector disksVector, IAction ddoAction,
                                 boolean pSelect)
    {
        // The title is taken from the first disk's data before any field is set, so an empty
        // vector fails here.
        super(VxVmCommon.getLocalizedDialogTitle("CreateDiskGroupWizard_TITLE", ((VmDisk)disksVector.elementAt(0)).getIData()), false);
        // Must run before the assignments below, because it sets bPreSelect to true and that value
        // has to be replaced by pSelect.
        initFields();
        disks = disksVector;
        action = ddoAction;
        bPreSelect = pSelect;
    
        /* Disable resizing */
        setSize(600,500);
        setResizable(false);
        // Runs last because it reads disks and bPreSelect, both of which are assigned above.
        addPages();
    }
}
