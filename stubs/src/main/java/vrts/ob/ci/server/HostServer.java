package vrts.ob.ci.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.SwingUtilities;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.IOperation;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Int64;
import vrts.ob.ci.lang.dom.PropertyTypeConstants;
import vrts.ob.ci.lang.dom.SimpleString;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the host's management server. Its object database is read from the sample host file
 * (sample-host.txt beside this class). Every dispatched operation is recorded in {@link #dispatched},
 * printed and handed to the listeners; it answers success, or what an {@link Answer} registered for
 * its operation code computes from the server's own objects, and an asynchronous operation with a
 * task that completes.
 */
public class HostServer implements PropertyTypeConstants {

    /** One operation as the server received it. */
    public static class Dispatch {
        public final IData target;
        public final String interfaceId;
        public final int code;
        public final PropertySet input;

        Dispatch(IData target, String interfaceId, int code, PropertySet input) {
            this.target = target;
            this.interfaceId = interfaceId;
            this.code = code;
            this.input = input;
        }

        /** The value of an input parameter, or null. */
        public Object get(String key) {
            Property p = input.getProperty(key);
            return p == null ? null : p.getValue();
        }

        public String toString() {
            return "dispatch " + code + " on " + target + " interface " + interfaceId + " " + input;
        }
    }

    /** Computes the answer to one operation code; null for the plain answer. */
    public interface Answer {
        OperationResponse answer(Dispatch d) throws XError;
    }

    /** Told of each dispatched operation. */
    public interface Listener {
        void dispatched(Dispatch d);
    }

    /** The system property naming another sample host file beside this class to read, e.g. sample-host-windows.txt. */
    public static final String SAMPLE_HOST = "sample.host";

    public static final Vector dispatched = new Vector();
    private static final Vector listeners = new Vector();
    private static final Hashtable answers = new Hashtable();
    private static Database database;
    private static int created;

    public static synchronized Database getDatabase() {
        if (database == null) {
            database = load(HostServer.class.getResourceAsStream(System.getProperty(SAMPLE_HOST, "sample-host.txt")));
            Answers.register();
        }
        return database;
    }

    public static void addListener(Listener l) {
        listeners.addElement(l);
    }

    public static void answer(int code, Answer a) {
        answers.put(new Integer(code), a);
    }

    public static OperationResponse dispatch(IData caller, IOperation op) throws XError {
        IData target = getDatabase().getObject((VxObjID) op.getOperationValue("ObjectId"));
        Object iface = op.getOperationValue("InterfaceId");
        PropertySet input = (PropertySet) op.getOperationValue("InputPropertySet");
        int code = op instanceof ISISOperation ? ((ISISOperation) op).getCode() : 0;
        Dispatch d = new Dispatch(target != null ? target : caller, iface == null ? null : iface.toString(), code,
                input == null ? new PropertySet() : input);
        dispatched.addElement(d);
        System.out.println(d);
        for (int i = 0; i < listeners.size(); i++) {
            ((Listener) listeners.elementAt(i)).dispatched(d);
        }
        Answer a = (Answer) answers.get(new Integer(code));
        OperationResponse r = a == null ? null : a.answer(d);
        if (r == null) {
            r = new OperationResponse(0, new PropertySet(), null);
        }
        Object flag = op.getOperationValue("OperationFlag");
        boolean async = flag instanceof Uint32 && ((Uint32) flag).longValue() == 1;
        return async && r.isOperationSuccess() && r.getTaskId() == null
            ? new OperationResponse(r.getResult(), r.getPropertySet(), startTask(d)) : r;
    }

    /**
     * The task the server starts for an asynchronous operation, under its target: running when the
     * operation is answered, completed (State 2, result 0) right after, each change told to the
     * listeners of the task's data.
     */
    private static VxObjID startTask(Dispatch d) throws XError {
        final HostObject task = create(d.target, "VRTS_Task", new String[] {
            "Name UnicodeString task" + dispatched.size(), "State Uint32 1", "PercentComplete Uint32 0",
            "target UnicodeString " + d.target});
        if (d.interfaceId != null) {
            task.registerInterface(new GUID(d.interfaceId), null);
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    set(task, new String[] {"PercentComplete Uint32 100", "Result Uint32 0", "result Int32 0", "State Uint32 2"});
                } catch (XError e) {
                    throw new IllegalStateException(e.toString());
                }
            }
        });
        return task.getId();
    }

    /**
     * Adds an object to the server's objects as a child of its parent (if any), its properties
     * given as the sample host file gives them ("KEY TYPE VALUE"), and tells the listeners of the
     * parent's relations and of the added object's type.
     */
    static HostObject create(IData parent, String types, String[] properties) throws XError {
        HostObject o = new HostObject(getDatabase(), new VxObjID("created" + (++created)), types.split(","));
        for (int i = 0; i < properties.length; i++) {
            o.getProperties().insert(property(new Hashtable(), properties[i]));
        }
        getDatabase().add(o);
        if (parent != null) {
            relate(parent, o);
        }
        getDatabase().fire(new ChangeNotification("event.vrts.dom.object." + o.getType() + ".object.add", o));
        return o;
    }

    /** Takes an object from the server's objects and from its parents, and tells their listeners and those of its type. */
    static void remove(IData o) {
        Vector parents = getDatabase().getObjects(((HostObject) o).getParentIds());
        for (int i = 0; i < parents.size(); i++) {
            unrelate((IData) parents.elementAt(i), o);
        }
        getDatabase().remove(o);
        getDatabase().fire(new ChangeNotification("event.vrts.dom.object." + o.getType() + ".object.delete", o));
    }

    /** Makes the child no longer a child of the parent, and tells the listeners of the parent's relations. */
    static void unrelate(IData parent, IData child) {
        ((HostObject) child).getParentIds().removeElement(parent.getId());
        ((HostObject) parent).removeChild(child.getId());
    }

    /** Makes the child a child of the parent, and tells the listeners of the parent's relations. */
    static void relate(IData parent, IData child) {
        ((HostObject) child).getParentIds().addElement(parent.getId());
        ((HostObject) parent).addChild(child.getId());
    }

    /**
     * Reads a sample host. A line "object ID TYPE[,ALSO-TYPE...] [PARENT-ID,...]" starts an object;
     * each indented line under it is a property "KEY TYPE VALUE" (a KEY with spaces in double quotes), TYPE one of Bool, Int32, Int64,
     * Uint32, Uint64, SimpleString, UnicodeString, GUID, I18N, VxObjID (an object's ID), with "[]"
     * after it for a list whose values are split at "|"; an indented line "interface GUID" registers an
     * interface the object provides. A line "relation CHILD-ID PARENT-ID" gives an
     * object one more parent. Lines starting with "#" are comments.
     */
    public static Database load(InputStream in) {
        Database db = new Database();
        Hashtable ids = new Hashtable();
        Vector relations = new Vector();
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            HostObject current = null;
            String line;
            while ((line = r.readLine()) != null) {
                if (line.trim().length() == 0 || line.trim().startsWith("#")) {
                    continue;
                }
                if (line.startsWith("object ")) {
                    String[] f = line.trim().split("\\s+");
                    current = new HostObject(db, id(ids, f[1]), f[2].split(","));
                    db.add(current);
                    if (f.length > 3) {
                        String[] ps = f[3].split(",");
                        for (int i = 0; i < ps.length; i++) {
                            relations.addElement(new Object[] {current, ps[i]});
                        }
                    }
                } else if (line.startsWith("relation ")) {
                    String[] f = line.trim().split("\\s+");
                    relations.addElement(new Object[] {f[1], f[2]});
                } else if (line.trim().startsWith("interface ")) {
                    current.registerInterface(new GUID(line.trim().substring(10).trim()), null);
                } else if (line.trim().startsWith("\"")) {
                    String l = line.trim();
                    int q = l.indexOf('"', 1);
                    String[] f = l.substring(q + 1).trim().split("\\s+", 2);
                    current.getProperties().insert(property(ids, l.substring(1, q), f[0], f.length > 1 ? f[1] : ""));
                } else {
                    current.getProperties().insert(property(ids, line.trim()));
                }
            }
            r.close();
        } catch (IOException e) {
            throw new IllegalStateException(e.toString());
        } catch (XError e) {
            throw new IllegalStateException(e.toString());
        }
        for (int i = 0; i < relations.size(); i++) {
            Object[] rel = (Object[]) relations.elementAt(i);
            HostObject child = (HostObject) (rel[0] instanceof HostObject ? rel[0] : db.getObject(id(ids, (String) rel[0])));
            HostObject parent = (HostObject) db.getObject(id(ids, (String) rel[1]));
            parent.getChildrenIds().addElement(child.getId());
            child.getParentIds().addElement(parent.getId());
        }
        return db;
    }

    private static VxObjID id(Hashtable ids, String s) {
        VxObjID id = (VxObjID) ids.get(s);
        if (id == null) {
            id = new VxObjID(s);
            ids.put(s, id);
        }
        return id;
    }

    /** Sets the object's properties given as lines "KEY TYPE VALUE", each change told to its listeners. */
    static void set(IData o, String[] lines) throws XError {
        for (int i = 0; i < lines.length; i++) {
            o.setProperty(property(new Hashtable(), lines[i]));
        }
    }

    /** The property of a line "KEY TYPE VALUE". */
    private static Property property(Hashtable ids, String line) {
        String[] f = line.split("\\s+", 3);
        return property(ids, f[0], f[1], f.length > 2 ? f[2] : "");
    }

    private static Property property(Hashtable ids, String key, String type, String text) {
        if (type.endsWith("[]")) {
            String t = type.substring(0, type.length() - 2);
            Vector v = new Vector();
            String[] parts = text.length() == 0 ? new String[0] : text.split("\\|", -1);
            Property p = null;
            for (int i = 0; i < parts.length; i++) {
                v.addElement(property(ids, key, t, parts[i]).getValue());
            }
            p = property(ids, key, t, "0");
            p.setValue(v);
            return p;
        }
        if (type.equals("Bool")) {
            return new Property(key, BOOL, new Bool(Boolean.valueOf(text).booleanValue()));
        } else if (type.equals("Int32")) {
            return new Property(key, INT32, new Int32(Integer.parseInt(text)));
        } else if (type.equals("Int64")) {
            return new Property(key, INT64, new Int64(Long.parseLong(text)));
        } else if (type.equals("Uint32")) {
            return new Property(key, UINT32, new Uint32(Long.parseLong(text)));
        } else if (type.equals("Uint64")) {
            return new Property(key, UINT64, new Uint64(Long.parseLong(text)));
        } else if (type.equals("SimpleString")) {
            return new Property(key, SIMPLESTRING, new SimpleString(text));
        } else if (type.equals("UnicodeString")) {
            return new Property(key, UNICODESTRING, new UnicodeString(text));
        } else if (type.equals("GUID")) {
            return new Property(key, PropertyTypeConstants.GUID, new GUID(text));
        } else if (type.equals("I18N")) {
            return new Property(key, PropertyTypeConstants.I18N, new I18N(text));
        } else if (type.equals("VxObjID")) {
            return new Property(key, VXOBJID, id(ids, text));
        }
        throw new IllegalArgumentException("unknown property type " + type + " of " + key);
    }
}
