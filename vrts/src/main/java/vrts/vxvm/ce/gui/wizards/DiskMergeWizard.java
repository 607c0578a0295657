/*
 * Wizard that gathers the input for merging disks and hands it to the final page. It holds the
 * disk list, disk group and three merge properties, which pages set and read through its
 * accessors. DiskMergePage3 reads them back, builds the merge operation and stores it here before
 * running the action. addPages links the pages by string IDs, each page naming its neighbours. The
 * optional info page sits between Page2 and Page3 only when the OS type check passes.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscDiskMerge;

public class DiskMergeWizard extends Wizard{

    private Vector disks;
    private IData obj;
    private VmDiskGroup diskgroup;
    private VmDisk disk;
    Property mergeCfgProp;
    Property mergeNDmRidProp;
    Property mergeDmRidsProp;

    private IAction action;
    private VmMiscDiskMerge diskMergeOp;
    
    private DiskMergeInfoPage ip;

    private DiskMergePage1 fp;

    public DiskMergePage2 sp;
    
    public DiskMergePage3 tp;

    protected String getWizardContext(){
	return "";
    }
    public void setDisks( Vector disks){
	this.disks=disks;
    }
    public Vector getDisks(){
	return this.disks;
    }
    public void setDiskGroup( VmDiskGroup diskgroup){
	this.diskgroup=diskgroup;
    }
    public VmDiskGroup getDiskGroup(){
	return this.diskgroup;
    }
    public void setMergeCfgProp(Property mergeCfgProp){
	this.mergeCfgProp=mergeCfgProp;
    }
    public Property getMergeCfgProp(){
	return this.mergeCfgProp;
    }
    public void setMergeNDmRidProp(Property mergeNDmRidProp){
	this.mergeNDmRidProp=mergeNDmRidProp;
    }
    public Property getMergeNDmRidProp(){
	return this.mergeNDmRidProp;
    }
    public void setMergeDmRidsProp(Property mergeDmRidsProp){
	this.mergeDmRidsProp=mergeDmRidsProp;
    }
    public Property getMergeDmRidsProp(){
	return this.mergeDmRidsProp;
    }
    
    public void setDiskMergeOp( VmMiscDiskMerge diskMergeOp){
	this.diskMergeOp=diskMergeOp;
    }
    public VmMiscDiskMerge getDiskMergeOp(){
	return this.diskMergeOp;
    }
    
    /**
     * Delegates to the info page, which exists only after addPages has run; the constructors call
     * it before they return.
     */
    public boolean fillInfoTable(){
	return ip.sendDataToTable();
    }

    

    public IAction getAction(){ 
	return action;
    } 

    /**
     * obj, used for the OS check, comes from the first disk when the list is non-empty, otherwise
     * from the disk group; with neither, obj keeps its earlier value.
     */
    public void addPages(){
	fp = new DiskMergePage1(this, "DiskMergePage2");
	if (disks != null && disks.size() > 0) {
	obj=((VmDisk)disks.elementAt(0)).getIData();
	}
	else if (diskgroup !=null) 
	    obj=diskgroup.getIData();
  
	// the info page is only shown for OS type 0; elsewhere Page2 and Page3 are next to each other
	boolean info = VxVmCommon.getOSType(obj) == 0;
	// Page2's next ID must match the page that is actually registered after it, or navigation
	// would look up an ID that was never added.
	sp = new DiskMergePage2(this, "DiskMergePage1", info ? "DiskMergeInfoPage" : "DiskMergePage3", disks );	   

	// The info page is always built, so fillInfoTable has a target, but it is only added to the
	// wizard below when info is true.
	ip = new DiskMergeInfoPage(this, "DiskMergePage2", "DiskMergePage3", disks);

	// Page3's previous ID mirrors Page2's next, so Back retraces the same path.
	tp = new DiskMergePage3(this, info ? "DiskMergeInfoPage" : "DiskMergePage2", disks);

	

	addWizardPage(fp, "DiskMergePage1");
        addWizardPage(sp, "DiskMergePage2");
	if (info)
	addWizardPage(ip, "DiskMergeInfoPage");

	addWizardPage(tp, "DiskMergePage3");

    }

    public DiskMergeWizard(Vector m_disks, IAction m_action){
	// The title needs the first disk, so an empty vector fails here before any field is set.
	super(VxVmCommon.getLocalizedDialogTitle("DiskMergeWizard_TITLE", ((VmDisk) m_disks.elementAt(0)).getIData()), false);
	disks=m_disks;
	action = m_action;
	setSize(600, 450);
	setResizable(false);
	addPages();
    }

    /**
     * Starts with an empty disk list and no disk group, so addPages finds neither a first disk nor
     * a group; unlike the other constructor it leaves the window resizable.
     */
    public DiskMergeWizard(VmDisk thedisk, IAction m_action){
	super(VxVmCommon.getLocalizedDialogTitle("AddDiskWizard_TITLE", thedisk.getIData()), false);
	disk=thedisk;
	disks = new Vector();
	action = m_action;
	setSize(600, 450);
	addPages();
    }

}
