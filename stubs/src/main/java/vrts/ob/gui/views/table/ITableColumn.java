package vrts.ob.gui.views.table;

/** Stand-in for the console's handle on a column of a table view. */
public interface ITableColumn {
}
