package vrts.vxvm.ce.gui.objview;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.onegui.vm.menus.VoMenu;
import vrts.vxvm.ce.VxVmCommon;

/** Help menu of the disk view: one item that opens the view's help topic. */
public class VmDiskHelpMenu extends VoMenu {

    public void cleanup() {
        removeAll();
    }

    public VmDiskHelpMenu(final VmDiskFrame frame, String label) {
        super(label);
        add(new AbstractAction(VxVmCommon.resource.getText("VmDiskHelpMenu_HELP_TOPIC")) {
            public void actionPerformed(ActionEvent e) {
                VxVmCommon.showDocument("VmDiskView", frame);
            }
        });
    }
}
