package vrts.vxvm.ce.gui.dex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.ob.ci.compat30.dom.DBNode;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSubdisk;

/**
 * A subdisk in the layout view: a box with a coloured header and the subdisk's name, disk, size
 * and offset on the disk.
 */
public class DexSubdisk extends DexVmObject {
    protected Vector lines = new Vector();

    public DexSubdisk(DBNode node) {
        objectType = SUBDISK;
        stroke = DEFAULT_RECT_STROKE;
        change(node);
    }

    /** Reads the subdisk again and fits the box to its text. */
    public void change(DBNode node) {
        setIData(node.getData());
        lines.removeAllElements();
        VmSubdisk sd;
        try {
            sd = VmObjectFactory.createSubdisk(idata);
        } catch (InvalidTypeException e) {
            return;
        }
        int block = VxVmCommon.getBlockSize(idata);
        lines.addElement(VxVmCommon.resource.getText("VmDexView_SUBDISK") + ' ' + sd.getName());
        // A layered subdisk lies on the volume below it, not on a disk.
        if (node.getChildren().size() == 0) {
            lines.addElement(VxVmCommon.resource.getText("VmDexView_DISK") + ' ' + sd.getDisk().getName());
        }
        lines.addElement(VxVmCommon.resource.getText("VmDexView_SIZE") + ' '
            + VNumUtil.sizeToGridDisplayUnits(sd.getSize(), (byte)5, VNumUtil.SHORT_DISPLAY, 3, block));
        lines.addElement(VxVmCommon.resource.getText("VmDexView_OFFSET") + ' '
            + VNumUtil.sizeToGridDisplayUnits(sd.getOffset(), (byte)5, VNumUtil.SHORT_DISPLAY, 3, block));
        FontMetrics fm = new JPanel().getFontMetrics(DexVolume.font());
        double width = 0;
        for (int i = 0; i < lines.size(); i++) {
            width = Math.max(width, fm.stringWidth((String)lines.elementAt(i)));
        }
        setRect(new Rectangle2D.Double(0, 0, width + 8, header_height + lines.size() * fm.getHeight() + 8));
    }

    public void render(Graphics2D g2) {
        super.render(g2);
        Rectangle2D.Double r = getRect();
        g2.setColor(objectType == SUBDISK ? new Color(200, 120, 40) : new Color(235, 180, 120));
        g2.fill(new Rectangle2D.Double(r.x, r.y, r.width, header_height));
        g2.setColor(Color.black);
        g2.setFont(DexVolume.font());
        FontMetrics fm = g2.getFontMetrics();
        for (int i = 0; i < lines.size(); i++) {
            g2.drawString((String)lines.elementAt(i), (float)(r.x + 4),
                          (float)(r.y + header_height + 4 + i * fm.getHeight() + fm.getAscent()));
        }
        if (selected) {
            g2.setColor(Color.blue);
            g2.setStroke(new BasicStroke(3.0f));
            g2.draw(r);
        }
    }
}
