/*
 * Exposes a tree-table model as a Swing table model whose rows are the JTree's visible rows: the
 * tree maps a row to its node, and the model supplies the columns and the value for that node.
 */
package vrts.onegui.vm.treetable;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.AbstractTableModel;

/**
 * Table model over a tree-table model: each row of the table is a row the tree shows, so the
 * rows change as nodes are expanded and collapsed.
 */
public class VoTreeTableModelAdapter extends AbstractTableModel implements TreeExpansionListener {
    private final VoTreeTableModel model;
    private final JTree tree;

    public VoTreeTableModelAdapter(VoTreeTableModel model, JTree tree) {
	this.model = model;
	this.tree = tree;
	// The adapter registers itself, so every expand or collapse refreshes the whole table, since
	// rows shift as children appear or vanish below the node.
	tree.addTreeExpansionListener(this);
    }

    public void treeExpanded(TreeExpansionEvent event) {
	fireTableDataChanged();
    }

    public void treeCollapsed(TreeExpansionEvent event) {
	fireTableDataChanged();
    }

    public int getColumnCount() {
	return model.getColumnCount();
    }

    public String getColumnName(int column) {
	return model.getColumnName(column);
    }

    public Class getColumnClass(int column) {
	return model.getColumnClass(column);
    }

    public int getRowCount() {
	return tree.getRowCount();
    }

    protected Object nodeForRow(int row) {
	// The row must be one the tree currently shows; for any other row getPathForRow returns null
	// and this throws.
	return tree.getPathForRow(row).getLastPathComponent();
    }

    public Object getValueAt(int row, int column) {
	return model.getValueAt(nodeForRow(row), column);
    }

    public boolean isCellEditable(int row, int column) {
	return model.isCellEditable(nodeForRow(row), column);
    }

    public void setValueAt(Object value, int row, int column) {
	model.setValueAt(value, nodeForRow(row), column);
    }
}
