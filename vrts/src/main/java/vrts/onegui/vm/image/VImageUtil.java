package vrts.onegui.vm.image;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/** Image helpers. */
public class VImageUtil {
    /** The image turned a quarter turn anticlockwise, so that text in it reads upwards. */
    public static Image rotateImageMinus90(Component observer, Image image) {
	int w = image.getWidth(observer);
	int h = image.getHeight(observer);
	BufferedImage rotated = new BufferedImage(h, w, BufferedImage.TYPE_INT_ARGB);
	Graphics2D g = rotated.createGraphics();
	g.translate(0, w);
	g.rotate(-Math.PI / 2);
	g.drawImage(image, 0, 0, observer);
	g.dispose();
	return rotated;
    }
}
