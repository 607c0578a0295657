package vrts.vxvm.ce.gui.util;

import java.util.EventListener;

/** Told whenever a VmObjectSelection gains, loses or clears its objects. */
public interface VmObjectSelectionChangedListener extends EventListener {
    public void selectionChanged(VmObjectSelectionChangedEvent e);
}
