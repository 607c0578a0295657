package vrts.ob.gui.views.table;

import javax.swing.table.DefaultTableCellRenderer;

/** Stand-in for the console's cell renderer of table views: a label showing the cell's text. */
public class ObTableCellRenderer extends DefaultTableCellRenderer {
}
