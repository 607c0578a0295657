/*
 * Runs the log, mirror, snapshot, plex, subdisk, repair and volume usage actions against the test
 * server. Each test fills its dialog through a JobTestSupport.Fill and checks the last operation
 * sent with an expected code. The checks cover that operation's target and parameters and, in
 * several tests, the number of messages shown. OK takes every default, ok() combines running,
 * lastSent and a target check, and typing() and preferred() build Fills. subdiskItem() builds the
 * subdisk menu for one subdisk and requires the item to be enabled. Fills that return false cancel
 * or dispose the dialog themselves, and the test then checks values they recorded in final arrays.
 */
package vrts.vxvm.ce.gui.voltasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.get;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.lastSent;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.messages;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.run;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.item;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.object;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.objects;
import static vrts.vxvm.ce.gui.voltasks.VolumeDialogsTest.item;

import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

import vrts.ob.ci.server.HostServer;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VoConstants;
import vrts.vxfs.ce.gui.dialogs.JobTestSupport;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.DiskJobSupport;
import vrts.vxvm.ce.gui.menus.MenuFactoriesTest;
import vrts.vxvm.ce.gui.actions.PlexAttachMirrorAction;
import vrts.vxvm.ce.gui.actions.SubDiskJoinAction;
import vrts.vxvm.ce.gui.actions.SubDiskMoveAction;
import vrts.vxvm.ce.gui.actions.SubDiskSplitAction;
import vrts.vxvm.ce.gui.actions.VolAddLogAction;
import vrts.vxvm.ce.gui.actions.VolBreakMirrorAction;
import vrts.vxvm.ce.gui.actions.VolRemoveLogAction;
import vrts.vxvm.ce.gui.actions.VolRemoveMirrorAction;
import vrts.vxvm.ce.gui.actions.VolRepaireAction;
import vrts.vxvm.ce.gui.actions.VolSnapBackAction;
import vrts.vxvm.ce.gui.actions.VolSnapStartAction;
import vrts.vxvm.ce.gui.actions.VolumeUsageAction;
import vrts.vxvm.ce.gui.actions.VolSnapAbortAction;
import vrts.vxvm.ce.gui.actions.VolSnapShotAction;
import vrts.vxvm.ce.gui.menus.MenuTestSupport;
import vrts.vxvm.ce.gui.menus.SubdiskMenuFactory;
import vrts.vxvm.ce.gui.objview.ViewTestSupport;
import vrts.vxvm.util.objects2.VmObjectFactory;

/** Log, mirror, snapshot, plex and subdisk dialogs, each taken with its defaults to the operation. */
public class MirrorSnapshotDialogsTest {
    @Before
    public void setUp() {
        JobTestSupport.init();
    }

    /**
     * Shared Fill that changes nothing and returns true, so each dialog is confirmed with its
     * defaults.
     */
    private static final JobTestSupport.Fill OK = new JobTestSupport.Fill() {
        public boolean fill(VDialog d) {
            return true;
        }
    };

    /**
     * Runs the action with defaults, takes the last dispatch with the given code and checks its
     * target before returning it for parameter checks.
     */
    private static HostServer.Dispatch ok(Action action, String target, int code) throws Exception {
        HostServer.Dispatch d = lastSent(run(action, OK), code);
        assertEquals(object(target), d.target);
        return d;
    }

    /** vol23 is ready for a snapshot: Snapshot and Snap Abort take its snapshot plex, vol23-02. */
    @Test(timeout = 20000)
    public void snapshotNamesTheNewVolumeAndAbortIsConfirmed() throws Exception {
        JMenu menu = MenuFactoriesTest.volumeMenu(new String[] {"vol_snapready"});
        // vol_snapready is the volume shown as vol23, and its default snapshot name is "SNAP-"
        // before that name, giving "SNAP-vol23".
        HostServer.Dispatch snap = ok(MenuTestSupport.enabled(menu, VolSnapShotAction.class), "vol_snapready", 3016);
        assertEquals("SNAP-vol23", snap.get("snapshotname").toString());
        HostServer.Dispatch abort = lastSent(run(MenuTestSupport.enabled(menu, VolSnapAbortAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog d) throws Exception {
                ((AbstractButton) JobTestSupport.get(d, "mirrorOption")).doClick();
                ((JList) JobTestSupport.get(d, "plexList")).setSelectedIndex(0);
                return true;
            }
        }), 3022);
        assertEquals("plex_snapdone", abort.get("plexid").toString());
        // Exactly one message appears over the whole test, the confirmation Snap Abort asks for.
        assertEquals(1, messages.size());
    }

    @Test(timeout = 20000)
    public void addLogAndBreakMirrorActOnTheMirroredVolume() throws Exception {
        ok(item("vol2", VolAddLogAction.class), "vol2", 3008);
        // this host is not Windows: no drive letter goes with the break
        HostServer.Dispatch d = ok(item("vol2", VolBreakMirrorAction.class), "plex2", 4003);
        assertNull(d.get("DRIVE LETTER"));
    }

    @Test(timeout = 20000)
    public void plexAttachAndSubdiskJoin() throws Exception {
        // The attach action is built directly from plex7; volumeid names vol1 as the volume it
        // attaches to.
        assertEquals("vol1", ok(new PlexAttachMirrorAction(VmObjectFactory.createPlexes(objects(new String[] {"plex7"}))),
                                "plex7", 4001).get("volumeid").toString());
        // The join is sent to sd5 and lists the subdisks as "[sd5, sd4]", the reverse of the order
        // they were given in.
        assertEquals("[sd5, sd4]", ok(new SubDiskJoinAction(VmObjectFactory.createSubdisks(objects(new String[] {"sd4", "sd5"}))),
                                      "sd5", 5001).get("sdids").toString());
    }

    /** Fills the dialog as a person does: types the text into its first field, or picks the named entries. */
    private static JobTestSupport.Fill typing(final String text, final String[] picks) {
        return new JobTestSupport.Fill() {
            public boolean fill(VDialog d) {
                // Only one of the two is used: a non-null text goes into field 0, otherwise the
                // named entries are picked.
                if (text != null)
                    DiskJobSupport.type(d, 0, text);
                else
                    DiskJobSupport.pick(d, picks);
                return true;
            }
        };
    }

    @Test(timeout = 20000)
    public void removeMirrorByCountAndRemoveLogByPlexAreConfirmed() throws Exception {
        // Removing one mirror by count sends ncopies "-1", as in the by-disk removal.
        assertEquals("-1", lastSent(run(item("vol2", VolRemoveMirrorAction.class), typing("1", null)), 3024).get("ncopies").toString());
        assertEquals(1, messages.size());
        // Picking the log plex vol02-03 sends code 4005 targeting plex4.
        assertEquals(object("plex4"), lastSent(run(item("vol2", VolRemoveLogAction.class), typing(null, new String[] {"vol02-03"})), 4005).target);
        assertEquals(1, messages.size());
    }

    /** Picking the layered volume (vol28) in the dialog offers removal by disk only, and selects it. */
    @Test(timeout = 20000)
    public void removeMirrorOffersRemovalByDiskForAPickedLayeredVolume() throws Exception {
        // Slot 0 holds the number of removal methods and slot 1 the selected one, both read inside
        // the dialog.
        final Object[] method = new Object[2];
        run(item("vol_snapready", VolRemoveMirrorAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                JComboBox volumes = (JComboBox) get(dlg, "cp.volumeCombo");
                // Selects vol28 by its shown name, so the method combo is read after the layered
                // volume is chosen.
                for (int i = 0; i < volumes.getItemCount(); i++)
                    if ("vol28".equals(volumes.getItemAt(i).toString()))
                        volumes.setSelectedIndex(i);
                JComboBox methods = (JComboBox) get(dlg, "cp.removeMethodCombo");
                method[0] = Integer.valueOf(methods.getItemCount());
                method[1] = methods.getSelectedItem();
                // Cancel closes the dialog and the Fill returns false, so no operation is checked,
                // only the recorded values.
                JobTestSupport.button(dlg, VoConstants.guiLocalizedResource.getText("CANCEL_BUTTON")).doClick();
                return false;
            }
        });
        // One method only, and it is the selected one.
        assertEquals(Integer.valueOf(1), method[0]);
        assertEquals(VxVmCommon.resource.getText("RemoveMirrorDialog_REMOVE_METHOD"), method[1]);
    }

    @Test(timeout = 20000)
    public void snapBackResyncsFromTheVolumeAndSnapStartPreparesIt() throws Exception {
        // resyncfromreplica "false": Snap Back copies from the volume to the snapshot.
        assertEquals("false", ok(item("vol_snap", VolSnapBackAction.class), "vol_snap", 3017).get("resyncfromreplica").toString());
        ok(item("vol1", VolSnapStartAction.class), "vol1", 3007);
    }

    @Test(timeout = 20000)
    public void repairRefusesNoChoiceThenRepairsTheRaid5DiskOrTheMirror() throws Exception {
        HostServer.Dispatch d = lastSent(run(item("vol3", VolRepaireAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) {
                // OK is pressed before any disk is chosen; this is refused, which gives the one
                // message checked below.
                JobTestSupport.button(dlg, "OK").doClick();
                JTable disks = (JTable) JobTestSupport.find(dlg, JTable.class);
                for (int r = 0; r < disks.getRowCount(); r++)
                    if ("disk03".equals(String.valueOf(disks.getValueAt(r, 0))))
                        disks.setRowSelectionInterval(r, r);
                JobTestSupport.button(dlg, "Add").doClick();
                return true;
            }
        }), 3029);
        assertEquals(1, messages.size());
        assertEquals(object("vol3"), d.target);
        // The disk03 row reaches the server as disk3.
        assertEquals("[disk3]", d.get("disks").toString());

        d = lastSent(run(item("vol2", VolRepaireAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) {
                JTable plexes = (JTable) JobTestSupport.find(dlg, JTable.class);
                for (int r = 0; r < plexes.getRowCount(); r++)
                    plexes.setValueAt(Boolean.valueOf("vol02-02".equals(plexes.getValueAt(r, 1))), r, 0);
                return true;
            }
        }), 3030);
        assertEquals(object("vol2"), d.target);
        // The plex vol02-02 reaches the server as plex3.
        assertEquals("[plex3]", d.get("plexids").toString());
    }

    @Test(timeout = 20000)
    public void volumeUsageSetsRoundRobin() throws Exception {
        HostServer.Dispatch d = lastSent(run(item("vol2", VolumeUsageAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) {
                JobTestSupport.button(dlg, VxVmCommon.resource.getText("VmVolumeUsageDialog_ROUND_ROBIN")).doClick();
                return true;
            }
        }), 3002);
        assertEquals("true", d.get("round").toString());

        // vol2's preferred plex3 stays chosen after another volume's dialog chose its first plex
        lastSent(run(item("vol2", VolumeUsageAction.class), preferred(1)), 3002);
        lastSent(run(item("vol_snapready", VolumeUsageAction.class), preferred(0)), 3002);
        d = lastSent(run(item("vol2", VolumeUsageAction.class), OK), 3002);
        assertEquals("true", d.get("prefer").toString());
        assertEquals("plex3", d.get("plexid").toString());
    }

    private static JobTestSupport.Fill preferred(final int plex) {
        return new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                // The Preferred button is clicked before the plex is selected by index.
                JobTestSupport.button(dlg, VxVmCommon.resource.getText("VmVolumeUsageDialog_PREFERRED")).doClick();
                ((JList) get(dlg, "plexList")).setSelectedIndex(plex);
                return true;
            }
        };
    }

    /** The action of the item the subdisk menu offers for one subdisk, which must be enabled. */
    private static Action subdiskItem(String id, Class action) {
        JMenu menu = new JMenu();
        SubdiskMenuFactory.addMenuItems(menu, VmObjectFactory.createSubdisks(objects(new String[] {id})));
        JMenuItem item = MenuTestSupport.item(menu, action);
        // A disabled item fails the test here instead of running an action the menu would not
        // offer.
        assertTrue(item.isEnabled());
        return item.getAction();
    }

    /** Manual placement with no disk chosen is refused; with disk02 chosen the move goes there. */
    @Test(timeout = 20000)
    public void subdiskMoveGoesToTheChosenDisk() throws Exception {
        HostServer.Dispatch d = lastSent(run(subdiskItem("sd1", SubDiskMoveAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((AbstractButton) get(dlg, "madRB")).doClick();
                dlg.activateDefault();
                JTable disks = (JTable) get(dlg, "tree2list.leftPane");
                // Selects the disk02 row in the left pane, and Add moves it to the destination.
                for (int i = 0; i < disks.getRowCount(); i++)
                    if ("disk02".equals(String.valueOf(disks.getValueAt(i, 0))))
                        disks.setRowSelectionInterval(i, i);
                ((AbstractButton) get(dlg, "tree2list.addButton")).doClick();
                return true;
            }
        }), 5003);
        assertEquals(object("sd1"), d.target);
        // dest_diskid carries disk2's id object itself, not its text.
        assertEquals(object("disk2").getId(), d.get("dest_diskid"));
        assertEquals(1, messages.size());
    }

    /** Manual placement with no disk chosen yet offers Add, not Remove. */
    @Test(timeout = 20000)
    public void subdiskMoveManualPlacementOffersAddOnly() throws Exception {
        final boolean[] enabled = new boolean[2];
        run(subdiskItem("sd1", SubDiskMoveAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((AbstractButton) get(dlg, "madRB")).doClick();
                enabled[0] = ((AbstractButton) get(dlg, "tree2list.addButton")).isEnabled();
                enabled[1] = ((AbstractButton) get(dlg, "tree2list.removeButton")).isEnabled();
                // The button states are read first; the dialog is disposed and the Fill returns
                // false, so nothing is sent.
                dlg.dispose();
                return false;
            }
        });
        assertTrue(enabled[0]);
        assertFalse(enabled[1]);
    }

    /** The move dialog shows the name of the subdisk it moves. */
    @Test(timeout = 20000)
    public void subdiskMoveShowsTheSubdiskName() throws Exception {
        final boolean[] shown = new boolean[1];
        run(subdiskItem("sd1", SubDiskMoveAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) {
                Vector labels = ViewTestSupport.all(dlg, JLabel.class);
                for (int i = 0; i < labels.size(); i++) {
                    JLabel l = (JLabel) labels.elementAt(i);
                    // The OR keeps any earlier match; a label counts only if it reads disk01-01
                    // and is actually showing, not just present.
                    shown[0] |= "disk01-01".equals(l.getText()) && l.isShowing();
                }
                dlg.dispose();
                return false;
            }
        });
        assertTrue(shown[0]);
    }

    /** An empty size is refused; Apply splits and keeps the dialog open, OK splits and closes it. */
    @Test(timeout = 20000)
    public void splitAppliesAndSplits() throws Exception {
        Vector sent = run(subdiskItem("sd1", SubDiskSplitAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) {
                // The default button is pressed with the size still empty, which is refused and
                // gives the one message checked below.
                dlg.activateDefault();
                DiskJobSupport.type(dlg, 0, "100");
                // Apply sends the split of 100, which arrives as length "204800", and the dialog
                // stays open.
                JobTestSupport.button(dlg, VoConstants.guiLocalizedResource.getText("APPLY_BUTTON")).doClick();
                assertTrue(dlg.isShowing());
                // A new name goes into the second field; returning true confirms with OK, which
                // sends the second split.
                DiskJobSupport.type(dlg, 1, "disk01-05");
                return true;
            }
        });
        assertEquals(1, messages.size());
        // Two operations: Apply's first and OK's last, both with code 5002 on sd1.
        assertEquals(2, sent.size());
        assertEquals("204800", ((HostServer.Dispatch) sent.elementAt(0)).get("length").toString());
        HostServer.Dispatch d = lastSent(sent, 5002);
        assertEquals(object("sd1"), d.target);
        assertEquals("disk01-05", d.get("newsdname").toString());
        // JobTestSupport.dialog holds the last dialog run; after OK it is no longer showing.
        assertFalse(JobTestSupport.dialog.isShowing());
    }
}
