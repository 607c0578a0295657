package vrts.vxvm.util.objects2;

/** Dissociates a mirror plex from its volume. */
public class VmPlexDissocmirror extends VmOperation {

    public VmPlexDissocmirror(VmObject target) {
        super(0, 4003);
        setObject(target);
    }
}
