/*
 * Shows a VoTreeTableModel as a table whose VoTreeTableModel-class column is painted by one JTree,
 * which draws itself once per row shifted so only the requested row shows. The table's model is a
 * VoTreeTableModelAdapter built from the model and that tree. The tree's selection model is a
 * wrapper whose list selection model the table adopts, so selecting table rows selects the
 * matching tree paths. Clicks on the tree column are never edited; they are re-sent to the tree.
 * The constructor must create the tree before the adapter, the wrapper and the renderer
 * registrations, all of which use it.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

import vrts.onegui.vm.treetable.VoTreeTableModel;
import vrts.onegui.vm.treetable.VoTreeTableModelAdapter;

/** A table whose VoTreeTableModel column is drawn by a JTree: a row per tree row, one selection for both. */
public class JTreeTable extends JTable {
    /**
     * The single tree that renders every cell of the tree column; null until the constructor
     * assigns it.
     */
    private TreeTableCellRenderer tree;

    public JTree getTree() {
        return tree;
    }

    /**
     * The tree's row height must equal the table's because paint shifts by visibleRow times the
     * tree's row height. The null check covers calls made from JTable's own constructor before
     * tree exists.
     */
    public void setRowHeight(int rowHeight) {
        super.setRowHeight(rowHeight);
        if (tree != null && tree.getRowHeight() != rowHeight) {
            tree.setRowHeight(rowHeight);
        }
    }

    /**
     * Sets each column to the widest of its header and every cell, plus intercell spacing and 4
     * pixels. Example: header 60, widest cell 85, spacing 0 gives 89. The cost grows with rows
     * times columns.
     */
    public void setColumnWidths() {
        for (int c = 0; c < getColumnCount(); c++) {
            TableColumn column = getColumnModel().getColumn(c);
            TableCellRenderer hr = column.getHeaderRenderer();
            // Columns without their own header renderer measure with the header's default one.
            if (hr == null) {
                hr = getTableHeader().getDefaultRenderer();
            }
            int width = hr.getTableCellRendererComponent(this, column.getHeaderValue(), false, false,
                                                         -1, c).getPreferredSize().width;
            for (int r = 0; r < getRowCount(); r++) {
                // prepareRenderer configures the renderer as for painting, so the measured size
                // matches what is drawn.
                Component cell = prepareRenderer(getCellRenderer(r, c), r, c);
                width = Math.max(width, cell.getPreferredSize().width);
            }
            column.setPreferredWidth(width + getIntercellSpacing().width + 4);
        }
    }

    /** The tree drawn one row at a time: translated so the row the table asks for shows. */
    private class TreeTableCellRenderer extends JTree implements TableCellRenderer {
        /**
         * Row most recently requested by the table; paint uses it as the offset.
         */
        private int visibleRow;

        /**
         * Ignores the cell's y and height and spans the whole table from y 0, so every row exists
         * inside the component and paint can shift to any of them.
         */
        public void setBounds(int x, int y, int w, int h) {
            super.setBounds(x, 0, w, JTreeTable.this.getHeight());
        }

        /**
         * Moves the drawing up by whole rows so the cell's clip shows only the requested row.
         * Example: row 3 at height 16 shifts by -48.
         */
        public void paint(Graphics g) {
            g.translate(0, -visibleRow * getRowHeight());
            super.paint(g);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column) {
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            visibleRow = row;
            return this;
        }

        TreeTableCellRenderer(VoTreeTableModel model) {
            super(model);
        }
    }

    /** Edits nothing: a click on the tree column is handed to the tree. */
    private class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor {
        /**
         * With isCellEditable always false, editing never starts.
         */
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                     int row, int column) {
            return tree;
        }

        public Object getCellEditorValue() {
            return null;
        }

        /**
         * Forwards mouse events to the tree, moving x into tree coordinates by subtracting the
         * tree column's left edge (click at 130, column at 100, tree gets 30). y is unchanged
         * since the tree starts at 0. Returns false so no editor opens.
         */
        public boolean isCellEditable(EventObject e) {
            if (e instanceof MouseEvent) {
                MouseEvent me = (MouseEvent) e;
                // Scans from the last column and stops at the first match, so the rightmost tree
                // column receives the event.
                for (int c = getColumnCount() - 1; c >= 0; c--) {
                    if (getColumnClass(c) == VoTreeTableModel.class) {
                        tree.dispatchEvent(new MouseEvent(tree, me.getID(), me.getWhen(), me.getModifiers(),
                                                          me.getX() - getCellRect(0, c, true).x, me.getY(),
                                                          me.getClickCount(), me.isPopupTrigger()));
                        break;
                    }
                }
            }
            return false;
        }
    }

    /** The tree's selection model, driven by the table's row selection. */
    private class ListToTreeSelectionModelWrapper extends DefaultTreeSelectionModel
            implements ListSelectionListener {
        /**
         * Re-entrancy guard, set while this wrapper is changing selection, so the events that
         * change triggers are ignored instead of bouncing between the list and tree models.
         */
        private boolean updatingListSelectionModel;

        /**
         * Exposes DefaultTreeSelectionModel's protected listSelectionModel so the table can share
         * it.
         */
        ListSelectionModel getListSelectionModel() {
            return listSelectionModel;
        }

        /**
         * The base reset rewrites listSelectionModel from the tree paths; the guard keeps the
         * resulting list events from re-entering valueChanged, and finally clears it even if the
         * reset throws.
         */
        public void resetRowSelection() {
            if (!updatingListSelectionModel) {
                updatingListSelectionModel = true;
                try {
                    super.resetRowSelection();
                } finally {
                    updatingListSelectionModel = false;
                }
            }
        }

        /**
         * Rebuilds the tree paths from the list selection. Example: rows 2 and 4 selected gives
         * min 2 and max 4; row 3 is skipped and the paths of rows 2 and 4 are added.
         */
        public void valueChanged(ListSelectionEvent e) {
            if (!updatingListSelectionModel) {
                updatingListSelectionModel = true;
                try {
                    int min = listSelectionModel.getMinSelectionIndex();
                    int max = listSelectionModel.getMaxSelectionIndex();
                    clearSelection();
                    // -1 means no selection, so only the clear takes effect.
                    if (min != -1 && max != -1) {
                        for (int row = min; row <= max; row++) {
                            if (listSelectionModel.isSelectedIndex(row)) {
                                TreePath path = tree.getPathForRow(row);
                                // Indexes the tree has no path for are skipped.
                                if (path != null) {
                                    addSelectionPath(path);
                                }
                            }
                        }
                    }
                } finally {
                    updatingListSelectionModel = false;
                }
            }
        }

        /**
         * Listening to its own list model is what carries table row selection into tree paths.
         */
        ListToTreeSelectionModelWrapper() {
            listSelectionModel.addListSelectionListener(this);
        }
    }

    public JTreeTable(VoTreeTableModel treeTableModel) {
        super();
        // The tree is created first; the adapter, the wrapper's valueChanged and both
        // registrations use it.
        tree = new TreeTableCellRenderer(treeTableModel);
        super.setModel(new VoTreeTableModelAdapter(treeTableModel, tree));
        ListToTreeSelectionModelWrapper selectionWrapper = new ListToTreeSelectionModelWrapper();
        tree.setSelectionModel(selectionWrapper);
        // Table and tree now share one list selection model.
        setSelectionModel(selectionWrapper.getListSelectionModel());
        setDefaultRenderer(VoTreeTableModel.class, tree);
        setDefaultEditor(VoTreeTableModel.class, new TreeTableCellEditor());
        setShowGrid(false);
        setIntercellSpacing(new Dimension(0, 0));
        // The table set its row height inside super() before the tree existed, so it is copied
        // here.
        tree.setRowHeight(getRowHeight());
    }
}
