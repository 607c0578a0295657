package vrts.vxfs.ce.gui.menus;

import javax.swing.Action;
import javax.swing.JMenuItem;

import vrts.onegui.util.MnemonicUtil;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Adds the menu factories' items to a VMenuContainer; items in a popup menu get no mnemonic.
 */
public class MenuItems
{
    public static void setMnemonic(JMenuItem item, VLocalizedResource resource, String key, boolean popup)
    {
        if (!popup)
            MnemonicUtil.setMnemonicToControl(resource.getMnemonic(key), item);
    }

    public static JMenuItem add(VMenuContainer container, Action action, VLocalizedResource resource,
                                String key, boolean popup)
    {
        JMenuItem item = container.add(action);
        setMnemonic(item, resource, key, popup);
        return item;
    }

    /** A volume manager item: its mnemonic from VxVmCommon's resources, its action's class as its identity. */
    public static JMenuItem add(VMenuContainer container, Action action, String key, boolean popup)
    {
        JMenuItem item = add(container, action, VxVmCommon.resource, key, popup);
        VxVmCommon.setIdentity(item, action.getClass().getName());
        return item;
    }
}
