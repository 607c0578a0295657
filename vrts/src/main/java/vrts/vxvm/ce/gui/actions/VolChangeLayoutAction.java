package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.ChangeVolLayoutDialog;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Opens the change layout dialog for the volume; the dialog shows itself, starts the relayout and
 * opens its monitor.
 */
public class VolChangeLayoutAction extends AbstractAction {
    private VmVolume volume;

    public void actionPerformed(ActionEvent event) {
        new ChangeVolLayoutDialog((VBaseFrame) Environment.getParentFrame(), volume);
    }

    public VolChangeLayoutAction(VmVolume volume) {
        super(VxVmCommon.resource.getText("VolChangeLayoutAction_ID"));
        this.volume = volume;
    }
}
