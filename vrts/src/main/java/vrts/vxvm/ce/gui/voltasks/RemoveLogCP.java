/*
 * Swing panel for a remove-log dialog. It lets the user pick a volume that has logs, then remove
 * logs either by disk (a quantity plus disks to preserve) or by choosing individual log plexes.
 * The constructor sets defaults, collects the volumes with logs, builds the components, and then
 * trims the method combo for layered volumes. Combo events update the shared fields volume,
 * isLayered and methodIndex and refill the two-list panel. validateData reads that panel and the
 * quantity field, asks for confirmation, and hands the resulting removal operations and the chosen
 * method to the owning dialog.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPlexRemovelog;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRemovelog;

/**
 * This class provides the UI of the Remove Log Dialog.
 */
class RemoveLogCP extends VContentPanel implements ActionListener {

    // instance variable
    private VBaseFrame parent;
    /**
     * Owning dialog; receives OK/Apply enabling, info-area messages, the chosen method and the
     * built operations.
     */
    private VmRemoveLogDialog dialog;
    private List2ListPanel list2list;

    private VmVolume volume;
    private VmDiskGroup dg;
    private IData dataObj;
    private String volName;
    /**
     * disks holds the log disks last loaded into the left list; validateData compares the
     * preserved count against its size, so it must match what the list shows.
     */
    Vector disks;
    Vector logs;
    /**
     * Filled by validateData: preserveddisks from the right list in by-disk mode, selectedlogs
     * from the right list in by-log mode.
     */
    Vector preserveddisks;
    Vector selectedlogs;
    /**
     * Volumes in the disk group that report a log, in the order they appear in the combo.
     */
    Vector volumeList;

    // GUI components
    private VLabel volName_l;
    private VLabel removeBy_l;
    private VLabel quantity_l;
    private VoComboBox volumeCombo;
    private VoComboBox removeMethodCombo;
    private VIntegerTextField quantity;

    /**
     * isLayered reflects the current volume; methodIndex is 0 for remove by disk and 1 for remove
     * by log, and also indexes removeMethodCombo.
     */
    private boolean isLayered;
    /**
     * Position of the initial volume within volumeList, not within all volumes of the disk group.
     */
    private int nSelIndex;
    private int methodIndex;
    /**
     * A non-zero OSType makes disk lists show disks under their DM name.
     */
    private int OSType;
    /**
     * Quantity entered for by-disk removal, saved by validateData for createVolRemoveLogOperation.
     */
    private int ncopies;

    /**
     * Constructs the UI
     */
    public void build() {
	GridBagLayout layout = new GridBagLayout();
	GridBagConstraints constraints = new GridBagConstraints();
	setLayout(layout);

	// volume name label & combo box
	volName_l = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.gridwidth = 1;
	constraints.gridheight = 1;
	constraints.weightx = 0;
	constraints.weighty = 0;
	constraints.anchor = GridBagConstraints.EAST;
	constraints.fill = GridBagConstraints.NONE;
	add(volName_l, constraints);

	volumeCombo = new VoComboBox(10);
	// volumeList and nSelIndex must already be set, so the constructor calls getVolumeList before
	// build.
	for (int i = 0; i < volumeList.size(); i++) {
	    volumeCombo.addItem((VmVolume) volumeList.elementAt(i));
	}
	// The selection is set before the listener is attached, so the initial selection does not
	// reach actionPerformed.
	volumeCombo.setSelectedIndex(nSelIndex);
	volumeCombo.addActionListener(this);
	constraints.gridx = 1;
	constraints.weightx = 1;
	constraints.anchor = GridBagConstraints.WEST;
	constraints.insets = new Insets(0,2,0,0);
	add(volumeCombo, constraints);

	// remove option label and combo box
	removeBy_l = new VLabel(VxVmCommon.resource.getText("RemoveLogDialog_REMOVE_LOGS"));
	constraints.gridx = 0;
	constraints.gridy = 1;
	constraints.weightx = 0;
	constraints.weighty = 0;
	constraints.anchor = GridBagConstraints.EAST;
	constraints.fill = GridBagConstraints.NONE;
	constraints.insets = new Insets(0,0,0,0);
	add(removeBy_l, constraints);

	// Item 0 is the by-disk method and item 1 is the by-log method, matching the methodIndex
	// values.
	Vector vector = new Vector();
	vector.addElement(VxVmCommon.resource.getText("RemoveMirrorDialog_REMOVE_METHOD"));
	vector.addElement(VxVmCommon.resource.getText("LOG_MENU_ID"));
	removeMethodCombo = new VoComboBox(10);
	for (int i = 0; i < vector.size(); i++) {
	    removeMethodCombo.addItem((String) vector.elementAt(i));
	}
	// As with the volume combo, selection comes before the listener, which avoids an early
	// callback.
	removeMethodCombo.setSelectedIndex(methodIndex);
	removeMethodCombo.addActionListener(this);
	constraints.gridx = 1;
	constraints.weightx = 1;
	constraints.anchor = GridBagConstraints.WEST;
	constraints.insets = new Insets(0,2,0,0);
	add(removeMethodCombo, constraints);

	// quantity label and text field
	quantity_l = new VLabel(VxVmCommon.resource.getText("RemoveLogDialog_LOG_QUANTITY"));
	constraints.gridx = 0;
	constraints.gridy = 2;
	constraints.weightx = 0;
	constraints.weighty = 0;
	constraints.anchor = GridBagConstraints.EAST;
	constraints.insets = new Insets(0,0,0,0);
	add(quantity_l, constraints);

	quantity = new VIntegerTextField(5);
	// Any insertion into or removal from the quantity text re-enables OK/Apply; attribute-only
	// changes are ignored.
	quantity.getDocument().addDocumentListener ( new DocumentListener() {
                public final void insertUpdate(DocumentEvent e) {dialog.enableOkApply(true); }
                public final void changedUpdate(DocumentEvent e) { }
                public final void removeUpdate(DocumentEvent e) { dialog.enableOkApply(true); }
           });
	constraints.gridx = 1;
	constraints.weightx = 1;
	constraints.anchor = GridBagConstraints.WEST;
	constraints.insets = new Insets(0,2,0,0);
	add(quantity, constraints);

	// The list panel must exist before enableFields, because both list-filling methods write into
	// it.
	list2list = new List2ListPanel();

	// set the correct default components depending on the selection
	enableFields(methodIndex);

	// list2list panel
	constraints.gridx = 0;
	// The list panel spans three columns, below the three label/control rows.
	constraints.gridy = 4;
	constraints.gridwidth = 3;
	constraints.gridheight = 4;
	constraints.anchor = GridBagConstraints.CENTER;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = new Insets(10,0,0,0);
	add(list2list, constraints);
	list2list.setPreferredSize(new Dimension(500, 200));

        // Accessible info	
	volName_l.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VOLUME_NAME_DESCR"));
	volName_l.setLabelFor(volumeCombo);
	MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("VOLUME_NAME_ID"), volName_l);

	removeBy_l.getAccessibleContext().setAccessibleDescription(
			VxVmCommon.resource.getText("RemoveMirrorDialog_REMOVE_MIRRORS_DESCR"));
	removeBy_l.setLabelFor(removeMethodCombo);
	MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("RemoveMirrorDialog_REMOVE_MIRRORS"), removeBy_l);

	quantity_l.getAccessibleContext().setAccessibleDescription(
			VxVmCommon.resource.getText("RemoveMirrorDialog_MIRROR_QUANTITY_DESCR"));
	quantity_l.setLabelFor(quantity);
	MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("RemoveMirrorDialog_MIRROR_QUANTITY"), quantity_l);
    }

    /**
     * Updates the remove combo box with the correct indecies so the
     * ListToList panel shows the correct data depending on if the volume
     * is layered or not.
     */
    protected void resetRemoveMethodCombo() {
	// Layered volumes keep only the by-disk entry. For a non-layered volume the by-log entry is
	// put back at index 1, so methodIndex 1 stays valid after switching volumes.
	if (isLayered && (removeMethodCombo.getItemCount() == 2)) {
		removeMethodCombo.removeItemAt(1); 
	} else if (!isLayered && (removeMethodCombo.getItemCount() == 1)) {
		removeMethodCombo.insertItemAt(
			VxVmCommon.resource.getText("LOG_MENU_ID"), 1);
	}
	// Reselects the method chosen for the current volume, whether the item count changed or not.
	removeMethodCombo.setSelectedIndex(methodIndex);
    } 

    /**
     * Get the list of volumes in the disk group that have logs.
     */    
    private final Vector getVolumeList() {
	Vector names = new Vector();

	// j walks every volume, while i counts only volumes with logs. Example: volumes A (no log), B
	// (log), C (log, current) give names [B, C] and nSelIndex 1. If the current volume has no log,
	// nSelIndex keeps its earlier value.
	int i = 0;
	int j = 0;
	Vector volume_children = VxVmCommon.getChildren(
		volume.getDiskGroup().getIData(),
		Codes.vrts_vxvm_volume);
	Vector v = VmObjectFactory.createVolumes(volume_children);
	for (j=0; j<v.size(); j++) {
	    VmVolume vol = (VmVolume)v.elementAt(j);
	    if (vol.getHaslog()) {
		names.addElement(vol);
		if (vol.getId().equals(volume.getId()))
		    nSelIndex = i;
		i++;
	    }
	}
	return names;
    }

    /**
     * Prepare and set disks to Available Disk List for "by disk" option.
     */
    private final void setDisksToList() {
	disks = getLogDisksForVolume();

	// When OSType is non-zero, each disk is rewrapped from its IData with the DM name as display
	// name. A disk whose wrapping throws InvalidTypeException is left out of the list.
	if (OSType != 0) {
	    Vector ndisk = new Vector();
	    for (int i = 0; i < disks.size(); i++) {
		try {
		    VmDisk dk = new VmDisk(
			((VmDisk)disks.elementAt(i)).getIData());

		    dk.setDmNameAsDefaultName(true);
		    ndisk.add(dk);
		} catch (InvalidTypeException i_e) {
		}
	    }
	    disks = ndisk;
	}

	list2list.setList1Title(VxVmCommon.resource.
		getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
	list2list.setList2Title(VxVmCommon.resource.
		getText("RemoveMirrorDialog_PRESERVED_DISKS"));

	list2list.setLeftPaneName(VxVmCommon.resource.
		getText("AVAILABLE_DISK_LIST"));
	list2list.setLeftPaneDescription(VxVmCommon.resource.
		getText("AVAILABLE_DISK_LIST_DESCR"));
	list2list.setRightPaneName(VxVmCommon.resource.
		getText("SELECTED_DISK_LIST"));
	list2list.setRightPaneDescription(VxVmCommon.resource.
		getText("SELECTED_DISK_LIST_DESCR"));

	// Both sides are cleared first, so disks or logs from a previous volume or method do not
	// remain selectable.
	list2list.removeList1Objects();
	list2list.removeList2Objects();
	Bug.log("^^^ disk " + disks.size());
	list2list.addList1Objects(disks);
    }

    /**
     * Returns the distinct disks holding log subdisks of the volume.
     */
    private final Vector getLogDisksForVolume() {
	// Collects each disk once, in the order its first qualifying subdisk appears.
	Vector all_disks = new Vector();

	Vector subdisks = volume.getSubdisksForVolume();
	Bug.log("^^^ getLogDisksForVolume: subdisk " + subdisks.size());
	for (int i = 0; i < subdisks.size(); i++) {
	    VmSubdisk sd = (VmSubdisk)subdisks.elementAt(i);
	    int use = sd.getUsage();
	    // Only subdisks with usage codes 1, 2 or 64 are counted, and they are logged as having a
	    // log.
	    if (use == 1 || use == 2 || use == 64) {
		Bug.log("^^^ getLogDisksForVolume: subdisk "
			+ sd.getName() + " has log");
		VmDisk disk = sd.getDisk();
		boolean exist = false;
		// Disks are matched by name, not identity. Example: log subdisks on disk01, disk01 and
		// disk02 give [disk01, disk02].
		for (int j = 0; j < all_disks.size(); j++) {
		    VmDisk tmp = (VmDisk)all_disks.elementAt(j);
		    if (disk.getName().equals(tmp.getName())) {
			exist = true;
			break;
		    }
		}
		if (!exist) {
		    Bug.log("^^^ added getLogDisksForVolume: subdisk "
			+ sd.getName() + " has log");
		    all_disks.addElement(disk);
		}
	    }
	}

	return all_disks;
    }

    /**
     * Prepare and set logs to Available Plex List for "by log" option.
     */
    private final void setLogsToList() {
	// Uses the volume's log plexes as the selectable items; unlike the disk path, there is no
	// DM-name rewrapping here.
	logs = volume.getLogPlexes();

	list2list.setList1Title(VxVmCommon.resource.
		getText("RemoveLogDialog_AVAILABLE_LOGS"));
	list2list.setList2Title(VxVmCommon.resource.
		getText("RemoveLogDialog_SELECTED_LOGS"));

	list2list.setLeftPaneName(VxVmCommon.resource.
		getText("AVAILABLE_LOGS_LIST"));
	list2list.setLeftPaneDescription(VxVmCommon.resource.
		getText("AVAILABLE_LOGS_LIST_DESCR"));
	list2list.setRightPaneName(VxVmCommon.resource.
		getText("SELECTED_LOGS_LIST"));
	list2list.setRightPaneDescription(VxVmCommon.resource.
		getText("SELECTED_LOGS_LIST_DESCR"));

	list2list.removeList1Objects();
	list2list.removeList2Objects();
	list2list.addList1Objects(logs);
    }

    /**
     * Implementation of ActionListener interface.
     * Listens to selections in the volume and remove method combo boxes.
     */
    public void actionPerformed(ActionEvent ae) {
	// Any selection in either combo counts as a change and enables OK/Apply.
	dialog.enableOkApply(true);
	if (ae.getSource().equals(volumeCombo)) {
	    volume = (VmVolume) volumeCombo.getSelectedItem(); 
	    // A new volume resets the method to by disk for layered volumes and by log otherwise.
	    // resetRemoveMethodCombo then adjusts the items and reselects that method.
	    isLayered = volume.isLayered();
	    methodIndex = isLayered ? 0 : 1;
	    resetRemoveMethodCombo();
	} else if (ae.getSource().equals(removeMethodCombo)) {
	    methodIndex = removeMethodCombo.getSelectedIndex();
	    // Refills the lists and quantity state for the chosen method, then tells the dialog which
	    // method's info text to show.
	    enableFields(methodIndex);
	    dialog.setMessageInInfoArea(methodIndex);
	}
    }

    /**
     * Enable or disable fields depending on the option selected.
     */
    public void enableFields(int index) {
	// Indexes other than 0 and 1 change nothing.
	switch (index) {
	    case 0: // Remove by Disk
		quantity_l.setEnabled(true);
		quantity.setEnabled(true);
		// Switching to by disk always clears any earlier quantity.
		quantity.setText("");
		setDisksToList();
		break;
	    case 1: // Remove by Log
		quantity_l.setEnabled(false);
		quantity.setEnabled(false);
		setLogsToList();
		break;
	}
    }

    /**
     * Builds a string from the names of the disks still in the left (not preserved) list.
     */
    public String getNotPreserveddisksName() {
	StringBuffer diskNames = new StringBuffer();
	Vector v = new Vector();
	v = list2list.getAllList1Objects();

	// Applies the same DM-name rewrapping as setDisksToList, so names match what the list shows.
	if (OSType != 0) {
	    Vector ndisk = new Vector();
	    for (int i = 0; i < v.size(); i++) {
		try {
		    VmDisk dk = new VmDisk(
			((VmDisk)v.elementAt(i)).getIData());

		    dk.setDmNameAsDefaultName(true);
		    ndisk.add(dk);
		} catch (InvalidTypeException i_e) {
		}
	    }
	    v = ndisk;
	}

	// Names are appended with no separator. Example: disk01 and disk02 give "disk01disk02".
	for (int i=0; i<v.size(); i++) {
	    VmDisk disk = (VmDisk)v.elementAt(i);
	    diskNames.append(disk.getName());
	}
	return diskNames.toString();
    }


    /**
     * Validates the volume remove option:
     * - Volume exists and has logs.
     *   For "by disk":
     *	- quantity should be non-zero and less or equal than # log plexes/logdisks of volume
     *	- Preserved disks should not include all log disks
     *	For "by log":
     *	- one of log plex should be selected.
     */
    public boolean validateData() {
	// Checks run in this order: volume exists, volume has a log, then the rules for the chosen
	// method. Each failure shows a warning and returns false before any operation is built.
	volName = volumeCombo.getSelectedItem().toString();
	boolean confirm = false;
	int max_logs;

	// For a layered volume the limit is the number of distinct log disks; otherwise it is the
	// number of log plexes.
	if (volume.isLayered()) 
		max_logs = getLogDisksForVolume().size();
	else
		max_logs = volume.getLogPlexes().size();

	// check if volume name is valid
	if (!VxVmCommon.volumeExists(dg.getIData(), volName)) {
	    String errStr = VxVmCommon.resource.
		getText("RemoveMirrorDialog_INVALID_VOLUME") +
		volName;
	    VOptionPane.showMessageDialog(
		parent, errStr,
		VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
	    return false;
	}

	// check if volume have no log.
	if (!volume.getHaslog()) {
	    String errStr;
	    errStr = MessageFormat.format(VxVmCommon.resource.getText("RemoveLogDialog_HAS_NO_LOG"),
				  volume.getName());
	    VOptionPane.showMessageDialog(
		parent, errStr,
		VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
	    return false;
	}

	// By disk
	if (methodIndex == 0) {
	    // Right-list items are rewrapped as VmDisk from their IData; an item that throws
	    // InvalidTypeException is skipped.
	    preserveddisks = new Vector();
	    Vector plex_disks = new Vector();
	    plex_disks = list2list.getAllList2Objects();

	    for (int i=0; i<plex_disks.size(); i++) {
		try {
		    preserveddisks.addElement(new VmDisk(((VISISObject)plex_disks.elementAt(i)).getIData()));
		} catch ( InvalidTypeException i_e) { }
	    }

	    // check to estalish if the preserved disks and non-preserved disks didn't include all disks of volume.
	    if (preserveddisks.size() == disks.size()) {
		String errStr = VxVmCommon.resource.
		   getText("RemoveLogDialog_PRESERVEDALL");
		VOptionPane.showMessageDialog(
		    parent, errStr,
		    VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
		return false;
	    }

	    String strcopy = quantity.getText();
	    int copy;
	    // An empty quantity counts as 0 and is rejected just below. Digits are parsed with
	    // Integer.parseInt.
	    if (strcopy == null || strcopy.equals(""))
		copy = 0;
	    else
		copy = Integer.parseInt(strcopy);
          
	 
            ncopies = copy;
	    if (copy == 0) {
		String errStr = VxVmCommon.resource.
		    getText("RemoveLogDialog_ZERO_LOG");
		VOptionPane.showMessageDialog(
		    parent, errStr,
		    VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
		return false;
	    } else if (copy > max_logs) {
		String errStr = MessageFormat.format(VxVmCommon.resource.getText("RemoveLogDialog_TOOMANY_LOGS"),
				      volume.getName(),new Integer(max_logs));
		VOptionPane.showMessageDialog(
		    parent, errStr,
		    VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
		return false;
	    } else if (volume.getType() == 1) {
		if (copy == 0) {
		    String title = VxVmCommon.resource.
			getText("RemoveLogDialog_TITLE");
		    String mesg = MessageFormat.format(
			VxVmCommon.resource.getText("RemoveLogDialog_CONFIRM"),
			getNotPreserveddisksName());

		    if (VOptionPane.showDefaultNoConfirmationDialog(this,title, mesg, false,false,true)
			== VOptionPane.YES_ANSWER)
			confirm = true;

		} else {
		    String title = VxVmCommon.resource.
			getText("RemoveLogDialog_TITLE");
		    String mesg = VxVmCommon.resource.
			getText("RemoveLogDialog_CONFIRM1");

		    if (VOptionPane.showDefaultNoConfirmationDialog(this,title, mesg, false,false,true)
			== VOptionPane.YES_ANSWER)
			confirm = true;
		}
	    } else { // other volume types
		String title = VxVmCommon.resource.
		    getText("RemoveLogDialog_TITLE");
		String mesg = VxVmCommon.resource.
		    getText("RemoveLogDialog_CONFIRM2");

		if (VOptionPane.showDefaultNoConfirmationDialog(this,title, mesg, false,false,true)
		    == VOptionPane.YES_ANSWER)
		    confirm = true;
	    }
	} else if (methodIndex == 1) {
	    // Right-list items are rewrapped as VmPlex; items that throw InvalidTypeException are
	    // skipped and so count as not selected.
	    selectedlogs = new Vector();

	    Vector v = new Vector();
	    v = list2list.getAllList2Objects();

	    for (int i = 0; i < v.size(); i++) {
		try {
			selectedlogs.addElement(new VmPlex(((VISISObject)v.
			    elementAt(i)).getIData()));
		} catch (InvalidTypeException i_e) {
		}
	    }

	    if (selectedlogs.size() == 0) {
		String errStr = VxVmCommon.resource.
		    getText("RemoveLogDialog_NO_LOG");
		VOptionPane.showMessageDialog(
		    parent, errStr,
		    VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
		return false;
	    } else if (volume.getType() == 1) {
		String title = VxVmCommon.resource.
		    getText("RemoveLogDialog_TITLE");
		String mesg = VxVmCommon.resource.
		    getText("RemoveLogDialog_CONFIRM1");

		if (VOptionPane.showDefaultNoConfirmationDialog(this,title, mesg, false,false,true)
		    == VOptionPane.YES_ANSWER)
		    confirm = true;
	    } else { // other volume types
		String title = VxVmCommon.resource.
		    getText("RemoveLogDialog_TITLE");
		String mesg = VxVmCommon.resource.
		    getText("RemoveLogDialog_CONFIRM2");

		if (VOptionPane.showDefaultNoConfirmationDialog(this,title, mesg, false,false,true)
		    == VOptionPane.YES_ANSWER)
		    confirm = true;
	    }
	}

	// If the user declines, the method returns false without building any operation or notifying
	// the dialog.
	if (!confirm)
	    return false;

	switch (methodIndex) {
	    case 0: // Remove by Disk
		createVolRemoveLogOperation();
		break;
	    case 1: // Remove by Log
		createPlexRemoveLogOperation();
		break;
	}

	// The dialog learns the method only after its operation has been handed over.
	dialog.setMethod(methodIndex);
	return true;
    }


    /**
     * Create VmRemoveLog Operation
     */
    private final void createVolRemoveLogOperation() {
	try {
		VmVolumeRemovelog rvol = new VmVolumeRemovelog(volume);
                // Preserved disks are passed only when at least one was chosen.
                if(preserveddisks.size()!=0){
		    rvol.setDisks(preserveddisks);
		}
                // The count is passed negated by building a string. Example: ncopies 2 gives "-2",
                // which parses to -2.
                String count="-";
                count+=ncopies;
                rvol.setNcopies(Integer.parseInt(count));
                dialog.setVolRemoveLogOp(rvol);
	} catch (XError e) {
	    // On XError the failure is logged with the dialog ID, and no volume operation is given to
	    // the dialog.
	    Bug.log(dialog.getID() + e);
	}
    }

    /**
     * Create VmPlexRemoveLog Operations for all selected logs.
     */
    private final void createPlexRemoveLogOperation() {
	Vector ops = new Vector();
	// One VmPlexRemovelog per selected log plex, passed together as a single Vector.
	for (int i=0; i<selectedlogs.size(); i++) {
	    VmPlex pl = (VmPlex)selectedlogs.elementAt(i);
	    ops.addElement(new VmPlexRemovelog(pl));
	}
	dialog.setPlexRemoveLogOps(ops);
    }

    /**
     * Removes the listeners and releases the held references.
     */
    public void cleanup() {
	// Detaching the listeners stops later combo events from reaching this panel. Because the
	// fields are nulled afterwards, validateData and the list-filling methods are not to be used
	// after this call.
	volumeCombo.removeActionListener(this);
	removeMethodCombo.removeActionListener(this);
	volume = null;
	disks = null;
	logs = null;
	preserveddisks = null;
	selectedlogs = null;
	volumeList = null;
	dg = null;
	dataObj = null;
    }

    /**
     * Init all default variables.
     */
    private final void initDefaults() {
	isLayered = false;
	// nSelIndex starts at 0, so the first listed volume is selected when the given volume has no
	// log.
	nSelIndex = 0;
	methodIndex = 0;
    }

    /**
     * Constructs the object
     *
     * @param parent the base frame
     * @param dialog the remove dialog containing this panel
     * @param vol volume whose logs are to be removed
     */
    public RemoveLogCP(VBaseFrame parent, VmRemoveLogDialog dialog, 
					VmVolume vol) {
	initDefaults();
	this.parent = parent;
	this.dialog = dialog;
	this.volume = vol;

	// The disk group and OS type come from the given volume; dg is later used to check that the
	// chosen name still exists.
	dataObj = volume.getIData();
	dg = volume.getDiskGroup();
	OSType = VxVmLibCommon.getOSType(dataObj);
	isLayered = volume.isLayered();
	methodIndex = isLayered ? 0 : 1;

	// Empty vectors are set so the fields are non-null before build fills the lists.
	disks = new Vector();
	logs = new Vector();
	volumeList = getVolumeList();
	build();
	// Runs after build because it needs removeMethodCombo. For a layered volume it drops the
	// by-log item.
	resetRemoveMethodCombo();
    }
}
