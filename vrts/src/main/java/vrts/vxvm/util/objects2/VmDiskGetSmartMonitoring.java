package vrts.vxvm.util.objects2;

/** Reads a disk's SMART monitoring settings (outputs "enable smart monitor", "smart monitor rate"). */
public class VmDiskGetSmartMonitoring extends VmOperation {

    public VmDiskGetSmartMonitoring(VmObject target) {
        super(0, 1016);
        setObject(target);
    }
}
