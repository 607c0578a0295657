/*
 * Runs a dialog that resizes a volume's file system. The new size can be typed as an absolute
 * value or as an amount to add to or subtract from the current size. Key, item and action events
 * from the widgets all come back to this object, and its handlers keep the Add By, Subtract By and
 * new size fields in step by clearing one delta and rewriting the new size. The maximum button
 * asks a VmVolumeMaxSize operation for the largest size, limited to the chosen disks when any are
 * listed. On OK the input is checked, a VmVolumeResize is stored in volResizeOp and the supplied
 * IAction is run; callers can read that operation back through getVolumeResizeOp.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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
import javax.swing.JPanel;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.dialogs.VoTaskDialog;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeMaxSize;
import vrts.vxvm.util.objects2.VmVolumeResize;

/**
 * The dialog is its own listener for its widgets. The constructor reads the volume without a null
 * check, and action is read later without one, so both must be non-null.
 */
public class ResizeFileSystemDialog extends VoTaskDialog
					implements ActionListener, KeyListener, ItemListener {

	/**
	 * Gives the interface name and dispatch object for the maximum-size query, and is run to carry
	 * out the resize.
	 */
	private
	IAction         action           = null;


	/**
	 * Volume being resized; its getSize() is the base for the add and subtract arithmetic and the
	 * fallback when the maximum query fails.
	 */
	private
	VmVolume        volume           = null;

	private
	IData           object           = null;

	/**
	 * Disk chooser; the objects in its selected list feed both the maximum-size query and the
	 * resize operation.
	 */
	private
	TreeTable2ListPanel tree2list  = null;

	/**
	 * The two allocation mode buttons share one ButtonGroup, so only one can be selected;
	 * automatic is selected at start.
	 */
	private
	VoRadioButton   rbAutoDisk       = null;

	private
	VoRadioButton   rbManualDisk     = null;


	/**
	 * Shows the volume's current size; it cannot be edited, but its units can be converted.
	 */
	private
	VDecIntTextCombo cmbCurrentSize  = null;

	/**
	 * Target size field; okAction checks its sector value and performOperation passes its sector
	 * string on.
	 */
	private
	VDecIntTextCombo cmbSize         = null;

	private
	VDecIntTextCombo cmbAddBy        = null;

	private
	VDecIntTextCombo cmbSubtractBy   = null;

	/**
	 * Holds the mode buttons and the disk chooser; it is refreshed when the mode changes.
	 */
	private
	VPanel           pnlTable        = null;

	private
	VButton          maximizeButton   = null;

	/**
	 * Null until OK passes its checks and reaches performOperation; after that it holds the most
	 * recently built resize operation.
	 */
	private
	VmVolumeResize   volResizeOp    = null;

	/**
	 * Typing in a delta field recomputes the new size from that field. Typing directly in the new
	 * size field clears both deltas so they can't disagree with it.
	 */
	public
	void keyReleased(KeyEvent event) {
	    if (event.getSource().equals(cmbAddBy.getTextFieldObject())) {
		updateAddBy();
	    }
	    else if (event.getSource().equals(cmbSubtractBy.getTextFieldObject())) {
		updateSubtractBy();
	    }
	    else if(event.getSource().equals(cmbSize.getTextFieldObject())) {
		resetField(cmbAddBy);
		resetField(cmbSubtractBy);
	    }
	}

	public
	void keyTyped(KeyEvent event) {
	}

	public
	void keyPressed(KeyEvent event){
	}

	/**
	 * A unit change in a delta combo recomputes the new size only when that field holds a positive
	 * sector value, so an empty or zero field leaves the new size alone.
	 */
	public
	void itemStateChanged(ItemEvent event){
	    if (event.getSource().equals(cmbAddBy.getComboBoxObject())) {
		if (cmbAddBy.getSectorValue() > 0) {
		    updateAddBy();
		}
	    }
	    else if (event.getSource().equals(cmbSubtractBy.getComboBoxObject()) &&
		cmbSubtractBy.getSectorValue() > 0) {
		updateSubtractBy();
	    }

	}

	/**
	 * Blanks the text but keeps the unit currently selected in the combo.
	 */
	private final void resetField(VDecIntTextCombo combo) {
	    combo.setText("", 0, combo.getSelectedUnit());
	}

	/**
	 * Clears Subtract By first so only one delta is in effect, then writes the current size plus
	 * the Add By sector value into the new size field, keeping that field's unit; for example, a
	 * size of 2048 plus 1024 gives 3072.
	 */
	private
	final void updateAddBy() {
	    resetField(cmbSubtractBy);
	    int unit_index = cmbSize.getSelectedUnit();
	    long sz        = cmbAddBy.getSectorValue();
	    sz += volume.getSize();
	    String szstr = Long.toString(sz);
	    cmbSize.setText(szstr,0,unit_index);
	}

	/**
	 * Mirror of updateAddBy, clearing Add By and subtracting from the current size instead of
	 * adding.
	 */
	private
	final void updateSubtractBy() {
	    resetField(cmbAddBy);
	    int unit_index = cmbSize.getSelectedUnit();
	    long sz        = volume.getSize();
	    sz -= cmbSubtractBy.getSectorValue();
	    String s = Long.toString(sz);
	    // A negative result blanks the field instead of showing it; for example, 2048 minus 512
	    // shows 1536, but 2048 minus 4096 gives -2048 and an empty field.
	    if (sz < 0)
		s = "";
	    cmbSize.setText(s,0,unit_index);
	}

	/**
	 * Returns the largest size the volume can reach, as reported by the maximum-size operation, or
	 * the current size when that operation fails.
	 */
	private
	final long getMaxSize() {
	    OperationResponse op = null;
	    String line = "";

	    try {
		VmVolumeMaxSize maxop  = new VmVolumeMaxSize(volume);
		Vector tmpDisks = new Vector();
		// The empty Vector is replaced at once by the chooser's selected list, which may be null.
		tmpDisks = tree2list.getAllListObjects();
		// Disks are passed only when the selected list has at least one entry.
		if (tmpDisks != null)
		   if (tmpDisks.size() > 0)
		       maxop.setDisks(tmpDisks);
		String interface_name = action.getInterface();
		VmObject dispatch_obj = action.getDispatchObject();
		// The interface is set only when its name is non-empty, and the dispatch object only when
		// one exists.
		if (interface_name.length() > 0)
		    maxop.setInterface(interface_name);
		if (dispatch_obj != null)
		    maxop.setDispatchObject(dispatch_obj.getIData());
		op = maxop.doOperation();
	    }
	    catch (XError e) {Bug.log(e);}

	    // An XError is logged and leaves op null, so the else branch returns the current volume
	    // size instead of failing.
	    if (op != null) {
		PropertySet  pSetOut   = new PropertySet();
		pSetOut = op.getPropertySet();
		Vector elements  = ((Vector)pSetOut.getProperty("outputs").getValue());
		if ( Bug.DEBUGLOG ) {
			Bug.log(this, "pSetOut.getProperty(outputs) = " + elements.elementAt(0));
		}
		// Only the first element of the outputs vector is used; its text is trimmed and parsed as
		// a long, so " 4194304" becomes 4194304.
		line = (elements.elementAt(0)).toString();
		long maxLen = Long.valueOf(line.trim()).longValue();
		if ( Bug.DEBUGLOG ) {
			Bug.log(this, "long maxLen = " + maxLen);
		}
		return maxLen;
	   }
	   else {
		return volume.getSize();
	   }

     }


    /**
     * Writes the maximum into the new size field, keeping the unit the user has selected there.
     */
    public
    void setMaxSize() {
	long maxSize = getMaxSize();
	int unit_index = cmbSize.getSelectedUnit();
	String maxStr = Long.toString(maxSize);
	cmbSize.setText(maxStr,0,unit_index);

    }

    public
    void actionPerformed(ActionEvent event){
	// Automatic mode disables the disk chooser and manual mode enables it; the table panel's UI is
	// refreshed after each change.
	if (event.getSource().equals(rbAutoDisk)) {
	    tree2list.enableAll(false);
            pnlTable.updateUI();
	}
	else if (event.getSource().equals(rbManualDisk)) {
	    tree2list.enableAll(true);
            pnlTable.updateUI();
	}
	else if (event.getSource().equals(maximizeButton)) {
	    // Deltas are cleared first so they don't contradict the maximum written into the new size
	    // field.
	    resetField(cmbAddBy);
	    resetField(cmbSubtractBy);
	    setMaxSize();
	}
    }

     /**
      * Runs three checks in order, and each failure shows a warning and returns with the dialog
      * still open: the size must be at least one sector, a UNIX volume may not shrink, and manual
      * mode needs at least one disk selected.
      */
     protected void okAction(ActionEvent e)  {
	 long sectors = cmbSize.getSectorValue();
	 String sz = new StringBuffer()
	   .append(cmbSize.getText())
	   .append(' ')
	   .append(cmbSize.getSelectedItem())
	   .toString();


	 // Catches an empty field as well as zero, since either gives a sector value below 1.
	 if ( sectors < 1){
			VOptionPane.showMessageDialog (
				this,	FSCommon.resource.getText("ResizeVolume_NOVOLSIZE_ERROR"),
				FSCommon.resource.getText("ERROR_ID"),
				JOptionPane.WARNING_MESSAGE);
			return;
	}

	//  Sanity check: don't let the user shrink the volume on UNIX.
	if ( (VxVmLibCommon.getOSType(volume.getIData()) == 0)  // 0 = UNIX..
	   	&& (sectors < volume.getSize()) ) {
			VOptionPane.showMessageDialog (
				this,	FSCommon.resource.getText("ResizeVolume_NO_SHRINK_ERROR"),
				FSCommon.resource.getText("ERROR_ID"),
				JOptionPane.WARNING_MESSAGE);

			return;
	}

	// Only manual mode requires the selected list to be non-empty; automatic mode skips this
	// check.
	if (rbManualDisk.isSelected()) {
	    Vector tmpDisks = new Vector();
	    tmpDisks = tree2list.getAllListObjects();
	    if (tmpDisks == null || tmpDisks.size() == 0) {
			VOptionPane.showMessageDialog (
				this,	FSCommon.resource.getText("ResizeVolumeDLG_ERROR"),
				FSCommon.resource.getText("ERROR_ID"),
				JOptionPane.WARNING_MESSAGE);
			return;
	    }
	}
	     this.setWaitCursor(true);
	// Any exception from the operation is printed and shown, and the dialog stays open. Otherwise
	// the dialog closes through super.okAction, and the wait cursor is reset afterwards.
	try  {
	     performOperation();
	 }catch (Exception ee) {
	     ee.printStackTrace();
	     this.setWaitCursor(false);
	     VOptionPane.showMessageDialog (
		this,	ee.toString(),
		FSCommon.resource.getText("ERROR_ID"),
		JOptionPane.ERROR_MESSAGE);
	     return;
	 }
	 // Reached only when performOperation returned without throwing.
	 super.okAction(e);
	 this.setWaitCursor(false);
    }

    protected
    void cancelAction(ActionEvent event) {
	super.cancelAction(event);
    }

    public
    void helpAction(ActionEvent event) {
	FSCommon.showDocument("ResizeFSDialog", this);
    }

    /**
     * Returns null if OK has never got as far as performOperation.
     */
    public
    VmVolumeResize getVolumeResizeOp() {
	return volResizeOp;
    }

    /**
     * Builds the resize operation and runs the action; an XError, or any other exception, goes up
     * to okAction.
     */
    private final void performOperation()
    throws Exception {
	// The field is set before action.doOperation() runs, so getVolumeResizeOp already returns this
	// operation during that call, and still returns it if a later step throws.
	volResizeOp = new VmVolumeResize(volume);
	try {
	    //  set the new size as a string for resize lowlevel op.
	    volResizeOp.setNewsize(cmbSize.getSectorString());
	    // The selected list is passed whatever mode is chosen, including automatic.
	    volResizeOp.setDisks(tree2list.getAllListObjects());
	    action.doOperation();
	}
	catch (XError e) { throw e; }
    }

    /**
     * Must run before the constructor registers listeners or lays out the panels, because those
     * steps use these fields.
     */
    private final void initComponents () {
            rbAutoDisk   = new VoRadioButton(FSCommon.resource.getText("ResizeVolume_AUTO"));
            rbManualDisk = new VoRadioButton(FSCommon.resource.getText("ResizeVolume_MANUAL"));
            cmbSize      = new VDecIntTextCombo(8);
            cmbAddBy      = new VDecIntTextCombo(8);
            cmbSubtractBy      = new VDecIntTextCombo(8);
            pnlTable     = new VPanel();
            maximizeButton = new VButton(FSCommon.resource.getText("ResizeVolume_MAXSIZE_ID"));
    }

    public
    ResizeFileSystemDialog(VBaseFrame frame,
			VmVolume vol,
			IAction act ) {
	super ( frame, FSCommon.getLocalizedDialogTitle("ResizeVolume_TITLE", vol.getIData()), false, false ) ;

	// Called first because every later step in the constructor uses the widgets it creates.
	initComponents();
	action     = act;
	object     = vol.getIData();
	volume     = vol;

	//  content panel
	VContentPanel contentPane = new VContentPanel();
	contentPane.setLayout(new BorderLayout());

	JPanel mainPanel = new JPanel(new GridBagLayout());
	GridBagConstraints gbc = new GridBagConstraints();

	VPanel tmpPanel = new VPanel();
	tmpPanel.setLayout(new GridBagLayout());

	ButtonGroup group = new ButtonGroup();

	//  set the block size on the size combos
	int blocksize = VxVmLibCommon.getBlockSize(volume.getIData());
	cmbSize.setBlockSize(blocksize) ;
	cmbSize.addKeyListener(this);
	cmbAddBy.setBlockSize(blocksize) ;
	cmbAddBy.addKeyListener(this);
	cmbAddBy.addItemListener(this);
	cmbSubtractBy.setBlockSize(blocksize) ;
	cmbSubtractBy.addKeyListener(this);
	cmbSubtractBy.addItemListener(this);

	//  Add labels
	VLabel fsNameLabel  =
		new VLabel( FSCommon.resource.getText( "ResizeVolume_FSNAME" ) );
	// With no file system object the name label is empty, and neither the Add By nor the Subtract
	// By row is added further down.
	VxFileSystem vfs = VxFileSystemObjectFactory. getFileSystem( volume );
	VLabel fsName = new VLabel( vfs != null ? vfs.getBlock_device() : "" );

	VLabel currSizeLabel  =
		new VLabel( FSCommon.resource.getText( "ResizeVolume_CURSIZE" ) );
	VLabel newSizeLabel  =
		new VLabel( FSCommon.resource.getText( "ResizeVolume_NEWSIZE" ) );
	VLabel AddByLabel  =
		new VLabel( FSCommon.resource.getText( "ResizeVolume_ADDBY" ) );
	VLabel SubtractByLabel  =
		new VLabel( FSCommon.resource.getText( "ResizeVolume_SUBTRACTBY" ) );

	pnlTable.setLayout(new GridBagLayout());

	// Starts from the volume's size as text and gets the same block size as the editable combos.
	cmbCurrentSize  = new VDecIntTextCombo(new Long(volume.getSize()).toString(), 8,0 ,5 );
	cmbCurrentSize.setBlockSize(blocksize);
	cmbCurrentSize.enableEdit(false);
	cmbCurrentSize.enableConversion(true);

	//  tree2list
	VmDiskGroup dg = volume.getDiskGroup();
	Vector dgList = new Vector();
	// Without a disk group the chooser starts with an empty list.
	if (dg != null)
		dgList = dg.getDisks();

	tree2list = new VxVmDiskTreeTable2ListPanel(dgList, true, false);
	tree2list.setLeftPaneName(FSCommon.resource.getText("AVAILABLE_DISK_LIST"));
	tree2list.setLeftPaneDescription(FSCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));
	tree2list.setRightPaneName(FSCommon.resource.getText("SELECTED_DISK_LIST"));
	tree2list.setRightPaneDescription(FSCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));

	//  sub panel 1
	VPanel subPanel1 = new VPanel();
	subPanel1.setLayout(new GridBagLayout());

	//  radio button  "automatic"
	group.add(rbAutoDisk);
	// Automatic is the default mode; the chooser is disabled further down to match.
	rbAutoDisk.setSelected(true);
	rbAutoDisk.addActionListener(this);
	rbAutoDisk.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("ResizeVolume_AUTO_DESCR"));
	subPanel1.add (  rbAutoDisk,
			 new GridBagConstraints
			( 0, 0,
			1, 1,
			1.0, 1.0,
			GridBagConstraints.SOUTHWEST,GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0),0, 0 ) );

	//  radio button  "manual"
	group.add(rbManualDisk);
	rbManualDisk.addActionListener(this);
	rbManualDisk.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("ResizeVolume_MANUAL_DESCR"));
	subPanel1.add (	 rbManualDisk,
			 new GridBagConstraints
			( 0, 1,
			1, 1,
			1.0, 1.0,
			GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0),0, 0 ) );


	VPanel subPanel2 = new VPanel();
	subPanel2.setLayout(new GridBagLayout());

	//  file system name
	subPanel2.add (  fsNameLabel,
			 new GridBagConstraints
			( 0, 0,
			1, 1,
			1.0, 1.0,
			GridBagConstraints.EAST,GridBagConstraints.NONE,
			VGuiGlobals.insets_1_0_1_0,0, 0 ) );
	subPanel2.add (  fsName,
			 new GridBagConstraints
			( 1, 0,
			1, 1,
			1.0, 1.0,
			GridBagConstraints.WEST,GridBagConstraints.NONE,
			VGuiGlobals.insets_1_0_1_0,0, 0 ) );

	//  current size label
	subPanel2.add (  currSizeLabel,
			 new GridBagConstraints
			( 0, 1,
			1, 1,
			.2, 0,
			GridBagConstraints.EAST,GridBagConstraints.NONE,
			VGuiGlobals.insets_1_0_1_0,0, 0 ) );

	//  current size value
	subPanel2.add (  cmbCurrentSize,
			 new GridBagConstraints
			( 1, 1,
			1, 1,
			.2, 0,
			GridBagConstraints.WEST,GridBagConstraints.NONE,
			VGuiGlobals.insets_1_0_1_0,0, 0 ) );
        VxFileSystem vfss = VxFileSystemObjectFactory. getFileSystem( volume );

	//  new size value check to see if AddBy/SubtractBy be visible or not

       if(vfss != null) {
	   // Each delta row appears only if the file system reports it can shrink or grow; the delta
	   // combos keep their listeners even when their row is not shown.
	   if(vfss.canShrink()) {
        	//  SubtractBy size label
		subPanel2.add (  SubtractByLabel,
				 new GridBagConstraints
				( 0, 3,
				1, 1,
				.2, 0,
				GridBagConstraints.EAST,GridBagConstraints.NONE,
				VGuiGlobals.insets_1_0_1_0,0, 0 ) );

		//  SubtractBy size value
		subPanel2.add (  cmbSubtractBy,
				 new GridBagConstraints
				( 1, 3,
				1, 1,
				.2, 0,
				GridBagConstraints.WEST,GridBagConstraints.NONE,
				VGuiGlobals.insets_1_0_1_0,0, 0 ) );
	   }
	   // Add By sits on grid row 2 and Subtract By on row 3, with the new size on row 4, so each
	   // row keeps its place whether or not the other is present.
	   if(vfss.canGrow()) {
        	//  AddBy size label
		subPanel2.add (  AddByLabel,
				 new GridBagConstraints
				( 0, 2,
				1, 1,
				.2, 0,
				GridBagConstraints.EAST,GridBagConstraints.NONE,
				VGuiGlobals.insets_1_0_1_0,0, 0 ) );

		//  AddBy size value
		subPanel2.add (  cmbAddBy,
				 new GridBagConstraints
				( 1, 2,
				1, 1,
				.2, 0,
				GridBagConstraints.WEST,GridBagConstraints.NONE,
				VGuiGlobals.insets_1_0_1_0,0, 0 ) );
	   }
       }

	//  new size label
	subPanel2.add (  newSizeLabel,
			 new GridBagConstraints
			( 0, 4,
			1, 1,
			.2, 0,
			GridBagConstraints.EAST,GridBagConstraints.NONE,
			VGuiGlobals.insets_1_0_1_0,0, 0 ) );

	//  new size value
	subPanel2.add (  cmbSize,
			 new GridBagConstraints
			( 1, 4,
			1, 1,
			.2, 0,
			GridBagConstraints.WEST,GridBagConstraints.NONE,
			VGuiGlobals.insets_1_0_1_0,0, 0 ) );

	// add "maximum size" button
	subPanel2.add (  maximizeButton,
			 new GridBagConstraints
			( 2, 4,
			1, 1,
			.2, 0.0,
			GridBagConstraints.WEST,GridBagConstraints.NONE,
			VGuiGlobals.insets_0_2_0_0,0, 0 ) );
	// Sends the maximum button to actionPerformed, which resets both deltas and fills in the
	// maximum.
	maximizeButton.addActionListener(this);

	//  sub panel 3
	VPanel subPanel3 = new VPanel();
	subPanel3.setLayout(new GridBagLayout());

	subPanel3.add (  subPanel2,
				 new GridBagConstraints
				( 0, 0,
				1, 1,
				1.0, 1.0,
				GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,
				new Insets(10, 0, 0, 0),0, 0 ) );


	//  pnlTable
	pnlTable.add (  subPanel1,
			 new GridBagConstraints
			( 0, 0,
			1, 1,
			.1, .1,
			GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0),0, 0 ) );
	// The large weights let the disk chooser take nearly all of the spare space in the table
	// panel.
	pnlTable.add (  tree2list,
			 new GridBagConstraints
			( 0, 1,
			1, 1,
			100.00, 100.00,
			GridBagConstraints.CENTER,GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0),0, 0 ) );
	pnlTable.setPreferredSize(new Dimension(550, 200 ));


	//  add subPanel3 and pnlTable to tmpPanel
	tmpPanel.add (  subPanel3,
			 new GridBagConstraints
			( 0, 0,
			1, 1,
			0.0, 0.0,
			GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
			new Insets(0, 10, 0, 10),0, 0 ) );

	tmpPanel.add (  pnlTable,
			 new GridBagConstraints
			( 0, 1,
			1, 1,
			1.0, 1.0,
			GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
			new Insets(15, 10, 10, 10),0, 0 ) );


	// Matches the default automatic selection; choosing manual re-enables the chooser through
	// actionPerformed.
	tree2list.enableAll(false);
	contentPane.add(tmpPanel, BorderLayout.CENTER);

	VActionPanel ap = new VActionPanel( true, false, false, true, false,true );
	MnemonicUtil.setMnemonicToControl(
	FSCommon.resource.getMnemonic("ResizeVolume_AUTO"), rbAutoDisk);
	MnemonicUtil.setMnemonicToControl(
	FSCommon.resource.getMnemonic("ResizeVolume_MANUAL"), rbManualDisk);
	maximizeButton.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("ResizeVolume_MAXSIZE_DESCR"));
	MnemonicUtil.setMnemonicToControl(
	FSCommon.resource.getMnemonic("ResizeVolume_MAXSIZE_ID"), maximizeButton);
	newSizeLabel.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("ResizeVolume_NEWSIZE_DESCR"));
	newSizeLabel.setLabelFor(cmbSize.getTextfield());
	MnemonicUtil.setMnemonicToControl(
	FSCommon.resource.getMnemonic("ResizeVolume_NEWSIZE"), newSizeLabel);
	// The label is always created above, so it gets its description, target and mnemonic even when
	// its row was not added to the panel.
	if(AddByLabel != null) {
		AddByLabel.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("ResizeVolume_ADDBY_DESCR"));
		AddByLabel.setLabelFor(cmbAddBy.getTextfield());

		MnemonicUtil.setMnemonicToControl(
		FSCommon.resource.getMnemonic("ResizeVolume_ADDBY"), AddByLabel);
	}
	if(SubtractByLabel != null) {
		SubtractByLabel.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("ResizeVolume_SUBTRACTBY_DESCR"));
		SubtractByLabel.setLabelFor(cmbSubtractBy.getTextfield());
		MnemonicUtil.setMnemonicToControl(
		FSCommon.resource.getMnemonic("ResizeVolume_SUBTRACTBY"), SubtractByLabel);
	}
	// The action and content panels are installed last, once every widget and listener is in
	// place.
	this.setVActionPanel( ap );
	this.setVContentPanel ( contentPane );
    }
}
