package vrts.onegui.vm.widgets;

import java.awt.Image;

import javax.swing.ImageIcon;

/** Icon of the widget library. */
public class VImageIcon extends ImageIcon {
    public VImageIcon(Image image) {
	super(image);
    }
}
