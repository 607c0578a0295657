package vrts.ob.gui.views.table;

import javax.swing.JTable;

import vrts.ob.ci.dom.IData;

/** Stand-in for the console's table of a table view; its columns are the view's ObTableColumns. */
public class ObTable extends JTable {
    public ObTable(ObTableModel model) {
        super(model);
        setAutoCreateColumnsFromModel(false);
        setAutoResizeMode(AUTO_RESIZE_OFF);
    }

    /** The value the shown column holds for the row; a customizer may show one column in several tables. */
    public Object getValueAt(int row, int column) {
        return ((ObTableColumn) getColumnModel().getColumn(column))
            .getValue((IData) ((ObTableModel) getModel()).getRowHeader().elementAt(row));
    }
}
