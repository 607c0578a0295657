package vrts.vxvm.ce.util;

import java.awt.Cursor;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/** A component that objects can be dragged from, as IDNDMain drives it. */
public interface IDragSource {
    void dragGestureRecognized(IDNDMain dnd);

    void dragDropEnd(boolean success);

    void setCursor(Cursor cursor);

    void addMouseListener(MouseListener l);

    void addMouseMotionListener(MouseMotionListener l);
}
