package vrts.vxfs.ce.gui.dialogs;

import java.awt.event.ActionEvent;

import javax.swing.JList;
import javax.swing.JScrollPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemUnmount;
import vrts.vxvm.ce.gui.actions.IAction;

/** Unmounts a cluster file system from the chosen nodes, by force if asked. */
public class UnMountClusterFileSystemDialog extends VDialog {
    private VxFileSystem filesystem;
    private IAction action;
    private JList lstNodes;
    private VoCheckBox chkForce;

    private final void buildUI() {
        VContentPanel cp = new VContentPanel();
        lstNodes = SetPolicyNodesDialog.nodeList(filesystem, true);
        cp.placeComponentCaption(FSCommon.resource.getText("ClusterNodes_NODES"), new JScrollPane(lstNodes), 0, 0, 1, 1, SetPolicyNodesDialog.INSETS);
        chkForce = new VoCheckBox(FSCommon.resource.getText("UnMountClusterFileSystemDialog_FORCE"));
        cp.placeComponent(chkForce, 0, 1, 2, 1);
        setVActionPanel(new VActionPanel(true, false, false, true, false, true));
        setVContentPanel(cp);
        pack();
    }

    protected void okAction(ActionEvent e) {
        if (!SetPolicyNodesDialog.checkSelection(this, lstNodes))
            return;
        setWaitCursor(true);
        try {
            action.doOperation();
        } catch (XError err) {
            Bug.log(err);
        }
        super.okAction(e);
        setWaitCursor(false);
    }

    public void helpAction(ActionEvent e) {
        FSCommon.showDocument("UnMountClusterFileSystemDialog", this);
    }

    public VxFileSystemUnmount getUnmountOp() {
        VxFileSystemUnmount op = new VxFileSystemUnmount(filesystem);
        try {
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
        super(parent, FSCommon.getLocalizedDialogTitle("UnMountClusterFileSystemDialog_TITLE", filesystem.getIData()), false);
        this.filesystem = filesystem;
        this.action = action;
        buildUI();
    }
}
