package vrts.vxvm.ce.util;

import java.awt.event.MouseListener;

/** A component that objects can be dropped on, as IDNDMain drives it. */
public interface IDropTarget {
    void onDrop(IDNDMain dnd);

    void addMouseListener(MouseListener l);
}
