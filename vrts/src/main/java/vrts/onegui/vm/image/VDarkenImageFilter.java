package vrts.onegui.vm.image;

import java.awt.image.RGBImageFilter;

/** Darkens an image by a percentage of its brightness (the pressed look of a button). */
public class VDarkenImageFilter extends RGBImageFilter {
    private final int percent;

    public VDarkenImageFilter(int percent) {
	this.percent = percent;
	canFilterIndexColorModel = true;
    }

    private final int darken(int c) {
	return c * (100 - percent) / 100;
    }

    public int filterRGB(int x, int y, int argb) {
	return (argb & 0xff000000)
	    | darken((argb >> 16) & 0xff) << 16
	    | darken((argb >> 8) & 0xff) << 8
	    | darken(argb & 0xff);
    }
}
