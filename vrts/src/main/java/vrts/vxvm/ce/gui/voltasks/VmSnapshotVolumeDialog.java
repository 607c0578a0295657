/*
 * Collects the settings for snapping a snapshot off a volume and runs that operation. The
 * constructor reads the first volume's OS type once. For type 0 it adds a VmNTSnapshotPanel and
 * leaves the name field out; otherwise it shows a name field prefilled with "SNAP-" plus the
 * volume name and a read-only checkbox. Two radio buttons choose between the whole volume and a
 * mirror from a list that is enabled only for the mirror choice. OK and Apply both call
 * performOperation, which validates input, lets the IAction configure a VmVolumeSnapshot, adds the
 * dialog's own settings and runs it, returning false on validation failures and on XError.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSetrdpol;
import vrts.vxvm.util.objects2.VmVolumeSnapshot;

/**
 * VolumeSnapshot dialog
 *
 * It allows you to enter the new Volume name that it will be created as
 * a snapshot, to set the readonly flag and to pick a mirror of the volume
 * to snap off.
 */
public class VmSnapshotVolumeDialog extends VmTaskDialog {
    /**
     * Only element 0 is used; the constructor copies it into volume.
     */
    private Vector volumes;
    private VmVolume volume;

    private IAction action;
    private Vector volumeSnapshotOps;
    VmVolumeSetrdpol volumeSetrdpol;

    private VoTextField newName;

    private VLabel lblPlex;

    private VContentPanel plexPanel;
    private VoCheckBox cbReadOnly;
    private VoRadioButton volumeOption;
    private VoRadioButton mirrorOption;
    private ButtonGroup bgRead;
    private ImageList plexList;
    /**
     * Created only when OSType is 0, while cbReadOnly is created only otherwise; each stays null
     * in the other case, and performOperation guards both uses.
     */
    private VmNTSnapshotPanel ntPanel;
    private VScrollPane scroll;
    private int nSelIndex;
    /**
     * Starts at 1 in initFields and is replaced by the volume's real OS type in the constructor; 0
     * selects the drive-letter panel layout.
     */
    private int OSType;
    private GridBagLayout gbl;
    private GridBagConstraints gbc;

    /**
     * Rebuilds the mirror list from the volume's plexes, keeping only those whose getType() is 5;
     * a volume with plexes of types 5, 5 and something else lists two entries.
     */
    public void updatePlexList() {
        Vector vector = new Vector();
        Vector plexes = volume.getPlexes();
        for (int i = 0; i < plexes.size(); i++) {
            VmPlex plex = (VmPlex)plexes.elementAt(i);
             // We only want the regular plexes
             if (plex.getType() == 5)
                 vector.add(plex);
        }
        plexList.updateList (vector);
    }

    /**
     * super.okAction runs only when performOperation returns true; on false or an exception the
     * dialog stays open, and enableDoAction(true) re-enables the action buttons in every case.
     */
    protected void okAction(ActionEvent evt) {
	setWaitCursor (true); 
        try {
	    if (performOperation()) {
		super.okAction(evt);
	    }
        } catch (Exception e) {
            e.printStackTrace();
        }
	enableDoAction(true);
        setWaitCursor (false);  
    }
    
    protected void cancelAction(ActionEvent evt) {
        super.cancelAction(evt);
    }
    
    public void helpAction(ActionEvent evt) {
        super.showHelpDocument("SnapShotDialog");
    }

    public IAction getAction() {
        return action;
    }

    /**
     * Same flow as okAction, but exceptions are reported with Bug.warn and the buttons are
     * re-enabled only when the apply did not succeed.
     */
    protected void applyAction(ActionEvent evt) {
        setWaitCursor (true);        
        try {
	    if (performOperation()) {
		super.applyAction(evt);
            } else {
		enableDoAction(true);
	    }
        } catch (Exception e) {
	    enableDoAction(true);
            Bug.warn(e);
        }
        setWaitCursor (false); 
    }
    
    public VmVolumeSetrdpol getVolumeSetrdpolOp() {
	return volumeSetrdpol;
    }

    /**
     * Perform the snapshot
     */
    private final boolean performOperation()
	throws Exception {

        // Read for every OS type; on type 0 the field is never shown, so only the existence check
        // below sees this value there.
        String snapvolumeName = newName.getText();

        // The snapshot name is only entered and validated on non-Windows hosts

        if (VxVmCommon.getOSType(volume.getIData()) != 0) {

            if (!VxVmCommon.validateObjectName(
                VxVmCommon.resource.getText("VxGuiUtil_SNAPSHOT"),
                snapvolumeName, volume.getIData(), false)) {
                return false;
            }
        }

        // Check the volume name
        Vector diskgroupVector = VmObjectFactory.
                getParents(volume.getIData(), Codes.vrts_vxvm_diskgroup);
        // Only the first diskgroup parent is checked; the operation stops if a volume of the
        // entered name already exists there, and an empty name never triggers this because of the
        // length test.
        if (diskgroupVector != null) {

            IData diskgroup = (IData)diskgroupVector.elementAt(0);

            if (diskgroup != null &&
                VxVmCommon.volumeExists(diskgroup, snapvolumeName)
                && snapvolumeName.length() > 0) {

		VOptionPane.showMessageDialog(
                    this,
                    snapvolumeName + VxVmCommon.resource.getText(
                    "CreateVolumeWizard_VOLEXISTS_MESSAGE_ERROR"),
                    VxVmCommon.resource.getText(
                    "CreateVolumeWizard_TITLE_ERROR"),
                    JOptionPane.WARNING_MESSAGE);

                return false;
            }
        }

        // Read even for the volume option so the mirror check below can run; the list is
        // single-selection, so at most one plex is used.
        Vector selectedPlexs = plexList.getSelectedObjects ();
        VmPlex plex = null;
        if (selectedPlexs != null && selectedPlexs.size() > 0) {
            plex = (VmPlex) selectedPlexs.elementAt(0);
        }       

	// Choosing the mirror option without selecting a plex stops with a warning before any
	// operation is built.
	if (mirrorOption.isSelected () && plex == null) {
            VOptionPane.showMessageDialog(   
		this, 
                VxVmCommon.resource.getText(
                "VolumeSnapshotDialog_ERROR_ID"),
                VxVmCommon.resource.getText("VOLUME_Snapshot_ID"),
                JOptionPane.WARNING_MESSAGE);
	    return false;
	}     

	try {
            // This is the same object as the volume field, since the constructor assigned that
            // from element 0 too.
            VmVolume volume = (VmVolume)volumes.elementAt(0);

	    VmVolumeSnapshot snapvol = new VmVolumeSnapshot(volume);

            // cbReadOnly exists only for OS types other than 0, so the read-only flag is left
            // untouched on type 0.
            if (cbReadOnly != null) 
                snapvol.setReadonly (cbReadOnly.isSelected ());
	    
            // The IAction configures the snapshot first; the dialog's name, plex and drive-letter
            // settings are applied after it.
            action.configureOperation(snapvol);

            if (VxVmCommon.getOSType(volume.getIData()) != 0) {
                snapvol.setSnapshotname(snapvolumeName);
            }

            if (mirrorOption.isSelected ()) {
		snapvol.setParameter("plexid", plex);
            }     

            // Assign a drive letter if one was requested
            if (OSType == 0 &&
                         ntPanel.getAssignOption() == 1)
            {
                // Reached only for OS type 0, where ntPanel was created, and only when its assign
                // option equals 1.
                snapvol.setParameter("DRIVE LETTER",
                        ntPanel.getDriveLetter());
            }

            // An XError from the operation is warned and turned into false; other exceptions
            // propagate to okAction or applyAction.
            snapvol.doOperation();
	} catch (XError e) {
	    Bug.warn(e);
	    return false;
	}
	return true;
    }

    /**
     * Creates the controls the constructor lays out, apart from ntPanel and cbReadOnly, which
     * depend on the OS type.
     */
    private final void initFields() {

	volumeSnapshotOps = new Vector();

        newName = new VoTextField(12);

        lblPlex = new VLabel(
                VxVmCommon.resource.getText(
                "VolumeSnapshotDialog_Mirror_List_LBL"));
        
        plexPanel = new VContentPanel ();

        volumeOption = new VoRadioButton (
                VxVmCommon.resource.getText(
                "VolumeSnapshotDialog_Volume_ID"));
        mirrorOption = new VoRadioButton (
                VxVmCommon.resource.getText(
                 "VolumeSnapshotDialog_Mirror_ID"));
        bgRead = new ButtonGroup ();
        plexList = new ImageList();
        nSelIndex = 0;
        OSType = 1;
    }
    
    public VmSnapshotVolumeDialog(VBaseFrame parent,
				  Vector Volumes,
				  IAction action) {
	super(parent, false, "VOLUME_Snapshot_ID", (VmVolume)Volumes.elementAt(0));

	initFields ();
        setResizable (false);

	this.volumes = Volumes;
	this.action = action;
	VContentPanel panel = new VContentPanel();

        int nextRow = 0;

        /*
         *  Get the OSType from the volume object passed in
         */
        volume = (VmVolume)Volumes.elementAt(0);
        OSType = VxVmCommon.getOSType(volume.getIData());

        gbl = new GridBagLayout();  
	gbc = new GridBagConstraints();

        VContentPanel volumeInfoPanel = new VContentPanel();

        VLabel volLabel = new VLabel(
                VxVmCommon.resource.getText("VOLUME_NAME_ID"));
	volumeInfoPanel.placeComponentCaption(volLabel,
                   new VLabel(volume.getName()),
                   0, 0, 1, 1,
                   VGuiGlobals.emptyInsets);

        VLabel snapLabel = new VLabel (
                VxVmCommon.resource.getText(
                "VolumeSnapshotDialog_SnapName_ID") + ' ');
        // For volume vol01 the default snapshot name becomes SNAP-vol01; the field and its caption
        // are placed only for OS types other than 0.
        String snapName = volume.getName();
        if (VxVmCommon.getOSType(volume.getIData()) != 0) {
            String snapvolumeDefaultName = "SNAP-" + snapName;

            newName.setText(snapvolumeDefaultName);
            volumeInfoPanel.placeComponentCaption(snapLabel,
                       newName,
                       0, 1, 1, 1,
                      VGuiGlobals.emptyInsets);
        }


        panel.setConstraints (0, nextRow++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
            GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
        panel.add(volumeInfoPanel);


        panel.placeSeparator(8, 2);

        // nextRow is bumped past a row after each separator, so the content panels land on rows 0,
        // 2 and 4.
        nextRow++;

        plexList.setSortEnabled(true);
        plexList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        plexList.setBorder(new EmptyBorder(0, 4, 0, 0));
        updatePlexList ();
      
        scroll = new VScrollPane(plexList);
        // Starts disabled because the volume option is selected by default; the radio listeners
        // below toggle it.
        plexList.setListEnabled(false);

        VContentPanel plexOptions = new VContentPanel ();
        bgRead.add (volumeOption);
        volumeOption.setSelected (true);
        plexOptions.setConstraints (0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, 
            GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);    
        volumeOption.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText(
                "VolumeSnapshotDialog_Volume_DESCR"));
        plexOptions.add (volumeOption);

        bgRead.add (mirrorOption);
        mirrorOption.setSelected (false);
        plexOptions.setConstraints (0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, 
            GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        mirrorOption.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText(
                "VolumeSnapshotDialog_Mirror_DESCR"));
        plexOptions.add (mirrorOption);
        volumeOption.addActionListener (new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                // updateUI is called only when disabling; enabling relies on setListEnabled alone.
                plexList.setListEnabled(false);
                plexPanel.updateUI();        
            }
        });  
        mirrorOption.addActionListener (new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                plexList.setListEnabled(true);
            }
        });

        plexPanel.setConstraints (0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
            GridBagConstraints.NONE,  VGuiGlobals.insets_10_0_0_0, 0, 0);
        plexPanel.add (plexOptions);
        plexPanel.setConstraints (0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, 
            GridBagConstraints.BOTH,  new Insets(0, 15, 0, 10), 0, 0);
        plexPanel.add (scroll);
        panel.setConstraints (0, nextRow++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
            GridBagConstraints.NONE,  VGuiGlobals.insets_5_0_0_0, 0, 0);
        panel.add(plexPanel);

        
        // OS type 0 gets the drive-letter panel; other types get the read-only checkbox in its
        // place on the same row.
        if (OSType == 0) {
            panel.placeSeparator(8, 8);

            nextRow++;
            ntPanel = new VmNTSnapshotPanel (volume) ;   
            panel.setConstraints (0, nextRow++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
                GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
            panel.add(ntPanel);
        }
        else  {
           panel.placeSeparator(8, 8);

           nextRow++;

           cbReadOnly = new VoCheckBox (VxVmCommon.resource.
                                        getText("VolumeSnapshotDialog_READONLY_ID"));
           MnemonicUtil.setMnemonicToControl(
            VxVmCommon.resource.getMnemonic("VolumeSnapshotDialog_READONLY_ID"),
            cbReadOnly);

           panel.setConstraints(0, nextRow++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                 GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
           panel.add (cbReadOnly);
       }

	setVContentPanel(panel);
        MnemonicUtil.setMnemonicToControl(
            VxVmCommon.resource.getMnemonic("VolumeSnapshotDialog_Volume_ID"),
	    volumeOption);
        MnemonicUtil.setMnemonicToControl(
            VxVmCommon.resource.getMnemonic("VolumeSnapabortDialog_Mirror_ID"),
	    mirrorOption);

    }

}
