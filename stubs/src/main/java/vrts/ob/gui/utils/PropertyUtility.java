package vrts.ob.gui.utils;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;

/** Stand-in for the console library's property formatter: a property's value as the text a user sees. */
public class PropertyUtility {
    public static Object getPropertyValue(IData data, Property property) {
        Object v = property.getValue();
        return v == null ? null : v.toString();
    }
}
