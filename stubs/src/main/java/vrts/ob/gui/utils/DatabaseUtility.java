package vrts.ob.gui.utils;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/** Stand-in for the console library's database helper: finds an object of a container by its id. */
public class DatabaseUtility {
    public static IData getObject(IContainer container, VxObjID id) {
        Vector ids = new Vector();
        ids.addElement(id);
        try {
            Vector found = container.getObjects(ids);
            return found.size() > 0 ? (IData) found.elementAt(0) : null;
        } catch (XError e) {
            return null;
        }
    }
}
