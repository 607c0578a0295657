/*
 * Fills a menu or popup menu with the volume operations, including Mirror and Log submenus, and
 * enables each item from the selected volumes' states. Both addMenuItems overloads store the
 * selection and the popup flag in static fields, build the items with createItems, then compute
 * enablement in setItemsEnabled, which ends with cleanup. Items acting on a group use flags
 * gathered over every volume, while the single-volume items look only at the first volume and also
 * require a one-volume selection. The shared static state requires one call to finish before the
 * next begins.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.common.ui.VMenu;
import vrts.vxfs.ce.gui.menus.MenuItems;
import vrts.vxfs.ce.gui.menus.VMenuContainer;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.BackupAction;
import vrts.vxvm.ce.gui.actions.ExploreAction;
import vrts.vxvm.ce.gui.actions.StatGraphAction;
import vrts.vxvm.ce.gui.actions.VolAddLogAction;
import vrts.vxvm.ce.gui.actions.VolAddMirrorAction;
import vrts.vxvm.ce.gui.actions.VolBreakMirrorAction;
import vrts.vxvm.ce.gui.actions.VolChangeLayoutAction;
import vrts.vxvm.ce.gui.actions.VolDeleteAction;
import vrts.vxvm.ce.gui.actions.VolDexViewAction;
import vrts.vxvm.ce.gui.actions.VolRemoveLogAction;
import vrts.vxvm.ce.gui.actions.VolRemoveMirrorAction;
import vrts.vxvm.ce.gui.actions.VolRenameAction;
import vrts.vxvm.ce.gui.actions.VolRepaireAction;
import vrts.vxvm.ce.gui.actions.VolResizeAction;
import vrts.vxvm.ce.gui.actions.VolSnapAbortAction;
import vrts.vxvm.ce.gui.actions.VolSnapBackAction;
import vrts.vxvm.ce.gui.actions.VolSnapShotAction;
import vrts.vxvm.ce.gui.actions.VolSnapStartAction;
import vrts.vxvm.ce.gui.actions.VolumeUsageAction;
import vrts.vxvm.ce.gui.actions.VolAddFMRAction;
import vrts.vxvm.ce.gui.actions.VolPrepareRestoreAction;
import vrts.vxvm.ce.gui.actions.VolReactivateAction;
import vrts.vxvm.ce.gui.actions.VolRecoverAction;
import vrts.vxvm.ce.gui.actions.VolRemoveFMRAction;
import vrts.vxvm.ce.gui.actions.VolSnapClearAction;
import vrts.vxvm.ce.gui.actions.VolStartAction;
import vrts.vxvm.ce.gui.actions.VolStopAction;
import vrts.vxvm.util.VolState;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Adds the volume items to a menu or popup menu. The static fields live for one addMenuItems call.
 */
public class VolumeMenuFactory
{
    /**
     * The current selection; element 0 is read without a check in both createItems and
     * setItemsEnabled, so it must not be empty.
     */
    private static Vector     volumes = null;
    private static JMenuItem  start = null;
    private static JMenuItem  stop = null;
    private static JMenuItem  recover = null;
    private static JMenuItem  reactivate = null;
    private static JMenuItem  snapclear = null;
    private static JMenuItem  addfmr = null;
    private static JMenuItem  removefmr = null;
    private static JMenuItem  preparerestore = null;
    private static JMenuItem  rename = null, resize = null, repair = null, usage = null, backup = null;
    private static JMenuItem  changelayout = null;
    private static JMenuItem  explore = null, statgraph = null;
    private static JMenuItem  addmirror = null, removemirror = null, breakmirror = null;
    private static JMenuItem  addlog = null, removelog = null;
    private static JMenuItem  snapstart = null, snapabort = null, snapshot = null, snapback = null;
    /**
     * Passed to MenuItems for every item and submenu mnemonic built during one call.
     */
    private static boolean    bPopup = false;

    public static void addMenuItems(JMenu menu, Vector volumes)
    {
        VolumeMenuFactory.volumes = volumes;
        bPopup = false;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    public static void addMenuItems(JPopupMenu menu, Vector volumes)
    {
        VolumeMenuFactory.volumes = volumes;
        bPopup = true;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    /**
     * Reactivate, Resize, Repair, Change Layout, Add Mirror and Backup are built from the first
     * volume alone.
     */
    private static final void createItems(VMenuContainer container)
    {
        // The first volume feeds the single-volume actions, the statistics graph and the host
        // check below.
        VmVolume volume = (VmVolume)volumes.elementAt(0);

        container.addSeparator();
        start = add(container, new VolStartAction(volumes), "START_ID");
        stop = add(container, new VolStopAction(volumes), "STOP_ID");
        recover = add(container, new VolRecoverAction(volumes), "VOLUME_RECOVER_ID");
        reactivate = add(container, new VolReactivateAction(volume), "REACTIVATE_ID");

        container.addSeparator();
        snapclear = add(container, new VolSnapClearAction(volumes), "SNAPCLEAR_ID");
        addfmr = add(container, new VolAddFMRAction(volumes), "FMR_Add_ID");
        removefmr = add(container, new VolRemoveFMRAction(volumes), "FMR_Remove_ID");
        preparerestore = add(container, new VolPrepareRestoreAction(volumes), "PREPARE_RESTORE_ID");

        container.addSeparator();
        rename = add(container, new VolRenameAction(volumes), "VOL_RENAME_ID");
        // Delete is not stored, so setItemsEnabled never changes its enabled state; the same holds
        // for the DEX view item.
        add(container, new VolDeleteAction(volumes), "VOL_DELETE_ID");
        resize = add(container, new VolResizeAction(volume), "RESIZE_ID");
        repair = add(container, new VolRepaireAction(volume), "REPAIR_ID");
        changelayout = add(container, new VolChangeLayoutAction(volume), "VolChangeLayoutAction_ID");
        // The Mirror and Log items live in submenus but are stored and enabled like top-level
        // items.
        VMenuContainer mirror = submenu(container, "MIRROR_MENU_ID");
        addmirror = add(mirror, new VolAddMirrorAction(volume), "ADD_ID");
        removemirror = add(mirror, new VolRemoveMirrorAction(volumes), "REMOVE_ID");
        breakmirror = add(mirror, new VolBreakMirrorAction(volumes), "BREAK_ID");
        VMenuContainer log = submenu(container, "LOG_MENU_ID");
        addlog = add(log, new VolAddLogAction(volumes), "ADD_ID");
        removelog = add(log, new VolRemoveLogAction(volumes), "REMOVE_ID");
        usage = add(container, new VolumeUsageAction(volumes), "VOLUME_USAGE_ID");

        container.addSeparator();
        snapstart = add(container, new VolSnapStartAction(volumes), "SNAPSTART_ID");
        snapabort = add(container, new VolSnapAbortAction(volumes), "SNAPABORT_ID");
        snapshot = add(container, new VolSnapShotAction(volumes), "SNAPSHOT_ID");
        snapback = add(container, new VolSnapBackAction(volumes), "SNAPBACK_ID");
        backup = add(container, new BackupAction(volume), "BACKUP_ID");

        container.addSeparator();
        add(container, new VolDexViewAction(volumes), "VOL_DEX_VIEW_ID");
        statgraph = add(container, new StatGraphAction(volume.getIData()), "StatGraph_ID");
        // The explorer runs on a Windows host only.
        if (VxVmCommon.getOSType(volume.getIData()) == 0)
            explore = add(container, new ExploreAction(volume.getIData()), "EXPLORE_ID");
    }

    /**
     * Adds a titled submenu to the container, gives it the mnemonic from the same key, and returns
     * a new container so items can be added inside it.
     */
    private static final VMenuContainer submenu(VMenuContainer container, String key)
    {
        VMenu menu = new VMenu(VxVmCommon.resource.getText(key));
        container.add(menu);
        MenuItems.setMnemonic(menu, VxVmCommon.resource, key, bPopup);
        return new VMenuContainer(menu);
    }

    private static final JMenuItem add(VMenuContainer container, Action action, String key)
    {
        return MenuItems.add(container, action, key, bPopup);
    }

    /**
     * An item is enabled when every selected volume is in a state its operation applies to.
     * Reactivate, Snap Clear and Prepare for Restore act on the first volume alone, so they need a
     * single selection.
     */
    private static final void setItemsEnabled()
    {
        // Paired flags start true and are ANDed per volume, so allX means every volume has X and
        // noneX means none does; a mixed selection leaves both false.
        boolean allStarted = true, allStopped = true, allDco = true, noneDco = true;
        boolean allSnapReady = true, noneSnapReady = true, allSnap = true, noneSnap = true;
        for (int i = 0; i < volumes.size(); i++) {
            VmVolume volume = (VmVolume)volumes.elementAt(i);
            allStarted &= volume.isStarted();
            allStopped &= !volume.isStarted();
            allDco &= volume.getHasdco();
            noneDco &= !volume.getHasdco();
            allSnapReady &= volume.getHassnap();
            noneSnapReady &= !volume.getHassnap();
            allSnap &= volume.isSnap();
            noneSnap &= !volume.isSnap();
        }
        // The single-volume checks below read only this volume, which is why each also requires
        // single.
        VmVolume volume = (VmVolume)volumes.elementAt(0);
        boolean single = volumes.size() == 1;

        start.setEnabled(allStopped);
        stop.setEnabled(allStarted);
        recover.setEnabled(allStarted);
        // Enabled when the state shares any bit with VolState.missing or VolState.offline.
        reactivate.setEnabled(single
            && (volume.getVxvmstate() & (VolState.missing | VolState.offline)) != 0);
        // Snap Clear applies to a volume that is a snapshot itself or has one.
        snapclear.setEnabled(single && (volume.isSnap() || volume.getHassnapshot()));
        // Add FMR needs no volume with a DCO, and Remove FMR needs every volume to have one.
        addfmr.setEnabled(noneDco);
        removefmr.setEnabled(allDco);
        preparerestore.setEnabled(single && volume.isStarted());

        // A RAID-5 volume (type 1) is not mirrored; it and mirrored volumes take logs and repair.
        boolean mirrored = volume.getNummirrors() > 1, raid5 = volume.getType() == 1;
        // With several volumes single is false, so each item below that needs it is disabled
        // whatever the first volume's state.
        rename.setEnabled(single);
        resize.setEnabled(single && volume.isStarted());
        repair.setEnabled(single && volume.isStarted() && (raid5 || mirrored));
        changelayout.setEnabled(single && volume.isStarted());
        addmirror.setEnabled(single && volume.isStarted() && !raid5);
        // mirrored means the first volume has more than one mirror, as Remove and Break Mirror
        // need.
        removemirror.setEnabled(single && mirrored);
        breakmirror.setEnabled(single && mirrored);
        addlog.setEnabled(single && volume.isStarted() && (raid5 || mirrored));
        removelog.setEnabled(single && volume.getHaslog());
        usage.setEnabled(single && mirrored);
        // For example, two started volumes that have no snap and are not snapshots enable Snap
        // Start, while Snapshot stays off because allSnapReady is false.
        snapstart.setEnabled(allStarted && noneSnapReady && noneSnap);
        snapabort.setEnabled(allSnapReady);
        snapshot.setEnabled(allStarted && allSnapReady);
        // Snap Back needs every selected volume to be a snapshot.
        snapback.setEnabled(allSnap);
        backup.setEnabled(single && volume.isStarted());
        statgraph.setEnabled(single);
        // explore is null when createItems skipped it; cleanup resets it each call, so an item
        // from an earlier call is never touched here.
        if (explore != null)
            explore.setEnabled(single && volume.hasFileSystem());

        // Must run last, since every line above reads the static fields it clears.
        cleanup();
    }

    /**
     * Drops every static reference, explore included, so nothing from this call survives into the
     * next.
     */
    private static final void cleanup()
    {
        volumes = null;
        start = null;
        stop = null;
        recover = null;
        reactivate = null;
        snapclear = null;
        addfmr = null;
        removefmr = null;
        preparerestore = null;
        rename = resize = repair = usage = backup = explore = statgraph = changelayout = null;
        addmirror = removemirror = breakmirror = addlog = removelog = null;
        snapstart = snapabort = snapshot = snapback = null;
    }
}
