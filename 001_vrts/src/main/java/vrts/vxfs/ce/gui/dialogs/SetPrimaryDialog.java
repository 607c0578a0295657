package vrts.vxfs.ce.gui.dialogs;

import java.awt.event.ActionEvent;

import javax.swing.JList;
import javax.swing.JScrollPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemSetPrimary;
import vrts.vxvm.ce.gui.actions.IAction;

/** Makes one cluster node the primary of a cluster file system. */
public class SetPrimaryDialog extends VDialog {
    private VxFileSystem filesystem;
    private IAction action;
    private JList lstNodes;

    private final void buildUI() {
        VContentPanel cp = new VContentPanel();
        lstNodes = SetPolicyNodesDialog.nodeList(filesystem, false);
        cp.placeComponentCaption(FSCommon.resource.getText("SetPrimaryDialog_NODE"), new JScrollPane(lstNodes), 0, 0, 1, 1, SetPolicyNodesDialog.INSETS);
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
        FSCommon.showDocument("SetPrimaryDialog", this);
    }

    public VxFileSystemSetPrimary getSetPrimaryOp() {
        VxFileSystemSetPrimary op = new VxFileSystemSetPrimary(filesystem);
        try {
            op.setNode_name((String) lstNodes.getSelectedValue());
        } catch (XError e) {
            Bug.log(e);
        }
        return op;
    }

    public SetPrimaryDialog(VBaseFrame parent, VxFileSystem filesystem, IAction action) {
        super(parent, FSCommon.getLocalizedDialogTitle("SetPrimaryDialog_TITLE", filesystem.getIData()), false);
        this.filesystem = filesystem;
        this.action = action;
        buildUI();
    }
}
