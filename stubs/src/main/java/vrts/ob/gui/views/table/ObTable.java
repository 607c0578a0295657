package vrts.ob.gui.views.table;

import javax.swing.JTable;

/** Stand-in for the console's table of a table view; its columns are the view's ObTableColumns. */
public class ObTable extends JTable {
    public ObTable(ObTableModel model) {
        super(model);
        setAutoCreateColumnsFromModel(false);
        setAutoResizeMode(AUTO_RESIZE_OFF);
    }
}
