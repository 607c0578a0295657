package vrts.vxvm.ce.gui.dex;

import vrts.ob.ci.compat30.dom.DBNode;

/**
 * A subdisk made of a layered volume in the layout view, drawn with a lighter header.
 */
public class DexLayeredSubdisk extends DexSubdisk {
    public DexLayeredSubdisk(DBNode node) {
        super(node);
        objectType = LSUBDISK;
    }
}
