package vrts.vxvm.util.objects2;

/** Reads the host's licence keys and status. */
public class VmSystemLicenseGet extends VmOperation {

    public VmSystemLicenseGet(VmObject target) {
        super(0, 11002);
        setObject(target);
    }
}
