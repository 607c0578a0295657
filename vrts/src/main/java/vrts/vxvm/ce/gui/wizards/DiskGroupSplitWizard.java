package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.util.objects2.VmDiskGroupSplit;

/**
 * This wizard allows user to split a diskgroup  
 *
 */
public  class DiskGroupSplitWizard  extends Wizard
{
    /**
     * A Vector of VmDisk objects selected for the split.
     */
    private Vector disks=null;
	

	IData object =null;
    /**
     * The disk group name.
     */
    private String dgName=null;
    /**
     * Flag to determine if manual is to be used.
     */
    private boolean manual=false;
    private IAction action;
	private boolean bEmptyDisk;
	private int nEncapInfoFlag ;
	private int nFlags ;
	
	
	private VmDiskGroupSplit splitDiskGroupOp;
	/**
     * The DiskGroupSplitPage1 object.
     */
    private DiskGroupSplitPage1 fp;
    /**
     * The DiskGroupSplitPage2 object.
     */
    private DiskGroupSplitPage2 sp;
    /**
     * The DiskGroupSplitInfoPage object.
     */
    private DiskGroupSplitInfoPage ip;
	/**
     * The DiskGroupSplitPage3 object.
     */

	public  DiskGroupSplitPage3 tp;
		
    /**
     * Get the help ID string to be associated with this View.
     */
    protected String getWizardContext()
    {
        return "";
    }

    /**
     * Set an array of disks to be used for display in the table.  
     * @param disks a Vector of VmDisk objects
     */
    public  void setDisks(final Vector disks)
    {
        this.disks = disks;
    }

    /**
     * Get the disks selected for the split.
     * @return a Vector of VmDisk objects
     */
    public Vector getDisks()
    {
        return disks;
    }

    /**
     * Set the disk group name.
     * @param dgName the diskgroup name
     */
    public  void setDGName(final String dgName)
    {
       this.dgName = dgName;
    }

    /**
     * Get the disk group name
     * @return the disk group name
     */
    public String getDGName()
    {
        return dgName;
    }

    /**
     * Set the manual value.
     * @param manual true if using manual, false if not.
     */
    public  void setManual(final boolean manual)
    {
        this.manual = manual;
    }

    /**
     * Get the manual value.
     * @return the manual value
     */
    public boolean getManual()
    {
        return manual;
    }

	/**
     * Set the DiskGroupSplitOp
     * @param splitDiskGroupOp the DiskGroupSplitOp
     */
    public void setDiskGroupSplitOp(VmDiskGroupSplit splitDiskGroupOp)
    {

        this.splitDiskGroupOp = splitDiskGroupOp;

    }

	
	/**
     * Method that populates the data in the table
     */
    public void fillInfoTable()
    {
       // Only valid when the info page exists, which addPages creates only when getOSType(object)
       // is 0.
       ip.updateDiskInfo();
    }

	/**
     * Checks if the selected diskgroups have volumes in the use
     *
     */
    public boolean isVolumeInUse()
    {
       // Same precondition as fillInfoTable: the info page is created only for OS type 0.
       return  ip.isVolumeInUse();

    }

	/**
     * Get the DiskGroupSplitOp 
     * @return the DiskGroupSplitOp
     */
    public VmDiskGroupSplit getDiskGroupSplitOp()
    {
		return splitDiskGroupOp;
    }

	
	/**
     * Gets the action associated with this diskgroup split wizard
     *
     */
    public IAction getAction()
    {
       return action;
    }

	public void setFlag(int value)
	{
		// Bits are OR-ed in and never cleared here, so setFlag(2) then setFlag(4) leaves getFlag()
		// returning 6. Only the constructor resets the value to 0.
		nFlags = nFlags | value ;
	
	}

	public int  getFlag()
	{
	
		return nFlags;
	}

    /**
     * Add the pages that make up this wizard.
     */
    public void addPages()
    {
        // Create the pages.
        fp = new  DiskGroupSplitPage1(this, "DiskGroupSplitPage2");
		

		// The info page is only used for OS type 0
		if(VxVmCommon.getOSType(object) == 0)
		{
        // The keys chain Page2, then InfoPage, then Page3, so the info page sits between the disk
        // selection and the last page.
        sp = new  DiskGroupSplitPage2(this, "DiskGroupSplitPage1", "DiskGroupSplitInfoPage", object);
	    ip = new  DiskGroupSplitInfoPage(this, "DiskGroupSplitPage2", "DiskGroupSplitPage3", object);
	    tp = new  DiskGroupSplitPage3(this, "DiskGroupSplitInfoPage", object);

		}
		else
		{
        // Without the info page, Page2 leads straight to Page3 and Page3 goes back to Page2.
        sp = new  DiskGroupSplitPage2(this, "DiskGroupSplitPage1", "DiskGroupSplitPage3", object);
	    tp = new  DiskGroupSplitPage3(this, "DiskGroupSplitPage2", object);

		}

       
        // Pages are registered under the same keys the pages use as previous and next targets.
        // Keep both sides in step when renaming.
        addWizardPage(fp, "DiskGroupSplitPage1");
	    addWizardPage(sp, "DiskGroupSplitPage2");
		if(VxVmCommon.getOSType(object) == 0)
		{
		addWizardPage(ip, "DiskGroupSplitInfoPage");
		}
		addWizardPage(tp, "DiskGroupSplitPage3");

    }

    

    /**
     * Constructor for the DiskGroupSplitWizard object
	 * @param object the current context 
	 * @param action  
     */
    public DiskGroupSplitWizard(IData object,IAction action)
    {
        super(VxVmCommon.getLocalizedDialogTitle("DiskGroupSplitWizard_TITLE",object), false);
		
		
		// Must be assigned before addPages, which reads object for the OS check and passes it to
		// the pages.
		this.object = object;
		this.action = action;
		// The flag set starts empty; setFlag only adds bits.
		nFlags = 0;
        setSize(600, 500);
        setResizable(false);
        addPages();
    }
}
