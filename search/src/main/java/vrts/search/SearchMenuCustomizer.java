package vrts.search;

import javax.swing.JMenuBar;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.MenuCustomizerAdapter;

/** Adds the search item to the Actions menu (the third menu of the bar). */
public class SearchMenuCustomizer extends MenuCustomizerAdapter {

    public void update(IData obj, JMenuBar menubar) {
	SearchType.addTypes(obj);
	if (SearchCommon.canSearch()) {
	    menubar.getMenu(2).addSeparator();
	    menubar.getMenu(2).add(new SearchAction(obj));
	}
    }
}
