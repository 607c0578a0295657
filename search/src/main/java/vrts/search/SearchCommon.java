/*
 * Holds the search extension's shared static state: the localized resource, locale, comparator
 * factory, table view, registered search types and the connected system with its host name. The
 * entry point and other callers fill these fields, and cleanup releases them all.
 */
package vrts.search;

import java.util.Locale;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.connection.IConnectionHandler;
import vrts.ob.gui.extension.CommonAdapter;
import vrts.ob.gui.isis.ISISUtility;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.resource.VLocalizedResource;
import vrts.util.system.ISISSystem;

public class SearchCommon extends CommonAdapter {

    public static Locale locale;
    public static VLocalizedResource resource;
    private static Vector types = new Vector();
    public static ComparatorFactory comparators;
    public static Vector results;
    public static SearchTableView tableView;
    public static final String REPLACE_STATEMENT = "REPLACE_STATEMENT";
    public static ISISSystem system;
    public static String hostname;

    public static SearchImages images = new SearchImages();

    public static void cleanup() {
	locale = null;
	if (resource != null) {
	    resource.cleanup();
	    resource = null;
	}

	types = null;
	if (comparators != null) {
	    comparators.cleanup();
	    comparators = null;
	}
	results = null;
	tableView = null;
	system = null;
	hostname = null;
	images = null;
	types = null;
    }

    public static Vector getTypes() {
	return types;
    }

    public static void addType(SearchType type) {
	types.add(type);
    }
    
    /**
     * Returns false after cleanup, when types is null, as well as when no type has been added.
     */
    public static boolean canSearch() {
        if (types == null || types.size() == 0)
            return false;
        return true; 
    }
    
    public static IData getSystemObject(IData obj) {
	try {
	    // The system is built once and the host name read once; later calls reuse both. An
	    // InvalidTypeException is rethrown only if no system exists yet; otherwise the cached
	    // system's data is returned.
	    if (system == null) {
		system = new ISISSystem(obj);
	    }
	    if (hostname == null) {
		hostname = system.getName();
	    }
	} catch (InvalidTypeException e) {
	    if (system == null)
		throw new IllegalArgumentException(e.getMessage(), e);
	}
	return system.getIData();
    }

    public static String getHostName(IData obj) {
	String ret = "";
	// Gives an empty string when obj is null or when it has no connection handler.
	if (obj != null) {
	    IConnectionHandler iconnect = ISISUtility.getConnectionData(obj.getParentContainer());
	    if (iconnect != null)
		ret = iconnect.getServerName();
	}
	return ret;
    }

    public static String getLocalizedDialogTitle(String key, IData obj) {
        String title = resource.getText(key);
        String hostname = getHostName(obj);
        // Example: when no host name is found, the result is " - " followed by the title.
        return hostname + " - " + title;
    }

}
