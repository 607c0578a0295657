package vrts.vxvm.ce.gui.objview.dnd;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VxStorageBox;

/** The outline of a box being dragged: a frame of the box's size with its first text line. */
public class VmBorderBox extends JComponent {
    private VxStorageBox box;

    public void setAssociatedBox(VxStorageBox box) {
        this.box = box;
        setFont(box.getFont());
    }

    public void paintComponent(Graphics g) {
        g.setColor((Color) VxVmCommon.vup.get("selectionColor"));
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        g.drawRect(1, 1, getWidth() - 3, getHeight() - 3);
        if (box != null)
            g.drawString(box.getProps().toString(), 6, g.getFontMetrics().getAscent() + 4);
    }
}
