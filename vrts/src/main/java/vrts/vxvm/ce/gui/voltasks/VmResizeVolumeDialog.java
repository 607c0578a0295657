/*
 * Resizes a volume: the user picks a new size by typing it, by entering an amount to add or
 * subtract, or with the maximize button, and the dialog then builds a VmVolumeResize operation and
 * runs it through the IAction. OSType picks one of two layouts. When it is 0, the dialog shows a
 * disk list with auto/manual radio buttons and refuses to shrink the volume. Otherwise it shows a
 * VmAssignStoragePanel with include/exclude and stripe/mirror settings. The key and item listeners
 * keep the size fields consistent with each other. OK and Apply both run validateData and then
 * performOperation, which records volResizeOp and sNewSize for getVolumeResizeOp and
 * resetCurrentVolSize.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeMaxSize;
import vrts.vxvm.util.objects2.VmVolumeResize;

public class VmResizeVolumeDialog extends VmTaskDialog implements ActionListener,
		KeyListener, ItemListener {

	private IAction action;

	private VmVolume volume;

	private IData object;

	/**
	 * Created only when OSType is 0; pnlAssignStorage is created only otherwise, so code must
	 * check OSType before touching either.
	 */
	private TreeTable2ListPanel tree2list;

	private VoRadioButton rbAutoDisk, rbManualDisk;

	/**
	 * Sizes are read back through getSectorValue and compared with volume.getSize(); the
	 * constructor gives all four combos the disk group's block size.
	 */
	private VDecIntTextCombo cmbCurrentSize, cmbSize, cmbAddBy, cmbSubtractBy;

	private VContentPanel pnlTable;

	private VContentPanel pnlButtons;

	private VoCheckBox override;

	private VoCheckBox force;
	
	private VButton maximizeButton;
	
	private VmVolumeResize volResizeOp;
	
	private VmAssignStoragePanel pnlAssignStorage;
	
	/**
	 * Taken from VxVmCommon.getOSType in the constructor; 0 selects the disk-list layout and the
	 * no-shrink rules, and any other value selects the assign-storage layout.
	 */
	private int OSType;
	
	/**
	 * The last size sent to the resize operation, as sectors with an "s" suffix; initComponents
	 * starts it as "" and resetCurrentVolSize shows it as the current size.
	 */
	private String sNewSize;

	/**
	 * Enables the Do button when an event occurs Also handle validation of
	 * specified size and operation.
	 */
	public void keyReleased(KeyEvent e) {
		// Any key press enables Do, even one that leaves the size unchanged.
		enableDoAction(true);
		if (e.getSource().equals(cmbAddBy.getTextFieldObject())) {
			// Typing an add-by amount drops the cap that the maximize button placed on the
			// new-size field.
			cmbSize.setHasMax(false);
			updateAddBy();
		} else if (e.getSource().equals(cmbSubtractBy.getTextFieldObject())) {
			cmbSize.setHasMax(false);
			updateSubtractBy();
		} else if (e.getSource().equals(cmbSize.getTextFieldObject())) {
			// A new size typed directly makes both deltas stale, so they are cleared rather than
			// left disagreeing with it.
			resetField(cmbAddBy);
			resetField(cmbSubtractBy);
		}
	}

	/**
	 * Recomputes the new size when the unit of the add-by or subtract-by
	 * field changes.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource().equals(cmbAddBy.getComboBoxObject())) {
			// The recompute runs only when an amount is present, so changing the unit on an empty
			// field leaves the new size alone.
			if (cmbAddBy.getSectorValue() > 0)
				updateAddBy();
		} else if (e.getSource().equals(cmbSubtractBy.getComboBoxObject())) {
			if (cmbSubtractBy.getSectorValue() > 0)
				updateSubtractBy();
		}
	}

	private final void resetField(VDecIntTextCombo field) {
		// Clears the text but keeps the unit the user selected.
		field.setText("", 0, field.getSelectedUnit());
	}
	
	public void resetCurrentVolSize(){
		// Clears all inputs and shows the last requested size as the current size.
		resetField(cmbSize);
		resetField(cmbAddBy);
		resetField(cmbSubtractBy);
		int i = cmbCurrentSize.getSelectedUnit();
		cmbCurrentSize.setText(sNewSize, 0, i);	
	}

	private final void updateAddBy() {
		resetField(cmbSubtractBy);
		int i = cmbSize.getSelectedUnit();
		// The new size is the added sectors plus the current size; for example, 1000 + 4000 writes
		// "5000" into the new-size field in its selected unit.
		String s = Long.toString((cmbAddBy.getSectorValue() + volume.getSize()));
		cmbSize.setText(s, 0, i);
	}

	private final void updateSubtractBy() {
		resetField(cmbAddBy);
		int i = cmbSize.getSelectedUnit();
		long v = volume.getSize() - cmbSubtractBy.getSectorValue();
		String s = Long.toString(v);
		// A negative result blanks the field instead of showing a negative size; for example, 4000
		// - 5000 = -1000 leaves it empty.
		if (v < 0)
			s = "";
		cmbSize.setText(s, 0, i);
	}

	/**
	 * Asks the back end for the largest size the volume can reach, optionally limited to the
	 * chosen storage; it parses the first "outputs" value as a long. On XError or no response it
	 * falls back to the current size. On non-numeric output it shows that text as a warning and
	 * also falls back.
	 */
	private final long getMaxSize() {
		OperationResponse resp = null;
		String out = "";
		try {
			VmVolumeMaxSize osp = new VmVolumeMaxSize(volume);
			Vector disks = new Vector();			
			// With OSType 0 the listed disks are used even when the auto radio button is selected.
			if (OSType==0){
				disks = tree2list.getAllListObjects();	
			}
			else{
				disks = pnlAssignStorage.getIncludedStorage();
			}
			// An empty or null selection sets no disk restriction, so the query covers the whole
			// disk group.
			if (disks != null && disks.size() > 0)
				osp.setDisks(disks);
			// The IAction configures the operation before it runs.
			action.configureOperation(osp);
			resp = osp.doOperation();
		} catch (XError e) {
			Bug.log(e);
		}

		if (resp != null) {
			PropertySet pSetOut = new PropertySet();
			pSetOut = resp.getPropertySet();
			Vector v = (Vector) (pSetOut.getProperty("outputs").getValue());
			if (Bug.DEBUGLOG)
				Bug.log(this, "pSetOut.getProperty(outputs) = " + v.elementAt(0));
			out = (v.elementAt(0)).toString();
			try {
				long maxLen = (new Long(out.trim()));
				if (Bug.DEBUGLOG)
					Bug.log(this, "long maxLen = " + maxLen);
				return maxLen;
			} catch (NumberFormatException nfe) {
				VOptionPane.showMessageDialog(this, out, VxVmCommon.resource
						.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
			}
		}
		return volume.getSize();
	}

	/**
	 * Display the maximum volume size
	 */
	public void setMaxSize() {
		long v = getMaxSize();
		int i = cmbSize.getSelectedUnit();
		String s = Long.toString(v);
		// Caps the field at the queried maximum; the cap stays until keyReleased sees an add-by or
		// subtract-by edit.
		cmbSize.setHasMax(true);
		cmbSize.setMaxSectorSize(v);
		cmbSize.setText(s, 0, i);
	}


	/**
	 * This function is called automatically when a button is pressed or a menu is
	 * selected or any other action performed that we care about.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(rbAutoDisk)) {
			// Auto disables manual disk picking; updateUI refreshes the panel so the change shows.
			tree2list.enableAll(false);
			pnlTable.updateUI();
		} else if (e.getSource().equals(rbManualDisk)) {
			tree2list.enableAll(true);
			pnlTable.updateUI();
		} else if (e.getSource().equals(maximizeButton)) {
			// The deltas are cleared first so they do not contradict the maximum that is filled
			// in.
			resetField(cmbAddBy);
			resetField(cmbSubtractBy);
			setMaxSize();
			enableDoAction(true);
		} else if (e.getSource().equals(force)) {
			// enable Do button
			enableDoAction(true);
		}
	}

	/** OK was hit, so check/recheck data and then do operation */
	protected void okAction(ActionEvent ae) {
		// Nothing runs on invalid input, and the dialog stays open.
		if (!validateData())
			return;
		setWaitCursor(true);
		try {
			// The superclass OK handling runs only after a successful operation, so a failed
			// resize keeps the dialog open for correction.
			if (performOperation())
				super.okAction(ae);
		} catch (Exception ex) {
			// Exceptions are logged, and execution continues so the wait cursor is still cleared.
			Bug.log(this, ex);
		}
		setWaitCursor(false);
	}

	/** apply was hit, so check/recheck data and then do operation */
	protected void applyAction(ActionEvent ae) {
		if (!validateData())
			return;
		setWaitCursor(true);
		try {
			// Same flow as okAction, but it hands off to the superclass apply handling.
			if (performOperation())
				super.applyAction(ae);
		} catch (Exception ex) {
			Bug.log(this, ex);
		}
		setWaitCursor(false);
	}

	/** Cancel was hit */
	protected void cancelAction(ActionEvent ae) {
		super.cancelAction(ae);
	}

	/** help button was hit so bring up topic for help */
	public void helpAction(ActionEvent ae) {
		super.showHelpDocument("ResizeVolumeAttributesScreen");
	}

	/** Handle cases where attributes are not valid. */
	protected boolean validateData() {
		long v = cmbSize.getSectorValue();
		String s = new StringBuffer().append(cmbSize.getText()).append(' ')
				.append(cmbSize.getSelectedItem()).toString();
		// size has to be at least 1
		if (v < 1) {
			// A size under one sector, including an empty field, is rejected.
			VOptionPane.showMessageDialog(this, VxVmCommon.resource
					.getText("ResizeVolume_NOVOLSIZE_ERROR"), VxVmCommon.resource
					.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		
		
		// The no-shrink and disk-selection checks apply only when OSType is 0; for other OS types
		// only the minimum-size check runs.
		if (OSType==0){	
			if (v < volume.getSize()) {
				VOptionPane.showMessageDialog(this, VxVmCommon.resource
						.getText("ResizeVolume_NO_SHRINK_ERROR"),
						VxVmCommon.resource.getText("ERROR_ID"),
						JOptionPane.WARNING_MESSAGE);
				return false;
			}
			
			// In manual mode at least one disk must be in the selected list; auto mode skips this
			// check.
			if (rbManualDisk.isSelected()) {
				// at least one disk must be selected
				Vector disks = new Vector();
				disks = tree2list.getAllListObjects();
				if (disks == null || disks.size() == 0) {
					VOptionPane.showMessageDialog(this, VxVmCommon.resource
							.getText("ResizeVolumeDLG_ERROR"), VxVmCommon.resource
							.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
					return false;
				}
			}

		}
			
		
		return true;
	}
	
	public VmVolumeResize getVolumeResizeOp() {
		return volResizeOp;
	}

	/**
	 * perform the operation.
	 */
	private final boolean performOperation() throws Exception {
		Vector included = null;
		Vector excluded = null;
		// 200 and 100 act as "not set" markers; they are replaced only in manual mode of the
		// assign-storage panel, and performOperation forwards each one only if it changed.
		int mirrorAcross = 200;           // default, not passed to the operation
		int stripeAcross = 100;           // default, not passed to the operation
		//create an operation and configure it with input from the gui.
		volResizeOp = new VmVolumeResize(volume);
		if (OSType!=0){
			if (!pnlAssignStorage.isAutoSelect()){
				included = pnlAssignStorage.getIncludedStorage();
				excluded = pnlAssignStorage.getExcludedStorage();
				mirrorAcross = pnlAssignStorage.getMirrorAcross();
				stripeAcross = pnlAssignStorage.getStripeAcross();
			}
		}


		try {
			long v = cmbSize.getSectorValue();
			// The size goes out in sectors with an "s" suffix; for example, 5000 sectors becomes
			// "5000s".
			sNewSize = Long.toString(v)+"s";
			volResizeOp.setNewsize(sNewSize);

			if (OSType!=0){
				if (!pnlAssignStorage.isAutoSelect()) {
					//set explicitly included and excluded storage
					volResizeOp.setAssignedStorage(included, excluded);
					if (stripeAcross != 100)
						volResizeOp.setStripeAcross(stripeAcross);
					if (mirrorAcross != 200)
						volResizeOp.setMirrorAcross(mirrorAcross);	
				}
			}else{
				// With OSType 0 the selected list is always passed, even in auto mode, when the
				// list may be empty.
				volResizeOp.setDisks(tree2list.getAllListObjects());
			}
			volResizeOp.setOverride(override.isSelected());
			if (force.isSelected()) {
				volResizeOp.setForce(true);
			}
			//perform the operation and go back to main gui panel
			action.doOperation();
		} catch (XError xe) {
			// A failed XError operation returns false so the caller keeps the dialog open; other
			// exceptions propagate to okAction or applyAction.
			Bug.log(this, xe);
			return false;
		}
		return true;
	}

	/**
	 * Must run before the constructor wires listeners and layout, because those steps dereference
	 * these widgets.
	 */
	private final void initComponents() {
		rbAutoDisk = new VoRadioButton(VxVmCommon.resource
				.getText("ResizeVolume_AUTO"));
		rbManualDisk = new VoRadioButton(VxVmCommon.resource
				.getText("ResizeVolume_MANUAL"));

		cmbSize = new VDecIntTextCombo(13);
		cmbAddBy = new VDecIntTextCombo(13);
		cmbSubtractBy = new VDecIntTextCombo(13);

		pnlTable = new VContentPanel();
		pnlButtons = new VContentPanel();
		override = new VoCheckBox(VxVmCommon.resource.getText("OVERRIDE_OPTION"));
		force = new VoCheckBox(VxVmCommon.resource.getText("FORCE_OPTION"));
		
		maximizeButton = new VButton(VxVmCommon.resource.getText("MAXSIZE_ID"));
		sNewSize = "";
	}

	/** create the resize volume dialog */
	public VmResizeVolumeDialog(VBaseFrame parent, VmVolume volume, IAction action) {
		// The superclass is built first with the title key and the volume.
		super(parent, false, "ResizeVolume_TITLE", volume);

		initComponents();

		this.action = action;
		this.object = volume.getIData();
		this.volume = volume;

		VContentPanel panel = new VContentPanel();

		int y;
		OSType = VxVmCommon.getOSType(this.volume.getIData());
			
		GridBagConstraints constraint = new GridBagConstraints();

		ButtonGroup grp = new ButtonGroup();

		// The disk group's block size goes to every size combo so that all of them convert units
		// alike.
		int div = VxVmCommon.getBlockSize(this.volume.getIData());
		
		cmbSize.setBlockSize(div);
		cmbSize.addKeyListener(this);
		cmbAddBy.setBlockSize(div);
		cmbAddBy.addKeyListener(this);
		cmbAddBy.addItemListener(this);
		cmbSubtractBy.setBlockSize(div);
		cmbSubtractBy.addKeyListener(this);
		cmbSubtractBy.addItemListener(this);

		VLabel lblVolumeName = new VLabel(VxVmCommon.resource.getText("ResizeVolume_VOLNAME"));
		VLabel txtVolumeName = new VLabel(this.volume.getName());

		VLabel lblCurrentSize = new VLabel(VxVmCommon.resource.getText("ResizeVolume_CURSIZE"));
		VLabel lblNewSize = new VLabel(VxVmCommon.resource.getText("ResizeVolume_NEWSIZE"));
		VLabel lblAddBy = new VLabel(VxVmCommon.resource.getText("ResizeVolume_ADDBY"));
		VLabel lblSubtractBy = new VLabel(VxVmCommon.resource
				.getText("ResizeVolume_SUBTRACTBY"));

		// The current size is read-only but still converts between units.
		cmbCurrentSize = new VDecIntTextCombo(new Long(this.volume.getSize()).toString(),
				8, 0, 5);
		cmbCurrentSize.setBlockSize(div);
		cmbCurrentSize.enableEdit(false);
		cmbCurrentSize.enableConversion(true);

		//display all the disks available in this disk group first.
		VmDiskGroup hostedobject = this.volume.getDiskGroup();
		if (OSType!=0){
			pnlAssignStorage = new VmAssignStoragePanel(hostedobject, volume, true, true, true, false, false);
		}else {
			Vector disks = new Vector();
			if (hostedobject != null) {
				Vector allDisks = hostedobject.getDisks();
				// limit this to disks with unallocated space only.
				for (int i = 0; i < allDisks.size(); i++) {
					VmDisk disk = (VmDisk) allDisks.elementAt(i);
					if (disk.getUnallocated() > 0)
						disks.addElement(disk);
				}
			}
			tree2list = new VxVmDiskTreeTable2ListPanel(disks, true, false);
			tree2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
			tree2list.setLeftPaneDescription(VxVmCommon.resource
				.getText("AVAILABLE_DISK_LIST_DESCR"));
			tree2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
			tree2list.setRightPaneDescription(VxVmCommon.resource
				.getText("SELECTED_DISK_LIST_DESCR"));
			// add auto and manual radio buttons
			grp.add(rbAutoDisk);
			// Auto is the default, which matches the tree2list.enableAll(false) call further down.
			rbAutoDisk.setSelected(true);
			rbAutoDisk.addActionListener(this);
			pnlButtons.setConstraints(0, 0, 1, 1, 1.0D, 1.0D, 16, 0, VGuiGlobals.emptyInsets, 0, 0);
			rbAutoDisk.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.
				getText("ResizeVolume_AUTO_DESCR"));
			pnlButtons.add(rbAutoDisk);
			grp.add(rbManualDisk);
			rbManualDisk.addActionListener(this);
			pnlButtons.setConstraints(0, 1, 1, 1, 1.0D, 1.0D, 18, 0, VGuiGlobals.emptyInsets, 0,
				0);
			rbManualDisk.getAccessibleContext().
				setAccessibleDescription(VxVmCommon.resource.getText("ResizeVolume_MANUAL_DESCR"));
			pnlButtons.add(rbManualDisk);
		}
		// put up things in top panel
		VContentPanel pnlTopPanel = new VContentPanel();
		y = 0;
		pnlTopPanel.placeComponentCaption(lblVolumeName, txtVolumeName, 0, y++, 1, 1,
				VGuiGlobals.insets_0_0_10_0);
		pnlTopPanel.placeComponentCaption(lblCurrentSize, cmbCurrentSize, 0, y++, 1,
				1, VGuiGlobals.insets_1_0_1_0);
		

		VxFileSystem fs = VxFileSystemObjectFactory.getFileSystem(this.volume);
		// With OSType 0 only add-by is shown, which matches the no-shrink rule in validateData.
		if (OSType == 0){	
			pnlTopPanel.placeComponentCaption(lblAddBy, cmbAddBy, 0, y++, 1, 1, VGuiGlobals.insets_1_0_1_0);

		}else{
			// The filesystem's grow and shrink abilities decide which delta rows appear.
			if (fs!=null){
				if (fs.canGrow()){
					pnlTopPanel.placeComponentCaption(lblAddBy, cmbAddBy, 0, y++, 1, 1, VGuiGlobals.insets_1_0_1_0);
				}
				if (fs.canShrink()){
					pnlTopPanel.placeComponentCaption(lblSubtractBy, cmbSubtractBy, 0, y++, 1, 1, VGuiGlobals.insets_1_0_1_0);
				}

			}else { // if there is no filesystem on this volume, the both buttons should be shown.
				pnlTopPanel.placeComponentCaption(lblAddBy, cmbAddBy, 0, y++, 1, 1, VGuiGlobals.insets_1_0_1_0);
				pnlTopPanel.placeComponentCaption(lblSubtractBy, cmbSubtractBy, 0, y++, 1, 1, VGuiGlobals.insets_1_0_1_0);

			}
		}
		
		// The new-size row shares its grid row with the maximize button in column 2.
		pnlTopPanel.placeComponentCaption(lblNewSize, cmbSize, 0, y, 1, 1, VGuiGlobals.insets_1_0_1_0);
		pnlTopPanel.setConstraints(2, y++, 1, 1, 0.0D, 0.0D, 17, 0, VGuiGlobals.insets_0_2_0_0, 0,
				0);
		pnlTopPanel.add(maximizeButton);
		maximizeButton.addActionListener(this);
		y = 0;
		panel.setConstraints(0, y++, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 10, 0, 10), 0, 0);
		panel.add(pnlTopPanel);

		panel.placeSeparator(8, 0);
		
		y++;
		if (OSType!=0){
			pnlTable.setConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, VGuiGlobals.insets_2_0_0_0, 0, 0);
			pnlTable.add(pnlAssignStorage);		
			pnlTable.setPreferredSize(new Dimension(550, 350));
			panel.setConstraints(0, y++, 1, 1, 1.0D, 1.0D, 17, 1, VGuiGlobals.insets_5_0_0_0, 0, 0);
			panel.add(pnlTable);	
			// The force checkbox appears only when the volume has no filesystem and the VxVmCommon
			// check here returns false; when it is hidden, force stays unselected.
			if (fs==null){
				panel.setConstraints(0, y++, 1, 1, 1.0D, 1.0D, 10, 1, VGuiGlobals.insets_0_10_0_0, 0, 0);
				force.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource
					.getText("FORCE_OPTION_DESCR"));
				boolean isRunningInVRTSMaintdMode = VxVmCommon.isEverestVM(this.volume.getIData());
				if (!isRunningInVRTSMaintdMode){
					force.addActionListener(this);
					panel.add(force);
				}
			}
		} else{
			pnlTable.setConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, VGuiGlobals.emptyInsets, 0, 0);
			pnlTable.add(pnlButtons);
			pnlTable.setConstraints(0, 1, 1, 1, 1.0D, 1.0D, 17, 1, VGuiGlobals.emptyInsets, 0, 0);
			pnlTable.add(tree2list);
			pnlTable.setPreferredSize(new Dimension(550, 250));
			panel.setConstraints(0, y++, 1, 1, 1.0D, 1.0D, 17, 1, new Insets(15, 5, 10, 10), 0, 0);
			panel.add(pnlTable);
			tree2list.enableAll(false);
		}
		// The override checkbox is added only when this VxVmCommon check returns true; otherwise
		// it stays unselected and performOperation passes false.
		if (VxVmCommon.isEMCRunning(this.volume.getIData())){
			panel.setConstraints(0, y++, 1, 1, 1.0D, 1.0D, 10, 1, VGuiGlobals.insets_0_10_0_0, 0, 0);
			override.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText(
					"OVERRIDE_OPTION_DESCR"));
			panel.add(override);
		}
		
		// Mnemonics are set on every control, including ones that this layout did not add.
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ResizeVolume_AUTO"),
				rbAutoDisk);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ResizeVolume_MANUAL"),
				rbManualDisk);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("OVERRIDE_OPTION"),
				override);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("FORCE_OPTION"),
				force);
		
		maximizeButton.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("MAXSIZE_DESCR"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("MAXSIZE_ID"), maximizeButton);
		
		
		// Each size label is bound to its text field so that its mnemonic and accessibility reach
		// the field.
		lblCurrentSize.setLabelFor(cmbCurrentSize.getTextfield());
		lblCurrentSize.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("ResizeVolume_CURSIZE"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ResizeVolume_CURSIZE"),lblCurrentSize);
		lblCurrentSize.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("ResizeVolume_CURSIZE_DESCR"));
		
		lblNewSize.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("ResizeVolume_NEWSIZE_DESCR"));
		lblNewSize.setLabelFor(cmbSize.getTextfield());
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ResizeVolume_NEWSIZE"),lblNewSize);
		
		lblAddBy.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("ResizeVolume_ADDBY_DESCR"));
		lblAddBy.setLabelFor(cmbAddBy.getTextfield());
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ResizeVolume_ADDBY"),lblAddBy);
		
		lblSubtractBy.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("ResizeVolume_SUBTRACTBY_DESCR"));
		
		lblSubtractBy.setLabelFor(cmbSubtractBy.getTextfield());
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ResizeVolume_SUBTRACTBY"),lblSubtractBy);

		setVContentPanel(panel);
	}
}
