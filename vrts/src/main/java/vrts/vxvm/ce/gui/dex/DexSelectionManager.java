package vrts.vxvm.ce.gui.dex;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The selected objects of the layout view.
 */
public class DexSelectionManager {
    private Vector selected = new Vector();

    /** Selects the object alone: the others are unselected. */
    public void select(DexVmObject o) {
        for (int i = 0; i < selected.size(); i++) {
            ((DexVmObject)selected.elementAt(i)).unselect();
        }
        selected.removeAllElements();
        o.select();
        selected.addElement(o);
    }

    public Enumeration getSelected() {
        return selected.elements();
    }
}
