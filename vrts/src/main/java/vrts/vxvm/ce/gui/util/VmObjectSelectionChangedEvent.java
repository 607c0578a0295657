package vrts.vxvm.ce.gui.util;

import java.util.EventObject;

/** Tells which object was added to or removed from a VmObjectSelection, or that it was cleared. */
public class VmObjectSelectionChangedEvent extends EventObject {

    public static final int SELECTION_ADDED = 0;
    public static final int SELECTION_REMOVED = 1;
    public static final int SELECTION_CLEARED = 2;

    private int type;
    private Object object;

    public int getType() {
        return type;
    }

    /** The object added or removed; null for SELECTION_CLEARED. */
    public Object getObject() {
        return object;
    }

    public VmObjectSelection getSelection() {
        return (VmObjectSelection) getSource();
    }

    public VmObjectSelectionChangedEvent(VmObjectSelection selection, int type, Object object) {
        super(selection);
        this.type = type;
        this.object = object;
    }
}
