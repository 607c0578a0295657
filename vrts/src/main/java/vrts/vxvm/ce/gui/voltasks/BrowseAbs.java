/*
 * Base for the browse helpers: holds the parent frame and object data given at construction, a
 * list of items to show and a list of chosen items, and leaves fetching data, showing the browser
 * and reporting the selection to subclasses.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;

public abstract class BrowseAbs {

	protected IData objData;

	protected Vector displayList;

	protected Vector selectedList;

	protected SelectObjectDialog browser;

	protected VBaseFrame frame;

	protected TreeTable2ListPanel table;

	protected String title;

	public void setSelectedObjects(Vector v) {
		selectedList = v;
	}

	public void setData(Vector v) {
		displayList = v;
	}

	public Vector getDisplaylist() {
		return displayList;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String str) {
		title = str;
	}

	public abstract Vector getSelectedObjects();

	public abstract Vector getData();

	public abstract void displayBrowser();

	public BrowseAbs(VBaseFrame vbf, IData data) {

		frame = vbf;

		objData = data;

	}

}
