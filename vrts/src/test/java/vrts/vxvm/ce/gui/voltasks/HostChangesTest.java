/*
 * Runs jobs from menus, dialogs and wizards against the test host server, then checks the
 * operations sent and the server's object database afterwards. Each test starts from
 * JobTestSupport.init. Jobs run through run() with a Fill callback that sets dialog fields before
 * the dialog is confirmed, or through MenuTestSupport.run. lastSent picks the last dispatch with a
 * given code out of what was sent and fails if there is none. Object lookups afterwards show what
 * the server removed, added or moved. The wizardMode preference is changed for one test and set
 * back to TRUE in its finally block.
 */
package vrts.vxvm.ce.gui.voltasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.get;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.lastSent;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.messages;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.run;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.object;

import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.server.HostServer;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxfs.ce.gui.actions.MountFSAction;
import vrts.vxfs.ce.gui.actions.UnMountFSAction;
import vrts.vxfs.ce.gui.dialogs.FileSystemDialogsTest;
import vrts.vxfs.ce.gui.dialogs.JobTestSupport;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DiskAddAction;
import vrts.vxvm.ce.gui.actions.DiskNoHotUseAction;
import vrts.vxvm.ce.gui.actions.VolDeleteAction;
import vrts.vxvm.ce.gui.actions.VolRemoveLogAction;
import vrts.vxvm.ce.gui.dgtasks.DiskJobSupport;
import vrts.vxvm.ce.gui.menus.DiskMenuFactory;
import vrts.vxvm.ce.gui.menus.MenuTestSupport;
import vrts.vxvm.ce.gui.props.DiskPropertyPanel;
import vrts.vxvm.ce.gui.wizards.DiskWizardsTest;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

/** Jobs whose result the server keeps: what they destroy, create or move is seen afterwards. */
public class HostChangesTest {
    @Before
    public void setUp() {
        JobTestSupport.init();
    }

    /** vol01's file system /data is mounted: Delete unmounts it, finds the volume no longer open and destroys it with /data. */
    @Test(timeout = 20000)
    public void deleteVolumeUnmountsItsFileSystemThenDestroysTheVolume() throws Exception {
        IData vol = object("vol1");
        // Runs vol1's Delete item from its menu, with true passed to the helper.
        Vector v = MenuTestSupport.run(VolumeDialogsTest.item("vol1", VolDeleteAction.class), true);
        // Three operations are sent in this order: 505, then 3021, then the destroy, code 6005,
        // last.
        assertEquals(3, v.size());
        assertEquals(505, ((HostServer.Dispatch) v.elementAt(0)).code);
        assertEquals(3021, ((HostServer.Dispatch) v.elementAt(1)).code);
        HostServer.Dispatch d = lastSent(v, 6005);
        assertEquals(vol, d.target);
        // The file system was unmounted first, so the destroy carries no FORCE OPERATION value.
        assertNull(d.get("FORCE OPERATION"));
        // object() gives null for an id the server no longer holds, so both the volume and its
        // file system are gone.
        assertNull(object("vol1"));
        assertNull(object("fs_vol01"));
    }

    /** vol02 holds no file system: mounting one there adds it, mounted, and the volume can unmount it. */
    @Test(timeout = 20000)
    public void mountOnABareVolumeAddsTheFileSystem() throws Exception {
        // the host's file system features, as the console's first menu queries them
        new VxVmEntryPoint().getMenuHandler(object("host"));
        lastSent(run(MenuTestSupport.enabled(FileSystemDialogsTest.volumeMenu("vol2"), MountFSAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JTextComponent) get(dlg, "panelMountFS.pnlOptions.txtMountPoint")).setText("/mnt/v02");
                return true;
            }
        }), 504);
        // The new file system is found as a vrts_fs_basic parent of vol2; getObjects turns the
        // parent ids into objects, and the first one is used.
        IData fs = (IData) HostServer.getDatabase().getObjects(object("vol2").getParents("vrts_fs_basic")).elementAt(0);
        assertEquals("/mnt/v02", fs.getProperty("mount_point").getValue().toString());
        // A newly built menu enables Unmount, so the menu reads the new mounted state from the
        // server.
        assertTrue(MenuTestSupport.item(FileSystemDialogsTest.volumeMenu("vol2"), UnMountFSAction.class).isEnabled());
    }

    /** No Hot Use is kept: the disk's properties then show it excluded from hot use. */
    @Test(timeout = 20000)
    public void noHotUseIsShownInTheDiskProperties() throws Exception {
        JMenu menu = new JMenu();
        DiskMenuFactory.addMenuItems(menu, DiskJobSupport.disks(new String[] {"disk2"}));
        JCheckBoxMenuItem nohotuse = (JCheckBoxMenuItem) MenuTestSupport.item(menu, DiskNoHotUseAction.class);
        // The checkbox is set before its action runs, so the action sees the item as checked.
        nohotuse.setState(true);
        lastSent(MenuTestSupport.run(nohotuse.getAction(), true), 1012);
        // The panel is built after the job from a newly created disk object, so it shows what the
        // server stored.
        DiskPropertyPanel panel = new DiskPropertyPanel(VmObjectFactory.createDisk(object("disk2")));
        // The No Hot Use value label reads the localized NO_ID text.
        assertEquals(VxVmCommon.resource.getText("NO_ID"), ((JLabel) get(panel, "lblNoHotUseValue")).getText());
    }

    /** The group is refused without a name; once named it stands under the Disk Groups node with its disk, counted. */
    @Test(timeout = 20000)
    public void createDiskGroupShowsTheNewGroupWithItsDisks() throws Exception {
        // wizardMode is turned off so Create Disk Group opens a dialog that the Fill below can
        // drive.
        VxVmCommon.vup.put("wizardMode", Boolean.FALSE);
        try {
            HostServer.Dispatch d = lastSent(run(DiskJobSupport.diskItem(new String[] {"disk5"}, CreateDiskGroupAction.class),
                                                 new JobTestSupport.Fill() {
                public boolean fill(VDialog dlg) {
                    // The default button is pressed before a name is typed, which is refused with
                    // the empty-name message checked below; then "newdg" goes into the first
                    // field.
                    dlg.activateDefault();
                    DiskJobSupport.type(dlg, 0, "newdg");
                    return true;
                }
            }), 6003);
            // The refusal text is NAME_EMPTY formatted with the localized disk group word, and it
            // is the first message shown.
            assertEquals(MessageFormat.format(VxVmCommon.resource.getText("VxVmCommon_NAME_EMPTY"),
                    new Object[] {VxVmCommon.resource.getText("VxVmCommon_DISK_GROUP")}), messages.elementAt(0));
            assertEquals("true", d.get("createdg").toString());
            IData group = null;
            // The new group is found by its text among the Disk Groups node's children; group
            // stays null if no child shows "newdg".
            Vector groups = HostServer.getDatabase().getObjects(object("dggroup").getChildren("vrts_vxvm_diskgroup"));
            for (int i = 0; i < groups.size(); i++)
                if (groups.elementAt(i).toString().equals("newdg"))
                    group = (IData) groups.elementAt(i);
            // disk5 becomes a child of the new group and is no longer a child of the host, so the
            // disk moved rather than being copied.
            assertTrue(group.getChildren("vrts_vxvm_disk").contains(object("disk5").getId()));
            assertTrue(!object("host").getChildren("vrts_vxvm_disk").contains(object("disk5").getId()));
            VmDiskGroup dg = VmObjectFactory.createDiskGroup(group);
            assertEquals(1, dg.getNumdisks());
            // One disk, and the group's size is the size of that disk, 8388608.
            assertEquals(8388608, dg.getSize());
        } finally {
            VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        }
    }

    /** The wizard's disk goes into the group: it is one of the group's disks afterwards. */
    @Test(timeout = 20000)
    public void addDiskWizardPutsTheDiskIntoTheGroup() throws Exception {
        // The dispatch count before the wizard opens marks where this job's operations begin.
        int n = HostServer.dispatched.size();
        Wizard w = DiskWizardsTest.open(DiskJobSupport.groupItem("dg1", DiskAddAction.class));
        DiskWizardsTest.press(w, "Next >");
        // Picks the device c1t3d0 on the wizard's disk page.
        DiskWizardsTest.fill(w, null, new String[] {"c1t3d0"});
        assertEquals(1, DiskWizardsTest.press(w, "Next >").size());
        DiskWizardsTest.press(w, "Finish");
        HostServer.Dispatch d = lastSent(JobTestSupport.sentSince(n), 6003);
        // The chosen device reaches the server as disk4 in daids, and createdg "false" adds it to
        // the existing datadg.
        assertEquals("[disk4]", d.get("daids").toString());
        assertEquals("datadg", d.get("dgname").toString());
        assertEquals("false", d.get("createdg").toString());
        // After the job dg1 lists disk4 among its disks.
        assertTrue(object("dg1").getChildren("vrts_vxvm_disk").contains(object("disk4").getId()));
    }

    /** By disk, vol02's log disk is offered; removing the log of the one not preserved sends one copy less. */
    @Test(timeout = 20000)
    public void removeLogByDiskListsTheLogDiskAndRemovesItsLog() throws Exception {
        // A one-slot array lets the anonymous Fill record the listed disk for the assertions after
        // the dialog closes.
        final String[] listed = new String[1];
        HostServer.Dispatch d = lastSent(run(VolumeDialogsTest.item("vol2", VolRemoveLogAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JComboBox) get(dlg, "cp.removeMethodCombo")).setSelectedIndex(0);
                JList list = (JList) JobTestSupport.find(dlg, JList.class);
                // The name is recorded only when the list holds exactly one entry; any other count
                // records null and fails the check for disk03.
                listed[0] = list.getModel().getSize() == 1 ? list.getModel().getElementAt(0).toString() : null;
                ((JTextComponent) get(dlg, "cp.quantity")).setText("1");
                return true;
            }
        }), 3009);
        assertEquals("disk03", listed[0]);
        assertEquals(object("vol2"), d.target);
        // A quantity of 1 is sent as ncopies "-1", one copy fewer, and no disks value goes with
        // it.
        assertEquals("-1", d.get("ncopies").toString());
        assertNull(d.get("disks"));
    }
}
