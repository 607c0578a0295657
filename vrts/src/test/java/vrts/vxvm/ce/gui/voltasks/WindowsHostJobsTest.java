/*
 * Runs volume, disk and disk-group jobs against the Windows host sample, which the static
 * initializer selects through the HostServer.SAMPLE_HOST property before any test of the class
 * runs. Wizard flows go through DiskWizardsTest, and dialog flows go through JobTestSupport.run.
 * The checks read the recorded HostServer.Dispatch operations and the shown messages.
 * informationDialog stores the cells of the information table in the static infoTable, which a
 * test reads after the call. Tests that change shared state, such as wizardMode or a sample
 * object's property, restore it in finally.
 */
package vrts.vxvm.ce.gui.voltasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.lastSent;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.sentSince;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.messages;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.run;
import static vrts.vxvm.ce.gui.dgtasks.DiskJobSupport.dg;

import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.PropertyTypeConstants;
import vrts.ob.ci.server.HostServer;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.vxfs.ce.gui.dialogs.JobTestSupport;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DGAddProtectedAction;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.actions.DGRemoveProtectedAction;
import vrts.vxvm.ce.gui.actions.DGSplitAction;
import vrts.vxvm.ce.gui.actions.DiskAddAction;
import vrts.vxvm.ce.gui.actions.DiskMergeAction;
import vrts.vxvm.ce.gui.actions.VolResizeAction;
import vrts.vxvm.ce.gui.actions.VolSnapShotAction;
import vrts.vxvm.ce.gui.dgtasks.DiskJobSupport;
import vrts.vxvm.ce.gui.disktasks.DiskAddInfoDialog;
import vrts.vxvm.ce.gui.menus.DiskGroupMenuFactory;
import vrts.vxvm.ce.gui.menus.MenuTestSupport;
import vrts.vxvm.ce.gui.wizards.DiskMergeInfoPage;
import vrts.vxvm.ce.gui.wizards.DiskWizardsTest;

/** The jobs only a Windows host (OSType 0) offers, on the sample of such a host. */
public class WindowsHostJobsTest {
    private static final String NEXT = "Next >";

    static {
        // Set in the static initializer, so the property is in place when the class is loaded,
        // before setUp and any test.
        System.setProperty(HostServer.SAMPLE_HOST, "sample-host-windows.txt");
    }

    @Before
    public void setUp() {
        JobTestSupport.init();
    }

    static javax.swing.Action dgItem(Class action) throws Exception {
        // The action of the item of this class in the menu of disk group dg1.
        return DiskJobSupport.groupItem("dg1", action);
    }

    @Test(timeout = 20000)
    public void addProtection() throws Exception {
        // MenuTestSupport.run returns the operations sent, and the last one must carry code 2016.
        assertEquals(2016, ((HostServer.Dispatch) MenuTestSupport.run(dgItem(DGAddProtectedAction.class), true).lastElement()).code);
    }

    @Test(timeout = 20000)
    public void removeProtection() throws Exception {
        assertEquals(2017, ((HostServer.Dispatch) MenuTestSupport.run(dgItem(DGRemoveProtectedAction.class), true).lastElement()).code);
    }

    @Test(timeout = 20000)
    public void splitStopsAtItsLicence() throws Exception {
        JMenu menu = new JMenu();
        DiskGroupMenuFactory.addMenuItems(menu, dg("dg1"));
        // On this host the split item is not in the group's menu at all, so item returns null.
        assertNull(MenuTestSupport.item(menu, DGSplitAction.class));
    }

    @Test(timeout = 20000)
    public void mergeWizardShowsTheInformationPageAndMergesTheForeignDisk() throws Exception {
        Wizard w = DiskWizardsTest.open(DiskJobSupport.diskItem(new String[] {"disk4"}, DiskMergeAction.class));
        // The first Next leaves the opening page, and fill then picks Harddisk4 on the disk page.
        DiskWizardsTest.press(w, NEXT);
        DiskWizardsTest.fill(w, null, new String[] {"Harddisk4"});
        // Counted after the picking, so sentSince returns only what the following steps send.
        int n = HostServer.dispatched.size();
        DiskWizardsTest.press(w, NEXT);
        // The Next after the pick shows DiskMergeInfoPage, and by then an operation of code 6008
        // with the disk's id has been sent.
        assertTrue(JobTestSupport.find(w, DiskMergeInfoPage.class).isShowing());
        assertEquals("[disk4]", lastSent(sentSince(n), 6008).get("daids").toString());
        DiskWizardsTest.press(w, NEXT);
        DiskWizardsTest.press(w, "Finish");
        // Finish sends code 6009 for the same disk, with dg1 as its target.
        HostServer.Dispatch d = lastSent(sentSince(n), 6009);
        assertEquals("[disk4]", d.get("daids").toString());
        assertEquals("dg1", d.get("targetid").toString());
    }

    /**
     * Goes through the wizard of the action to its information page, typing the group name or
     * picking the disks on the page before, and on to Finish; returns the messages shown from
     * the information page on, after the operations sent (the disk check first).
     */
    static Vector informationPage(javax.swing.Action action, final String name,
                                          final String[] picks, Class page) throws Exception {
        // Counted before the wizard opens, so the returned Vector holds every operation of the
        // run.
        int n = HostServer.dispatched.size();
        Wizard w = DiskWizardsTest.open(action);
        DiskWizardsTest.press(w, NEXT);
        DiskWizardsTest.fill(w, name, picks);
        DiskWizardsTest.press(w, NEXT);
        assertTrue(JobTestSupport.find(w, page).isShowing());
        // When the information page appears, the last operation sent must be code 6007; the
        // Javadoc calls it the disk check.
        assertEquals(6007, ((HostServer.Dispatch) sentSince(n).lastElement()).code);
        Vector shown = DiskWizardsTest.press(w, NEXT);
        shown.addAll(DiskWizardsTest.press(w, "Finish"));
        // After Finish the wizard must be disposed, not merely hidden.
        assertTrue(!w.isDisplayable());
        Vector sent = sentSince(n);
        // The messages are appended after the operations, so callers tell them apart by type, as
        // sent() does by skipping entries that are not Dispatch.
        sent.addAll(shown);
        return sent;
    }

    /** The cells of the information dialog's table that the last run showed. */
    private static final StringBuffer infoTable = new StringBuffer();

    /**
     * Presses OK in the dialog of the disk menu's action on the disk, the group name typed when
     * given, and OK in the information dialog that OK shows; returns the operations sent.
     */
    private static Vector informationDialog(String disk, Class action, final String name) throws Exception {
        // A final local alias lets the anonymous Fill append to the buffer.
        final StringBuffer shown = infoTable;
        shown.setLength(0);
        VxVmCommon.vup.put("wizardMode", Boolean.FALSE);
        try {
            Vector sent = run(DiskJobSupport.diskItem(new String[] {disk}, action), new JobTestSupport.Fill() {
                public boolean fill(VDialog dlg) {
                    if (name != null)
                        DiskJobSupport.type(dlg, 0, name);
                    // The handler is set up before the dialog's own OK, which the Javadoc says
                    // shows the information dialog.
                    JobTestSupport.inner(DiskAddInfoDialog.class, new JobTestSupport.Fill() {
                        public boolean fill(VDialog info) {
                            assertTrue(JobTestSupport.fits(info));
                            JTable t = (JTable) JobTestSupport.find(info, JTable.class);
                            // Cells go in row by row, each followed by '|'; two rows of two cells
                            // give "a|b|c|d|".
                            for (int r = 0; r < t.getRowCount(); r++)
                                for (int c = 0; c < t.getColumnCount(); c++)
                                    shown.append(t.getValueAt(r, c)).append('|');
                            return true;
                        }
                    });
                    return true;
                }
            });
            // Confirms that the information table was reached and had cells, and that the main
            // dialog was closed afterwards.
            assertTrue(shown.length() > 0);
            assertTrue(!JobTestSupport.dialog.isDisplayable());
            return sent;
        } finally {
            VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        }
    }

    /** The operation of the code sent among the operations, the last such. */
    static HostServer.Dispatch sent(Vector sent, int code) {
        // Searches from the end so the latest match wins. Entries that are not Dispatch, such as
        // appended messages, are skipped. If nothing matches, the AssertionError lists everything
        // that was sent.
        for (int i = sent.size() - 1; i >= 0; i--)
            if (sent.elementAt(i) instanceof HostServer.Dispatch && ((HostServer.Dispatch) sent.elementAt(i)).code == code)
                return (HostServer.Dispatch) sent.elementAt(i);
        throw new AssertionError("sent " + sent + ", expected " + code);
    }

    @Test(timeout = 20000)
    public void createDiskGroupDialogShowsTheInformationDialogOnOk() throws Exception {
        Vector sent = informationDialog("disk3", CreateDiskGroupAction.class, "DynGroup2");
        // The check of code 6007 carries the typed name and createdg true, and the operation of
        // code 6003 then adds disk3 to that new group.
        HostServer.Dispatch d = sent(sent, 6007);
        assertEquals("DynGroup2", d.get("dgname").toString());
        assertEquals("true", d.get("createdg").toString());
        d = lastSent(sent, 6003);
        assertEquals("[disk3]", d.get("daids").toString());
        assertEquals("DynGroup2", d.get("dgname").toString());
    }

    @Test(timeout = 20000)
    public void addDiskDialogShowsTheInformationDialogOnOk() throws Exception {
        // No group name is typed here, so dgname is whatever the dialog itself filled in.
        Vector sent = informationDialog("disk0", DiskAddAction.class, null);
        HostServer.Dispatch d = sent(sent, 6007);
        assertEquals("[disk0]", d.get("daids").toString());
        assertEquals("DynGroup1", d.get("dgname").toString());
        assertEquals("false", d.get("createldm").toString());
        assertEquals("[disk0]", sent(sent, 6003).get("daids").toString());
        // the table shows what the check found on each disk: C: is the system's, on the active partition
        assertTrue(infoTable.indexOf(VxVmCommon.resource.getText("SYSTEM_PARTITION_ID")) >= 0);
        // The same run also shows the reboot message among the messages.
        assertTrue(messages.contains(VxVmCommon.resource.getText("ENCAP_REBOOT_REQD_ID")));
        // The last operation of code 11001 targets the host itself.
        assertEquals("winhost", lastSent(sent, 11001).target.toString());
    }

    @Test(timeout = 20000)
    public void createVolumeDialogSendsTheDriveLetterAndTheFormatWithTheCreate() throws Exception {
        javax.swing.Action create = dgItem(DGCreateVolAction.class);
        VxVmCommon.vup.put("wizardMode", Boolean.FALSE);
        try {
            HostServer.Dispatch d = lastSent(run(create, new JobTestSupport.Fill() {
                public boolean fill(VDialog dlg) throws Exception {
                    DiskJobSupport.type(dlg, 0, "Volume2");
                    VolumeDialogsTest.typeSize((VDecIntTextCombo) JobTestSupport.find(dlg, VDecIntTextCombo.class), "100");
                    // Handles the drive-letter dialog and, within it, the Windows format dialog
                    // when they appear after the file-system button is pressed below.
                    JobTestSupport.inner(VmChangeDriveLetterPathDialog.class, new JobTestSupport.Fill() {
                        public boolean fill(VDialog letter) {
                            // the letters the host does not use: A, C, D, E and F are taken
                            JComboBox letters = (JComboBox) JobTestSupport.find(letter, JComboBox.class);
                            assertEquals("B:", letters.getItemAt(0));
                            assertEquals("G:", letters.getItemAt(1));
                            // G: is chosen as the first free letter after B:. The sent value drops
                            // the colon and sets assign_option 1.
                            letters.setSelectedItem("G:");
                            JobTestSupport.inner(VmNewVolumeFSWindowsDialog.class, new JobTestSupport.Fill() {
                                public boolean fill(VDialog fs) {
                                    DiskJobSupport.type(fs, 0, "DATA2");
                                    return true;
                                }
                            });
                            return true;
                        }
                    });
                    VolumeDialogsTest.press(dlg, VxVmCommon.resource.getText("AddDiskFSPanel_ADD_FS"));
                    return true;
                }
            }), 2006);
            assertEquals("Volume2", d.get("volname").toString());
            assertEquals("true", d.get("createex").toString());
            assertEquals("[assign_option=1, DRIVE LETTER=G]", d.get("assignin").toString());
            // The format options travel inside the create as a nested PropertySet, so there is no
            // separate file-system operation to find.
            PropertySet format = (PropertySet) d.get("formatin");
            assertEquals("NTFS", format.getProperty("fs_type").getValue().toString());
            assertEquals("DATA2", format.getProperty("label").getValue().toString());
        } finally {
            VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        }
    }

    /** The format the create volume dialog sends with its create, its options filled by fs. */
    private static PropertySet formatOfNewVolume(final String name, final JobTestSupport.Fill fs) throws Exception {
        VxVmCommon.vup.put("wizardMode", Boolean.FALSE);
        try {
            return (PropertySet) lastSent(run(dgItem(DGCreateVolAction.class), new JobTestSupport.Fill() {
                public boolean fill(VDialog dlg) throws Exception {
                    DiskJobSupport.type(dlg, 0, name);
                    VolumeDialogsTest.typeSize((VDecIntTextCombo) JobTestSupport.find(dlg, VDecIntTextCombo.class), "100");
                    JobTestSupport.inner(VmChangeDriveLetterPathDialog.class, new JobTestSupport.Fill() {
                        public boolean fill(VDialog letter) {
                            JobTestSupport.inner(VmNewVolumeFSWindowsDialog.class, fs);
                            return true;
                        }
                    });
                    VolumeDialogsTest.press(dlg, VxVmCommon.resource.getText("AddDiskFSPanel_ADD_FS"));
                    return true;
                }
            }), 2006).get("formatin");
        } finally {
            VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        }
    }

    @Test(timeout = 20000)
    public void formatKeepsTheAllocationUnitChosenWhenFormatIsUntickedAndTickedAgain() throws Exception {
        PropertySet format = formatOfNewVolume("Volume3", new JobTestSupport.Fill() {
            public boolean fill(VDialog fs) throws Exception {
                // Default, 512, 1024, 2048, 4096
                ((JComboBox) JobTestSupport.get(fs, "panelCreateFS.pnlOptions.cmbAllocUnit")).setSelectedIndex(4);
                ((AbstractButton) JobTestSupport.get(fs, "panelCreateFS.chkFormat")).doClick();
                ((AbstractButton) JobTestSupport.get(fs, "panelCreateFS.chkFormat")).doClick();
                return true;
            }
        });
        assertEquals("4096", format.getProperty("alloc_unit_size").getValue().toString());
    }

    @Test(timeout = 20000)
    public void formatOffersNoQuickFormatForATypeThatHasNone() throws Exception {
        // Changes a sample object shared by all tests, so the finally block sets can_quick_format
        // back to true.
        MenuTestSupport.object("fstype_ntfs").setProperty(new Property("can_quick_format", PropertyTypeConstants.BOOL, new Bool(false)));
        try {
            PropertySet format = formatOfNewVolume("Volume4", new JobTestSupport.Fill() {
                public boolean fill(VDialog fs) throws Exception {
                    ((AbstractButton) JobTestSupport.get(fs, "panelCreateFS.chkQuickFormat")).doClick();
                    return true;
                }
            });
            assertEquals("false", format.getProperty("quick_format").getValue().toString());
        } finally {
            MenuTestSupport.object("fstype_ntfs").setProperty(new Property("can_quick_format", PropertyTypeConstants.BOOL, new Bool(true)));
        }
    }

    @Test(timeout = 20000)
    public void snapshotGetsAFreeDriveLetter() throws Exception {
        HostServer.Dispatch d = lastSent(run(VolumeDialogsTest.item("vol1", VolSnapShotAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JComboBox) JobTestSupport.find((VmNTSnapshotPanel) JobTestSupport.get(dlg, "ntPanel"), JComboBox.class))
                    .setSelectedItem("H:");
                return true;
            }
        }), 3016);
        assertEquals("H:", d.get("DRIVE LETTER").toString());
        assertEquals(null, d.get("snapshotname"));
    }

    @Test(timeout = 20000)
    public void volumeFileSystemMenuIsEmpty() throws Exception {
        JMenu menu = new JMenu();
        vrts.vxfs.ce.gui.menus.VolumeMenuFactory.addMenuItems(menu, VolumeDialogsTest.vols("vol1"));
        // Item 1 of the menu built by the vxfs factory is the file-system submenu. On this host it
        // has no items and is disabled.
        JMenu fs = (JMenu) menu.getItem(1);
        assertEquals(0, fs.getItemCount());
        assertEquals(false, fs.isEnabled());
    }

    @Test(timeout = 20000)
    public void resizeRefusesToShrinkAndGrows() throws Exception {
        HostServer.Dispatch d = lastSent(run(VolumeDialogsTest.item("vol1", VolResizeAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                VDecIntTextCombo size = (VDecIntTextCombo) JobTestSupport.get(dlg, "cmbSize");
                // 256 is refused as a shrink, giving the only message. 768 is then accepted and
                // sent as 768 × 2048 = 1572864 sectors.
                VolumeDialogsTest.typeSize(size, "256");
                VolumeDialogsTest.press(dlg, "OK");
                VolumeDialogsTest.typeSize(size, "768");
                return true;
            }
        }), 3011);
        assertEquals(VxVmCommon.resource.getText("ResizeVolume_NO_SHRINK_ERROR"), messages.elementAt(0));
        assertEquals(1, messages.size());
        assertEquals("1572864s", d.get("newsize").toString());
    }
}
