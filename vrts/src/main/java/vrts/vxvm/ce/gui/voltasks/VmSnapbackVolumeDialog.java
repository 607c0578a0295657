/*
 * Asks whether a snapback should resynchronize from the original volume or from its snapshot, then
 * runs it. The constructor builds two grouped radio buttons. For a first volume whose OS type is 0
 * and which is not itself a snapshot, it also adds a single-selection list of that volume's
 * non-DCO snapshots and switches parentMode on. OK confirms through verifySelection before calling
 * performOperation, while Apply calls performOperation directly. performOperation picks the target
 * the same way verifySelection does, stores a configured VmVolumeSnapback in snapbackVolume
 * (exposed by getSnapBackOp), and then runs the supplied IAction.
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
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSetrdpol;
import vrts.vxvm.util.objects2.VmVolumeSnapback;
import vrts.vxvm.util.objects2.VmVolumeStop;

/**
 * Snapback dialog
 */
public class VmSnapbackVolumeDialog extends VmTaskDialog {
    /**
     * Only element 0 is ever read, so the vector must be non-empty or the constructor's super call
     * fails with an index exception.
     */
    private Vector volumes;
    private VmVolume volume;

    /**
     * True only once the snapshot list has been added to the layout; then the target volume comes
     * from the list selection instead of element 0 of volumes.
     */
    boolean parentMode;

    /**
     * Reset to false by initFields; performOperation stops volumeOrig before a resync from the
     * snapshot only when this is true and volumeOrig is set.
     */
    boolean hasVlun;
    VmVolume volumeOrig;

    private IAction action;
    private Vector volumeSnapshotOps;
    VmVolumeSetrdpol volumeSetrdpol;

    private GridBagLayout gbl;
    private GridBagConstraints gbc;

    private VoRadioButton volumeOption;
    private VoRadioButton plexOption;
    private ButtonGroup bgRead;
    private ImageList plexList;
    private VLabel lblSnapshots;

    /**
     * Rebuilt on every performOperation call before the action runs; null until the first OK or
     * Apply reaches that point.
     */
    private VmVolumeSnapback snapbackVolume;

    /**
     * Writes only the grid position and span into the shared gbc, leaving its weights, anchor,
     * fill and insets as they were.
     */
    private final void setCons(int gridx, int gridy,
			       int gridwidth, int gridheight) {
	gbc.gridx      = gridx;
	gbc.gridy      = gridy;
	gbc.gridwidth  = gridwidth;
	gbc.gridheight = gridheight;
    }

    /**
     * Update the volume list immediately so it can reflect the user's
     * choice
     */
    public void updateVolumeList() {
        // Lists the snapshots of the first volume, not of any selected one; each entry is wrapped
        // in a VmVolume and DCO volumes are dropped, and a null snapshot vector yields an empty
        // list.
        Vector snapShots = ((VmVolume)volumes.elementAt(0)).getSnapShots();
        Vector vector = new Vector();
        if (snapShots != null){
            for (int i=0; i < snapShots.size(); i++) {
                try {
                    IData data = (IData)snapShots.elementAt(i);
                    VmVolume volume = new VmVolume(data);
                    if (!volume.isdco()) {
                        vector.add (volume);
                    }

                } catch (InvalidTypeException e) {
                    // Skip objects that are not volumes
                }
            }
        }

        plexList.updateList (vector);
    }

    /**
     * Update the popup text based on the user's selection
     */
    private final void updateInfoMessage() {
        // Both buttons share one ButtonGroup, so at most one branch sets the text; if neither were
        // selected the message would be set to an empty string.
        String msgTxt = "";
        clearMessage();
        if (volumeOption.isSelected ()) {
            msgTxt = VxVmCommon.resource.getText(
                "VolumeSnapbackDialog_Volume_INFO");
        } 
        if (plexOption.isSelected ()) {
            msgTxt = VxVmCommon.resource.getText(
                "VolumeSnapbackDialog_Snap_INFO");
        }     
        setInfoMessage (msgTxt);
    }

    /**
     * Shows a yes/no warning matching the chosen option and returns true only for Yes, so No or
     * closing the box aborts the OK without running anything.
     */
    private final boolean verifySelection() {
        String msgTxt = "";
        VmVolume volume = null;
        // if object list closed at all times,
        // Use the first volume in the volumes vector
        // else - the user specifies the volume that needs to be operated on.
        if (!parentMode) {
            volume = (VmVolume)volumes.elementAt(0);
        } else {
            // In parentMode the first selected entry is the target; with nothing selected volume
            // stays null.
            Vector selectedVolumes = plexList.getSelectedObjects ();
            if (selectedVolumes != null && selectedVolumes.size() > 0) {
                volume  = (VmVolume) selectedVolumes.elementAt(0);
            }
        }

        if (volumeOption.isSelected ()) {
            msgTxt = VxVmCommon.resource.getText(
                "VolumeSnapbackDialog_Volume_Warning");
        }

        if (plexOption.isSelected ()) {
            // The LUN-specific warning needs a known target volume for which isEverestVM reports
            // true; with no selection the generic plex warning is shown.
            if (volume != null && VxVmCommon.isEverestVM(volume.getIData())) {
                msgTxt = VxVmCommon.resource.getText(
                    "VolumeSnapbackDialog_Vlun_Warning");
            } else {
                msgTxt = VxVmCommon.resource.getText(
                    "VolumeSnapbackDialog_Plex_Warning");
            }
        }

        int option = VOptionPane.showConfirmDialog(
            (VBaseFrame)Environment.getParentFrame(),
            msgTxt,
            VxVmCommon.resource.getText("WARNING_ID"),
            JOptionPane.YES_NO_OPTION,
            JOptionPane.WARNING_MESSAGE);
        if (option == JOptionPane.YES_OPTION) {
            return true;
        } 
        return false;
    }            

    /**
     * Order matters: confirmation first, and super.okAction runs only if performOperation returns
     * without throwing, so a failure leaves the dialog open with the exception text as its info
     * message.
     */
    protected void okAction(ActionEvent evt) {

        // check warning

        if (!verifySelection()) {
            return;
        }        
        setWaitCursor (true); 
        try {
            performOperation ();
            super.okAction(evt);
        } catch (Exception e) {
            e.printStackTrace();
            setInfoMessage(e.toString());
        }        
        // Reached after success or any caught Exception, so the wait cursor is cleared in both
        // cases.
        setWaitCursor (false); 
    }
    
    protected void cancelAction(ActionEvent evt) {
        super.cancelAction(evt);
    }
    
    public void helpAction(ActionEvent evt) {
        super.showHelpDocument("SnapBackDialog");
    }

    public IAction getAction() {
        return action;
    }

    /**
     * Unlike okAction, no confirmation warning is shown before the operation runs; otherwise the
     * flow matches.
     */
    protected void applyAction(ActionEvent evt) {
        setWaitCursor (true);        
        try {
            // super.applyAction runs only when the operation succeeds.
            performOperation ();
            super.applyAction(evt);
        } catch (Exception e) {
            e.printStackTrace();
            setInfoMessage(e.toString());
        }
        setWaitCursor (false); 
    }

    public VmVolumeSetrdpol getVolumeSetrdpolOp() {
	return volumeSetrdpol;
    }

    public VmVolumeSnapback getSnapBackOp () {
	return snapbackVolume;
    }

    /**
     * Throws on failure so okAction and applyAction skip their base-class calls; an XError is
     * logged before being rethrown.
     */
    private final void performOperation()
	throws Exception {

        VmVolume volume = null;
        // if object list closed at all times,
        // Use the first volume in the volumes vector
        // else - the user specifies the volume that needs to be operated on.
        if (!parentMode) {
            volume = (VmVolume)volumes.elementAt(0);
        } else {
            Vector selectedVolumes = plexList.getSelectedObjects ();
            if (selectedVolumes != null && selectedVolumes.size() > 0) {
                volume  = (VmVolume) selectedVolumes.elementAt(0);
            }
        }

	if (Bug.DEBUGLOG)
	    Bug.log(new StringBuffer(" ******* volume = ").append(volume).toString());

	try {
	    snapbackVolume = new VmVolumeSnapback (volume);
	    if (Bug.DEBUGLOG)
		Bug.log(new StringBuffer(" ******* snapbackVolume = ").append(snapbackVolume).toString());
	    
            // The volume option clears the resync-from-replica flag and the snapshot option sets
            // it; the ButtonGroup makes exactly one of them apply.
            if (volumeOption.isSelected ()) {
		snapbackVolume.setResyncfromreplica(false);
            }     
            
            if (plexOption.isSelected ()) {
		snapbackVolume.setResyncfromreplica (true);
                // If it is an everest volume, then stop it
                if (hasVlun && volumeOrig != null) {
                    try {
                        VmVolumeStop volStop = 
                            new VmVolumeStop (volumeOrig);
                        volStop.doOperation ();
                    } catch (XError e) {
                        throw e;
                    }
                }
                
            }         

	    // The b flag is cleared for both options.
	    snapbackVolume.setDash_b (false);

	    // The action runs only after snapbackVolume is fully configured; the snapback object
	    // itself is not executed here.
	    action.doOperation();
	} catch (XError e) {
	    Bug.log (this, e);
	    throw e;
	}
    }

    /**
     * Must run before the constructor touches any widget, since it creates every control; it also
     * resets parentMode so the list counts as hidden until the constructor adds it.
     */
    private final void  initFields () {
        parentMode = false;
        hasVlun = false;
        volumeOrig = null;

	volumeSnapshotOps = new Vector();

        volumeOption = new VoRadioButton (
                VxVmCommon.resource.getText(
                "VolumeSnapbackDialog_Volume_ID"));
        plexOption= new VoRadioButton (
                VxVmCommon.resource.getText(
                "VolumeSnapbackDialog_Snap_ID"));
        bgRead = new ButtonGroup ();
        plexList = new ImageList();
        lblSnapshots = new VLabel (
                VxVmCommon.resource.getText(
                "VolumeSnapbackDialog_Snap_Select_ID"));
    }
    
    public VmSnapbackVolumeDialog(VBaseFrame parent,
				  Vector Volumes,
				  IAction action) {
	// The first volume is handed to the base dialog; every later use in this class also reads
	// element 0.
	super(parent, true, "VOLUME_Snapback_ID", (VmVolume)Volumes.elementAt(0));
	initFields ();
        setResizable (false);

	this.volumes = Volumes;
	this.action = action;
	VContentPanel panel = new VContentPanel();

        gbl = new GridBagLayout();  
	gbc = new GridBagConstraints();
	panel.setLayout(gbl);

        volume = (VmVolume)Volumes.elementAt(0);
        int nrow = 0;

        VPanel selectionPanel = new VPanel(new GridBagLayout());

        bgRead.add (volumeOption);
        // The volume option starts selected, so the initial info text and the default warning are
        // the volume ones.
        volumeOption.setSelected (true);
        volumeOption.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText(
            "VolumeSnapbackDialog_Volume_DESCR"));
        selectionPanel.add (volumeOption, 
            new GridBagConstraints (0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST,
            GridBagConstraints.NONE,
            new Insets (0, 0, 0, 0), 0, 0));  
        bgRead.add (plexOption);
        plexOption.setSelected (false);
        plexOption.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText(
            "VolumeSnapbackDialog_Snap_DESCR"));
        selectionPanel.add (plexOption, 
            new GridBagConstraints (0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST,
            GridBagConstraints.NONE,
            new Insets (0, 0, 0, 0), 0, 0));
        // Both listeners only refresh the info message; the list stays enabled whichever option is
        // chosen.
        volumeOption.addActionListener (new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                updateInfoMessage ();
            }
        });  
        plexOption.addActionListener (new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                updateInfoMessage ();
            }
        });
        panel.setConstraints (0, nrow++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
            GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
        panel.add (selectionPanel);

        VmVolume volumeTemp = (VmVolume)Volumes.elementAt(0);
        volumeTemp.getSnapShots ();

        // Single selection keeps the target unambiguous; verifySelection and performOperation read
        // only the first selected entry anyway.
        plexList.setSortEnabled (true);
        plexList.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
        plexList.setBorder (new EmptyBorder (0, 4, 0, 0));
        plexList.setPreferredSize (new Dimension (200, 110));
        updateVolumeList ();
        plexList.setListEnabled(true);

        VScrollPane volumeScroll = new VScrollPane(plexList);
        // This is only here to make the plexList have a border
        JPanel borderPanel = new JPanel ();
        borderPanel.add (volumeScroll);

        // Rows: selectionPanel took row 0 and left nrow at 1; the extra increment skips row 1, so
        // the label lands on row 2 and the list on row 3.
        if ((VxVmCommon.getOSType(volumeTemp.getIData()) == 0) &&
            !volumeTemp.isSnap ()) {            
            nrow++;
            panel.setConstraints (0, nrow++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
                GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
            panel.add (lblSnapshots);
            panel.setConstraints (0, nrow++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
                GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
            panel.add (borderPanel);
            // Set only here, after the list is in the layout; for other OS types or a snapshot
            // volume the operation always targets element 0.
            parentMode = true;
        }

        updateInfoMessage ();
	setVContentPanel(panel);
        // Mnemonics come from the same resource keys as the button labels, so label and shortcut
        // stay in step.
        MnemonicUtil.setMnemonicToControl(
            VxVmCommon.resource.getMnemonic("VolumeSnapbackDialog_Volume_ID"),
	    volumeOption);
        MnemonicUtil.setMnemonicToControl(
            VxVmCommon.resource.getMnemonic("VolumeSnapbackDialog_Snap_ID"),
	    plexOption);

    }

}
