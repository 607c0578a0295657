/*
 * Builds and drives the panel for changing a volume's layout: a volume name field with a browse
 * button, five layout radio buttons, a column count field with a spinner, and a stripe unit field.
 * The constructor stores the volume and the CVLInfo it shares with the dialog, then build() lays
 * out the widgets and fills them through setFieldsFromVolume, reset and
 * enableColumnStripeSizeFields. Typing or browsing a volume name goes to updateForNewVolume, which
 * swaps the target volume, resets the shared CVLInfo and notifies its observers. startRelayout
 * validates the form, asks for confirmation, builds a changelayout operation in
 * createOperationObj, runs it through the dialog and may open a RelayoutMonitorDialog.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.NumUtil;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.Spinner;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeChangelayout;

/**
 * Content panel of the ChangeVolLayoutDialog.
 */

class ChangeVolLayCP extends VContentPanel implements Observer, ActionListener {

//---------------------------------------------------------------------------
// CONSTRUCTOR

    /**
     *  Constructs the panel
     */

    ChangeVolLayCP(VBaseFrame frame,
		ChangeVolLayoutDialog dialog,
		VmVolume volume,
		VmDiskGroup dg,
		CVLInfo sharedInfo) {

	// Must run first: it sets bytePerBlock to 512 and creates the alldisks and alltempdisks
	// vectors, which later code relies on. The lines below then overwrite some of these defaults
	// from the volume.
	initDefaults();

	this.frame	= frame;
	this.dialog	= dialog;
	this.volume	= volume;
	// newVolume starts out as the same object as volume; updateForNewVolume compares the next
	// volume's name against it to decide whether the target really changed.
	this.newVolume  = volume;
	this.volumeName = volume.getName();
	this.dg		= dg;
	this.dataObject = volume.getIData();
	this.isShared   = dg.getShared();
	this.sharedInfo = sharedInfo;
	// Points the shared CVLInfo at this volume so that the other parts of the dialog reading
	// sharedInfo work on the same volume as this panel.
	this.sharedInfo.volume = volume;

	// Block size is the divisor NumUtil.sizeToLong uses when the stripe unit text is turned into a
	// number in startRelayout, createOperationObj and getStripedSize.
	bytePerBlock = VxVmCommon.getBlockSize(volume.getIData());
	OSType = VxVmCommon.getOSType(volume.getIData());
	

	// Called last because assemble reads isShared, dataObject, sharedInfo and volume, all of which
	// are set above.
	build();
    }

    /*
     * Assembles the panel and fills the fields from the volume.
     */
    public void build() {
	assemble();
	// Must follow assemble, since it writes into the text fields and selects the radio buttons
	// that assemble creates.
	setFieldsFromVolume( volume);
    }
    
    /*
     * Creates and lays out the components.
     */
    private final void assemble() {
	// volumePanel holds the name row; chkboxPanel holds the radio buttons and colStripePanel the
	// column and stripe rows; both go into layoutPanel, which is wrapped in the titled layoutBox
	// inside lmcp.
	volumePanel		= new VContentPanel();
	layoutPanel		= new VContentPanel();
	lmcp		= new VContentPanel();
	chkboxPanel		= new VContentPanel();
	colStripePanel	= new VContentPanel();
	layoutGroup		= new VButtonGroup();
	
	nocSpinner		= new Spinner();

	volName_l =
		new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));
	sharedInfo.place(volumePanel,
                                   volName_l,
                                   0,0,1,
                                   GridBagConstraints.EAST,
                                   GridBagConstraints.NONE);
	volName_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VOLUME_NAME_DESCR"));
	String volName_s = "";
	if (volume != null) {
	   volName_s = volume.getName();
	}
	// The name field starts with the current volume's name; edits to it are how the user retargets
	// the dialog.
	volName =
	    new VoTextField(volName_s,
			  30);
        volName_l.setLabelFor(volName);
	MnemonicUtil.setMnemonicToControl(
              VxVmCommon.resource.getMnemonic("VOLUME_NAME_ID"), volName_l);

	sharedInfo.place(volumePanel, volName,
                                   1,0,
                                   GridBagConstraints.RELATIVE,
                                   GridBagConstraints.WEST,
                                   GridBagConstraints.NONE);
	
	/*
	 * Add a document listener for the volume name 
	 */
	volName.getDocument().addDocumentListener(new DocumentListener() {
	// On every insertion, if the whole text names a volume in the disk group, the panel switches
	// to that volume at once. Text that matches no volume does nothing, so the switch happens at
	// the keystroke that completes an existing name.
	public final void insertUpdate(DocumentEvent e) {
	newVolumeName = volName.getText();
	if (VxVmCommon.volumeExists(dg.getIData(), newVolumeName)) {
	VmVolume tempVolume = getVolumeByName(newVolumeName);
	updateForNewVolume(tempVolume);
		
	      }
	    }
	    public final void changedUpdate(DocumentEvent e) {
	    	// Plain text components do not fire these events
	    }
	    // Deletions only record the text and never switch volumes; a shortened name is resolved
	    // only later by startRelayout or by the next insertion.
	    public final void removeUpdate(DocumentEvent e) {
	newVolumeName = volName.getText();
	    }
	  } );

	volumeBrowse = new VButton(VxVmCommon.resource.getText("BROWSE_ID"));
	sharedInfo.place(volumePanel, volumeBrowse,
                                   2,0,1,
                                   GridBagConstraints.WEST,
                                   GridBagConstraints.NONE);
	// Browse clicks go to actionPerformed, which opens BrowseVolume and applies the chosen volume.
	volumeBrowse.addActionListener(this);
	
	// All five layout buttons join layoutGroup, so selecting one deselects the rest; concatenated
	// starts selected until reset applies the volume's real layout.
	concatenated =
		new VoRadioButton(VxVmCommon.resource.getText("VOLUME_CONCAT_ID"),
				true);
	concatenated.setName(VxVmCommon.resource.getText("VOLUME_CONCAT_ID"));
	MnemonicUtil.setMnemonicToControl(
          VxVmCommon.resource.getMnemonic("VOLUME_CONCAT_ID"), concatenated);
        concatenated.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VOLUME_CONCAT_DESCR"));

	layoutGroup.add(concatenated);
	concatenated.addActionListener(this);
	sharedInfo.place(chkboxPanel, concatenated,
                                   0,0,
                                   GridBagConstraints.REMAINDER,
                                   GridBagConstraints.WEST,
                                   GridBagConstraints.NONE);

	striped = new VoRadioButton(VxVmCommon.resource.getText("VOLUME_STRIPE_ID"),
				false);
	striped.setName(VxVmCommon.resource.getText("VOLUME_STRIPE_ID"));
	MnemonicUtil.setMnemonicToControl(
          VxVmCommon.resource.getMnemonic("VOLUME_STRIPE_ID"), striped);
        striped.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VOLUME_STRIPE_DESCR"));
	layoutGroup.add(striped);
	striped.addActionListener(this);
	sharedInfo.place(chkboxPanel, striped,
                                   0,GridBagConstraints.RELATIVE,
                                   GridBagConstraints.RELATIVE,
                                   GridBagConstraints.WEST,
                                   GridBagConstraints.NONE);

	raid5 = new VoRadioButton(VxVmCommon.resource.getText("VOLUME_RAID5_ID"),
				false);
	raid5.setName(VxVmCommon.resource.getText("VOLUME_RAID5_ID"));
	MnemonicUtil.setMnemonicToControl(
          VxVmCommon.resource.getMnemonic("VOLUME_RAID5_ID"), raid5);
        raid5.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VOLUME_RAID5_DESCR"));
	layoutGroup.add(raid5);
	raid5.addActionListener(this);

	// On Everest VM the raid5 button is still created and added to layoutGroup, but it is never
	// placed on the panel, so the user cannot see or click it.
	boolean isEverest = VxVmCommon.isEverestVM(dataObject);

	if (!isEverest)
         sharedInfo.place(chkboxPanel, raid5,
                                   0,GridBagConstraints.RELATIVE,
                                   GridBagConstraints.RELATIVE,
                                   GridBagConstraints.WEST,
                                   GridBagConstraints.NONE);

	// RAID-5 cannot be chosen in a shared disk group; the button stays visible but disabled.
	if (isShared)
		raid5.setEnabled(false);

	concatenatedPro = new VoRadioButton(VxVmCommon.resource.getText("VOLUME_CONCAT_PRO_ID"),
				false);
	concatenatedPro.setName(VxVmCommon.resource.getText("VOLUME_CONCAT_PRO_ID"));
	MnemonicUtil.setMnemonicToControl(
          VxVmCommon.resource.getMnemonic("VOLUME_CONCAT_PRO_ID"), concatenatedPro);
        concatenatedPro.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VOLUME_CONCAT_PRO_DESCR"));

	layoutGroup.add(concatenatedPro);
	concatenatedPro.addActionListener(this);
	sharedInfo.place(chkboxPanel, concatenatedPro,
                                   0,GridBagConstraints.RELATIVE,
                                   GridBagConstraints.RELATIVE,
                                   GridBagConstraints.WEST,
                                   GridBagConstraints.NONE);

	stripedPro = new VoRadioButton(VxVmCommon.resource.getText("VOLUME_STRIPE_PRO_ID"),
				false);
	stripedPro.setName(VxVmCommon.resource.getText("VOLUME_STRIPE_PRO_ID"));
	MnemonicUtil.setMnemonicToControl(
          VxVmCommon.resource.getMnemonic("VOLUME_STRIPE_PRO_ID"), stripedPro);
        stripedPro.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VOLUME_STRIPE_PRO_DESCR"));

	layoutGroup.add(stripedPro);
	stripedPro.addActionListener(this);
	sharedInfo.place(chkboxPanel, stripedPro,
                                   0,GridBagConstraints.RELATIVE,
                                   GridBagConstraints.RELATIVE,
                                   GridBagConstraints.WEST,
                                   GridBagConstraints.NONE);

	numColumns_l =
	    new VLabel(VxVmCommon.resource.getText("COL_NUM_ID"));
         numColumns_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("COL_NUM_DESCR"));
        sharedInfo.place(colStripePanel, numColumns_l,
                                   0,0,1,
                                   GridBagConstraints.WEST,
                                   GridBagConstraints.NONE);
	numColumns = new VIntegerTextField(null, 3);
        numColumns_l.setLabelFor(numColumns);
	MnemonicUtil.setMnemonicToControl(
             VxVmCommon.resource.getMnemonic("COL_NUM_ID"), numColumns_l);
	sharedInfo.place(colStripePanel, numColumns,
                                   1,0,1,
                                   GridBagConstraints.WEST,
                                   GridBagConstraints.HORIZONTAL);
	// Keeps numCol in step with the column field so the spinner steps from the typed value. Empty
	// or non-numeric text leaves numCol at 0; for example, clearing the field and typing "4" gives
	// 0 and then 4.
	numColumns.getDocument().addDocumentListener(new DocumentListener() {
		public final void insertUpdate(DocumentEvent e) {
			numCol =0;	
			try {
				numCol = Integer.parseInt(numColumns.getText());
			} catch (NumberFormatException nfe){ }
		}
		public final void changedUpdate(DocumentEvent e) {
			// Plain text components do not fire these events
		}
		public final void removeUpdate(DocumentEvent e) {
			numCol = 0;
			try {
				numCol = Integer.parseInt(numColumns.getText());
			} catch (NumberFormatException nfe){ }

		}
	} );
	// The spinner sits to the right of the column field; its buttons are wired to actionPerformed
	// further down.
	sharedInfo.place(colStripePanel, nocSpinner,
                                   2,0,1,
                                   GridBagConstraints.WEST,
                                   GridBagConstraints.NONE);
	

	unitSize_l = new VLabel(VxVmCommon.resource.getText("STRIPE_UNIT_ID"));
        sharedInfo.place(colStripePanel, unitSize_l,
                                   0,1,1,
                                   GridBagConstraints.EAST,
                                   GridBagConstraints.NONE);
        unitSize_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("STRIPE_UNIT_DESCR"));
	unitSize = new VIntegerTextField(null, 4);
        unitSize_l.setLabelFor(unitSize);
	MnemonicUtil.setMnemonicToControl(
          VxVmCommon.resource.getMnemonic("STRIPE_UNIT_ID"), unitSize_l);
	sharedInfo.place(colStripePanel, unitSize,
                                   1,1,1,
                                   GridBagConstraints.EAST,
                                   GridBagConstraints.NONE);

	
	// Start the layout
	// first add the 2 sub-panels to the layout panel
	sharedInfo.place(layoutPanel, chkboxPanel,
                                   0,0,1,
                                   GridBagConstraints.WEST,
                                   GridBagConstraints.NONE);
	sharedInfo.place(layoutPanel, colStripePanel,
                                   1,0,1,
                                   GridBagConstraints.WEST,
                                   GridBagConstraints.NONE);

	// add a titled border to the layoutPanel
	layoutBox = new VBox(layoutPanel, VxVmCommon.resource.getText("LayoutChooser_LAYOUT"));
	// add layoutBox panel in lmcp panel						  
	sharedInfo.place(lmcp, layoutBox,
                                   0,0,1,
                                   GridBagConstraints.CENTER,
                                   GridBagConstraints.VERTICAL);
 
	// add components to the main panel
	sharedInfo.place(this, volumePanel,
                                   0,0,GridBagConstraints.RELATIVE,
                                   GridBagConstraints.CENTER,
                                   GridBagConstraints.NONE);
	sharedInfo.place(this, lmcp,
                                   0,GridBagConstraints.RELATIVE,
                                   0,
                                   GridBagConstraints.CENTER,
                                   GridBagConstraints.NONE);
	
	// Increment and decrement presses come to actionPerformed, which moves numCol within
	// columnMin..columnMax and writes it back to the field.
	nocSpinner.getIncrementButton().addActionListener(this);
	nocSpinner.getDecrementButton().addActionListener(this);

	/*
	 * Initialize the column & stripesize fields from the current layout;
	 * concatenated layouts (3 = concat, 5 = concat-pro) leave them empty.
	 */
		cur_layout = volume.getType();
		
		if ((cur_layout != 3) && (cur_layout != 5)) {
			cur_columns = Integer.toString(volume.getNcol());
			cur_stripesize = Integer.toString(volume.getStripe_size());
		} else {
			cur_columns = "";
			cur_stripesize = "";

	    }
		// These starting values are written again straight away by setFieldsFromVolume when build
		// runs.
		numColumns.setText(cur_columns);
		unitSize.setText(cur_stripesize);

    }
	//==========================================================================================//

	/*
	 * Validates the input, asks for confirmation and starts the relayout.
	 */
 	public boolean startRelayout() {
 	
		// Cleared below for layout changes that do not get a progress monitor.
		boolean needsProgress = true;

		String volName1 = "";
		if (newVolume == null) {
			return false;	
	
		}
		// The name is taken from the field rather than from newVolume, because the typed text may
		// not have triggered a switch (for example, after a deletion).
		volName1 = volName.getText();

		if (!VxVmCommon.validateObjectName (
	             VxVmCommon.resource.getText("VxGuiUtil_VOLUME"),
	             volName1, dg.getIData()))
	                return false;

		// The named volume must exist in this disk group; the warning text ends with the name that
		// was typed.
		if (VxVmCommon.volumeExists(dg.getIData(), volName1) == false) {
			showWarning(
				VxVmCommon.resource.getText("VolChangeLayoutAction_ID"),
				VxVmCommon.resource.getText("ChangeVolLayoutDialog_INVALID_VOLUME")+volName1
			);
			return false;
		}
		// volumeChanged is set only by updateForNewVolume. The volume is then looked up again by
		// name and pushed into both sharedInfo and the dialog, so the operation is built on the
		// volume that was chosen.
		if (volumeChanged) {	
			VmVolume temp_volume = getVolumeByName(volName1);
			
			
			if (temp_volume != null) { // valid volume selected
				newVolume = temp_volume;
				sharedInfo.volume = newVolume;
				dialog.setVolume(newVolume);	
			}
		}
		
		// Read once here: a layout code of 0 means no radio button is selected, and the stripe
		// size is null for both concatenated layouts.
		int newLayout = getVolumeLayout();	
		String newStripeSize = newStripeSize();
		int newColumns = getNewColumns();	
		
		if (newLayout == 0) {
			showWarning(
				VxVmCommon.resource.getText("VolChangeLayoutAction_ID"),
				VxVmCommon.resource.getText("ChangeVolLayoutDialog_NOLAYOUT")
			);
			return false;
		}
		
		// Rejects a request that would change nothing. The volume name matches case-insensitively
		// and the layout code matches, and either the layout is concatenated or both stripe text
		// and column count are unchanged. For example, a striped volume with 2 columns and stripe
		// 128, left as "2" and "128", gets the NOCHANGE warning.
		if ((volume.getName().equalsIgnoreCase(newVolume.getName())) && 
			(newLayout == getCurrentVolumeType())) {

			if ((newStripeSize() == null) ||
				((newStripeSize.equalsIgnoreCase(getCurrentVolumeStripeSize())) &&
                                        (newColumns == getCurrentVolumeNumColumns()))) {
        		        showWarning(
                    			VxVmCommon.resource.getText("VolChangeLayoutAction_ID"),
                    			VxVmCommon.resource.getText("ChangeVolLayoutDialog_NOCHANGE")
                			);
                			return false;
			}
		} 

		// sharedInfo.alloc_disks is a list of disk names separated by commas or spaces.
		// getDisksByName has already shown a warning for the first unknown name, so an empty
		// result just aborts.
		if (sharedInfo.alloc_disks != null && sharedInfo.alloc_disks.length() != 0) {
			alldisks = getDisksByName(sharedInfo.alloc_disks);
			if (alldisks.size() ==0) {
				return false;
			}			
		}

		
		if (sharedInfo.tmpalloc_disks != null && sharedInfo.tmpalloc_disks.length() != 0) {
			alltempdisks = getDisksByName(sharedInfo.tmpalloc_disks);
			if (alltempdisks.size() ==0) {
				return false;
			}			
		}

		// A target plex must be one of the plexes of the dialog's current volume; otherwise a
		// warning naming it is shown and nothing runs.
		if (sharedInfo.targetPlex != null && sharedInfo.targetPlex.length() != 0) {
			if (!plexExists(sharedInfo.targetPlex)) {
				showWarning(
					VxVmCommon.resource.getText("VolChangeLayoutAction_ID"),
					VxVmCommon.resource.getText("ChangeVolLayoutDialog_INVALID_PLEX")+sharedInfo.targetPlex
				);
				return false;
			}			
		}
		
		/*
		 * Ask the user if they really want to go do this.
		 */
		if  (JOptionPane.showConfirmDialog(
			this,
			MessageFormat.format(
				VxVmCommon.resource.getText("ChangeVolLayoutDialog_CONFIRM"),
				new Object[] { volName.getText() }
			),
			VxVmCommon.resource.getText("VolChangeLayoutAction_ID"),
			JOptionPane.YES_NO_OPTION
		) != JOptionPane.YES_OPTION) {
			return false;
		}
		
		// Only reached after the user answers Yes; No or closing the confirmation returns false
		// above. The stripe size stays 0 for concatenated layouts, where newStripeSize is null.
		int stripeSize = 0;
		if (newStripeSize != null) {
			stripeSize = 
				(int)NumUtil.sizeToLong(
					newStripeSize,
					bytePerBlock
				);
		}
		/*
		 * No progress monitor for concat-pro <-> raid5 and for
		 * striped <-> striped-pro with unchanged stripe size and columns.
		 */
		
		if (((newLayout == 3) && 
			((volume.getType() == 5)))
			||
		    ((newLayout == 5) && 
			(volume.getType() == 3))
			||
		   ( ( newLayout == 2 ) &&
		     ( volume.getType() == 4 ) 
            	     &&
		  ( volume.getStripe_size() == stripeSize ) && ( volume.getNcol() == newColumns ) )
		   ||
                   ( ( newLayout == 4 ) && 
		     ( volume.getType() == 2 )
            	     &&
		  ( volume.getStripe_size() == stripeSize ) && ( volume.getNcol() == newColumns ) )

		) {
			// For example, concatenated (3) to concatenated-pro (5), or striped (2) to striped-pro
			// (4) with the same stripe size and columns, runs without a monitor.
			needsProgress = false;	
		}

		
		// createOperationObj leaves changeLayoutOp null when the operation could not be built, and
		// the request stops there.
		createOperationObj();
		if (changeLayoutOp == null) {
			return false;
		}
		
		// Any monitor still held from an earlier run is disposed before a new one is created, so
		// this panel keeps at most one monitor reference.
		dialog.doTask();
		if (needsProgress && dialog.getProgressTask() != null) {
		    if(monitorDialog != null) {
			monitorDialog.dispose();
			monitorDialog = null;
		    }
		    // create a new monitor box
		    monitorDialog = new RelayoutMonitorDialog(
			                    frame,
				dialog,
                                    volume,
                                    dialog.getProgressTask(),
                                    dialog.getListener());

                }

		return true;
	}
	
	/**
	 * Matches case-insensitively against the plexes of dialog.getVolume(), which startRelayout may
	 * just have replaced; bool is never changed, so the result is false when no plex matches.
	 */
	public boolean plexExists(String plexname) {
		boolean bool = false;
		
		Vector plexes = dialog.getVolume().getPlexes();
		for (int i = 0; i < plexes.size(); i++) {
			VmPlex plex = (VmPlex) plexes.elementAt(i);
			if (plexname.equalsIgnoreCase(plex.getName())) {
				return true;
			} else {
				if (plexname.equalsIgnoreCase(plex.getName()))	
					return true;
					}
		}

		return bool;
	}
	/**
	 * Builds the changelayout operation from the dialog's volume and the form's values. The
	 * resulting changeLayoutOp is read by startRelayout and getChangeLayoutOp.
	 */
	public void createOperationObj() {

		/*
                 * The stripesize and ncolumn settings.
                 */

		String newStripeSize = newStripeSize();
		// Re-read from newVolume because the target may differ from the volume the panel was built
		// for.
		bytePerBlock = VxVmCommon.getBlockSize(newVolume.getIData());
		int stripeSize = 0;
		if (newStripeSize != null) {
			stripeSize = 
				(int)NumUtil.sizeToLong(
					newStripeSize,
					bytePerBlock
				);
		}

                final int newStripeSize_val = stripeSize;

                try {
			changeLayoutOp = dialog.getVolume().changelayoutOp();
			changeLayoutOp.setDest_layout (getVolumeLayout());
			changeLayoutOp.setDest_ncol (getNewColumns());
			
			// Each disk vector is handed to the operation and then cleared, so a later call uses
			// no disks from this run unless startRelayout fills the vector again.
			if (alldisks.size() > 0) {
				changeLayoutOp.setDisks(alldisks);
				alldisks.removeAllElements();
			}

			if (alltempdisks.size() > 0) {
				changeLayoutOp.setTmpdisks(alltempdisks);
				alltempdisks.removeAllElements();
			}

			changeLayoutOp.setDest_stwidth (newStripeSize_val);
			changeLayoutOp.setKeepsize (sharedInfo.keepSize);

			// The temporary size is taken from the detail panel at this point and stored in
			// sharedInfo; an empty string means no temporary size is set on the operation.
			sharedInfo.tmpSize = dialog.getDetailPanel().getTempSize();
			if (sharedInfo.tmpSize != null && !sharedInfo.tmpSize.equals("")) {
				changeLayoutOp.setTmpsize (sharedInfo.tmpSize);
			}

			if (sharedInfo.targetPlex != null)
				changeLayoutOp.setPlexname(sharedInfo.targetPlex);


        	} catch ( XError xe ) {
			// Logs the failure and nulls the operation; startRelayout treats null as failure and
			// returns false.
			Bug.log(dialog.getID(), xe);
			changeLayoutOp = null;
        	}
	}


	/**
	 * Required by Observer; updates are ignored.
	 */
	public void update(Observable obs, Object obj) {
		
	}

	/**
	 * A null volume is ignored. For a volume with a different name (compared case-sensitively),
	 * both volume fields switch, volumeChanged is set, and the shared info is reset and notified.
	 * For the same name, only the fields are refilled. In both cases the info message follows the
	 * volume's layout and OK/Apply is enabled.
	 */
	public void updateForNewVolume(VmVolume newVol) {

		if (newVol != null) {
			if (!newVolume.getName().equals(newVol.getName())) {
		
				newVolume = newVol;
                        	volume = newVol;
				volumeChanged = true;

				setFieldsFromVolume(newVol);
				sharedInfo.volume = newVol;
				sharedInfo.reset();
				sharedInfo.notifyShared();



			} else {
				setFieldsFromVolume(newVol);
			}	

	                setMessageInInfoArea(newVol.getType());
			dialog.enableOkApply(true);
		}
	}
	
	/**
	 * Ignores null. Fills the column and stripe fields from the volume (left empty for layouts 3
	 * and 5), records the layout in last_layout so that reset selects the matching button, and
	 * then lets enableColumnStripeSizeFields enable, clear or refill the fields for that
	 * selection.
	 */
	public void setFieldsFromVolume(final VmVolume vol) {

	   if (vol == null) {
		return;
           }

		cur_layout = vol.getType();		


		if ((cur_layout != 3) && (cur_layout != 5)) {
			cur_columns = Integer.toString(vol.getNcol());
	             	cur_stripesize = Integer.toString(vol.getStripe_size());
		} else {
			cur_columns = "";
                	cur_stripesize = "";
		}



		numColumns.setText(cur_columns);
		unitSize.setText(cur_stripesize);

		last_layout = cur_layout;
		// Reset gui
		reset();
		
		enableColumnStripeSizeFields();
		
	}

	
	/**
	 * Selects the radio button and info message for last_layout. Codes outside 1..5 leave both the
	 * selection and the message as they were.
	 */
	public void reset() {
		


          	switch (last_layout) {


              	   case 1:
			dialog.setInfoMessage(
			   VxVmCommon.resource.getText("ChangeVolLayoutDialog_RAID5_INFO"));
			layoutGroup.setSelected(raid5.getModel(), true);
			raid5.setSelected(true);
			break;

		case 2:
			dialog.setInfoMessage(
			   VxVmCommon.resource.getText("ChangeVolLayoutDialog_STRIPED_INFO"));
			layoutGroup.setSelected(striped.getModel(), true);
			striped.setSelected(true);
			break;

		case 3:
			dialog.setInfoMessage(
			   VxVmCommon.resource.getText("ChangeVolLayoutDialog_CONCAT_INFO"));
			layoutGroup.setSelected(concatenated.getModel(), true);
			concatenated.setSelected(true);
			break;

		case 4:
			dialog.setInfoMessage(
			   VxVmCommon.resource.getText("ChangeVolLayoutDialog_STRIPEDPRO_INFO"));
			layoutGroup.setSelected(stripedPro.getModel(), true);
			stripedPro.setSelected(true);
			break;


		case 5:
			dialog.setInfoMessage(
			   VxVmCommon.resource.getText("ChangeVolLayoutDialog_CONCATPRO_INFO"));
			layoutGroup.setSelected(concatenatedPro.getModel(), true);
			concatenatedPro.setSelected(true);
			break;


	  	}
	}
	
	/**
	 * With a concatenated layout selected, the column, stripe and spinner controls are disabled
	 * and emptied. Otherwise they are enabled and show the volume's own values when the selection
	 * equals its layout, or the defaults when it does not. For example, switching a striped volume
	 * to RAID-5 shows 3 columns and stripe 32, and striped-pro on a concatenated volume shows 2
	 * and 128.
	 */
	public void enableColumnStripeSizeFields() {

		if (isConcatenated()) {
			unitSize.setEnabled(false);
			numColumns.setEnabled(false);
			unitSize_l.setEnabled(false);
			numColumns_l.setEnabled(false);
			nocSpinner.setEnabled(false);
			numColumns.setText("");
			unitSize.setText("");

		} else {	
			unitSize.setEnabled(true);
			unitSize_l.setEnabled(true);
			numColumns.setEnabled(true);
			numColumns_l.setEnabled(true);
			nocSpinner.setEnabled(true);
			int newLayout = getVolumeLayout();
			if (volume.getType() == newLayout) {
				numColumns.setText(Integer.toString(volume.getNcol()));
				unitSize.setText(Integer.toString(volume.getStripe_size()));
			} else {
				if (newLayout == 1) {
				     	numColumns.setText(def_raid5_columns);
			        	unitSize.setText(def_raid5_stripesize);
				} else if ((newLayout == 2 ) || (newLayout == 4)) {
					numColumns.setText(def_stripe_columns);
					unitSize.setText(def_stripe_stripesize);
				}
			}
		}
	}
	public void resetVolumeNameField(String volName_s) {
		volName.setText(volName_s);
	}
	
	/**
	 * True for striped and striped-pro; isConcatenated below likewise includes concatenated-pro.
	 */
	public boolean isStriped() {

		boolean boolVal=false;
		if ((layoutGroup.getSelection().equals(striped.getModel())) ||
                	(layoutGroup.getSelection().equals(stripedPro.getModel()))) {
			boolVal=true;
		}
		
		return boolVal;
	}
	
	 public boolean isStripedPro() {

                 boolean boolVal=false;
                 if (layoutGroup.getSelection().equals(stripedPro.getModel())) {
                        boolVal=true;
                 }

                 return boolVal;
        }

	public boolean isRaid5() {
		return layoutGroup.getSelection().equals(raid5.getModel());
	}
	
	 public boolean isConcatenated() {

                 boolean boolVal=false;
                 if ((layoutGroup.getSelection().equals(concatenated.getModel())) ||
                        (layoutGroup.getSelection().equals(concatenatedPro.getModel()))) {
                        boolVal=true;
                 }

		return boolVal;
  
	}

	 public boolean isConcatenatedPro() {

		return layoutGroup.getSelection().equals(concatenatedPro.getModel());
                 
        }

	 /**
	  * True for either of the two pro layouts.
	  */
	 public boolean isPro() {

        	 boolean boolVal=false;
                 if ((layoutGroup.getSelection().equals(stripedPro.getModel())) ||
                       (layoutGroup.getSelection().equals(concatenatedPro.getModel()))) {
                   boolVal=true;
                  }

                return boolVal;

        }
	
	/**
	 * True when no button in layoutGroup is selected.
	 */
	private final boolean noTypeSpecified() {

		boolean boolval=false;
		if (layoutGroup.getSelection() == null) {
			boolval = true;
		}

		return boolval;
 
	}
	
	/*
	 * Layout codes: 0 unknown, 1 raid5, 2 striped, 3 concatenated,
	 * 4 striped-pro, 5 concatenated-pro.
	 */
	public int getVolumeLayout() {

		// Each check maps one button to its code; the button group allows only one selection, so
		// at most one check applies, and 0 is returned when none is selected.
		int layout = 0;
		 
		 if (concatenated.isSelected())
                        layout = 3;
                 if (striped.isSelected())
                        layout = 2;
                 if (raid5.isSelected())
                        layout = 1;

		if (concatenatedPro.isSelected()) 
			layout = 5;

                 if (stripedPro.isSelected())
                        layout = 4;


		return layout;	
	}

	/**
	 * Returned as text so startRelayout can compare it with the stripe field's text.
	 */
	public String getCurrentVolumeStripeSize() {
		if (volume == null) {
			return null;
		}
		return Integer.toString(volume.getStripe_size());
	}

	public int getCurrentVolumeNumColumns() {
		if (volume == null) {
			return 0;
		}
		return volume.getNcol();
	}

	public int getCurrentVolumeType() {
		if (volume == null) {
			return 0;
		}
		return volume.getType();
	}
	
	/**
	 * Returns the stripe unit text as typed, null for concatenated layouts, or the default when
	 * empty. For example, an empty field with RAID-5 selected gives "32", and with striped gives
	 * "128".
	 */
	public String newStripeSize() {
		String retVal = null;
		String newValue;
		if (isConcatenated()) {
			newValue = null;
		} else {
			newValue = unitSize.getText();
			if ((newValue == null) || (newValue.equals(""))) {
				if (isRaid5()) {
					newValue = def_raid5_stripesize;
				} else {
					newValue = def_stripe_stripesize;
				}
		}	
	retVal = newValue;
	}
	
	return retVal;
}

	/**
	 * Returns 0 for concatenated layouts, the default 3 (RAID-5) or 2 (otherwise) for an empty
	 * field, and the typed number otherwise; text that does not parse leaves 0.
	 */
	public int getNewColumns() {
		int retVal=0;
		String newValue;

		if (isConcatenated()) {
			retVal = 0;
		} else {
			newValue = numColumns.getText();
			if ((newValue == null) || (newValue.equals(""))) {
				if (isRaid5()) {
					retVal = Integer.parseInt(def_raid5_columns);
				} else {
		    			retVal = Integer.parseInt(def_stripe_columns);
				}	
			} else {
				try {
					retVal = Integer.parseInt(newValue);
				} catch (NumberFormatException nfe){ }
			}
		}
		return retVal;
	
	}
	
	/**
	 * Builds a new list of volume objects from the disk group's children on every call and returns
	 * the first whose name matches case-insensitively, or null.
	 */
	public VmVolume getVolumeByName(String volName) {
		
		Vector volumes = null;
		
		volumes = VmObjectFactory.createVolumes(	
			VxVmCommon.getChildren(
				dg.getIData(),
				Codes.vrts_vxvm_volume
			)
		);
		for (int i =0; i<volumes.size();i++) {
			VmVolume vmvolume = (VmVolume) volumes.elementAt(i);
			if (volName.equalsIgnoreCase(vmvolume.getName()))
				return vmvolume;
		}

		return null;
	}
	
	/**
	 * Commas become spaces before splitting, so "disk01,disk02 disk03" gives three tokens. Each
	 * token matches a disk name or its dm name case-insensitively. The first token that matches
	 * nothing shows a warning and makes the whole result empty. A name given twice is added twice.
	 */
	public Vector getDisksByName(String disks) {

		boolean doesExist = false;
		Vector vDisks = new Vector();

		StringTokenizer alldisks = new StringTokenizer(disks.replace(',',' '));	
		Vector volDisks = VmObjectFactory.createDisks(
				VxVmCommon.getChildren(
					dg.getIData(),
					Codes.vrts_vxvm_disk
				)
		);	

		while (alldisks.hasMoreTokens()) {
			doesExist = false;	
			String disk = alldisks.nextToken();
			for (int i=0; i<volDisks.size();i++) {
				VmDisk vmDisk = (VmDisk) volDisks.elementAt(i);
				if (disk.equalsIgnoreCase(vmDisk.getName()) || disk.equalsIgnoreCase(vmDisk.getDmname())) {
					vDisks.add(vmDisk);
					doesExist = true;
					break;
				} 
			}
			if (doesExist == false) {
				showWarning(
					VxVmCommon.resource.getText("VolChangeLayoutAction_ID"),
					VxVmCommon.resource.getText("ChangeVolLayoutDialog_INVALID_DISK")+disk
				);
				vDisks.removeAllElements();
				return vDisks;
			}
		}
		return vDisks;


	}
	public void setStripedSize(int size) {
		unitSize.setText(Integer.toString(size));
	}
	
	/**
	 * An empty field falls back to the layout default with 's' appended before conversion, so
	 * striped gives "128s"; typed text is converted as it stands.
	 */
	public int getStripedSize() {
		String stripeSize = unitSize.getText();
		if ((stripeSize == null) || stripeSize.equals("")) {	
			if (isRaid5()) {
				stripeSize = def_raid5_stripesize;
			} else {
				stripeSize = def_stripe_stripesize;	
			}
			stripeSize = stripeSize + 's';
		}
		
		
		return (int)NumUtil.sizeToLong(
					stripeSize,
					bytePerBlock
				);
	}

	
	
	public void setNumberColumns(int ncol) {

		numColumns.setText(Integer.toString(ncol));
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException if the field holds non-numeric text; an empty
	 * field gives 0.
	 */
	public int getNumberColumns() {
		int retVal = 0;

		if (numColumns.getText().length() > 0) {
			retVal = Integer.parseInt(numColumns.getText());
		}
		
		return retVal;
	}
	
	public void setMessageInInfoArea() {
		
		setMessageInInfoArea(getVolumeLayout());
	}
	
	/**
	 * Codes 0 (unknown) and 6 also disable OK/Apply. Other codes change only the message, and
	 * values outside 0..6 clear it.
	 */
	public void setMessageInInfoArea(int selectedLayout) {

		switch(selectedLayout) {

		case 0:
                        dialog.setInfoMessage(
                           VxVmCommon.resource.getText("ChangeVolLayoutDialog_UNKNOWN_INFO"));
			dialog.enableOkApply(false);	
                        break;
			

		case 1:
			dialog.setInfoMessage(
			   VxVmCommon.resource.getText("ChangeVolLayoutDialog_RAID5_INFO"));
			break;


		case 2:
			dialog.setInfoMessage(
			   VxVmCommon.resource.getText("ChangeVolLayoutDialog_STRIPED_INFO"));
			break;

		case 3:
			dialog.setInfoMessage(
			   VxVmCommon.resource.getText("ChangeVolLayoutDialog_CONCAT_INFO"));
			break;

		case 4:
                        dialog.setInfoMessage(
                           VxVmCommon.resource.getText("ChangeVolLayoutDialog_STRIPEDPRO_INFO"));
                        break;


           	case 5:
                        dialog.setInfoMessage(
                           VxVmCommon.resource.getText("ChangeVolLayoutDialog_CONCATPRO_INFO"));
                        break;


		// relayout in progress
		case 6:
                        dialog.setInfoMessage(
                           VxVmCommon.resource.getText("ChangeVolLayoutDialog_RELAYOUT_INFO"));
			dialog.enableOkApply(false);	
                        break;
		default:
			dialog.setInfoMessage("");
			break;

		}
	}


	/**
	 * Setting the text fires the column field's listener, which parses the same value back into
	 * numCol.
	 */
	public void updateNumCol() {

		numColumns.setText(Integer.toString(numCol));
	}

	public void setNumCol(int val) {

		numCol = val;
		updateNumCol();
	}

	public int getNumCol() {
		return numCol;
	}

	/**
	 * columnMax is the upper limit the spinner's increment button honours in actionPerformed.
	 */
	public void setColumnMax(int val) {
		this.columnMax = val;
	}

	public int getColumnMax() {
		return columnMax;
	}
	
	public RelayoutMonitorDialog getMonitorDialog() {

		return this.monitorDialog;
	}
	public VmVolumeChangelayout getChangeLayoutOp() {
		return changeLayoutOp;
	}
	/**
	 * Any action enables OK/Apply first, including a spinner press that changes nothing.
	 */
	public void actionPerformed(ActionEvent ae) {

	      dialog.enableOkApply(true);

		
		if (ae.getSource().equals(volumeBrowse)) {
			BrowseVolume bVolume = new BrowseVolume(
								frame,
								dg.getIData(),
                                                                null);
			Vector volList = bVolume.getSelectedObjects();  
		if (volList.size() != 0) {
			VmVolume br_volume = (VmVolume)volList.elementAt(0);
			// Setting the text fires insertUpdate, which switches to the volume if its name is
			// found. The call below then takes the same-name branch and only refills the fields.
			volName.setText(br_volume.getName());	
			updateForNewVolume(br_volume);
		}
		}

		if ( (ae.getSource().equals(concatenated )) || (ae.getSource().equals(striped)) ||
			 (ae.getSource().equals(raid5)) || (ae.getSource().equals(concatenatedPro)) ||
			(ae.getSource().equals(stripedPro))) {

				// Records the user's choice so that a later reset keeps it, then enables and fills
				// the column and stripe fields for it.
				last_layout = getVolumeLayout();
				enableColumnStripeSizeFields();
		} else if (ae.getSource().equals(nocSpinner.getIncrementButton())) {
			// The count stays in columnMin..columnMax: at 999 an increment leaves 999, and at 2 a
			// decrement leaves 2; the field is rewritten only when the value moves.
			if (numCol < columnMax) {	
				numCol++;	
				updateNumCol();
			} else { 
				numCol = columnMax;
			}
		} else if (ae.getSource().equals(nocSpinner.getDecrementButton())) {
			if (numCol > columnMin) {	
				numCol--;	
				updateNumCol();
			} else {	
				numCol = columnMin;	
			}
		}
	}


	/**
	 * Drops the panel's references to volumes, the disk group, the operation and the disk lists;
	 * most methods dereference these, so no other method should be called afterwards.
	 */
	public void cleanup() {
		frame = null;
		volume = null;
		newVolume = null;
		dg = null;
		plex = null;
		changeLayoutOp = null;
		dataObject = null;
	      browser = null;
		alldisks = null;
		alltempdisks = null;
	}
//===========================================================================
// PRIVATE DATA (and the initializer for same)

	private VBaseFrame           		frame;
	private ChangeVolLayoutDialog  		dialog;
	/**
	 * The monitor most recently opened by startRelayout, or null.
	 */
	private RelayoutMonitorDialog 		monitorDialog;
	private VmVolume   			volume;
	/**
	 * Target of the relayout; differs from the starting volume only after the user picks another
	 * one.
	 */
	private VmVolume 			newVolume;
	private String				volumeName;
	/**
	 * Latest text of the name field, written by its document listener.
	 */
	private String 				newVolumeName;
	private VmDiskGroup         		dg;
	private VmPlex              		plex;
	/**
	 * Operation built by createOperationObj; null when building failed.
	 */
	private VmVolumeChangelayout		changeLayoutOp;

	// Form elements
	private VLabel	volName_l;
	private VoTextField volName;
	private VButton volumeBrowse;
	private VIntegerTextField numColumns;
	private VLabel numColumns_l;
	private VLabel unitSize_l;
	private VIntegerTextField unitSize;
	private VButtonGroup        layoutGroup;
	private VoRadioButton   concatenatedPro;
	private VoRadioButton   stripedPro;	
	private VoRadioButton	raid5;
	private VoRadioButton	striped;
	private VoRadioButton	concatenated;
	private VContentPanel       chkboxPanel;
        private VContentPanel       colStripePanel;
        private VContentPanel       volumePanel;
        private VContentPanel       layoutPanel;
        private VContentPanel	lmcp;

	private VBox		layoutBox;

	private Spinner		nocSpinner;
	
	
	// Some variables for the layout model stuff
	private String def_concat_columns;
	private String def_concat_stripesize;

	private String def_stripe_columns;
	private String def_stripe_stripesize;

	private String def_raid5_stripesize;
	private String def_raid5_columns;

	private int def_layout;

	/**
	 * Layout code, column text and stripe text of the volume last loaded into the fields.
	 */
	private int cur_layout;
	private String cur_columns;
	private String cur_stripesize;


	/**
	 * Layout code that reset selects; set from the volume in setFieldsFromVolume and from the
	 * user's choice in actionPerformed.
	 */
	private int last_layout;
	private String last_concat_stripesize;
	private String last_concat_columns;


	private String last_stripe_stripesize;
	private String last_stripe_columns;


	private String last_raid5_stripesize;
	private String last_raid5_columns;

	IData dataObject;



	/**
	 * Column count the spinner steps; mirrors the column field through its listener.
	 */
	private int numCol;
	private int bytePerBlock;
	/**
	 * Set by updateForNewVolume so startRelayout re-resolves the volume by name.
	 */
	boolean volumeChanged;
	int columnMax;
	int columnMin;
	private int OSType;
	private SelectObjectDialog 	browser;
	private boolean isShared;
	/**
	 * State shared with the dialog: target volume, disk lists, target plex, keep-size flag and
	 * temporary size.
	 */
	private CVLInfo sharedInfo;
	/**
	 * Disk objects resolved from sharedInfo.alloc_disks, and below from tmpalloc_disks; both are
	 * emptied once handed to the operation.
	 */
	private Vector alldisks;
	private Vector alltempdisks;
	
	/**
	 * Sets the defaults: stripe layouts use 2 columns and stripe 128, RAID-5 uses 3 columns and
	 * stripe 32, and the spinner runs from 2 to 999. The block size starts at 512 until the
	 * constructor reads the volume's value.
	 */
	private final void initDefaults() {
		
		def_concat_columns = "1";
		def_concat_stripesize = "0";

		def_stripe_columns = "2";
		def_stripe_stripesize = "128";

		def_raid5_stripesize = "32";
		def_raid5_columns = "3";

		def_layout = 3;
		bytePerBlock = 512;
		volumeChanged = false;
		columnMax = 999;
		columnMin = 2;
		OSType = 1;
		isShared = false;
		alldisks = new Vector();
		alltempdisks = new Vector();
	
	}
}
