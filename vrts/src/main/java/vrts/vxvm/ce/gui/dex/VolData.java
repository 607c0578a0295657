/*
 * Keeps a flat snapshot of the volume's structure and works out what changed between snapshots.
 * getInitialConditions reads the tree once through the volume's getstructure operation; read walks
 * it depth first through add, filling the list of (node, parent id, id) entries and the parents
 * table that getPublicType uses to tell layered objects apart. Registering the first Dex
 * subscribes this object to the volume's events. On each event change reads again and sorts the
 * entries by id into adds, changes and deletes, and tell hands the three lists to every listener
 * in one call; cleanup unsubscribes and drops all listeners.
 */
package vrts.vxvm.ce.gui.dex;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.ob.ci.compat30.dom.DBNode;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.event.VmObjectListener;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeGetstructure;

/**
 * The structure of the volume the layout view shows, read from the server: each node as a Vector
 * (DBNode, parent id, id), parents before their children. While views listen, a change of the
 * volume reads it again and tells them the nodes added, changed and deleted.
 */
public class VolData implements VmObjectListener {
    private VmVolume volume;
    /**
     * Current snapshot; change uses the id at index 2 of each entry as its key.
     */
    private Vector nodes = new Vector();
    /**
     * Maps each non-root DBNode to its parent DBNode; every read rebuilds it from scratch.
     */
    private Hashtable parents = new Hashtable();
    private Vector listeners = new Vector();

    public VolData(VmVolume volume, Dex dex) {
        this.volume = volume;
    }

    public VmVolume getVolume() {
        return volume;
    }

    public Vector getInitialConditions() {
        Vector v = read();
        // On a failed read the view starts from an empty list rather than null.
        nodes = v == null ? new Vector() : v;
        return nodes;
    }

    private Vector read() {
        Vector v = new Vector();
        // The old table is kept so that a failed read leaves the previous parent links in place
        // for getPublicType.
        Hashtable saved = (Hashtable)parents.clone();
        parents.clear();
        VmVolumeGetstructure op = volume.getstructureOp();
        try {
            // A null result from doOperation gives an empty list, not a failure.
            if (op.doOperation() != null) {
                add((DBNode)op.getRoot(), null, v);
            }
        } catch (XError e) {
            Bug.log(this, "volume structure not read: " + e);
            parents = saved;
            return null;
        }
        return v;
    }

    /**
     * Preorder walk: a node's entry is added before its children's, so parents always come before
     * their children in v.
     */
    private void add(DBNode node, DBNode parent, Vector v) {
        Vector entry = new Vector();
        entry.addElement(node);
        entry.addElement(parent == null ? null : parent.getId());
        entry.addElement(node.getId());
        v.addElement(entry);
        if (parent != null) {
            parents.put(node, parent);
        }
        Vector children = node.getChildren();
        for (int i = 0; i < children.size(); i++) {
            add((DBNode)children.elementAt(i), node, v);
        }
    }

    public Object getID_obj(DBNode node) {
        return node.getId();
    }

    /**
     * The object's type as the view draws it: a volume below a subdisk, its plexes and a subdisk
     * with a volume below it are layered.
     */
    public String getPublicType(DBNode node) {
        IData d = node.getData();
        // Null for the root and for any node the last read did not see.
        DBNode parent = (DBNode)parents.get(node);
        if (d.isA(Codes.vrts_vxvm_dco_log)) {
            return Codes.vrts_vxvm_dco_log;
        }
        if (d.isA(Codes.vrts_vxvm_volume)) {
            return parent == null ? Codes.vrts_vxvm_volume : "layered-volume";
        }
        if (d.isA(Codes.vrts_vxvm_plex)) {
            // A plex is layered only when its parent is a layered volume, found by recursing up
            // the parents table; e.g. volume > plex > subdisk > volume > plex gives the lower plex
            // "layered-plex" and the upper plex the plain plex type.
            return parent != null && getPublicType(parent).equals("layered-volume")
                ? "layered-plex" : Codes.vrts_vxvm_plex;
        }
        if (d.isA(Codes.vrts_vxvm_subdisk)) {
            return node.getChildren().size() > 0 ? "layered-subdisk" : Codes.vrts_vxvm_subdisk;
        }
        return d.getType();
    }

    public void addListener(Dex dex) {
        // The volume listener is added only for the first Dex, so each volume event reaches this
        // object once however many views listen.
        if (listeners.size() == 0) {
            volume.addObjectListener(this);
        }
        listeners.addElement(dex);
    }

    public void cleanup() {
        if (listeners.size() > 0) {
            volume.removeObjectListener(this);
            listeners.removeAllElements();
        }
    }

    public void change(VmObject o) {
        // Indexes the previous snapshot by id, so each new entry found there counts as a change
        // and whatever is left over counts as a delete.
        Hashtable old = new Hashtable();
        for (int i = 0; i < nodes.size(); i++) {
            Vector entry = (Vector)nodes.elementAt(i);
            old.put(entry.elementAt(2), entry);
        }
        Vector v = read();
        // On a failed read the previous snapshot stays and listeners hear nothing.
        if (v == null) {
            return;
        }
        nodes = v;
        Vector adds = new Vector();
        Vector changes = new Vector();
        Vector deletes = new Vector();
        for (int i = 0; i < nodes.size(); i++) {
            Vector entry = (Vector)nodes.elementAt(i);
            // Removing matched ids leaves in old only the entries that are gone from the new
            // structure.
            if (old.remove(entry.elementAt(2)) != null) {
                changes.addElement(entry);
            } else {
                adds.addElement(entry);
            }
        }
        for (Enumeration e = old.elements(); e.hasMoreElements();) {
            deletes.addElement(e.nextElement());
        }
        tell(adds, changes, deletes);
    }

    public void remove(VmObject o) {
        // Reports every current entry as deleted, with nothing added or changed.
        tell(new Vector(), new Vector(), nodes);
    }

    public void addTask(VmObject o, VmProgress task) {
    }

    public void removeTask(VmObject o, VxObjID id) {
    }

    private void tell(Vector adds, Vector changes, Vector deletes) {
        for (int i = 0; i < listeners.size(); i++) {
            ((Dex)listeners.elementAt(i)).processChanges(adds, changes, deletes);
        }
    }
}
