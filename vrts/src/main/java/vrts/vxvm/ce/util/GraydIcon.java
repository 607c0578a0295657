/*
 * Paints a gray copy of a wrapped icon. On the first paint the icon is drawn onto an offscreen
 * image filled with the component's background. That image is then passed through a per-pixel
 * filter that averages the three colour channels. The result is cached and drawn at every later
 * paint, and size queries go to the wrapped icon.
 */
package vrts.vxvm.ce.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

import javax.swing.Icon;

/*
 * Handles creating a gray version of an imageIcon
 */

public class GraydIcon implements Icon {
    Icon icon;
    Icon originalIcon;
    Image image = null;

    public void paintIcon(Component c, Graphics g, int x, int y) 
    {
        // The gray image is built once, against whichever component paints first; later background
        // changes or other components reuse it.
        if(image == null) 
        {
            Image img = c.createImage(getIconWidth(), getIconHeight());
            Graphics gr = img.getGraphics();
            // Filling first gives transparent parts of the icon the background colour, which is
            // then grayed along with the rest.
            gr.setColor(c.getBackground());
            gr.fillRect(0, 0, getIconWidth(), getIconHeight());
            icon.paintIcon(c, gr, 0, 0);

            GrayFilter grayFilter = new GrayFilter(this);
            image = c.createImage(new FilteredImageSource(img.getSource(), grayFilter));
        }

        g.drawImage(image, x, y, null);
    }

    public int getIconWidth() 
    {
        return icon.getIconWidth();
    }

    public int getIconHeight() 
    {
        return icon.getIconHeight();
    }

    public Icon getIcon() 
    {
        return originalIcon;
    }

    public GraydIcon(Icon icon) 
    {
        this.icon = icon;
        originalIcon = icon;
    }

    static class GrayFilter extends RGBImageFilter 
    {
	final GraydIcon graydIcon;

        public int filterRGB(int x, int y, int rgb) {
      
           int average;

           // Example: 0xFF336699 gives 51+102+153=306, then 306/3=102, so the result is
           // 0xFF666666; alpha is kept, and the sum is at most 765, so the average stays within 0
           // to 255.
           average = ((rgb & 0xff0000) >> 16) + ((rgb & 0xff00) >> 8) + (rgb & 0xff);
           average = average / 3;
           if (average > 255)
               average = 255;
         
           return ((rgb & 0xff000000) | (average << 16) | (average << 8) | average);
        }

        public GrayFilter(GraydIcon graydIcon) 
        {
	    this.graydIcon = graydIcon;
        }
    }
}
