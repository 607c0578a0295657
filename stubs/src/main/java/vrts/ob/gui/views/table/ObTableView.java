package vrts.ob.gui.views.table;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.IDatabaseListener;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Console;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.event.OBGUIViewEvent;
import vrts.ob.gui.extension.ICustomize;

/**
 * Stand-in for the console's table view: a table of objects whose columns the extensions' view
 * customizers set. A click on a header sorts by that column; a right click on a row opens the
 * extensions' popup menu for the selected rows; a double click shows the row's object in the tree.
 */
public class ObTableView extends JPanel implements IView, ObTableViewCustomizer {
    private static final String CHANGE_EVENT = "event.vrts.dom.object.*.data.change";

    private final ObTableModel model = new ObTableModel();
    private final ObTable table = new ObTable(model);
    private final JPopupMenu headerPopup = new JPopupMenu();
    private final Hashtable comparators = new Hashtable();
    private final Vector updateHandlers = new Vector();
    private TableColumn sortColumn;
    private boolean ascending;
    private IContainer container;

    private final IDatabaseListener changeListener = new IDatabaseListener() {
        public void onChange(ChangeNotification n) {
            if (model.getRowHeader().contains(n.getData())) {
                for (int i = 0; i < updateHandlers.size(); i++) {
                    ((ICustomize) updateHandlers.elementAt(i)).update(n.getData(), ObTableView.this);
                }
                table.repaint();
            }
        }

        public void onEvent(EventNotification n) {
        }

        public void onConnectionBreak(IContainer c) {
        }
    };

    public ObTableView() {
        super(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    headerPopup.show(table.getTableHeader(), e.getX(), e.getY());
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    headerPopup.show(table.getTableHeader(), e.getX(), e.getY());
                }
            }

            public void mouseClicked(MouseEvent e) {
                int i = table.getTableHeader().columnAtPoint(e.getPoint());
                if (e.getButton() == MouseEvent.BUTTON1 && i >= 0) {
                    TableColumn c = table.getColumnModel().getColumn(i);
                    ascending = c == sortColumn ? !ascending : true;
                    sortBy(c);
                }
            }
        });
        table.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            public void mouseReleased(MouseEvent e) {
                popup(e);
            }

            public void mouseClicked(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                if (e.getClickCount() == 2 && row >= 0) {
                    fireObjectDoubleClickedEvent(row);
                }
            }
        });
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting() && table.getSelectedRowCount() > 0) {
                    Console.selectionChanged(getSelectedObjects());
                }
            }
        });
        table.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
            public void columnMoved(TableColumnModelEvent e) {
                if (e.getFromIndex() != e.getToIndex()) {
                    onColumnMoved(e);
                }
            }

            public void columnAdded(TableColumnModelEvent e) {
            }

            public void columnRemoved(TableColumnModelEvent e) {
            }

            public void columnMarginChanged(ChangeEvent e) {
            }

            public void columnSelectionChanged(ListSelectionEvent e) {
            }
        });
        setMultiSelect(false);
    }

    private void popup(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        int row = table.rowAtPoint(e.getPoint());
        if (row >= 0 && !table.isRowSelected(row)) {
            table.setRowSelectionInterval(row, row);
        }
        if (table.getSelectedRowCount() > 0) {
            Console.showPopup(table, e.getX(), e.getY(), getSelectedObjects());
        }
    }

    private Vector getSelectedObjects() {
        Vector v = new Vector();
        int[] rows = table.getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            v.addElement(model.getRowHeader().elementAt(rows[i]));
        }
        return v;
    }

    /** Called with the new from and to index when the user drags a column to another place. */
    protected void onColumnMoved(TableColumnModelEvent e) {
    }

    protected void fireObjectDoubleClickedEvent(int row) {
        objectDoubleClicked(new OBGUIViewEvent(this, (IData) model.getRowHeader().elementAt(row)));
    }

    public void objectDoubleClicked(OBGUIViewEvent e) {
        Console.showObject(e.getData());
    }

    public ObTable getTable() {
        return table;
    }

    /** Shows these row objects (IData) with the current columns. */
    protected void setRows(Vector rows) {
        IContainer c = rows.size() > 0 ? ((IData) rows.elementAt(0)).getParentContainer() : null;
        try {
            if (container != c && container != null) {
                container.unRegisterForEvent(changeListener, CHANGE_EVENT);
            }
            if (container != c && c != null) {
                c.registerForEvent(changeListener, CHANGE_EVENT);
            }
        } catch (XError e) {
            Console.log("table view: " + e);
        }
        container = c;
        model.setRowHeader(rows);
    }

    public Vector getRowHeader() {
        return model.getRowHeader();
    }

    public int getRowCount() {
        return model.getRowCount();
    }

    public int getColumnCount() {
        return table.getColumnModel().getColumnCount();
    }

    public int getColumnIndex(String name) {
        for (int i = 0; i < getColumnCount(); i++) {
            if (String.valueOf(table.getColumnModel().getColumn(i).getHeaderValue()).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private TableColumn column(String name) {
        int i = getColumnIndex(name);
        return i < 0 ? null : table.getColumnModel().getColumn(i);
    }

    public ITableColumn getTableColumn(int index) {
        return (ITableColumn) table.getColumnModel().getColumn(index);
    }

    public void addColumn(ObTableColumn column) {
        column.setModelIndex(model.addColumn(column));
        table.addColumn(column);
    }

    public void removeColumn(ITableColumn column) {
        table.removeColumn((TableColumn) column);
    }

    public void setColumnRenderer(String name, TableCellRenderer renderer) {
        TableColumn c = column(name);
        if (c != null) {
            c.setCellRenderer(renderer);
        }
    }

    public void setComparator(String name, Comparator comparator) {
        comparators.put(name, comparator);
    }

    public void setDefaultSortColumn(String name) {
        TableColumn c = column(name);
        if (c != null) {
            ascending = true;
            sortBy(c);
        }
    }

    private void sortBy(TableColumn c) {
        sortColumn = c;
        model.sort((ObTableColumn) c, (Comparator) comparators.get(String.valueOf(c.getHeaderValue())), ascending);
    }

    public void setColumnWidth(String name, int width) {
        TableColumn c = column(name);
        if (c != null) {
            c.setPreferredWidth(width);
            c.setWidth(width);
        }
    }

    public void setHeaderValue(String oldName, String newName) {
        TableColumn c = column(oldName);
        if (c != null) {
            c.setHeaderValue(newName);
            table.getTableHeader().repaint();
        }
    }

    public void setMultiSelect(boolean multi) {
        table.setSelectionMode(multi ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
    }

    public JPopupMenu getTableHeaderPopup() {
        return headerPopup;
    }

    public void addUpdateHandler(ICustomize handler) {
        if (!updateHandlers.contains(handler)) {
            updateHandlers.addElement(handler);
        }
    }

    public String getID() {
        return "ObTableView";
    }

    public String getTitle() {
        return "Details";
    }

    public Image getIcon() {
        return null;
    }

    public JComponent getViewComponent() {
        return this;
    }

    public boolean isPersistent() {
        return false;
    }
}
