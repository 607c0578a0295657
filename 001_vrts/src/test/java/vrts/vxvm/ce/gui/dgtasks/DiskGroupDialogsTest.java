package vrts.vxvm.ce.gui.dgtasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.get;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.messages;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.lastSent;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.run;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.server.HostServer;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxfs.ce.gui.dialogs.JobTestSupport;
import vrts.vxvm.ce.gui.actions.DGDeportAction;
import vrts.vxvm.ce.gui.actions.DGImportAction;
import vrts.vxvm.ce.gui.actions.DGJoinAction;
import vrts.vxvm.ce.gui.actions.DGMoveAction;
import vrts.vxvm.ce.gui.actions.DGRecoverAction;
import vrts.vxvm.ce.gui.actions.DGRenameAction;
import vrts.vxvm.ce.gui.actions.DGSplitAction;
import vrts.vxvm.ce.gui.actions.DGUnrelocateDiskAction;

/** The disk group dialogs: each opened by its action on a sample group, filled and sent. */
public class DiskGroupDialogsTest extends DiskJobSupport {

    @Test(timeout = 20000)
    public void renameSendsTheNewNameAndRefusesAnEmptyOrTakenOne() throws Exception {
        HostServer.Dispatch d = lastSent(run(groupItem("dg1", DGRenameAction.class), text("m_newDGName", "salesdg")), 2005);
        assertEquals("salesdg", d.get("newname").toString());

        assertEquals(0, run(groupItem("dg1", DGRenameAction.class), text("m_newDGName", "")).size());
        assertEquals(1, messages.size());
        assertTrue(JobTestSupport.dialog.isShowing());
        JobTestSupport.dialog.dispose();

        assertEquals(0, run(groupItem("dg1", DGRenameAction.class), text("m_newDGName", "appdg")).size());
        assertTrue(messages.toString(), messages.toString().indexOf("appdg") >= 0);
        JobTestSupport.dialog.dispose();
    }

    @Test(timeout = 20000)
    public void deportAndImport() throws Exception {
        HostServer.Dispatch d = lastSent(run(groupItem("dg1", DGDeportAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JTextField) get(dlg, "newHostTextField")).setText("host2");
                return true;
            }
        }), 2001);
        assertEquals("host2", d.get("newhost").toString());
        assertEquals(null, d.get("newname"));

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
        lastSent(run(groupItem("dg1", DGRecoverAction.class), text("diskName", "disk01")), 2004);
    }

    @Test(timeout = 20000)
    public void joinMoveAndSplit() throws Exception {
        HostServer.Dispatch d = lastSent(run(new DGJoinAction(dg("dg3")), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JComboBox) get(dlg, "joinDGCombo")).setSelectedIndex(0);
                return true;
            }
        }), 2014);
        assertEquals("dg3", d.get("dgid").toString());
        assertEquals("datadg", d.get("dgname").toString());

        d = lastSent(run(new DGMoveAction(dg("dg1")), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                pick(dlg, new String[] {"disk03"});
                return true;
            }
        }), 2018);
        assertEquals("dg3", d.get("destdg").toString());
        assertEquals("[disk3]", d.get("objects").toString());

        d = lastSent(run(new DGSplitAction(dg("dg1")), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                DiskJobSupport.type(dlg, 0, "splitdg");
                pick(dlg, new String[] {"disk03"});
                return true;
            }
        }), 2013);
        assertEquals("splitdg", d.get("newdgname").toString());
    }

    @Test(timeout = 20000)
    public void unrelocateMovesTheSubdisksBackToTheChosenDisk() throws Exception {
        HostServer.Dispatch d = lastSent(run(groupItem("dg1", DGUnrelocateDiskAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                javax.swing.JTable t = (javax.swing.JTable) get(dlg, "table");
                ((javax.swing.AbstractButton) t.getValueAt(0, 0)).setSelected(true);
                return true;
            }
        }), 2007);
        assertEquals("disk02", d.get("dmname").toString());
    }
}
