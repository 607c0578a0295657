package vrts.vxvm.ce.gui.dex;

import vrts.ob.ci.compat30.dom.DBNode;

/**
 * A plex of a layered volume in the layout view, drawn with a lighter header.
 */
public class DexLayeredPlex extends DexPlex {
    public DexLayeredPlex(DBNode node) {
        super(node);
        objectType = LPLEX;
    }
}
