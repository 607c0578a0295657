/*
 * Drives the disk, enclosure and controller actions against the sample host. Each test takes an
 * action from the disk menu built for sample ids, or constructs it directly. It then runs the
 * action with a Fill that sets fields in the open dialog. Finally it checks the dispatches the
 * server received and the messages answered meanwhile. Refused input shows as an empty result and
 * one message. Two tests turn the shared wizardMode preference off and set it back to true in
 * finally, so later tests see it unchanged.
 */
package vrts.vxvm.ce.gui.disktasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.get;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.lastSent;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.messages;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.run;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.object;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.objects;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.junit.Test;

import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.server.HostServer;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxfs.ce.gui.dialogs.JobTestSupport;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.DiskJobSupport;
import vrts.vxvm.ce.gui.menus.MenuTestSupport;
import vrts.vxvm.ce.gui.actions.ControllerDisableAction;
import vrts.vxvm.ce.gui.actions.ControllerEnableAction;
import vrts.vxvm.ce.gui.actions.DiskAddAction;
import vrts.vxvm.ce.gui.actions.DiskEvacuateAction;
import vrts.vxvm.ce.gui.actions.DiskMirrorAction;
import vrts.vxvm.ce.gui.actions.DiskMonitoringAction;
import vrts.vxvm.ce.gui.actions.DiskRemoveAction;
import vrts.vxvm.ce.gui.actions.DiskRenameAction;
import vrts.vxvm.ce.gui.actions.DiskReplaceAction;
import vrts.vxvm.ce.gui.actions.DiskUsageAction;
import vrts.vxvm.ce.gui.actions.EnclosureRenameAction;
import vrts.vxvm.util.objects2.VmObjectFactory;

/** The disk, enclosure and controller dialogs: each opened by its action, filled and sent. */
public class DiskDialogsTest extends DiskJobSupport {
    /**
     * The single id most disk menus here are built for.
     */
    private static final String[] DISK1 = {"disk1"};

    /**
     * Accepts the dialog as it opens: it touches no field and returns true, the same result the
     * filling fills give after their changes.
     */
    private static final JobTestSupport.Fill OK = new JobTestSupport.Fill() {
        public boolean fill(VDialog d) {
            return true;
        }
    };

    @Test(timeout = 20000)
    public void renameDiskAndEnclosure() throws Exception {
        // The typed name disk09 comes back as the dispatch's newname value.
        HostServer.Dispatch d = lastSent(run(diskItem(DISK1, DiskRenameAction.class), text("mnewName", "disk09")), 1003);
        assertEquals("disk09", d.get("newname").toString());
        // a name taken in the disk group, and the enclosure's own name, are refused
        assertEquals(0, run(diskItem(DISK1, DiskRenameAction.class), text("mnewName", "disk02")).size());
        assertEquals(1, messages.size());
        JobTestSupport.dialog.dispose();
        // The enclosure action is constructed directly from the sample enclosure encl1 rather than
        // taken from a menu.
        Vector encl = VmObjectFactory.createEnclosures(objects(new String[] {"encl1"}));
        assertEquals(0, run(new EnclosureRenameAction(encl), text("mnewName", "Disk")).size());
        assertEquals(1, messages.size());
        JobTestSupport.dialog.dispose();

        d = lastSent(run(new EnclosureRenameAction(encl), text("mnewName", "array1")), 9001);
        assertEquals("array1", d.get("newname").toString());
    }

    @Test(timeout = 20000)
    public void evacuateMirrorReplaceRemove() throws Exception {
        // Evacuate with the defaults sends no targets entry at all, so get returns null.
        HostServer.Dispatch d = lastSent(run(diskItem(DISK1, DiskEvacuateAction.class), OK), 1004);
        assertEquals(null, d.get("targets"));
        // The target is typed by disk name but sent by id: disk03 is the name of disk3, the same
        // disk that the removal below targets as disk03.
        d = lastSent(run(diskItem(DISK1, DiskMirrorAction.class), text("targetdiskName", "disk03")), 1015);
        assertEquals("[disk3]", d.get("targets").toString());
        final Vector offered = new Vector();
        // The fill checks that the dialog fits, copies every entry of its list into offered, then
        // selects c1t3d0.
        d = lastSent(run(diskItem(new String[] {"disk_failed"}, DiskReplaceAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                assertTrue(JobTestSupport.fits(dlg));
                JList list = (JList) JobTestSupport.find(dlg, JList.class);
                for (int i = 0; i < list.getModel().getSize(); i++)
                    offered.addElement(list.getModel().getElementAt(i).toString());
                list.setSelectedIndex(offered.indexOf("c1t3d0"));
                return true;
            }
        }), 1008);
        // the free, the uninitialised and the deported group's disk; not the failed disk itself
        assertEquals("[c0t0d0, c1t3d0, c1t4d0, disk11]", offered.toString());
        // The dispatch targets the failed disk and carries the chosen disk's id: c1t3d0 is the
        // listed name of disk4.
        assertEquals(MenuTestSupport.object("disk_failed"), d.target);
        assertEquals("disk4", d.get("daid").toString());
        assertEquals(1, messages.size());
        d = lastSent(run(diskItem(new String[] {"disk3"}, DiskRemoveAction.class), OK), 1006);
        assertEquals("disk03", d.target.toString());
    }

    @Test(timeout = 20000)
    public void usageSendsOnlyTheChangedFlagAndMonitoringStoresTheSettings() throws Exception {
        // Two disks are selected and the reserve box is checked. The sent vector holds one
        // dispatch per disk, the second targeting disk2, and the last one with code 1011 carries
        // the value true.
        Vector sent = run(diskItem(new String[] {"disk1", "disk2"}, DiskUsageAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((AbstractButton) get(dlg, "reserveBox")).setSelected(true);
                return true;
            }
        });
        // each of the disks
        assertEquals(2, sent.size());
        assertEquals(object("disk2"), ((HostServer.Dispatch) sent.elementAt(1)).target);
        assertTrue(((Bool) lastSent(sent, 1011).get("value")).booleanValue());

        // The rate is emptied before the default button is pressed, which yields the one message
        // counted below. The fill then sets 30 and returns true, and the dispatch carries 30 as
        // the rate.
        sent = run(diskItem(DISK1, DiskMonitoringAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((AbstractButton) get(dlg, "chkEnableMonitor")).setSelected(true);
                ((JTextField) get(dlg, "txtMonitoringRate")).setText("");
                dlg.activateDefault();
                ((JTextField) get(dlg, "txtMonitoringRate")).setText("30");
                return true;
            }
        });
        assertEquals(1, messages.size());
        HostServer.Dispatch d = lastSent(sent, 1017);
        assertTrue(((Bool) d.get("enable smart monitor")).booleanValue());
        assertEquals("30", d.get("smart monitor rate").toString());
    }

    /**
     * Ids of the free and the uninitialised disk. The next line holds the names their entries show
     * in the add dialog's list, which pick matches by toString.
     */
    private static final String[] UNUSED = {"disk4", "disk5"};
    private static final String[] UNUSED_NAMES = {"c1t3d0", "c1t4d0"};

    @Test(timeout = 20000)
    public void dialogModeAddsTheSelectedDisksToAGroup() throws Exception {
        // wizardMode is a shared preference: it is turned off for this test and set back to true
        // in finally, even when an assertion fails.
        VxVmCommon.vup.put("wizardMode", Boolean.FALSE);
        try {
            HostServer.Dispatch d = lastSent(run(diskItem(UNUSED, DiskAddAction.class), new JobTestSupport.Fill() {
                public boolean fill(VDialog dlg) throws Exception {
                    // Remove All empties the chosen side, and the default button is pressed with
                    // nothing chosen, giving the first message. pick then selects c1t3d0 and
                    // c1t4d0 in the first list and presses Add, and the group combo is set to
                    // datadg.
                    JobTestSupport.button(dlg, VxVmCommon.resource.getText("List2ListPanel_REMOVEALL")).doClick();
                    dlg.activateDefault();
                    pick(dlg, UNUSED_NAMES);
                    ((javax.swing.JComboBox) get(dlg, "cp.dgCombo")).setSelectedItem("datadg");
                    return true;
                }
            }), 6003);
            // no disk selected: the message, then the confirmation of the add
            assertEquals(2, messages.size());
            // The ids are sent, not the list names: c1t3d0 and c1t4d0 go out as disk4 and disk5.
            assertEquals("[disk4, disk5]", d.get("daids").toString());
            assertEquals("datadg", d.get("dgname").toString());
            assertEquals("false", d.get("createdg").toString());
            // The sample server records the add: disk5 is now among dg1's disk children, so dg1 is
            // the group named datadg.
            assertTrue(object("dg1").getChildren("vrts_vxvm_disk").contains(object("disk5").getId()));
        } finally {
            VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        }
    }

    /** The root disk holds a mounted file system: the dialog asks how to keep its data. */
    @Test(timeout = 20000)
    public void dialogModeAddOfTheRootDiskShowsItsUseAndEncapsulatesIt() throws Exception {
        VxVmCommon.vup.put("wizardMode", Boolean.FALSE);
        try {
            // Title and text of the checks window, written by the timer on the event thread and
            // read after run returns.
            final String[] shown = new String[2];
            HostServer.Dispatch d = lastSent(run(diskItem(new String[] {"disk_root"}, DiskAddAction.class), new JobTestSupport.Fill() {
                public boolean fill(VDialog dlg) {
                    // The checks window is not open while this fill runs, so a timer polls every
                    // 100 ms for a showing AddDiskChecks and stops itself at the first one. It
                    // records the title and text and presses the default with no option chosen. It
                    // then picks the encapsulate-and-reboot button and presses the default again.
                    new Timer(100, new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            Window[] windows = Window.getWindows();
                            for (int i = 0; i < windows.length; i++) {
                                if (!(windows[i] instanceof AddDiskChecks) || !windows[i].isShowing())
                                    continue;
                                ((Timer) e.getSource()).stop();
                                AddDiskChecks checks = (AddDiskChecks) windows[i];
                                shown[0] = checks.getTitle();
                                shown[1] = ((JTextArea) JobTestSupport.find(checks, JTextArea.class)).getText();
                                checks.activateDefault();
                                JobTestSupport.button(checks, VxVmCommon.resource.getText("VmAddDiskDialog_ENCAP_REBOOT")).doClick();
                                checks.activateDefault();
                            }
                        }
                    }).start();
                    return true;
                }
            }), 6004);
            // The title is the add dialog's title for disk_root, and the text lists c0t0d0
            // followed by the mounted label.
            assertEquals(VxVmCommon.getLocalizedDialogTitle("VmAddDiskDialog_ADD_TITLE", MenuTestSupport.object("disk_root")), shown[0]);
            assertTrue(shown[1], shown[1].indexOf("c0t0d0 " + VxVmCommon.resource.getText("VmAddDiskDialog_MOUNTED")) >= 0);
            // no way chosen: the message; then the restart is confirmed
            assertEquals(VxVmCommon.resource.getText("DiskAddCheckPage_NOOPTION_MESSAGE_ERROR"), messages.elementAt(0));
            assertEquals("[disk_root]", d.get("daids").toString());
            assertEquals("true", d.get("reboot").toString());
        } finally {
            VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        }
    }

    /**
     * Controllers are built from sample objects; the dispatch target prints as the controller
     * name, c1 for ctlr1 and c3 for ctlr3.
     */
    @Test(timeout = 20000)
    public void controllersDisableTheEnabledAndEnableTheDisabled() throws Exception {
        HostServer.Dispatch d = lastSent(run(new ControllerDisableAction(
            VmObjectFactory.createControllers(objects(new String[] {"ctlr1"}))), OK), 8002);
        assertEquals("c1", d.target.toString());
        d = lastSent(run(new ControllerEnableAction(
            VmObjectFactory.createControllers(objects(new String[] {"ctlr3"}))), OK), 8001);
        assertEquals("c3", d.target.toString());
    }
}
