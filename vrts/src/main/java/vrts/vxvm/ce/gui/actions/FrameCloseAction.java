package vrts.vxvm.ce.gui.actions;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;

import vrts.vxvm.ce.VxVmCommon;

/**
 * Closes a frame the way its window's close button does, so the frame's own closing code runs.
 */
public class FrameCloseAction extends AbstractAction {

    private Window frame;

    public void actionPerformed(ActionEvent e) {
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    }

    public FrameCloseAction(Window frame) {
        super(VxVmCommon.resource.getText("CLOSE"));
        this.frame = frame;
    }
}
