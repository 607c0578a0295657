/*
 * Holds the volume-to-disk grid and turns clicks on it into the shared selection. The constructor
 * only makes an empty table. configureMatrix must then style it and attach the mouse handler, and
 * startTables builds the VoldiskTables model that the handler, expand and collapse read. Each
 * press clears the selection, then adds the object under the pointer and, for the right button,
 * shows the action menu as a popup. cleanup detaches the handler and drops the selection and the
 * menu.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;

/**
 * The scrollable grid of the volume-to-disk view. A click selects the disk or subdisk of a row,
 * the volume of a column header or of a disk row's cell (a subdisk row's cell selects the
 * subdisk); the right button also opens the action menu as a popup.
 */
public class VoldiskScrollableTable extends VScrollPane {

    /**
     * Set by startTables to the flag the model was built with.
     */
    boolean bStatMonitoring;

    private JTable table;
    private VoldiskTables tables;
    private VmVoldiskViewActionMenu actionMenu;
    private VmObjectSelection selection;

    private MouseAdapter mouse = new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
            // Presses before startTables select nothing and leave the selection unchanged.
            if (tables == null)
                return;
            VmObject obj = null;
            if (e.getSource() == table) {
                int row = table.rowAtPoint(e.getPoint());
                int col = table.columnAtPoint(e.getPoint());
                if (row >= 0 && col >= 0) {
                    // The model column is used because column 0 holds the row objects and the
                    // other columns map to volumes by index.
                    col = table.convertColumnIndexToModel(col);
                    obj = tables.getRowObject(row);
                    // An empty cell selects nothing; a filled cell on a disk row selects the
                    // volume of its column.
                    if (col > 0 && tables.getValueAt(row, col) == null)
                        obj = null;
                    else if (col > 0 && obj instanceof VmDisk)
                        obj = tables.getVolumeAt(col);
                }
            } else {
                // Header presses use header coordinates, whose x matches the table's; the header
                // of column 0 selects nothing.
                int col = table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()));
                if (col > 0)
                    obj = tables.getVolumeAt(col);
            }
            // Cleared on every press, so a press on an empty spot leaves nothing selected and the
            // listeners are told.
            selection.clearSelection();
            if (obj == null)
                return;
            selection.addSelection(obj);
            // The popup opens only when an object was selected.
            if (SwingUtilities.isRightMouseButton(e))
                actionMenu.getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
        }
    };

    /** Sets up the look of the grid: the row label column, the cells' renderer, one-cell selection. */
    public void configureMatrix() {
        table.setRowHeight(22);
        table.setCellSelectionEnabled(true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable t, Object value, boolean sel,
                                                           boolean focus, int row, int col) {
                super.getTableCellRendererComponent(t, value, sel, focus, row, col);
                // The renderer is reused for every cell, so the icon of the previous cell is
                // cleared first.
                setIcon(null);
                // The superclass call has already set the cell's size text through Cell.toString.
                if (value instanceof VoldiskTables.Cell) {
                    setIcon(((VoldiskTables.Cell) value).icon);
                    setHorizontalAlignment(CENTER);
                } else if (value instanceof VmObject) {
                    boolean disk = value instanceof VmDisk;
                    // Subdisk names are indented four spaces under their disk.
                    setText((disk ? "" : "    ") + ((VmObject) value).getName());
                    setIcon(disk ? VxVmImages.DISK : VxVmImages.BLUE_BLOCK);
                    setHorizontalAlignment(LEFT);
                }
                return this;
            }
        });
        table.addMouseListener(mouse);
        table.getTableHeader().addMouseListener(mouse);
    }

    /** Fills the grid with the disks and the given volumes (all of the group's when null). */
    public VoldiskTables startTables(VmObject diskgroup, Vector vcols, boolean statMonitoring) {
        bStatMonitoring = statMonitoring;
        tables = new VoldiskTables(this, (VmDiskGroup) diskgroup, vcols, statMonitoring);
        // Widths are set after setModel, which rebuilds the columns from the new model.
        table.setModel(tables);
        table.getColumnModel().getColumn(0).setPreferredWidth(140);
        for (int c = 1; c < tables.getColumnCount(); c++)
            table.getColumnModel().getColumn(c).setPreferredWidth(100);
        return tables;
    }

    public void expandAllDisks() {
        // Needs startTables to have run first; the rows are rebuilt and the table is refreshed.
        tables.setExpanded(true);
    }

    public void collapseAllDisks() {
        tables.setExpanded(false);
    }

    public void cleanup() {
        table.removeMouseListener(mouse);
        table.getTableHeader().removeMouseListener(mouse);
        selection = null;
        actionMenu = null;
        super.cleanup();
    }

    public VoldiskScrollableTable(VmObject diskgroup, Vector vcols, VmVoldiskViewActionMenu actionMenu,
                                  VmObjectSelection selection) {
        super(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        this.actionMenu = actionMenu;
        this.selection = selection;
        table = new JTable();
        // With auto-resize off the set widths are kept, so many volumes scroll sideways.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        getViewport().add(table);
    }
}
