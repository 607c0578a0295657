package vrts.vxvm.util.objects2;

/** Reads whether a disk's SMART check is on (output "smart check"). */
public class VmDiskGetSmartCheck extends VmOperation {

    public VmDiskGetSmartCheck(VmObject target) {
        super(0, 1018);
        setObject(target);
    }
}
