package vrts.vxvm.ce.gui.dex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.ob.ci.compat30.dom.DBNode;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VNumUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * A volume (or a DCO log volume) in the layout view: a box with a coloured header and the
 * volume's name, layout, state and size.
 */
public class DexVolume extends DexVmObject {
    protected Vector lines = new Vector();

    public DexVolume(DBNode node) {
        objectType = VOLUME;
        stroke = DEFAULT_RECT_STROKE;
        change(node);
    }

    /** Reads the volume again and fits the box to its text. */
    public void change(DBNode node) {
        setIData(node.getData());
        lines.removeAllElements();
        VmObject vo = VmObjectFactory.findObject(idata);
        lines.addElement(VxVmCommon.resource.getText("VmDexView_VOLUME") + ' '
            + (vo != null ? vo.getName() : idata.toString()));
        if (vo instanceof VmVolume) {
            VmVolume vol = (VmVolume)vo;
            lines.addElement(VxVmCommon.resource.getText("VmDexView_TYPE") + ' ' + vol.getTypeString());
            lines.addElement(VxVmCommon.resource.getText("VmDexView_STATE") + ' ' + vol.getVxvmstateString());
            lines.addElement(VxVmCommon.resource.getText("VmDexView_SIZE") + ' '
                + VNumUtil.sizeToGridDisplayUnits(vol.getSize(), (byte)5, VNumUtil.SHORT_DISPLAY, 3,
                                                  VxVmCommon.getBlockSize(idata)));
        }
        FontMetrics fm = new JPanel().getFontMetrics(font());
        double width = 0;
        for (int i = 0; i < lines.size(); i++) {
            width = Math.max(width, fm.stringWidth((String)lines.elementAt(i)));
        }
        setRect(new Rectangle2D.Double(0, 0, width + 8, header_height + lines.size() * fm.getHeight() + 8));
    }

    static Font font() {
        return (Font)VGuiGlobals.vup.get("userFont");
    }

    protected Color headerColor() {
        return objectType == VOLUME ? new Color(70, 110, 190) : new Color(140, 170, 225);
    }

    public void render(Graphics2D g2) {
        super.render(g2);
        Rectangle2D.Double r = getRect();
        g2.setColor(headerColor());
        g2.fill(new Rectangle2D.Double(r.x, r.y, r.width, header_height));
        g2.setColor(Color.black);
        g2.setFont(font());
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
