package vrts.vxfs.ce.gui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;

import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxClusterInfo;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemType;
import vrts.vxfs.util.objects.VxFileSystemVxFsFeatures;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Mount details for VxFS: extra mount options, quick I/O off, a quick log device, and a cluster
 * mount on chosen nodes (only where the cluster file system is installed).
 */
public class MntOptions_vxfs extends MntOptionsRows implements ActionListener {
    private VoCheckBox chkDisableQuickIO;
    private VoComboBox cmbQuickLog;
    private VoCheckBox chkClusterMount;
    private JList lstNodes;

    private final void buildUI(VmObject source) {
        int row = 1; // below the extra options row

        chkDisableQuickIO = new VoCheckBox(FSCommon.resource.getText("MntOptions_vxfs_DISABLE_QIO"));
        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("MntOptions_vxfs_DISABLE_QIO"), chkDisableQuickIO);
        FsOptionsAdapter.addRow(this, chkDisableQuickIO, row++);

        // "None" and the quick log devices 1 to 31
        cmbQuickLog = new VoComboBox(6);
        cmbQuickLog.addItem(FSCommon.resource.getText("MntOptions_vxfs_QLOG_NONE"));
        for (int i = 1; i <= 31; i++)
            cmbQuickLog.addItem(Integer.valueOf(i));
        FsOptionsAdapter.addRow(this, new vrts.common.ui.VLabel(FSCommon.resource.getText("MntOptions_vxfs_QLOG")), row++);
        FsOptionsAdapter.addRow(this, cmbQuickLog, row++);
        cmbQuickLog.setEnabled(VxFileSystemVxFsFeatures.qlog_installed);

        chkClusterMount = new VoCheckBox(FSCommon.resource.getText("MntOptions_vxfs_CLUSTER_MOUNT"));
        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("MntOptions_vxfs_CLUSTER_MOUNT"), chkClusterMount);
        chkClusterMount.setEnabled(VxFileSystemVxFsFeatures.cfs_installed);
        chkClusterMount.addActionListener(this);
        FsOptionsAdapter.addRow(this, chkClusterMount, row++);

        Vector nodes = new Vector();
        if (chkClusterMount.isEnabled()) {
            try {
                VxClusterInfo info = new VxClusterInfo(source);
                info.doOperation();
                nodes = info.getNode_names();
            } catch (XError e) {
                Bug.log(e);
            }
        }
        lstNodes = new JList(nodes);
        lstNodes.setVisibleRowCount(4);
        lstNodes.setEnabled(false);
        FsOptionsAdapter.addRow(this, new JScrollPane(lstNodes), row++);
    }

    /** The node list follows the cluster mount checkbox. */
    public void actionPerformed(ActionEvent e) {
        lstNodes.setEnabled(chkClusterMount.isSelected());
    }

    public boolean getDisableQuickIO() {
        return chkDisableQuickIO.isSelected();
    }

    /** The chosen quick log device, -1 for none. */
    public int getQuickLog() {
        Object item = cmbQuickLog.getSelectedItem();
        return item instanceof Integer ? ((Integer) item).intValue() : -1;
    }

    public boolean getClusterMount() {
        return chkClusterMount.isSelected();
    }

    /** The names of the nodes selected for a cluster mount. */
    public Vector getNodes() {
        Vector nodes = new Vector();
        Object[] sel = lstNodes.getSelectedValues();
        for (int i = 0; i < sel.length; i++)
            nodes.addElement(sel[i].toString());
        return nodes;
    }

    /** The cluster's nodes are asked of the volume, or of the file system type without one. */
    public MntOptions_vxfs(VxFileSystemType fstype, VxFileSystem filesys, VmVolume volume) {
        super(fstype, false, false);
        buildUI(volume != null ? (VmObject) volume : (VmObject) fstype);
    }
}
