/*
 * Fills a menu or popup menu with the subdisk operations and enables them from the selection size
 * and the subdisks' plex parents. Both addMenuItems overloads store the selection and the popup
 * flag in static fields, run createItems and then setItemsEnabled, which ends by clearing those
 * fields. Split, like Remove, takes the first subdisk, so an empty vector throws in createItems.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.utils.XError;
import vrts.vxfs.ce.gui.menus.MenuItems;
import vrts.vxfs.ce.gui.menus.VMenuContainer;
import vrts.vxvm.ce.gui.actions.SubDiskJoinAction;
import vrts.vxvm.ce.gui.actions.SubDiskMoveAction;
import vrts.vxvm.ce.gui.actions.SubDiskSplitAction;
import vrts.vxvm.ce.gui.actions.SubDiskRemoveAction;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmSubdisk;

/**
 * Adds the subdisk items to a menu or popup menu. The static fields live for one addMenuItems call.
 */
public class SubdiskMenuFactory
{
    private static Vector     subdisks = null;
    private static JMenuItem  remove = null;
    private static JMenuItem  split = null;
    private static JMenuItem  join = null;
    private static JMenuItem  move = null;
    private static boolean    bPopup = false;

    public static void addMenuItems(JMenu menu, Vector subdisks)
    {
        SubdiskMenuFactory.subdisks = subdisks;
        bPopup = false;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    public static void addMenuItems(JPopupMenu menu, Vector subdisks)
    {
        SubdiskMenuFactory.subdisks = subdisks;
        bPopup = true;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    /**
     * Remove is built from the first subdisk alone.
     */
    private static final void createItems(VMenuContainer container)
    {
        container.addSeparator();
        VmSubdisk subdisk = (VmSubdisk)subdisks.elementAt(0);
        remove = MenuItems.add(container, new SubDiskRemoveAction(subdisk), "SD_REMOVE_ID", bPopup);
        split = MenuItems.add(container, new SubDiskSplitAction(subdisk), "SPLIT_ID", bPopup);
        join = MenuItems.add(container, new SubDiskJoinAction(subdisks), "JOIN_ID", bPopup);
        move = MenuItems.add(container, new SubDiskMoveAction(subdisks), "MOVE_ID", bPopup);
    }

    /**
     * Remove deletes one subdisk that no plex holds; Split divides one subdisk; Join merges
     * several subdisks of one plex; Move moves one subdisk.
     */
    private static final void setItemsEnabled()
    {
        // free stays false if looking up the first subdisk's parents throws XError, which keeps
        // Remove disabled.
        boolean free = false;
        // A single subdisk starts onePlex false and skips the loop, so Join needs at least two.
        boolean onePlex = subdisks.size() > 1;
        try {
            Vector plex = ((VmSubdisk)subdisks.elementAt(0)).getIData().getParents(Codes.vrts_vxvm_plex);
            free = plex.size() == 0;
            // Each later subdisk's parent vector must equal the first one's element by element,
            // and the first must hold exactly one plex; three subdisks all under plex P give true,
            // while a first subdisk with no plex or two plexes gives false.
            for (int i = 1; i < subdisks.size(); i++)
                onePlex &= plex.size() == 1 && plex.equals(
                    ((VmSubdisk)subdisks.elementAt(i)).getIData().getParents(Codes.vrts_vxvm_plex));
        } catch (XError e) {
            // A failed lookup disables Join; free keeps whatever value was already set.
            onePlex = false;
        }
        remove.setEnabled(subdisks.size() == 1 && free);
        split.setEnabled(subdisks.size() == 1);
        join.setEnabled(onePlex);
        move.setEnabled(subdisks.size() == 1);

        // Runs after the last read of the static fields, which it clears.
        cleanup();
    }

    private static final void cleanup()
    {
        subdisks = null;
        remove = null;
        split = null;
        join = null;
        move = null;
    }
}
