/*
 * Shows, before disks are added, what each selected disk holds and whether it will be upgraded,
 * and passes the user's answer back to the owning add-disk dialog. The constructor builds the
 * table in buildUI, then updateDiskInfo runs a disk-check operation and fills one row per disk
 * found in the response. If the check fails, the dialog is disposed without being shown.
 * updateDiskInfo sets encapInfoFlag and bEmptyDisk, and okAction later hands both, along with the
 * disks read back from the table, to the parent through its setters.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.utils.DatabaseUtility;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.DiskInfoTableModel;
import vrts.vxvm.ce.gui.widgets.NewDGAddDiskImplementer;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscDiskcheck;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 *  this class  serves as a panel to pop up a window telling user some 
 *  special information about the disks selected.
 */
public class DiskAddInfoDialog extends VDialog {
	

	/** PUBLIC METHODS **/
	/**
	 * Instantiates components for the panel.  gets called from the constructor.
	 */
	public VPanel buildUI() {
		
		// create main content panel
		VPanel mainpanel = new VPanel (
			new FlowLayout (
				FlowLayout.CENTER, 
				10, 
				10));

		// create the information table
	    infoTable = new JTable(new DiskInfoTableModel());
	    // The table is display-only, so rows cannot be selected.
	    infoTable.setRowSelectionAllowed(false);
		// getColumn looks columns up by header identifier, so these localized texts must match the
		// model's column names or Swing throws IllegalArgumentException; the three preferred
		// widths add up to the 500-pixel viewport width below.
		infoTable.getColumn(VxVmCommon.resource.getText("DISK_ID")).setPreferredWidth (100);
		infoTable.getColumn(VxVmCommon.resource.getText("DISK_CONTAIN_ID")).setPreferredWidth (300);
		infoTable.getColumn(VxVmCommon.resource.getText("WILL_UPDATED_ID")).setPreferredWidth (100);
		infoTable.setPreferredScrollableViewportSize(new Dimension(500, 210));

		//set up the header icon for the name column
	    infoTable.setShowGrid(false);
		// Only the first column's header carries the disk icon; the other two headers get the same
		// raised bevel but no icon.
		ImageIcon[] headerIcon = {VxVmImages.DISK};

		VDifTableCellRenderer nameRend = new VDifTableCellRenderer();
		nameRend.setIcon(headerIcon[0]);
		nameRend.setBorder(new BevelBorder(BevelBorder.RAISED));
		infoTable.getColumn(VxVmCommon.resource.getText("DISK_ID")).setHeaderRenderer(nameRend);
	  
		// set header renderers for the rest of the columns
		VDifTableCellRenderer contRend = new VDifTableCellRenderer();
		contRend.setBorder(new BevelBorder(BevelBorder.RAISED));
		infoTable.getColumn(VxVmCommon.resource.getText("DISK_CONTAIN_ID")).setHeaderRenderer(contRend);

		VDifTableCellRenderer sizeRend = new VDifTableCellRenderer();
		sizeRend.setBorder(new BevelBorder(BevelBorder.RAISED));
		infoTable.getColumn(VxVmCommon.resource.getText("WILL_UPDATED_ID")).setHeaderRenderer(sizeRend);

	    infoTable.getAccessibleContext().setAccessibleName
			(VxVmCommon.resource.getText("VmDiskAddInfo_TABLE"));
	    infoTable.getAccessibleContext().setAccessibleDescription
   			(VxVmCommon.resource.getText ("VmDiskAddInfo_TABLE_DESCR"));	

		// Rows are created up front because updateDiskInfo writes cells by index; with
		// VmAddDiskDialog as the parent, 3 uninitialized plus 2 free disks gives 6 rows.
		setDiskTableSize (dialog.getTableSize());
		
		VScrollPane scroller = new VScrollPane(infoTable, 
			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
			JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroller.setBorder(UIManager.getDefaults().getBorder("List.border"));

		mainpanel.add (scroller);

		return mainpanel;
	}

	/**
	 *  clean up the disk table
	 */
	public void cleanDiskTable () {
    	// Cells are blanked instead of rows removed, so the row count set by setDiskTableSize
    	// stays; getDiskList skips rows whose first column is the empty string.
    	DiskInfoTableModel dTModel = (DiskInfoTableModel)infoTable.getModel();
		for ( int i = 0; i < dTModel.getRowCount(); i++) {
			for (int j = 0; j < 3; j++) {
				dTModel.setValueAt ("",i,j);
			}
		}
	}

	/**
	 *  set the initial size of the disk table 
	 */
	public void setDiskTableSize (int value) {
		DiskInfoTableModel infoModel = (DiskInfoTableModel)infoTable.getModel();
		// The table only grows and never shrinks: with 2 existing rows and value 6, diff is 4 and
		// four rows are added.
		int temp = infoModel.getRowCount();
		if (temp < value) {
			int diff = value - temp;
			infoModel.sendDataSize (diff);
			infoModel.addRows (diff);
		}		
	}

	/**
	 *  set value of a cell in disk table
	 */
	public void setDiskInfo (Object value, int row, int column) {
		DiskInfoTableModel infoModel = (DiskInfoTableModel)infoTable.getModel();
		// The row must already exist, which setDiskTableSize ensures.
		infoModel.setValueAt (value, row,column);
	}

	/**
	 *  update disk info to table		
	 */
	public boolean updateDiskInfo () {

		// Clearing first keeps rows from an earlier run from surviving when the new response lists
		// fewer disks.
		cleanDiskTable ();
    	String myDG = dialog.getDGName();
		boolean myShared = dialog.getShared();
		boolean myLDM = dialog.getLDMType();
		boolean myPrivate = dialog.getPrivate();

    	VmMiscDiskcheck diskcheck = null;

		OperationResponse resp = null;
		try {
			// The check is built from the misc object reached through the first disk, but it
			// receives the whole disk vector.
			diskcheck = new VmMiscDiskcheck (VmObjectFactory.getMiscObject(((VmDisk)disks.elementAt(0)).getIData())); 
			diskcheck.setCreatedg (dialog.getNewDGFlag());
				diskcheck.setDisks(disks);
				diskcheck.setDgname (myDG);
				diskcheck.setShared(myShared);
			// the LDM and private parameters are only passed for OS type 0
			if (VxVmCommon.getOSType(((VmDisk)disks.elementAt(0)).getIData()) == 0) {
				diskcheck.setParameter("createldm", myLDM);
				diskcheck.setParameter("private", myPrivate);
			}
			resp = diskcheck.doOperation();
		} catch  (XError e) {
			// resp is only assigned by the last statement of the try, so here it is null and an
			// empty property set is passed to the error handler.
			PropertySet props = (resp != null) ? resp.getPropertySet() : null; 
			if (props == null )
				props = new PropertySet();
			if (showErrors) 
				 VxVmLibCommon.handleTaskError (dataObj, e, props);
			// Returning false makes the constructor dispose the dialog instead of showing it.
			return false;
		}
		
		// get required info from the response
		if (resp != null) {
			PropertySet ps = new PropertySet();
			ps = resp.getPropertySet();
			Property p = ps.getProperty("ENCAP_INFO_FLAGS");
			if (p != null) {
				// encapInfoFlag stays 0 when the property is missing; its lowest bit later chooses
				// the upgrade text for every row.
				encapInfoFlag = ((Uint32) p.getValue()).intValue();
			}
			Property encapResults = ps.getProperty("QUERY_ENCAP_RESULTS");
			// With no query results the table stays blank, bEmptyDisk is unchanged, and the check
			// still counts as passed.
			if (encapResults == null)
				return true;
			
			Database db = (Database)encapResults.getValue();
				
			try {
				Vector veItems = db.getObjects(Codes.vrts_vxvm_disk);
				// counter is kept apart from i so filled rows stay contiguous when null or
				// non-disk entries are skipped.
				int counter = 0;
				for (int i=0; i<veItems.size(); i++) {
					IData elem = (IData)veItems.elementAt(i);
					if (elem != null && elem.getType().equals(Codes.vrts_vxvm_disk)) {
						Property memid = null;
						IData parent = null;
						// The response entry is matched to the live disk object in the parent
						// container through its MEMBERID object id.
						if (elem.getProperty("MEMBERID") != null) {
								memid = elem.getProperty("MEMBERID");
								VxObjID objid = (VxObjID)memid.getValue();				
								parent = DatabaseUtility.getObject(dataObj.getParentContainer(), objid);
						}
						try {
							VmDisk dsk = new VmDisk(parent);
							dsk.getName();
							// Column 0 holds the VmDisk itself, not its name; getDiskList casts it
							// back to VISISObject.
							setDiskInfo(dsk, counter, 0);
							
							p = elem.getProperty("ENCAP_DISK_FLAGS");
							int encapFlags = 0;
							if (p != null)
								encapFlags = ((Uint32)p.getValue()).intValue();
							
							String flagStr = "";
							boolean bNeedAdd = false;
							
							// Each set bit appends its resource text, with ", " before every text
							// after the first, in the order 0x200, 0x400, 0x100, 0x20, 0x10. For
							// example, flags 0x611 give the texts for SYSTEM_PARTITION_ID,
							// BOOT_PARTITION_ID and LOCKED_VOLUME_ID.
							if ((encapFlags & 0x200) != 0){
								if (bNeedAdd) 
									flagStr = flagStr + ", ";			
								flagStr = flagStr + VxVmCommon.resource.getText("SYSTEM_PARTITION_ID");
								bNeedAdd = true;
							}
							if ((encapFlags & 0x400) != 0){
								if (bNeedAdd) 
									flagStr = flagStr + ", ";			
								flagStr = flagStr + VxVmCommon.resource.getText("BOOT_PARTITION_ID");
								bNeedAdd = true;
							}
							
							if ((encapFlags & 0x100) != 0){
								if (bNeedAdd) 
									flagStr = flagStr + ", ";			
								flagStr = flagStr + VxVmCommon.resource.getText("ACTIVE_PARTITION_ID");
								bNeedAdd = true;
							}

							if ((encapFlags & 0x20) != 0){
								if (bNeedAdd) 
									flagStr = flagStr + ", ";			
								flagStr = flagStr + VxVmCommon.resource.getText("NoFreeSpace_ID");
								bNeedAdd = true;
							}

							// Bit 0x10 is reported as a locked volume when bit 1 is also set, and
							// as a locked partition otherwise.
							if ((encapFlags & 1) != 0){
								if ((encapFlags & 0x10) != 0){
									if (bNeedAdd) 
										flagStr = flagStr + ", ";			
									flagStr = flagStr + VxVmCommon.resource.getText("LOCKED_VOLUME_ID");
									bNeedAdd = true;
								}
							} else {
								if ((encapFlags & 0x10) != 0){
									if (bNeedAdd) 
										flagStr = flagStr + ", ";			
									flagStr = flagStr + VxVmCommon.resource.getText("LOCKED_PARTITION_ID");
									bNeedAdd = true;
								}
							}	
	
							// When no flag bit matched, the disk's children are inspected instead.
							if (flagStr.length() == 0) {
								boolean bNoVol = true;
								// let's find out if it is other locked volumes
								IData eleParent = dsk.getIData();						
								Vector partiVec = eleParent.getChildren("vrts_vxvm_partition");
								
								if (partiVec != null && partiVec.size()>0) {
									flagStr =VxVmCommon.resource.getText("LOCKED_PARTITION_ID");
									bNeedAdd = true;
									bEmptyDisk = false; 
									bNoVol = false;
								} 

								//Disk having extended partitions.
								
								partiVec = eleParent.getChildren("vrts_vxvm_containervolume");
								
								if (partiVec != null && partiVec.size()>0) {
									// Only the first container volume is checked: if it has
									// partition children the logical-volume text is appended,
									// otherwise the empty-extended-partition text; either case
									// marks the disk as non-empty.
									Vector childPart = VxVmCommon.getChildren((IData)eleParent.getParentContainer().getObjects(partiVec).elementAt(0),"vrts_vxvm_partition");	
									if (childPart != null && childPart.size()>0){
										if (bNeedAdd)
											flagStr = flagStr + ", ";			
										flagStr = flagStr + VxVmCommon.resource.getText("VOLUME_BASIC_LOGICAL_ID");
										bNeedAdd = true;
										bNoVol = false;
										bEmptyDisk = false; 
									} else {
										//Disk with only empty extended partition(s)
										if (bNeedAdd)
											flagStr = flagStr + ", ";			
										flagStr = flagStr + VxVmCommon.resource.getText("EMPTY_EXT_PARTITION_ID");
										bNeedAdd = true;
										bEmptyDisk = false;
										bNoVol = false;
									}
								} 
								
								// NoVolume text is used only when the disk has neither partition
								// nor container-volume children, and that is the only path that
								// leaves bEmptyDisk true.
								if (bNoVol) 
									flagStr = VxVmCommon.resource.getText("NoVolume_ID");
							}
							else
								bEmptyDisk = false;
	
							setDiskInfo(flagStr, counter, 1);
							
							String upStr = "";
							
							// The upgrade column comes from the response-wide flag, so every row
							// shows the same text.
							if ((encapInfoFlag & 1) != 0){
								upStr = upStr + VxVmCommon.resource.getText("WILL_NOT_UPGRADE_ID");	
							} else {
								upStr = upStr + VxVmCommon.resource.getText("WILL_UPGRADE_ID");	
							}
							setDiskInfo(upStr, counter, 2);
							
							// counter advances only after all three cells are written; a disk
							// whose VmDisk construction throws InvalidTypeException is logged and
							// takes no row.
							counter++;
						} catch(InvalidTypeException e){
							Bug.log(e);
						}
						
					}
				}
		} catch  (XError e) {
				// A failure while reading the result database also disposes the dialog, without
				// showing an error to the user.
				Bug.log(e);
				return false;
	    }
			
			
		}
		return true;
	}

	/**
	 * Rebuilds the disk list from column 0 of every non-blank row, so it reflects what
	 * updateDiskInfo placed in the table rather than the disks passed in.
	 */
	public Vector getDiskList() {
		Vector diskList = new Vector();
		Vector infoList = new Vector();
    	DiskInfoTableModel dTModel = (DiskInfoTableModel)infoTable.getModel();
		int rowCount = dTModel.getRowCount();
		for (int i = 0; i<rowCount; i++) {
			if (dTModel.getValueAt(i, 0).equals("")) 
						continue;			
			try {
				// Rows whose object is rejected by the VmDisk constructor are silently left out of
				// the list.
				VmDisk aDisk = new VmDisk(((VISISObject)(dTModel.getValueAt(i, 0))).getIData());			
				diskList.addElement(aDisk);
			} catch(InvalidTypeException e){}
		}
		return diskList;
	}
	
	/**
	 *  confirm the upgrade if needed and pass the results to the parent dialog
	 */
	public void okAction(ActionEvent ev) {
		setWaitCursor (true);
		// Confirmation is requested only when some disk reported contents.
		if (!bEmptyDisk) {
			int iRetVal = VOptionPane.showConfirmationDialog(parent, VxVmCommon.resource.getText("CONFIRM_ID"), VxVmCommon.resource.getText("WARN_UPGRADE_BOOT_ID"),false,false);
			if (iRetVal == VOptionPane.NO_ANSWER) {
				// super.cancelAction is called directly, so the override below and its setParams
				// reset do not run on this path.
				super.cancelAction(ev);
				setWaitCursor (false);
				return;
			} 
		}
		// Results must reach the parent before super.okAction closes the dialog; the third
		// argument is true here and false in cancelAction.
		dialog.setEncapInfoFlag(encapInfoFlag);
		dialog.setEmptyDiskFlag(bEmptyDisk);
		dialog.setSelectedDisks(getDiskList());
		dialog.setParams (false, false, true);		
		super.okAction(ev);
		setWaitCursor (false);
	}

	/* override cancelAction() to reset some flags in dialog
	 */
	protected void cancelAction (ActionEvent evt) {
		// The parent's parameters are reset before the dialog closes.
		dialog.setParams (false, false, false);
		super.cancelAction (evt);
	}

		public void helpAction (ActionEvent evt) {
			VRTSHelp.showDocument ("AddDiskConfirmScreen");
		}
	
	/** PRIVATE METHODS **/

	// initialize field defaults

	private final void initFields() {
		// bEmptyDisk starts true and can only be cleared by updateDiskInfo.
		bEmptyDisk = true;
		encapInfoFlag = 0;
		bDiskCheck = false;
		showErrors = true;
	}
	/**
	 * Dialog showing what the selected disks contain before adding them
	 *
	 * @param parent The parent frame
	 * @param dialog The dialog adding the disks
	 * @param disks The selected disks
	 * @param dg The disk group
	 */
	public DiskAddInfoDialog (
		VBaseFrame parent, NewDGAddDiskImplementer dialog, Vector disks, VmDiskGroup dg) {
    	// disks must hold at least one element, because elementAt(0) is evaluated for the title
    	// before any other statement.
    	super (parent, 
			VxVmCommon.getLocalizedDialogTitle ("AddDiskWizard_TITLE", ((VmDisk)disks.elementAt(0)).getIData()),
			true,
			false);
		
		initFields();
		this.parent = parent;
		this.dialog = dialog;
		this.disks = disks;
		this.dg = dg;
		// dataObj is the object used for error reporting and for the parent-container lookup in
		// updateDiskInfo.
		if (disks.size()>0)
			dataObj = ((VmDisk) disks.elementAt(0)).getIData();
		else {
			if (dg != null)
				dataObj = dg.getIData();
		}
	    // show general information panel
    	showGeneralInformation (true);
	   	setGeneralInformationIcon (VxVmImages.DISK_LARGE);
    	setGeneralInformationText (VxVmCommon.resource.getText ("DiskAddInfoDialog_INFO"));

		//create main content panel
		VContentPanel mContentPanel = new VContentPanel();
	
		//create grid/bag for the panel
		GridBagLayout myGridBag = new GridBagLayout();
		GridBagConstraints myConst = new GridBagConstraints();
		mContentPanel.setLayout(myGridBag);

		//set constraints for instruction panel
        myConst.gridx = 0;
        myConst.gridy = 0;
        myConst.gridheight = 1;
        myConst.gridwidth = 1;
        myConst.weightx = 1.0;
        myConst.weighty = 1.0;
        myConst.anchor = GridBagConstraints.CENTER;
        myConst.fill = GridBagConstraints.BOTH;
        myConst.insets = new Insets (5, 20, 20, 20);
		
		// buildUI creates infoTable, so it must run before updateDiskInfo below; the single grid
		// cell fills both directions.
		mContentPanel.add (buildUI(), myConst);
	
		VActionPanel aPanel = new VActionPanel (
                true,
                false,
                false,
                true,
                false,
                true
            );

		this.setVActionPanel(aPanel);
		this.setVContentPanel(mContentPanel);
		
		// The check runs inside the constructor, before the dialog is shown, and its result is
		// also reported to the parent through setDiskCheck.
		bDiskCheck = updateDiskInfo();
		dialog.setDiskCheck(bDiskCheck);
		if (!bDiskCheck) {
			// terminate the window
			this.setVisible (false);
			this.dispose ();
		} else {
			// show the dialog
			this.setVisible (true);
		}
	}

	/**
	 * Also passed as the owner of the confirmation box in okAction.
	 */
	private VBaseFrame parent;
	/**
	 * Source of the group name, flags and table size, and receiver of the results.
	 */
	private NewDGAddDiskImplementer dialog; 
	private Vector disks;
	private VmDiskGroup dg;
	private IData dataObj;
	private JTable infoTable;
	/**
	 * True while no listed disk has reported any contents; it decides whether okAction asks for
	 * confirmation.
	 */
	private boolean bEmptyDisk;
	/**
	 * Taken from ENCAP_INFO_FLAGS; bit 0 selects the "will not upgrade" text.
	 */
	private int encapInfoFlag;
	private boolean bDiskCheck;
	/**
	 * Set true in initFields; it gates whether check failures are shown to the user.
	 */
	private boolean showErrors;
}
