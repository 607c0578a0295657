package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.vxfs.ce.gui.menus.MenuItems;
import vrts.vxfs.ce.gui.menus.VMenuContainer;
import vrts.vxvm.ce.gui.actions.PlexAttachMirrorAction;
import vrts.vxvm.ce.gui.actions.PlexDetachMirrorAction;
import vrts.vxvm.ce.gui.actions.PlexDissocMirrorAction;
import vrts.vxvm.ce.gui.actions.PlexRemoveAction;
import vrts.vxvm.ce.gui.actions.PlexRemoveLogAction;
import vrts.vxvm.ce.gui.actions.PlexRemoveMirrorAction;
import vrts.vxvm.util.objects2.VmPlex;

/**
 * Adds the plex items to a menu or popup menu. The static fields live for one addMenuItems call.
 */
public class PlexMenuFactory
{
    /** Plex types 0, 1 and 6 are logs; state 13 is a plex dissociated from its volume. */
    private static final int STATE_DISSOCIATED = 13;

    private static Vector     plexes = null;
    private static JMenuItem  detach = null;
    private static JMenuItem  dissociate = null;
    private static JMenuItem  remove = null;
    private static JMenuItem  removelog = null;
    private static JMenuItem  removemirror = null;
    private static JMenuItem  attach = null;
    private static boolean    bPopup = false;

    public static void addMenuItems(JMenu menu, Vector plexes)
    {
        PlexMenuFactory.plexes = plexes;
        bPopup = false;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    public static void addMenuItems(JPopupMenu menu, Vector plexes)
    {
        PlexMenuFactory.plexes = plexes;
        bPopup = true;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    /**
     * Remove is built from the first plex alone.
     */
    private static final void createItems(VMenuContainer container)
    {
        container.addSeparator();
        attach = add(container, new PlexAttachMirrorAction(plexes), "ATTACH_MIRROR_ID");
        detach = add(container, new PlexDetachMirrorAction(plexes), "DETACH_MIRROR_ID");
        dissociate = add(container, new PlexDissocMirrorAction(plexes), "DISSOCIATE_MIRROR_ID");
        removemirror = add(container, new PlexRemoveMirrorAction(plexes), "REMOVE_MIRROR_ID");
        removelog = add(container, new PlexRemoveLogAction(plexes), "REMOVE_LOG_ID");
        remove = add(container, new PlexRemoveAction((VmPlex)plexes.elementAt(0)), "PLEX_REMOVE_ID");
    }

    private static final JMenuItem add(VMenuContainer container, Action action, String key)
    {
        return MenuItems.add(container, action, key, bPopup);
    }

    private static final boolean isLog(VmPlex plex)
    {
        int type = plex.getType();
        return type == 0 || type == 1 || type == 6;
    }

    /**
     * Detach, Dissociate and the Remove Mirror/Log items need plexes attached to a volume; a
     * mirror is removed only while its volume keeps another one. Remove deletes a single
     * dissociated plex.
     */
    private static final void setItemsEnabled()
    {
        boolean allAttached = true, allData = true, allLogs = true, othersKept = true;
        boolean attachable = true;
        for (int i = 0; i < plexes.size(); i++) {
            VmPlex plex = (VmPlex)plexes.elementAt(i);
            boolean attached = plex.getVxvmstate() != STATE_DISSOCIATED && plex.getVolume() != null;
            allAttached &= attached;
            allData &= !isLog(plex);
            allLogs &= isLog(plex);
            // a stale (3) or offline (4) plex of a volume, or one plex without a volume
            attachable &= plex.getVolume() == null ? plexes.size() == 1
                : plex.getVxvmstate() == 3 || plex.getVxvmstate() == 4;
            othersKept &= attached && plex.getVolume().getNummirrors() > 1;
        }

        attach.setEnabled(allData && attachable);
        detach.setEnabled(allAttached && allData);
        dissociate.setEnabled(allAttached);
        removemirror.setEnabled(allAttached && allData && othersKept);
        removelog.setEnabled(allAttached && allLogs);
        remove.setEnabled(plexes.size() == 1 && !allAttached);

        cleanup();
    }

    private static final void cleanup()
    {
        plexes = null;
        detach = null;
        dissociate = null;
        remove = null;
        removelog = null;
        removemirror = null;
        attach = null;
    }
}
