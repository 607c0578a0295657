/*
 * Lets the user pick cluster nodes and a force flag, then builds a cluster unmount operation for
 * the file system's mount point. The node list comes from SetPolicyNodesDialog.nodeList with true
 * as its second argument. The chosen names are gathered by SetPolicyNodesDialog.selected, and
 * verify reuses that class's selection check.
 */
package vrts.vxfs.ce.gui.dialogs;

import javax.swing.JList;
import javax.swing.JScrollPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemUnmount;
import vrts.vxvm.ce.gui.actions.IAction;

/** Unmounts a cluster file system from the chosen nodes, by force if asked. */
public class UnMountClusterFileSystemDialog extends FsTaskDialog {
    private VxFileSystem filesystem;
    private JList lstNodes;
    private VoCheckBox chkForce;

    private final void buildUI() {
        VContentPanel cp = new VContentPanel();
        lstNodes = SetPolicyNodesDialog.nodeList(filesystem, true);
        cp.placeComponentCaption(FSCommon.resource.getText("ClusterNodes_NODES"), new JScrollPane(lstNodes), 0, 0, 1, 1, INSETS);
        chkForce = new VoCheckBox(FSCommon.resource.getText("UnMountClusterFileSystemDialog_FORCE"));
        cp.placeComponent(chkForce, 0, 1, 2, 1);
        setContent(cp);
    }

    boolean verify() {
        return SetPolicyNodesDialog.checkSelection(this, lstNodes);
    }

    public VxFileSystemUnmount getUnmountOp() {
        VxFileSystemUnmount op = new VxFileSystemUnmount(filesystem);
        try {
            // The mount point is read from the file system when the op is built. An XError from
            // any setter is logged and skips the later setters, but the op is still returned.
            op.setMount_point(filesystem.getMount_point());
            op.setCluster_unmount_or_not(true);
            op.setNode_names(SetPolicyNodesDialog.selected(lstNodes));
            op.setForce_unmount(chkForce.isSelected());
        } catch (XError e) {
            Bug.log(e);
        }
        return op;
    }

    public UnMountClusterFileSystemDialog(VBaseFrame parent, VxFileSystem filesystem, IAction action) {
        // The file system must be stored before buildUI, because the node list is built from it.
        super(parent, "UnMountClusterFileSystemDialog", filesystem.getIData(), action);
        this.filesystem = filesystem;
        buildUI();
    }
}
