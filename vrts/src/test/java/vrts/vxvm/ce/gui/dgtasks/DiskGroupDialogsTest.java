/*
 * Tests that open each disk group dialog through its action on a sample group, fill it in through
 * a Fill callback, and check the dispatch sent or the refusal shown. Helpers inherited from
 * DiskJobSupport find the menu actions (groupItem, diskItem), build group objects (dg), type into
 * fields (text, type) and choose disks (pick). Refusal tests check that nothing was sent, that one
 * message appeared and that the dialog is still showing, and then they dispose it themselves. Some
 * tests change shared settings before the run: wizardMode in VxVmCommon.vup, the OS type through
 * MenuTestSupport, and the lic_tf property of "misc". Each one restores them in finally blocks to
 * TRUE, -1 and false, so a failed test cannot change the ones that follow.
 */
package vrts.vxvm.ce.gui.dgtasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.get;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.messages;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.lastSent;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.run;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.PropertyTypeConstants;
import vrts.ob.ci.server.HostServer;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VoConstants;
import vrts.vxfs.ce.gui.dialogs.JobTestSupport;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DGDeportAction;
import vrts.vxvm.ce.gui.actions.DGImportAction;
import vrts.vxvm.ce.gui.actions.DGJoinAction;
import vrts.vxvm.ce.gui.actions.DGMoveAction;
import vrts.vxvm.ce.gui.actions.DGRecoverAction;
import vrts.vxvm.ce.gui.actions.DGRenameAction;
import vrts.vxvm.ce.gui.actions.DGSplitAction;
import vrts.vxvm.ce.gui.actions.DGUnrelocateDiskAction;
import vrts.vxvm.ce.gui.menus.MenuTestSupport;

/** The disk group dialogs: each opened by its action on a sample group, filled and sent. */
public class DiskGroupDialogsTest extends DiskJobSupport {

    @Test(timeout = 20000)
    public void renameSendsTheNewNameAndRefusesAnEmptyOrTakenOne() throws Exception {
        // A valid new name must be sent as newname in dispatch 2005.
        HostServer.Dispatch d = lastSent(run(groupItem("dg1", DGRenameAction.class), text("m_newDGName", "salesdg")), 2005);
        assertEquals("salesdg", d.get("newname").toString());

        // An empty name must send nothing, show one message and leave the dialog open; the dialog
        // is disposed so that the next run opens a fresh one.
        assertEquals(0, run(groupItem("dg1", DGRenameAction.class), text("m_newDGName", "")).size());
        assertEquals(1, messages.size());
        assertTrue(JobTestSupport.dialog.isShowing());
        JobTestSupport.dialog.dispose();

        // appdg already exists, so the rename is refused with nothing sent, and the message must
        // name the taken group.
        assertEquals(0, run(groupItem("dg1", DGRenameAction.class), text("m_newDGName", "appdg")).size());
        assertTrue(messages.toString(), messages.toString().indexOf("appdg") >= 0);
        JobTestSupport.dialog.dispose();
    }

    @Test(timeout = 20000)
    public void deportAndImport() throws Exception {
        // A deport to host2 sends dispatch 2001 with newhost set, and newname must be absent
        // because no rename was asked for.
        HostServer.Dispatch d = lastSent(run(groupItem("dg1", DGDeportAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JTextField) get(dlg, "newHostTextField")).setText("host2");
                return true;
            }
        }), 2001);
        assertEquals("host2", d.get("newhost").toString());
        assertEquals(null, d.get("newname"));

        // The import fill sets only the new name and clear host ID, but startvols must also arrive
        // true, so starting volumes is on by default.
        d = lastSent(run(groupItem("dg2", DGImportAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JTextField) get(dlg, "newNameTextField")).setText("newdg");
                ((javax.swing.AbstractButton) get(dlg, "clearHostID")).setSelected(true);
                return true;
            }
        }), 2003);
        assertEquals("newdg", d.get("newname").toString());
        assertTrue(((Bool) d.get("clearhostid")).booleanValue());
        assertTrue(((Bool) d.get("startvols")).booleanValue());
    }

    @Test(timeout = 20000)
    public void recover() throws Exception {
        // The test only requires that a dispatch with code 2004 is among those sent after disk01
        // is named.
        lastSent(run(groupItem("dg1", DGRecoverAction.class), text("diskName", "disk01")), 2004);
    }

    /** appdg has open volumes (mounted file systems): this host refuses the join and names them. */
    @Test(timeout = 20000)
    public void joinMoveAndSplit() throws Exception {
        // Join must never send 2014 here. The single message must name vol22, the open volume that
        // blocks the join.
        Vector sent = run(new DGJoinAction(dg("dg3")), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JComboBox) get(dlg, "joinDGCombo")).setSelectedIndex(0);
                return true;
            }
        });
        for (int i = 0; i < sent.size(); i++)
            assertTrue(((HostServer.Dispatch) sent.elementAt(i)).code != 2014);
        assertEquals(1, messages.size());
        assertTrue(messages.toString(), messages.elementAt(0).toString().indexOf("vol22") >= 0);

        // Move sends dispatch 2018 to dg3 with the chosen disk listed as disk3 in its objects.
        HostServer.Dispatch d = lastSent(run(new DGMoveAction(dg("dg1")), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                pick(dlg, new String[] {"disk03"});
                return true;
            }
        }), 2018);
        assertEquals("dg3", d.get("destdg").toString());
        assertEquals("[disk3]", d.get("objects").toString());

        // The new group's name goes into the dialog's first text field, which type addresses by
        // index 0.
        d = lastSent(run(new DGSplitAction(dg("dg1")), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                DiskJobSupport.type(dlg, 0, "splitdg");
                pick(dlg, new String[] {"disk03"});
                return true;
            }
        }), 2013);
        assertEquals("splitdg", d.get("newdgname").toString());
    }

    /** A create, move or split the server refuses is shown, and its dialog stays open. */
    @Test(timeout = 20000)
    public void refusedCreateMoveAndSplitAreShownAndTheDialogsStay() throws Exception {
        // Create is run with wizardMode off; vup is shared, so it is put back to TRUE even if the
        // check throws.
        VxVmCommon.vup.put("wizardMode", Boolean.FALSE);
        try {
            JobTestSupport.refusedIsShownAndTheDialogStays(6003, diskItem(new String[] {"disk4"}, CreateDiskGroupAction.class),
                                                           text("cp.txtName", "newdg"));
        } finally {
            VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        }
        JobTestSupport.refusedIsShownAndTheDialogStays(2018, new DGMoveAction(dg("dg1")), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                pick(dlg, new String[] {"disk03"});
                return true;
            }
        });
        JobTestSupport.refusedIsShownAndTheDialogStays(2013, new DGSplitAction(dg("dg1")), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                DiskJobSupport.type(dlg, 0, "splitdg");
                pick(dlg, new String[] {"disk03"});
                return true;
            }
        });
    }

    /** With EMC running on a Windows host (OS type 0) the first move is the real one: it is sent once. */
    @Test(timeout = 20000)
    public void moveWithEmcOnAWindowsHostIsSentOnce() throws Exception {
        // lic_tf true on "misc", together with OS type 0, sets up the EMC-on-Windows case; moves
        // counts the 2018 dispatches, and exactly one is required.
        IData misc = MenuTestSupport.object("misc");
        misc.setProperty(new Property("lic_tf", PropertyTypeConstants.BOOL, new Bool(true)));
        MenuTestSupport.osType(0);
        try {
            Vector sent = run(new DGMoveAction(dg("dg1")), new JobTestSupport.Fill() {
                public boolean fill(VDialog dlg) throws Exception {
                    pick(dlg, new String[] {"disk03"});
                    return true;
                }
            });
            int moves = 0;
            for (int i = 0; i < sent.size(); i++)
                if (((HostServer.Dispatch) sent.elementAt(i)).code == 2018)
                    moves++;
            assertEquals(sent.toString(), 1, moves);
        } finally {
            // OS type -1 and lic_tf false are put back so that later tests run without this setup.
            MenuTestSupport.osType(-1);
            misc.setProperty(new Property("lic_tf", PropertyTypeConstants.BOOL, new Bool(false)));
        }
    }

    /** OK with no disk chosen is refused, and the move dialog stays open. */
    @Test(timeout = 20000)
    public void moveWithNoDiskChosenKeepsTheDialogOpen() throws Exception {
        // The fill accepts without picking a disk: nothing may be sent, exactly one message
        // appears, and the dialog stays open until disposed here.
        Vector sent = run(new DGMoveAction(dg("dg1")), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) {
                return true;
            }
        });
        assertEquals(0, sent.size());
        assertEquals(1, messages.size());
        assertTrue(JobTestSupport.dialog.isShowing());
        JobTestSupport.dialog.dispose();
    }

    /**
     * On a Windows host the split dialog first asks what moves with the chosen disk: with disk03
     * all of dg1's disks would go, which the information dialog refuses, so nothing is split and
     * the split dialog stays open.
     */
    @Test(timeout = 20000)
    public void splitThatWouldTakeEveryDiskIsRefused() throws Exception {
        // OS type 0 brings in the information dialog, and wizardMode is off as in the refused
        // create; both are restored in finally.
        MenuTestSupport.osType(0);
        VxVmCommon.vup.put("wizardMode", Boolean.FALSE);
        try {
            Vector sent = run(new DGSplitAction(dg("dg1")), new JobTestSupport.Fill() {
                public boolean fill(VDialog dlg) throws Exception {
                    DiskJobSupport.type(dlg, 0, "splitdg");
                    pick(dlg, new String[] {"disk03"});
                    // Registers a handler that accepts the split information dialog when it opens
                    // during the split.
                    JobTestSupport.inner(DiskGroupSplitInfoDialog.class, new JobTestSupport.Fill() {
                        public boolean fill(VDialog info) {
                            return true;
                        }
                    });
                    return true;
                }
            });
            // only the information dialog's query (flag 8) reached the server
            assertEquals("8", lastSent(sent, 2013).get("flags").toString());
            // The single message must be the source group error, showing that the split itself was
            // refused after the query.
            assertEquals("[" + VxVmCommon.resource.getText("DiskGroupSplitWizard_DGSOURCE_MESSAGE_ERROR") + "]",
                         messages.toString());
            assertTrue(JobTestSupport.dialog.isShowing());
            JobTestSupport.dialog.dispose();
        } finally {
            VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
            MenuTestSupport.osType(-1);
        }
    }

    @Test(timeout = 20000)
    public void unrelocateMovesTheSubdisksBackToTheChosenDisk() throws Exception {
        // Ticking the selector in row 0, column 0 must send 2007 with dmname disk02, the disk in
        // that row.
        HostServer.Dispatch d = lastSent(run(groupItem("dg1", DGUnrelocateDiskAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                javax.swing.JTable t = (javax.swing.JTable) get(dlg, "table");
                ((javax.swing.AbstractButton) t.getValueAt(0, 0)).setSelected(true);
                return true;
            }
        }), 2007);
        assertEquals("disk02", d.get("dmname").toString());
    }

    /** Apply with an alternate disk, then OK with the field cleared: the second run names no alternate disk. */
    @Test(timeout = 20000)
    public void unrelocateAgainWithTheAlternateDiskClearedNamesNone() throws Exception {
        Vector sent = run(groupItem("dg1", DGUnrelocateDiskAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                javax.swing.JTable t = (javax.swing.JTable) get(dlg, "table");
                ((javax.swing.AbstractButton) t.getValueAt(0, 0)).setSelected(true);
                ((JTextField) get(dlg, "newDisk")).setText("disk03");
                // Apply sends the first dispatch with new_dm disk3 while the dialog stays open;
                // the field is then cleared before OK.
                JobTestSupport.button(dlg, VoConstants.guiLocalizedResource.getText("APPLY_BUTTON")).doClick();
                ((JTextField) get(dlg, "newDisk")).setText("");
                return true;
            }
        });
        // Exactly two dispatches are expected, and the last 2007 must carry no new_dm, so the
        // cleared field does not reuse the value applied earlier.
        assertEquals(2, sent.size());
        assertEquals("disk3", ((HostServer.Dispatch) sent.elementAt(0)).get("new_dm").toString());
        assertEquals(null, lastSent(sent, 2007).get("new_dm"));
    }
}
