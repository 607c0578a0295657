/*
 * Keeps one object's types, properties and parent, child and interface lists in memory, resolving
 * relation ids through the given database and passing operations to HostServer.dispatch. Each
 * property, property-set and relation change fires a notification on the database, named from the
 * object's first type and the kind of change. Registering or removing an interface fires none, and
 * registration ignores the provider id.
 */
package vrts.ob.ci.server;

import java.util.Vector;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.IOperation;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.Provider;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * Stand-in for an object of the host's management server: its types (the first is its own type, the
 * others the types it also is), properties, parents and children, in the server's database.
 */
public class HostObject implements IData {
    private final Database database;
    private final VxObjID id;
    private final String[] types;
    private PropertySet properties = new PropertySet();
    private final Vector parents = new Vector();
    private final Vector children = new Vector();
    private final Vector interfaces = new Vector();
    private final Provider provider = new Provider();

    public HostObject(Database database, VxObjID id, String[] types) {
        this.database = database;
        this.id = id;
        this.types = types;
    }

    public IContainer getParentContainer() {
        return database;
    }

    public VxObjID getId() {
        return id;
    }

    public String getType() {
        return types[0];
    }

    public long getFlags() {
        return 0;
    }

    public Provider getCreatorProvider() {
        return provider;
    }

    public PropertySet getProperties() {
        return properties;
    }

    public Property getProperty(String key) {
        return properties.getProperty(key);
    }

    public OperationResponse callDispatch(IOperation op) throws XError {
        return HostServer.dispatch(this, op);
    }

    public Vector getParents(String type) {
        return ofType(parents, type);
    }

    public Vector getChildren(String type) {
        return ofType(children, type);
    }

    private Vector ofType(Vector ids, String type) {
        Vector v = new Vector();
        for (int i = 0; i < ids.size(); i++) {
            IData d = database.getObject((VxObjID) ids.elementAt(i));
            if (d != null && d.isA(type)) {
                v.addElement(d.getId());
            }
        }
        return v;
    }

    Vector getParentIds() {
        return parents;
    }

    Vector getChildrenIds() {
        return children;
    }

    public Vector queryInterfaces() {
        return interfaces;
    }

    public Provider getProviderForInterface(GUID type) {
        return interfaces.contains(type) ? provider : null;
    }

    public boolean isA(String type) {
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals(type)) {
                return true;
            }
        }
        return false;
    }

    public Vector getContainedTypes() {
        Vector v = new Vector();
        for (int i = 0; i < children.size(); i++) {
            IData d = database.getObject((VxObjID) children.elementAt(i));
            if (d != null && !v.contains(d.getType())) {
                v.addElement(d.getType());
            }
        }
        return v;
    }

    public void setProperty(Property property) throws XError {
        if (properties.getProperty(property.getKey()) == null) {
            properties.insert(property);
        } else {
            properties.update(property);
        }
        changed("data.change");
    }

    public void setProperties(PropertySet ps) {
        properties = ps;
        changed("data.change");
    }

    public void registerInterface(GUID type, VxObjID providerId) {
        interfaces.addElement(type);
    }

    public void deregisterInterface(GUID type) {
        interfaces.removeElement(type);
    }

    public void addChild(VxObjID child) {
        children.addElement(child);
        changed("relation.child");
    }

    public void removeChild(VxObjID child) {
        children.removeElement(child);
        changed("relation.child");
    }

    public void addParent(VxObjID parent) {
        parents.addElement(parent);
        changed("relation.parent");
    }

    public void removeParent(VxObjID parent) {
        parents.removeElement(parent);
        changed("relation.parent");
    }

    private void changed(String what) {
        database.fire(new ChangeNotification("event.vrts.dom.object." + getType() + "." + what, this));
    }

    public String toString() {
        Property name = getProperty("Name");
        return name != null ? name.getValue().toString() : id.toString();
    }
}
