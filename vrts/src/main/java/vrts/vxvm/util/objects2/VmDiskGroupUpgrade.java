package vrts.vxvm.util.objects2;

/** Upgrades a disk group to the current version. */
public class VmDiskGroupUpgrade extends VmOperation {

    public VmDiskGroupUpgrade(VmObject target) {
        super(0, 2009);
        setObject(target);
    }
}
