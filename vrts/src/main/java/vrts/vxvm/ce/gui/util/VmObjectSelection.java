package vrts.vxvm.ce.gui.util;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.util.objects2.VmObject;

/**
 * The objects (VmObject) selected in one object view, shared by the view, its menus and toolbar;
 * every change is told to the registered listeners.
 */
public class VmObjectSelection {

    private Vector objects = new Vector();
    private Vector listeners = new Vector();

    /** An object already selected is not added twice, but listeners are still told. */
    public void addSelection(VmObject obj) {
        if (!objects.contains(obj))
            objects.addElement(obj);
        fireSelectionChanged(VmObjectSelectionChangedEvent.SELECTION_ADDED, obj);
    }

    public void removeSelection(VmObject obj) {
        if (objects.removeElement(obj))
            fireSelectionChanged(VmObjectSelectionChangedEvent.SELECTION_REMOVED, obj);
    }

    public void clearSelection() {
        objects.removeAllElements();
        fireSelectionChanged(VmObjectSelectionChangedEvent.SELECTION_CLEARED, null);
    }

    public int size() {
        return objects.size();
    }

    public IData getDataAt(int i) {
        return ((VmObject) objects.elementAt(i)).getIData();
    }

    /** A copy, in selection order, that the caller may keep. */
    public Vector getSelectionPropertiesVector() {
        return (Vector) objects.clone();
    }

    public void addVmObjectSelectionChangedListener(VmObjectSelectionChangedListener l) {
        if (!listeners.contains(l))
            listeners.addElement(l);
    }

    public void removeVmObjectSelectionChangedListener(VmObjectSelectionChangedListener l) {
        listeners.removeElement(l);
    }

    private final void fireSelectionChanged(int type, Object obj) {
        VmObjectSelectionChangedEvent e = new VmObjectSelectionChangedEvent(this, type, obj);
        // A copy, so a listener may unregister while being told.
        Vector v = (Vector) listeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((VmObjectSelectionChangedListener) v.elementAt(i)).selectionChanged(e);
    }
}
