/*
 * Plugs the search feature into the client. init creates the common handler and the menu and
 * toolbar customizers, loads the resource bundle, and stores the locale, comparator factory and
 * table view in SearchCommon. The getters hand back those single instances. init must run before
 * any search UI reads SearchCommon.resource.
 */
package vrts.search;

import java.util.Enumeration;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.extension.IToolBarCustomizer;
import vrts.ob.gui.extension.IViewStore;
import vrts.onegui.util.I18NUtil;
import vrts.util.resource.VLocalizedResource;

public class SearchEntryPoint extends ClientExtensionAdapter {

    SearchCommon common;
    SearchMenuCustomizer menuCustomizer;
    SearchToolbarCustomizer toolbarCustomizer;

    public void init(Environment env) {
	common = new SearchCommon();
	menuCustomizer = new SearchMenuCustomizer();
	toolbarCustomizer = new SearchToolbarCustomizer();

	SearchCommon.resource = new VLocalizedResource(Environment.getCurrentLocale(), "SearchResourceBundle", getClass().getClassLoader());
	// The bundle's locale is used, which may differ from the one requested, and it is also given
	// to I18NUtil.
	SearchCommon.locale = SearchCommon.resource.getUtilizedLocale();
	I18NUtil.setLocale(SearchCommon.locale);
	SearchCommon.comparators = new ComparatorFactory();
	SearchCommon.tableView = new SearchTableView();
    }

    public ICommon getCommonHandler() {
	return common;
    }

    public IMenuCustomizer getMenuHandler(IData obj) {
	return menuCustomizer;
    }

    public IToolBarCustomizer getToolBarHandler(IData obj) {
	return toolbarCustomizer;
    }

    public String getId() {
	return "SearchExtension";
    }

    public void updateViews(IData obj, IViewStore views) {
	// For each registered view that is a SearchTableView, the shared table view is added to the
	// store.
	for (Enumeration e = views.getViews(); e.hasMoreElements();) {
	    if ((IView)e.nextElement() instanceof SearchTableView)
		views.add(SearchCommon.tableView);
	}
    }

    public void shutdown() {
	SearchAction.disposeSearchWindow();
	I18NUtil.setLocale(null);
    }
}
