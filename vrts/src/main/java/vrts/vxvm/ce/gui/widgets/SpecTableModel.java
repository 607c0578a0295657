/*
 * Stores one value per row in a fixed-size array that starts as empty strings. setValueAt replaces
 * a value and notifies listeners. The single column's header comes from a resource key.
 */
package vrts.vxvm.ce.gui.widgets;

import javax.swing.table.AbstractTableModel;

import vrts.vxvm.ce.VxVmCommon;

/** The one-column table of a wizard's summary page: a fixed number of rows, one setting each. */
public class SpecTableModel extends AbstractTableModel {
    private Object[] rows;

    public int getRowCount() {
        return rows.length;
    }

    public int getColumnCount() {
        return 1;
    }

    public String getColumnName(int column) {
        return VxVmCommon.resource.getText("SpecTableModel_SPECIFICATIONS");
    }

    /**
     * The column argument is ignored since there is only one; a row outside the array throws.
     */
    public Object getValueAt(int row, int column) {
        return rows[row];
    }

    public void setValueAt(Object value, int row, int column) {
        rows[row] = value;
        // Notifies listeners such as a JTable so the cell repaints.
        fireTableCellUpdated(row, column);
    }

    public SpecTableModel(int rowCount) {
        rows = new Object[rowCount];
        for (int i = 0; i < rowCount; i++) {
            rows[i] = "";
        }
    }
}
