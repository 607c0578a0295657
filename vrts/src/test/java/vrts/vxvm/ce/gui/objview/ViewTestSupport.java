package vrts.vxvm.ce.gui.objview;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

/** Opening a view as a person does, finding what it drew, clicking in it and closing it. */
public class ViewTestSupport {

    /** Runs the action and returns the window of the given class it showed. */
    public static Window open(Action action, Class type) throws Exception {
        action.actionPerformed(new ActionEvent(new Object(), ActionEvent.ACTION_PERFORMED, ""));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        Window[] windows = Window.getWindows();
        for (int i = windows.length - 1; i >= 0; i--)
            if (type.isInstance(windows[i]) && windows[i].isShowing())
                return windows[i];
        throw new AssertionError("no " + type.getName() + " shown");
    }

    /** The components of the given class inside c, in tree order. */
    public static Vector all(Container c, Class type) {
        Vector v = new Vector();
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponent(i);
            if (type.isInstance(child))
                v.addElement(child);
            if (child instanceof Container)
                v.addAll(all((Container) child, type));
        }
        return v;
    }

    /** The names of the objects of the boxes, of the given object class, that the view drew. */
    public static Vector names(Container c, Class objectType) {
        Vector v = new Vector();
        Vector boxes = all(c, VxStorageBox.class);
        for (int i = 0; i < boxes.size(); i++) {
            Object o = ((VxStorageBox) boxes.elementAt(i)).getProps();
            if (objectType.isInstance(o))
                v.addElement(((vrts.vxvm.util.objects2.VmObject) o).getName());
        }
        return v;
    }

    /** The box the view drew for the named object. */
    public static VxStorageBox box(Container c, String name) {
        Vector boxes = all(c, VxStorageBox.class);
        for (int i = 0; i < boxes.size(); i++)
            if (name.equals(((VxStorageBox) boxes.elementAt(i)).getProps().getName()))
                return (VxStorageBox) boxes.elementAt(i);
        throw new AssertionError("no box of " + name);
    }

    /** A left click (press, release, click) at the point of the component. */
    public static void click(Component c, int x, int y) {
        int[] ids = {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED};
        for (int i = 0; i < ids.length; i++)
            c.dispatchEvent(new MouseEvent(c, ids[i], 0, InputEvent.BUTTON1_MASK, x, y, 1, false,
                                           MouseEvent.BUTTON1));
    }

    /** A left-button drag from a corner of the component to its point (x, y), and the release there. */
    public static void drag(Component c, int x, int y) {
        int[] ids = {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_DRAGGED, MouseEvent.MOUSE_RELEASED};
        for (int i = 0; i < ids.length; i++)
            c.dispatchEvent(new MouseEvent(c, ids[i], 0, InputEvent.BUTTON1_MASK, i == 0 ? 2 : x,
                                           i == 0 ? 2 : y, 1, false, MouseEvent.BUTTON1));
    }

    /** The frame's menu of the given class. */
    public static JMenu menu(JFrame f, Class type) {
        JMenuBar bar = f.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++)
            if (type.isInstance(bar.getMenu(i)))
                return bar.getMenu(i);
        throw new AssertionError("no " + type.getName());
    }

    /** The texts of the labels inside c. */
    public static Vector texts(Container c) {
        Vector v = new Vector();
        Vector labels = all(c, JLabel.class);
        for (int i = 0; i < labels.size(); i++)
            v.addElement(((JLabel) labels.elementAt(i)).getText());
        return v;
    }

    /** The named field of the page, where nothing on screen tells its fields apart. */
    public static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    public static void close(Window w) {
        w.setVisible(false);
        w.dispose();
    }
}
