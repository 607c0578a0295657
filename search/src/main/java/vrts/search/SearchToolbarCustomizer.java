/*
 * Registers the search types, then adds a search button with the large icon to the console
 * toolbar, but only when SearchCommon.canSearch allows it.
 */
package vrts.search;

import javax.swing.JButton;
import javax.swing.JToolBar;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.IToolBarCustomizer;

/** Adds the search button to the console's toolbar. */
public class SearchToolbarCustomizer implements IToolBarCustomizer {

    public void update(IData obj, JToolBar toolBar) {
	SearchType.addTypes(obj);
	if (SearchCommon.canSearch()) {
	    JButton button = toolBar.add(new SearchAction(obj));
	    button.setIcon(SearchCommon.images.SEARCH_LARGE);
	}
    }
}
