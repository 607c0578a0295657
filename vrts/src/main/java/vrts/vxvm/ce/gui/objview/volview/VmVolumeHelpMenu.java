package vrts.vxvm.ce.gui.objview.volview;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.onegui.vm.menus.VoMenu;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Help menu of the volume view: one item that opens the view's help topic.
 */
public class VmVolumeHelpMenu extends VoMenu {

    public VmVolumeHelpMenu(final VmVolumeFrame frame, String label) {
        super(label);
        add(new AbstractAction(VxVmCommon.resource.getText("VmVolumeFrame_HELP_TOPIC")) {
            public void actionPerformed(ActionEvent e) {
                VxVmCommon.showDocument("VmVolumeFrame", frame);
            }
        });
    }
}
