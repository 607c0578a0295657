package vrts.vxvm.ce.gui.sdtasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubdiskMove;

public class VmMoveSubdiskDialog
	extends VmTaskDialog
	implements ActionListener
{

	// the subdisk object
	private VmSubdisk subdisk;

	// text fields
	private VDecIntTextCombo cmbOffset;

	// radio buttons
	private VoRadioButton aadRB;
	private VoRadioButton madRB;

	// radio button group
	private ButtonGroup groupBG;

	// check box for disk offset
	private VoCheckBox chkOffset;

	// disk selection panel
	private TreeTable2ListPanel tree2list;

	private boolean bAutoSelect;

	/**
	 * format the dialog box
	 */
	private final void buildUI()
	{

		GridBagConstraints gbc = new GridBagConstraints();

		// create radio buttons
		int osType = VxVmCommon.getOSType(this.subdisk.getIData());

		aadRB =
			new VoRadioButton(
				VxVmCommon.resource.getText("VmMoveSubdiskDialog_AUTO"));
		madRB =
			new VoRadioButton(
				VxVmCommon.resource.getText("VmMoveSubdiskDialog_MANUAL"));

		// fetch the diskgroups/disks in the selected group
		// create treeTable2ListPanel
		// add the components
		new Vector();

		// disks to be selected
		Vector allDisks = new Vector();
		VmDisk disk;
		for (Enumeration e =
			subdisk.getDisk().getDiskGroup().getDisks().elements();
			e.hasMoreElements();
				)
		{

			disk = (VmDisk) e.nextElement();
			// Disk should have more free space than that occupied by
			// the subdisk
			if (disk.getUnallocated() > subdisk.getSize())
			{
				// For any OS type other than 0, disks are listed by their DM name.
				if (osType != 0)
					disk.setDmNameAsDefaultName(true);
				allDisks.addElement(disk);
			}

		}

		// check the block size to validate the disk offset
		int blockSize = VxVmCommon.getBlockSize(subdisk.getIData());
		// The block size lets getSectorValue convert the entered offset into sectors.
		this.cmbOffset = new VDecIntTextCombo("", 8, 0, 0);
		this.cmbOffset.setBlockSize(blockSize);

		// create primary pane to select the disk
		tree2list =
			new VxVmDiskTreeTable2ListPanel(
				allDisks,
				true,
				false
		);
		// Single selection means performOperation's first list element is the only target disk.
		tree2list.setSingleSelectionMode();
		// The disk list starts disabled because the auto radio button starts selected.
		tree2list.enableAll(false);

		VContentPanel vdPane = new VContentPanel();
		vdPane.setConstraints(
			0,
			0,
			1,
			1,
			1.0,
			1.0,
			GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,
			VGuiGlobals.emptyInsets,
			0,
			0);
		vdPane.add(tree2list);
		Dimension size = new Dimension(550, 200);
		vdPane.setPreferredSize(size);

		// add the components

		groupBG.add(aadRB);
		// Auto is the default, which matches the disabled disk list and disabled offset controls.
		aadRB.setSelected(true);

		groupBG.add(madRB);

		aadRB.addActionListener(this);
		madRB.addActionListener(this);

		VContentPanel dlgPane = new VContentPanel();
		dlgPane.setConstraints(
			0,
			0,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.SOUTHWEST,
			GridBagConstraints.NONE,
			VGuiGlobals.emptyInsets,
			0,
			0);

		// set the names to the panels etc
		tree2list.setLeftPaneName(
			VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
		tree2list.setLeftPaneDescription(
			VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));

		tree2list.setRightPaneName(
			VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
		tree2list.setRightPaneDescription(
			VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));

		aadRB.getAccessibleContext().setAccessibleDescription(
			VxVmCommon.resource.getText("VmMoveSubdiskDialog_AUTO_DESCR"));
		dlgPane.add(aadRB);

		dlgPane.setConstraints(
			0,
			1,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			VGuiGlobals.emptyInsets,
			0,
			0);
		madRB.getAccessibleContext().setAccessibleDescription(
			VxVmCommon.resource.getText("VmMoveSubdiskDialog_MANUAL_DESCR"));
		dlgPane.add(madRB);

		int row = 0;

		// setup the other components of the panel
		VContentPanel upperPane = new VContentPanel();
		//Panel for displaying Subdisk current info
		VContentPanel SDinfoPane = new VContentPanel();
		// panel to add disk selection related components
		VContentPanel dsPane = new VContentPanel();

		// build the other components
		VLabel sdLabel =
			new VLabel(VxVmCommon.resource.getText("SUBDISK"));
		VLabel sdLabelTxt = new VLabel(subdisk.getName());

		// check box for list of disk offset
		chkOffset =
			new VoCheckBox(
				VxVmCommon.resource.getText("VmMoveSubdisk_DISK_OFFSET"));
		chkOffset.getAccessibleContext().setAccessibleDescription(
			VxVmCommon.resource.getText("VmMoveSubdisk_DISK_OFFSET_DESCR"));
		char mnemonic =
			VxVmCommon.resource
				.getMnemonic("VmMoveSubdisk_DISK_OFFSET");
		MnemonicUtil.setMnemonicToControl(mnemonic, chkOffset);
		chkOffset.addActionListener(this);

		// The offset controls stay disabled until manual selection is chosen. The combo also needs
		// the check box to be ticked.
		cmbOffset.setEnabled(false);
		chkOffset.setEnabled(false);

		// place the components
		upperPane.placeComponentCaption(sdLabel, sdLabelTxt, 0, row++, 1, 0);

		// place rest of the components, the Disk selection panel
		dsPane.setConstraints(
			0,
			row++,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			VGuiGlobals.insets_10_0_0_0,
			0,
			0);
		dsPane.add(upperPane);
		dsPane.setConstraints(
			0,
			row++,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(15, 0, 0, 0),
			0,
			0);
		dsPane.add(dlgPane);

		dsPane.setConstraints(
			0,
			row++,
			1,
			1,
			1.0,
			1.0,
			GridBagConstraints.WEST,
			GridBagConstraints.BOTH,
			VGuiGlobals.emptyInsets,
			0,
			0);
		dsPane.add(vdPane);

		// the disk offset option is not offered for OS type 0
		if (VxVmLibCommon.getOSType(subdisk.getIData()) != 0)
		{
			SDinfoPane.placeComponent(chkOffset, 0, row, 1, 0);

			SDinfoPane.placeComponent(cmbOffset, 1, row++, 1, 0);

			dsPane.setConstraints(
				0,
				row++,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				VGuiGlobals.insets_10_0_0_0,
				0,
				0);
			dsPane.add(SDinfoPane);
		}

		setVContentPanel(dsPane);

		// set the mnemonic for auto and manual radio button
		mnemonic = VxVmCommon.resource.getMnemonic("VmMoveSubdiskDialog_AUTO");
		MnemonicUtil.setMnemonicToControl(mnemonic, aadRB);
		mnemonic = VxVmCommon.resource.getMnemonic("VmMoveSubdiskDialog_MANUAL");
		MnemonicUtil.setMnemonicToControl(mnemonic, madRB);

	}

	/**
	 * Called when OK is pressed.  Only disables the dialog if there is no
	 * data validation failure, and if the op was successful.
	 */
	protected void okAction(ActionEvent e)
	{
		if (!validateData())
			return;
		setWaitCursor(true);
		try
		{
			// The dialog closes only on success. Logged exceptions leave it open, and the cursor
			// is reset afterwards.
			if (performOperation())
				super.okAction(e);
		}
		catch (Exception er)
		{
			Bug.log(er);
		}
		setWaitCursor(false);
	}

	/**
	 * Called when Apply is pressed.
	 */
	protected void applyAction(ActionEvent e)
	{
		if (!validateData())
			return;
		setWaitCursor(true);
		try
		{
			if (performOperation())
				super.applyAction(e);
		}
		catch (Exception er)
		{
			Bug.log(er);
		}
		setWaitCursor(false);
	}

	/**
	 * Verify that a target disk is selected if manual selection
	 * is opted.
	 */
	protected boolean validateData()
	{
		// if manual is selected ensure atleast one node is selected
		if (madRB.isSelected())
		{
			Vector selSubdiskList = tree2list.getAllListObjects();
			if (selSubdiskList == null || selSubdiskList.size() == 0)
			{
				VOptionPane.showMessageDialog(
					this,
					VxVmCommon.resource.getText("VmMoveSubdisk_ERROR"),
					VxVmCommon.resource.getText("ERROR_ID"),
					JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}

		return true;
	}

	/**
	 * Called when the Cancel button is pressed.
	 */
	protected void cancelAction(ActionEvent e)
	{
		// Do any cleanup here, if necessary.
		super.cancelAction(e);
	}

	/**
	 * Bring up the help for this dialog
	 */
	public void helpAction(ActionEvent e)
	{
		// Get the help file name
		String name = "SubdiskMoveHeader";
		// Show the help file
		showHelpDocument(name);
	}

	/**
	 * 
	 * Handle various events associated with this dialog
	 * 
	 */
	public void actionPerformed(ActionEvent evt)
	{
		// if auto is selected...
		if (evt.getSource().equals(aadRB))
		{
			// disable the panel for selecting disk/offset
			tree2list.enableAll(false);
			chkOffset.setEnabled(false);
			cmbOffset.setEnabled(false);
		}
		// if manual is selected...
		else if (evt.getSource().equals(madRB))
		{
			// enable the panel for selecting disk/offset
			tree2list.enableAll(true);
			chkOffset.setEnabled(true);
			// When manual is chosen again, the combo is re-enabled only if the check box was left
			// ticked.
			if (chkOffset.isSelected())
				cmbOffset.setEnabled(true);
		}
		// offset for VM disk
		else if (evt.getSource().equals(chkOffset))
		{
			cmbOffset.setEnabled(chkOffset.isSelected());
		}
	}

	/**
	 * Chooses manual selection of the disk and the offset (in sectors), as a drop onto a free gap
	 * asks for.
	 */
	public void setTarget(VmDisk disk, long offset)
	{
		madRB.doClick();
		Vector disks = new Vector();
		disks.addElement(disk);
		tree2list.setListObjects(disks);
		chkOffset.doClick();
		cmbOffset.resetTextField(Long.toString(offset));
	}

	// fetch the move subdisk vo
	private VmSubdiskMove moveSubdiskOp;
	public VmSubdiskMove getMoveSubdiskOp() {
		return moveSubdiskOp;
	}

	private final boolean performOperation() throws Exception
	{
		try
		{

			// moveSubdiskOp is assigned before doOperation, so getMoveSubdiskOp returns this
			// request while the action runs.
			moveSubdiskOp = new VmSubdiskMove(subdisk);

			// In auto mode, neither the destination disk nor the offset is set on the request.
			if (madRB.isSelected())
			{
				Vector selSubdiskList = tree2list.getAllListObjects();
				// validateData already blocks an empty list in manual mode. This check keeps Apply
				// and OK from casting a missing element.
				if (selSubdiskList != null && selSubdiskList.size() != 0)
				{
					// move subdisk to the first disk from the selected list
					VmDisk disk = (VmDisk) selSubdiskList.elementAt(0);

					// set the target disk to vo
					moveSubdiskOp.setDest_diskid(disk);
				}

			}

			// if the offset option is chosen
			// then set the offset in sectors
			if (madRB.isSelected() && chkOffset.isSelected())
			{
				long temp = cmbOffset.getSectorValue();
				moveSubdiskOp.setDmoffset(temp);
			}

			// execute the operation
			action.doOperation();
			return true;

		}
		catch (XError er)
		{
			Bug.log(er);
			return false;
		}
	}

	private final void initFields()
	{
		groupBG = new ButtonGroup();
		bAutoSelect = true;
	}

	private IAction action;
	public VmMoveSubdiskDialog(
		VBaseFrame f,
		VmSubdisk object,
		IAction action)
	{
		super(f, false, "VmMoveSubdisk_TITLE", object);
		// initFields must run before buildUI, because buildUI adds the radio buttons to groupBG.
		initFields();
		this.action = action;
		subdisk = object;
		buildUI();
	}
}
