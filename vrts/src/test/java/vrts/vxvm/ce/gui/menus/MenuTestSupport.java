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
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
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
import vrts.sysdisk.util.objects.SysDiskObjectFactory;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.dialogs.JobTestSupport;
import vrts.vxfs.ce.gui.menus.FSMenuFactory;
import vrts.vxfs.ce.gui.menus.PartitionMenuFactory;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmMenuCustomizer;
import vrts.vxvm.util.VxVmLibCommon;

/** Sample objects, menu lookup and confirmation answering for the menu and action tests. */
public class MenuTestSupport {
    private static boolean ready;
    /** The messages that the last run answered. */
    public static final Vector messages = new Vector();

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

    /** The item of the menu, or of an enabled submenu, whose action is of the given class, or null. */
    public static JMenuItem item(JMenu menu, Class action) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            JMenuItem item = menu.getItem(i);
            if (item != null && item.getAction() != null && item.getAction().getClass() == action)
                return item;
            JMenuItem inner = item instanceof JMenu && item.isEnabled() ? item((JMenu) item, action) : null;
            if (inner != null)
                return inner;
        }
        return null;
    }

    /** The Actions menu (the menu bar's third) of the host, as the console fills it. */
    public static JMenu hostMenu() {
        JMenuBar bar = new JMenuBar();
        for (int i = 0; i < 3; i++)
            bar.add(new JMenu());
        new VxVmMenuCustomizer().update(object("host"), bar);
        return bar.getMenu(2);
    }

    /** The menu of the file system, as the menu factory builds it. */
    public static JMenu fsMenu(String id) throws Exception {
        JMenu menu = new JMenu();
        FSMenuFactory.addMenuItems(menu, VxFileSystemObjectFactory.createFileSystem(object(id)));
        return menu;
    }

    /** The menu of the partition, as the menu factory builds it. */
    public static JMenu partitionMenu(String id) throws Exception {
        JMenu menu = new JMenu();
        PartitionMenuFactory.addMenuItems(menu, SysDiskObjectFactory.createPartition(object(id)));
        return menu;
    }

    /** The action of the menu's item of the given class, which must be there and enabled. */
    public static Action enabled(JMenu menu, Class action) {
        JMenuItem item = item(menu, action);
        if (item == null || !item.isEnabled())
            throw new AssertionError(action.getName() + (item == null ? " not offered" : " disabled"));
        return item.getAction();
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
        messages.clear();
        Timer timer = new Timer(50, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i] instanceof JDialog && windows[i].isShowing()) {
                        AbstractButton b = button((JDialog) windows[i], labels);
                        Component pane = JobTestSupport.find((JDialog) windows[i], JOptionPane.class);
                        if (b != null && pane != null)
                            messages.addElement(String.valueOf(((JOptionPane) pane).getMessage()));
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
        return JobTestSupport.sentSince(before);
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
