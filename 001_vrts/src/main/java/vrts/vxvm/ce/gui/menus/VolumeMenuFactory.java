package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.onegui.util.MnemonicUtil;
import vrts.vxfs.ce.gui.menus.VMenuContainer;
import vrts.vxvm.ce.VxVmCommon;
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
    private static Vector     volumes = null;
    private static JMenuItem  start = null;
    private static JMenuItem  stop = null;
    private static JMenuItem  recover = null;
    private static JMenuItem  reactivate = null;
    private static JMenuItem  snapclear = null;
    private static JMenuItem  addfmr = null;
    private static JMenuItem  removefmr = null;
    private static JMenuItem  preparerestore = null;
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
     * Reactivate is built from the first volume alone.
     */
    private static final void createItems(VMenuContainer container)
    {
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
    }

    private static final JMenuItem add(VMenuContainer container, Action action, String key)
    {
        JMenuItem item = container.add(action);
        if (!bPopup)
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(key), item);
        VxVmCommon.setIdentity(item, action.getClass().getName());
        return item;
    }

    /**
     * An item is enabled when every selected volume is in a state its operation applies to.
     * Reactivate, Snap Clear and Prepare for Restore act on the first volume alone, so they need a
     * single selection.
     */
    private static final void setItemsEnabled()
    {
        boolean allStarted = true, allStopped = true, allDco = true, noneDco = true;
        for (int i = 0; i < volumes.size(); i++) {
            VmVolume volume = (VmVolume)volumes.elementAt(i);
            allStarted &= volume.isStarted();
            allStopped &= !volume.isStarted();
            allDco &= volume.getHasdco();
            noneDco &= !volume.getHasdco();
        }
        VmVolume volume = (VmVolume)volumes.elementAt(0);
        boolean single = volumes.size() == 1;

        start.setEnabled(allStopped);
        stop.setEnabled(allStarted);
        recover.setEnabled(allStarted);
        reactivate.setEnabled(single
            && (volume.getVxvmstate() & (VolState.missing | VolState.offline)) != 0);
        snapclear.setEnabled(single && (volume.isSnap() || volume.getHassnapshot()));
        addfmr.setEnabled(noneDco);
        removefmr.setEnabled(allDco);
        preparerestore.setEnabled(single && volume.isStarted());

        cleanup();
    }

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
    }
}
