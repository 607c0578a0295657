package vrts.search;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.isis.ISISTableView;

/** The table of the objects the last search found (SearchCommon.results). */
public class SearchTableView extends ISISTableView {

    /**
     * The object the extensions shape the table for: the first object found (its type decides the
     * columns), or the object the search was opened on while nothing is found.
     */
    public void setObject(IData obj) {
	m_currentSelectedObject = obj;
    }

    public String getID() {
	return "SearchTableView";
    }

    public String getTitle() {
	return SearchCommon.resource.getText("SearchTableView_TITLE");
    }

    protected Vector makeRowVector(IData selected) {
	return SearchCommon.results;
    }
}
