/*
 * Table model with three columns: disk, contents, and what will be updated. Each row is an
 * Object[] of three cells. The row count shown is kept apart from the stored rows: sendDataSize
 * appends blank rows without telling the table, and addRows then makes that many visible.
 */
package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.vxvm.ce.VxVmCommon;

/** Disk, contents and what will be updated, a row per disk; sendDataSize makes blank rows that addRows shows. */
public class DiskInfoTableModel extends AbstractTableModel {
    private Vector data;
    /**
     * The number of rows the table shows; it can be smaller than data.size().
     */
    private int rowCount;

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return 3;
    }

    public String getColumnName(int column) {
        String[] keys = {"DISK_ID", "DISK_CONTAIN_ID", "WILL_UPDATED_ID"};
        // The column index picks the resource key, so only 0 to 2 are valid.
        return VxVmCommon.resource.getText(keys[column]);
    }

    public Object getValueAt(int row, int column) {
        return ((Object[]) data.elementAt(row))[column];
    }

    public void setValueAt(Object value, int row, int column) {
        ((Object[]) data.elementAt(row))[column] = value;
        fireTableCellUpdated(row, column);
    }

    public void sendDataSize(int count) {
        for (int i = 0; i < count; i++) {
            data.addElement(new Object[] {"", "", ""});
        }
    }

    public void addRows(int count) {
        rowCount += count;
        // For example, after sendDataSize(3), addRows(2) sets rowCount to 2 and reports rows 0 to
        // 1 as inserted.
        fireTableRowsInserted(rowCount - count, rowCount - 1);
    }

    public DiskInfoTableModel() {
        data = new Vector();
        rowCount = 0;
    }
}
