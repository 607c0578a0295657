package vrts.onegui.vm.widgets;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** Shows the selected item of a combo box in a text field that cannot be edited. */
public class VComboBoxTextRenderer extends VoTextField implements ListCellRenderer {
    public VComboBoxTextRenderer() {
	setEditable(false);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index,
						  boolean isSelected, boolean cellHasFocus) {
	setText(value == null ? "" : value.toString());
	return this;
    }
}
