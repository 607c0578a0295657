package vrts.vxvm.util.objects2;

/** Reads the hot relocation policy (output "hot_relocation_policy"). */
public class VmMiscHotRelocationGet extends VmOperation {

    public VmMiscHotRelocationGet(VmObject target) {
        super(0, 6013);
        setObject(target);
    }
}
