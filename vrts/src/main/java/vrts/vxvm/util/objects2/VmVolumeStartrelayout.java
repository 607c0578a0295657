package vrts.vxvm.util.objects2;

/** Starts, or continues, a volume's relayout. */
public class VmVolumeStartrelayout extends VmOperation {

    public VmVolumeStartrelayout(VmObject target) {
        super(0, 3013);
        setObject(target);
    }
}
