package vrts.vxvm.ce.gui.views;

import vrts.ob.gui.isis.ISISTableView;

/**
 * Rebuilds a table view when run, for example later on the Swing event thread.
 */
public class TableViewRefresher implements Runnable {

    private final ISISTableView view;

    public TableViewRefresher(ISISTableView view) {
        this.view = view;
    }

    public void run() {
        view.refresh();
    }
}
