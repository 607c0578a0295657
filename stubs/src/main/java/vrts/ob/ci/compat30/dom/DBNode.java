package vrts.ob.ci.compat30.dom;

import java.util.Vector;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;

/**
 * Stand-in for the host library's node of a structure database that the server sends: one object
 * of the database and the nodes of the objects below it.
 */
public class DBNode {
    private final Database database;
    private final VxObjID id;
    private final Vector children = new Vector();

    public DBNode(Database database, VxObjID id) {
        this.database = database;
        this.id = id;
    }

    public VxObjID getId() {
        return id;
    }

    public IData getData() {
        return database.getObject(id);
    }

    /** The child nodes (DBNode), in the server's order. */
    public Vector getChildren() {
        return children;
    }

    public String toString() {
        return id.toString();
    }
}
