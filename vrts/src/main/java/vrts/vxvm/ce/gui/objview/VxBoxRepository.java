package vrts.vxvm.ce.gui.objview;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.ob.ci.lang.dom.VxObjID;

/** Every storage box shown by the object views, kept by the id of the object it stands for. */
public class VxBoxRepository {

    private static VxBoxRepository repository;
    private Hashtable boxes = new Hashtable();

    public static synchronized VxBoxRepository getRepository() {
        if (repository == null)
            repository = new VxBoxRepository();
        return repository;
    }

    public synchronized void addBox(VxStorageBox box) {
        VxObjID id = box.getProps().getId();
        Vector v = (Vector) boxes.get(id);
        if (v == null) {
            v = new Vector();
            boxes.put(id, v);
        }
        v.addElement(box);
    }

    public synchronized void removeBox(VxStorageBox box) {
        VxObjID id = box.getProps().getId();
        Vector v = (Vector) boxes.get(id);
        if (v != null && v.removeElement(box) && v.isEmpty())
            boxes.remove(id);
    }

    /** One line per object: its id, its name and how many boxes show it. */
    public synchronized String dump() {
        StringBuffer sb = new StringBuffer();
        for (Enumeration e = boxes.keys(); e.hasMoreElements();) {
            Object id = e.nextElement();
            Vector v = (Vector) boxes.get(id);
            sb.append(id).append(' ').append(((VxStorageBox) v.elementAt(0)).getProps())
                .append(": ").append(v.size()).append('\n');
        }
        return sb.toString();
    }
}
