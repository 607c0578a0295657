package vrts.ob.gui.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;

/**
 * Stand-in for the console library's localized strings: the console's own texts and the server's
 * texts for its result codes, read from the I18NUtility bundle beside this class; a key it lacks
 * reads as itself.
 */
public class I18NUtility {
    public static String getLocalString(String key) {
        try {
            return ResourceBundle.getBundle("vrts.ob.gui.utils.I18NUtility", Environment.getCurrentLocale()).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /** The server's text for a result code of an operation on the object. */
    public static String lookup(String key, IData object) {
        return getLocalString(key);
    }
}
