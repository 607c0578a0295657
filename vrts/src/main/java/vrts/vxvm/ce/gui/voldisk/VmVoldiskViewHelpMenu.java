package vrts.vxvm.ce.gui.voldisk;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.onegui.vm.menus.VoMenu;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Help menu of the volume-to-disk view: one item that opens the view's help topic.
 */
public class VmVoldiskViewHelpMenu extends VoMenu {

    public VmVoldiskViewHelpMenu(final VoldiskView view, String label) {
        super(label);
        add(new AbstractAction(VxVmCommon.resource.getText("VoldiskView_HELP_TOPIC")) {
            public void actionPerformed(ActionEvent e) {
                VxVmCommon.showDocument("VoldiskView", view);
            }
        });
    }
}
