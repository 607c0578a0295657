package vrts.ob.gui.widgets.imagetools;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/** Stand-in for the console's image tools: draws an overlay badge on an icon image. */
public class ImageTools {
    /** The image with a small badge in its lower left corner; overlay 0 means no badge. */
    public static Image overlayIcon(Image image, int overlay) {
        if (overlay == 0) {
            return image;
        }
        int w = Math.max(image.getWidth(null), 8);
        int h = Math.max(image.getHeight(null), 8);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.setColor(Color.getHSBColor((overlay % 8) / 8f, 0.9f, 0.9f));
        g.fillRect(0, h - h / 2, w / 2, h / 2);
        g.dispose();
        return out;
    }
}
