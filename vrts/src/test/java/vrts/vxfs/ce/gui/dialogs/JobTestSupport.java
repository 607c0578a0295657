package vrts.vxfs.ce.gui.dialogs;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Assert;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.server.HostServer;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxvm.ce.gui.menus.MenuTestSupport;

/**
 * Runs a job as a person does: the action opens its dialog, the test fills it and presses OK;
 * messages shown meanwhile are read and closed with their first button.
 */
public class JobTestSupport {
    public interface Fill {
        /** Fills the dialog; returns whether OK is then pressed. */
        boolean fill(VDialog dialog) throws Exception;
    }

    /** The messages shown during the last run. */
    public static final Vector messages = new Vector();
    /** The dialog the last run filled. */
    public static VDialog dialog;

    public static void init() {
        MenuTestSupport.init();
    }

    /** Runs the action, fills the dialog it opens, and returns the operations sent meanwhile. */
    public static Vector run(final Action action, final Fill fill) throws Exception {
        messages.clear();
        dialog = null;
        final List before = Arrays.asList(Window.getWindows());
        final boolean[] done = {false};
        final Exception[] failure = {null};
        int sent = HostServer.dispatched.size();
        Timer timer = new Timer(50, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (!(windows[i] instanceof JDialog) || !windows[i].isShowing())
                        continue;
                    JOptionPane pane = (JOptionPane) find((JDialog) windows[i], JOptionPane.class);
                    if (pane != null) {
                        messages.addElement(String.valueOf(pane.getMessage()));
                        // the first option; a scrolling message holds the scroll bar's buttons before them
                        ((AbstractButton) (pane.getOptions() != null ? pane.getOptions()[0]
                                           : find(pane, AbstractButton.class))).doClick();
                    } else if (windows[i] instanceof VDialog && dialog == null && !before.contains(windows[i])) {
                        dialog = (VDialog) windows[i];
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                try {
                                    if (fill.fill(dialog))
                                        dialog.activateDefault();
                                } catch (Exception x) {
                                    failure[0] = x;
                                }
                                done[0] = true;
                            }
                        });
                    }
                }
            }
        });
        final boolean[] finished = {false};
        timer.start();
        try {
            // On the event thread, as a menu click runs it: a modal dialog shown from another
            // thread may never give that thread back.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    try {
                        action.actionPerformed(new ActionEvent(new Object(), ActionEvent.ACTION_PERFORMED, ""));
                    } catch (RuntimeException x) {
                        failure[0] = x;
                    } finally {
                        finished[0] = true;
                    }
                }
            });
            for (int i = 0; i < 200 && !(done[0] && finished[0]); i++)
                Thread.sleep(50);
        } finally {
            timer.stop();
        }
        if (failure[0] != null)
            throw failure[0];
        if (!done[0])
            throw new AssertionError("no dialog opened");
        return sentSince(sent);
    }

    /** The operations the server received since it had received n. */
    public static Vector sentSince(int n) {
        return new Vector(HostServer.dispatched.subList(n, HostServer.dispatched.size()));
    }

    /**
     * Fills the next dialog of the type to open (from a button of the dialog being filled, or its
     * OK) and presses its OK when the fill says so. Returns {the dialog, what the fill threw} as
     * they come; a fill that throws has the dialog closed.
     */
    public static Object[] inner(final Class type, final Fill fill) {
        final List before = new Vector();
        for (int i = 0; i < Window.getWindows().length; i++)
            if (Window.getWindows()[i].isShowing())
                before.add(Window.getWindows()[i]);
        final Object[] inner = {null, null};
        final Timer timer = new Timer(50, null);
        timer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length && inner[0] == null; i++) {
                    if (type.isInstance(windows[i]) && windows[i].isShowing() && !before.contains(windows[i])) {
                        timer.stop();
                        VDialog d = (VDialog) windows[i];
                        inner[0] = d;
                        try {
                            if (fill.fill(d))
                                d.activateDefault();
                        } catch (Exception x) {
                            inner[1] = x;
                            d.activateDefault();
                        }
                    }
                }
            }
        });
        timer.start();
        return inner;
    }

    /**
     * Presses the button of the dialog being filled, which shows a modal dialog (Details); fills
     * that one, presses its OK when the fill says so, and returns it once it has closed.
     */
    public static VDialog inner(AbstractButton button, Fill fill) throws Exception {
        Object[] inner = inner(VDialog.class, fill);
        button.doClick();
        if (inner[1] != null)
            throw (Exception) inner[1];
        return (VDialog) inner[0];
    }

    /** Has the server refuse the operation of the code with the error; returns its answer until then, for restore. */
    public static Object refuse(int code, final String error) throws Exception {
        Object kept = answers().get(new Integer(code));
        HostServer.answer(code, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                throw new XError(error);
            }
        });
        return kept;
    }

    /** Runs the job with the server refusing the operation of the code: the refusal must be the last message shown, and the dialog stay open. */
    public static void refusedIsShownAndTheDialogStays(int code, Action action, Fill fill) throws Exception {
        Object kept = refuse(code, "refused " + code);
        try {
            run(action, fill);
        } finally {
            restore(code, kept);
        }
        boolean open = dialog.isShowing();
        dialog.dispose();
        Assert.assertEquals(messages.toString(), "refused " + code, messages.lastElement());
        Assert.assertTrue(open);
    }

    /** Gives the operation of the code back the answer refuse returned. */
    public static void restore(int code, Object kept) throws Exception {
        if (kept == null)
            answers().remove(new Integer(code));
        else
            answers().put(new Integer(code), kept);
    }

    private static Hashtable answers() throws Exception {
        Field f = HostServer.class.getDeclaredField("answers");
        f.setAccessible(true);
        return (Hashtable) f.get(null);
    }

    /** The last operation sent, checked for its code. */
    public static HostServer.Dispatch lastSent(Vector sent, int code) {
        HostServer.Dispatch d = (HostServer.Dispatch) sent.lastElement();
        if (d.code != code)
            throw new AssertionError("sent " + sent + ", expected " + code);
        return d;
    }

    /** Whether the window is at least as large as it wants to be. */
    public static boolean fits(Window w) {
        return w.getWidth() >= w.getPreferredSize().width && w.getHeight() >= w.getPreferredSize().height;
    }

    /** The value of a field, following a dotted path of field names. */
    public static Object get(Object o, String path) throws Exception {
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length; i++) {
            Field f = null;
            for (Class c = o.getClass(); f == null; c = c.getSuperclass()) {
                try {
                    f = c.getDeclaredField(names[i]);
                } catch (NoSuchFieldException x) {
                    if (c.getSuperclass() == null)
                        throw x;
                }
            }
            f.setAccessible(true);
            o = f.get(o);
        }
        return o;
    }

    /** The button with the text within the container, or null. */
    public static AbstractButton button(Container c, String text) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponent(i);
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
                return (AbstractButton) child;
            AbstractButton b = child instanceof Container ? button((Container) child, text) : null;
            if (b != null)
                return b;
        }
        return null;
    }

    /** The first component of the type within the container, or null. */
    public static Component find(Container c, Class type) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponent(i);
            if (type.isInstance(child))
                return child;
            Component found = child instanceof Container ? find((Container) child, type) : null;
            if (found != null)
                return found;
        }
        return null;
    }
}
