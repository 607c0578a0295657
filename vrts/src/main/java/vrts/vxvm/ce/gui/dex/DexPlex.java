package vrts.vxvm.ce.gui.dex;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

import vrts.ob.ci.compat30.dom.DBNode;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * A plex in the layout view: a box with a coloured header and the plex's text (PlexText).
 */
public class DexPlex extends DexBox {
    protected PlexText text;

    public DexPlex(DBNode node) {
        objectType = PLEX;
        stroke = DEFAULT_RECT_STROKE;
        change(node);
    }

    /** Reads the plex again and fits the box to its text. */
    public void change(DBNode node) {
        setIData(node.getData());
        try {
            text = new PlexText(new DexPlexData(VmObjectFactory.createPlex(idata)));
        } catch (InvalidTypeException e) {
            return;
        }
        Rectangle2D.Double size = text.calcTextSize();
        setRect(new Rectangle2D.Double(0, 0, size.width, header_height + size.height));
    }

    protected Color headerColor() {
        return objectType == PLEX ? new Color(60, 150, 90) : new Color(140, 200, 150);
    }

    protected void drawText(Graphics2D g2, Rectangle2D.Double r) {
        // Each line's ink box is stacked below the previous one, as calcTextSize measured them.
        double y = r.y + header_height + text.vert_padding / 2;
        for (int i = 0; i < text.lines_layouts.size(); i++) {
            TextLayout layout = (TextLayout)text.lines_layouts.elementAt(i);
            layout.draw(g2, (float)(r.x + text.horiz_padding / 2), (float)(y - layout.getBounds().getY()));
            y += text.getHeight(i) + text.getSpacing();
        }
    }
}
