package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Cluster nodes have no actions of their own, so a node selection adds no items.
 */
public class ClusterNodeMenuFactory
{
    public static void addMenuItems(JMenu menu, Vector nodes)
    {
    }

    public static void addMenuItems(JPopupMenu menu, Vector nodes)
    {
    }
}
