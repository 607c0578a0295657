package vrts.vxfs.ce.gui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.get;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.lastSent;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.run;
import static vrts.vxvm.ce.gui.menus.MenuFactoriesTest.fsMenu;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.item;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.object;

import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

import vrts.ob.ci.server.HostServer;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.actions.CreateFSAction;
import vrts.vxfs.ce.gui.actions.MountFSAction;
import vrts.vxfs.ce.gui.actions.QLogEnableAction;
import vrts.vxfs.ce.gui.actions.QLogMakeAction;
import vrts.vxfs.ce.gui.actions.ResizeFSAction;
import vrts.vxfs.ce.gui.actions.SetPolicyNodesAction;
import vrts.vxfs.ce.gui.actions.SetPrimaryAction;
import vrts.vxfs.ce.gui.actions.SnapshotFSAction;
import vrts.vxfs.ce.gui.actions.UnMountCFSAction;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.gui.actions.ConfigCapMonAction;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/** The file-system dialogs, from the action to the operation sent. */
public class FileSystemDialogsTest {
    @Before
    public void setUp() {
        JobTestSupport.init();
    }

    private static VxFileSystem fs() throws Exception {
        return VxFileSystemObjectFactory.createFileSystem(object("fs_vol01"));
    }

    private static VmVolume vol(String id) throws Exception {
        return VmObjectFactory.createVolume(object(id));
    }

    private static void type(Object field, String text) {
        ((JTextComponent) field).setText(text);
    }

    /** The last operation sent, checked for its target and code. */
    private static HostServer.Dispatch last(Vector sent, String target, int code) {
        HostServer.Dispatch d = (HostServer.Dispatch) sent.lastElement();
        assertEquals(object(target), d.target);
        assertEquals(code, d.code);
        return d;
    }

    @Test(timeout = 20000)
    public void createFileSystemOnABareVolumeAndMountIt() throws Exception {
        HostServer.Dispatch d = last(run(new CreateFSAction(vol("vol2")), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((AbstractButton) get(dlg, "panelCreateFS.chkMount")).setSelected(true);
                type(get(dlg, "panelCreateFS.txtMountPoint"), "/new");
                return true;
            }
        }), "vol2", 501);
        assertEquals("ufs", d.get("fs_type").toString());
        assertEquals("true", d.get("mount_also").toString());
        assertEquals("/new", d.get("mount_point").toString());
    }

    @Test(timeout = 20000)
    public void mountABareVolumeAsksForTheMountPointFirst() throws Exception {
        final String[] stillOpen = new String[1];
        Vector sent = run(new MountFSAction(vol("vol2"), null), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                dlg.activateDefault();
                stillOpen[0] = String.valueOf(dlg.isVisible());
                type(get(dlg, "panelMountFS.pnlOptions.txtMountPoint"), "/mnt2");
                return true;
            }
        });
        assertEquals(FSCommon.resource.getText("CreateFileSystemPanel_NO_MOUNT_POINT"), JobTestSupport.messages.elementAt(0));
        assertEquals("true", stillOpen[0]);
        HostServer.Dispatch d = last(sent, "vol2", 504);
        assertEquals("/mnt2", d.get("mount_point").toString());
        assertEquals("ufs", d.get("fs_type").toString());
    }

    @Test(timeout = 20000)
    public void unmountClusterFileSystemFromTheChosenNodes() throws Exception {
        HostServer.Dispatch d = last(run(new UnMountCFSAction(fs()), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JList) get(dlg, "lstNodes")).setSelectedIndex(0);
                ((AbstractButton) get(dlg, "chkForce")).setSelected(true);
                return true;
            }
        }), "fs_vol01", 505);
        assertEquals("true", d.get("cluster_unmount_or_not").toString());
        assertEquals("[node1]", d.get("node_names").toString());
        assertEquals("true", d.get("force_unmount").toString());
    }

    @Test(timeout = 20000)
    public void resizeGrowsByTheAmountTyped() throws Exception {
        final long[] added = new long[1];
        HostServer.Dispatch d = lastSent(run(new ResizeFSAction(vol("vol1")), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                VDecIntTextCombo addBy = (VDecIntTextCombo) get(dlg, "cmbAddBy");
                addBy.getTextfield().setText("1");
                ((ResizeFileSystemDialog) dlg).keyReleased(new KeyEvent(addBy.getTextfield(), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_1, '1'));
                added[0] = addBy.getSectorValue();
                return true;
            }
        }), 3011);
        assertTrue(added[0] > 0);
        assertEquals(object("vol1"), d.target);
        assertEquals((1048576 + added[0]) + "s", d.get("newsize").toString());
    }

    @Test(timeout = 20000)
    public void snapshotMakesItsVolumeThenTheSnapshot() throws Exception {
        Vector sent = run(item(fsMenu("fs_vol01"), SnapshotFSAction.class).getAction(), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((VDecIntTextCombo) get(dlg, "cmbSize")).setText("204800", 0, 0);
                type(get(dlg, "txtMountPoint"), "/snap");
                return true;
            }
        });
        assertEquals(2, sent.size());
        HostServer.Dispatch create = (HostServer.Dispatch) sent.elementAt(0);
        assertEquals(object("dg1"), create.target);
        assertEquals(2006, create.code);
        assertEquals("vol01_snap", create.get("volname").toString());
        assertEquals("204800s", create.get("size").toString());
        HostServer.Dispatch snap = last(sent, "fs_vol01", 501);
        assertEquals("204800", snap.get("snap_size").toString());
        assertEquals("/snap", snap.get("mount_point").toString());
        VmVolume made = (VmVolume) VmObjectFactory.getVolumes(VmObjectFactory.createDiskGroup(object("dg1"))).lastElement();
        assertEquals("vol01_snap", made.getName());
        assertEquals(made.getId(), snap.get("device_objid"));
        assertTrue(VxFileSystemObjectFactory.getFileSystem(made).isSnapshot());
    }

    @Test(timeout = 20000)
    public void quickLogMakeAndEnableSendTheChosenDevice() throws Exception {
        HostServer.Dispatch make = lastSent(run(new QLogMakeAction(vol("vol2")), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JComboBox) get(dlg, "cmbDevice")).setSelectedIndex(2);
                ((AbstractButton) get(dlg, "chkNoAttach")).setSelected(true);
                return true;
            }
        }), 501);
        assertEquals(object("vol2"), make.target);
        assertEquals("3", make.get("qlog_device_no").toString());
        assertEquals("true", make.get("qlog_noattach").toString());

        HostServer.Dispatch enable = lastSent(run(new QLogEnableAction(fs()), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JComboBox) get(dlg, "cmbDevice")).setSelectedIndex(4);
                return true;
            }
        }), 505);
        assertEquals(object("fs_vol01"), enable.target);
        assertEquals("5", enable.get("qlog_device_no").toString());
        assertEquals("true", enable.get("update_fstab").toString());
    }

    /** The cluster has two nodes: the policy takes the one chosen. */
    @Test(timeout = 20000)
    public void setPolicyNodesOffersTheClustersNodes() throws Exception {
        HostServer.Dispatch d = last(run(item(fsMenu("fs_cfs"), SetPolicyNodesAction.class).getAction(), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                JList nodes = (JList) get(dlg, "lstNodes");
                assertEquals(2, nodes.getModel().getSize());
                nodes.setSelectedIndex(1);
                return true;
            }
        }), "fs_cfs", 507);
        assertEquals("[node2]", d.get("policy_node_names").toString());
    }

    @Test(timeout = 20000)
    public void setPrimaryNamesTheChosenNode() throws Exception {
        HostServer.Dispatch d = last(run(new SetPrimaryAction(fs()), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JList) get(dlg, "lstNodes")).setSelectedIndex(0);
                return true;
            }
        }), "fs_vol01", 505);
        assertEquals("node1", d.get("node_name").toString());
    }

    @Test(timeout = 20000)
    public void capacityMonitoringStartsFromTheCurrentSettings() throws Exception {
        HostServer.Dispatch d = lastSent(run(new ConfigCapMonAction(new VmObject(object("fs_vol01"))), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                assertTrue(((AbstractButton) get(dlg, "panel.chkEnable")).isSelected());
                type(get(dlg, "panel.txtErr"), "95");
                return true;
            }
        }), 511);
        assertEquals(object("fs_vol01"), d.target);
        assertEquals("95", d.get("capmon_threshold_percent").toString());
        assertEquals("15", d.get("capmon_alert_throttle_interval").toString());
    }
}
