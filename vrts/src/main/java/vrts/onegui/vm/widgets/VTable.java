package vrts.onegui.vm.widgets;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/** Table that can size its columns to their contents. */
public class VTable extends JTable {
    public VTable(TableModel model) {
	super(model);
    }

    /** Makes each column as wide as the widest of its header and cells. */
    public void setColumnWidths() {
	for (int c = 0; c < getColumnCount(); c++) {
	    TableColumn column = getColumnModel().getColumn(c);
	    TableCellRenderer hr = column.getHeaderRenderer();
	    if (hr == null && getTableHeader() != null) {
		hr = getTableHeader().getDefaultRenderer();
	    }
	    int width = 0;
	    if (hr != null) {
		width = hr.getTableCellRendererComponent(this, column.getHeaderValue(), false, false, -1, c)
		    .getPreferredSize().width;
	    }
	    for (int r = 0; r < getRowCount(); r++) {
		Component cell = prepareRenderer(getCellRenderer(r, c), r, c);
		width = Math.max(width, cell.getPreferredSize().width);
	    }
	    column.setPreferredWidth(width + getIntercellSpacing().width + 4);
	}
    }
}
