/*
 * A separate frame that holds a component dragged out of another window. A drop adds the
 * transferred component and shows the frame. Dragging from the frame starts a drag of that same
 * component, and a successful drop elsewhere removes it and disposes the frame.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;

import javax.swing.JFrame;

import vrts.vxvm.ce.util.IDNDMain;
import vrts.vxvm.ce.util.IDragSource;
import vrts.vxvm.ce.util.IDropTarget;

/** A frame holding a component dragged out of its window; dragged back, the frame closes. */
public class DNDJFrame extends JFrame implements IDragSource, IDropTarget {
    private Component component;

    public void onDrop(IDNDMain dnd) {
        // The transfer object has to be a Component, since the cast fails for anything else.
        component = (Component) dnd.getTransferObject();
        getContentPane().add(component);
        pack();
        setVisible(true);
        dnd.dropSuccess(true);
    }

    public void dragGestureRecognized(IDNDMain dnd) {
        dnd.startDrag(component);
    }

    public void dragDropEnd(boolean success) {
        // After a failed drop the component stays and the frame stays open.
        if (success) {
            getContentPane().remove(component);
            dispose();
        }
    }

    public DNDJFrame(String name) {
        super(name);
        setName(name);
    }
}
