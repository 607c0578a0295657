package vrts.vxvm.ce.gui.dgtasks;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.Assert;
import org.junit.Before;

import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxfs.ce.gui.dialogs.JobTestSupport;
import vrts.vxvm.ce.gui.menus.DiskGroupMenuFactory;
import vrts.vxvm.ce.gui.menus.DiskMenuFactory;
import vrts.vxvm.ce.gui.menus.MenuTestSupport;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

/** Sample disk groups and disks, and the setup and form filling the disk and disk group job tests share. */
public class DiskJobSupport {

    @Before
    public void setUp() {
        JobTestSupport.init();
    }

    /** Types the value into the dialog's named text field. */
    public static JobTestSupport.Fill text(final String field, final String value) {
        return new JobTestSupport.Fill() {
            public boolean fill(VDialog d) throws Exception {
                ((JTextField) JobTestSupport.get(d, field)).setText(value);
                return true;
            }
        };
    }

    public static VmDiskGroup dg(String id) throws Exception {
        return VmObjectFactory.createDiskGroup(MenuTestSupport.object(id));
    }

    public static VmDisk disk(String id) throws Exception {
        return VmObjectFactory.createDisk(MenuTestSupport.object(id));
    }

    public static Vector disks(String[] ids) {
        return VmObjectFactory.createDisks(MenuTestSupport.objects(ids));
    }

    /** The action of the disk menu's item of the class, as the console builds the menu for the disks; the item must be enabled. */
    public static Action diskItem(String[] ids, Class action) {
        JMenu menu = new JMenu();
        DiskMenuFactory.addMenuItems(menu, disks(ids));
        return enabled(menu, action);
    }

    /** The action of the disk group menu's item of the class for the group; the item must be enabled. */
    public static Action groupItem(String id, Class action) throws Exception {
        JMenu menu = new JMenu();
        DiskGroupMenuFactory.addMenuItems(menu, dg(id));
        return enabled(menu, action);
    }

    private static Action enabled(JMenu menu, Class action) {
        JMenuItem item = MenuTestSupport.item(menu, action);
        Assert.assertTrue(action.getName(), item.isEnabled());
        return item.getAction();
    }

    /** Types the text into the n-th editable text field within the container. */
    public static void type(Container c, int n, String text) {
        ((JTextComponent) all(c, JTextComponent.class, true).elementAt(n)).setText(text);
    }

    /** Selects the named entries in the first list within the container and presses its Add. */
    public static void pick(Container c, String[] names) {
        JList list = (JList) all(c, JList.class, false).elementAt(0);
        Vector indices = new Vector();
        for (int i = 0; i < list.getModel().getSize(); i++)
            for (int j = 0; j < names.length; j++)
                if (list.getModel().getElementAt(i).toString().equals(names[j]))
                    indices.addElement(new Integer(i));
        int[] sel = new int[indices.size()];
        for (int i = 0; i < sel.length; i++)
            sel[i] = ((Integer) indices.elementAt(i)).intValue();
        list.setSelectedIndices(sel);
        JobTestSupport.button(c, "Add").doClick();
    }

    private static Vector all(Container c, Class type, boolean editable) {
        Vector v = new Vector();
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponent(i);
            if (type.isInstance(child) && (!editable || ((JTextComponent) child).isEditable()))
                v.addElement(child);
            else if (child instanceof Container)
                v.addAll(all((Container) child, type, editable));
        }
        return v;
    }
}
