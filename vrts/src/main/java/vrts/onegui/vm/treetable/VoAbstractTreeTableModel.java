/*
 * Keeps the root and the listener list for tree-table models; subclasses supply the children and
 * column values.
 */
package vrts.onegui.vm.treetable;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;

/** Base of a tree-table model: holds the root and the listeners; cells are read-only. */
public abstract class VoAbstractTreeTableModel implements VoTreeTableModel {
    protected Object root;
    protected EventListenerList listenerList = new EventListenerList();

    public VoAbstractTreeTableModel(Object root) {
	this.root = root;
    }

    public Object getRoot() {
	return root;
    }

    public boolean isLeaf(Object node) {
	// A node counts as a leaf whenever it has zero children, so a node whose children are all
	// removed becomes a leaf.
	return getChildCount(node) == 0;
    }

    public void addTreeModelListener(TreeModelListener l) {
	listenerList.add(TreeModelListener.class, l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
	listenerList.remove(TreeModelListener.class, l);
    }

    /**
     * Edits are dropped; a subclass that makes cells editable must override this.
     */
    public void setValueAt(Object value, Object node, int column) {
    }
}
