/*
 * Builds a property page for one disk in which every value is read-only except a comment field.
 * The constructor reads the OS type, then buildUI fills labels and capacity combos from the disk's
 * getters, fetches the comment for imported disks, and lays out rows whose set depends on the OS
 * type. onConfirm sends a changed, length-checked comment through a setcomment operation and
 * records it in the comment field. The nested MyTableModel is a fixed-size, two-column, read-only
 * table model whose rows start empty.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGetfields;
import vrts.vxvm.util.objects2.VmDiskSetcomment;

public class DiskPropertyPanel extends VPanel implements IPropertyPage {
    /*====================*/
    /* member variables   */
    /*====================*/
    private VLabel lblNameValue, lblDmnameValue, lblSalnameValue, lblTypeValue, lblStateValue;
    private VLabel lblDeviceTypeValue, lblHardwareVendorValue;
    private VLabel lblSpareValue, lblReservedValue, lblNoHotUseValue;
    private VLabel lblAdapterValue;
    private VoTextField txtCommentValue;
    /**
     * Last comment known for the disk; it starts empty and onConfirm compares against it to skip
     * unchanged saves.
     */
    private String comment;
    private VDecIntTextCombo cmbCapacity, cmbUnallocatedSpace;
    private VmDisk disk;
    /**
     * Zero shows the device type, hardware vendor and adapter rows and omits the comment rows; any
     * other value does the reverse.
     */
    private int OSType;

    /**
     * Reads disk and OSType, so the constructor sets both before calling it.
     */
    private final void buildUI() {
        GridBagConstraints gbc = new GridBagConstraints();
        VLabel lblDiskIcon = new VLabel(null, VxVmImages.DISK_LARGE, SwingConstants.LEFT);
        lblNameValue = new VLabel(disk.getName());
        lblDmnameValue = new VLabel(disk.getDmname());
        lblSalnameValue = new VLabel(disk.getSalname());
        lblTypeValue = new VLabel(disk.getDiskType());
        lblStateValue = new VLabel(disk.getVxvmstateString());

        // Capacity comes from getPublen and unallocated space from getUnallocated, both passed as
        // decimal strings. Both combos share one block size, are not editable, and can convert
        // units.
        cmbCapacity = new VDecIntTextCombo(new Long(disk.getPublen()).toString(), 12,
            0, 5);
        int blockSize = VxVmCommon.getBlockSize(disk.getIData());
        cmbCapacity.setBlockSize(blockSize);
        cmbCapacity.enableEdit(false);
        cmbCapacity.enableConversion(true);
        cmbUnallocatedSpace = new VDecIntTextCombo(new Long(disk.getUnallocated()).toString(), 12,
            0, 5);
        cmbUnallocatedSpace.setBlockSize(blockSize);
        cmbUnallocatedSpace.enableEdit(false);
        cmbUnallocatedSpace.enableConversion(true);

        lblDeviceTypeValue = new VLabel(disk.getHardwareDeviceConfig());
        lblHardwareVendorValue = new VLabel(disk.getHardwareVendor());

        lblAdapterValue = new VLabel(disk.getAdapter());

        String spare = "";
        if (disk.getSpare())
            spare = VxVmCommon.resource.getText("YES_ID");
        else
            spare = VxVmCommon.resource.getText("NO_ID");
        lblSpareValue = new VLabel(spare);

        String reserved = "";
        if (disk.getReserved())
            reserved = VxVmCommon.resource.getText("YES_ID");
        else
            reserved = VxVmCommon.resource.getText("NO_ID");
        lblReservedValue = new VLabel(reserved);

        String nohotuse = "";
        // The mapping is inverted here: a true getNoHotUse shows NO_ID and a false one YES_ID.
        if (disk.getNoHotUse())
            nohotuse = VxVmCommon.resource.getText("NO_ID");
        else
            nohotuse = VxVmCommon.resource.getText("YES_ID");
        lblNoHotUseValue = new VLabel(nohotuse);
        txtCommentValue = new VoTextField(20);

        VmDiskGetfields opGetFields = new VmDiskGetfields(disk);

        // The comment is fetched only when OSType is non-zero and the disk is imported.
        // Otherwise, or on XError, comment keeps its empty initFields value.
        if ((OSType != 0) && (disk.getVxvmstate() == VmDisk.STATE_IMPORTED)) {
            try {
                opGetFields.doOperation();
                comment = opGetFields.getComment();
                txtCommentValue.setText(comment);
            } catch (XError err) {
            }
        }

        setLayout(new GridBagLayout());

        VContentPanel pro = new VContentPanel();

        // Rows advance by post-increment: header 0, separator 1, six caption rows 2 to 7,
        // separator 8. With OS type zero the device, vendor and adapter rows are 9 to 11 and a
        // separator is 12, so Spare lands at 13; otherwise Spare is at 9.
        int row = 0;
        pro.add(lblDiskIcon, new GridBagConstraints(0, row, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(6, 0, 3, 0), 0, 0));
        // The icon and name share row 0; only this call advances row.
        pro.add(lblNameValue, new GridBagConstraints(1, row++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(6, 0, 3, 0), 0, 0));

        pro.placeComponent(new VoSeparator(), 0, row++, 2, 1);

        pro.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_NAME_ID"), lblSalnameValue, 0, row++, 1, 1, new Insets(
            6, 0, 6, 0));
        pro.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_DMNAME_ID"), lblDmnameValue, 0, row++, 1, 1, new Insets(
            6, 0, 6, 0));
        pro.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_DTYPE_ID"), lblTypeValue, 0, row++, 1, 1, new Insets(6,
            0, 6, 0));
        pro.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_DSTATUS_ID"), lblStateValue, 0, row++, 1, 1, new Insets(
            0, 0, 6, 0));
        pro.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_DCAPACITY_ID"), cmbCapacity, 0, row++, 1, 1, new Insets(
            0, 0, 6, 0));
        pro.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_DSPACE_ID"), cmbUnallocatedSpace, 0, row++, 1, 1,
            new Insets(0, 0, 6, 0));
        pro.placeComponent(new VoSeparator(), 0, row++, 2, 1);

        if (OSType == 0) {
            pro.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_DDEVICE_ID"), lblDeviceTypeValue, 0, row++, 1, 1,
                new Insets(6, 0, 6, 0));
            pro.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_DHW_ID"), lblHardwareVendorValue, 0, row++, 1, 1,
                new Insets(0, 0, 6, 0));
            pro.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_ADAPTER"), lblAdapterValue, 0, row++, 1, 1, new Insets(
                0, 0, 6, 0));
            pro.placeComponent(new VoSeparator(), 0, row++, 2, 1);
        }

        pro.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_SPARE"), lblSpareValue, 0, row++, 1, 1, new Insets(6, 0,
            6, 0));
        pro.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_RESERVE"), lblReservedValue, 0, row++, 1, 1, new Insets(
            0, 0, 6, 0));
        pro.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_NOHOTUSE"), lblNoHotUseValue, 0, row++, 1, 1, new Insets(
            0, 0, 6, 0));

        // The comment row is placed for any non-zero OS type. Unlike the disk group page, the
        // field is not disabled here for a disk that is not imported.
        if (OSType != 0) {
            pro.placeComponent(new VoSeparator(), 0, row++, 2, 1);
            pro.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_COMMENT"), txtCommentValue, 0, row++, 1, 1,
                new Insets(6, 0, 6, 0));
        }
        add(pro, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(10, 10, 10, 10), 0, 0));
    }

    /**
     * Returns early if the trimmed text fails the length check, and does nothing if the text
     * equals the stored comment. With OS type zero the field is never shown and stays empty. On
     * success comment is updated from the field. On XError an error dialog titled with getTitle
     * shows the message, and the old comment is kept for the next attempt.
     */
    public void onConfirm() {
        // set comments
        String curComment = txtCommentValue.getText().trim();
        if (VxVmCommon.checkMaxCommentLength(curComment, disk.getIData()) == false)
            return;
        if (!(curComment.equals(comment)))
            try {
                VmDiskSetcomment opSetComment = new VmDiskSetcomment(disk);
                opSetComment.setValue(curComment);
                opSetComment.doOperation();
                comment = txtCommentValue.getText();
            } catch (XError err) {
                JOptionPane.showMessageDialog(this, err.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
            }
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("DiskPropertyPanel_TITLE");
    }

    public JComponent getComponent() {
        return this;
    }

    /**
     * Defaults applied before the constructor overwrites OSType from the disk's data object.
     */
    private final void initFields() {
        comment = new String();
        OSType = 1;
    }

    /**
     * initFields runs first so buildUI and onConfirm see a non-null comment.
     */
    public DiskPropertyPanel(VmDisk disk) {
        initFields();
        this.disk = disk;
        OSType = VxVmCommon.getOSType(this.disk.getIData());
        buildUI();
    }

    /*----------------------------*/
    /* MyTableModel class         */
    /*----------------------------*/
    static class MyTableModel extends AbstractTableModel {
        /**
         * Holds the two headings set in initFields, so the column count is always 2.
         */
        String[] columnNames;

        /**
         * Sized records by 2 in the constructor; every cell is null until setValueAt fills it.
         */
        Object[][] data;

        /**
         * Panel that created the model; stored but not read by the methods shown.
         */
        final DiskPropertyPanel owner;

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            return data.length;
        }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        public Object getValueAt(int row, int col) {
            return data[row][col];
        }

        /*
         * JTable uses this method to determine the default renderer/ editor for each cell.
         */
        public Class getColumnClass(int c) {
            // Needs a non-null value in row 0 of column c; with zero records or that cell unset,
            // the call throws.
            return getValueAt(0, c).getClass();
        }

        /*
         * Don't need to implement this method unless your table's editable.
         */
        public boolean isCellEditable(int row, int col) {
            // Every cell is read-only to a JTable; setValueAt still lets code change the data.
            return false;
        }

        /*
         * Don't need to implement this method unless your table's data can change.
         */
        public void setValueAt(Object value, int row, int col) {
            data[row][col] = value;
            fireTableCellUpdated(row, col);
        }

        private final void initFields() {
            columnNames = new String[2];
            columnNames[0] = new String("Volume");
            columnNames[1] = new String("Size");
        }

        /**
         * Allocates the data array after initFields, so the column headings exist before any table
         * queries them.
         */
        public MyTableModel(DiskPropertyPanel owner, int records) {
            this.owner = owner;
            initFields();
            data = new Object[records][2];
        }
    }
}
