package vrts.ob.gui.isis;

import java.util.Collections;
import java.util.HashSet;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Console;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableView;

/**
 * Stand-in for the console's table view of server objects. refresh() builds the table: the rows
 * from makeRowVector (by default the selected object's children), a name column and one column per
 * name from makeColumnVector (by default every property of the rows), then hands the table to the
 * extensions' view customizers through applyClientExtensionCustomization.
 */
public class ISISTableView extends ObTableView {
    protected IData m_currentSelectedObject;
    private boolean primed;

    public ISISTableView() {
    }

    public ISISTableView(IData selected) {
        m_currentSelectedObject = selected;
    }

    public String getID() {
        return "ISISTableView";
    }

    public String getTitle() {
        return m_currentSelectedObject == null ? "Details" : "Contents of " + m_currentSelectedObject;
    }

    /** The row objects (IData) for the selected object. */
    protected Vector makeRowVector(IData selected) {
        return Console.getChildren(selected);
    }

    /** The names (String) of the columns for these property names of the rows; null for none. */
    protected Vector makeColumnVector(HashSet attributes) {
        Vector v = new Vector(attributes);
        v.remove("Name");
        Collections.sort(v);
        return v;
    }

    /** Hands the table to each extension's view customizer for this object. */
    protected void applyClientExtensionCustomization(IData object) {
        Console.customize(object, this);
    }

    public void refresh() {
        // The views' makeRowVector only records the selected object on its first call.
        if (!primed) {
            primed = true;
            makeRowVector(m_currentSelectedObject);
        }
        Vector rows = makeRowVector(m_currentSelectedObject);
        if (rows == null) {
            rows = new Vector();
        }
        while (getColumnCount() > 0) {
            removeColumn(getTableColumn(0));
        }
        setRows(rows);
        HashSet attributes = new HashSet();
        for (int i = 0; i < rows.size(); i++) {
            attributes.addAll(((IData) rows.elementAt(i)).getProperties().getPropertyNames());
        }
        ObTableColumn name = new ObTableColumn(I18NUtility.getLocalString("COLUMN.NAME"));
        Vector names = makeColumnVector(attributes);
        if (names == null) {
            names = new Vector();
        }
        Vector columns = new Vector();
        for (int i = 0; i < names.size(); i++) {
            columns.addElement(new ObTableColumn((String) names.elementAt(i)));
        }
        for (int r = 0; r < rows.size(); r++) {
            IData row = (IData) rows.elementAt(r);
            name.setValue(row, row.toString());
            for (int i = 0; i < columns.size(); i++) {
                Property p = row.getProperty((String) names.elementAt(i));
                ((ObTableColumn) columns.elementAt(i)).setValue(row, p == null ? "" : String.valueOf(p.getValue()));
            }
        }
        addColumn(name);
        for (int i = 0; i < columns.size(); i++) {
            addColumn((ObTableColumn) columns.elementAt(i));
        }
        applyClientExtensionCustomization(m_currentSelectedObject);
        revalidate();
        repaint();
    }
}
