package vrts.ob.ci.dom;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/** Stand-in for the host library's set of properties, one a key, in the order they were inserted. */
public class PropertySet {
    private final Vector properties = new Vector();

    public Property getProperty(String key) {
        for (int i = 0; i < properties.size(); i++) {
            Property p = (Property) properties.elementAt(i);
            if (p.getKey().equals(key)) {
                return p;
            }
        }
        return null;
    }

    public Vector getProperties() {
        return properties;
    }

    /** The keys of the properties, in order. */
    public Vector getPropertyNames() {
        Vector v = new Vector();
        for (int i = 0; i < properties.size(); i++) {
            v.addElement(((Property) properties.elementAt(i)).getKey());
        }
        return v;
    }

    /** Adds a property; a key that is already there is an error. */
    public void insert(Property p) throws XError {
        if (getProperty(p.getKey()) != null) {
            throw new XError("property exists: " + p.getKey());
        }
        properties.addElement(p);
    }

    /** Replaces the property of the same key; a key that is not there is an error. */
    public void update(Property p) throws XError {
        Property old = getProperty(p.getKey());
        if (old == null) {
            throw new XError("no such property: " + p.getKey());
        }
        properties.setElementAt(p, properties.indexOf(old));
    }

    public String toString() {
        return properties.toString();
    }
}
