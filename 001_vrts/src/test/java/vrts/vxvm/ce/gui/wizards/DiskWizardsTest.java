package vrts.vxvm.ce.gui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.get;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.lastSent;
import static vrts.vxvm.ce.gui.dgtasks.DiskJobSupport.dg;
import static vrts.vxvm.ce.gui.dgtasks.DiskJobSupport.diskItem;
import static vrts.vxvm.ce.gui.dgtasks.DiskJobSupport.groupItem;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import vrts.ob.ci.server.HostServer;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.vm.dialogs.VOptionScrollPanel;
import vrts.vxfs.ce.gui.dialogs.JobTestSupport;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DGSplitAction;
import vrts.vxvm.ce.gui.actions.DiskAddAction;
import vrts.vxvm.ce.gui.actions.DiskMergeAction;
import vrts.vxvm.ce.gui.dgtasks.DiskJobSupport;
import vrts.vxvm.ce.gui.menus.DiskGroupMenuFactory;
import vrts.vxvm.ce.gui.menus.MenuTestSupport;

/** The create-disk-group and add-disk wizards, driven page by page through their buttons. */
public class DiskWizardsTest {
    private static final String NEXT = "Next >";

    @Before
    public void setUp() {
        JobTestSupport.init();
    }

    /** Runs the action, which opens its wizard, and returns the wizard. */
    public static Wizard open(final Action action) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                action.actionPerformed(null);
            }
        });
        return (Wizard) get(action, "wizard");
    }

    /** Types and picks on the shown page: the group name, then the disks added to the selection. */
    private static void fill(final Wizard w, final String name, final String[] picks) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                if (name != null)
                    DiskJobSupport.type(w, 0, name);
                if (picks != null)
                    DiskJobSupport.pick(w, picks);
            }
        });
    }

    /**
     * Presses the wizard's button and answers each message shown meanwhile with its first option
     * (Yes, or OK); returns the messages.
     */
    public static Vector press(Wizard w, String label) throws Exception {
        final AbstractButton b = JobTestSupport.button(w, label);
        final boolean[] done = {false};
        final Vector shown = new Vector();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                b.doClick();
                done[0] = true;
            }
        });
        final boolean[] finished = {false};
        while (!finished[0]) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    finished[0] = done[0];
                    Window[] windows = Window.getWindows();
                    for (int i = 0; i < windows.length; i++) {
                        JOptionPane p = windows[i] instanceof JDialog && windows[i].isShowing()
                            ? (JOptionPane) JobTestSupport.find((JDialog) windows[i], JOptionPane.class) : null;
                        if (p == null)
                            continue;
                        shown.addElement(p.getMessage());
                        if (p.getOptions() != null)
                            ((AbstractButton) p.getOptions()[0]).doClick();
                        else
                            p.setValue(new Integer(JOptionPane.OK_OPTION));
                    }
                }
            });
        }
        return shown;
    }

    private static Vector sentSince(int n) {
        return new Vector(HostServer.dispatched.subList(n, HostServer.dispatched.size()));
    }

    @Test(timeout = 20000)
    public void createDiskGroupOnTheFreeAndTheUninitialisedDisk() throws Exception {
        int n = HostServer.dispatched.size();
        Wizard w = open(diskItem(new String[] {"disk4"}, CreateDiskGroupAction.class));
        press(w, NEXT);
        fill(w, "newdg", new String[] {"c1t4d0"});
        Vector shown = press(w, NEXT);
        // Both disks pass the check and need no encapsulation: the plain add is confirmed.
        assertEquals(1, shown.size());
        assertTrue(shown.elementAt(0) instanceof VOptionScrollPanel);
        assertEquals("[disk4, disk5]", lastSent(sentSince(n), 6007).get("daids").toString());
        press(w, "Finish");
        HostServer.Dispatch d = lastSent(sentSince(n), 6003);
        assertEquals("c1t3d0", d.target.toString());
        assertEquals("[disk4, disk5]", d.get("daids").toString());
        assertEquals("newdg", d.get("dgname").toString());
        assertEquals("true", d.get("createdg").toString());
        assertTrue(!w.isDisplayable());
    }

    @Test(timeout = 20000)
    public void createDiskGroupRefusesAnEmptyOrTakenNameAndNoDisks() throws Exception {
        int n = HostServer.dispatched.size();
        Wizard w = open(diskItem(new String[] {"disk4"}, CreateDiskGroupAction.class));
        press(w, NEXT);
        Vector shown = press(w, NEXT);
        fill(w, "datadg", null);
        shown.addAll(press(w, NEXT));
        fill(w, "newdg", null);
        press(w, VxVmCommon.resource.getText("TreeTable2ListPanel_REMOVEALL"));
        shown.addAll(press(w, NEXT));
        assertEquals(3, shown.size());
        assertEquals(MessageFormat.format(VxVmCommon.resource.getText("VxVmCommon_NAME_EMPTY"),
                                          new Object[] {VxVmCommon.resource.getText("VxVmCommon_DISK_GROUP")}),
                     shown.elementAt(0));
        assertEquals(MessageFormat.format(VxVmCommon.resource.getText("VxVmCommon_DISK_GROUP_EXISTS"),
                                          new Object[] {"datadg"}), shown.elementAt(1));
        assertEquals(VxVmCommon.resource.getText("CreateDiskGroupWizard_NODISKS_MESSAGE_ERROR"), shown.elementAt(2));
        // Every mistake keeps the disk page and nothing is checked or sent.
        assertTrue(JobTestSupport.find(w, CreateDiskGroupPage2.class) != null);
        Vector sent = sentSince(n);
        for (int i = 0; i < sent.size(); i++)
            assertTrue(((HostServer.Dispatch) sent.elementAt(i)).code != 6007);
        w.dispose();
    }

    @Test(timeout = 20000)
    public void addDiskPutsBothDisksIntoTheGroup() throws Exception {
        int n = HostServer.dispatched.size();
        Wizard w = open(groupItem("dg1", DiskAddAction.class));
        press(w, NEXT);
        fill(w, null, new String[] {"c1t3d0", "c1t4d0"});
        assertEquals(1, press(w, NEXT).size());
        press(w, "Finish");
        HostServer.Dispatch d = lastSent(sentSince(n), 6003);
        assertEquals("[disk4, disk5]", d.get("daids").toString());
        assertEquals("datadg", d.get("dgname").toString());
        assertEquals("false", d.get("createdg").toString());
    }

    /** Whether the page of the class is the one the wizard shows. */
    private static boolean shows(Wizard w, Class page) {
        java.awt.Component c = JobTestSupport.find(w, page);
        return c != null && c.isShowing();
    }

    @Test(timeout = 20000)
    public void mergeWizardGoesFromTheDiskPageToTheLastPageAndMergesTheForeignDisk() throws Exception {
        int n = HostServer.dispatched.size();
        Wizard w = open(diskItem(new String[] {"disk_foreign"}, DiskMergeAction.class));
        press(w, NEXT);
        assertEquals("Disk Group appdg", ((javax.swing.JLabel) get(JobTestSupport.find(w, DiskMergePage2.class), "lblDG2")).getText());
        assertEquals(1, press(w, NEXT).size());
        assertTrue(shows(w, DiskMergePage2.class));
        fill(w, null, new String[] {"c2t5d0"});
        press(w, NEXT);
        // no information page on this host
        assertTrue(shows(w, DiskMergePage3.class));
        press(w, "Finish");
        HostServer.Dispatch d = lastSent(sentSince(n), 6009);
        assertEquals("[disk_foreign]", d.get("daids").toString());
        assertEquals("dg3", d.get("targetid").toString());
        assertTrue(!w.isShowing());
    }

    @Test(timeout = 20000)
    public void splitWizardAsksTheNameAndDisksOnPageTwoAndThenCloses() throws Exception {
        // without the split licence the group menu offers no split, so the wizard is built as
        // the action builds it
        JMenu menu = new JMenu();
        DiskGroupMenuFactory.addMenuItems(menu, dg("dg1"));
        assertNull(MenuTestSupport.item(menu, DGSplitAction.class));
        final Wizard[] w = new Wizard[1];
        final DGSplitAction action = new DGSplitAction(dg("dg1"));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                w[0] = new DiskGroupSplitWizard(MenuTestSupport.object("dg1"), action);
                w[0].setVisible(true);
            }
        });
        press(w[0], NEXT);
        DiskGroupSplitPage2 page = (DiskGroupSplitPage2) JobTestSupport.find(w[0], DiskGroupSplitPage2.class);
        assertTrue(page.isShowing());
        assertEquals(VxVmCommon.resource.getText("DiskGroupSplitWizard_DESCRIPTION"), ((javax.swing.JTextArea) get(page, "description")).getText());
        fill(w[0], "splitdg", new String[] {"disk03"});
        press(w[0], NEXT);
        assertTrue(shows(w[0], DiskGroupSplitPage3.class));
        w[0].dispose();
    }
}
