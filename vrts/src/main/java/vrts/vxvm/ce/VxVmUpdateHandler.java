package vrts.vxvm.ce;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.isis.ISISTableView;

/**
 * Told of each row object of a volume manager table that the server changes; rebuilds the table
 * so its cells show the new values.
 */
public class VxVmUpdateHandler implements ICustomize {

    public void update(IData changed, Object view) {
        if (view instanceof ISISTableView)
            ((ISISTableView) view).refresh();
    }
}
