package vrts.onegui.vm.widgets;

import javax.swing.DefaultListCellRenderer;

/** Renderer of the items in the list of a combo box. */
public class VComboBoxCellRenderer extends DefaultListCellRenderer {
}
