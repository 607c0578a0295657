package vrts.vxvm.ce.gui.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Scrollable;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * The legend under the disk view, in one row: the icons of a disk, a subdisk and a free region,
 * and the colours of a selected and a projected subdisk. The legend is the same for any OS type
 * and any disks.
 */
public class VolumeLegendPanel extends JPanel implements Scrollable {

    private Dimension viewportSize;

    private final void addItem(Icon icon, String key) {
        JLabel l = new JLabel(VxVmCommon.resource.getText(key), icon, JLabel.LEFT);
        l.setForeground((Color) VxVmCommon.vup.get("foreground"));
        add(l);
    }

    /** A square of the colour a preference names, outlined like the boxes of the view. */
    private static Icon swatch(final String colorPreference) {
        return new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                g.setColor((Color) VxVmCommon.vup.get(colorPreference));
                g.fillRect(x, y, 15, 15);
                g.setColor((Color) VxVmCommon.vup.get("borderColor"));
                g.drawRect(x, y, 15, 15);
            }
            public int getIconWidth() { return 16; }
            public int getIconHeight() { return 16; }
        };
    }

    public void setPreferredScrollableViewportSize(Dimension d) {
        viewportSize = d;
    }

    public Dimension getPreferredScrollableViewportSize() {
        return viewportSize != null ? viewportSize : getPreferredSize();
    }

    public int getScrollableUnitIncrement(Rectangle r, int orientation, int direction) {
        return 10;
    }

    public int getScrollableBlockIncrement(Rectangle r, int orientation, int direction) {
        return r.width;
    }

    public boolean getScrollableTracksViewportWidth() {
        return false;
    }

    public boolean getScrollableTracksViewportHeight() {
        return false;
    }

    public VolumeLegendPanel(int osType, Vector disks) {
        super(new FlowLayout(FlowLayout.LEFT, 12, 2));
        setBackground((Color) VxVmCommon.vup.get("background"));
        addItem(VxVmImages.DISK, "VolumeLegendPanel_DISK");
        addItem(VxVmImages.SUBDISK, "VolumeLegendPanel_SUBDISK");
        addItem(VxVmImages.GAP, "VolumeLegendPanel_FREE");
        addItem(swatch("selectionColor"), "VolumeLegendPanel_SELECTED");
        addItem(swatch("projectionColor"), "VolumeLegendPanel_PROJECTED");
    }
}
