package vrts.onegui.vm.widgets;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

/** Header or cell renderer that keeps the icon and border given to it, with the text centred. */
public class VDifTableCellRenderer extends DefaultTableCellRenderer {
    public VDifTableCellRenderer() {
	setHorizontalAlignment(CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
						   boolean hasFocus, int row, int column) {
	Border border = getBorder();
	super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	setBorder(border);
	return this;
    }
}
