package vrts.ob.gui.core;

import java.awt.Image;

import javax.swing.JComponent;

/** Stand-in for the console's view: a tab that the console shows for the selected object. */
public interface IView {
    String getID();

    String getTitle();

    Image getIcon();

    JComponent getViewComponent();

    /** A persistent view's tab is shown again when the next selected object has a view of its ID. */
    boolean isPersistent();
}
