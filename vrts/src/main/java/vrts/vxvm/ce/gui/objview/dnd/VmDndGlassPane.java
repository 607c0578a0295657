package vrts.vxvm.ce.gui.objview.dnd;

import javax.swing.JPanel;

/** Transparent glass pane of an object view frame; VmDndWatcher draws the dragged outline on it. */
public class VmDndGlassPane extends JPanel {
    public VmDndGlassPane() {
        super(null);
        setOpaque(false);
    }
}
