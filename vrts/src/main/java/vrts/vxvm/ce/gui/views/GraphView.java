package vrts.vxvm.ce.gui.views;

import vrts.ob.gui.core.IView;

/**
 * A view drawn as a graph, redrawn each time it is shown.
 */
public interface GraphView extends IView {
    void drawViews();
}
