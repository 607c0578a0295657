/*
 * Dialog that shows a volume's name, a list of its non-snapshot plexes and a drive letter panel,
 * and on OK dissociates the selected plex with VmPlexDissocmirror. The constructor calls
 * getVolumeList first, which copies the passed volume into the volume field. updatePlexList and
 * the drive letter panel both read that field. okAction reads the list selection and the panel's
 * assign option, runs one operation per selected plex, and passes control to super.okAction only
 * when every operation finished without an XError.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.gui.widgets.ChangeDriveLetterPathPanel;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPlexDissocmirror;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Breaks the selected plex off a mirrored volume, optionally passing a drive letter with the
 * operation.
 */
public class VmBreakMirrorDialog extends VmTaskDialog {
    /**
     * Holds the volume passed to the constructor; volume receives the same reference in
     * getVolumeList, and the rest of the dialog reads volume.
     */
    private VmVolume object;
    private IAction action;
    private VmVolume volume;
    /**
     * volumeInList receives getVolumeList's result. Example: a group with A (1 mirror), B (2) and
     * C (3), opened for C, gives the list [B, C].
     */
    private Vector plexsInList, volumeInList;
    /**
     * Index of this dialog's volume within volumeInList; 1 in the A, B, C example.
     */
    private int nSelIndex;
    private ChangeDriveLetterPathPanel panelAssignDriveLetterPath;

    private GridBagConstraints gbc;
    private ImageList plexList;
    private String sColumn;
    private int plexCount;
    private VBaseFrame baseframe;
    private VLabel lblVolume;
    private VLabel description;

    /**
     * Only non-snapshot plexes are listed. The first one is preselected so OK normally has a
     * selection.
     */
    public void updatePlexList() {
        Vector listPlexes = volume.getNonSnapPlexes();
        plexList.updateList(listPlexes);
        // With no non-snapshot plexes the list stays empty and unselected, so OK leads to the
        // warning branch in okAction.
        if (plexList.getModel().getSize() > 0) {
            plexList.setSelectedIndex(0);
        }
    }

    /**
     * With nothing selected, the message is shown and the dialog stays open. Otherwise each
     * selected plex is dissociated. An XError stops the loop, is shown to the user and the
     * dialog stays open.
     */
    protected void okAction(ActionEvent ae) {
        setWaitCursor(true);
        Vector plexSelected = plexList.getSelectedObjects();
        // Covers both a null result and an empty Vector from the list.
        if (plexSelected == null || plexSelected.size() < 1) {
            // The wait cursor is cleared before every message box so it is not left on while the
            // message is shown.
            setWaitCursor(false);
            VOptionPane.showMessageDialog(baseframe,
                    VxVmCommon.resource.getText("VmBreakMirrorDialog_ERROR_MESSAGE"),
                    VxVmCommon.resource.getText("VmBreakMirrorDialog_TITLE_ID"),
                    JOptionPane.WARNING_MESSAGE);
        } else {
            try {
                // Plexes handled before a failing one stay dissociated; nothing here undoes them.
                for (int i = 0; i < plexSelected.size(); i++) {
                    VmPlex oPlex = (VmPlex) plexSelected.elementAt(i);
                    VmPlexDissocmirror plexDissociateMirror = new VmPlexDissocmirror(
                            oPlex);
                    // The drive letter is sent only when the panel's assign option is 1. Otherwise
                    // no drive letter parameter is set.
                    if (panelAssignDriveLetterPath.getAssignOption() == 1) {
                        plexDissociateMirror.setParameter("DRIVE LETTER",
                                panelAssignDriveLetterPath.getDriveLetter());
                    }
                    // Runs the dissociation and may throw the XError caught below.
                    plexDissociateMirror.doOperation();
                }
            } catch (XError e) {
                if (Bug.DEBUGWARN) {
                    Bug.warn("Break Mirror operation failed");
                    Bug.stackTrace(e);
                }
                setWaitCursor(false);
                VOptionPane.showMessageDialog(baseframe,
                        e.getMessage(),
                        VxVmCommon.resource.getText("VmBreakMirrorDialog_TITLE_ID"),
                        JOptionPane.WARNING_MESSAGE);
                // Returning here skips super.okAction.
                return;
            }
            // Reached only after the loop finished for every selected plex.
            super.okAction(ae);
            setWaitCursor(false);
        }

    }

    protected void cancelAction(ActionEvent ae) {
        super.cancelAction(ae);
    }

    public void helpAction(ActionEvent eve) {
        showHelpDocument("BreakMirrorDialog");
    }

    /**
     * This also sets volume from object, and later code depends on that. Only volumes in the same
     * disk group with more than one mirror are collected, and nSelIndex records this volume's
     * position among them.
     */
    private final Vector getVolumeList() {
        Vector vtemp = new Vector();
        int nVolumes = 0;
        int volIndex;
        // The volume field is set here as a side effect, so the constructor must call this method
        // before anything reads volume.
        volume = object;
        Vector volobjs = VmObjectFactory.createVolumes(VxVmCommon.getChildren(
                volume.getDiskGroup().getIData(), Codes.vrts_vxvm_volume));
        for (volIndex = 0; volIndex < volobjs.size(); volIndex++) {
            VmVolume tempVolume = (VmVolume) volobjs.elementAt(volIndex);
            // Volumes with one mirror or fewer are never collected, since there is nothing to
            // break off.
            if (tempVolume.getNummirrors() > 1) { // display only mirrored
                                                  // volumes
                vtemp.addElement(tempVolume);
                // Volumes are matched by id, because the factory builds new objects that are
                // distinct from the one passed in.
                if (tempVolume.getId().equals(volume.getId())) {
                    nSelIndex = nVolumes;
                }
                // nVolumes grows only for collected volumes, so nSelIndex indexes vtemp and not
                // the full volume list: for A, B, C it is 1, not 2.
                nVolumes++;
            }
        }
        return vtemp;
    }

    private final void initFields() {
        nSelIndex = 0;
        plexList = new ImageList(true);
        plexCount = 0;
        lblVolume = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));
        description = new VLabel(VxVmCommon.resource.getText("VmBreakMirrorDialog_DESCRIPTION"), SwingConstants.LEFT);

    }

    public VmBreakMirrorDialog(VBaseFrame frame, VmVolume volumeObject, IAction act) {
        super(frame, false, "VmBreakMirrorDialog_TITLE_ID", volumeObject);
        initFields();
        object = volumeObject;
        action = act;
        baseframe = frame;
        // A single GridBagConstraints is reused for every add, so a field stays set until it is
        // changed again. For example, weightx 1.0 from the plex pane also applies to the drive
        // letter panel.
        gbc = new GridBagConstraints();

        VContentPanel DFpanel = new VContentPanel();

        VLabel volLabel;
        volumeInList = new Vector();
        // Must run before updatePlexList and the drive letter panel, both of which read volume.
        volumeInList = getVolumeList();
        // rowidx gives the grid row for each component added to DFpanel.
        int rowidx = 0;
        int colidx = 0;

        volLabel = new VLabel(object.getName());
        DFpanel.placeComponentCaption(lblVolume, volLabel, 0, rowidx, 1, 1);
        DFpanel.placeSeparator(8, 2);
        (volLabel).getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VOLUME_ID_DESCR"));
        rowidx++;

        // The second increment places the description on row 2, after the caption row and the
        // separator.
        rowidx++;

        // Plexes in the volume
        gbc.gridy = rowidx;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weighty = 0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = VGuiGlobals.insets_10_0_0_0;
        DFpanel.add(description, gbc);

        plexList.setSortEnabled(true);
        // Single selection, so okAction normally breaks exactly one plex.
        plexList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        plexList.setBorder(new EmptyBorder(0, 4, 0, 0));

        // Must run after getVolumeList, because it reads volume.getNonSnapPlexes.
        updatePlexList();

        VScrollPane plexPane = new VScrollPane(plexList);

        rowidx++;

        // gridx is set only here and stays 0 for the drive letter panel added later.
        gbc.gridx = colidx;
        gbc.gridy = rowidx;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = 2;
        gbc.insets = VGuiGlobals.emptyInsets;
        DFpanel.add(plexPane, gbc);

        rowidx++;

        DFpanel.placeSeparator(8, 2);

        // DRIVE LETTER PATH PANEL
        VPanel panelAssignDriveLetterPathPanel = new VPanel(new GridBagLayout());

        VLabel labAssignDriveLetterPath = new VLabel(
                VxVmCommon.resource.getText("VmBreakMirrorDialog_DR_DESCRIPTION"));
        // Built from the volume's own data; okAction later reads this panel's assign option and
        // drive letter.
        panelAssignDriveLetterPath = new ChangeDriveLetterPathPanel(volume.getIData(), 2);
        panelAssignDriveLetterPathPanel.add(labAssignDriveLetterPath, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panelAssignDriveLetterPathPanel.add(panelAssignDriveLetterPath, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        rowidx++;
        gbc.gridy = rowidx;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weighty = 0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = VGuiGlobals.insets_10_0_0_0;
        DFpanel.add(panelAssignDriveLetterPathPanel, gbc);

        setVContentPanel(DFpanel);
        // pack sizes the dialog to the finished content panel, so it has to follow
        // setVContentPanel.
        pack();
    }
}
