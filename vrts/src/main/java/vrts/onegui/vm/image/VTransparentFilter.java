/*
 * Pixels matching one colour become transparent black; others pass through unchanged.
 */
package vrts.onegui.vm.image;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/** Makes the pixels of one colour transparent. */
public class VTransparentFilter extends RGBImageFilter {
    private final int rgb;

    public VTransparentFilter(Color color) {
	// Alpha is masked off, so matching ignores opacity.
	rgb = color.getRGB() & 0xffffff;
	canFilterIndexColorModel = true;
    }

    public int filterRGB(int x, int y, int argb) {
	return (argb & 0xffffff) == rgb ? 0 : argb;
    }
}
