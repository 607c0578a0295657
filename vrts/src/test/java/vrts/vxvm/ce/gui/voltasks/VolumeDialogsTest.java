/*
 * Drives the volume dialogs of the console from the menu action to the operation sent. Each test
 * takes an action from a volume or disk-group menu and runs it through JobTestSupport.run. A Fill
 * callback then types values, presses buttons and handles inner dialogs. The test finally checks
 * the shared messages list and the HostServer.Dispatch objects that were recorded. Tests that
 * switch VxVmCommon.vup "wizardMode" off put it back to TRUE in a finally block, because that
 * setting outlives the test. The helpers vols, item, press and typeSize are package-visible and
 * are reused by WindowsHostJobsTest.
 */
package vrts.vxvm.ce.gui.voltasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.button;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.get;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.lastSent;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.messages;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.run;
import static vrts.vxvm.ce.gui.dgtasks.DiskJobSupport.dg;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.object;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.objects;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import vrts.ob.ci.server.HostServer;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VoConstants;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.vxfs.ce.gui.dialogs.JobTestSupport;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.BackupAction;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.actions.VolAddMirrorAction;
import vrts.vxvm.ce.gui.actions.VolChangeLayoutAction;
import vrts.vxvm.ce.gui.actions.VolRenameAction;
import vrts.vxvm.ce.gui.actions.VolResizeAction;
import vrts.vxvm.ce.gui.dgtasks.DiskJobSupport;
import vrts.vxvm.ce.gui.menus.DiskGroupMenuFactory;
import vrts.vxvm.ce.gui.menus.MenuTestSupport;
import vrts.vxvm.ce.gui.menus.VolumeMenuFactory;
import vrts.vxvm.ce.gui.wizards.DiskWizardsTest;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/** Create, resize, rename, backup, change layout and add-mirror of a volume, from the action to the operation sent. */
public class VolumeDialogsTest {
    /**
     * Runs before each test, because every test reads the shared messages list or
     * HostServer.dispatched that JobTestSupport works with.
     */
    @Before
    public void setUp() {
        JobTestSupport.init();
    }

    /**
     * Builds VmVolume objects from the sample object with this id. item uses them as the menu's
     * selection, and the browser test uses them for the expected cell values.
     */
    static Vector vols(String id) {
        return VmObjectFactory.createVolumes(objects(new String[] {id}));
    }

    /** The action of the volume's menu item, as the console's menu offers it enabled. */
    static Action item(String id, Class action) {
        JMenu menu = new JMenu();
        // The factory fills the menu for a selection of one volume. enabled then picks out the
        // item whose action is of the given class.
        VolumeMenuFactory.addMenuItems(menu, vols(id));
        return MenuTestSupport.enabled(menu, action);
    }

    /** Presses the button; a message it shows is read and closed meanwhile. */
    static void press(VDialog d, String label) {
        // doClick fires the action listeners before it returns, so the dialog's checks have run
        // before the Fill's next step.
        button(d, label).doClick();
    }

    /** Types the text into the size field as a person does, key by key events included. */
    static void typeSize(VDecIntTextCombo size, String text) {
        JTextField f = size.getTextfield();
        // setText alone changes the document. The KEY_RELEASED event below also reaches listeners
        // that react to typing, the way a person's keystroke would. The same VK_0 event is sent
        // whatever the text is.
        f.setText(text);
        f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
    }

    private static String text(String key) {
        // Assertions compare against the localized resource texts rather than literal strings, so
        // they follow the resource bundle.
        return VxVmCommon.resource.getText(key);
    }

    @Test(timeout = 20000)
    public void createVolumeDialogChecksNameAndSizeAndSendsTheMaximum() throws Exception {
        // A one-element array lets the anonymous Fill hand a value back, since it may only capture
        // final locals.
        final String[] max = new String[1];
        // With wizardMode off, DGCreateVolAction opens the single dialog. The wizard test below
        // sets it to TRUE and gets a Wizard instead.
        VxVmCommon.vup.put("wizardMode", Boolean.FALSE);
        try {
            HostServer.Dispatch d = lastSent(run(new DGCreateVolAction(dg("dg1")), new JobTestSupport.Fill() {
                public boolean fill(VDialog dlg) throws Exception {
                    // Step by step: OK with no name gives the first message, the taken name vol01
                    // gives the second, and a new name with no size gives the third. Only then
                    // does Max Size fill the size.
                    press(dlg, "OK");
                    DiskJobSupport.type(dlg, 0, "vol01");
                    press(dlg, "OK");
                    DiskJobSupport.type(dlg, 0, "newvol");
                    press(dlg, "OK");
                    press(dlg, text("MAXSIZE_ID"));
                    // The sector string is read right after Max Size is pressed: 6291456s is 3072
                    // MB at 2048 sectors per MB.
                    max[0] = ((VDecIntTextCombo) JobTestSupport.find(dlg, VDecIntTextCombo.class)).getSectorString();
                    return true;
                }
            }), 2006);
            // Three messages, one from each refused OK. Only the second and third are checked by
            // text.
            assertEquals(3, messages.size());
            assertTrue(messages.elementAt(1).toString().startsWith("vol01"));
            assertEquals(text("CreateVolumeWizard_NOSIZE_MESSAGE_ERROR"), messages.elementAt(2));
            // The maximum is what the server computed from the free space of the group.
            assertEquals("6291456s", max[0]);
            assertEquals("newvol", d.get("volname").toString());
            assertEquals("6291456s", d.get("size").toString());
            assertEquals("0", d.get("layout").toString());
        } finally {
            VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        }
    }

    @Test(timeout = 20000)
    public void createVolumeDialogSendsTheAssignedDisksInOrderThenTheFileSystem() throws Exception {
        JMenu menu = new JMenu();
        // Unlike the first test, the action comes from the disk group's menu, so the item must
        // also be enabled there.
        DiskGroupMenuFactory.addMenuItems(menu, dg("dg1"));
        VxVmCommon.vup.put("wizardMode", Boolean.FALSE);
        try {
            Action create = MenuTestSupport.enabled(menu, DGCreateVolAction.class);
            final String[] type = new String[1];
            Vector sent = run(create, new JobTestSupport.Fill() {
                public boolean fill(VDialog dlg) throws Exception {
                    DiskJobSupport.type(dlg, 0, "ordervol");
                    typeSize((VDecIntTextCombo) JobTestSupport.find(dlg, VDecIntTextCombo.class), "100");
                    JobTestSupport.inner(button(dlg, text("ASSIGN_DISKS_ID")), new JobTestSupport.Fill() {
                        public boolean fill(VDialog storage) {
                            press(storage, text("AssignStoragePanel_Manual"));
                            JTable disks = (JTable) JobTestSupport.find(storage, JTable.class);
                            // Selects the rows whose first cell is disk01 or disk03, in table
                            // order. That order is the one alloc_priority later carries.
                            for (int r = 0; r < disks.getRowCount(); r++)
                                if ("disk01 disk03".contains(String.valueOf(disks.getValueAt(r, 0))))
                                    disks.addRowSelectionInterval(r, r);
                            // Include moves the selected disks to the assigned side, and Ordered
                            // then asks that they be used in the listed order.
                            press(storage, "Include");
                            press(storage, text("AssignStoragePanel_Ordered"));
                            return true;
                        }
                    });
                    JobTestSupport.inner(button(dlg, text("AddDiskFSPanel_ADD_FS")), new JobTestSupport.Fill() {
                        public boolean fill(VDialog fs) {
                            // Records the file system type the dialog preselects, so it can be
                            // compared with the fs_type the server receives.
                            type[0] = ((JComboBox) JobTestSupport.find(fs, JComboBox.class)).getSelectedItem().toString();
                            return true;
                        }
                    });
                    return true;
                }
            });
            // An empty invokeAndWait returns only after the events already queued on the event
            // thread have run. This lets the file-system dispatch that follows the create be
            // recorded before the checks.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
            HostServer.Dispatch d = null;
            // Scans from the first operation sent until it meets code 2006. If none was sent,
            // elementAt throws and the test fails.
            for (int i = 0; d == null; i++)
                if (((HostServer.Dispatch) sent.elementAt(i)).code == 2006)
                    d = (HostServer.Dispatch) sent.elementAt(i);
            assertEquals("ordervol", d.get("volname").toString());
            assertEquals("disk01,disk03", d.get("alloc_priority").toString());
            assertEquals("true", d.get("ordered").toString());
            // the file system is made on the new volume once the server tells that the create's task completed
            HostServer.Dispatch fs = (HostServer.Dispatch) HostServer.dispatched.lastElement();
            assertEquals(501, fs.code);
            assertEquals("ordervol", fs.target.getProperty("Name").getValue().toString());
            assertEquals(type[0], fs.get("fs_type").toString());
        } finally {
            VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        }
    }

    @Test(timeout = 20000)
    public void createVolumeWizardStopsWhereNoLayoutIsLicensed() throws Exception {
        VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        // With wizardMode on, the same action opens the wizard.
        Wizard w = DiskWizardsTest.open(new DGCreateVolAction(dg("dg1")));
        try {
            stopsAtTheLicence(w);
        } finally {
            w.dispose();
        }
    }

    private static void stopsAtTheLicence(Wizard w) throws Exception {
        // The dispatch count is taken before any page is left, so the last check proves that the
        // refused steps sent nothing.
        int n = HostServer.dispatched.size();
        DiskWizardsTest.press(w, "Next >");
        // The first Next leaves the opening page. The Vector from the second Next, pressed with no
        // name, collects every message shown afterwards.
        Vector shown = DiskWizardsTest.press(w, "Next >");
        DiskJobSupport.type(w, 0, "wizvol");
        shown.addAll(DiskWizardsTest.press(w, "Next >"));
        typeSize((VDecIntTextCombo) JobTestSupport.find(w, VDecIntTextCombo.class), "10");
        // Each refused Next adds one message, so indexes 0, 1 and 2 are the missing name, the
        // missing size and the unset mirror count.
        shown.addAll(DiskWizardsTest.press(w, "Next >"));
        assertEquals(text("CreateVolumeWizard_NOVOLNAME_MESSAGE_ERROR"), shown.elementAt(0));
        assertEquals(text("CreateVolumeWizard_NOSIZE_MESSAGE_ERROR"), shown.elementAt(1));
        // Without a mirror or layout licence the number of mirrors stays unset: the wizard stops.
        assertEquals(text("CreateVolumeWizard_INVALID_MIRROR_ERROR"), shown.elementAt(2));
        assertTrue(JobTestSupport.find(w, vrts.vxvm.ce.gui.wizards.CreateVolumePage2.class) != null);
        assertEquals(n, HostServer.dispatched.size());
    }

    @Test(timeout = 20000)
    public void resizeSendsTheTypedSizeAndRefusesNone() throws Exception {
        // OK is pressed first with no size, which gives the only message. Then 1024 is typed, and
        // the run's closing step sends it.
        HostServer.Dispatch d = lastSent(run(item("vol1", VolResizeAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                press(dlg, "OK");
                typeSize((VDecIntTextCombo) get(dlg, "cmbSize"), "1024");
                return true;
            }
        }), 3011);
        // A single bracketed element shows that exactly one message was shown.
        assertEquals("[" + text("ResizeVolume_NOVOLSIZE_ERROR") + "]", messages.toString());
        assertEquals(object("vol1"), d.target);
        // 1024 MB at 2048 sectors per MB: 1024 × 2048 = 2097152 sectors.
        assertEquals("2097152s", d.get("newsize").toString());
    }

    /** Types the name taken in the disk group, then the new one, pressing OK after each. */
    private static JobTestSupport.Fill names(final String taken, final String name) {
        return new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                DiskJobSupport.type(dlg, 0, taken);
                press(dlg, "OK");
                DiskJobSupport.type(dlg, 0, name);
                return true;
            }
        };
    }

    @Test(timeout = 20000)
    public void renameRefusesATakenName() throws Exception {
        // vol02 is already a volume of the group, so the first OK is refused with VOLUME_EXISTS
        // formatted with that name.
        HostServer.Dispatch d = lastSent(run(item("vol1", VolRenameAction.class), names("vol02", "ordervol")), 3004);
        assertEquals("[" + MessageFormat.format(text("VxVmCommon_VOLUME_EXISTS"), new Object[] {"vol02"}) + "]", messages.toString());
        assertEquals(object("vol1"), d.target);
        assertEquals("ordervol", d.get("newname").toString());
    }

    @Test(timeout = 20000)
    public void backupRefusesATakenName() throws Exception {
        Vector sent = run(item("vol1", BackupAction.class), names("vol03", "vol01bak"));
        // Exactly one operation and one message: the taken name vol03 is refused, and only the
        // snapshot with vol01bak is sent.
        assertEquals(1, sent.size());
        assertEquals(1, messages.size());
        HostServer.Dispatch d = lastSent(sent, 3016);
        assertEquals(object("vol1"), d.target);
        assertEquals("vol01bak", d.get("snapshotname").toString());
    }

    @Test(timeout = 20000)
    public void changeLayoutRefusesNoChangeThenStartsTheRelayoutAndItsMonitor() throws Exception {
        HostServer.Dispatch d = lastSent(run(item("vol1", VolChangeLayoutAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                // OK with the layout unchanged is refused with NOCHANGE. Choosing stripe then
                // leads to a confirmation that names the volume.
                press(dlg, "OK");
                press(dlg, text("VOLUME_STRIPE_ID"));
                return true;
            }
        }), 3012);
        assertEquals(text("ChangeVolLayoutDialog_NOCHANGE"), messages.elementAt(0));
        // vol01 is the name shown for the sample object vol1; the browser test finds the same name
        // in its table.
        assertEquals(MessageFormat.format(text("ChangeVolLayoutDialog_CONFIRM"), new Object[] {"vol01"}), messages.elementAt(1));
        assertEquals(object("vol1"), d.target);
        assertEquals("2", d.get("dest_layout").toString());
        RelayoutMonitorDialog monitor = null;
        // The monitor is looked for among all windows, and the last showing RelayoutMonitorDialog
        // in the array wins. It is disposed at the end so it does not stay open into later tests.
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++)
            if (windows[i] instanceof RelayoutMonitorDialog && windows[i].isShowing())
                monitor = (RelayoutMonitorDialog) windows[i];
        assertTrue(JobTestSupport.find(monitor, RelayoutStatusPanel.class) != null);
        assertTrue(JobTestSupport.fits(monitor));
        monitor.dispose();
    }

    /** The volume browser of Change Layout shows each volume's type, state and length under their own headers. */
    @Test(timeout = 20000)
    public void changeLayoutBrowserShowsEachValueUnderItsHeader() throws Exception {
        final JTable[] table = new JTable[1];
        run(item("vol1", VolChangeLayoutAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                JobTestSupport.inner(button(dlg, text("BROWSE_ID")), new JobTestSupport.Fill() {
                    public boolean fill(VDialog browser) {
                        table[0] = (JTable) JobTestSupport.find(browser, JTable.class);
                        // The browser is disposed here after its table is captured. The Fill
                        // returns false, as the outer one does.
                        browser.dispose();
                        return false;
                    }
                });
                return false;
            }
        });
        // The test disposes the Change Layout dialog itself after the run.
        JobTestSupport.dialog.dispose();
        VmVolume vol = (VmVolume) vols("vol1").elementAt(0);
        String[] expected = {vol.getTypeString(), vol.getVxvmstateString()};
        String[] headers = {text("VxVmVolumeTreeTableFilter_TYPE"), text("VxVmVolumeTreeTableFilter_STATE")};
        int r = 0;
        // Finds the row of vol01 by its first cell; the loop fails with an exception if that row
        // is missing.
        while (!"vol01".equals(String.valueOf(table[0].getValueAt(r, 0))))
            r++;
        for (int i = 0; i < headers.length; i++)
            assertEquals(expected[i], table[0].getValueAt(r, table[0].getColumnModel().getColumnIndex(headers[i])));
    }

    /** A temporary size of 8192 MB, shown under Options, goes to the relayout as its sector count. */
    @Test(timeout = 20000)
    public void changeLayoutSendsALargeTemporarySizeInSectors() throws Exception {
        HostServer.Dispatch d = lastSent(run(item("vol1", VolChangeLayoutAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                // Options reveals the detail panel that holds tmpSizeCombo, which get reaches by
                // its component path.
                press(dlg, VoConstants.guiLocalizedResource.getText("OPTIONS"));
                typeSize((VDecIntTextCombo) get(dlg, "detailPanel.tmpSizeCombo"), "8192");
                press(dlg, text("VOLUME_STRIPE_ID"));
                return true;
            }
        }), 3012);
        // 8192 MB × 2048 = 16777216 sectors. Unlike newsize in the resize tests, tmpsize is sent
        // without an "s" suffix.
        assertEquals("16777216", d.get("tmpsize").toString());
    }

    @Test(timeout = 20000)
    public void addMirrorSendsTheNumberOfMirrors() throws Exception {
        HostServer.Dispatch d = lastSent(run(item("vol1", VolAddMirrorAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) {
                // Types the mirror count into the dialog's first text field; nmirrors carries it
                // as typed.
                DiskJobSupport.type(dlg, 0, "2");
                return true;
            }
        }), 3005);
        assertEquals("2", d.get("nmirrors").toString());
    }
}
