package vrts.vxvm.ce.util;

import javax.swing.tree.TreeModel;

/** Gives the tree (of DisabledNodes) that a DNDTree shows. */
public interface ITreeFilter {
    TreeModel getTreeModel();
}
