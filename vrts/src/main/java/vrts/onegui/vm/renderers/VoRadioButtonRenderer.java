/*
 * A radio button used as a table cell renderer: each call reconfigures the one shared instance for
 * that cell and returns it.
 */
package vrts.onegui.vm.renderers;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import vrts.onegui.vm.widgets.VoRadioButton;

/** Shows a Boolean cell as a radio button, selected when true. */
public class VoRadioButtonRenderer extends VoRadioButton implements TableCellRenderer {
    public VoRadioButtonRenderer() {
	setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
						   boolean hasFocus, int row, int column) {
	// Only Boolean.TRUE selects it; null, false or any other value leaves it cleared.
	setSelected(Boolean.TRUE.equals(value));
	setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
	setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
	return this;
    }
}
