/*
 * Builds and runs a dialog that prepares a snapstart of the first volume in the given list. The
 * constructor picks one of three layouts: a plex chooser with volume/mirror radio buttons when the
 * OS type is 0 and the volume reports two or more non-snapshot plexes (or none at all), a
 * disk-assignment panel for other OS-type-0 volumes, or a storage-assignment panel plus an
 * optional FMR checkbox otherwise. OK and Apply both call performOperation, which reads the plex,
 * disks or storage from whichever layout was built and, for nonzero OS types, adds or removes the
 * FMR log to match the checkbox. It then builds a VmVolumeSnapstart, lets the IAction configure it
 * and runs it through that action. bMirrorPlexOption and OSType, set once in the constructor,
 * decide which widgets exist and therefore which ones performOperation may touch.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeAddlog;
import vrts.vxvm.util.objects2.VmVolumeGetfields;
import vrts.vxvm.util.objects2.VmVolumeRemovelog;
import vrts.vxvm.util.objects2.VmVolumeSnapstart;

/**
 * Dialog that starts a snapshot (snapstart) of a volume.
 */

public class VmSnapstartVolumeDialog extends VmTaskDialog {

	// Local data.
	private Vector volumes;
	/**
	 * First element of volumes; every operation and panel in this dialog works on this one volume,
	 * even when the list holds more.
	 */
	private VmVolume volume;
	private IAction action;
	private Vector volumeSnapshotOps;
	/**
	 * Created anew on each performOperation call, so getVolumeSnapstartOp returns null until OK or
	 * Apply has run at least once.
	 */
	VmVolumeSnapstart snapstartVolume;
	private VmAssignDiskPanel pnlAssignDisk;
        private VmAssignStoragePanel pnlAssignStorage;
	/**
	 * True only for OS type 0 with two or more non-snapshot plexes (or a null plex list); when
	 * true, the plex list and radio buttons are built and neither assign panel is created, so
	 * pnlAssignStorage and pnlAssignDisk stay null.
	 */
	private boolean bMirrorPlexOption;
	private GridBagLayout gbl;
	private GridBagConstraints gbc;
	private VPanel plexPanel;
	private VButton addDisk;
	private VoRadioButton volumeOption;
	private VoRadioButton mirrorOption;
	private VLabel lblMirrorOption;

	private VoCheckBox enableFMRcb;
	/**
	 * Tracks the checkbox through its listener; it starts true when the volume already had FMR at
	 * construction, so leaving the box untouched keeps the current state.
	 */
	private boolean enableFMR;
	private boolean fmr_license;
	private boolean fmr;

	private VmVolumeGetfields getFieldsOp;

	private VContentPanel tablePane;

	private ButtonGroup bgRead;
    	private ImageList plexList;	
        private Vector selectedDisks;
        private boolean bAssigned;
	private VBaseFrame	baseFrame;
	Object[][] data;

	/**
	 * Starts at 1 in initFields and is then replaced in the constructor by the value read from the
	 * volume; 0 selects the disk-panel and plex-chooser layouts, any other value the storage panel
	 * and FMR handling.
	 */
	private int OSType;
	/**
	 * Set when the disk group has no more disks than the volume uses, which forces the mirror
	 * path: a plex must be picked even though the mirror radio button is hidden.
	 */
	private boolean bConvertMirror;

	/**
	 * Writes only the grid position and span into the shared gbc; weights, anchor, fill and insets
	 * keep whatever values gbc already holds.
	 */
	private final void setCons (int x, int y, int w, int h)
	{
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;		
	}

	public void updatePlexList() {

		Vector objects = new Vector();

		// Snapshot plexes are left out, so the list offers only plexes that can still be chosen;
		// each call replaces the whole list content.
		Vector plexes = volume.getNonSnapPlexes();
		plexList.updateList(plexes);
	}

	protected void okAction(ActionEvent e) {
		// The wait cursor is reset after the catch, so it is cleared both on success and when the
		// operation throws.
		setWaitCursor(true);
		try {
			performOperation();
			// super.okAction is skipped when the operation throws or a needed plex is missing, so
			// the dialog's own OK handling does not run on failure.
			if (!isPlexMissing())
				super.okAction(e);
		} catch (Exception ex) {
			ex.printStackTrace();
			VOptionPane.showMessageDialog(this, ex.getMessage(),
										  VxVmCommon.resource.getText("VOLUME_Snapshot_ID"), JOptionPane.ERROR_MESSAGE);
		}
		setWaitCursor(false);
	}

	protected void cancelAction(ActionEvent e) {
		super.cancelAction(e);
	}

	/**
	 * Mirrors the early-return test in performOperation: when that method warns about a missing
	 * plex and returns without throwing, this stays true and OK leaves the dialog open for another
	 * try.
	 */
	private boolean isPlexMissing() {
		Vector selObj = plexList.getSelectedObjects();
		return bMirrorPlexOption && (mirrorOption.isSelected() || bConvertMirror)
			&& (selObj == null || selObj.size() == 0);
	}

	public void helpAction(ActionEvent e) {
		showHelpDocument("SnapStartDialog");
    }
	
	/**
	 * @return Returns the action.
	 */
	public IAction getAction() {
		return action;
	}

	/**
	 * Unlike okAction, a failure is only logged here and no message is shown; super.applyAction
	 * still runs whether or not the operation succeeded.
	 */
	protected void applyAction(ActionEvent e) {
		setWaitCursor(true);
		try {
			performOperation();
		} catch (Exception ex) {
			Bug.warn(ex);
		}
		super.applyAction(e);
		setWaitCursor(false);
	}

	/** Return the volume Snapstart operation object.
 	* @return the volume Snapstart operation object
 	*/
	public VmVolumeSnapstart getVolumeSnapstartOp() {
		return snapstartVolume;
	}

	private final void performOperation() throws Exception {

        Vector s_CList = null;
 	    Vector s_EList = null;
        // Starting values for the storage panel's across settings; each one is forwarded to the
        // operation only when the panel returned something different, so an unchanged value leaves
        // the operation's own default in place.
        int MirrorAcross = 200;
        int StripeAcross = 100;

		Vector selObj = plexList.getSelectedObjects();
		VmPlex zPlex = null;
		if (selObj != null && selObj.size() > 0)
			zPlex = (VmPlex)selObj.elementAt(0);

		// Check if mirror plex option
		if (!bMirrorPlexOption) {
                // Only the panel created for this OS type is read; pnlAssignStorage exists only
                // for nonzero OS types and pnlAssignDisk only for type 0.
                if(OSType != 0){
                   // With auto-select on, the included and excluded lists stay null and the across
                   // values keep their starting values, so the later setters are skipped.
                   if (!pnlAssignStorage.isAutoSelect()) {
                        s_CList = pnlAssignStorage.getIncludedStorage();
                        s_EList = pnlAssignStorage.getExcludedStorage();
                        MirrorAcross = pnlAssignStorage.getMirrorAcross();
                        StripeAcross = pnlAssignStorage.getStripeAcross();
                  }
                 }
                 else{
                        selectedDisks = pnlAssignDisk.getSelectedDisks();

                 }

		} else if ((mirrorOption.isSelected() || bConvertMirror) && zPlex == null) {
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("VolumeSnapstartDialog_ERROR_ID"), 
										  VxVmCommon.resource.getText("VOLUME_Snapshot_ID"), JOptionPane.WARNING_MESSAGE);				
			return;
		}

        // Runs before the snapstart so the log matches the checkbox; for example, box ticked and
        // no FMR log found adds one, box cleared and a log found removes it. The add/remove
        // results are not checked.
        if(OSType != 0)
        {
		if (enableFMR) {
			if (!checkFMRState()) {
				// Log not exist, add log.
				doAddLog();
			}
		} else {
			if (checkFMRState()) {
				// Log exist, remove log.
				doRemoveLog();
			}
		}
        }
        // Create snapstart operation on the first volume.
		VmVolume volume = (VmVolume) volumes.elementAt(0);
		// Built after the FMR log change so the snapstart sees the updated volume; it must exist
		// before configureOperation and the setters below.
		snapstartVolume = new VmVolumeSnapstart(volume);

		// Configure the action for the operation object.
		action.configureOperation(snapstartVolume);

		if (bMirrorPlexOption) {
			// Pass the selected plex to the operation.
			if (mirrorOption.isSelected() || bConvertMirror) {
				if (zPlex != null) {
					Bug.log("^^^ plex " + zPlex.getName());
				} else {
					Bug.log("^^^ plex = null");
				}
				// The plex chosen in the single-selection list; the earlier check guarantees it is
				// non-null when this runs.
				snapstartVolume.setParameter("plexid", zPlex);
			}
		}
        
    else{
	  if(OSType!=0){
	     if(!pnlAssignStorage.isAutoSelect()){
  	        snapstartVolume.setAssignedStorage(s_CList, s_EList);
            // For example, a panel that returns 100 for stripe-across and 3 for mirror-across sets
            // only the mirror value.
            if(StripeAcross!=100)
		       snapstartVolume.setStripeAcross(StripeAcross);;
            if(MirrorAcross!=200)
                snapstartVolume.setMirrorAcross(MirrorAcross);
            }	      
        }
        else
        {
          // An empty disk list is not passed, so the operation picks disks itself; note
          // selectedDisks starts as an empty Vector in initFields.
          if (selectedDisks!=null && selectedDisks.size()>0)
            snapstartVolume.setDisks(selectedDisks);
        }
    }


		// Perform the operation.
		action.doOperation();
		
	}

	/**
	 * Asks the volume's current fields each time rather than reusing a cached value, and stores
	 * the answer in fmr; an XError is logged and counts as FMR off, which in performOperation
	 * would trigger an add-log attempt when the box is ticked.
	 */
	public boolean checkFMRState() {
		getFieldsOp = new VmVolumeGetfields(volume);
		try {
			getFieldsOp.doOperation();
			fmr = getFieldsOp.getFmr();
			return fmr;
		} catch (XError xe) {
			Bug.warn(this, xe);
			return false;
		}
	}

	/**
	 * True only when a misc object exists for the given data and reports the FMR licence; a null
	 * object counts as unlicensed, which hides the checkbox.
	 */
	public boolean checkFMRSupport(IData idata) {
		boolean returnBoolean = false;
		VmMisc vmObject = VmObjectFactory.getMiscObject(idata);
		if (vmObject != null) {
			if (vmObject.getLic_fmr()) {
				returnBoolean = true;
			}
		}
		return returnBoolean;
	}


	/**
	 * Adds a log with FMR set on the dialog's volume; an XError is logged and reported as false
	 * instead of being thrown.
	 */
	public boolean doAddLog() {

		try {
			VmVolumeAddlog addlog = new VmVolumeAddlog(volume);
			addlog.setFmr(true);
			addlog.doOperation();

			return true;
		} catch (XError xe) {
			Bug.log(this, xe);
			return false;
		}
	}

	/**
	 * Removes the FMR log from the dialog's volume; like doAddLog, an XError is logged and turned
	 * into a false return.
	 */
	public boolean doRemoveLog() {

		try {
			VmVolumeRemovelog removelog = new VmVolumeRemovelog(volume);
			removelog.setFmr(true);
			removelog.doOperation();

			return true;

		} catch (XError xe) {
			Bug.log(this, xe);
			return false;

		}

	}

	/**
	 * Creates every widget that may be referenced later regardless of layout, so the listeners,
	 * isPlexMissing and the mnemonic calls never see null for these; addDisk and the assign panels
	 * are made later only in their own layout.
	 */
	private final void initFields() {

		volumeSnapshotOps = new Vector();

		// Initialize the fields.
		bMirrorPlexOption = false;
		plexPanel = new VPanel();
		volumeOption = new VoRadioButton(VxVmCommon.resource.getText("VolumeSnapstartDialog_Volume_ID"));
		mirrorOption = new VoRadioButton(VxVmCommon.resource.getText("VolumeSnapstartDialog_Mirror_ID"));
		lblMirrorOption = new VLabel(VxVmCommon.resource.getText("VolumeSnapstartDialog_Mirror_ID"));
		enableFMRcb = new VoCheckBox(VxVmCommon.resource.getText("VmVolumeUsageDialog_FASTRESYNC"));
		enableFMR = false;
		fmr_license = false;
		fmr = false;
		tablePane = new VContentPanel();
		bgRead = new ButtonGroup();
		plexList = new ImageList();
                selectedDisks = new Vector();
                bAssigned = false;
		OSType = 1;
		bConvertMirror = false;
	}
	
	/**
	 * Constructs the panel with all the subcomponent.
	 *
	 */
	public VmSnapstartVolumeDialog(VBaseFrame rootFrame, Vector volumes,
		       			IAction action) {

		// The volumes Vector must hold at least one element, since elementAt(0) on an empty Vector
		// throws before the dialog exists.
		super(rootFrame, false, "VOLUME_Snapstart_ID", (VmVolume) volumes.elementAt(0) );
		initFields();
		this.setResizable(false);
		this.baseFrame = rootFrame;
		this.volumes = volumes;
		this.action = action;
		int component_count = 0;

		// Initialize the container panel.
		VContentPanel panelOuter = new VContentPanel();
		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();

		volume = (VmVolume)volumes.elementAt(0);
		// Must be read before any layout choice below, since initFields left OSType at 1.
		OSType = VxVmCommon.getOSType(volume.getIData());
		// Create panel name.
		VPanel namePanel = new VPanel(new GridBagLayout());
		VLabel lblName = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID") + ' ');
		VLabel oldName = new VLabel(volume.getName());
		namePanel.add(lblName, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, gbc.WEST,
								  gbc.NONE, new Insets(0, 0, 0, 0), 0, 0));
		namePanel.add(oldName, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, gbc.CENTER,
							      gbc.NONE, new Insets(0, 0, 0, 0), 0, 0));

		// Add all the features.
		component_count = 0;
		panelOuter.setConstraints(0, component_count++, 1, 1, 0, 0, 
					  gbc.WEST, gbc.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
		panelOuter.add(namePanel);
		panelOuter.placeSeparator(8, 8);

		component_count++;
		// If no. of plexes are less no radio button options
		
		Vector vNonSnapPlexes = volume.getNonSnapPlexes();
		if (OSType == 0)
		{
			// For example, three non-snapshot plexes give the plex-chooser layout, while one plex
			// falls through to an assign panel.
			if (vNonSnapPlexes == null || vNonSnapPlexes.size() >= 2) {
						bMirrorPlexOption = true;
			}
		}
        if (bMirrorPlexOption == false) 
		{	
			// Get the disk group of the volume.
			VmDiskGroup diskGroup = volume.getDiskGroup();
			if(OSType != 0){
				// Create assign storage page.
				pnlAssignStorage = new VmAssignStoragePanel(diskGroup, volume,
									true, true, true, false, true);
				tablePane.setConstraints(0, 0, 1, 1, 1.0, 1.0, 
							 gbc.CENTER, 1, VGuiGlobals.insets_5_0_0_0, 0, 0);
				tablePane.add(pnlAssignStorage);
				tablePane.setPreferredSize(new Dimension(550,350));
				panelOuter.setConstraints(0, component_count++, 1, 1, 1.0, 
							  1.0, gbc.WEST, gbc.BOTH, VGuiGlobals.insets_5_0_0_0, 0, 0);
				panelOuter.add(tablePane);
				// FMR state and licence are read once here to build the checkbox; performOperation
				// reads the state again before acting.
				fmr = checkFMRState();
				fmr_license = checkFMRSupport(volume.getIData());
				if (fmr_license) {
					panelOuter.setConstraints(0, component_count++, 1, 1, 1.0, 1.0, gbc.WEST, gbc.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
					panelOuter.add(enableFMRcb);
					if (fmr) {
						enableFMR = true;
						enableFMRcb.setSelected(true);
					}
					enableFMRcb.addActionListener(new ActionListener() {
						public final void actionPerformed(ActionEvent e) {
							// Only updates the flag; the log is added or removed when OK or Apply
							// runs.
							enableFMR = enableFMRcb.isSelected();;
						}
					});
				}                                       

			}
			else{
				pnlAssignDisk = new VmAssignDiskPanel(diskGroup,volume ,false, true);
				panelOuter.setConstraints(0, component_count++, 1, 1, 1.0, 1.0,                                                           gbc.WEST, gbc.BOTH, VGuiGlobals.insets_5_0_0_0, 0, 0);
				panelOuter.add(pnlAssignDisk);
			}

		} 
        
        else 
		{
           	plexList.setSortEnabled(true);
			plexList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);	//VERY Important to make it set only single selections for plexes
			plexList.setBorder( new EmptyBorder( 0, 4, 0, 0 ) );
			plexList.setPreferredSize(new Dimension(200,110));
			Insets insetsBoth = new Insets(0,10,0,10);
			updatePlexList();

			VScrollPane spane = new VScrollPane(plexList);
			// The list starts disabled because the volume option is selected by default; it is
			// enabled only by the mirror option or by the convert-mirror case below.
			plexList.setListEnabled(false);

			JPanel mainPanel = new JPanel();
			mainPanel.add(spane);

			VPanel radioPanel = new VPanel(new GridBagLayout());

			volumeOption.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolumeSnapstartDialog_Volume_DESCR"));
			bgRead.add(volumeOption);
			volumeOption.setSelected(true);

			radioPanel.add(volumeOption, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
								    gbc.SOUTHWEST, gbc.NONE,
								    new Insets(0, 0, 0, 0), 0, 0));
			addDisk = new VButton();
			addDisk.setText(VxVmCommon.resource.getText("VolumeSnapstartDialog_ASSIGN_DISK_ID"));
			addDisk.addActionListener( new java.awt.event.ActionListener() {
				public final void actionPerformed( ActionEvent action) {

					VmDiskGroup diskGroup = volume.getDiskGroup();
					VmSelectDiskDialog dialog = new VmSelectDiskDialog(baseFrame, 
                        diskGroup,
                        volume,true);
					dialog.setLocationRelativeTo(null);
					dialog.setVisible(true);
					// selectedDisks is replaced only when the select dialog reports OK, so
					// cancelling keeps the previous choice.
					if ( dialog.getOperationOK() ) {
						selectedDisks = dialog.getSelectedDisks();
					}
				}
			} );
			addDisk.setActionButtonParticipation(true);
			addDisk.setDefaultCapable(false);
			radioPanel.add(addDisk, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
								       gbc.SOUTHWEST, gbc.NONE,
								       new Insets(0, 0, 0, 0), 0, 0));
			volumeOption.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolumeSnapstartDialog_Volume_DESCR"));
			bgRead.add(mirrorOption);
			mirrorOption.setSelected(false);

			VmDiskGroup diskGroup = volume.getDiskGroup();
			Vector volumedisks = volume.getDisksForVolumeExcludeLog();
			Vector dgdisks = diskGroup.getDisks();
			if (volumedisks != null && dgdisks != null)
				if (dgdisks.size() <= volumedisks.size()) {
					addDisk.setEnabled(false);
					volumeOption.setSelected(false);
					addDisk.setVisible(false);
					volumeOption.setVisible(false);
					mirrorOption.setSelected(false);
					mirrorOption.setVisible(false);
					plexList.setListEnabled(true);
					plexPanel.updateUI();
					radioPanel.add(lblMirrorOption, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
											      gbc.SOUTHWEST, gbc.NONE,
											      new Insets(0, 0, 0, 0), 0, 0));
					bConvertMirror = true;
				} else
					radioPanel.add(mirrorOption, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
											    gbc.SOUTHWEST, gbc.NONE,
											    new Insets(0, 0, 0, 0), 0, 0));

			// Switching options toggles which input is live: the volume option disables the plex
			// list and enables disk assignment, the mirror option does the opposite.
			volumeOption.addActionListener(new ActionListener() {
				public final void actionPerformed(ActionEvent e) {
					plexList.setListEnabled(false);
					plexPanel.updateUI();
					addDisk.setEnabled(true);
				}
			});
			mirrorOption.addActionListener(new ActionListener() {
				public final void actionPerformed(ActionEvent e) {
					plexList.setListEnabled(true);
					plexPanel.updateUI();
					addDisk.setEnabled(false);
				}
			});

			plexPanel.setLayout(gbl);
			plexPanel.add(radioPanel,new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
									 gbc.WEST, gbc.NONE,
									 new Insets(5, 0, 0, 0), 0, 0));
			plexPanel.add(mainPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
									gbc.WEST, gbc.NONE,
									insetsBoth, 0, 0));
			panelOuter.setConstraints(0, component_count++, 1, 1, 1.0, 1.0,
					  	  gbc.WEST, gbc.BOTH, new Insets(5, 2, 0, 2), 0, 0);
			panelOuter.add(plexPanel);
		}				    	
		// Store it in a class level object.
		setVContentPanel(panelOuter);

		// Set mnemonics.
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolumeSnapstartDialog_Volume_ID"),
			volumeOption);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolumeSnapstartDialog_Mirror_ID"),
			mirrorOption);
		// addDisk exists only in the plex-chooser layout, so the null check is needed for the
		// other layouts; the other controls always exist from initFields.
		if (addDisk != null)
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolumeSnapstartDialog_ASSIGN_DISK_ID"),
				addDisk);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmVolumeUsageDialog_FASTRESYNC"),
			enableFMRcb);
		enableFMRcb.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmVolumeUsageDialog_FASTRESYNC_DESCR"));
	}

}
