package vrts.onegui.vm.treetable;

import javax.swing.tree.TreeModel;

/** A tree whose nodes have column values, shown as the rows of a table. */
public interface VoTreeTableModel extends TreeModel {
    int getColumnCount();

    String getColumnName(int column);

    Class getColumnClass(int column);

    Object getValueAt(Object node, int column);

    boolean isCellEditable(Object node, int column);

    void setValueAt(Object value, Object node, int column);
}
