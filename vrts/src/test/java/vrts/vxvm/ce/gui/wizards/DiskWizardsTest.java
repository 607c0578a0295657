package vrts.vxvm.ce.gui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.get;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.lastSent;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.sentSince;
import static vrts.vxvm.ce.gui.dgtasks.DiskJobSupport.dg;
import static vrts.vxvm.ce.gui.dgtasks.DiskJobSupport.diskItem;
import static vrts.vxvm.ce.gui.dgtasks.DiskJobSupport.groupItem;

import java.awt.Container;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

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
import vrts.vxvm.ce.gui.objview.ViewTestSupport;
import vrts.vxvm.util.objects2.VmObjectFactory;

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
    public static void fill(final Wizard w, final String name, final String[] picks) throws Exception {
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

    /** Back from a confirmed plain add, with the root disk added: the new check asks how to keep its data. */
    @Test(timeout = 20000)
    public void createDiskGroupChecksAgainAfterBack() throws Exception {
        Wizard w = open(diskItem(new String[] {"disk4"}, CreateDiskGroupAction.class));
        press(w, NEXT);
        fill(w, "newdg", null);
        assertEquals(1, press(w, NEXT).size());
        press(w, "< Back");
        fill(w, null, new String[] {"c0t0d0"});
        assertEquals(0, press(w, NEXT).size());
        assertTrue(shows(w, DiskAddCheckPage.class));
        w.dispose();
    }

    /** A disk group the server refuses to create is shown to the user, not taken for done. */
    @Test(timeout = 20000)
    public void createDiskGroupRefusedByTheServerIsShown() throws Exception {
        Object create = JobTestSupport.refuse(6003, "disk group newdg not created");
        try {
            Wizard w = open(diskItem(new String[] {"disk4"}, CreateDiskGroupAction.class));
            press(w, NEXT);
            fill(w, "newdg", null);
            press(w, NEXT);
            assertEquals("[disk group newdg not created]", press(w, "Finish").toString());
        } finally {
            JobTestSupport.restore(6003, create);
        }
    }

    @Test(timeout = 20000)
    public void createDiskGroupRefusesAnEmptyOrTakenNameAndNoDisks() throws Exception {
        int n = HostServer.dispatched.size();
        Wizard w = open(diskItem(new String[] {"disk_root"}, CreateDiskGroupAction.class));
        press(w, NEXT);
        Vector shown = press(w, NEXT);
        fill(w, "datadg", null);
        shown.addAll(press(w, NEXT));
        fill(w, "otherdg", null);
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

    /** The server finds the root disk's partitions in use (a mounted file system): the wizard offers encapsulation. */
    @Test(timeout = 20000)
    public void addingTheRootDiskAsksHowToKeepItsData() throws Exception {
        JMenu m = new JMenu();
        DiskGroupMenuFactory.addMenuItems(m, VmObjectFactory.createDiskGroups(MenuTestSupport.objects(new String[] {"dg1"})));
        Wizard w = open(MenuTestSupport.item(m, DiskAddAction.class).getAction());
        press(w, NEXT);
        fill(w, null, new String[] {"c0t0d0"});
        assertEquals(0, press(w, NEXT).size());
        Vector texts = ViewTestSupport.all((Container) JobTestSupport.find(w, DiskAddCheckPage.class), JTextComponent.class);
        String shown = "";
        for (int i = 0; i < texts.size(); i++)
            shown += ((JTextComponent) texts.elementAt(i)).getText();
        assertTrue(shown, shown.indexOf("c0t0d0 " + VxVmCommon.resource.getText("VmAddDiskDialog_MOUNTED")) >= 0);
        assertTrue(shown.indexOf(VxVmCommon.resource.getText("VmAddDiskDialog_ENCAP_INFO")) >= 0);
        // encapsulated with the restart, which is confirmed
        int n = HostServer.dispatched.size();
        press(w, VxVmCommon.resource.getText("VmAddDiskDialog_ENCAP_REBOOT"));
        assertEquals(1, press(w, NEXT).size());
        press(w, "Finish");
        HostServer.Dispatch d = lastSent(sentSince(n), 6004);
        assertEquals("[disk_root]", d.get("daids").toString());
        assertEquals("true", d.get("reboot").toString());
    }

    /**
     * The split's query answers with the disks that move with disk03: every disk of a volume on it,
     * here all of datadg's, which the wizard then refuses (the split is licensed for nothing, so it
     * is started without the menu, on the host type that shows the information page).
     */
    @Test(timeout = 20000)
    public void splitInformationListsTheDisksThatMoveWithTheChosenOne() throws Exception {
        MenuTestSupport.osType(0);
        try {
            Wizard w = open(new DGSplitAction(dg("dg1")));
            press(w, NEXT);
            fill(w, "splitdg", new String[] {"disk03"});
            press(w, NEXT);
            JTable t = (JTable) JobTestSupport.find(w, JTable.class);
            assertEquals(3, t.getRowCount());
            assertEquals("disk03", t.getValueAt(0, 0));
            assertEquals("disk01", t.getValueAt(1, 0));
            assertEquals("disk02", t.getValueAt(2, 0));
            assertTrue(String.valueOf(t.getValueAt(0, 1)).indexOf("vol02") >= 0);
            assertEquals("[" + VxVmCommon.resource.getText("DiskGroupSplitWizard_DGSOURCE_MESSAGE_ERROR") + "]",
                         press(w, NEXT).toString());
            w.dispose();
        } finally {
            MenuTestSupport.osType(-1);
        }
    }

    /** The merge's query gives the group's configuration, the disks' records and the volume on the foreign disk. */
    @Test(timeout = 20000)
    public void mergeSendsWhatItsQueryFound() throws Exception {
        Wizard w = open(diskItem(new String[] {"disk_foreign"}, DiskMergeAction.class));
        press(w, NEXT);
        assertEquals("Disk Group appdg", ((javax.swing.JLabel) get(JobTestSupport.find(w, DiskMergePage2.class), "lblDG2")).getText());
        // no disk chosen: the message, and the disk page stays
        assertEquals(1, press(w, NEXT).size());
        press(w, VxVmCommon.resource.getText("List2ListPanel_ADDALL"));
        press(w, NEXT);
        // this host shows no information page: the disk page leads to the last page
        assertTrue(shows(w, DiskMergePage3.class));
        // the information table, filled whether or not this host shows its page: vol28, half of it on the disk
        JTable t = (JTable) get(w, "ip.infoTable");
        assertEquals(1, t.getRowCount());
        assertEquals(VxVmCommon.resource.getText("DiskMergeWizard_CONCAT_TYPE"), t.getValueAt(0, 0));
        assertEquals(VxVmCommon.resource.getText("DiskMergeWizard_FR"), t.getValueAt(0, 2));
        press(w, "Finish");
        HostServer.Dispatch d = lastSent(HostServer.dispatched, 6009);
        assertEquals("1060000000.30.host1", d.get("DISKMERGE CONFIG TID").toString());
        assertEquals("1", d.get("DISKMERGE N DM RID").toString());
        assertEquals("[disk_foreign]", d.get("DISKMERGE DM RIDS PB").toString());
        assertEquals("[disk_foreign]", d.get("daids").toString());
    }

    /** Whether the page of the class is the one the wizard shows. */
    private static boolean shows(Wizard w, Class page) {
        java.awt.Component c = JobTestSupport.find(w, page);
        return c != null && c.isShowing();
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
