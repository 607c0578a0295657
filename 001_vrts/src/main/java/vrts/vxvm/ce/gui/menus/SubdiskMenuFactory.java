package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.vxfs.ce.gui.menus.VMenuContainer;
import vrts.vxvm.ce.VxVmCommon;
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
        Action action = new SubDiskRemoveAction((VmSubdisk)subdisks.elementAt(0));
        remove = container.add(action);
        if (!bPopup)
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SD_REMOVE_ID"), remove);
        VxVmCommon.setIdentity(remove, action.getClass().getName());
    }

    /**
     * Remove deletes one subdisk that no plex holds.
     */
    private static final void setItemsEnabled()
    {
        boolean free = false;
        try {
            free = ((VmSubdisk)subdisks.elementAt(0)).getIData()
                .getParents(Codes.vrts_vxvm_plex).size() == 0;
        } catch (XError e) {
        }
        remove.setEnabled(subdisks.size() == 1 && free);

        cleanup();
    }

    private static final void cleanup()
    {
        subdisks = null;
        remove = null;
    }
}
