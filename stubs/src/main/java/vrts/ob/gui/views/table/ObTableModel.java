package vrts.ob.gui.views.table;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.ob.ci.dom.IData;

/**
 * Stand-in for the console's table model: one row per object of the row header, one model column
 * per ObTableColumn ever added. Sorting reorders the row header, so a view row index is also an
 * index of the row header.
 */
public class ObTableModel extends AbstractTableModel {
    private Vector rowHeader = new Vector();
    private final Vector columns = new Vector();

    public Vector getRowHeader() {
        return rowHeader;
    }

    void setRowHeader(Vector rows) {
        rowHeader = rows;
        fireTableDataChanged();
    }

    int addColumn(ObTableColumn column) {
        columns.addElement(column);
        return columns.size() - 1;
    }

    public int getRowCount() {
        return rowHeader.size();
    }

    public int getColumnCount() {
        return columns.size();
    }

    public Object getValueAt(int row, int column) {
        return ((ObTableColumn) columns.elementAt(column)).getValue((IData) rowHeader.elementAt(row));
    }

    /** Orders the rows by the values of a column, with the comparator or else by text. */
    void sort(final ObTableColumn column, final Comparator comparator, final boolean ascending) {
        Collections.sort(rowHeader, new Comparator() {
            public int compare(Object a, Object b) {
                Object va = column.getValue((IData) a);
                Object vb = column.getValue((IData) b);
                int r;
                if (comparator != null) {
                    r = comparator.compare(va, vb);
                } else {
                    r = String.valueOf(va).compareToIgnoreCase(String.valueOf(vb));
                }
                return ascending ? r : -r;
            }
        });
        fireTableDataChanged();
    }
}
