package vrts.vxvm.ce.gui.dex;

import vrts.ob.ci.compat30.dom.DBNode;

/**
 * A layered volume (a volume below a subdisk) in the layout view, drawn with a lighter header.
 */
public class DexLayeredVolume extends DexVolume {
    public DexLayeredVolume(DBNode node) {
        super(node);
        objectType = LVOL;
    }
}
