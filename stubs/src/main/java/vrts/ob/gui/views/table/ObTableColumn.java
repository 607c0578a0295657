package vrts.ob.gui.views.table;

import java.util.Hashtable;

import javax.swing.table.TableColumn;

import vrts.ob.ci.dom.IData;

/** Stand-in for the console's table column: a named column holding one value per row object. */
public class ObTableColumn extends TableColumn implements ITableColumn {
    private final Hashtable values = new Hashtable();

    public ObTableColumn(String name) {
        setColumnName(name);
    }

    public void setColumnName(String name) {
        setHeaderValue(name);
    }

    public void setValue(IData row, Object value) {
        values.put(row.getId(), value);
    }

    public Object getValue(IData row) {
        return values.get(row.getId());
    }
}
