package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

/** A component whose objects can be dragged to and dropped from another one. */
public interface DNDComponentInterface {
    Vector getSelectedObjects();

    Vector getAllObjects();

    void addElement(Object o);

    void removeElement();
}
