/*
 * Shows the properties of one volume as a Swing property page and saves the one editable value
 * when the page is confirmed. The constructor first sets defaults. It then reads the OS type and
 * block size from the volume's data object, and buildUI queries the volume, its field and
 * device-path operations and its file system to fill labels, which it lays out row by row in a
 * content panel. OSType 0 marks Windows NT and swaps the comment field for a file system section.
 * onConfirm writes back either the file system label (NT) or the volume comment. It compares
 * against the values that buildUI captured, so buildUI must have run first.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeGetdevpaths;
import vrts.vxvm.util.objects2.VmVolumeGetfields;
import vrts.vxvm.util.objects2.VmVolumeSetcomment;

/**
 * volume properties
 * 
 */

public class VolumePropertyPanel extends VPanel implements IPropertyPage {
	private VmVolume volume;
	/**
	 * Starts as null in initDefaults. The non-NT code reads it only after a null check, so its
	 * file system type, size and free space are used only when it has been set.
	 */
	private VxFileSystem fs;
	private GridBagConstraints gbc;
	private GridBagLayout gbl;
	private VoTextField txtCommentValue;
	private VLabel lblVolumeNameValue;
	private VLabel lblDiskGroupValue;
	private VLabel lblCopiesValue;
	private VLabel lblColumnsValue;
	private VLabel lblHaslogValue;
	private VLabel lblFastResyncValue;
	private VLabel lblTypeValue;
	private VLabel lblStateValue;
	private VLabel lblStripeValue;
	private VLabel lblActiveValue;
	private VLabel lblVolumeIcon;
	private VLabel lblReadPolicyValue;
	private VLabel lblSnapParentValue;
	private VLabel lblFSysLable;
	private VLabel lblQLogDevice;
	private VLabel lblQLogLogging;
	private VLabel lblDeviceName;
	private VLabel lblRawDeviceName;
	private VLabel lblBlockDeviceName;
	private VoTextField txtFSysLableValue;
	/**
	 * Label read while building the UI. onConfirm compares the edited field against it to decide
	 * whether a new label must be sent.
	 */
	private String sFSysLable;
	/**
	 * Filled by onConfirm from the file system type's properties just before checkVolumeLable
	 * reads it. It stays null until then.
	 */
	private String sIllegalChars;
	private int nVolLableLength;
	/**
	 * Comment as last loaded or saved. It starts empty from initDefaults, and onConfirm sends a
	 * new comment only when the trimmed field text differs from it.
	 */
	private String comment;
        private VDecIntTextCombo cmbLength;
        private VDecIntTextCombo usedSpaceStr;
        private VDecIntTextCombo freeSpaceStr; 
        /**
         * 0 means Windows NT, which chooses the NT rows and the label-saving path. Any other value
         * chooses the comment, read-policy and raw/block path rows.
         */
        private int OSType; 
        /**
         * Starts at 512 and is replaced by the value read from the volume's data object. Every
         * size combo gets it, and it is the divisor for NT capacity and free space.
         */
        private int blockSize;
        /**
         * Set only for the volume types that show the Active row, so that lblActiveValue, which is
         * otherwise never created, is placed only when it exists.
         */
        private boolean bActiveProp;

	/**
	 * Reads OSType, blockSize and txtFSysLableValue, so the constructor calls it only after
	 * initDefaults and after the OS type and block size have been loaded.
	 */
	private final void buildUI() {
		GridBagConstraints gbc = new GridBagConstraints();
		ImageIcon cmzIcon = VxVmImages.VOLUME_LARGE;

		// set icon accordingly for QLog volumes
		if ( volume.isQLogDevice() ) {
		    // Only QLog volumes get a special icon, and whether the device is attached chooses
		    // between the two QLog icons. Every other volume keeps the large volume icon.
		    if (volume.isQLogDeviceAttached()) {
			cmzIcon = VxVmImages.VOLUME_QLOG_LARGE;
		    } else {
			cmzIcon = VxVmImages.VOLUME_QLOG_DETACHED_LARGE;
		    }
		}
		VLabel lblVolumeIcon = new VLabel(null, cmzIcon, SwingConstants.LEFT);
		// Set the up the Volume Name
		lblVolumeNameValue = new VLabel(volume.getName());

		// Set up Disk Group
		VmDiskGroup diskGroup = volume.getDiskGroup();
		String name;

		// A volume without a disk group shows "-" so that the disk group row still has a value.
		if (diskGroup != null) {
			name = diskGroup.getName();
		} else {
			name = new String("-");
		}

		lblDiskGroupValue = new VLabel(name);

		// Set up Log type
		String logType = volume.getLogType();
		lblHaslogValue = new VLabel(logType);

		// Set up Copies
		lblCopiesValue = new VLabel(new Integer(volume.getNummirrors())
				.toString());

		// Set up Columns
		lblColumnsValue = new VLabel(new Integer(volume.getNcol()).toString());

		// Set up Type
		lblTypeValue = new VLabel(volume.getVolumeType());

		// Set up State
		lblStateValue = new VLabel(volume.getVolumeStatus());

		// Set up Stripe
		lblStripeValue = new VLabel(new Integer(volume.getStripe_size())
				.toString());

		// Set up Read Policy
		lblReadPolicyValue = new VLabel();

		// Set up Snapshot Parent
		lblSnapParentValue = new VLabel();

		// Set up Fast Resync
		lblFastResyncValue = new VLabel();

		// Set up DeviceName
		lblDeviceName = new VLabel(volume.getNTVolumeDeviceName());
		
		// set up QLog Device number
		lblQLogDevice = new VLabel();

		// set up QLog Logging status
		lblQLogLogging = new VLabel();

		// DCO volumes show "not applicable" in place of the NT device name they returned.
		if (volume.isdco()) {
			lblDeviceName.setText(VxVmCommon.resource
					.getText("NOT_APPLICABLE"));
		}
		// the "active" property is only shown for these volume types
		if (volume.getVolumeTypeInt() == 100 
                        || volume.getVolumeTypeInt() == 102
                        || volume.getVolumeTypeInt() == 106) {
			String text = VxVmCommon.resource.getText("NO_ID");
			if (volume.isActive()) {
				text = VxVmCommon.resource.getText("YES_ID");
			}
			lblActiveValue = new VLabel(
					text);
                        // Remembers that the Active label exists, so the layout step below adds
                        // its row.
                        bActiveProp = true;
		}
                //To show Volume Length, @ least block size
                cmbLength = new VDecIntTextCombo(new Long(volume.getSize()).toString(), 8, 0, 5);
                cmbLength.setBlockSize(blockSize);
                cmbLength.enableEdit(false);
                cmbLength.enableConversion(true);                        

		// Set up Comment
		txtCommentValue = new VoTextField(20);

		// Both operation objects are made in advance. getfields is executed only for objects that
		// are not WinNT objects, and getdevpaths only when OSType is not 0.
		VmVolumeGetfields getfields = new VmVolumeGetfields(volume);
		VmVolumeGetdevpaths getdevpaths = new VmVolumeGetdevpaths(volume);

		// OSType 0 is Windows NT
		if (OSType != 0) {
		    // Non-NT systems take the label from the file system object and leave sFSysLable unset
		    // when none is found. NT takes it directly from the volume.
		    VxFileSystem fileSystem = VxFileSystemObjectFactory.getFileSystem(volume);
		    if (fileSystem != null)
			sFSysLable = fileSystem.getLabel();
		} else {
		    sFSysLable = volume.getFileSystemLable();
		    if (Bug.DEBUGLOG)
			Bug.log(this,"sFSysLable = " + sFSysLable);	
		}

		// just layout items vertically
		setLayout(new GridBagLayout());
		int row = 0;

                // Stays false unless the field query below succeeds and the volume is a QLog
                // device. That keeps the QuickLog rows out of the layout on any failure.
                boolean qlogDevice = false;
		// not needed if the volume object is a WinNT object
		if (!VxVmCommon.isWinNTObject(volume.getIData())) {
		    try {
			getfields.doOperation();

			boolean fmr = getfields.getFmr();
			// Fast resync text is chosen like this: with an FMR flag and a DCO child it reads
			// persistent on non-NT and plain on NT. With the flag and no DCO child it reads
			// non-persistent, and only on non-NT. In every other case it stays empty, so the
			// layout can later show it as disabled.
			if (fmr && volume.hasdcoChild()) {
			    if (OSType != 0) { 
			    	lblFastResyncValue.setText(VxVmCommon.resource.getText("VolumePropertyPanel_PERSISTENT_FAST_RESYNC"));
			     }else {
			    	lblFastResyncValue.setText(VxVmCommon.resource.getText("VolumePropertyPanel_FAST_RESYNC"));
			    }
			}

			if (fmr && !volume.hasdcoChild() && 
			    OSType != 0) {
			     lblFastResyncValue.setText(VxVmCommon.resource.getText("VolumePropertyPanel_NON_PERSISTENT_FAST_RESYNC"));
			}

			// set up QLog Device name
			qlogDevice = volume.isQLogDevice();
			if ( qlogDevice ) {
	            lblQLogDevice.setText(Integer.toString(getfields.getQlog_device_num()));
	            boolean isQlogAttached = volume.isQLogDeviceAttached();
	            if (isQlogAttached) {
		    	    lblQLogLogging.setText(VxVmCommon.resource.getText("VolumePropertyPanel_QUICKLOG_LOGGING_OPEN"));
	            } else {
		    	    lblQLogLogging.setText(VxVmCommon.resource.getText("VolumePropertyPanel_QUICKLOG_LOGGING_CLOSED"));
	            }
			}
		    } catch (XError e) {
		}
	    }

		if (OSType != 0) { 
			try {
				comment = getfields.getComment();
				txtCommentValue.setText(comment);

				// Set up Read Policy
				boolean prefer = getfields.getPrefer();
				// The checks run in order round-robin, then layout-based, then preferred plex, so
				// round-robin wins when several flags are set. If none is set, the read policy
				// label stays empty.
				boolean round = getfields.getRound();
				boolean select = getfields.getSelect();
				
				if (round) {
					lblReadPolicyValue.setText(VxVmCommon.resource
							.getText("VolumePropertyPanel_ROUND_ROBIN"));
				} else if (select) {
					lblReadPolicyValue.setText(VxVmCommon.resource
							.getText("VolumePropertyPanel_BASED_ON_LAYOUTS"));
				} else if (prefer) {
					try {
						// Turns the preferred plex id into its data object so the plex name can be
						// added to the text. If the plex cannot be resolved, only the prefix is
						// shown.
						VxObjID plex = (VxObjID) getfields.getPlex();
						IData plexdata = VmObjectFactory.getIDataFromId(volume
								.getIData(), plex);

						if (plexdata != null) {
							VmPlex plex2 = VmObjectFactory
									.createPlex(plexdata);
							lblReadPolicyValue.setText(VxVmCommon.resource
									.getText("VolumePropertyPanel_PREFER")
									+ plex2.getName());
						} else {
							lblReadPolicyValue.setText(VxVmCommon.resource
									.getText("VolumePropertyPanel_PREFER"));
						}
					} catch (InvalidTypeException e) {
					}
				}
			} catch (XError e) {
			}

			try {
				getdevpaths.doOperation();
				lblRawDeviceName = new VLabel(getdevpaths.getRawpath());
				lblBlockDeviceName = new VLabel(getdevpaths
						.getBlockpath());
			} catch (XError e) {
				lblRawDeviceName = new VLabel();
				lblBlockDeviceName = new VLabel();
			}
		}
		// Set up snap parent volume
		lblSnapParentValue.setText(volume.getSnapParent());

		VContentPanel cpanel = new VContentPanel();

                // Rows are numbered from 0. The icon and the volume name share row 0, and only the
                // second add moves the counter on. With the Active row present, the layout is:
                // separator in row 1, layout in row 2, status in row 3, active in row 4 and copies
                // in row 5.
                int iRowNum = 0;
                cpanel.add(lblVolumeIcon, new GridBagConstraints(0, iRowNum, 1,
                    1, 1, 1, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0,
                    0));
                cpanel.add(lblVolumeNameValue, new GridBagConstraints(1,
                    iRowNum++, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));

                cpanel.placeComponent(new VoSeparator(), 0, iRowNum++, 2, 1);

                cpanel.placeComponentCaption(VxVmCommon.resource
                    .getText("VolumePropertyPanel_LAYOUT"), lblTypeValue, 0, iRowNum++, 1, 1,
                    new Insets(6, 0, 6, 0));
                cpanel.placeComponentCaption(VxVmCommon.resource
                    .getText("VolumePropertyPanel_STATUS"), lblStateValue, 0, iRowNum++, 1, 1,
                    new Insets(0, 0, 6, 0));
		// Optional rows (active, columns, stripe, read policy, fast resync, parent volume) advance
		// iRowNum only when they are added, so later rows close up without gaps.
		if (bActiveProp) {
                	cpanel.placeComponentCaption(VxVmCommon.resource
                   	 .getText("VolumePropertyPanel_Active"), lblActiveValue, 0,
                    	iRowNum++, 1, 1, new Insets(0, 0, 6, 0));
		}
                cpanel.placeComponentCaption(VxVmCommon.resource
                    .getText("VolumePropertyPanel_COPIES"), lblCopiesValue, 0, iRowNum++, 1, 1,
                    new Insets(0, 0, 6, 0));
                if (volume.getNcol() > 0) {
                    cpanel.placeComponentCaption(VxVmCommon.resource
                        .getText("VolumePropertyPanel_COLUMNS"), lblColumnsValue, 0, iRowNum++,
                        1, 1, new Insets(0, 0, 6, 0));
                }
                cpanel.placeComponentCaption(VxVmCommon.resource
                    .getText("VolumePropertyPanel_HASLOG"), lblHaslogValue, 0, iRowNum++, 1, 1,
                    new Insets(0, 0, 6, 0));
                if (volume.getStripe_size() > 0) {
                    cpanel.placeComponentCaption(VxVmCommon.resource
                        .getText("VolumePropertyPanel_STRIPE"), lblStripeValue, 0, iRowNum++, 1,
                        1, new Insets(0, 0, 6, 0));
                }
			if (OSType != 0) { 
			cpanel.placeComponentCaption(VxVmCommon.resource
				 .getText("VolumePropertyPanel_READ_POLICY"),
				 lblReadPolicyValue, 0, iRowNum++, 1, 1, new Insets(0,
					0, 6, 0));
			}
		cpanel.placeComponentCaption(VxVmCommon.resource
				 .getText("VolumePropertyPanel_DISK_GROUP"), lblDiskGroupValue,
				 0, iRowNum++, 1, 1, new Insets(0, 0, 6, 0));
		if (OSType != 0) { 
			// The fast resync row appears only on non-NT systems that are licensed for FMR. If no
			// state was set earlier, it reads as disabled.
			if ( checkFMRSupport(volume.getIData()) ) {
				if ( (lblFastResyncValue.getText()).length() <= 0 ) {
					lblFastResyncValue.setText(VxVmCommon.resource.getText("VolumePropertyPanel_FAST_RESYNC_DISABLED"));
				}
						cpanel
								.placeComponentCaption(VxVmCommon.resource
										.getText("VolumePropertyPanel_FMR"),
										lblFastResyncValue, 0, iRowNum++, 1,
										1, new Insets(0, 0, 6, 0));
			}
		}
		// Only snapshot and DCO volumes show the parent volume row.
		if (volume.isSnap() || volume.isdco()) {
		    cpanel.placeComponentCaption(VxVmCommon.resource
			    .getText("VolumePropertyPanel_ParentVol"),
			    lblSnapParentValue, 0, iRowNum++, 1, 1,
			    new Insets(0, 0, 6, 0));
		}

	                cpanel.placeComponent(new VoSeparator(), 0, iRowNum++, 2, 1);

	                // Non-NT systems list separate raw and block device paths, and NT lists a
	                // single device path.
	                if ( OSType != 0 ) { 
		 			cpanel.placeComponentCaption(VxVmCommon.resource
		 	                    .getText("VolumePropertyPanel_RAW_PATH"), lblRawDeviceName,
		 	                    0, iRowNum++, 1, 1,
		 	                   new Insets(0, 0, 6, 0));
		 			cpanel.placeComponentCaption(VxVmCommon.resource
					    .getText("VolumePropertyPanel_BLOCK_PATH"),
					    lblBlockDeviceName, 0, iRowNum++, 1, 1,
					    new Insets(0, 0, 6, 0));
	                 }	
	                else{
	                	cpanel.placeComponentCaption(VxVmCommon.resource
		 	                    .getText("VolumePropertyPanel_DEVICE_PATH"), lblDeviceName,
		 	                    0, iRowNum++, 1, 1,
		 	                   new Insets(0, 0, 6, 0));
	                }
	                cpanel.placeComponent(new VoSeparator(), 0, iRowNum++, 2, 1);
	                cpanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_LENGTH"),
	                                            cmbLength, 0, iRowNum++, 1, 1,
				       new Insets(6, 0, 6, 0));
	               	if ( qlogDevice ) {
	               		cpanel.placeComponent(new VoSeparator(), 0, iRowNum++, 2, 1);
	                    cpanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_QUICKLOG_DEVICE"),
	                    							 lblQLogDevice, 0, iRowNum++, 1, 1,
	               									 new Insets(6, 0, 6, 0));
	                    cpanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_QUICKLOG_LOGGING"),
	                    							 lblQLogLogging, 0, iRowNum++, 1, 1,
	                    							 new Insets(0, 0, 6, 0));
	               	}

	        cpanel.placeComponent(new VoSeparator(), 0, iRowNum++, 2, 1);

	        VLabel lblComment = new VLabel(VxVmCommon.resource
		    .getText("VolumePropertyPanel_COMMENT"));
	        // Non-NT systems show the editable comment field. NT shows file system type, label,
	        // capacity and free space instead, and its label field is the value onConfirm saves.
	        if ( OSType != 0) { 
				cpanel.placeComponentCaption(lblComment, txtCommentValue,
						 0, iRowNum++, 1, 1, new Insets(6,
								 0, 6, 0));
		  } else {
			  VLabel filesysLbl = new VLabel(VxVmCommon.resource
			    .getText("VolumePropertyPanel_FSYS_TYPE"));
			  VLabel filesysValue = new VLabel("-");
			  if ( OSType != 0) { 
			  	if (fs != null) { 
			  		filesysValue = new VLabel(fs.getType()); 
			  	}
			  }else {
			  		filesysValue = new VLabel(volume.getFileSystemType());
			  }

                	  if ( Bug.DEBUGLOG ) {
                    	    Bug.log (this, "sFSysLable = " + sFSysLable);	
	        	  }  
			  lblFSysLable = new VLabel(VxVmCommon.resource
			      .getText("VolumePropertyPanel_FSYS_LABEL"));
			  // Set up file system Label value
			  txtFSysLableValue.setText(sFSysLable);

			  cpanel.placeComponentCaption(VxVmCommon.resource
						       .getText("VolumePropertyPanel_FSYS_TYPE"),
						       filesysValue, 
						       0, iRowNum++, 1, 1, 
						       new Insets(0,0,6,0));	  
			  cpanel.placeComponentCaption(lblFSysLable, txtFSysLableValue,
						       0, iRowNum++, 1, 1, 
						       new Insets(0,0,6,0));
			  long free_space = 0; 
			  long capacity = 0; 
			  if ( OSType != 0) { 
			      if (fs != null) { 
  				  // Capacity and free space are in bytes here, and the capacity row shows what is
  				  // used. For example, a capacity of 1000 and free space of 400 show 600.
  				  capacity = fs.getSize_in_bytes(); 
  				  free_space = fs.getFree_space_in_bytes(); 
  				  String used = new Long(capacity - free_space).toString(); 
    				  
  				  usedSpaceStr = new VDecIntTextCombo(used, 8, 0, 5);
  				  freeSpaceStr = new VDecIntTextCombo(new Long(free_space).toString(), 8, 0, 5);

                                  usedSpaceStr.setBlockSize(blockSize);
                                  usedSpaceStr.enableEdit(false);
  				  usedSpaceStr.enableConversion(true); 
  				  freeSpaceStr.setBlockSize(blockSize);
                                  freeSpaceStr.enableEdit(false);
                                  freeSpaceStr.enableConversion(true); 
			      }
                          } else {
                                 // Integer division by blockSize. For example, 1048576 / 512 gives
                                 // 2048, and any remainder is dropped.
                                 capacity = volume.getFileSystemCapacity() / blockSize;
 
                                 free_space = volume.getFileSystemFreeSpace()/ blockSize;

                                 usedSpaceStr = new VDecIntTextCombo(new Long(capacity).toString(), 8, 0, 5);
                                 freeSpaceStr = new VDecIntTextCombo(new Long(free_space).toString(), 8, 0, 5);
                                 usedSpaceStr.setBlockSize(blockSize);
                                 usedSpaceStr.enableEdit(false);
                                 usedSpaceStr.enableConversion(true);
                                 freeSpaceStr.setBlockSize(blockSize);
                                 freeSpaceStr.enableEdit(false);
                                 freeSpaceStr.enableConversion(true);
                    }
			  cpanel.placeComponentCaption(VxVmCommon.resource
						       .getText("VolumePropertyPanel_FSYS_CAPACITY"),
						       usedSpaceStr, 0, iRowNum++, 1, 1, 
						       new Insets(0,0,6,0));
			  cpanel.placeComponentCaption(VxVmCommon.resource
						       .getText("VolumePropertyPanel_FSYS_FREE_SPACE"),
						       freeSpaceStr, 0, iRowNum++, 1, 1,
						       new Insets(0,0,6,0));
		  }				

		  // The mnemonic and label-for link go to whichever field is editable on this OS: the
		  // comment on non-NT, the file system label on NT.
		  if ( OSType != 0 ) { 
			   lblComment.setLabelFor(txtCommentValue);
			  // add mnemonic for Comment
			  MnemonicUtil
			      .setMnemonicToControl(VxVmCommon.resource
				      .getMnemonic("VolumePropertyPanel_COMMENT"),
				      lblComment);
			} else {
			  lblFSysLable.setLabelFor(txtFSysLableValue);
			  // add mnemonic for File System Label
			  MnemonicUtil
			      .setMnemonicToControl(VxVmCommon.resource
				      .getMnemonic("VolumePropertyPanel_FSYS_LABEL"), 
						lblFSysLable);  
				}

		  // Add the components to the dialog
		  add(cpanel, new GridBagConstraints(0, 0, 1, 1, 1, 1,
		      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		      new Insets(10, 10, 10, 10), 0, 0));

		}

    /**
     * Saves the edit for this OS. On NT it saves only the file system label, and only when it
     * changed and passed the character check. Otherwise it saves only the comment. An XError from
     * saving the comment is shown as a generic warning dialog.
     */
    public void onConfirm() {

	String fstype = "";
	if (OSType != 0) {
		if (fs != null) fstype = fs.getType();
	} else {
		fstype = volume.getFileSystemType();
	}
	try {
        
        String str;
	if (OSType == 0) {
	    // check to see if we have a valid label
		sIllegalChars = getFileSystemLableIllegalChars(fstype);
		nVolLableLength = getFileSystemLableMaxLength(fstype);
		if (!txtFSysLableValue.getText().equals(sFSysLable)) { 
		    if ( !sFSysLable.equals(txtFSysLableValue.getText()) ) { 
			if ( !checkVolumeLable ()) {
				   String errorString = VxVmCommon.resource.getText("VolumePropertyPanel_FSYS_LABEL_ERROR") +
					       sIllegalChars;
				    VOptionPane.showMessageDialog((JFrame) Environment.getParentFrame(),
						  errorString,
						  VxVmCommon.resource.getText("VOLUME_ID"),
						  JOptionPane.WARNING_MESSAGE);    
				    // An invalid label shows a warning and returns without saving, so the dialog
				    // field keeps the rejected text.
				    return;
			     }

			SetVolumeLable();

		    } 
		} 
	    // The NT path always returns here, so the comment code below runs only on non-NT systems.
	    return;
	}
	str = txtCommentValue.getText().trim();
	// The comment is saved only when it passes the length check and its trimmed text differs from
	// the stored one, so confirming without changes sends no operation.
	if (VxVmCommon.checkMaxCommentLength(str, volume.getIData())) {
	    if (!str.equals(comment)) {
		VmVolumeSetcomment op = new VmVolumeSetcomment(volume);
		op.setValue(str);
		op.doOperation();
		// Refreshes the stored comment from the field after a successful save, so later confirms
		// compare against what was just written.
		comment = txtCommentValue.getText();
	    }
	}
		}catch (XError e) {
			VOptionPane.showMessageDialog((JFrame) Environment.getParentFrame(),
				VxVmCommon.resource.getText("VolumePropertyPanel_ERROR"),
				VxVmCommon.resource.getText("ERROR_ID"),
				JOptionPane.WARNING_MESSAGE);
		}
	}        
	
	/**
	 * Loops over every character of the label and flags it if that character appears anywhere in
	 * sIllegalChars. For example, with illegal characters "*?" the label "A*B" is invalid and "AB"
	 * is valid. An empty label or an empty set of illegal characters always passes.
	 */
	private final boolean checkVolumeLable() {
		
		// the label is valid when it contains none of the file system's
		// illegal characters
		
		boolean bValid = true;
		String sVolLable = txtFSysLableValue.getText();
		
		for (int i = 0; i < sVolLable.length(); i++) {
		    if (sIllegalChars.lastIndexOf(sVolLable.charAt(i)) !=  -1) {
			bValid = false;
		    }
		    
		}
		return bValid;
		
	}

	/**
	 * Builds and dispatches a file-system-interface operation on the volume's data object, passing
	 * the new label as a "label" property in its input property set. An XError is reported as a
	 * generic warning.
	 */
	private final void SetVolumeLable() {
		IData iFS = volume.getIData();
		Vector vFsInterfaces = iFS.queryInterfaces();	
		String fsInterface = "{93b228b0-2b64-11d3-b74b-00105a24bfbf}"; // for FS types
		GUID guid;

		// Scanning the volume's interfaces only writes a debug log entry when the file system
		// interface is found. The operation below is sent whether or not it was found.
		for (int index = 0; index < vFsInterfaces.size(); index++){ 
			guid = (GUID) vFsInterfaces.elementAt(index);
                        if(guid.toString().equalsIgnoreCase(fsInterface)){
				if(Bug.DEBUGLOG )
			    		Bug.log(this,"matched fsInterface " + fsInterface);
			}
		}

		try {
	    	ISISOperation op = new ISISOperation(0, 509);
 	    	PropertySet pin = new PropertySet();
 

 	    	op.setOperationValue("ObjectId", volume.getId());
 	    	try {
 				// Any failure while building or setting the interface GUID is ignored, and the
 				// operation is still dispatched.
 				op.setOperationValue("InterfaceId", new GUID(fsInterface));
 	    	} catch (Exception e) {}

 			op.setOperationValue("InputPropertySet", pin);
            Property p = new Property();

            p.setKey("label");
            // 7 is the string property type
            p.setPropertyType(7);
            p.setValue(new UnicodeString(txtFSysLableValue.getText()));
		
	    	// The label property is inserted after the set has been attached to the operation. It
	    	// is placed in the same set object before callDispatch runs.
	    	pin.insert(p);
	    	iFS.callDispatch(op);
		} catch (XError e) {
                	VOptionPane.showMessageDialog((JFrame) Environment.getParentFrame(),
			VxVmCommon.resource.getText("VolumePropertyPanel_ERROR"),
		    	VxVmCommon.resource.getText("ERROR_ID"),
		    	JOptionPane.WARNING_MESSAGE);                    
		}
	}

    // Implementation of the IPropertyPage
    public String getTitle() {
	return VxVmCommon.resource.getText("VolumePropertyPanel_TITLE");
    }

    /**
     * Scans the file system type objects reachable from the volume and matches their Name property
     * against fstype, ignoring case. It returns the "label illegal chars" value of the first match
     * that has that property, or an empty string when no object matches. An empty string lets
     * every label pass checkVolumeLable.
     */
    public String getFileSystemLableIllegalChars(String fstype) {

        String sIllegalChars = "";

        String sSelected = fstype;
	
	Vector vTypes = new Vector();
	Vector opObjects = VxVmCommon.getObjects(volume.getIData(), 
						 "vrts_fs_type");

	IData iFSys;
	Property fsProp;
	
	for (int index = 0; index < opObjects.size(); index++){
	    String sFsName = "";
	    iFSys = (IData)opObjects.elementAt(index);
	    fsProp = iFSys.getProperty("Name");
	    if (fsProp != null)
		sFsName = fsProp.getValue().toString();
	    fsProp = iFSys.getProperty("label illegal chars");

                if(fsProp != null && sSelected.equalsIgnoreCase(sFsName)) {
		    sIllegalChars = fsProp.getValue().toString();
		    return sIllegalChars;
		}
	}
        return sIllegalChars;
    
    } 


     /**
      * Uses the same case-insensitive match on Name as the illegal-character lookup and returns
      * the "label max length" value as an int. It returns 0 when no type object matches or the
      * matching object lacks that property.
      */
     public int getFileSystemLableMaxLength(String fstype) {
	 String sSelected = fstype;
	 
	 Vector vTypes = new Vector();
	 Vector opObjects = VxVmCommon.getObjects(volume.getIData(), 
						  "vrts_fs_type");
	 Property maxProp;
	 IData iFSys;
	 Property fsProp;
	 for (int index = 0; index < opObjects.size(); index++){
	     String sFsName = "";
	     iFSys = (IData)opObjects.elementAt(index);
	     fsProp = iFSys.getProperty("Name");
	     if (fsProp != null)
		 sFsName = fsProp.getValue().toString();
	     maxProp = iFSys.getProperty("label max length");
                
                if(maxProp != null && sSelected.equalsIgnoreCase(sFsName)) {
		    Uint32 uMaxLen = (Uint32)maxProp.getValue();
		    return uMaxLen.intValue();
		}
	 }
         return 0;
    }

    public JComponent getComponent() {
	// return this panel
	return this;
    }
      
    
    /**
     * Returns true only when a misc object exists for the data object and its FMR license flag is
     * set. A missing misc object counts as unlicensed.
     */
    public boolean checkFMRSupport(IData iData) {
   		VmMisc miscID = VmObjectFactory.getMiscObject (iData);
	
   		if (miscID != null && miscID.getLic_fmr() )  
   			return true;
   		else
   			return false;

   	} 

  
	
    /**
     * Sets values that buildUI depends on: the label field it fills, an empty stored comment, and
     * fallback OS type 1 and block size 512. The constructor overwrites the OS type and block
     * size.
     */
    private final void initDefaults() {
		this.fs = null;
		this.txtFSysLableValue = new VoTextField(10);
		this.comment = new String();
                this.OSType    = 1;
                this.blockSize = 512;
				this.bActiveProp = false;
    }

    /**
     * Order matters here. Defaults come first, the volume must be set before its data object is
     * queried for OS type and block size, and buildUI runs last because it reads all of these.
     */
    public VolumePropertyPanel(VmVolume volume) {
		initDefaults(); 
		this.volume = volume;
                this.OSType = VxVmCommon.getOSType(this.volume.getIData());
                this.blockSize = VxVmCommon.getBlockSize(this.volume.getIData());
		buildUI();
    }


}
