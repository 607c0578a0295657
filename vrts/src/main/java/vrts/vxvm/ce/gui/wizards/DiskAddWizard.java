/*
 * Holds the state that the disk-add wizard pages share, and wires those pages together. Each
 * constructor takes either a disk list or a disk group, resets the collected settings and calls
 * addPages. addPages chooses the page chain from the OS type of the first disk or of the group:
 * type 0 gets an info page before the confirmation page, and other types get a check page. Pages
 * write the user's choices through the setters. setSpecification turns those choices into summary
 * lines for the confirmation page, which later reads them back to build and run the task.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.DiskCheckImplementer;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;

public class DiskAddWizard
extends Wizard
implements DiskCheckImplementer

{

  /**
   * The first element supplies the data used for the title and OS type, and the whole vector
   * becomes the task's disk ids.
   */
  private Vector disks;
  private IData obj;
  private VmDiskGroup diskgroup; 
  private String diskgroupName; 
  private boolean shared;
  private IAction action;
  private VmMiscDiskadd diskAddOp;
  private VmMiscDiskencap diskEncapOp;

  private boolean bEmptyDisk;		/* indicate if selected disks have empty disk group list */
  private int nEncapInfoFlag;		/* encapsulation info flag set by the wizard pages */
  private int tblSize;			/* table size shared between the wizard pages */
  private boolean encap;
  private boolean encapReboot;
  private boolean init;

  /* Variables that holds specification parameters */
  private boolean bNewDG;
  private boolean bLDMType;
  private boolean bPrivate;

  private String activationMode; 
  private Vector allDisksName;
  private String theComment;
  /**
   * Id of a disk group created by the add operation. When it is non-null on OS types other than 0,
   * the confirmation page sets that group's activation mode after the add.
   */
  private Object newDGObjectID;

 /*
  *  String to remember the previous page's id .
  *  used when user presses 'Previous' on a page
  */
  private String prevPage;

  protected String getWizardContext() { return ""; }

  public void setDisks(Vector arg){
     disks = arg;
  }
  public Vector getDisks(){
     return disks;
  }
	
  public void setDiskGroupName(String arg){ diskgroupName = arg; }
  public void setDiskGroup(VmDiskGroup arg){ diskgroup = arg; }
  public VmDiskGroup getDiskGroup(){ return diskgroup; }
  public String getDGName(){ return diskgroupName; }
  public void setDiskAddOp(VmMiscDiskadd op){ diskAddOp = op; }
  public VmMiscDiskadd getDiskAddOp(){ return diskAddOp; }
  public void setDiskEncapOp(VmMiscDiskencap op){ diskEncapOp = op; }
  public VmMiscDiskencap getDiskEncapOp(){ return diskEncapOp; }
  public void setEmptyDiskFlag(boolean bFlag){ bEmptyDisk = bFlag; }
  public boolean getEmptyDiskFlag(){ return bEmptyDisk; }
  public void setEncapInfoFlag(int nFlag){ nEncapInfoFlag = nFlag; }
  public int getEncapInfoFlag(){ return nEncapInfoFlag; }
  /**
   * Delegates to the info page, which addPages creates only for OS type 0.
   */
  public boolean fillInfoTable(){ return ip.updateDiskInfo(); }
  public void setNewDGFlag(boolean bFlag) { bNewDG = bFlag; }
  public boolean getNewDGFlag() { return bNewDG; }
  public void setLDMType(boolean ldmflag) { bLDMType = ldmflag; }
  public boolean getLDMType() { return bLDMType; }
  public void setPrivate(boolean pflag) { bPrivate = pflag; }
  public boolean getPrivate() { return bPrivate; }
  public void setShared(boolean bFlag) { shared = bFlag; }
  public boolean getShared() { return shared; }
  public IAction getAction(){ return action; }

  public int getTableSize(){ return tblSize; }
  public void setTableSize(int size){ tblSize = size; }  
  public void setEncap(boolean bFlag){ encap = bFlag; }
  public boolean getEncap(){ return encap; }
  public void setEncapReboot(boolean bFlag) { encapReboot = bFlag; }
  public boolean getEncapReboot() { return encapReboot; }
  public void setInit(boolean bFlag) { init = bFlag; }
  public boolean getInit(){ return init; }
  public void setActivationMode(String activationMode1) { activationMode = activationMode1; }
  public String getActivationMode() { return activationMode; }
  public void setDisksName(Vector AllDisksName) { allDisksName = AllDisksName; }
  public Vector getDisksName() { return allDisksName; }
  public void setComment(String comment) { theComment = comment; }
  public String getComment() { return theComment; }
  public void setNewDGObjectID(Object oid) { newDGObjectID = oid; }
  public Object getNewDGObjectID() { return newDGObjectID; }
  public void savePrevPage(String page) { prevPage = page; }
  public String getPrevPage() { return prevPage; }

  private DiskAddInfoPage  ip;

      /* For showing specifications on the summary panel of the wizard */   
    public void setSpecification(){
	Vector values = new Vector();
	String zeroth="", first="", second="", third="";

	/* zeroth:- disk group specification */
	String diskgroupName = getDGName();
	if(getNewDGFlag() == false) 
		zeroth = VxVmCommon.resource.getText("AddDiskWizard_DG") + ' ' + diskgroupName;
	else 
		zeroth = VxVmCommon.resource.getText("AddDiskWizard_NEW_DG") + ' ' + diskgroupName;
	values.addElement(zeroth);

	/* First: disk specification */
	Vector disks = getDisks();
	int nCount = disks.size();
	String s = "";
	if(nCount != 0){
		for(int i = 0; i < nCount; i++){
			// Each disk is turned into text by string concatenation and followed by a space, which
			// leaves one trailing space.
			s += (disks.elementAt(i) + " ");
		}
		first = VxVmCommon.resource.getText("DISKS_ID") + " " + s;
	} else {
		first = VxVmCommon.resource.getText("VM_DISK_SELECT");
	}
	values.addElement(first);

	/* optional specification, if this is part of creating a new disk group */
	if(getNewDGFlag()==true){
  		/* Second: protection specification */
		second=VxVmCommon.resource.getText("CreateDiskGroupWizard_PROTECT")+ ' ' + booleanToYesNo(getPrivate());
		values.addElement(second);

  		/* Third: cluster specification */
		third=VxVmCommon.resource.getText("CreateDiskGroupWizard_CLUSTER")+ ' ' + booleanToYesNo(getShared());
		values.addElement(third);

		if( OSType == 0){
  			/* Fourth: Windows 2000 specification */
			String fourth = VxVmCommon.resource.getText("CreateDiskGroupWizard_WIN2000") + ' ' + booleanToYesNo(getLDMType());
			values.addElement(fourth);
		}
	}

	tp.setSpecifications(values);
    }

    private final String booleanToYesNo(boolean bVal){
	if(bVal == true){
		return VxVmCommon.resource.getText("YES_ID");
	} else {
		return VxVmCommon.resource.getText("NO_ID");
	}
    }

  private DiskAddPage1 fp;
  public DiskAddPage2 sp;
  public DiskAddPage3 tp; //Confirmation Screen
  public DiskAddCheckPage dcp;
  private int OSType;

  /**
   * Takes data from the first disk, falling back to the disk group. Each page's constructor
   * receives the ids of its neighbouring pages, and those ids must match the names registered with
   * addWizardPage below.
   */
  public void addPages() {
    this.fp = new DiskAddPage1(this,"DiskAddPage2");

    if(disks != null && disks.size() > 0)
		obj=((VmDisk)disks.elementAt(0)).getIData();
    else if(diskgroup != null)
		obj = diskgroup.getIData();

    // Cached for setSpecification; the branches below repeat the same lookup on the same obj.
    OSType = vrts.vxvm.ce.VxVmCommon.getOSType(obj);

    if(vrts.vxvm.ce.VxVmCommon.getOSType(obj) == 0) {
    	    sp = new DiskAddPage2(this,"DiskAddPage1", "DiskAddInfoPage");
	    ip =  new DiskAddInfoPage(this,"DiskAddPage2", "DiskAddPage3");
	    tp  = new DiskAddPage3(this, "DiskAddInfoPage");
    } else {
   	    sp= new DiskAddPage2(this, "DiskAddPage1", "DiskAddCheckPage");
	    dcp = new DiskAddCheckPage(this,"DiskAddPage2", "DiskAddPage3");
	    tp = new DiskAddPage3(this, "DiskAddCheckPage");
    }

    addWizardPage( fp, "DiskAddPage1" );
    addWizardPage(sp, "DiskAddPage2" );
    if(vrts.vxvm.ce.VxVmCommon.getOSType(obj) == 0) {
    	    addWizardPage(ip, "DiskAddInfoPage" );
    } else {
    	    addWizardPage(dcp, "DiskAddCheckPage" );
    }
    addWizardPage(tp, DiskAddPage3.PAGE_ID );
  }

  private final void initFields(){

	// allDisksName starts as an empty vector rather than null, so the confirmation page's size
	// checks see no names until a page sets them.
	activationMode = null;
	allDisksName = new Vector();
	theComment = null; 
	newDGObjectID = null;

  }

   /**
    * The super call reads elementAt(0), so this constructor needs a non-empty disk list.
    */
   public DiskAddWizard(Vector disks, IAction action){

  	super(vrts.vxvm.ce.VxVmCommon.getLocalizedDialogTitle("AddDiskWizard_TITLE", ((VmDisk)disks.elementAt(0)).getIData()), false);
	initFields();
	bNewDG = false;
	this.disks = disks;
	this.action = action;
	setSize(600,500);
  	setResizable(false);
	addPages();
  }
  
  /**
   * Starts with an empty disk list. addPages therefore takes the OS type from the group, and the
   * summary shows the select-disk text until a page sets disks.
   */
  public DiskAddWizard(VmDiskGroup dg, IAction action){
  	super(VxVmCommon.resource.getText("AddDiskWizard_TITLE"), false);
	initFields();
    	bNewDG = false;
	diskgroup = dg;
	disks = new Vector();
	this.action = action;
 	setSize(600,450);
	addPages();
  }

}
