package vrts.vxvm.util.objects2;

/** Removes a log plex. */
public class VmPlexRemovelog extends VmOperation {

    public VmPlexRemovelog(VmObject target) {
        super(0, 4005);
        setObject(target);
    }
}
