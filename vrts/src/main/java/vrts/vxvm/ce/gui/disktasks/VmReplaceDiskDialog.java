package vrts.vxvm.ce.gui.disktasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskRecover;
import vrts.vxvm.util.objects2.VmObjectFactory;

/** VmReplaceDiskDialog is a class which displays a dialog to allow a user to
 * choose a disk to replace another disk.
 *
 */
public
class VmReplaceDiskDialog extends VmTaskDialog {

	/** action listener for ok.
     * @param e the ActionEvent
     */
    protected void okAction(ActionEvent e) {
		// Everything thrown by performOperation is caught below, so the wait cursor is always
		// reset.
		setWaitCursor(true);
		try {
	    	if(performOperation())
				super.okAction(e);
		} catch(Exception ex) {
	    	Bug.warn("VmReplaceDiskDialog: " + ex);
		}
		setWaitCursor(false);
    }
    
    
    /** action listener for apply. In this case it does the same thing */
    protected void applyAction(ActionEvent e) {
		setWaitCursor(true);
		try {
	    	if(performOperation())
				super.applyAction(e);
		} catch(Exception ex) {
	    	Bug.warn("VmReplaceDiskDialog: " + ex);
		}
		setWaitCursor(false);	
    }
    
    
    protected void cancelAction(ActionEvent e) {
		super.cancelAction(e);
    }
    
    
    public void helpAction(ActionEvent e) {
		showHelpDocument("ReplaceDiskDialog");
    }
    
    
    /**
     * Perform the replace disk task.
     * First verify that the user really wants to do this. Then determine
     * which disk is selected, and use VmDiskRecover to replace it.
     * @return true if everything is OK, false if error or user changes mind.
     */
    public boolean performOperation() {
		VmDisk disk = null;
		JFrame parent = (JFrame) Environment.getParentFrame();
		String msg =
	    VxVmCommon.resource.getText("VmReplaceDiskDialog_UNIX_WARNING_ID");
	
		// OS type 0 is NT
		if(VxVmCommon.getOSType(object) == 0)
	    	msg = VxVmCommon.
			resource.getText("VmReplaceDiskDialog_NT_WARNING_ID");
	
	
	    // Declining returns false before the selection is read, so nothing is changed and the
	    // dialog stays open.
	    int ok = VOptionPane.showConfirmationDialog(parent, VxVmCommon.
		resource.getText("CONFIRM_ID"), msg, false, false);
		if(ok == VOptionPane.NO_ANSWER)
	    	return false;
	
		// The list allows only a single selection, so only the first selected entry is used.
		Vector v = diskList.getSelectedObjects();
		if(v != null && v.size() > 0)
	    	disk = (VmDisk) v.elementAt(0);
		try {
	    	VmDiskRecover rec = new VmDiskRecover(object);
	    	rec.setDaid(disk);
	    	// The action sets the remaining attributes of the operation after the replacement disk
	    	// has been set.
	    	action.configureOperation(rec);
	    	rec.doOperation();
	    	return true;
		} catch(XError er) {
	    	Bug.warn("VmReplaceDiskDialog:: XError");
	    	return false;
		}
    }
    
    
    /**
     * Get all the disks which are not members of the container. If this
     * is NT, get 'empty' disks. If Unix get free, uninitialized and
     * inactive ones.
     */
    private final Vector getDisksVector() {
		IData containerData = object.getIData();
		IContainer parentContainer = containerData.getParentContainer();
		Vector vect = new Vector();
		VmDisk disk = object;
	
		// OS type 0 is NT
		if(VxVmCommon.getOSType(object) == 0) {
	    	Vector vdisks = new Vector();
	    	try {
				// If this throws, vdisks stays the empty vector created above. The method then
				// returns an empty list, and the constructor shows the error message.
				vdisks = parentContainer.getObjects(Codes.vrts_vxvm_disk);
	    	} catch(XError e) {
				Bug.warn("VmReplaceDisksDialog:: XError");
	    	}
	    	// A null from getObjects falls through to the final return with an empty vector.
	    	if(vdisks != null) {
				for(int i=0; i<vdisks.size(); i++) {
		    		IData diskData = (IData) vdisks.elementAt(i);
					 
			 		// Make sure this disk is ready to replace.
		    		// Disks like FDISK stripes, RAIDS, etc.,
		    		// are not potential replacements.
		    		boolean bReplaceReady = isDiskReadyToReplace(diskData);
		    		if (bReplaceReady) {
			
			    		try {
							disk = new VmDisk(diskData);
			    		} catch(InvalidTypeException e) {
							Bug.warn("VmReplaceDisksDialog:: InvalidType");
			    		}
			    		// On NT a disk must pass the device-type check and also be empty to be
			    		// offered.
			    		if(disk.isDiskEmpty()) {
			       	 		vect.add(disk);
			    		}
		    		}
				}
				return vect;
	    	}
		} else {
	    	//unix
	    	vect = VmObjectFactory.getFreeDisks(containerData);
	    	// The three lists are appended without removing duplicates, so a disk returned by more
	    	// than one query is listed more than once.
	    	vect.addAll(VmObjectFactory.getUninitializedDisks(containerData));
	    	vect.addAll(VmObjectFactory.getInactiveDisks(containerData));
		}
		return vect;
    }

	//
	// Check if a device is ready to replace, based on its
	// LDM device type.
	//
	private final boolean isDiskReadyToReplace(IData disk) {
		boolean bReplaceReady = false;

		// A disk without this property is never offered. Its value must be a Uint32, or the cast
		// below fails.
		Property ldmDeviceType = disk.getProperty("LDM DEVICE TYPE");
		if (ldmDeviceType != null) {
		   // For example, types 0, 1 and 5 are rejected, while 2, 3, 4 and 6 are accepted.
		   long deviceType = ((Uint32)ldmDeviceType.getValue()).longValue();
			// Device types up to 1 and device type 5 are
			// not suitable replacements.
			if ((deviceType > 1L) &&
				(deviceType != 5))
				bReplaceReady = true;
		}

		return bReplaceReady;
	}
    
    
    /**
     * Used by constructors.
     */
    private final void initFields() {

	// bNoOp starts false and is set true only by the constructor, when there are no candidate
	// disks.
	bNoOp = false;
	diskList = new ImageList();
    }
    
    
    
    
    private VmDisk object;
    private GridBagConstraints gbc;
    private IAction action;
    
    // Public field to set if I choose not to be displayed
    public boolean bNoOp;
    private Vector disksInList;
    private ImageList diskList;
    
    
    /**
     * Constructor starts the ball rolling.
     * Create the layout for Replace Disk.
     * @param parent the parent (main VM)
     * @param object the disk to be replaced
     * @param action the action used to configure the attributes of the
     * operation.
     */
    public VmReplaceDiskDialog(VBaseFrame parent, VmDisk object, IAction action){
		super(parent,false,"VmReplaceDiskDialog_TITLE", object);
		initFields();
		this.action = action;
		this.object = object;
		VContentPanel panel = new VContentPanel();
		VLabel disksLabel = new VLabel(
			VxVmCommon.resource.getText("VmReplaceDiskDialog_SELECT_DISK_ID"));
		disksInList = getDisksVector();

		// With no candidates, only the message is shown. No panel is set and the dialog is not
		// packed, and bNoOp records this case.
		if(disksInList == null || disksInList.size() == 0) {

			VOptionPane.showMessageDialog(this,
				VxVmCommon.resource.getText("VmReplaceDiskDialog_ERROR_ID"),
				VxVmCommon.resource.getText("VmReplaceDiskDialog_TITLE"),
				JOptionPane.WARNING_MESSAGE);
	    	bNoOp = true;
		} else {
			
	    	diskList.setSortEnabled(true);
	    	diskList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    	diskList.updateList(disksInList);
	    	diskList.setListEnabled(true);
	
	    	if(diskList.getModel().getSize() > 0) {
				// Preselecting the first entry after sorting lets OK proceed without the user
				// having to pick a disk.
				diskList.setSelectedIndex(0);
	    	}

			VScrollPane diskScroll =
					new VScrollPane(diskList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
							ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			diskScroll.setBorder(new EtchedBorder());

			showGeneralInformation(true);
			setGeneralInformationIcon(VxVmImages.DISK_LARGE);
			setGeneralInformationText(
				VxVmCommon.resource.getText("VmReplaceDiskDialog_GENINFO"));
			panel.setAnchorConstraints(GridBagConstraints.WEST);
			panel.add(disksLabel);panel.setFillConstraints(GridBagConstraints.BOTH);
			panel.setWeightConstraints(1.0,1.0);panel.setGridy(1);panel.add(diskScroll);
			
			// Setting Mnemonic for the components in this panel and A11Y properties
			disksLabel.setLabelFor(diskList);
			MnemonicUtil.setMnemonicToControl(VxVmCommon
				    .resource
				    .getMnemonic("VmReplaceDiskDialog_SELECT_DISK_ID"),
				    disksLabel);
			disksLabel.getAccessibleContext().setAccessibleDescription(VxVmCommon
				    .resource
				    .getText("VmReplaceDiskDialog_SELECT_DISK_DESCR"));
			
			setVContentPanel(panel);
			pack();
		
		}
    }
    
}
