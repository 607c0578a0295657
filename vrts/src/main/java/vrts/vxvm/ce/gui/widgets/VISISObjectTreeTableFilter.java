/*
 * Hands out a VISISObjectTreeTableModel with one column, titled from a resource key and typed
 * VoTreeTableModel, over a root vector holding one empty string. The model is built once in the
 * constructor and returned on every call. Each renderer getter returns a new plain Swing default
 * renderer.
 */
package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import vrts.onegui.vm.treetable.VoTreeTableModel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.treetable.TreeTableFilter;
import vrts.vxvm.ce.util.treetable.VISISObjectTreeTableModel;

/** A one-column tree table of objects, shown by name, under an unnamed root. */
public class VISISObjectTreeTableFilter implements TreeTableFilter {
    private VISISObjectTreeTableModel treeTableModel;

    public VoTreeTableModel getTreeTableModel() {
        return treeTableModel;
    }

    public TreeCellRenderer getTreeRenderer() {
        return new DefaultTreeCellRenderer();
    }

    public TableCellRenderer getTableObjectRenderer() {
        return new DefaultTableCellRenderer();
    }

    public VISISObjectTreeTableFilter() {
        String cNames[] = {VxVmCommon.resource.getText("VISISObjectTreeTableFilter_NAME")};
        // VoTreeTableModel is the column class on which JTreeTable registers its tree renderer and
        // forwarding editor.
        Class cTypes[] = {VoTreeTableModel.class};
        Vector root = new Vector();
        root.addElement("");
        treeTableModel = new VISISObjectTreeTableModel(cNames, cTypes, root);
    }
}
