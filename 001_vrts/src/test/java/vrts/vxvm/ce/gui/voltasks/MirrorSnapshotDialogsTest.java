package vrts.vxvm.ce.gui.voltasks;

import static org.junit.Assert.assertEquals;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.lastSent;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.messages;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.run;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.item;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.object;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.objects;
import static vrts.vxvm.ce.gui.voltasks.VolumeDialogsTest.vols;

import javax.swing.Action;
import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JMenu;

import org.junit.Before;
import org.junit.Test;

import vrts.ob.ci.server.HostServer;
import vrts.onegui.vm.dialogs.VDialog;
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
import vrts.vxvm.ce.gui.actions.VolSnapBackAction;
import vrts.vxvm.ce.gui.actions.VolSnapStartAction;
import vrts.vxvm.ce.gui.actions.VolumeUsageAction;
import vrts.vxvm.ce.gui.actions.VolSnapAbortAction;
import vrts.vxvm.ce.gui.actions.VolSnapShotAction;
import vrts.vxvm.util.objects2.VmObjectFactory;

/** Log, mirror, snapshot, plex and subdisk dialogs, each taken with its defaults to the operation. */
public class MirrorSnapshotDialogsTest {
    @Before
    public void setUp() {
        JobTestSupport.init();
    }

    private static final JobTestSupport.Fill OK = new JobTestSupport.Fill() {
        public boolean fill(VDialog d) {
            return true;
        }
    };

    private static HostServer.Dispatch ok(Action action, String target, int code) throws Exception {
        HostServer.Dispatch d = lastSent(run(action, OK), code);
        assertEquals(object(target), d.target);
        return d;
    }

    /** vol23 is ready for a snapshot: Snapshot and Snap Abort take its snapshot plex, vol23-02. */
    @Test(timeout = 20000)
    public void snapshotNamesTheNewVolumeAndAbortIsConfirmed() throws Exception {
        JMenu menu = MenuFactoriesTest.volumeMenu(new String[] {"vol_snapready"});
        HostServer.Dispatch snap = ok(item(menu, VolSnapShotAction.class).getAction(), "vol_snapready", 3016);
        assertEquals("SNAP-vol23", snap.get("snapshotname").toString());
        HostServer.Dispatch abort = lastSent(run(item(menu, VolSnapAbortAction.class).getAction(), new JobTestSupport.Fill() {
            public boolean fill(VDialog d) throws Exception {
                ((AbstractButton) JobTestSupport.get(d, "mirrorOption")).doClick();
                ((JList) JobTestSupport.get(d, "plexList")).setSelectedIndex(0);
                return true;
            }
        }), 3022);
        assertEquals("plex_snapdone", abort.get("plexid").toString());
        assertEquals(1, messages.size());
    }

    @Test(timeout = 20000)
    public void addLogAndBreakMirrorActOnTheMirroredVolume() throws Exception {
        ok(new VolAddLogAction(vols("vol2")), "vol2", 3008);
        ok(new VolBreakMirrorAction(vols("vol2")), "plex2", 4003);
    }

    @Test(timeout = 20000)
    public void plexAttachAndSubdiskJoin() throws Exception {
        assertEquals("vol1", ok(new PlexAttachMirrorAction(VmObjectFactory.createPlexes(objects(new String[] {"plex7"}))),
                                "plex7", 4001).get("volumeid").toString());
        assertEquals("[sd5, sd4]", ok(new SubDiskJoinAction(VmObjectFactory.createSubdisks(objects(new String[] {"sd4", "sd5"}))),
                                      "sd5", 5001).get("sdids").toString());
    }

    /** Fills the dialog as a person does: types the text into its first field, or picks the named entries. */
    private static JobTestSupport.Fill typing(final String text, final String[] picks) {
        return new JobTestSupport.Fill() {
            public boolean fill(VDialog d) {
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
        assertEquals("-1", lastSent(run(new VolRemoveMirrorAction(vols("vol2")), typing("1", null)), 3024).get("ncopies").toString());
        assertEquals(1, messages.size());
        assertEquals(object("plex4"), lastSent(run(new VolRemoveLogAction(vols("vol2")), typing(null, new String[] {"vol02-03"})), 4005).target);
        assertEquals(1, messages.size());
    }

    @Test(timeout = 20000)
    public void snapBackResyncsFromTheVolumeAndSnapStartPreparesIt() throws Exception {
        assertEquals("false", ok(new VolSnapBackAction(vols("vol_snap")), "vol_snap", 3017).get("resyncfromreplica").toString());
        ok(new VolSnapStartAction(vols("vol1")), "vol1", 3007);
    }

    @Test(timeout = 20000)
    public void volumeUsageSetsRoundRobin() throws Exception {
        HostServer.Dispatch d = lastSent(run(new VolumeUsageAction(vols("vol2")), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) {
                JobTestSupport.button(dlg, VxVmCommon.resource.getText("VmVolumeUsageDialog_ROUND_ROBIN")).doClick();
                return true;
            }
        }), 3002);
        assertEquals("true", d.get("round").toString());
    }

    @Test(timeout = 20000)
    public void subdiskMoveGoesAutomatic() throws Exception {
        ok(new SubDiskMoveAction(VmObjectFactory.createSubdisk(object("sd1"))), "sd1", 5003);
    }

    @Test(timeout = 20000)
    public void splitRefusesAnEmptySize() throws Exception {
        assertEquals(0, run(new SubDiskSplitAction(VmObjectFactory.createSubdisk(object("sd1"))), OK).size());
        assertEquals(1, messages.size());
        JobTestSupport.dialog.dispose();
    }
}
