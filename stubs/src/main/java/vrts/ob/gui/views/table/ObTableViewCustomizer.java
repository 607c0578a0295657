package vrts.ob.gui.views.table;

import java.util.Comparator;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.table.TableCellRenderer;

import vrts.ob.gui.extension.ICustomize;

/**
 * Stand-in for the console's handle that a view customizer (ICustomize.update) gets on a table
 * view: its rows, its columns by header name, their renderers, comparators and widths.
 */
public interface ObTableViewCustomizer {
    /** The row objects (IData), in table order. */
    Vector getRowHeader();

    int getRowCount();

    int getColumnCount();

    /** The index of the column of that header, or -1. */
    int getColumnIndex(String name);

    ITableColumn getTableColumn(int index);

    void addColumn(ObTableColumn column);

    void removeColumn(ITableColumn column);

    void setColumnRenderer(String name, TableCellRenderer renderer);

    void setComparator(String name, Comparator comparator);

    void setDefaultSortColumn(String name);

    void setColumnWidth(String name, int width);

    /** Renames the column headed oldName. */
    void setHeaderValue(String oldName, String newName);

    void setMultiSelect(boolean multi);

    /** The popup of the table's header. */
    JPopupMenu getTableHeaderPopup();

    /** The handler is given each row object that changes on the server, with this customizer. */
    void addUpdateHandler(ICustomize handler);
}
