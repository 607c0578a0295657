package vrts.vxvm.util.objects2;

/** Prepares a volume for restore. */
public class VmVolumePrepforrestore extends VmOperation {

    public VmVolumePrepforrestore(VmObject target) {
        super(0, 3006);
        setObject(target);
    }
}
