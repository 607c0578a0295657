/*
 * Drives each file-system dialog as a user would: a test takes the enabled action from a volume,
 * partition, file system or host menu, hands JobTestSupport.run a Fill that sets fields found by
 * dotted component paths, then checks the operations the run recorded as sent, by target object,
 * code and parameters. Several fills first press the default button with a field left wrong,
 * expecting a recorded message and an open dialog, then correct it. Nested Details dialogs are
 * filled through inner, and two tests check the server-refused path.
 */
package vrts.vxfs.ce.gui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.get;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.inner;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.lastSent;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.run;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.enabled;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.fsMenu;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.hostMenu;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.object;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.partitionMenu;

import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.PropertyTypeConstants;
import vrts.ob.ci.server.HostServer;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.actions.CreateFSAction;
import vrts.vxfs.ce.gui.actions.DefragFSAction;
import vrts.vxfs.ce.gui.actions.FSUsageAction;
import vrts.vxfs.ce.gui.actions.MountFSAction;
import vrts.vxfs.ce.gui.actions.QLogEnableAction;
import vrts.vxfs.ce.gui.actions.QLogMakeAction;
import vrts.vxfs.ce.gui.actions.ResizeFSAction;
import vrts.vxfs.ce.gui.actions.SetPolicyNodesAction;
import vrts.vxfs.ce.gui.actions.SetPrimaryAction;
import vrts.vxfs.ce.gui.actions.SnapshotFSAction;
import vrts.vxfs.ce.gui.actions.UnMountCFSAction;
import vrts.vxfs.ce.gui.actions.UnMountFSAction;
import vrts.vxfs.ce.gui.menus.VolumeMenuFactory;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.actions.ConfigCapMonAction;
import vrts.vxvm.ce.gui.menus.MenuTestSupport;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/** The file-system dialogs, from the action to the operation sent. */
public class FileSystemDialogsTest {
    @Before
    public void setUp() {
        JobTestSupport.init();
        // the host's file system features, as the console's first menu queries them
        new VxVmEntryPoint().getMenuHandler(object("host"));
    }

    /**
     * Wraps the object with this id as a VmVolume, for the volume menu factory.
     */
    private static VmVolume vol(String id) throws Exception {
        return VmObjectFactory.createVolume(object(id));
    }

    /**
     * Text is set by setText alone, with no key events; where a dialog reacts to keys, as in the
     * resize test, the test fires keyReleased itself.
     */
    private static void type(Object field, String text) {
        ((JTextComponent) field).setText(text);
    }

    /** The file system items of the volume's menu, as the console builds them. */
    public static JMenu volumeMenu(String id) throws Exception {
        // A new menu is built on every call, so each run starts from items freshly made for the
        // volume.
        JMenu menu = new JMenu();
        VolumeMenuFactory.addMenuItems(menu, vol(id));
        return menu;
    }

    /** Chooses the file system type of this name in the combo. */
    private static void choose(Object combo, String type) {
        // Selects every matching item in turn, so with duplicates the last wins; if none matches,
        // the assert after the loop fails, showing the wanted and the selected name.
        JComboBox c = (JComboBox) combo;
        for (int i = 0; i < c.getItemCount(); i++)
            if (c.getItemAt(i).toString().equals(type))
                c.setSelectedIndex(i);
        assertEquals(type, c.getSelectedItem().toString());
    }

    /** The last operation sent, checked for its target and code. */
    private static HostServer.Dispatch last(Vector sent, String target, int code) {
        // lastElement throws NoSuchElementException when nothing was sent, which fails the test as
        // well.
        HostServer.Dispatch d = (HostServer.Dispatch) sent.lastElement();
        assertEquals(object(target), d.target);
        assertEquals(code, d.code);
        return d;
    }

    @Test(timeout = 20000)
    public void mountABareVolumeAsksForTheMountPointFirst() throws Exception {
        // a mount the server refuses is shown, and the dialog stays open
        JobTestSupport.refusedIsShownAndTheDialogStays(504, enabled(volumeMenu("vol3"), MountFSAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                type(get(dlg, "panelMountFS.pnlOptions.txtMountPoint"), "/mnt2");
                return true;
            }
        });
        // An array, since the anonymous Fill can't assign a local variable but can set an element
        // of a final array.
        final String[] stillOpen = new String[1];
        // The second run must succeed: a first press is refused for the empty mount point, then
        // the filled dialog and its Details options are sent as operation 504 on vol3.
        Vector sent = run(enabled(volumeMenu("vol3"), MountFSAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                dlg.activateDefault();
                stillOpen[0] = String.valueOf(dlg.isVisible());
                type(get(dlg, "panelMountFS.pnlOptions.txtMountPoint"), "/mnt2");
                // The Details dialog sets the Quick I/O box and the third Quick Log entry; the
                // expected option string puts noqio before qlog=2.
                inner((AbstractButton) get(dlg, "panelMountFS.pnlOptions.cmdDetails"), new JobTestSupport.Fill() {
                    public boolean fill(VDialog details) throws Exception {
                        ((AbstractButton) get(details, "pnlMntOptions.chkDisableQuickIO")).setSelected(true);
                        ((JComboBox) get(details, "pnlMntOptions.cmbQuickLog")).setSelectedIndex(2);
                        return true;
                    }
                });
                return true;
            }
        });
        // The first message recorded is the no-mount-point refusal, and the captured flag shows
        // the dialog was still visible right after it.
        assertEquals(FSCommon.resource.getText("CreateFileSystemPanel_NO_MOUNT_POINT"), JobTestSupport.messages.elementAt(0));
        assertEquals("true", stillOpen[0]);
        HostServer.Dispatch d = last(sent, "vol3", 504);
        assertEquals("/mnt2", d.get("mount_point").toString());
        assertEquals("vxfs", d.get("fs_type").toString());
        assertEquals("noqio,qlog=2", d.get("specific_mount_options").toString());
    }

    @Test(timeout = 20000)
    public void unmountClusterFileSystemFromTheChosenNodes() throws Exception {
        // The volume's menu leads to an operation on its file system, fs_cfs, not on vol_cfs
        // itself; selecting index 0 gives node_names [node1].
        HostServer.Dispatch d = last(run(enabled(volumeMenu("vol_cfs"), UnMountCFSAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JList) get(dlg, "lstNodes")).setSelectedIndex(0);
                ((AbstractButton) get(dlg, "chkForce")).setSelected(true);
                return true;
            }
        }), "fs_cfs", 505);
        // The Force box arrives as force_unmount, and cluster_unmount_or_not comes back true
        // without being set.
        assertEquals("true", d.get("cluster_unmount_or_not").toString());
        assertEquals("[node1]", d.get("node_names").toString());
        assertEquals("true", d.get("force_unmount").toString());
    }

    @Test(timeout = 20000)
    public void resizeGrowsByTheAmountTyped() throws Exception {
        final long[] added = new long[1];
        HostServer.Dispatch d = lastSent(run(enabled(fsMenu("fs_vol01"), ResizeFSAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                VDecIntTextCombo addBy = (VDecIntTextCombo) get(dlg, "cmbAddBy");
                // Typing 1 and firing a key release for it lets the dialog read the new amount;
                // the sectors the combo then reports are what the new size must add.
                addBy.getTextfield().setText("1");
                ((ResizeFileSystemDialog) dlg).keyReleased(new KeyEvent(addBy.getTextfield(), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_1, '1'));
                added[0] = addBy.getSectorValue();
                return true;
            }
        }), 3011);
        // added must be positive, or the size check below could pass without the typed amount
        // having been read.
        assertTrue(added[0] > 0);
        assertEquals(object("vol1"), d.target);
        // The new size is 1048576 sectors plus the amount added, sent with an s suffix, and the
        // operation targets vol1 rather than the file system.
        assertEquals((1048576 + added[0]) + "s", d.get("newsize").toString());
    }

    @Test(timeout = 20000)
    public void snapshotMakesItsVolumeThenTheSnapshot() throws Exception {
        Vector sent = run(enabled(fsMenu("fs_vol01"), SnapshotFSAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((VDecIntTextCombo) get(dlg, "cmbSize")).setText("204800", 0, 0);
                type(get(dlg, "txtMountPoint"), "/snap");
                return true;
            }
        });
        // Two operations: first a new volume vol01_snap of 204800 sectors made in dg1, then the
        // snapshot itself on fs_vol01, whose snap_size carries the same number without the s
        // suffix.
        assertEquals(2, sent.size());
        HostServer.Dispatch create = (HostServer.Dispatch) sent.elementAt(0);
        assertEquals(object("dg1"), create.target);
        assertEquals(2006, create.code);
        assertEquals("vol01_snap", create.get("volname").toString());
        assertEquals("204800s", create.get("size").toString());
        HostServer.Dispatch snap = last(sent, "fs_vol01", 501);
        assertEquals("204800", snap.get("snap_size").toString());
        assertEquals("/snap", snap.get("mount_point").toString());
        // The volume just made is the last one of dg1; the snapshot names it by id in
        // device_objid, and its file system is marked as a snapshot.
        VmVolume made = (VmVolume) VmObjectFactory.getVolumes(VmObjectFactory.createDiskGroup(object("dg1"))).lastElement();
        assertEquals("vol01_snap", made.getName());
        assertEquals(made.getId(), snap.get("device_objid"));
        assertTrue(VxFileSystemObjectFactory.getFileSystem(made).isSnapshot());
    }

    @Test(timeout = 20000)
    public void quickLogMakeAndEnableSendTheChosenDevice() throws Exception {
        // Making a Quick Log sends operation 501 to the volume, with the No Attach box as
        // qlog_noattach.
        HostServer.Dispatch make = lastSent(run(enabled(volumeMenu("vol_snapready"), QLogMakeAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JComboBox) get(dlg, "cmbDevice")).setSelectedIndex(2);
                ((AbstractButton) get(dlg, "chkNoAttach")).setSelected(true);
                return true;
            }
        }), 501);
        assertEquals(object("vol_snapready"), make.target);
        // The device number sent is the combo index plus one: index 2 gives 3 and, below, index 4
        // gives 5.
        assertEquals("3", make.get("qlog_device_no").toString());
        assertEquals("true", make.get("qlog_noattach").toString());

        // Enabling one sends operation 505 to fs_vol01 instead.
        HostServer.Dispatch enable = lastSent(run(enabled(fsMenu("fs_vol01"), QLogEnableAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JComboBox) get(dlg, "cmbDevice")).setSelectedIndex(4);
                return true;
            }
        }), 505);
        assertEquals(object("fs_vol01"), enable.target);
        assertEquals("5", enable.get("qlog_device_no").toString());
        // update_fstab comes back true though the fill never touches it.
        assertEquals("true", enable.get("update_fstab").toString());
    }

    @Test(timeout = 20000)
    public void setPrimaryNamesTheChosenNode() throws Exception {
        HostServer.Dispatch d = last(run(enabled(fsMenu("fs_cfs"), SetPrimaryAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JList) get(dlg, "lstNodes")).setSelectedIndex(0);
                return true;
            }
        }), "fs_cfs", 505);
        // Index 0 of the node list is sent as the single node_name node1.
        assertEquals("node1", d.get("node_name").toString());
    }

    @Test(timeout = 20000)
    public void capacityMonitoringChecksTheThresholds() throws Exception {
        HostServer.Dispatch d = last(run(enabled(hostMenu(), ConfigCapMonAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((AbstractButton) get(dlg, "panel.chkEnable")).doClick();
                // below the warning threshold (80)
                type(get(dlg, "panel.txtErr"), "70");
                // The error threshold of 70 is refused with the bad-threshold message; 95 is then
                // accepted.
                dlg.activateDefault();
                type(get(dlg, "panel.txtErr"), "95");
                return true;
            }
        }), "host", 511);
        assertEquals(FSCommon.resource.getText("Capacity_BAD_THRESHOLD"), JobTestSupport.messages.elementAt(0));
        assertEquals("95", d.get("capmon_threshold_percent").toString());
        // The throttle interval of 100 is sent though the fill never sets it.
        assertEquals("100", d.get("capmon_alert_throttle_interval").toString());
    }

    @Test(timeout = 20000)
    public void capacityMonitoringRefusedByTheServerIsShownAndTheDialogStays() throws Exception {
        // Here only the server's refusal is expected to add a message, so exactly one is recorded.
        JobTestSupport.refusedIsShownAndTheDialogStays(511, enabled(hostMenu(), ConfigCapMonAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((AbstractButton) get(dlg, "panel.chkEnable")).doClick();
                type(get(dlg, "panel.txtErr"), "95");
                return true;
            }
        });
        assertEquals(1, JobTestSupport.messages.size());
    }

    @Test(timeout = 20000)
    public void createOnABareVolumeSendsTheLabelGivenInDetails() throws Exception {
        // a type whose Details offer a label
        object("fstype_ufs").setProperty(new Property("can_support_label", PropertyTypeConstants.BOOL, new Bool(true)));
        // fit[0] and fit[1] hold whether the main and the Details dialog fit, as
        // JobTestSupport.fits judges them.
        final boolean[] fit = new boolean[2];
        Vector sent = run(enabled(volumeMenu("vol2"), CreateFSAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                fit[0] = JobTestSupport.fits(dlg);
                choose(get(dlg, "panelCreateFS.cmbType"), "ufs");
                ((AbstractButton) get(dlg, "panelCreateFS.chkMount")).doClick();
                // With Mount checked but no mount point yet, the default button is refused with
                // the no-mount-point message.
                dlg.activateDefault();
                type(get(dlg, "panelCreateFS.txtMountPoint"), "/home");
                fit[1] = JobTestSupport.fits(inner((AbstractButton) get(dlg, "panelCreateFS.pnlOptions.cmdDetails"), new JobTestSupport.Fill() {
                    public boolean fill(VDialog details) throws Exception {
                        type(get(details, "pnlFsOptions.txtLabel"), "home");
                        type(get(details, "pnlFsOptions.txtCreateOptions"), "-o nsect=32");
                        return true;
                    }
                }));
                return true;
            }
        });
        // The property is put back right after the run and before the asserts, so a failing assert
        // still leaves ufs without label support for later tests.
        object("fstype_ufs").setProperty(new Property("can_support_label", PropertyTypeConstants.BOOL, new Bool(false)));
        assertTrue(fit[0] && fit[1]);
        assertEquals(FSCommon.resource.getText("CreateFileSystemPanel_NO_MOUNT_POINT"), JobTestSupport.messages.elementAt(0));
        HostServer.Dispatch d = last(sent, "vol2", 501);
        assertEquals("ufs", d.get("fs_type").toString());
        assertEquals("home", d.get("label").toString());
        assertEquals("-o nsect=32", d.get("specific_create_options").toString());
        // Checking Mount sends mount_also true along with the point typed after the refusal.
        assertEquals("true", d.get("mount_also").toString());
        assertEquals("/home", d.get("mount_point").toString());
    }

    /** The file system made on the partition is then defragmented and unmounted from its menu. */
    @Test(timeout = 20000)
    public void createOnAPartitionThenDefragmentAndUnmountIt() throws Exception {
        // Creating on partition part_s1 sends operation 501 to the partition itself, with
        // largefiles and the bsize option from Details.
        HostServer.Dispatch d = last(run(enabled(partitionMenu("part_s1"), CreateFSAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                choose(get(dlg, "panelCreateFS.cmbType"), "vxfs");
                ((AbstractButton) get(dlg, "panelCreateFS.chkMount")).doClick();
                type(get(dlg, "panelCreateFS.txtMountPoint"), "/p1");
                inner((AbstractButton) get(dlg, "panelCreateFS.pnlOptions.cmdDetails"), new JobTestSupport.Fill() {
                    public boolean fill(VDialog details) throws Exception {
                        ((AbstractButton) get(details, "pnlFsOptions.chkLargeFiles")).setSelected(true);
                        type(get(details, "pnlFsOptions.txtCreateOptions"), "bsize=8192");
                        return true;
                    }
                });
                return true;
            }
        }), "part_s1", 501);
        assertEquals("vxfs", d.get("fs_type").toString());
        assertEquals("true", d.get("largefiles").toString());
        assertEquals("bsize=8192", d.get("specific_create_options").toString());

        // Defragment and unmount are then taken from the same partition's menu; both target the
        // one object whose mount_point is /p1, the file system just made, not the partition.
        HostServer.Dispatch defrag = (HostServer.Dispatch) MenuTestSupport.run(enabled(partitionMenu("part_s1"), DefragFSAction.class), true).lastElement();
        assertEquals(503, defrag.code);
        assertEquals("/p1", defrag.target.getProperty("mount_point").getValue().toString());
        HostServer.Dispatch unmount = (HostServer.Dispatch) MenuTestSupport.run(enabled(partitionMenu("part_s1"), UnMountFSAction.class), true).lastElement();
        assertEquals(505, unmount.code);
        assertEquals(defrag.target, unmount.target);
    }

    @Test(timeout = 20000)
    public void mountOnAPartitionWithTheUfsDetails() throws Exception {
        // the partition's file system gives the type and mount point
        HostServer.Dispatch d = last(run(enabled(partitionMenu("part_s6"), MountFSAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                inner((AbstractButton) get(dlg, "panelMountFS.pnlOptions.cmdDetails"), new JobTestSupport.Fill() {
                    public boolean fill(VDialog details) throws Exception {
                        ((AbstractButton) get(details, "pnlMntOptions.chkLargeFiles")).setSelected(true);
                        type(get(details, "pnlMntOptions.txtMountOptions"), "logging");
                        return true;
                    }
                });
                return true;
            }
        }), "fs_export", 504);
        assertEquals("ufs", d.get("fs_type").toString());
        assertEquals("/export", d.get("mount_point").toString());
        // The typed options come first, and largefiles from the checkbox is appended after a
        // comma.
        assertEquals("logging,largefiles", d.get("specific_mount_options").toString());
    }

    @Test(timeout = 20000)
    public void setPolicyNodesNeedsANode() throws Exception {
        HostServer.Dispatch d = last(run(enabled(fsMenu("fs_cfs"), SetPolicyNodesAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                // Pressing OK with no node selected is refused with one message; selecting indices
                // 0 and 1 then sends both node names.
                dlg.activateDefault();
                ((JList) get(dlg, "lstNodes")).setSelectedIndices(new int[] {0, 1});
                return true;
            }
        }), "fs_cfs", 507);
        assertEquals(1, JobTestSupport.messages.size());
        assertEquals("[node1, node2]", d.get("policy_node_names").toString());
    }

    @Test(timeout = 20000)
    public void fileSystemUsageChecksTheThreshold() throws Exception {
        HostServer.Dispatch d = last(run(enabled(fsMenu("fs_vol01"), FSUsageAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                // 150 is refused as a percentage threshold and leaves one message; 80 is then
                // accepted and sent.
                type(get(dlg, "txtThreshold"), "150");
                dlg.activateDefault();
                type(get(dlg, "txtThreshold"), "80");
                return true;
            }
        }), "fs_vol01", 511);
        assertEquals(1, JobTestSupport.messages.size());
        assertEquals("80", d.get("capmon_threshold_percent").toString());
    }
}
