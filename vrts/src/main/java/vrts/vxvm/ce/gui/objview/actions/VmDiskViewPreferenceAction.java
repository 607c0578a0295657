package vrts.vxvm.ce.gui.objview.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;

import vrts.vxvm.ce.VxVmCommon;

/**
 * Stores the state of the toggle button or check box that fired it as a Boolean preference of the
 * disk view; the view and the other toggles follow the preference. The state is read from the
 * source, so a second firing by the same click changes nothing.
 */
abstract class VmDiskViewPreferenceAction extends AbstractAction {

    private String preference;

    public void actionPerformed(ActionEvent e) {
        boolean on = ((AbstractButton) e.getSource()).isSelected();
        if (((Boolean) VxVmCommon.vup.get(preference)).booleanValue() != on)
            VxVmCommon.vup.put(preference, Boolean.valueOf(on));
    }

    VmDiskViewPreferenceAction(String key, ImageIcon icon, String preference) {
        super(VxVmCommon.resource.getText(key), icon);
        putValue(SHORT_DESCRIPTION, VxVmCommon.resource.getText(key));
        this.preference = preference;
    }
}
