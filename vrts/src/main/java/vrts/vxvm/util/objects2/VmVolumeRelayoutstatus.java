package vrts.vxvm.util.objects2;

/** Asks for the status of a volume's relayout. */
public class VmVolumeRelayoutstatus extends VmOperation {

    public VmVolumeRelayoutstatus(VmObject target) {
        super(0, 3015);
        setObject(target);
    }
}
