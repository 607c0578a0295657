/*
 * Lists the cluster's node names in a multi-selection list and builds a VxFileSystemSetPolicy from
 * the chosen names. Its static helpers fill the list by querying the file system, copy out the
 * selection and reject an empty one. verify uses the last of these, so OK does nothing until at
 * least one node is picked.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxClusterInfo;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemSetPolicy;
import vrts.vxvm.ce.gui.actions.IAction;

/** Sets the cluster nodes that may become primary for a cluster file system. */
public class SetPolicyNodesDialog extends FsTaskDialog {
    private VxFileSystem filesystem;
    private JList lstNodes;

    /** A list of the cluster's node names, asked of the file system. */
    static JList nodeList(VxFileSystem filesystem, boolean multiple) {
        Vector names = new Vector();
        try {
            VxClusterInfo info = new VxClusterInfo(filesystem);
            // The query runs at once, while the dialog is being built and before it is shown.
            info.doOperation();
            Vector nodes = info.getNode_names();
            for (int i = 0; i < nodes.size(); i++)
                names.addElement(nodes.elementAt(i).toString());
        } catch (XError e) {
            // After a failed query the error is only logged, and the list holds whatever names
            // were added so far, possibly none.
            Bug.log(e);
        }
        JList list = new JList(names);
        // Five rows are visible; buildUI wraps the list in a scroll pane so that a longer list
        // scrolls.
        list.setVisibleRowCount(5);
        list.setSelectionMode(multiple ? javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                                       : javax.swing.ListSelectionModel.SINGLE_SELECTION);
        return list;
    }

    static Vector selected(JList list) {
        Vector v = new Vector();
        // The values come in ascending index order, so the vector follows the order of the list,
        // not the order of the clicks.
        Object[] sel = list.getSelectedValues();
        for (int i = 0; i < sel.length; i++)
            v.addElement(sel[i]);
        return v;
    }

    /** Shows the message of key and returns false when nothing is selected in the list. */
    static boolean checkSelection(VDialog dialog, JList list) {
        // getSelectedIndex is -1 when nothing is selected.
        if (list.getSelectedIndex() >= 0)
            return true;
        // The title is the ERROR_ID text, but the message uses the warning type.
        VOptionPane.showMessageDialog(dialog, FSCommon.resource.getText("ClusterNodes_NONE_SELECTED"),
            FSCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
        return false;
    }

    private final void buildUI() {
        VContentPanel cp = new VContentPanel();
        lstNodes = nodeList(filesystem, true);
        cp.placeComponentCaption(FSCommon.resource.getText("ClusterNodes_NODES"), new JScrollPane(lstNodes), 0, 0, 1, 1, INSETS);
        setContent(cp);
    }

    boolean verify() {
        return checkSelection(this, lstNodes);
    }

    public VxFileSystemSetPolicy getSetPolicyOp() {
        VxFileSystemSetPolicy op = new VxFileSystemSetPolicy(filesystem);
        try {
            op.setPolicy_node_names(selected(lstNodes));
        } catch (XError e) {
            Bug.log(e);
        }
        return op;
    }

    public SetPolicyNodesDialog(VBaseFrame parent, VxFileSystem filesystem, IAction action) {
        super(parent, "SetPolicyNodesDialog", filesystem.getIData(), action);
        // filesystem must be set before buildUI, because nodeList queries it there.
        this.filesystem = filesystem;
        buildUI();
    }
}
