/*
 * Builds a dialog that lists the file system's cluster nodes and turns the chosen node into a
 * set-primary operation. The list comes from SetPolicyNodesDialog.nodeList, and verify reuses that
 * class's selection check. getSetPrimaryOp reads the list's selected value at the moment it is
 * called.
 */
package vrts.vxfs.ce.gui.dialogs;

import javax.swing.JList;
import javax.swing.JScrollPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemSetPrimary;
import vrts.vxvm.ce.gui.actions.IAction;

/** Makes one cluster node the primary of a cluster file system. */
public class SetPrimaryDialog extends FsTaskDialog {
    private VxFileSystem filesystem;
    private JList lstNodes;

    private final void buildUI() {
        VContentPanel cp = new VContentPanel();
        lstNodes = SetPolicyNodesDialog.nodeList(filesystem, false);
        cp.placeComponentCaption(FSCommon.resource.getText("SetPrimaryDialog_NODE"), new JScrollPane(lstNodes), 0, 0, 1, 1, INSETS);
        setContent(cp);
    }

    boolean verify() {
        return SetPolicyNodesDialog.checkSelection(this, lstNodes);
    }

    public VxFileSystemSetPrimary getSetPrimaryOp() {
        VxFileSystemSetPrimary op = new VxFileSystemSetPrimary(filesystem);
        try {
            // getSelectedValue gives the first selected node, or null when none is selected. If
            // the setter raises an XError, it is logged and the op is returned without a node
            // name.
            op.setNode_name((String) lstNodes.getSelectedValue());
        } catch (XError e) {
            Bug.log(e);
        }
        return op;
    }

    public SetPrimaryDialog(VBaseFrame parent, VxFileSystem filesystem, IAction action) {
        // The file system must be stored before buildUI, because the node list is built from it.
        super(parent, "SetPrimaryDialog", filesystem.getIData(), action);
        this.filesystem = filesystem;
        buildUI();
    }
}
