/*
 * Final confirmation page of the disk-add wizard. It shows summary lines that the wizard supplies.
 * On Finish it builds either an add-disk task or an encapsulate-disk task from the settings held
 * by the parent DiskAddWizard, stores that task in the wizard and runs the wizard's action. It can
 * then set the activation mode of a newly created disk group. The constructor must call initFields
 * before buildUI, because buildUI reads the label and text area that initFields creates.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.ui.VPanel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VoTextArea;
import vrts.common.ui.border.VThinBevelBorder;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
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

public class DiskAddPage3 extends DefaultSFWizardPage {

    public static final String PAGE_ID = "DiskAddPage3";

    String m_prevPage;
    /**
     * First disk of the wizard's list, set by createAddDiskAction or createEncapDiskAction;
     * performOperation and doNewDGActivationMode read it afterwards, so one of those must run
     * first.
     */
    private VmDisk disk;
    /**
     * Sample label used only for its preferred height, so table rows match the label font.
     */
    private JLabel label;
    private DiskAddWizard m_parentHandle;

    private VTable specTable;
    private VoTextArea spcText;
    private TableColumn column;
    /**
     * Puts the title text area above a scrolled summary table. specTable is created here, so
     * setSpecifications works only after this has run.
     */
    public VPanel buildUI(){

	VPanel panel = new VPanel();
	panel.setLayout(new GridBagLayout()); 
	GridBagConstraints gbc = new GridBagConstraints();
	specTable = new VTable(new SpecTableModel(8));
	Dimension d1 = label.getPreferredSize();

	int height = (int)d1.getHeight();
	specTable.setRowHeight(height);
	specTable.setRowSelectionAllowed(false);
	specTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	((DefaultTableCellRenderer)(specTable.getTableHeader().getDefaultRenderer())).setHorizontalAlignment(SwingConstants.LEFT);
	specTable.setShowGrid(false);
	specTable.getAccessibleContext().setAccessibleName(VxVmCommon.resource.getText("AddDisk_TABLE"));
	specTable.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("AddDisk_TABLE_DESCR"));
	
	VScrollPane p = new VScrollPane(specTable,
				   ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
				   ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

	p.setBorder(new VThinBevelBorder());
	p.getViewport().setBackground(UIManager.getColor("Table.background"));
	p.setPreferredSize( new Dimension(200,200));
	p.setMinimumSize( new Dimension(200,200));

	spcText.setEnabled(true);
	spcText.setBackground(UIManager.getColor("Table.background"));
	spcText.setLineWrap(true);
        spcText.setWrapStyleWord(true);
	spcText.append( VxVmCommon.resource.getText("AddDiskWizard_SPECIFICATION_TITLE"));

	panel.setBackground(UIManager.getColor("Table.background"));
	panel.add(spcText, new GridBagConstraints(0, 0, 1, 1,  0.5, .5, gbc.NORTHWEST, gbc.BOTH,new Insets(30,10,20,10), 0, 0));
	panel.add(p, new GridBagConstraints(0, 1, 1, 1,  1, 1, gbc.CENTER, gbc.BOTH,new Insets(20,50,20,50), 0, 0));
	
	panel.setPreferredSize(new Dimension(350, 500));
	return panel;
    }

    /* For showing specifications on the summary panel of the wizard */   
    public void setSpecifications(Vector values){
	SpecTableModel tm = (SpecTableModel)specTable.getModel();
	int count=0;
	
	for(int i=0;i<6;i++) 
	    tm.setValueAt("" ,i, 0);
	
	count = values.size();
	for(int i=0; i < count; i++ ){
	    if(Bug.DEBUGLOG) 
		Bug.log(this, "set "+i + ": "+values.elementAt(i));
	    tm.setValueAt( values.elementAt(i), i, 0);
	}
	specTable.setColumnWidths();	
    }

    /**
     * Builds the add task unless encap or encapReboot is set, in which case it builds the encap
     * task, then runs the wizard's action. An XError from the action or from the activation step
     * is shown in an error dialog and the page is still hidden. Other exceptions go up to
     * actOnFinish.
     */
    private final void performOperation() throws Exception{
	if( !m_parentHandle.getEncap() && !m_parentHandle.getEncapReboot() )
	    {
		createAddDiskAction();
	    } else {
		createEncapDiskAction();
	    }
	try {
		m_parentHandle.getAction().doOperation();
	/* This code starts a task to set the activation mode of a diskgroup which has
	been newly created by the "Disk Add" operation (not on OS type 0). */
	if( (vrts.vxvm.ce.VxVmCommon.getOSType(disk) != 0) && 
	    (m_parentHandle.getNewDGObjectID() != null))
	    doNewDGActivationMode();

	} catch (XError e){
		Bug.log("DiskAddPage3" + e);
		VOptionPane.showErrorDialog(this, e);
       }
       setVisible(false);
  }

  /**
   * Returns false and leaves the group unchanged when any of these holds: the group's descriptor
   * is not found from the disk's data, the mode is null or empty, the group object cannot be
   * built, or the task raises XError. Returns true only after the task has run.
   */
  protected boolean doNewDGActivationMode(){

	Object dgOid = m_parentHandle.getNewDGObjectID();
	String newDGMode = m_parentHandle.getActivationMode();
	IData dgDesc = VmObjectFactory.getIDataFromId(disk.getIData(),
					 (VxObjID)dgOid);

        if(dgDesc == null) return false;

	if(newDGMode == null || newDGMode.equals("")) 
		return false;

	VmDiskGroup diskgroup = null;
	try{
		diskgroup = VmObjectFactory.createDiskGroup(dgDesc);
	} catch (InvalidTypeException e) {
		Bug.log("DiskAddPage3" + e);
		return false;
	}

	try {
		VmDiskGroupSetactivation setActivationtask = new VmDiskGroupSetactivation(diskgroup);
		setActivationtask.setMode(newDGMode);
 		setActivationtask.doOperation();
	} catch (XError e){
		Bug.log("DiskAddPage3" + e);
     		return false;
	}
	return true;
  }

  /**
   * Packs the wizard's choices into a VmMiscDiskadd task keyed on the first disk, with the whole
   * disk list as its ids. OS type 0 takes the LDM and private flags as generic parameters. Other
   * types take the comment and, when the list is non-empty, the disk media names. If XError is
   * raised, nothing is stored and the method returns false.
   */
  public boolean createAddDiskAction(){
	Vector alldiskArgs = m_parentHandle.getDisks();
	// elementAt(0) throws on an empty list, so the wizard must hold at least one disk by this
	// point.
	disk = (VmDisk)alldiskArgs.elementAt(0);
	String DiskGroupName = m_parentHandle.getDGName();
	boolean bShared = m_parentHandle.getShared();
	boolean bLDMType = m_parentHandle.getLDMType();
	boolean bPrivate = m_parentHandle.getPrivate();
	boolean bNewDG = m_parentHandle.getNewDGFlag();
	Vector  AllDisksName = m_parentHandle.getDisksName();
	String theComment = m_parentHandle.getComment();

	try {
		VmMiscDiskadd taskdiskadd = new VmMiscDiskadd(disk);
		taskdiskadd.setDaids(alldiskArgs);
		taskdiskadd.setDgname(DiskGroupName);
		taskdiskadd.setCreatedg(bNewDG);
		taskdiskadd.setDgname(DiskGroupName);
		taskdiskadd.setShared(bShared);
		if(VxVmCommon.getOSType(disk) == 0) {
           		// for OS type 0 disk objects the generic parameter API is used
			taskdiskadd.setParameter("createldm", bLDMType);
           		taskdiskadd.setParameter("private", bPrivate);
		} else {
			taskdiskadd.setComment(theComment);
			if(AllDisksName != null && AllDisksName.size() != 0)
       		 		taskdiskadd.setDmnames(AllDisksName);
		}
		m_parentHandle.setDiskAddOp(taskdiskadd);
	} catch (XError e){
		Bug.log("DiskAddPage3" + e);
     		return false;
	}
	return true;
  }

  /**
   * Works like createAddDiskAction but builds a VmMiscDiskencap task. Only on OS types other than
   * 0 does it pass the disk media names (when there are any) and the reboot flag. The shared, LDM,
   * private and comment settings are not passed.
   */
  public boolean createEncapDiskAction(){
	Vector alldiskArgs = m_parentHandle.getDisks();
	disk = (VmDisk)alldiskArgs.elementAt(0);
	String DiskGroupName = m_parentHandle.getDGName();
	boolean bNewDG = m_parentHandle.getNewDGFlag();
	Vector  AllDisksName = m_parentHandle.getDisksName();
	boolean encapReboot = m_parentHandle.getEncapReboot();

	try {
		VmMiscDiskencap taskdiskEncap = new VmMiscDiskencap(disk);
		taskdiskEncap.setDaids(alldiskArgs);
		taskdiskEncap.setDgname(DiskGroupName);
		taskdiskEncap.setCreatedg(bNewDG);

		if(VxVmCommon.getOSType(disk) != 0){
			if(AllDisksName != null && AllDisksName.size() != 0)
				taskdiskEncap.setDmnames(AllDisksName);
			taskdiskEncap.setReboot(encapReboot);
		}
		m_parentHandle.setDiskEncapOp(taskdiskEncap);
	} catch (XError e){
		Bug.log("DiskAddPage3" + e);
     		return false;
	}
	return true;
  }

  /**
   * Exceptions from performOperation are printed and swallowed. actOnCancel then runs in every
   * case, so Finish closes the wizard even after a failure.
   */
  public void actOnFinish() {
	setFinishButtonFlags(2);
	try{
        	performOperation();
        } catch (Exception e){
		e.printStackTrace();
	}
	actOnCancel();
  }

  public void actOnHelp() {
	VxVmCommon.showDocument("AddDiskEndScreen");
  }

  /**
   * Returns the id the wizard stored through savePrevPage, not the previousPage given to the
   * constructor.
   */
  public String actOnPrevious() {
        return m_parentHandle.getPrevPage();
  }
        
  private final void initFields(){
	m_prevPage = null;
        label = new JLabel("A");
	spcText = new VoTextArea(5, 30);
  }

  /**
   * Order matters: the fields come first because buildUI reads them. The parent handle must be set
   * before setSpecifications or the finish path use it.
   */
  public DiskAddPage3(DiskAddWizard wp, String previousPage) {
        super(wp,
              previousPage,
              2
             );
	initFields();
	m_parentHandle = wp;
        setSkipButtonFlags(1);
	setWelcomeMsg(VxVmCommon.resource.getText("AddDiskWizard_CLOSING"));
	setUIPanel(buildUI());
	setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK);
  }
}
