/*
 * Shows a dialog that runs a disk group split for a chosen set of disks, lists the disks the
 * operation returns with the volumes on each, and lets the user confirm or cancel. The constructor
 * stores the parent split dialog, the disks and the source group, builds the table with buildUI,
 * then fills it through updateDiskInfo before showing itself. sendDataToTable hands a configured
 * VmDiskGroupSplit to the parent dialog, runs its action, and records an in-use flag, an error
 * text, a missing-volume flag and the list of disks it resolved. When OK is pressed, validateData
 * reads those results, and okAction passes the disk list back to the parent dialog.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSplit;
import vrts.vxvm.util.objects2.VmVolume;

 public class DiskGroupSplitInfoDialog extends VDialog
{
	/**
		 * Variables used by this class
		 **/
	private VBaseFrame			parent;
	/**
	 * Parent split dialog: it supplies the new group name and flags, runs the split operation, and
	 * receives the cancel flag and the selected disks.
	 */
	private VmSplitDiskGroupDialog	dialog;
	/**
	 * Passed to the split as its disk ids; the constructor also reads element 0 as a VmDisk for
	 * the title, so it must hold at least one disk.
	 */
	private Vector				disks;
	private VmDiskGroup			dg;
	/**
	 * IData of the source group, used by GetDiskByID to rebuild the group and by validateData to
	 * count its child disks.
	 */
	private IData				object;
	private JTable				infoTable;
	private String[]			columns;
	private ImageIcon[]			icons;
	/**
	 * Never shown; its preferred height sets the table row height.
	 */
	private JLabel				label;
	/**
	 * Disks resolved by the last sendDataToTable run, emptied at the start of each run and given
	 * to the parent dialog on OK.
	 */
	Vector	finallist;
	/**
	 * Set once any listed volume reports Missing; sendDataToTable does not clear it, only
	 * initialize does.
	 */
	boolean	bMissingVolumeFound;
	/**
	 * Set when the split error text matches the VOLUME_IN_USE_ERR resource text, ignoring case.
	 */
	private boolean bVolInUse;
	/**
	 * Description of any other split error; it is reset to null before each run.
	 */
	private String splitError;



	//----------------------------------------------------------------------
	// buildUI -
	//----------------------------------------------------------------------
	/**
		 * This method lays out the UI of the disk group split information
		 * dialog: a read-only table of the disks and their volumes.
		 **/
	public VPanel buildUI()
	{
		VPanel     dialogPanel 	= new VPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
		// Overriding isCellEditable makes every cell read-only.
		DefaultTableModel model = new DefaultTableModel() {
		public final boolean isCellEditable(int i, int j){
			return false;
		}
		};
	
		infoTable = new JTable(model);
		// Measuring a one-character label gives a row height that fits one line of the default
		// label font.
		Dimension rowSize = label.getPreferredSize();
		infoTable.setRowHeight((int) rowSize.getHeight());
		
		// With auto-resize off, the 150 and 600 pixel widths are kept, so their 750 pixel total
		// overflows the 500 pixel viewport and brings in the horizontal scrollbar.
		infoTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		columns[0] = VxVmCommon.resource.getText("Tab_DISKS");
		columns[1] = VxVmCommon.resource.getText("Tab_VOLUMES");

		model.addColumn(columns[0]);
		model.addColumn(columns[1]);

		infoTable.getColumn(columns[0]).setPreferredWidth(150);
		infoTable.getColumn(columns[1]).setPreferredWidth(600);

		infoTable.setRowSelectionAllowed(false);
		infoTable.setPreferredScrollableViewportSize(new Dimension(500,210));
		
		infoTable.getAccessibleContext().setAccessibleName(
			VxVmCommon.resource.getText("DiskGroupSplit_Info_TABLE"));
		infoTable.getAccessibleContext().setAccessibleDescription(
			VxVmCommon.resource.getText("DiskGroupSplit_Info_TABLE_DESCR"));

		// Header renderers put the disk icon and the volume icon beside the column titles.
		VDifTableCellRenderer renderer1 = new VDifTableCellRenderer();
		renderer1.setIcon(icons[0]);
		renderer1.setBorder(new BevelBorder(BevelBorder.RAISED));
		infoTable.getColumn(columns[0]).setHeaderRenderer(renderer1);

		VDifTableCellRenderer renderer2 = new VDifTableCellRenderer();
		renderer2.setIcon(icons[1]);
		renderer2.setBorder(new BevelBorder(BevelBorder.RAISED));
		infoTable.getColumn(columns[1]).setHeaderRenderer(renderer2);


		// Add the table to the panel
		//
		JScrollPane   theScrollPane = new JScrollPane(infoTable,
									    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
										ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		theScrollPane.setBorder(UIManager.getDefaults().getBorder("List.border"));
				
		dialogPanel.add(theScrollPane);

		return dialogPanel;
	}



	//----------------------------------------------------------------------
	// sendDataToTable -
	//----------------------------------------------------------------------
	/**
		 * Runs the split operation and fills the table with the disks it
		 * returns and the volumes on each of them.
		 **/
	private final void sendDataToTable()
	{
		// Clearing these first keeps a list or error from an earlier run out of this run's result.
		finallist.removeAllElements();
		splitError = null;
		
		DefaultTableModel model =(DefaultTableModel)infoTable.getModel();
		String dgName = dialog.getDGName();
		
		OperationResponse result = null;
		try {		
			VmDiskGroupSplit addop = new  VmDiskGroupSplit(dg);
			addop.setDGname(dg.getName());
			addop.setNewname(dgName);
			addop.setDaids(disks);
			// Bit value 8 is always set on top of whatever bits the parent dialog's getFlag
			// returns.
			addop.setFlags(8 | dialog.getFlag());
			// The operation is registered with the parent before its action runs, because the
			// action executes whatever operation the parent holds.
			dialog.setDiskGroupSplitOp(addop);
			result=dialog.getAction().doOperation();
		}catch (XError e){
			// When an XError is thrown, result stays null, so the method returns below and the
			// table keeps its earlier rows.
			Bug.log(getID() + e);
			e.getErrorParameters();
			if (e.getErrorDescription().compareToIgnoreCase(VxVmCommon.resource.getText("VOLUME_IN_USE_ERR")) == 0)
			{
				bVolInUse = true;
			}
			else
				splitError = e.getErrorDescription();
		}
		if (result == null)
			return;	
		PropertySet set = new PropertySet();
		set = result.getPropertySet();

		int numObjects;

		if (set.getProperty("count") != null)
			numObjects = ((Int32)set.getProperty("count").getValue()).intValue();
		else
			numObjects = 0;

		Vector objList;
		// If there is no "objects" property, the empty list means the table is cleared to zero
		// rows.
		if (set.getProperty("objects") != null)
			objList = (Vector)set.getProperty("objects").getValue();
		else
			objList = new Vector();
		
		
		// One row per returned object, with the disk name in column 0 and the volume list in
		// column 1.
		Object[][] dataArray= new Object[objList.size()][2];;
		// lookup the obj's
		for (int i = 0; i < objList.size(); i++)
		{
			// If any id is not found, a warning appears and the method returns before the table is
			// touched, leaving finallist holding only the disks resolved so far.
			VmDisk d1 = GetDiskByID((VxObjID)objList.elementAt(i));
			if (d1 == null)
			{
				// report the failure and stop filling the table
				VOptionPane.showMessageDialog(this,
					VxVmCommon.resource.getText("DiskGroupSplitWizard_CLOSURE_FAILURE"),
					VxVmCommon.resource.getText("ERROR_ID"),
					JOptionPane.WARNING_MESSAGE);
				return;
			}
			Vector v = d1.getVolumesOnDisk();
			// Names are joined with ", ", so volumes vol1 and vol2 give "vol1, vol2"; a disk with
			// no volumes gets an empty string.
			String vollist = "";
			for (int j = 0; j < v.size(); j++)
			{
				VmVolume vol = (VmVolume)v.elementAt(j);
				// The "Missing" status is matched ignoring case.
				if (vol.getVolumeStatus().equalsIgnoreCase("Missing") == true)
					bMissingVolumeFound = true;
				if (j > 0) 
					vollist += ", ";
				vollist = vollist + vol.getName();
			}
			
			dataArray[i][0] = d1.getName();
			dataArray[i][1] = vollist;
			finallist.addElement(d1);
		}
		
		//remove all the elements from the table
        int rowcount = model.getRowCount();
        // Each removal of row 0 shifts the other rows up, so rowcount removals leave the model
        // empty.
        for(int i =0; i <rowcount; i++){
			model.removeRow(0);
		}

		//adding the new objects to the table
		for (int i = 0; i < objList.size(); i++) {
			model.addRow(dataArray[i]);
		}

	}



	//----------------------------------------------------------------------
	// updateDiskInfo -
	//----------------------------------------------------------------------
	public void updateDiskInfo()
	{
		sendDataToTable();
	}
	public boolean isVolumeInUse()
	{
		return bVolInUse;
	}


	/**
	 * Rebuilds the group from its stored IData on each call and scans its disks in order,
	 * comparing ids with equals; it returns null if nothing matches or if the IData is not a valid
	 * disk group.
	 */
	public VmDisk GetDiskByID(VxObjID id)
	{
		try {
			VmDiskGroup dg = new VmDiskGroup(object);
			Vector disks = dg.getDisks();
			for (int i = 0; i < disks.size(); i++)
			{
				VmDisk d1 = (VmDisk)disks.elementAt(i);
				if (d1.getId().equals(id))
					return d1;
			}
		} catch (InvalidTypeException e) { return null;}

		return null;

	}

	//----------------------------------------------------------------------
	// validateData -
	//----------------------------------------------------------------------
	/**
		 * Checks that the split can go ahead and reports the reason if not.
		 **/
	public boolean validateData()
	{
		// The checks run in order (volume in use, split error, missing volume, whole group moved),
		// and only the first failure is reported.
		int volcount = 0;	
		// check if the volume in disks are not in in-use
		if (bVolInUse == true)
		{
			VOptionPane.showMessageDialog(this,
				VxVmCommon.resource.getText("VOLUME_IN_USE_ERR"),
				VxVmCommon.resource.getText("ERROR_ID"),
				JOptionPane.WARNING_MESSAGE);
			return false;
		}

		if (splitError != null)
		{
			VOptionPane.showMessageDialog(this,
				splitError,
				VxVmCommon.resource.getText("ERROR_ID"),
				JOptionPane.WARNING_MESSAGE);
			return false;
		}

		if (bMissingVolumeFound == true)
		{
			VOptionPane.showMessageDialog(this,
					VxVmCommon.resource.getText("DiskGroupSplitWizard_MISSING_VOLUME_FOUND"),
					VxVmCommon.resource.getText("ERROR_ID"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}

		try {
			// If fetching the children throws, volcount stays 0, so an empty table is also
			// rejected below.
			Vector vols = object.getChildren(Codes.vrts_vxvm_disk);
			volcount = vols.size();
		}catch (Exception ex) { Bug.log(this, ex);}
		// Equal counts mean every disk of the source group would move; for example, a group with 4
		// disks and 4 rows is rejected.
		if(infoTable.getRowCount() == volcount)
		{
			VOptionPane.showMessageDialog(this,
				VxVmCommon.resource.getText("DiskGroupSplitWizard_DGSOURCE_MESSAGE_ERROR"),
				VxVmCommon.resource.getText("ERROR_ID"),
				JOptionPane.WARNING_MESSAGE);
			return false;
		}

		return true;
	}

	//----------------------------------------------------------------------
	// okAction -
	//----------------------------------------------------------------------
	/**
		 * @override the okaction, validating the data and passing the
		 * selected disks back to the split dialog
		 **/
	public void okAction(ActionEvent e)
	{
		// The cancel flag is cleared first; if validation fails, cancelAction sets it back to
		// true.
		dialog.setCancel(false);
		setWaitCursor(true);
		if (validateData() == false)
		{
			cancelAction(e);
			setWaitCursor(false);
			return;
		}

		// Hands over the disks resolved by the last sendDataToTable run.
		dialog.setSelectedDisks(finallist);

		super.okAction(e);
		setWaitCursor(false);
	}


	//----------------------------------------------------------------------
	// cancelAction -
	//----------------------------------------------------------------------
	/**
		 * @override the cancelAction()
		 **/
	protected void cancelAction(ActionEvent e)
	{
		// Tells the parent split dialog that the user backed out before this dialog closes.
		dialog.setCancel(true);
		super.cancelAction(e);
	}

	public void helpAction(ActionEvent e)
	{
	    VxVmCommon.showDocument("DGSplitConfirmScreen");
	}


	//----------------------------------------------------------------------
	// getID -
	//----------------------------------------------------------------------
	/**
		 * @return String A string uniquely identifying this tool.
		 **/
	public String getID()
	{
		return "DiskGroupSplitInfoDialog";
	}



	//----------------------------------------------------------------------
	// initialize -
	//----------------------------------------------------------------------
	/**
		 * Initialize variables
		 **/
	private final void initialize()
	{
		// Two slots, filled with the localized column titles in buildUI.
		columns = new String[2];
		icons   = new ImageIcon[]{VxVmImages.DISK, VxVmImages.VOLUME};
	label = new JLabel("A");
	finallist = new Vector();
	bMissingVolumeFound =false;
	bVolInUse = false;

	}




 	//----------------------------------------------------------------------
		// DiskGroupSplitInfoDialog Constructor -
 	//----------------------------------------------------------------------
	public DiskGroupSplitInfoDialog(VBaseFrame parent,
									VmSplitDiskGroupDialog dialog,
									Vector disks,
									VmDiskGroup dg)
	{
		// The title is built from the first disk's IData, so an empty disks vector fails here.
		super(parent, VxVmCommon.getLocalizedDialogTitle("VmSplitDiskGroupDialog_TITLE",
				((VmDisk)disks.elementAt(0)).getIData()),
			  true, false);
	initialize();
	this.parent = parent;
	this.dialog = dialog;
	this.disks = disks;
	this.dg = dg;
	this.object = dg.getIData();
		// The information area shows a large disk icon and the split description, and its text
		// background matches the panel.
		super.showGeneralInformation(true);

		super.setGeneralInformationIcon(VxVmImages.DISK_LARGE);
		super.setGeneralInformationText(VxVmCommon.resource.getText("DiskGroupSplitWizard_DESCRIPTION1"));
		super.getGeneralInfoPanel().getTextArea().setBackground(
			getGeneralInfoPanel().getBackground());
		VContentPanel    cPanel     = new VContentPanel();
		GridBagLayout      gridbag    = new GridBagLayout();
		GridBagConstraints constraint = new GridBagConstraints();
		
		cPanel.setLayout(gridbag); 	
		
		constraint.gridx        = 0;
		constraint.gridy        = 0;
		constraint.gridheight   = 1;
		constraint.gridwidth    = 1;
		constraint.weightx      = 1.0;
		constraint.weighty      = 1.0;
		constraint.anchor       = GridBagConstraints.CENTER;
		constraint.fill         = GridBagConstraints.BOTH;
		// The table panel fills the single grid cell, with a 5 pixel top inset and 20 pixel insets
		// on the other sides.
		constraint.insets       = new Insets(5, 20, 20, 20);
		cPanel.add(this.buildUI(), constraint);
		setVActionPanel(new VActionPanel(true, false, false, true, false, true));
		setVContentPanel(cPanel);
		// The split runs and the table is filled before the dialog becomes visible.
		updateDiskInfo();
		super.setVisible(true);
	}
}
