/*
 * The constructor finds the TYPES entry for the object and fills a two-column model with a Boolean
 * show flag and a column name: first the stored preference entries, then the type's other columns.
 * It then lays out the table with Up and Down beside it and OK and Cancel below. Up and Down move
 * the selected row one place. OK ends any open edit, writes getPreferenceValue() under prefKey
 * into VxVmCommon.vup and closes; Cancel closes without writing. For a type with no entry, the
 * table stays empty and OK is disabled.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.sysdisk.ce.SysDiskCommon;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Lets the user choose which columns the tables of an object type show and in which order; OK
 * keeps the choice in the user's preferences ("Name=true,Size=false,...") under the type's key,
 * which the tables read.
 */
public class VmColumnSettingDialog extends JDialog implements ActionListener {

    /** Per row type: the type, its preference key and the resource keys of its columns. */
    private static final String[][] TYPES = {
        {"vrts_vxvm_disk", "DiskColumns", "DISK_DEVICE_ID", "DISK_NAME_ID", "DISK_VMNAME_ID", "DISK_GROUP_NAME_ID",
         "DISK_STATUS_ID", "DISK_SIZE_ID", "DISK_TYPE_ID", "DISK_CAPACITY_ID", "DISK_UNALLOCATED_ID", "DISK_SPARE_ID",
         "DISK_RESERVED_ID", "DISK_NO_HOT_USE_ID", "DISK_DEVICE_TYPE_ID", "DISK_PORT_ID", "DISK_CHANNEL_ID",
         "DISK_TARGET_ID", "DISK_LUN_ID", "DISK_VENDOR_ID"},
        {"vrts_vxvm_cdrom", "CDRomColumns", "DISK_DEVICE_ID", "DISK_GROUP_NAME_ID", "DISK_SIZE_ID", "DISK_TYPE_ID",
         "DISK_STATUS_ID"},
        {"vrts_vxvm_base_volume", "VolumeColumns", "VOL_NAME_ID", "VOL_VMNAME_ID", "VOL_LAYOUT_ID", "VOL_STATUS_ID",
         "VOL_SIZE_ID", "VOL_#_COPIES_ID", "VOL_HAS_LOG_ID", "VOL_GROUP_NAME_ID", "VOL_SHARED_ID", "VOL_FILE_SYSTEM_ID",
         "VOL_FS_MOUNT_POINT_ID", "VOL_FS_CAPACITY_ID", "VOL_FS_FREE_SPACE_ID", "VOL_CAPACITY_ID"},
        {"vrts_vxvm_diskgroup", "DiskGroupColumns", "DG_NAME_ID", "DG_STATUE_ID", "DG_SIZE_ID", "DG_FREE_SPACE_ID",
         "DG_TYPE_ID", "DG_DISK_NUM_ID", "DG_VOL_NUM_ID", "DG_VERSION_ID"},
        {"vrts_vxvm_plex", "PlexColumns", "PLEX_NAME_ID", "PLEX_TYPE_ID", "PLEX_STATE_ID", "PLEX_COLUMN_ID",
         "PLEX_STRIPE_SIZE_ID"},
        {"vrts_vxvm_subdisk", "SubdiskColumns", "SD_NAME_ID", "SD_SIZE_ID", "SD_COLUMN_ID", "SD_OFFSET_ID",
         "SD_PLEX_OFFSET_ID", "SD_PLEX_NAME_ID"},
        {"vrts_dmp_enclosure", "EnclosureColumns", "ENCL_NAME_ID", "ENCL_SNO_ID", "ENCL_TYPE_ID", "ENCL_CONNECTED_ID"},
        {"vrts_dmp_controller", "ControllerColumns", "CTRL_NAME_ID", "CTRL_ENCLOSURE_ID", "CTRL_PHYSNAME_ID",
         "CTRL_ENABLED_ID"},
        {"vrts_dmp_path", "PathColumns", "PATH_NAME_ID", "PATH_PRIMARY_ID", "PATH_SECONDARY_ID", "PATH_ENABLED_ID"},
        {"vrts_dskpro_partition", "PartitionColumns", "PART_NAME_ID", "PART_SIZE_ID", "PART_START_ID", "PART_TAG_ID",
         "PART_FLAGS_ID", "PART_FILE_SYSTEM_ID", "PART_FS_MOUNT_POINT_ID", "PART_FS_CAPACITY_ID",
         "PART_FS_FREE_SPACE_ID", "PART_CAPACITY_ID"}};

    /**
     * Both this and prefKey are set only by fill, so they stay null for a type with no entry.
     */
    private VLocalizedResource resource;
    private String prefKey;
    /**
     * Column 0 holds a Boolean, so JTable draws it as a check box, and it is the only editable
     * column; names can only be moved, never edited.
     */
    private final DefaultTableModel model = new DefaultTableModel() {
        public Class getColumnClass(int c) {
            return c == 0 ? Boolean.class : String.class;
        }

        public boolean isCellEditable(int r, int c) {
            return c == 0;
        }
    };
    private final JTable table = new JTable(model);
    private final JButton up = new JButton();
    private final JButton down = new JButton();
    private final JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
    private final JButton cancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));

    public VmColumnSettingDialog(VBaseFrame frame, VmObject object) {
        super(frame, VxVmCommon.resource.getText("COLUMNS_SETTING_ID"), true);
        model.setColumnIdentifiers(new Object[] {VxVmCommon.resource.getText("VmColumnSettingDialog_SHOW"),
                                                 VxVmCommon.resource.getText("VmColumnSettingDialog_COLUMN")});
        String[] type = rowType(object.getIData());
        if (type != null)
            fill(type);
        up.setText(VxVmCommon.resource.getText("VmColumnSettingDialog_UP"));
        down.setText(VxVmCommon.resource.getText("VmColumnSettingDialog_DOWN"));
        JPanel side = new JPanel(new GridLayout(2, 1, 0, 4));
        side.add(up);
        side.add(down);
        JPanel east = new JPanel(new BorderLayout());
        east.add(side, BorderLayout.NORTH);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(east, BorderLayout.EAST);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        up.addActionListener(this);
        down.addActionListener(this);
        ok.addActionListener(this);
        cancel.addActionListener(this);
        // OK is disabled when no type matched, so a null prefKey is never used for storing.
        ok.setEnabled(type != null);
        pack();
        setLocationRelativeTo(frame);
    }

    /**
     * The type whose columns the table shows: the type of the row it is given (the view customizer
     * hands the table's first row, which shapes the table); null for a type without settings.
     */
    private final String[] rowType(IData data) {
        // The first matching entry in array order wins, so if an object matches more than one
        // type, the earlier entry decides.
        for (int i = 0; i < TYPES.length; i++) {
            if (data.isA(TYPES[i][0]))
                return TYPES[i];
        }
        return null;
    }

    /** Lists the stored columns in their order, then the type's other columns as shown. */
    private final void fill(String[] type) {
        // Partition column names come from the partition resource and all others from the volume
        // manager's. The preference key itself is the text that this resource returns for type[1].
        resource = type[0].equals("vrts_dskpro_partition") ? SysDiskCommon.resource : VxVmCommon.resource;
        prefKey = resource.getText(type[1]);
        Vector stored = PreferencesAnalysis.getParameters(prefKey, VxVmCommon.vup);
        Vector names = new Vector();
        // Stored entries keep their order and flags; a missing preference gives null, and the loop
        // then adds nothing.
        for (int i = 0; stored != null && i < stored.size(); i++) {
            String entry = (String) stored.elementAt(i);
            names.addElement(PreferencesAnalysis.getParamName(entry));
            model.addRow(new Object[] {Boolean.valueOf(PreferencesAnalysis.booleanAnalysis(entry)),
                                       PreferencesAnalysis.getParamName(entry)});
        }
        // Entries from index 2 on are resource keys of columns. Columns not yet stored are
        // appended as shown. Example: stored "Name=true,Size=false" for a type with Name, Size and
        // Type gives the rows Name shown, Size hidden, Type shown.
        for (int i = 2; i < type.length; i++) {
            // The comparison is between localized texts, the same form the stored entries use.
            String name = resource.getText(type[i]);
            if (!names.contains(name))
                model.addRow(new Object[] {Boolean.TRUE, name});
        }
    }

    /** The value kept in the preferences: "Name=true,Size=false,..." in table order. */
    String getPreferenceValue() {
        StringBuffer value = new StringBuffer();
        for (int i = 0; i < model.getRowCount(); i++) {
            if (i > 0)
                value.append(',');
            // Column 1 holds the name and column 0 the Boolean, which appends as true or false;
            // for example, rows (true, Name) and (false, Size) give Name=true,Size=false.
            value.append(model.getValueAt(i, 1)).append('=').append(model.getValueAt(i, 0));
        }
        return value.toString();
    }

    public void actionPerformed(ActionEvent e) {
        int row = table.getSelectedRow();
        // The selected row is -1 when nothing is selected, so neither move fires; Up needs a row
        // below the first, and Down a row above the last.
        if (e.getSource() == up && row > 0) {
            // The selection is moved along with the row so that repeated clicks keep moving the
            // same column.
            model.moveRow(row, row, row - 1);
            table.setRowSelectionInterval(row - 1, row - 1);
        } else if (e.getSource() == down && row >= 0 && row < model.getRowCount() - 1) {
            model.moveRow(row, row, row + 1);
            table.setRowSelectionInterval(row + 1, row + 1);
        } else if (e.getSource() == ok) {
            // A check box still being edited is committed first; otherwise its last toggle would
            // be missing from the model when the value is built.
            if (table.isEditing())
                table.getCellEditor().stopCellEditing();
            VxVmCommon.vup.put(prefKey, getPreferenceValue());
            dispose();
        } else if (e.getSource() == cancel) {
            dispose();
        }
    }
}
