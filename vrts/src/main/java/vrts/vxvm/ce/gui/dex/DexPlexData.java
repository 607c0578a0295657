package vrts.vxvm.ce.gui.dex;

import vrts.vxvm.util.objects2.VmPlex;

/**
 * The fields of a plex that the layout view writes in the plex's box.
 */
public class DexPlexData {
    String uni_name;
    Integer type;
    Integer vxvmstate;
    Boolean preferred;
    Integer stripe_size;
    Integer ncol;

    public DexPlexData(VmPlex plex) {
        uni_name = plex.getName();
        type = new Integer(plex.getType());
        vxvmstate = new Integer(plex.getVxvmstate());
        preferred = Boolean.valueOf(plex.getPreferred());
        stripe_size = new Integer(plex.getStripe_size());
        ncol = new Integer(plex.getNcol());
    }
}
