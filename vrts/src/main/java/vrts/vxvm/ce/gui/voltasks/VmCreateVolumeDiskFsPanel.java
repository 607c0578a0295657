/*
 * Collects two groups of choices for a volume-creation wizard: the disks or storage to use, and
 * the file system to put on the volume. Which dialogs the two buttons open depends on OSType. When
 * OSType is 0 they open a disk selection dialog, then a drive letter/path dialog followed by a
 * file system dialog. Any other value opens a storage selection dialog and a create-file-system
 * dialog. Results are kept in fields that the wizard reads back through the getters, and the
 * parent is notified after every button event. Methods that forward to dlpDlg or cfsDlg need the
 * add-file-system button to have been used first, because those fields start null.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.border.EmptyBorder;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextArea;
import vrts.util.Bug;
import vrts.vxfs.ce.gui.dialogs.CreateFileSystemDialog;
import vrts.vxfs.util.objects.VxFileSystemCreate;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.CheckableItem;
import vrts.vxvm.ce.gui.widgets.VolumeDataImplementer;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class VmCreateVolumeDiskFsPanel extends VContentPanel
        implements ActionListener {

    /**
     * Wizard data passed to the file system type lookup and to the create-file-system dialog.
     */
    IData currentObject;
    int blockSize;
    int OSType;

    private VButton addDisk;
    private VButton addFS;


    private VoTextArea addDisk_TextArea;
    private VoTextArea addFS_TextArea;

    private boolean focus_TextArea;

    /**
     * Disk choices from the OSType 0 path. Cancelling clears whichever vector this field currently
     * references in place; after an accepted selection, that is the vector the disk dialog
     * returned.
     */
    Vector selectedDisks;

    private VolumeDataImplementer parent;

    /**
     * Copied from the drive letter/path panel each time that dialog closes, whether or not it was
     * confirmed.
     */
    private int assignOption;

    /**
     * Both dialogs are rebuilt on every add-file-system press, and the previous ones are disposed.
     * They are kept after closing so the propset and OK-check methods below can read their state.
     */
    private VmChangeDriveLetterPathDialog dlpDlg;
    private VmNewVolumeFSWindowsDialog cfsDlg;

    /**
     * Created once and reused on later presses; disposed only in cleanup.
     */
    private CreateFileSystemDialog dlgCreateFS;

    /**
     * Created on demand and set back to null after each use, so every press builds a fresh
     * selection dialog.
     */
    private VmSelectDiskDialog sdDlg;
    private VmSelectStorageDialog ssDlg;

    private Vector includedStorage;
    private Vector excludedStorage;
    /**
     * Storage settings filled from the storage dialog; cancelling restores the same defaults that
     * initDefaults sets.
     */
    boolean ordered;
    int mirrorAcross;
    int stripeAcross;

    private VxFileSystemCreate createFSOp;

    public void setFocusOnTextArea(boolean flag) {
        focus_TextArea = flag;
    }

    /**
     * Clears the displayed text and the selection dialogs only; the storage settings, selected
     * disks and file system dialogs keep their values.
     */
    public void reset() {
        addDisk_TextArea.setText("");
        addFS_TextArea.setText("");
        sdDlg = null;
        ssDlg = null;
    }

    public String getAddDiskText() {
        return addDisk_TextArea.getText();
    }

    public void setAddDiskText(String text) {
        addDisk_TextArea.setText(text);
    }

    public String getAddFSText() {
        return addFS_TextArea.getText();
    }

    public void setAddFSText(String text) {
        addFS_TextArea.setText(text);
    }

    public void setSelectedDisk(Vector v) {
        selectedDisks = v;
    }

    public Vector getSelectedDisk() {
        return selectedDisks;
    }

    public Vector getIncludedStorage() {
        return includedStorage;
    }

    public Vector getExcludedStorage() {
        return excludedStorage;
    }

    public int getMirrorAcross() {
        return mirrorAcross;
    }

    public int getStripeAcross() {
        return stripeAcross;
    }

    public boolean getOrdered() {
        return ordered;
    }

    public void setIncludedStorage(Vector v) {
        includedStorage = v;
    }

    public void setExcludedStorage(Vector v) {
        excludedStorage = v;
    }

    public void setMirrorAcross(int i) {
        mirrorAcross = i;
    }

    public void setStripeAcross(int i) {
        stripeAcross = i;
    }

    public void setOrdered(boolean b) {
        ordered = b;
    }

    public void setAssignOption(int option) {
        assignOption = option;
    }

    public int getAssignOption() {
        return assignOption;
    }

    /**
     * Requires dlpDlg to exist, which happens only after the add-file-system button was pressed
     * with OSType 0.
     */
    public void setDrivePathParentVolume(IData parent) {
        dlpDlg.panelChangeDriveLetterPath.setParentVolume(parent);
    }

    public void doDriveLetterPath() {
        dlpDlg.panelChangeDriveLetterPath.actOnOk();
    }

    /**
     * Returns false if the drive letter/path dialog was never opened, so it can be called before
     * the other dlpDlg methods as a guard.
     */
    public boolean isOKDriveLetterPath() {
        if (dlpDlg == null)
            return false;
        return dlpDlg.isOKAction();
    }

    /**
     * These dlpDlg calls, like the cfsDlg calls below, have no null check and depend on the dialog
     * having been created.
     */
    public void constructDLPropset() {
        dlpDlg.constructDLPropset();
    }

    public PropertySet getDLPropset() {
        return dlpDlg.getDLPropset();
    }

    public void constructWindosFSPropset() {
        cfsDlg.constructWindosFSPropset();
    }

    public PropertySet getFSPropertySet() {
        return cfsDlg.getFSPropertySet();
    }

    public boolean getFormatEnable() {
        return cfsDlg.panelCreateFS.getFormatEnable();
    }

    public void setCreateFSParentVolume(IData parent) {
        cfsDlg.panelCreateFS.setParentVolume(parent);
    }

    public void doCreateFS() {
        cfsDlg.panelCreateFS.actOnOk();
    }

    /**
     * Returns false when no file system dialog has been shown yet.
     */
    public boolean isOKCreateFS() {
        if (cfsDlg == null)
            return false;
        return cfsDlg.isOKAction();
    }

    public void setCreateFSOperation(VxFileSystemCreate op) {
        createFSOp = op;
    }

    public VxFileSystemCreate getCreateFSOperation() {
        return createFSOp;
    }

  


    public void resetSizeTextCombo() {

    }

    /**
     * The reused file system dialog and the drive letter/path and file system dialogs are
     * disposed; the selection dialogs are dropped after use.
     */
    public void cleanup() {
        if (dlgCreateFS != null) {
            dlgCreateFS.dispose();
        }
        if (dlpDlg != null) {
            dlpDlg.dispose();
        }
        if (cfsDlg != null) {
            cfsDlg.dispose();
        }
    }

    /**
     * Runs first in the constructor, so the blockSize and OSType arguments overwrite the defaults
     * set here.
     */
    private final void initDefaults() {
        blockSize = 512;
        OSType = 1;
        focus_TextArea = false;
        selectedDisks = new Vector();
        assignOption = 0;
        includedStorage = new Vector();
        excludedStorage = new Vector();
        ordered = false;
        mirrorAcross = 200;
        stripeAcross = 100;
    }

    /**
     * constructs a new object
     * 
     * @param desc
     *            VM objects data as of time when the wizard was started
     * @param par
     *            parent to transfer final values on any event
     * @param OSType
     *            operating system type; 0 selects the disk and drive letter
     *            dialogs, any other value the storage and file system dialogs
     * @param block_Size
     */
    public VmCreateVolumeDiskFsPanel(IData desc, VolumeDataImplementer par,
            int OSType, int block_Size) {
        initDefaults();
        setBorder(new EmptyBorder(new Insets(8, 5, 0, 0)));

        currentObject = desc;
        parent = par;
        this.OSType = OSType;
        blockSize = block_Size;

        addDisk = new VButton();
        addDisk.setText(VxVmCommon.resource.getText("ASSIGN_DISKS_ID"));
        addDisk.addActionListener(this);
        addDisk.setActionButtonParticipation(true);
        addDisk.setDefaultCapable(false);
        // Places the assign button at grid row 0, column 0, anchored west without fill; addFS goes
        // on row 1 below it.
        this
                .setConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        add(addDisk);

        addDisk_TextArea = new VoTextArea("", 2, 30 /*numTextCols*/);
        addDisk_TextArea.setEditable(false);

        addFS = new VButton();
        addFS.setText(VxVmCommon.resource.getText("AddDiskFSPanel_ADD_FS"));
        addFS.addActionListener(this);
        addFS.setActionButtonParticipation(true);
        addFS.setDefaultCapable(false);
        this
                .setConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        add(addFS);

        // no file system types available: file system creation is disabled
        if (OSType != 0) {
            Vector types = VxFileSystemObjectFactory
                    .getFileSystemTypes(currentObject);
            // A null result and an empty list both disable the button. The check runs only when
            // OSType is not 0, so the OSType 0 button stays enabled.
            if (types == null || types.size() == 0) {
                addFS.setEnabled(false);
            }
        }

        addFS_TextArea = new VoTextArea("", 2, 30 /*numTextCols*/);
        addFS_TextArea.setEditable(false);

    }

    /**
     * handles button events
     * <ul>
     * <li>Assign disks -- choose disks or storage
     * <li>Add file system -- drive letter/path and file system dialogs
     * </ul>
     * 
     * @param e
     *            event to process
     */
    public void actionPerformed(ActionEvent e) {
        // The parent frame becomes the owner of every dialog opened below.
        VBaseFrame parentf = (VBaseFrame) Environment.getParentFrame();
        Object source = e.getSource();
        if (source.equals(addDisk)) {

            int disksWithoutSpecialDisk = 0;
            CheckableItem diskGroupItem = parent.getSelectedDiskGroupItem();

            if (OSType == 0) {

                if (sdDlg == null) {
                    VmDiskGroup diskgroup = null;
                    // If the disk group cannot be built, a warning is logged and the dialog is
                    // still created, with a null disk group.
                    try {
                        diskgroup = new VmDiskGroup(diskGroupItem
                                .getDataObject());
                    } catch (Exception ex) {
                        Bug.warn(ex);
                    }
                    sdDlg = new VmSelectDiskDialog(parentf,
                            diskgroup, parent.getMirrored(), true);
                }
                // Centres on screen; the selection is read as soon as setVisible returns.
                sdDlg.setLocationRelativeTo(null);
                sdDlg.setVisible(true);

                // An accepted dialog replaces the selection, and a cancelled one empties it.
                if (sdDlg.getOperationOK()) {
                    setSelectedDisk(sdDlg.getSelectedDisks());
                } else {
                    selectedDisks.removeAllElements();

                }

                // Dropping the dialog makes the next press rebuild it from the current disk group
                // item and mirrored flag.
                sdDlg = null;

            } else {

                if (ssDlg == null) {
                    VmDiskGroup diskgroup = null;
                    try {
                        diskgroup = new VmDiskGroup(diskGroupItem
                                .getDataObject());
                    } catch (Exception ex) {
                        Bug.warn(ex);
                    }
                    ssDlg = new VmSelectStorageDialog(parentf,
                            diskgroup, true, true, true);
                }

                ssDlg.setLocationRelativeTo(null);
                ssDlg.setVisible(true);

                // All five storage settings are taken together from the accepted dialog.
                if (ssDlg.getOperationOK()) {
                    includedStorage = ssDlg.getIncludedStorage();
                    excludedStorage = ssDlg.getExcludedStorage();
                    mirrorAcross = ssDlg.getMirrorAcross();
                    stripeAcross = ssDlg.getStripeAcross();
                    ordered = ssDlg.getOrdered();
                } else {

                    // Cancelling empties both storage lists in place and resets ordering and the
                    // across values, for example back to mirrorAcross 200 and stripeAcross 100.
                    includedStorage.removeAllElements();
                    excludedStorage.removeAllElements();
                    ordered = false;
                    mirrorAcross = 200;
                    stripeAcross = 100;
                }

                ssDlg = null;
            }
        } else if (source.equals(addFS)) {

            // Shows the drive letter/path dialog and then the file system dialog, one after the
            // other.
            if (OSType == 0) {
                IData diskGroup = parent.getDiskGroupObject();

                VmDiskGroup diskgroup;

                // An exception at any step here is logged and skips the remaining steps. If the
                // second dialog fails, the first one stays set from this press.
                try {
                    diskgroup = new VmDiskGroup(diskGroup);
                    if (dlpDlg != null)
                        dlpDlg.dispose();
                    dlpDlg = new VmChangeDriveLetterPathDialog(parentf,
                            diskgroup);

                    dlpDlg.setVisible(true);

                    setAssignOption(dlpDlg.panelChangeDriveLetterPath
                            .getAssignOption());

                    if (cfsDlg != null)
                        cfsDlg.dispose();
                    cfsDlg = new VmNewVolumeFSWindowsDialog(parentf,
                            diskgroup);

                    cfsDlg.setVisible(true);
                } catch (Exception ex) {
                    Bug.warn(ex);
                }

            } else {
                // Passes this panel to the dialog, which can call setCreateFSOperation to store
                // the file system operation.
                if (dlgCreateFS == null)
                    dlgCreateFS = new CreateFileSystemDialog(parentf,
                            currentObject, this);
                dlgCreateFS.setVisible(true);

            }

        }

        // Runs after every event from either button, including cancelled dialogs, so the parent
        // always picks up the current state.
        parent.setChangedNotify();
    }

}
