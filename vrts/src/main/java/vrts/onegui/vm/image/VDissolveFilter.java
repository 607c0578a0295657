package vrts.onegui.vm.image;

import java.awt.image.RGBImageFilter;

/** Makes an image see-through: its opacity is divided by percent/100 (the disabled look). */
public class VDissolveFilter extends RGBImageFilter {
    private final int percent;

    public VDissolveFilter(int percent) {
	this.percent = percent;
	canFilterIndexColorModel = true;
    }

    public int filterRGB(int x, int y, int argb) {
	int alpha = ((argb >>> 24) * 100) / percent;
	return Math.min(alpha, 255) << 24 | (argb & 0xffffff);
    }
}
