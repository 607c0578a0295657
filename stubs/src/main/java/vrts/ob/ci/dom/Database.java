package vrts.ob.ci.dom;

import java.util.Hashtable;
import java.util.Vector;

import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the host library's object database: the objects the server holds, found by id and by
 * type, and the listeners registered for its events.
 */
public class Database implements IContainer {
    private final Hashtable byId = new Hashtable();
    private final Vector objects = new Vector();
    private final Vector listeners = new Vector();

    public void add(IData data) {
        byId.put(data.getId(), data);
        objects.addElement(data);
    }

    public void remove(IData data) {
        byId.remove(data.getId());
        objects.removeElement(data);
    }

    public IData getObject(VxObjID id) {
        return id == null ? null : (IData) byId.get(id);
    }

    /** Every object, in the order they were added. */
    public Vector getObjects() {
        return objects;
    }

    public Vector getObjects(Vector ids) {
        Vector v = new Vector();
        for (int i = 0; i < ids.size(); i++) {
            IData d = getObject((VxObjID) ids.elementAt(i));
            if (d != null) {
                v.addElement(d);
            }
        }
        return v;
    }

    public Vector getObjects(String type) throws XError {
        Vector v = new Vector();
        for (int i = 0; i < objects.size(); i++) {
            IData d = (IData) objects.elementAt(i);
            if (d.isA(type)) {
                v.addElement(d);
            }
        }
        return v;
    }

    public void registerForEvent(IDatabaseListener listener, String eventPattern) {
        listeners.addElement(new Object[] {listener, eventPattern});
    }

    public void unRegisterForEvent(IDatabaseListener listener, String eventPattern) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            Object[] l = (Object[]) listeners.elementAt(i);
            if (l[0] == listener && l[1].equals(eventPattern)) {
                listeners.removeElementAt(i);
            }
        }
    }

    /** Tells each listener whose pattern matches the event's id. */
    public void fire(EventNotification n) {
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            Object[] l = (Object[]) copy.elementAt(i);
            if (EventTreeModel.eventMatch(this, n.getNotificationId(), (String) l[1])) {
                if (n instanceof ChangeNotification) {
                    ((IDatabaseListener) l[0]).onChange((ChangeNotification) n);
                } else {
                    ((IDatabaseListener) l[0]).onEvent(n);
                }
            }
        }
    }
}
