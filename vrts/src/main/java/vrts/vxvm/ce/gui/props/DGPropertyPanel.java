/*
 * Builds a property page for one disk group in which every value is read-only except a comment
 * field. The constructor reads the OS type and data object from the disk group, then buildUI fills
 * labels and size combos from the group's getters. When the OS type is non-zero and the group is
 * imported, buildUI also fetches the comment and activation mode through a getfields operation,
 * then lays out the rows in a content panel. onConfirm later compares the trimmed comment text
 * with the stored comment and, if it changed, sends it through a setcomment operation.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.ui.VLabel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupGetfields;
import vrts.vxvm.util.objects2.VmDiskGroupSetcomment;

public class DGPropertyPanel extends JPanel implements IPropertyPage {
    /*====================*/
    /* member variables   */
    /*====================*/
    private GridBagConstraints gbc;
    /**
     * Value labels created in buildUI; each shows one disk group attribute beside its caption.
     */
    private VLabel lblNameValue, lblTypeValue, lblStateValue;
    private VLabel lblDisksValue, lblVolumesValue;
    private VLabel lblVersionValue;
    private VLabel lblIdValue;
    private VLabel lblSharedValue;
    private VLabel lblEnabledValue, lblActivationModeValue;
    private VoTextField txtCommentValue;
    /**
     * Last comment known for the disk group; onConfirm compares against it to skip unchanged
     * saves. It starts empty from initFields and changes only when the fetch or a save succeeds.
     */
    private String comment;
    private String activationmode;
    /**
     * Read-only size displays for total size and free space, given the group's block size so they
     * can show the value in other units.
     */
    private VDecIntTextCombo cmbSize, cmbFreeSpace;
    private VmDiskGroup dg;
    /**
     * Set from VxVmCommon.getOSType in the constructor; zero shows the Shared row unconditionally
     * and drops the ID, activation mode and comment rows.
     */
    private int OSType;
    /**
     * Computed at the start of buildUI from dataObj; when OSType is non-zero it alone decides
     * whether the Shared row appears.
     */
    private boolean bSupportCVM;
    private IData dataObj;

    /**
     * Must run after dg, OSType and dataObj are set, because its first line reads dataObj and
     * later branches read OSType and dg; the constructor keeps that order.
     */
    private final void buildUI() {

        bSupportCVM = VxVmCommon.checkCVMSupport(dataObj);

        GridBagConstraints gbc = new GridBagConstraints();
        VLabel lblDGIcon = new VLabel(null, VxVmImages.DISK_GROUP_LARGE, SwingConstants.LEFT);
        lblNameValue = new VLabel(dg.getName());
        lblTypeValue = new VLabel(dg.getDiskGroupType());
        lblStateValue = new VLabel(dg.getDiskGroupStatus());
        lblIdValue = new VLabel(dg.getDgid());
        String shared = "";
        if (dg.getShared())
            shared = VxVmCommon.resource.getText("YES_ID");
        else
            shared = VxVmCommon.resource.getText("NO_ID");
        lblSharedValue = new VLabel(shared);

        String enabled = "";
        // The mapping is inverted here: a disabled group shows NO_ID and an enabled one YES_ID.
        if (dg.getDisabled())
            enabled = VxVmCommon.resource.getText("NO_ID");
        else
            enabled = VxVmCommon.resource.getText("YES_ID");
        lblEnabledValue = new VLabel(enabled);

        // The raw size goes in as a decimal string; editing is turned off and conversion on, so
        // the user can switch units but not change the value.
        cmbSize = new VDecIntTextCombo(new Long(dg.getSize()).toString(), 12, 0, 5);
        // Block size is read once from the group's data object and shared by both combos.
        int blockSize = VxVmCommon.getBlockSize(dg.getIData());
        cmbSize.setBlockSize(blockSize);
        cmbSize.enableEdit(false);
        cmbSize.enableConversion(true);

        cmbFreeSpace = new VDecIntTextCombo(new Long(dg.getFreespace()).toString(), 12, 0, 5);
        cmbFreeSpace.setBlockSize(blockSize);
        cmbFreeSpace.enableEdit(false);
        cmbFreeSpace.enableConversion(true);

        lblDisksValue = new VLabel(dg.getDiskNumString());
        lblVolumesValue = new VLabel(dg.getVolumeNumString());
        lblVersionValue = new VLabel(dg.getVersionString());
        // The activation mode label and comment field start blank and are filled only by the fetch
        // below.
        lblActivationModeValue = new VLabel();
        txtCommentValue = new VoTextField(20);

        VmDiskGroupGetfields opGetFields = new VmDiskGroupGetfields(dg);

        // Fetch only for a non-zero OS type and an imported group; on XError the panel still
        // builds, with comment left at its empty initFields value.
        if ((OSType != 0) && (dg.getImported())) {
            try {
                opGetFields.doOperation();
                comment = opGetFields.getComment();
                txtCommentValue.setText(comment);
                activationmode = opGetFields.getActivation_mode();
                lblActivationModeValue.setText(activationmode);
            } catch (XError err) {
            }
        }

        setLayout(new GridBagLayout());
        // Each placed row post-increments row, so optional rows shift later ones without gaps:
        // header 0, separator 1, State 2, then ID 3 and Type 4 when OSType is non-zero, or Type 3
        // when it is zero.
        int row = 0;
        VContentPanel pro = new VContentPanel();

        // The icon takes column 0 of row 0 without advancing row; the name's row++ then moves past
        // that shared row.
        pro.add(lblDGIcon, new GridBagConstraints(0, row, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(6, 0, 3, 0), 0, 0));
        pro.add(lblNameValue, new GridBagConstraints(1, row++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));
        pro.placeComponent(new VoSeparator(), 0, row++, 2, 1);

        pro.placeComponentCaption(VxVmCommon.resource.getText("DGPropertyPanel_STATE"), lblStateValue, 0, row++, 1, 1, new Insets(6, 0,
            6, 0));
        if (OSType != 0) {
            pro.placeComponentCaption(VxVmCommon.resource.getText("DGPropertyPanel_ID"), lblIdValue, 0, row++, 1, 1, new Insets(0, 0, 6,
                0));

        }
        pro.placeComponentCaption(VxVmCommon.resource.getText("DGPropertyPanel_TYPE"), lblTypeValue, 0, row++, 1, 1, new Insets(0, 0, 6,
            0));
        pro.placeComponentCaption(VxVmCommon.resource.getText("DGPropertyPanel_DISKS"), lblDisksValue, 0, row++, 1, 1, new Insets(0, 0,
            6, 0));
        pro.placeComponentCaption(VxVmCommon.resource.getText("DGPropertyPanel_VOLUMES"), lblVolumesValue, 0, row++, 1, 1, new Insets(
            0, 0, 6, 0));
        pro.placeComponentCaption(VxVmCommon.resource.getText("DGPropertyPanel_VERSION"), lblVersionValue, 0, row++, 1, 1, new Insets(
            0, 0, 6, 0));

        // Shared appears for OS type zero or when CVM is supported.
        if (bSupportCVM || OSType == 0) {
            pro.placeComponentCaption(VxVmCommon.resource.getText("DGPropertyPanel_SHARED"), lblSharedValue, 0, row++, 1, 1, new Insets(
                0, 0, 6, 0));
        }

        pro.placeComponentCaption(VxVmCommon.resource.getText("DGPropertyPanel_ENABLED"), lblEnabledValue, 0, row++, 1, 1, new Insets(0,
            0, 6, 0));

        // Uses the same condition as the fetch, so the activation mode row appears only when a
        // value could have been read.
        if ((OSType != 0) && (dg.getImported())) {
            pro.placeComponentCaption(VxVmCommon.resource.getText("DGPropertyPanel_ACTIVATION_MODE"), lblActivationModeValue, 0, row++,
                1, 1, new Insets(0, 0, 6, 0));
        }

        pro.placeComponent(new VoSeparator(), 0, row++, 2, 1);
        pro.placeComponentCaption(VxVmCommon.resource.getText("DGPropertyPanel_SIZE"), cmbSize, 0, row++, 1, 1, new Insets(4, 0, 2, 0));
        pro.placeComponentCaption(VxVmCommon.resource.getText("DGPropertyPanel_FREE_SPACE"), cmbFreeSpace, 0, row++, 1, 1, new Insets(0,
            0, 6, 0));

        if (OSType != 0) {
            pro.placeComponent(new VoSeparator(), 0, row++, 2, 1);
            pro.placeComponentCaption(VxVmCommon.resource.getText("DGPropertyPanel_COMMENT"), txtCommentValue, 0, row++, 1, 1, new Insets(
                6, 0, 6, 0));
            // The comment row is shown for any non-zero OS type, but it is editable only for an
            // imported group.
            txtCommentValue.setEnabled(dg.getImported());
        }
        add(pro, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(10, 10, 10, 10), 0, 0));

    }

    /**
     * Returns early if the trimmed text fails the length check, and sends nothing if it equals the
     * stored comment; for example, stored "db" and typed "db  " trim to equal values. With OS type
     * zero the field is never placed and stays empty. On success comment is updated from the
     * field. On XError an error dialog titled with getTitle shows the message, and comment keeps
     * its old value, so the next confirm tries again.
     */
    public void onConfirm() {
        // set comments
        String curComment = txtCommentValue.getText().trim();
        if (VxVmCommon.checkMaxCommentLength(curComment, dg.getIData()) == false)
            return;
        if (!(curComment.equals(comment)))
            try {
                VmDiskGroupSetcomment opSetComment = new VmDiskGroupSetcomment(dg);
                opSetComment.setValue(curComment);
                opSetComment.doOperation();
                comment = txtCommentValue.getText();
            } catch (XError err) {
                JOptionPane.showMessageDialog(this, err.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
            }
    }

    /**
     * Page title from resources, also used as the error dialog title in onConfirm.
     */
    public String getTitle() {
        return VxVmCommon.resource.getText("DGPropertyPanel_TITLE");
    }

    public JComponent getComponent() {
        return this;
    }

    /**
     * Defaults set before the constructor fills the real values; the OSType of 1 is overwritten
     * right after.
     */
    private final void initFields() {
        comment = new String();
        activationmode = "";
        OSType = 1;
        bSupportCVM = false;
    }

    /**
     * initFields must come first, and dg, OSType and dataObj must be set before buildUI reads
     * them.
     */
    public DGPropertyPanel(VmDiskGroup dg) {
        initFields();
        this.dg = dg;
        OSType = VxVmCommon.getOSType(this.dg.getIData());
        dataObj = this.dg.getIData();
        buildUI();
    }
}
