/*
 * update and updatePopupMenu first add the disk group's SCSI-reset action directly to the target,
 * then both go through addItems with a VMenuContainer wrapping the Actions menu or the popup, plus
 * a flag telling MenuItems which of the two it is. addItems then tests the object's kind for each
 * item, so one call can add several items: a host gets every configuration item as well as the
 * statistics and licence items, and a configuration node gets just the item it matches. One
 * VmObject wraps the object for every action created in a call.
 */
package vrts.vxvm.ce;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.MenuCustomizerAdapter;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxfs.ce.gui.menus.MenuItems;
import vrts.vxfs.ce.gui.menus.VMenuContainer;
import vrts.vxvm.ce.gui.actions.ConfigBackupExecAction;
import vrts.vxvm.ce.gui.actions.ConfigCapMonAction;
import vrts.vxvm.ce.gui.actions.ConfigHotRelocAction;
import vrts.vxvm.ce.gui.actions.ConfigNetBackupAction;
import vrts.vxvm.ce.gui.actions.ConfigStatMonAction;
import vrts.vxvm.ce.gui.actions.ConfigTaskAction;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DGResetSCSIBusAction;
import vrts.vxvm.ce.gui.actions.EnclosureRenameAction;
import vrts.vxvm.ce.gui.actions.StatStartAction;
import vrts.vxvm.ce.gui.actions.StatStopAction;
import vrts.vxvm.ce.gui.configtasks.VmSystemLicenseDialog;
import vrts.vxvm.ce.gui.stattasks.VmSetOnlineStatParamDialog;
import vrts.vxvm.ce.gui.stattasks.VmStatisticsSettingDialog;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * The volume manager's menu items that VxVmViewCustomizer's menu factories don't add, on the
 * Actions menu (the third menu of the bar) and its popup: the reset of the SCSI bus for a disk
 * group, Rename for an enclosure, Create Disk Group on the disk groups node, and the host's
 * configuration and statistics items (a configuration node gets its own one), with the online
 * monitoring of chosen objects, its display options, which the customizer opens passing itself,
 * and the host's licence.
 */
public class VxVmMenuCustomizer extends MenuCustomizerAdapter {

    /**
     * Index 2 is the Actions menu; the reset action is added to it directly, outside the
     * container.
     */
    public void update(IData object, JMenuBar menubar) {
        if (object.isA(Codes.vrts_vxvm_diskgroup))
            menubar.getMenu(2).add(new DGResetSCSIBusAction(object));
        addItems(new VMenuContainer(menubar.getMenu(2)), object, false);
    }

    public void updatePopupMenu(IData object, JPopupMenu popup) {
        if (object.isA(Codes.vrts_vxvm_diskgroup))
            popup.add(new DGResetSCSIBusAction(object));
        addItems(new VMenuContainer(popup), object, true);
    }

    private void addItems(VMenuContainer c, IData object, boolean popup) {
        boolean host = object.isA("vrts_system");
        // Declared final so the anonymous actions below can capture it; every action built in this
        // call shares this one wrapper.
        final VmObject vm = new VmObject(object);
        // Each configuration item appears for the host or for the one configuration node it
        // belongs to, so a host gets all six.
        if (host || VxVmCommon.isConfigTask(object))
            MenuItems.add(c, new ConfigTaskAction(vm), "TASK_THROTTLING_ID", popup);
        if (host || VxVmCommon.isConfigHotReloc(object))
            MenuItems.add(c, new ConfigHotRelocAction(vm), "HOT_RELOCATION_ID", popup);
        if (host || VxVmCommon.isConfigCapacity(object))
            MenuItems.add(c, new ConfigCapMonAction(vm), "CAPACITY_ID", popup);
        if (host || VxVmCommon.isConfigStatistic(object))
            MenuItems.add(c, new ConfigStatMonAction(vm), "ConfigureStatistics", popup);
        if (host || VxVmCommon.isConfigBackupExec(object))
            MenuItems.add(c, new ConfigBackupExecAction(vm), "Configlet_BACKUPEXEC_ID", popup);
        if (host || VxVmCommon.isConfigNetBackup(object))
            MenuItems.add(c, new ConfigNetBackupAction(vm), "Configlet_NETBACKUP_ID", popup);
        if (host) {
            MenuItems.add(c, new StatStartAction(object), "STAT_START_MENU_ID", popup);
            MenuItems.add(c, new StatStopAction(object), "STAT_STOP_MENU_ID", popup);
            // These three dialogs are created only when the item is clicked, each with the parent
            // frame that is current at that moment, cast to VBaseFrame.
            MenuItems.add(c, new AbstractAction(VxVmCommon.resource.getText("STAT_DISPLAY_PARAM_ID")) {
                public void actionPerformed(ActionEvent e) {
                    new VmSetOnlineStatParamDialog((VBaseFrame)Environment.getParentFrame(), vm, VxVmMenuCustomizer.this);
                }
            }, "STAT_DISPLAY_PARAM_ID", popup);
            MenuItems.add(c, new AbstractAction(VxVmCommon.resource.getText("StatisticsSetting_ID")) {
                public void actionPerformed(ActionEvent e) {
                    new VmStatisticsSettingDialog((VBaseFrame)Environment.getParentFrame(), vm).setVisible(true);
                }
            }, "StatisticsSetting_ID", popup);
            MenuItems.add(c, new AbstractAction(VxVmCommon.resource.getText("VmSystemLicense_TITLE")) {
                public void actionPerformed(ActionEvent e) {
                    new VmSystemLicenseDialog((VBaseFrame)Environment.getParentFrame(), vm).setVisible(true);
                }
            }, "VmSystemLicense_TITLE", popup);
        }
        // The free disks are fetched while the menu is being built. With none, Create Disk Group
        // is still listed but disabled, and the same vector is handed to the action.
        if (VxVmCommon.getTypeOfGenericGroup(object) == VxVmCommon.DG_GROUP_NODE) {
            Vector free = VmObjectFactory.getFreeDisks(object);
            MenuItems.add(c, new CreateDiskGroupAction(free, false), "CREATE_DISK_GROUP_ID", popup)
                .setEnabled(free.size() > 0);
        }
        // If createEnclosure throws InvalidTypeException, it is logged and the Rename item is left
        // out.
        try {
            if (object.isA("vrts_dmp_enclosure"))
                MenuItems.add(c, new EnclosureRenameAction(VmObjectFactory.createEnclosure(object)),
                    "EnclosureRenameAction_TITLE_ID", popup);
        } catch (InvalidTypeException e) {
            Bug.log(e);
        }
    }
}
