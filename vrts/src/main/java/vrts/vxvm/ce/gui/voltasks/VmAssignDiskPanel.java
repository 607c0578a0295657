package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;

import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.event.Tree2ListListener;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Creates a panel to assign disks to operate on.
 * Also allows to select the override option.
 */
public class VmAssignDiskPanel extends VContentPanel implements ActionListener {

    private VoRadioButton        rbAutoDisk;
    private VoRadioButton        rbManualDisk;
    private ButtonGroup          bgDiskSelection;
    /**
     * True by default; while true, getSelectedDisks returns an empty vector.
     */
    private boolean bAutoSelect;
    private VoRadioButton         ctrldRB;
    private VoRadioButton         targetRB;
    private ButtonGroup         groupBG;
    private VoCheckBox override;
    private VxVmDiskTreeTable2ListPanel tree2list;
    private VContentPanel tablePane;
    boolean bMirror, showExcluded;
    GridBagLayout gbl;
    GridBagConstraints gbc;
    IData object;
    VmVolume volume;
    VmDiskGroup dg;
    
    /**
     * Change the object that this panel is referenced by.
     */
    public void resetSelectionObject(IData o){
        // object feeds changeTree and the isEMCRunning check in buildPanel. Changing it does not
        // rebuild the panel.
        object = o;
    }
    
    /**
     * build the panel for the automatic and manual selection.
     * The panel involves a listpanel and a checkbox. As it uses a new 
     * TreeTable2List with no information any other place in VxVm except
     * in this one place we create its information its states and model 
     * locally. */
    VContentPanel buildPanel() {
        Vector v = new Vector();
        // With no disk group the list starts empty. With showExcluded and a volume, that volume's
        // disks (log excluded) are removed from the candidates.
        if(dg != null) {
            v = dg.getDisks();
            if (showExcluded && volume != null)
            v = VxVmCommon.getExcludedDisksLists(v,volume.getDisksForVolumeExcludeLog());
        }
    Vector w = new Vector ();
       // only the disks that have gaps will show up

   for (int i=0;i<v.size();i++)
    {
        VmDisk vd = (VmDisk)v.elementAt(i);
        Vector u =vd.getGaps();
        // Only disks whose getGaps returns a non-null, non-empty vector are offered; disks without
        // gaps never appear.
        if (u!=null)
            {
                if (u.size()>0)
                    {
                        w.addElement(vd);
                    }
            }

    }

        // The tree starts with only these filtered disks. changeTree later repopulates it from the
        // disk group list without the gap filter.
        tree2list = new VxVmDiskTreeTable2ListPanel(w,
        true, false);
        tablePane = new VContentPanel();
        // Both radio buttons share bgDiskSelection, so selecting one clears the other. Auto is
        // preselected to match bAutoSelect from initFields.
        bgDiskSelection.add(rbAutoDisk);
        rbAutoDisk.setSelected(true);
        rbAutoDisk.addActionListener(this);
        tablePane.setConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.SOUTHWEST,
                                                                     GridBagConstraints.NONE,VGuiGlobals.emptyInsets,0,0);
        rbAutoDisk.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("CreateVolumeWizard_AUTO_DISK_SELECTION_DESCR"));
        tablePane.add(rbAutoDisk);
        bgDiskSelection.add(rbManualDisk);
        rbManualDisk.addActionListener(this);
        tablePane.setConstraints(0,1,1,1,0.0,0.0,
                                                                GridBagConstraints.NORTHWEST,
                                                                GridBagConstraints.NONE,VGuiGlobals.emptyInsets,0,0);
	    tree2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
       tree2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));
       tree2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));	
       tree2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));
       rbManualDisk.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("CreateVolumeWizard_MANUAL_DISK_SELECTION_DESCR"));
        tablePane.add(rbManualDisk);
        int gridy = 0;
        setConstraints(0,gridy++,1,1,0.0,0.0,
                                                                GridBagConstraints.NORTHWEST,
                                                                GridBagConstraints.NONE,VGuiGlobals.emptyInsets,0,0);
        add(tablePane);
        setConstraints(0,gridy++,1,1,1.0,1.0,
                                                                GridBagConstraints.CENTER,
                                                                GridBagConstraints.BOTH,VGuiGlobals.emptyInsets,0,0);
        add(tree2list);
        // add the override option only when EMC is running
        if (VxVmCommon.isEMCRunning(object))
        {
            setConstraints(0,gridy++,1,1,0.0,100.0,
                                                                    GridBagConstraints.CENTER,
                                                                    GridBagConstraints.BOTH,VGuiGlobals.emptyInsets,0,0);
            override.getAccessibleContext().
                                                        setAccessibleDescription(VxVmCommon.resource.getText("OVERRIDE_OPTION_DESCR"));
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("OVERRIDE_OPTION"), override);
            add(override);
        }
        // The list starts disabled because auto selection is the default; actionPerformed enables
        // it when manual is chosen.
        tree2list.enableAll(false);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateVolumeWizard_AUTO_DISK_SELECTION"), rbAutoDisk);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateVolumeWizard_MANUAL_DISK_SELECTION"), rbManualDisk);

        return this;
    }
    
    /**
     * Set whether the panel is used for mirroring.
     */
    public void resetMirrorOption(boolean b){
        bMirror = b;
    }
    
    /**
     * A change is either from rbAutoDisk or rbManualDisk.
     * enable then the tree2list and update.
     */
    public void actionPerformed(ActionEvent e){
         Object eo = e.getSource();
         // Each radio click updates bAutoSelect and the list's enabled state together, so
         // getSelectedDisks matches what the user sees.
         if (eo.equals(rbAutoDisk)) {
             bAutoSelect = true;
             tree2list.enableAll(false);
             tablePane.updateUI();
         } else if(eo.equals(rbManualDisk)) {
             bAutoSelect = false;
             tree2list.enableAll(true);
             tablePane.updateUI();
         }
    }
    
    /**
     * Return the state of the override check box.
     */
    public boolean getOverride() {
        if (override.isSelected()) return true;
        return false;
    }
    
    /**
     * Return the state of auto select for disk radio buttons.
     */
    public boolean getAutoSelect() {
        return bAutoSelect;
    }
    
    /**         
     * Return vector of selected disks. If bAutoSelect is selected then an
     * empty vector is returned.        
     */
    public Vector getSelectedDisks() {
        Vector vd = new Vector();
        // In auto mode an empty vector is returned, never null; performOperation skips setDisks
        // for it.
        if (bAutoSelect) {
            return vd;
        } else {
            Vector vObj = new Vector();
            vObj = tree2list.getAllListObjects();
            for (int i=0; i<vObj.size();i++){
                try {
                	// Each entry is rewrapped as a VmDisk from its IData. Entries of another type
                	// throw InvalidTypeException and are skipped with a warning, so the result can
                	// be shorter than the list.
                	VmDisk disk = new VmDisk(((VISISObject) vObj.elementAt(i)).getIData());
                	vd.addElement(disk);
                } catch (InvalidTypeException e) {
                    // No problem
                    Bug.warn(e);
                }
            }
            return vd;
        }
    }
    
    /**
     * When another diskgroup is selected this method is called to change the
     * tree2list to new diskgroup's disk. This should be done only when we 
     * are manually selecting.
     */
    public void changeTree() {
        Vector v = new Vector();
        try {
            // Built from object, so resetSelectionObject must receive the new disk group's data
            // first. If creation throws, an empty tree is shown.
            VmDiskGroup tmpDg = VmObjectFactory.createDiskGroup(object);
            if (tmpDg != null) {
                v = tmpDg.getDisks();
                if (showExcluded && volume != null)
                v = VxVmCommon.getExcludedDisksLists(v,volume.getDisksForVolumeExcludeLog());
            }
        } catch (InvalidTypeException ie) { Bug.warn(ie); }
        tree2list.changeTreeTable(v,true,false);
        // After every switch the list stays enabled only while manual selection is chosen.
        tree2list.enableAll(!bAutoSelect);
    }
  
    /**
     * We need to build our own list of the Tree2ListListeners rather
     * than using the one in our panel, since in the normal case we don't
     * use this panel so as to not have an empty panel showing up in the 
     * case when EMC is not running. 
     * So to this tree2list panel we add only the listeners we need to 
     * propogate when doing the tree2list panel changes.
     */
    public void addTree2ListListener(Tree2ListListener listener) {
        tree2list.addTree2ListListener(listener);
    }
    
    /*
     * Initialize some of the fields/attributes of this class.
     */
    private final void initFields() {
        rbAutoDisk = new VoRadioButton(VxVmCommon.resource.getText("CreateVolumeWizard_AUTO_DISK_SELECTION"));
        rbManualDisk = new VoRadioButton(VxVmCommon.resource.getText("CreateVolumeWizard_MANUAL_DISK_SELECTION"));
        bgDiskSelection = new ButtonGroup();
        bAutoSelect = true;
        ctrldRB = new VoRadioButton(VxVmCommon.resource.getText("CONFINE_MIRROR_CTRL_OPTION"));
        targetRB = new VoRadioButton(VxVmCommon.resource.getText("CONFINE_MIRROR_TARGET_OPTION"));
	    groupBG = new ButtonGroup();
    	override = new VoCheckBox(VxVmCommon.resource.getText("OVERRIDE_OPTION"));
    	tablePane = new VContentPanel();
    	bMirror = false;
    	showExcluded=false;
        gbl = new GridBagLayout();
        gbc = new GridBagConstraints();
    }
    
        
    /**
     * Constructor to construct the assign disk panel.
     * @param dg: diskgroup to be used to select disks from.
     * @param showCtrl: boolean to state whether to show the mirror 
     * confinement option button.
     * Note this is a proto for this constructor usually used.!
     */
    public VmAssignDiskPanel(VmDiskGroup dg, boolean showCtrl) {
        // No volume is passed, so excluded-disk filtering never applies through this constructor.
        this(dg,null,showCtrl,false);
    }

    /**
     * Constructor to construct the assign disk panel, optionally hiding
     * the disks already used by the given volume.
     */
    public VmAssignDiskPanel(VmDiskGroup d, VmVolume v,
				 boolean showMirrCtrl, boolean exclude) {
    	// initFields must run first, since it creates the buttons, groups and check box that
    	// buildPanel uses.
    	initFields();
    	bMirror = showMirrCtrl;
    	// d is dereferenced here, so a null disk group fails in the constructor.
    	object = d.getIData();
    	dg = d;
	showExcluded = exclude;
	volume = v;
    	// buildPanel runs last because it reads dg, volume, showExcluded and object.
    	buildPanel ();
    }
}
