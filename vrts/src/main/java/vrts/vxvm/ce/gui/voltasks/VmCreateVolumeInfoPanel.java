/*
 * Top part of the create-volume panel: disk group choice, volume name, size with its unit, and
 * comment. The size field can hold a maximum computed by the server. Max Size builds a max-size
 * volume create from the parent panel's layout settings and stores the result in the size field.
 * Typing in the size field or choosing another disk group clears that maximum. Each of these
 * events, and every other action this panel handles, ends with parent.setChangedNotify so the
 * parent can react to the change.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import vrts.common.ui.VLabel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.CheckableItem;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupVolcreate;
import vrts.vxvm.util.objects2.VmObjectFactory;

/** Top of the create-volume panel: disk group, volume name, size with its Max Size query, comment. */
public class VmCreateVolumeInfoPanel extends VContentPanel implements ActionListener {

    /**
     * Supplies the layout, mirror, column, logging and disk choices that getMaxSize sends with its
     * query, and is told of every change.
     */
    private VmCreateVolumeDialogPanel parent;
    private IAction action;
    /**
     * Bytes per sector; it converts sectors to bytes in getVolumeSizeInByte and sets the size
     * field's unit conversions.
     */
    private int blockSize;
    private VoComboBox dgCombo;
    private VoTextField volName;
    private VoTextField comment;
    private VDecIntTextCombo sizeCombo;
    private VButton maxSize;

    public void reset() {
        // Clearing hasMax before reset makes the size field treat its value as typed again rather
        // than as a queried maximum.
        volName.setText("");
        comment.setText("");
        sizeCombo.setHasMax(false);
        sizeCombo.reset();
    }

    public CheckableItem getSelectedDiskGroupItem() {
        return (CheckableItem) dgCombo.getSelectedItem();
    }

    public String getDiskGroupName() {
        return getSelectedDiskGroupItem().toString();
    }

    public void setDiskGroupName(String s) {
        // The loop does not stop at a match, so with duplicate captions the last one is selected.
        // When nothing matches, the current selection stays.
        for (int i = 0; i < dgCombo.getItemCount(); i++) {
            if (dgCombo.getItemAt(i).toString().equals(s)) {
                dgCombo.setSelectedIndex(i);
            }
        }
    }

    public IData getDiskGroupObject() {
        CheckableItem item = getSelectedDiskGroupItem();
        return item == null ? null : item.getDataObject();
    }

    public String getVolumeName() {
        return volName.getText();
    }

    public void setVolumeName(String s) {
        volName.setText(s);
    }

    public String getVolumeComment() {
        return comment.getText();
    }

    public void setVolumeComment(String s) {
        comment.setText(s);
    }

    /**
     * The largest size, in sectors, that the chosen disk group allows with the current layout: a
     * volume create in max-size mode. -1 when the query fails.
     */
    public long getMaxSize() {
        try {
            VmDiskGroupVolcreate op = new VmDiskGroupVolcreate(
                    VmObjectFactory.createDiskGroup(getDiskGroupObject()));
            op.setLayout(parent.getVolumeLayout());
            op.setMirrored(parent.getMirrored());
            op.setNmirrors(parent.getNumberMirrors());
            op.setNcolumns(parent.getNumberColumns());
            op.setEnable_logging(parent.getLoggingEnabled());
            op.setVolname(getVolumeName().trim());
            Vector disks = parent.getSelectedDisk();
            // Disks go into the query only when the parent has a non-empty selection; otherwise
            // the disk list is left unset.
            if (disks != null && disks.size() > 0)
                op.setDisks(disks);
            op.setMaxsize(true);
            action.configureOperation(op);
            op.doOperation();
            // A reply that is not a whole number makes parseLong throw; the catch below logs it
            // and returns -1.
            return Long.parseLong(op.getMaxsizeout().trim());
        } catch (Exception e) {
            Bug.log(e);
            return -1;
        }
    }

    public String getVolumeSize() {
        return sizeCombo.getSectorString();
    }

    public long getVolumeSizeSectors() {
        return sizeCombo.getSectorValue();
    }

    public String getVolumeSizeForSpecifications() {
        // Joins the typed text and the caption of the selected unit, separated by one space.
        return sizeCombo.getText() + " " + sizeCombo.getSelectedItem();
    }

    public long getVolumeSizeInByte() {
        // Sectors times block size, done in long arithmetic, so 2048 sectors at 512 bytes each
        // gives 1048576.
        return getVolumeSizeSectors() * blockSize;
    }

    public void setVolumeSize(String s, int oldUnit, int newUnit) {
        sizeCombo.setText(s, oldUnit, newUnit);
    }

    /** A layout change makes an earlier maximum meaningless: the typed size counts again. */
    public void resetSizeTextCombo() {
        sizeCombo.setHasMax(false);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == maxSize) {
            long max = getMaxSize();
            // A failed query (-1) leaves the size field untouched. The parent is still notified
            // below.
            if (max >= 0) {
                sizeCombo.setHasMax(true);
                sizeCombo.setMaxSectorSize(max);
                // The maximum comes back in sectors and is shown in the unit the user already
                // chose.
                sizeCombo.setText(Long.toString(max), VDecIntTextCombo.SECTORS, sizeCombo.getSelectedUnit());
            }
        } else if (e.getSource() == dgCombo) {
            // A maximum found for one disk group says nothing about another, so it is dropped.
            sizeCombo.setHasMax(false);
        }
        parent.setChangedNotify();
    }

    public VmCreateVolumeInfoPanel(IData currentObject, VmCreateVolumeDialogPanel parent, int OSType,
                                   int blockSize, IAction action) {
        this.parent = parent;
        this.action = action;
        this.blockSize = blockSize;

        dgCombo = new VoComboBox();
        Vector groups = VmObjectFactory.createDiskGroups(
                VxVmCommon.getObjects(currentObject, Codes.vrts_vxvm_diskgroup));
        for (int i = 0; i < groups.size(); i++) {
            IData dg = ((VmDiskGroup) groups.elementAt(i)).getIData();
            dgCombo.addItem(new CheckableItem(((VmDiskGroup) groups.elementAt(i)).getName(), dg));
            // The disk group that is the current object is preselected; when none matches, the
            // combo keeps its default selection.
            if (dg.equals(currentObject))
                dgCombo.setSelectedIndex(i);
        }
        // The listener is added after the combo is filled, so the initial selection changes above
        // never reach actionPerformed.
        dgCombo.addActionListener(this);
        VLabel dg_l = new VLabel(VxVmCommon.resource.getText("DISK_GROUP_ID"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_GROUP_ID"), dg_l);
        placeComponentCaption(dg_l, dgCombo, 0, 0, 1, 0, VGuiGlobals.emptyInsets);

        VLabel name_l = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VOLUME_NAME_ID"), name_l);
        volName = placeCaption(name_l, 0, 1, 1, 0, 20, "", VGuiGlobals.insets_5_0_0_0);

        sizeCombo = new VDecIntTextCombo(10);
        sizeCombo.setBlockSize(blockSize);
        sizeCombo.getTextfield().addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent ke) {
                // A typed size replaces the queried maximum.
                sizeCombo.setHasMax(false);
                // The parent is reached through the outer instance, because this runs inside the
                // anonymous key listener.
                VmCreateVolumeInfoPanel.this.parent.setChangedNotify();
            }
        });
        VLabel size_l = new VLabel(VxVmCommon.resource.getText("CreateVolumeDialog_SIZE"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateVolumeDialog_SIZE"), size_l);
        size_l.setLabelFor(sizeCombo.getTextfield());
        placeComponentCaption(size_l, sizeCombo, 0, 2, 1, 0, VGuiGlobals.insets_5_0_0_0);
        maxSize = new VButton(VxVmCommon.resource.getText("MAXSIZE_ID"));
        maxSize.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("MAXSIZE_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("MAXSIZE_ID"), maxSize);
        maxSize.addActionListener(this);
        // Max Size sits in column 3 of the size row, to the right of the size field.
        setConstraints(3, 2, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST,
                java.awt.GridBagConstraints.NONE, new java.awt.Insets(5, 5, 0, 0), 0, 0);
        add(maxSize);

        VLabel comment_l = new VLabel(VxVmCommon.resource.getText("CreateVolumeDialog_COMMENT"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateVolumeDialog_COMMENT"), comment_l);
        // The comment field spans three columns and is 30 columns wide.
        comment = placeCaption(comment_l, 0, 3, 3, 0, 30, "", VGuiGlobals.insets_5_0_0_0);
    }
}
