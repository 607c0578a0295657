package vrts.ob.gui.extension;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;

/** Stand-in for the console's icon handler: the icon and overlay badge an extension gives an object. */
public abstract class IconAdapter {
    public abstract void setCurrentObject(IData object);

    /** The current object's icon, or null when the extension has none for it. */
    public abstract ImageIcon getIcon();

    public abstract int getOverlay();
}
