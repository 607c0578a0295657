package vrts.vxvm.ce.gui.menus;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.server.HostServer;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VoConstants;
import vrts.vxfs.ce.FSCommon;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VxVmLibCommon;

/** Sample objects, menu lookup and confirmation answering for the menu and action tests. */
public class MenuTestSupport {
    private static boolean ready;

    public static void init() {
        if (ready)
            return;
        ready = true;
        VxVmCommon.init();
        FSCommon.init();
        VGuiGlobals.vup.put("showConfirmationDialogs", Boolean.TRUE);
        Environment.setParentFrame(new VBaseFrame());
    }

    public static IData object(String id) {
        return HostServer.getDatabase().getObject(new VxObjID(id));
    }

    public static Vector objects(String[] ids) {
        Vector v = new Vector();
        for (int i = 0; i < ids.length; i++)
            v.addElement(object(ids[i]));
        return v;
    }

    /** Makes the host seem of the OS type (0 a Windows host); -1 lets the host's own type count again. */
    public static void osType(int type) throws Exception {
        Field os = VxVmLibCommon.class.getDeclaredField("OSType");
        os.setAccessible(true);
        os.setInt(null, type);
    }

    /** The item of the menu, or else of its submenus, whose action is of the given class, or null. */
    public static JMenuItem item(JMenu menu, Class action) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            JMenuItem item = menu.getItem(i);
            if (item != null && item.getAction() != null && item.getAction().getClass() == action)
                return item;
        }
        for (int i = 0; i < menu.getItemCount(); i++) {
            JMenuItem item = menu.getItem(i) instanceof JMenu ? item((JMenu) menu.getItem(i), action) : null;
            if (item != null)
                return item;
        }
        return null;
    }

    /**
     * Runs the action, answering each confirmation it shows with Yes or No, and returns the
     * operations the server received meanwhile.
     */
    public static Vector run(final Action action, boolean yes) {
        final String[] labels = yes
            ? new String[] {VoConstants.guiLocalizedResource.getText("YES_BUTTON"),
                            UIManager.getString("OptionPane.yesButtonText")}
            : new String[] {VoConstants.guiLocalizedResource.getText("NO_BUTTON"),
                            UIManager.getString("OptionPane.noButtonText")};
        int before = HostServer.dispatched.size();
        Timer timer = new Timer(50, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i] instanceof JDialog && windows[i].isShowing()) {
                        AbstractButton b = button((JDialog) windows[i], labels);
                        if (b != null)
                            b.doClick();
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
                    } finally {
                        finished[0] = true;
                    }
                }
            });
            for (int i = 0; i < 200 && !finished[0]; i++)
                Thread.sleep(50);
        } catch (InterruptedException x) {
            throw new IllegalStateException(x.toString());
        } finally {
            timer.stop();
        }
        return new Vector(HostServer.dispatched.subList(before, HostServer.dispatched.size()));
    }

    private static AbstractButton button(Container c, String[] labels) {
        Component[] cs = c.getComponents();
        for (int i = 0; i < cs.length; i++) {
            if (cs[i] instanceof AbstractButton) {
                String text = ((AbstractButton) cs[i]).getText();
                if (text.equals(labels[0]) || text.equals(labels[1]))
                    return (AbstractButton) cs[i];
            }
            if (cs[i] instanceof Container) {
                AbstractButton b = button((Container) cs[i], labels);
                if (b != null)
                    return b;
            }
        }
        return null;
    }
}
