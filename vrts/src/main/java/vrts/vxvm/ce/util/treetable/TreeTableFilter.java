package vrts.vxvm.ce.util.treetable;

import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import vrts.onegui.vm.treetable.VoTreeTableModel;

/** Gives the model and the renderers of the tree table that a DNDJTreeTable shows. */
public interface TreeTableFilter {
    VoTreeTableModel getTreeTableModel();

    TreeCellRenderer getTreeRenderer();

    TableCellRenderer getTableObjectRenderer();
}
