package vrts.vxvm.util.objects2;

/** Detaches a mirror plex from its volume. */
public class VmPlexDetachmirror extends VmOperation {

    public VmPlexDetachmirror(VmObject target) {
        super(0, 4002);
        setObject(target);
    }
}
