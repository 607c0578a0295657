package vrts.vxvm.ce.gui.widgets;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.util.treetable.VxVmStatTreeTableFilter;

/** The objects whose statistics can be collected on the left, the chosen ones on the right. */
public class VxVmStatTreeTable2ListPanel extends TreeTable2ListPanel {

    public VxVmStatTreeTable2ListPanel(IData object, boolean startSelection) {
        super(new VxVmStatTreeTableFilter(object, startSelection));
    }

    public VxVmStatTreeTable2ListPanel(IData object) {
        super(new VxVmStatTreeTableFilter(object));
    }
}
