/*
 * A fixed-code operation aimed at the given target object.
 */
package vrts.vxvm.util.objects2;

/** Starts a volume. */
public class VmVolumeStart extends VmOperation {

    public VmVolumeStart(VmObject target) {
        super(0, 3001);
        setObject(target);
    }
}
