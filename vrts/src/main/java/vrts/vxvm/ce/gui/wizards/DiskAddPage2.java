/*
 * A disk-add wizard page where the user picks a target disk group (an existing one or one named
 * through a dialog) and a set of disks, and on most OS types also enters disk names and a comment.
 * The constructor reads the starting disks and group from the owning DiskAddWizard, derives the
 * node, and builds the panel with layoutUIPanel. actionPerformed tracks the combo and opens the
 * new-group and activation dialogs, which report back through setNewDGName, setShared, setLDMType,
 * setPrivate and setActivationMode. actOnNext validates the input, stores it in the wizard, runs a
 * disk check, and lets doCheck choose between page 3 and the check page.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.dialogs.VOptionScrollPanel;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.dgtasks.VmCollectNewDGInfoDialog;
import vrts.vxvm.ce.gui.disktasks.ActivateDGDialog;
import vrts.vxvm.ce.gui.widgets.ActivateDGImplementer;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.ce.gui.widgets.NewDGInfoImplementer;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscDiskcheck;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DiskAddPage2 extends DefaultWizardPage implements 
    ActionListener, NewDGInfoImplementer, ActivateDGImplementer {
    public static final String PAGE_ID="DiskAddPage2";
    private VBaseFrame parent;
    private VmCollectNewDGInfoDialog newDGDialog;
    private ActivateDGDialog activateDialog;
        
    /**
     * OS type code read from node in layoutUIPanel; later branches test it against 0, 3, 5 and 6.
     */
    private int OSType;
    DiskAddWizard m_parentHandle;
    private IData node;
    /**
     * Disks the wizard started with; they become the preselected right-hand list, filtered first
     * on OSType 0 and 5.
     */
    private java.util.Vector disks;
    /**
     * The right-hand list captured in actOnNext; doCheck reads it in step with the check results,
     * so entry i of each describes the same disk.
     */
    private java.util.Vector selecteddisks;
    private VmDiskGroup diskgroup;
    private VmDisk disk;
    private java.util.Vector dgList;
    private boolean bSupportCVM;
    private boolean bEncaponly;
    private boolean bEncapreboot;
    /**
     * Set by doCheck only when the user confirms a plain add; actOnNext then jumps straight to
     * page 3.
     */
    private boolean bInit;
    /**
     * Disk name field text with commas turned into spaces, so "d1,d2 d3" becomes "d1 d2 d3".
     */
    private String allDisksName;
    /**
     * Names parsed from allDisksName; its count must equal the number of selected disks before the
     * page can advance.
     */
    private java.util.Vector  vDisksName;
    private String theComment;
    private List2ListPanel list2list;

    private VoComboBox diskGroupCombo;
    private VLabel dgTextLabel;
    private VLabel disksName_l;
    private VLabel comment_l;
    private VoTextField disksName;
    private VoTextField comment;
    /**
     * This activate button is used to display the activation mode 
     * for shared diskgroup. It is only enabled when the newly created
     * diskgroup is selected.
     */
    private VButton activateDGBtn;
    private VButton newDGButton;
    /**
     * Name returned by the new-group dialog. It is appended to the combo but never to dgList, so
     * it always sits after every dgList entry.
     */
    private String newDGName;
    private boolean bLDMType;
    private boolean bPrivate;
    private boolean bShared;
    private boolean bNewDG;  // indicates that diskgroup is created
    /**
     * True once any new-group name has been added to the combo, so that item must be told apart
     * from real groups by name.
     */
    private boolean hasNewDG;
    /**
     * Last mode received from the activation dialog; it is also forwarded to the wizard at once.
     */
    private String activationMode;

    /**
     * Builds the page. It needs node, diskgroup, disk, disks, bSupportCVM and dgTextLabel to be
     * set first, which the constructor does before it calls this method.
     */
    public VContentPanel layoutUIPanel () {        	
        // Only enabled imported groups go into dgList; disabled ones are dropped before the combo
        // is filled.
        Vector templist = VmObjectFactory.getImportedDiskGroups(node);
        dgList = new Vector();
        for ( int i = 0; i < templist.size(); i++) {
            VmDiskGroup diskgroup = (VmDiskGroup)templist.elementAt(i);
            if (!diskgroup.getDisabled()) {
                // skip all disabled diskgroups
                dgList.addElement(diskgroup);
            }
        }
        OSType = VxVmCommon.getOSType(node);
        VContentPanel upper = new VContentPanel();
        upper.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
 
	// Add diskgroup name combo box
	diskGroupCombo = new VoComboBox(10);
        if (OSType == 0) {
            dgList = VxVmCommon.removeNTBasicGroup(dgList);
        }      
        // Sorting happens before the combo is filled, so combo index i and dgList index i name the
        // same group; actionPerformed and actOnNext depend on this.
        Collections.sort(dgList); 
        if ( dgList.size() > 0) {
            for (int i = 0; i < dgList.size(); i++) {
                VmDiskGroup tempdg = (VmDiskGroup) dgList.elementAt(i);
                diskGroupCombo.addItem(tempdg.toString());
                // Preselects the entry whose name matches the wizard's group. If none matches, the
                // combo keeps its default selection.
                if (diskgroup != null ) {
                    if(tempdg.getName().compareTo(diskgroup.getName()) == 0) {
                        diskGroupCombo.setSelectedItem(tempdg.toString());
                    }
                }
            }
        }
        upper.placeComboBoxCaption(dgTextLabel, diskGroupCombo,0, 0, 
                                   VGuiGlobals.insets_0_5_0_0);
	diskGroupCombo.addActionListener(this);
	newDGButton = new VButton(VxVmCommon.resource.getText("NEW_DGDLG_TITLE"));
	gbc.gridx=2;
	gbc.gridy=0;
	gbc.weightx=1.0;
	gbc.anchor=GridBagConstraints.WEST;
	gbc.insets = new Insets(0,5,0,0);
	upper.add(newDGButton,gbc);
	newDGButton.addActionListener(this);
        
        // Candidate disks are the uninitialized disks followed by the free disks; the table is
        // sized at their count plus one.
        Vector tempdisks = VmObjectFactory.getUninitializedDisks(node);
        java.util.Vector libdisks = new java.util.Vector();
        libdisks = VmObjectFactory.getFreeDisks(node);
        tempdisks.addAll(libdisks);

        m_parentHandle.setTableSize(tempdisks.size() + 1);
	list2list = new List2ListPanel();

        // libdisks is reused here: it is emptied and refilled with the candidates for which
        // isMSCSResource() is false.
        if (OSType == 0) {
            libdisks.removeAllElements();
            for (int i = 0; i < tempdisks.size(); i++) {
                VmDisk tdisk =(VmDisk)tempdisks.elementAt(i);
                if (!tdisk.isMSCSResource()) {
                    libdisks.add(tdisk);
                }
            }
	    list2list.addList1Objects(libdisks);
	} else if ( OSType == 5){
	    String rootdisk = "";
	    if (disk != null) {
		rootdisk = VxVmLibCommon.getRootDisk(disk);
	    } else {
		rootdisk = VxVmLibCommon.getRootDisk(diskgroup);
	    }
	    rootdisk = rootdisk.trim();
	    disks = VxVmLibCommon.removeRootDisk(disks,rootdisk);
	    tempdisks = VxVmLibCommon.removeRootDisk(tempdisks, rootdisk);
	    list2list.addList1Objects(tempdisks);
	} else {
	    list2list.addList1Objects(tempdisks);
	}

        // The same isMSCSResource() filter is applied to the preselected disks, so the right list
        // stays consistent with the left.
        if (OSType == 0) {
            java.util.Vector tempdisks1 = new java.util.Vector();
            for (int i = 0; i < disks.size(); i++) {
                VmDisk tdisk =(VmDisk)disks.elementAt(i);
                if (!tdisk.isMSCSResource()) {
                    tempdisks1.add(tdisk);
                }
            }
            disks = tempdisks1;
        }
        list2list.setSelectedList(disks);

	list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
	list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));
	list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
	list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));
	list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
	list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));		

        gbc.gridx=0;
        gbc.gridy=1;
        gbc.gridwidth=4;
        gbc.gridheight=4;
        gbc.anchor=GridBagConstraints.CENTER;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(2,0,0,0);
        upper.add(list2list,gbc);

        // The name and comment fields exist only when OSType is not 0. They stay null otherwise,
        // so every later use sits behind the same OSType test.
        if (OSType != 0) {
            // add disk name
            // based on the operating system
            disksName_l = new VLabel(VxVmCommon.resource.getText("VmAddDiskDialog_DISK_NAME"));
            gbc.gridx=0;
            gbc.gridy=5;
            gbc.gridwidth=1;
            gbc.gridheight=1;
            gbc.weightx=0;
            gbc.anchor=GridBagConstraints.EAST;
            gbc.insets = new Insets(5,0,0,0);
            gbc.fill=GridBagConstraints.NONE;
            upper.add(disksName_l,gbc);
            disksName = new VoTextField(20);
            gbc.gridx=1;
            gbc.weightx=1.0;
            gbc.anchor=GridBagConstraints.WEST;
            gbc.insets = new Insets(5,2,0,0);
            upper.add(disksName,gbc);
            // for disk Comment
            comment_l = new VLabel(VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT"));
            gbc.gridx=0;
            gbc.gridy=6;
            gbc.weightx=0;
            gbc.anchor=GridBagConstraints.EAST;
            gbc.insets = new Insets(2,2,0,0);
            upper.add(comment_l,gbc);
            comment = new VoTextField(20);
            gbc.gridx=1;
            gbc.weightx=1.0;
            gbc.anchor=GridBagConstraints.WEST;
            gbc.insets = new Insets(2,2,0,0);
            upper.add(comment,gbc);
            // Show activation mode button for the cluster case
            activateDGBtn = new VButton(VxVmCommon.resource.getText("VmAddDiskDialog_ACTIVATION_MODE"));
            if (bSupportCVM && OSType == 3) {
                gbc.gridx=1;
                gbc.gridy=7;
                gbc.weightx=0;
                gbc.insets = new Insets(2,2,0,0);
                upper.add(activateDGBtn,gbc);
                activateDGBtn.addActionListener(this);
                activateDGBtn.setEnabled(false);
            }
        }

        // set accessibility
        dgTextLabel.setLabelFor(diskGroupCombo);
        MnemonicUtil.setMnemonicToControl ( vrts.vxvm.ce.VxVmCommon.
            resource.getMnemonic("AddDiskWizard_DGNAME") , dgTextLabel);
        dgTextLabel.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("AddDiskWizard_DGNAME_DESCR"));

        MnemonicUtil.setMnemonicToControl ( vrts.vxvm.ce.VxVmCommon.
            resource.getMnemonic("NEW_DGDLG_TITLE") , newDGButton);
        newDGButton.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("NEW_DGDLG_DESCR"));
        if ( OSType != 0) {        
            disksName_l.setLabelFor(disksName);
            MnemonicUtil.setMnemonicToControl ( vrts.vxvm.ce.VxVmCommon.
                resource.getMnemonic("VmAddDiskDialog_DISK_NAME") , disksName_l);
            disksName_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmAddDiskDialog_DISK_NAME_DESCR"));
            comment_l.setLabelFor(comment);
            MnemonicUtil.setMnemonicToControl ( vrts.vxvm.ce.VxVmCommon.
                resource.getMnemonic("VolumePropertyPanel_COMMENT") , comment_l);
            comment_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT_DESCR"));
            // The mnemonic is set whenever CVM is supported, even where the button was never added
            // to the panel.
            if (bSupportCVM) {
                MnemonicUtil.setMnemonicToControl ( vrts.vxvm.ce.VxVmCommon.
                    resource.getMnemonic("VmAddDiskDialog_ACTIVATION_MODE") , activateDGBtn);
                activateDGBtn.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmAddDiskDialog_ACTIVATION_MODE_DESCR"));
            } 
        }
        return upper;
    }
     
    /**
     * Handles three sources independently: combo selection, the new-group button and the
     * activation button.
     */
    public void actionPerformed(ActionEvent e) {
	String s;
	if (e.getSource().equals(diskGroupCombo)) {
            s = (String)diskGroupCombo.getSelectedItem();
            // Any item other than the new-group name is an existing group. Its combo index is
            // valid in dgList because the new-group item is always appended after them.
            if ( !hasNewDG || (hasNewDG && !s.equals(newDGName) )) {
                bNewDG = false;
                int i = diskGroupCombo.getSelectedIndex();
                diskgroup = (VmDiskGroup) dgList.elementAt(i);
                // node moves to the chosen group's object, so later name checks, comment-length
                // checks and the new-group existence check run against that group.
                node = diskgroup.getIData();
                // the button is not created when no disk name fields are shown
                if (activateDGBtn != null) {
                    activateDGBtn.setEnabled(false);
                }
            } else if ( hasNewDG && s.equals(newDGName) ) {
                bNewDG = true;
                if (activateDGBtn != null) {
                    activateDGBtn.setEnabled(true);
                }
            }
	}
	if (e.getSource().equals(newDGButton)) {
	    // Only one new-group dialog is kept; the previous one is disposed before a fresh one is
	    // built.
	    if (newDGDialog != null) {
		newDGDialog.dispose();
	    }
            // The dialog is seeded from the current group if there is one, otherwise from the
            // first wizard disk.
            if (diskgroup != null) {
                newDGDialog = new VmCollectNewDGInfoDialog(parent, this, diskgroup);
            } else {
                newDGDialog = new VmCollectNewDGInfoDialog(parent, this, disk);
            }
	    newDGDialog.setVisible(true);        
	}
        if (e.getSource().equals(activateDGBtn)) {
	    if (activateDialog != null) {
		activateDialog.dispose();
	    }
	    VmDiskGroup activatedg = null;
	    // With no group chosen, the activation dialog uses the first listed group, if any.
	    if (diskgroup == null && dgList.size() > 0) {
		activatedg = (VmDiskGroup) dgList.elementAt(0);
	    } else {
		activatedg = diskgroup;
	    }
	    // The dialog receives whether the new group is shared and whether the new group is the
	    // current selection.
	    activateDialog = new ActivateDGDialog(parent, this, activatedg, bShared, bNewDG);
	    activateDialog.setVisible(true);
        }
    }   
    // Check the diskgroup name
    public boolean checkNewDGName() {
	boolean returnval = true;
        if ( VxVmCommon.diskGroupExists(node, newDGName)) {
            VOptionPane.showMessageDialog
		(this, 
                 newDGName+
                 VxVmCommon.resource.getText("CreateDiskGroupWizard_DGEXISTS_MESSAGE_ERROR"),
                 VxVmCommon.resource.getText("NEW_DGDLG_TITLE"), 
                 JOptionPane.WARNING_MESSAGE);
            returnval = false;
	} else if (newDGName.length() < 1) {
            VOptionPane.showMessageDialog
		(this, 
                 VxVmCommon.resource.getText("CreateDiskGroupWizard_NODG_MESSAGE_ERROR"),
                 VxVmCommon.resource.getText("NEW_DGDLG_TITLE"), 
                 JOptionPane.WARNING_MESSAGE);
            returnval = false;
	} else if (newDGName.indexOf(" ") != -1) {
            VOptionPane.showMessageDialog
		(this, 
                 VxVmCommon.resource.getText("CreateDiskGroupWizard_NOSPACE_MESSAGE_ERROR"),
                 VxVmCommon.resource.getText("NEW_DGDLG_TITLE"), 
                 JOptionPane.WARNING_MESSAGE);
            returnval = false;        
	}
	return returnval;
    }

    /**
     * Replaces any earlier new-group item in the combo with s, marks the new group as chosen, and
     * selects it. A null s leaves everything unchanged.
     */
    public void setNewDGName(String s) {
        if(s != null &&  s != "") {
	    if(newDGName != null || newDGName != "") {
		diskGroupCombo.removeItem(newDGName);
	    }
	    newDGName = s;
	    hasNewDG = true;
	    bNewDG = true;
	    diskGroupCombo.addItem(newDGName);
	    diskGroupCombo.setSelectedItem(newDGName);
	}
    }

    public void setShared(boolean b) {
	bShared = b;
    }

    public void setLDMType(boolean b) {
	bLDMType = b;
    }

    public void setPrivate(boolean b) {
	bPrivate = b;
    }

    public String getNewDGName() {
	return newDGName;
    }

    public Vector getDGList() {
	return dgList;
    }
    /** Sets the activation mode of the shared diskgroup and passes it
     * on to the wizard.
     */
    public void setActivationMode(String s) {
	activationMode = s;
	m_parentHandle.setActivationMode(activationMode);
    }
    /**
     * Validate/check the names of disks object.
     */
    private final boolean validateNames(java.util.Vector names)
    {
        String name;
       	// Stops at the first name that validateObjectName rejects, checking it as a disk name
       	// against node. An empty vector passes.
       	for ( int i = 0; i < names.size(); i++) {
            name = (String) names.elementAt(i);
            if (!VxVmCommon.validateObjectName
                (VxVmCommon.resource.getText("VxGuiUtil_DISK"), name, node)) {
                return false;
            }
        }
        return true;
    }
    /**
     * Validate the disk names
     * a) check for validity of name
     * b) check for equality of diskname string specified with number of
     *    selected disks.
     */
    private final boolean validateDisksName(String dname, java.util.Vector selected)
    {
	boolean result = true;
	Object[] args;
 	
 	// An empty name field is allowed; the wizard then gets an empty name list.
 	if ( dname == null || dname.length() == 0 ) {
        	vDisksName.removeAllElements();
	        m_parentHandle.setDisksName(vDisksName);
        } else {
            // parse the name string
            vDisksName = VoStringUtil.parseString(allDisksName);

            // check valid names
            result = validateNames(vDisksName);
            if (!result) {
                return result;
            }
            // The message reports the shortfall. With 3 disks selected and 2 names, mCount is 1
            // and the "more names" text is formatted with "1".
            if (selected.size() > vDisksName.size()) {
                int mCount = selected.size() - vDisksName.size();
                args = new Object[1];
                args[0] = Integer.toString(mCount);
                VOptionPane.showMessageDialog
                    (this,
                     MessageFormat.format( VxVmCommon.resource.getText
                                           ("VmAddDiskDialog_MORE_DISK_NAME"), args),
                     VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
                result = false;
            } else if (selected.size() < vDisksName.size()) {
                    int mCount = vDisksName.size() - selected.size();
                    args = new Object[1];
                    args[0] = Integer.toString(mCount);
                    VOptionPane.showMessageDialog
                        (this,
                         MessageFormat.format( VxVmCommon.resource.getText
                                               ("VmAddDiskDialog_LESS_DISK_NAME"), args),
                         VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
                result = false;
            }
        }
	return result;	
    }

    /**
     * Each failed check shows a warning and returns PAGE_ID to keep the wizard on this page. On
     * success it returns page 3 or m_nextPage, depending on doCheck.
     */
    public String actOnNext() {
        String s = (String)diskGroupCombo.getSelectedItem();

        if (Bug.DEBUGLOG) {
            Bug.log ( this, ("s = "+s));
            Bug.log ( this, ("newDGName = "+s));
        }

	// At least one disk must be selected before anything is stored in the wizard.
	selecteddisks = list2list.getAllList2Objects();
	if (selecteddisks.size() < 1) {
            VOptionPane.showMessageDialog
                (this, 
                 VxVmCommon.resource.getText("AddDiskWizard_NODISKS_MESSAGE_ERROR"),
                 VxVmCommon.resource.getText("AddDiskWizard_TITLE_ERROR"), 
                 JOptionPane.WARNING_MESSAGE);
	    
	    return DiskAddPage2.PAGE_ID;
        }
	// The disks are stored before the name checks, so the wizard keeps them even when the page is
	// kept.
	m_parentHandle.setDisks(selecteddisks);
        if (OSType != 0) {            
            theComment = comment.getText().trim();
            allDisksName = disksName.getText().replace(',', ' ');
            if (!validateDisksName(allDisksName, selecteddisks)) {
                // After a failed name check the name list is cleared in the wizard, so no partial
                // names carry over.
                vDisksName.removeAllElements();
                m_parentHandle.setDisksName(vDisksName);
                return DiskAddPage2.PAGE_ID;
            }

            if(!VxVmCommon.checkMaxCommentLength(theComment, node)) {
                return DiskAddPage2.PAGE_ID;
            }
            
            m_parentHandle.setDisksName(vDisksName);
            m_parentHandle.setComment(theComment);           
        }
	// s is null only when the combo has no items, meaning no existing group and no new-group name.
	if (s == null) {
            VOptionPane.showMessageDialog
                (this, 
                 VxVmCommon.resource.getText("CreateDiskGroupWizard_NODG_MESSAGE_ERROR"),
                 VxVmCommon.resource.getText("AddDiskWizard_TITLE_ERROR"), 
                 JOptionPane.WARNING_MESSAGE);
	    return DiskAddPage2.PAGE_ID;
	}
	// set disk group name
	if (s.equals(newDGName)) { 
	    // for new diskgroup
	    m_parentHandle.setNewDGFlag(true);
	    m_parentHandle.setDiskGroupName(newDGName);
	    m_parentHandle.setShared (bShared);
	    m_parentHandle.setLDMType(bLDMType);
	    m_parentHandle.setPrivate(bPrivate);
	} else {
	    m_parentHandle.setNewDGFlag(false);
	    m_parentHandle.setDiskGroupName(s);
	    // An existing group is looked up by combo index in dgList, which relies on the sorted
	    // order set in layoutUIPanel.
	    int i = diskGroupCombo.getSelectedIndex();
	    diskgroup = (VmDiskGroup) dgList.elementAt(i);
	    m_parentHandle.setDiskGroup(diskgroup);
	}
	// other specification for sub tasks
	m_parentHandle.setSpecification();
	
        // --------------------------------------------------------------------//
        // Check if disk is under EMC control.
        // --------------------------------------------------------------------//      
        VxVmCommon.isEMCRunning(node);

	if (OSType == 0)  {
	    // A new shared group on OSType 0 requires every selected disk to report getShared(). The
	    // first disk that does not ends the loop and keeps the page.
	    if (m_parentHandle.getNewDGFlag() && bShared) {
		boolean result = true;
		for (int i = 0; i < selecteddisks.size(); i++) {
		    if (!((VmDisk)selecteddisks.elementAt(i)).getShared()) {
			result = false;
			break;
		    }
		}
		if (!result) {
		    VOptionPane.showMessageDialog
			(this,
			 VxVmCommon.resource.getText("CreateDiskGroupWizard_CLUSTER_MESSAGE_ERROR"),
			 VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE_ERROR"), 
			 JOptionPane.WARNING_MESSAGE);
		    return DiskAddPage2.PAGE_ID;
		}
	    }

	    if (!m_parentHandle.fillInfoTable()) {
		return DiskAddPage2.PAGE_ID;
	    }
	} 

        if (OSType != 0) {
            // The disk check runs on the list just stored in the wizard, using the first selected
            // disk. The selected list is known to be non-empty here. An XError is logged and
            // reported, and the page is kept.
            bInit = false;
            // This is the list stored at setDisks above, so it holds the same disks as
            // selecteddisks.
            java.util.Vector disknames = m_parentHandle.getDisks();
            try {
                VmDisk d = (VmDisk) selecteddisks.elementAt(0);
                VmMiscDiskcheck sei = new VmMiscDiskcheck(d);
                sei.setDisks(disknames);
                sei.doOperation();

                if ( !doCheck(sei.getResults())) {
                    // A failed or cancelled check clears the stored disk names.
                    this.m_parentHandle.setDisksName(new Vector<String>());
                    return DiskAddPage2.PAGE_ID;
                }
                
            } catch ( XError e) {
                Bug.log ( "DiskAddPage2" + e);
                VOptionPane.showMessageDialog(this, e.toString(), VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
                return DiskAddPage2.PAGE_ID;
            }
            
            // A confirmed plain add records this page as the one before and skips to page 3.
            // Otherwise the check page is recorded as the previous page and the configured next
            // page is returned.
            if(bInit) {
                m_parentHandle.savePrevPage(PAGE_ID);
                DiskAddPage3 tp = m_parentHandle.tp;
                return (tp.PAGE_ID);
            }else {
                DiskAddWizard m_parentHandle1 = m_parentHandle;
                DiskAddCheckPage dc = m_parentHandle.dcp;
                m_parentHandle1.savePrevPage(dc.PAGE_ID);
            }
        }

	return m_nextPage;
    }
    /**
     * Checks the disk check results of the selected disks and decides
     * whether they can be added, only initialized, or have to go through
     * the check page (encapsulation). Reports disks that cannot be added.
     */
    public boolean doCheck(Vector info) {
        int i;
        boolean cfgr = false;
        boolean encap = false;
        boolean encapreboot = false;
        int encap_bit = 0;
	boolean hasbad = false;
	int bit = 0x0;
	for ( i = 0; i < info.size(); i++) {
	    bit = ((Int32) info.elementAt(i)).intValue();
            boolean isFree = ((VmDisk)selecteddisks.elementAt(i)).isDiskStateFree();
	    // A value of -1, or any bit that the report below labels OFFLINE, FOREIGNOWNED, DEPORTED,
	    // LOCKED or DUMP, makes the disk unusable.
	    if ( bit == -1
		 ||  (bit & 0x40) != 0
		 ||  (bit & 0x80) != 0
		 ||  (bit & 0x20) != 0
		 ||  (bit & 0x100) != 0
		 ||  (bit & 8) != 0 ) {
		hasbad = true;
		break;
	    }
	    else if ((bit & 4)!=0 || (bit & 1) != 0 || (bit & 2) != 0) {
		// Bits 2 or 4 mean encapsulation with a reboot. On OSType 3 or 6 that is refused outright.
		// Elsewhere it is refused when bit 0x200 is set or the disk is free.
		if ((bit & 2) != 0 || (bit & 4) != 0) {
		    
                    if (OSType == 3 ||
			OSType == 6 ) {
                        hasbad = true;
                        break;
                    }
                    encap = true;
                    cfgr = false;
                    encapreboot = true;
                    // Note the correct parenthesis grouping here.
                    // This is important.
                    if ( ((bit & 0x200) != 0 ) || isFree ) {
                        hasbad = true;
                        break;
                    } else if (encap) {
                        encap_bit++;
                    }
                } else if ( (bit & 1) != 0) {
                    if (OSType == 3 ||
			OSType == 6) {
                        encap      = false;
                        cfgr       = true;
                    } else {
                        encap      = true;
                        cfgr = true;
                        if( ((bit & 0x200)!=0) || isFree) {
                            encap = false;
                        }
                    }
		    
                    // encap and cfgr are overwritten for each flagged disk, so encap_bit counts
                    // every disk that needed encapsulation.
                    if (encap) {
                        encap_bit++;
                    }
		}
	    }
	}
        
        // On OSType 3 and 6 encap is forced off. encap_bit stays 0 there, because neither branch
        // above increments it on those types.
        if (OSType == 3 ||
	    OSType == 6) {
            encap = false;
        }

	if (hasbad) {
	    StringBuffer ret = new StringBuffer();
	    int mystery_bit = 0x0;
	    ret.append(VxVmCommon.resource.getText("VmAddDiskDialog_CANNOTADD"));

	    for ( i = 0; i < info.size(); i++) {

		mystery_bit = ((Int32)info.elementAt(i)).intValue();

                // Don't put an error message for OK state.
		if (mystery_bit != 0) {
		    ret.append(selecteddisks.elementAt(i).toString()).
			append(":\n");
		}
		if (mystery_bit == -1) {
		    ret.append("    ").append(VxVmCommon.resource.getText
					      ("VmAddDiskDialog_UNKNOWN"));
		} 
                else {
		    if ((mystery_bit & 0x20) != 0) 
                        ret.append("    ").append(
                                VxVmCommon.resource.getText("VmAddDiskDialog_OFFLINE"));
                    if ((mystery_bit & 0x40) != 0) 
                        ret.append("    ").append(
                                VxVmCommon.resource.getText("VmAddDiskDialog_FOREIGNOWNED"));
                    if ((mystery_bit & 0x80) != 0) 
                        ret.append("    ").append(
                                VxVmCommon.resource.getText("VmAddDiskDialog_DEPORTED"));
		    if ((mystery_bit & 0x100) != 0) 
                        ret.append("    ").append(
                                VxVmCommon.resource.getText("VmAddDiskDialog_LOCKED"));
		    // FSMOUNTED is reported only when bits 1 and 2 are both set.
		    if ((mystery_bit & 0x01) != 0 && (mystery_bit & 0x02) != 0) 
                        ret.append("    ").append(
                                VxVmCommon.resource.getText("VmAddDiskDialog_FSMOUNTED"));
                    if ((mystery_bit & 0x04) != 0) 
                        ret.append("    ").append(
                                VxVmCommon.resource.getText("VmAddDiskDialog_SWAP"));
		    if ((mystery_bit & 0x08) != 0) 
                        ret.append("    ").append(
                                VxVmCommon.resource.getText("VmAddDiskDialog_DUMP"));
                    if ((mystery_bit & 0x200) != 0)
                        ret.append("    ").append(
                                VxVmCommon.resource.getText("VmAddDiskDialog_CANNOT_ENCAP"));
                    if ((mystery_bit & 0x400) != 0)
                        ret.append("    ").append(
                                VxVmCommon.resource.getText("VmAddDiskDialog_CANNOT_INIT"));
		}

	    }
	    VOptionScrollPanel dlgPanel = 
                new VOptionScrollPanel(ret.toString());
            VOptionPane.showMessageDialog(
                    parent,
                    dlgPanel,
                    VxVmCommon.resource.getText("ERROR_ID"),
                    JOptionPane.WARNING_MESSAGE);
            
	    return false;
	}
	
	// This restores encap when an earlier disk needed it but a later one cleared it. With words 1
	// then 1|0x200 on OSType 5, the first disk gives encap_bit 1, the second sets encap false, and
	// encap ends true.
	if (encap_bit != 0) {
	    encap = true;
	}

	// With no encapsulation and nothing to configure, the user confirms a plain add. Answering No
	// keeps the page; any other answer sets bInit.
	if (!encap && !cfgr) {
	    StringBuffer addbuf = new StringBuffer();
	    addbuf.append(VxVmCommon.resource.getText
                          ("VmAddDiskDialog_ADD"));
	    addbuf.append("\n\n");
	    for ( i = 0; i < selecteddisks.size(); i++) {
	        addbuf.append(selecteddisks.elementAt(i).toString());
		addbuf.append("\n");
	    } 
	    int selected = VOptionPane.showScrollConfirmationDialog
		(parent,
		 VxVmCommon.resource.getText("VmAddDiskDialog_TITLE"),
		 addbuf.toString(),
		 false,
		 false);
	    
	    if (selected == VOptionPane.NO_ANSWER) { 
		// force return back to page 2
		return false;
	    } else {
		bInit = true;		
	    }
	} else {

	    // Otherwise the check page receives the disks, the raw words and the encap and reboot
	    // flags. This includes the case where only cfgr is true.
	    m_parentHandle.dcp.updateInfo(selecteddisks, info, encap, encapreboot);
	}
	return true;
    }

    public void actOnHelp() {
        VxVmCommon.showDocument("AddDiskSelectDiskScreen");
    }

    /**
     * dgTextLabel is created here rather than in layoutUIPanel, because layoutUIPanel and its
     * accessibility code use it directly.
     */
    private final void initFields() {
        diskgroup = null;
        disk = null;
        bSupportCVM = false;
        bEncaponly = false;
        bEncapreboot = false;
        bInit = false;
        vDisksName = new java.util.Vector();
        
        dgTextLabel = new VLabel 
            (VxVmCommon.resource.getText("AddDiskWizard_DGNAME"));

        bLDMType = false;
        bPrivate = false;
        bShared = false;
        bNewDG = false;
        hasNewDG = false;
        // for shared disks
        activationMode = null;
    }
     
    /**
     * Setup order matters: initFields resets the fields, the owner's disks and group are read,
     * node is derived, CVM support is checked, and only then is the panel built.
     */
    public DiskAddPage2( DiskAddWizard owner, String previousPage, String nextPage){
	super(owner, previousPage, nextPage);
        initFields();
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.ADD_DISK_BANNER);
	m_parentHandle = owner;
	disks = m_parentHandle.getDisks();
	diskgroup = m_parentHandle.getDiskGroup();
	// node comes from the first disk when disks were passed. Otherwise it comes from the group,
	// which must then be non-null.
	if ( disks.size() > 0) {
	    disk = (VmDisk) disks.elementAt(0);
	    node = ((VmDisk) disks.elementAt(0)).getIData();
	}
	else 
	    node = diskgroup.getIData();
	// Set the internal parent and hosting
	parent = (VBaseFrame) Environment.getParentFrame();

	// Read before layoutUIPanel, which uses it to decide whether the activation button is shown.
	bSupportCVM = VxVmCommon.checkCVMSupport(node);

	setTitle(VxVmCommon.resource.getText("AddDiskWizard_TITLE"));
	setDescription(VxVmCommon.resource.getText("AddDiskWizard_DESCRIPTION"));

	setUIPanel(layoutUIPanel());
    }
      
}
