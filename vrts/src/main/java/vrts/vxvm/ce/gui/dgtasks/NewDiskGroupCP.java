/*
 * Collects the input for a new disk group and turns it into either a disk add or an encapsulate
 * operation for the dialog. build lays out the form, and which rows it adds depends on cluster
 * support and on OSType; the disk lists are filled with the uninitialized and free disks.
 * validateData checks the name and the selection. It then either runs DiskAddInfoDialog (OSType 0)
 * or parses the disk names, checks the comment and runs checkDisks. The flags set on the way,
 * through the setters or by checkDisks, decide the final operation, and the dialog is left with
 * one operation set and the other nulled.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.ActivateDGDialog;
import vrts.vxvm.ce.gui.disktasks.AddDiskChecks;
import vrts.vxvm.ce.gui.disktasks.DiskAddInfoDialog;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskcheck;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Content panel of the create disk group dialog: the new group's name and kind, the disks for it
 * and, outside Windows, their names and comment. validateData checks them, asks how the disks are
 * added and hands the disk add (or encapsulate) operation that creates the group to the dialog.
 */
class NewDiskGroupCP extends VContentPanel implements ActionListener {

    private VBaseFrame parent;
    private VmCreateDiskGroupDialog dialog;
    private IData dataObj;
    /**
     * Platform code from VxVmCommon.getOSType; 0 gets the LDM and private checkboxes and the info
     * dialog, any other value gets the disk name and comment fields.
     */
    private int OSType;
    private VoTextField txtName;
    /**
     * cbShared, cbLDM and cbPrivate stay null when their row is not built; the getters treat null
     * as unselected.
     */
    private VoCheckBox cbShared;
    private VoCheckBox cbLDM;
    private VoCheckBox cbPrivate;
    private VoTextField disksName;
    private VoTextField comment;
    private VButton activateDGBtn;
    private List2ListPanel list2list;
    /**
     * The disks passed to the constructor; they are preselected when its flag is set.
     */
    private Vector disks;
    /**
     * The chosen list read in validateData; setSelectedDisks can also replace it.
     */
    private Vector selecteddisks;
    /**
     * Names typed for the disks, empty when none were given; when it is not empty its count must
     * match the selection.
     */
    private Vector vDisksName;
    private String newDGName;
    private String activationMode;
    private int nEncapInfoFlag;
    /**
     * Changed only through setDiskCheck; validateData stops when it is false after
     * DiskAddInfoDialog.
     */
    private boolean bDiskCheck;
    /**
     * These three flags pick the operation: encapsulation when either encap flag is set, otherwise
     * a disk add only when bInit is set; setParams or checkDisks sets them.
     */
    private boolean bEncaponly;
    private boolean bEncapreboot;
    private boolean bInit;
    /**
     * Changed only through setAction; checkDisks returns it after AddDiskChecks.
     */
    private boolean bAction;

    /**
     * Places a checkbox in column 1 at row y, with its caption and mnemonic taken from the
     * resource key.
     */
    private final VoCheckBox placeCheckBox(String key, int y) {
        VoCheckBox cb = new VoCheckBox(VxVmCommon.resource.getText(key));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(key), cb);
        placeComponent(cb, 1, y, 1, 1);
        return cb;
    }

    private final void build(boolean preSelect) {
        VLabel lblName = new VLabel(VxVmCommon.resource.getText("CreateDiskGroupWizard_DGNAME"));
        txtName = placeCaption(lblName, 0, 0, 1, 1, 25, null, VGuiGlobals.insets_0_5_0_0);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_DGNAME"), lblName);
        // y counts rows, and each optional row advances it so later rows follow without gaps; e.g.
        // with cluster support and OSType 0, rows 1 to 3 hold the checkboxes and the lists go to
        // row 4.
        int y = 1;
        if (VxVmCommon.checkCVMSupport(dataObj)) {
            cbShared = placeCheckBox("CreateDiskGroupWizard_SHARED", y++);
        }
        if (OSType == 0) {
            cbLDM = placeCheckBox("CreateDiskGroupWizard_LDM_DG", y++);
            cbPrivate = placeCheckBox("CreateDiskGroupWizard_PRIVATE", y++);
        }
        list2list = new List2ListPanel();
        list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
        list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));
        list2list.setPreferredSize(new Dimension(500, 200));
        placeComponent(list2list, 0, y++, 3, 1);
        resetList(preSelect);
        if (OSType != 0) {
            VLabel lblNames = new VLabel(VxVmCommon.resource.getText("VmAddDiskDialog_DISK_NAME"));
            disksName = placeCaption(lblNames, 0, y++, 1, 1, 25, null, VGuiGlobals.insets_5_0_0_0);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmAddDiskDialog_DISK_NAME"), lblNames);
            VLabel lblComment = new VLabel(VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT"));
            comment = placeCaption(lblComment, 0, y++, 1, 1, 25, null, VGuiGlobals.insets_5_0_0_0);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolumePropertyPanel_COMMENT"), lblComment);
            // The activation mode button appears only when the shared checkbox exists and OSType
            // is 3, and it takes no row increment of its own.
            if (cbShared != null && OSType == 3) {
                activateDGBtn = new VButton(VxVmCommon.resource.getText("VmAddDiskDialog_ACTIVATION_MODE"));
                activateDGBtn.addActionListener(this);
                placeComponent(activateDGBtn, 1, y, 1, 1);
            }
        }
    }

    private final void resetList(boolean preSelect) {
        list2list.removeList1Objects();
        list2list.removeList2Objects();
        Vector v = getUninitDisksList();
        // Uninitialized disks come first in the available list, followed by the free disks.
        v.addAll(getFreeDisksList());
        list2list.addList1Objects(v);
        if (preSelect) {
            // Preselection moves the constructor's disks into the chosen list.
            list2list.setSelectedList(disks);
        }
    }

    public void actionPerformed(ActionEvent e) {
        // Opens the activation dialog, passing whether the shared box is ticked.
        new ActivateDGDialog(parent, dialog, null, getShared(), true).setVisible(true);
    }

    public Vector getUninitDisksList() {
        return VmObjectFactory.getUninitializedDisks(dataObj);
    }

    public Vector getFreeDisksList() {
        return VmObjectFactory.getFreeDisks(dataObj);
    }

    public boolean validateData() {
        // The trimmed name is stored in newDGName for getNewDGName, even when a later check fails.
        newDGName = txtName.getText().trim();
        if (!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource.getText("VmCreateDiskGroupDialog_TITLE"),
                                             newDGName, dataObj, true)) {
            return false;
        }
        selecteddisks = list2list.getAllList2Objects();
        if (selecteddisks.size() == 0) {
            return error("CreateDiskGroupWizard_NODISKS_MESSAGE_ERROR");
        }
        // Clears the outcome flags so that a choice from an earlier attempt cannot pick this
        // attempt's operation.
        bEncaponly = bEncapreboot = bInit = false;
        if (OSType == 0) {
            // bDiskCheck and the outcome flags are read right after this dialog; they change only
            // through setDiskCheck and setParams.
            new DiskAddInfoDialog(parent, dialog, selecteddisks, null);
            if (!bDiskCheck) {
                return false;
            }
        } else {
            // Commas count as separators, so "d1,d2" parses like "d1 d2"; a blank field gives no
            // names.
            String names = disksName.getText().replace(',', ' ').trim();
            vDisksName = names.length() == 0 ? new Vector() : VoStringUtil.parseString(names);
            for (int i = 0; i < vDisksName.size(); i++) {
                if (!VxVmCommon.validateObjectName(VxVmCommon.resource.getText("VxGuiUtil_DISK"),
                                                   (String)vDisksName.elementAt(i), dataObj)) {
                    return false;
                }
            }
            // Example: 3 disks chosen with 2 names typed gives the MORE_DISK_NAME message with
            // argument 1; typing no names at all is allowed.
            if (vDisksName.size() != 0 && vDisksName.size() != selecteddisks.size()) {
                return error(vDisksName.size() < selecteddisks.size() ? "VmAddDiskDialog_MORE_DISK_NAME"
                                                                       : "VmAddDiskDialog_LESS_DISK_NAME",
                             String.valueOf(Math.abs(selecteddisks.size() - vDisksName.size())));
            }
            // checkDisks runs only after the comment length check passes.
            if (!VxVmCommon.checkMaxCommentLength(comment.getText().trim(), dataObj) || !checkDisks()) {
                return false;
            }
        }
        // Encapsulation takes precedence over initializing; if no flag is set the result is false
        // and no operation is built.
        return bEncaponly || bEncapreboot ? createEncapDiskAction() : bInit && createAddDiskAction();
    }

    private final boolean error(String key) {
        return error(key, null);
    }

    /**
     * With an argument the text is used as a MessageFormat pattern whose {0} becomes arg; the
     * method always returns false, so callers can return its result directly.
     */
    private final boolean error(String key, String arg) {
        String text = VxVmCommon.resource.getText(key);
        VOptionPane.showMessageDialog(parent, arg == null ? text : java.text.MessageFormat.format(text, new Object[] {arg}),
                                      VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
        return false;
    }

    /**
     * Runs the disk check on the selection. A disk that is unknown, offline, foreign owned, deported,
     * locked or a dump device stops the creation; disks in use (mounted, swap) may be encapsulated
     * and the user picks the way in AddDiskChecks; plain disks are initialized after a confirmation.
     */
    private final boolean checkDisks() {
        Vector flags;
        try {
            // The check is built on the first chosen disk and then given the whole selection; the
            // loop below matches each result to selecteddisks by index.
            VmMiscDiskcheck check = new VmMiscDiskcheck((VmDisk)selecteddisks.elementAt(0));
            check.setDisks(selecteddisks);
            check.doOperation();
            flags = check.getResults();
        } catch (XError e) {
            Bug.log(dialog.getID() + e);
            return false;
        }
        boolean canEncap = false;
        boolean mounted = false;
        StringBuffer cannot = new StringBuffer();
        for (int i = 0; i < flags.size(); i++) {
            int flag = ((Int32)flags.elementAt(i)).intValue();
            // A result of -1, or any of the blocking bits, puts the disk on the cannot list under
            // its toString.
            if (flag == -1 || (flag & (0x20 | 0x40 | 0x80 | 0x100 | 0x8)) != 0) {
                cannot.append(selecteddisks.elementAt(i)).append('\n');
            } else if ((flag & (1 | 2 | 4)) != 0 && OSType != 3 && OSType != 6 && (flag & 0x200) == 0
                       && !((VmDisk)selecteddisks.elementAt(i)).isDiskStateFree()) {
                canEncap = true;
                mounted |= (flag & (2 | 4)) != 0;
            }
        }
        // One blocked disk is enough to refuse the whole selection, and each blocked disk is
        // listed on its own line.
        if (cannot.length() != 0) {
            return error("VmAddDiskDialog_CANNOTADD", cannot.toString());
        }
        if (canEncap) {
            // Cleared before AddDiskChecks opens; only setAction sets it again, so without that
            // call checkDisks returns false.
            bAction = false;
            new AddDiskChecks(parent, dialog, dataObj, "VmAddDiskDialog_NEWDG_TITLE", selecteddisks, flags, true, mounted);
            return bAction;
        }
        StringBuffer sb = new StringBuffer(VxVmCommon.resource.getText("VmAddDiskDialog_ADD")).append("\n\n");
        for (int i = 0; i < selecteddisks.size(); i++) {
            sb.append(selecteddisks.elementAt(i)).append('\n');
        }
        // Without encapsulation the user confirms the plain list of disks, and only a yes answer
        // sets bInit.
        bInit = VOptionPane.showScrollConfirmationDialog(parent, VxVmCommon.resource.getText("VmCreateDiskGroupDialog_TITLE"),
                sb.toString(), false, false) == VOptionPane.YES_ANSWER;
        return bInit;
    }

    private final boolean createAddDiskAction() {
        try {
            // Like the check, the operation is built on the first disk and then given all of them.
            VmMiscDiskadd op = new VmMiscDiskadd((VmDisk)selecteddisks.elementAt(0));
            op.setDaids(selecteddisks);
            op.setDgname(newDGName);
            op.setCreatedg(true);
            op.setShared(getShared());
            // The comment and disk names are passed only when their fields exist; OSType 0 passes
            // the LDM and private checkbox states as named parameters.
            if (OSType != 0) {
                op.setComment(comment.getText().trim());
                if (vDisksName.size() != 0) {
                    op.setDmnames(vDisksName);
                }
            } else {
                op.setParameter("createldm", getLDMType());
                op.setParameter("private", getPrivate());
            }
            dialog.setDiskAddOp(op);
            // Clearing the other operation leaves the dialog with only this one set.
            dialog.setDiskEncapOp(null);
        } catch (XError e) {
            Bug.log(dialog.getID() + e);
            return false;
        }
        return true;
    }

    private final boolean createEncapDiskAction() {
        try {
            VmMiscDiskencap op = new VmMiscDiskencap((VmDisk)selecteddisks.elementAt(0));
            op.setDaids(selecteddisks);
            op.setDgname(newDGName);
            op.setCreatedg(true);
            if (OSType != 0) {
                // Encapsulation takes no comment; the reboot choice is passed only when OSType is
                // not 0.
                if (vDisksName.size() != 0) {
                    op.setDmnames(vDisksName);
                }
                op.setReboot(bEncapreboot);
            }
            dialog.setDiskEncapOp(op);
            dialog.setDiskAddOp(null);
        } catch (XError e) {
            Bug.log(dialog.getID() + e);
            return false;
        }
        return true;
    }

    public void resetFields() {
        txtName.setText("");
        // Refills the lists without preselection, so the constructor's disks are not chosen again.
        resetList(false);
        if (OSType != 0) {
            disksName.setText("");
            comment.setText("");
        }
    }

    public void resetNewDGParams() {
        newDGName = "";
        // Clears the activation mode chosen earlier, along with the stored name.
        setActivationMode(null);
    }

    public Vector getSelectedDisks() {
        return selecteddisks;
    }

    public void setSelectedDisks(Vector disks) {
        selecteddisks = disks;
    }

    /**
     * Reads the field as it is now, unlike getNewDGName, which returns the value stored by the
     * last validateData.
     */
    public String getDGName() {
        return txtName.getText().trim();
    }

    public String getNewDGName() {
        return newDGName;
    }

    public Vector getDGList() {
        return VmObjectFactory.getImportedDiskGroups(dataObj);
    }

    public boolean getLDMType() {
        return cbLDM != null && cbLDM.isSelected();
    }

    public boolean getPrivate() {
        return cbPrivate != null && cbPrivate.isSelected();
    }

    public boolean getShared() {
        return cbShared != null && cbShared.isSelected();
    }

    public void setEncapInfoFlag(int flag) {
        nEncapInfoFlag = flag;
    }

    public int getEncapInfoFlag() {
        return nEncapInfoFlag;
    }

    public void setEmptyDiskFlag(boolean flag) {
    }

    public void setDiskCheck(boolean flag) {
        bDiskCheck = flag;
    }

    public void setParams(boolean encaponly, boolean encapreboot, boolean init) {
        bEncaponly = encaponly;
        bEncapreboot = encapreboot;
        bInit = init;
    }

    public void setAction(boolean action) {
        bAction = action;
    }

    public void setActivationMode(String mode) {
        activationMode = mode;
    }

    public String getActivationMode() {
        return activationMode;
    }

    public void cleanup() {
        // The button exists only in the shared OSType 3 case, hence the null check.
        if (activateDGBtn != null) {
            activateDGBtn.removeActionListener(this);
        }
        disks = null;
        selecteddisks = null;
        dataObj = null;
        list2list = null;
    }

    public NewDiskGroupCP(VBaseFrame parent, VmCreateDiskGroupDialog dialog, Vector disks, boolean preSelect) {
        this.parent = parent;
        this.dialog = dialog;
        this.disks = disks;
        this.dataObj = dialog.getDataObject();
        // OSType is read once here, so build and every later branch use the same value.
        this.OSType = VxVmCommon.getOSType(dataObj);
        vDisksName = new Vector();
        build(preSelect);
    }
}
