/*
 * Fills a menu bar menu or a popup menu with the disk operations for the selected disks and
 * enables each item according to the disks' states. Both addMenuItems overloads store the
 * selection and the popup flag in static fields, build the items with createItems, then compute
 * enablement in setItemsEnabled, which ends with cleanup. The order matters: setItemsEnabled reads
 * the item fields that createItems fills, and cleanup clears them so no selection or item stays
 * referenced after the call. Because this state is static and shared, one call must finish before
 * the next begins.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.vxfs.ce.gui.menus.MenuItems;
import vrts.vxfs.ce.gui.menus.VMenuContainer;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DiskAddAction;
import vrts.vxvm.ce.gui.actions.DiskEvacuateAction;
import vrts.vxvm.ce.gui.actions.DiskMergeAction;
import vrts.vxvm.ce.gui.actions.DiskMirrorAction;
import vrts.vxvm.ce.gui.actions.DiskMonitoringAction;
import vrts.vxvm.ce.gui.actions.DiskRenameAction;
import vrts.vxvm.ce.gui.actions.DiskReplaceAction;
import vrts.vxvm.ce.gui.actions.DiskUsageAction;
import vrts.vxvm.ce.gui.actions.StatGraphAction;
import vrts.vxvm.ce.gui.actions.DiskActivateAction;
import vrts.vxvm.ce.gui.actions.DiskDisconnectAction;
import vrts.vxvm.ce.gui.actions.DiskInitAction;
import vrts.vxvm.ce.gui.actions.DiskNoHotUseAction;
import vrts.vxvm.ce.gui.actions.DiskNoSpareAction;
import vrts.vxvm.ce.gui.actions.DiskOfflineAction;
import vrts.vxvm.ce.gui.actions.DiskOnlineAction;
import vrts.vxvm.ce.gui.actions.DiskRecoverAction;
import vrts.vxvm.ce.gui.actions.DiskRemoveAction;
import vrts.vxvm.ce.gui.actions.DiskReserveAction;
import vrts.vxvm.ce.gui.actions.DiskSpareAction;
import vrts.vxvm.util.objects2.VmDisk;

/**
 * Adds the disk items to a menu or popup menu. The static fields live for one addMenuItems call.
 */
public class DiskMenuFactory
{
    /**
     * Values compared with getVxvmstate(); these four are the only states this class tests by
     * number.
     */
    private static final int STATE_FOREIGN = 3;
    private static final int STATE_OFFLINE = 6;
    private static final int STATE_MISSING = 8;
    private static final int STATE_FAILED = 10;

    /**
     * The current selection; createItems reads element 0 without a check, so an empty vector makes
     * elementAt(0) throw ArrayIndexOutOfBoundsException.
     */
    private static Vector            disks = null;
    private static JMenuItem         online = null;
    private static JMenuItem         offline = null;
    private static JMenuItem         activate = null;
    private static JMenuItem         init = null;
    private static JMenuItem         recover = null;
    private static JMenuItem         disconnect = null;
    private static JCheckBoxMenuItem spare = null;
    private static JCheckBoxMenuItem reserve = null;
    private static JCheckBoxMenuItem nohotuse = null;
    private static JMenuItem         nospare = null;
    private static JMenuItem         createdg = null, adddisk = null, removedisk = null;
    private static JMenuItem         rename = null, evacuate = null, mirror = null;
    private static JMenuItem         replace = null, merge = null, usage = null, statgraph = null;
    /**
     * Passed to MenuItems.add and MenuItems.setMnemonic for each item, so every item of one call
     * is built for the same menu kind.
     */
    private static boolean           bPopup = false;

    public static void addMenuItems(JMenu menu, Vector disks)
    {
        DiskMenuFactory.disks = disks;
        bPopup = false;
        // Each call wraps the given menu in a fresh container, letting createItems treat both menu
        // kinds alike.
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    public static void addMenuItems(JPopupMenu menu, Vector disks)
    {
        DiskMenuFactory.disks = disks;
        bPopup = true;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    /**
     * The check box items show the first disk's flag; their actions set the new state on every
     * disk confirmed.
     */
    private static final void createItems(VMenuContainer container)
    {
        // Only the first disk supplies the initial check box states and the data object for the
        // statistics graph.
        VmDisk disk = (VmDisk)disks.elementAt(0);

        container.addSeparator();
        online = add(container, new DiskOnlineAction(disks), "ONLINE_ID");
        offline = add(container, new DiskOfflineAction(disks), "OFFLINE_ID");
        activate = add(container, new DiskActivateAction(disks), "ACTIVATE_ID");
        init = add(container, new DiskInitAction(disks), "INIT_ID");
        recover = add(container, new DiskRecoverAction(disks), "DISK_RECOVER_ID");
        disconnect = add(container, new DiskDisconnectAction(disks), "DISCONNECTDISK_ID");

        container.addSeparator();
        spare = new JCheckBoxMenuItem();
        addCheckBox(container, spare, new DiskSpareAction(disks, spare), "DISK_SET_SPARE_ID",
                    disk.getSpare());
        reserve = new JCheckBoxMenuItem();
        addCheckBox(container, reserve, new DiskReserveAction(disks, reserve), "DISK_RESERVE_ID",
                    disk.getReserved());
        nohotuse = new JCheckBoxMenuItem();
        addCheckBox(container, nohotuse, new DiskNoHotUseAction(disks, nohotuse), "NO_HOTUSE_ID",
                    disk.getNoHotUse());
        nospare = add(container, new DiskNoSpareAction(disks), "DISK_NOHOT_SPARE_ID");
        usage = add(container, new DiskUsageAction(disks), "DISK_USAGE_ID");

        container.addSeparator();
        createdg = add(container, new CreateDiskGroupAction(disks), "CREATE_DISK_GROUP_ID");
        adddisk = add(container, new DiskAddAction(disks), "DiskAddAction_TITLE_ID");
        removedisk = add(container, new DiskRemoveAction(disks), "DISK_REMOVE_ID");
        rename = add(container, new DiskRenameAction(disks), "RENAME_DISK_ID");
        evacuate = add(container, new DiskEvacuateAction(disks), "EVACUATE_ID");
        mirror = add(container, new DiskMirrorAction(disks), "MIRROR_DISK_ID");
        replace = add(container, new DiskReplaceAction(disks), "REPLACE_ID");
        merge = add(container, new DiskMergeAction(disks), "DISK_MERGE_ID");
        // The monitoring item is not stored, so setItemsEnabled never changes its enabled state.
        add(container, new DiskMonitoringAction(disks), "DISK_MONITORING_ID");
        statgraph = add(container, new StatGraphAction(disk.getIData()), "StatGraph_ID");
    }

    private static final JMenuItem add(VMenuContainer container, Action action, String key)
    {
        return MenuItems.add(container, action, key, bPopup);
    }

    /**
     * Check box items go straight into the container, then get their mnemonic from the same
     * resource key and an identity named after the action's class.
     */
    private static final void addCheckBox(VMenuContainer container, JCheckBoxMenuItem item,
                                          Action action, String key, boolean state)
    {
        item.setAction(action);
        item.setState(state);
        container.add(item);
        MenuItems.setMnemonic(item, VxVmCommon.resource, key, bPopup);
        VxVmCommon.setIdentity(item, action.getClass().getName());
    }

    /**
     * An item is enabled when every selected disk is in a state its operation applies to.
     * Recover and Disconnect act on the first disk alone, so they need a single selection.
     */
    private static final void setItemsEnabled()
    {
        // Each flag starts true and is ANDed per disk, so it stays true only if every disk passes;
        // for example, two disks in STATE_OFFLINE that are not imported give allOffline true and
        // canOffline false, enabling Online but not Offline.
        boolean allOffline = true, canOffline = true, allLost = true, allUninit = true;
        boolean allImported = true, noneImported = true, allSpare = true;
        boolean allUnused = true, allForeign = true;
        for (int i = 0; i < disks.size(); i++) {
            VmDisk disk = (VmDisk)disks.elementAt(i);
            int state = disk.getVxvmstate();
            allOffline &= state == STATE_OFFLINE;
            // Offline needs each disk to be neither offline already nor imported.
            canOffline &= state != STATE_OFFLINE && !disk.getImported();
            allLost &= state == STATE_MISSING || state == STATE_FAILED;
            allUninit &= disk.isDiskStateUninitialized();
            allImported &= disk.getImported();
            noneImported &= !disk.getImported();
            allSpare &= disk.getSpare();
            // A free or uninitialized disk counts as unused, which Create Disk Group and Add Disk
            // both require.
            allUnused &= disk.isDiskStateFree() || disk.isDiskStateUninitialized();
            allForeign &= state == STATE_FOREIGN;
        }
        // Recover, Disconnect, Rename, Replace and the graph all depend on this being true.
        boolean single = disks.size() == 1;

        online.setEnabled(allOffline);
        offline.setEnabled(canOffline);
        activate.setEnabled(allLost);
        init.setEnabled(allUninit);
        recover.setEnabled(single && allImported);
        disconnect.setEnabled(single && noneImported);
        spare.setEnabled(allImported);
        reserve.setEnabled(allImported);
        nohotuse.setEnabled(allImported);
        nospare.setEnabled(allImported && allSpare);

        // Rename, Evacuate, Mirror, Replace and the graph act on the first disk alone.
        boolean used = single && !((VmDisk)disks.elementAt(0)).isDiskEmpty();
        usage.setEnabled(allImported);
        createdg.setEnabled(allUnused);
        adddisk.setEnabled(allUnused);
        removedisk.setEnabled(allImported);
        rename.setEnabled(single && allImported);
        // used is false for any multiple selection or an empty first disk, so Evacuate and Mirror
        // need one imported disk holding data.
        evacuate.setEnabled(used && allImported);
        mirror.setEnabled(used && allImported);
        // Replace needs one disk whose state is STATE_MISSING or STATE_FAILED.
        replace.setEnabled(single && allLost);
        // Merge needs every selected disk in STATE_FOREIGN.
        merge.setEnabled(allForeign);
        statgraph.setEnabled(single && allImported);

        // cleanup must come last because every line above reads the static fields it clears.
        cleanup();
    }

    /**
     * Drops every static reference so the selection and the built items are not kept alive by this
     * class after the call.
     */
    private static final void cleanup()
    {
        disks = null;
        online = null;
        offline = null;
        activate = null;
        init = null;
        recover = null;
        disconnect = null;
        spare = null;
        reserve = null;
        nohotuse = null;
        nospare = null;
        createdg = adddisk = removedisk = rename = evacuate = mirror = replace = merge = usage = statgraph = null;
    }
}
