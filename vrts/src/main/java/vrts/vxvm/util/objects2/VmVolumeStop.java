/*
 * A fixed-code operation aimed at the given target object.
 */
package vrts.vxvm.util.objects2;

/** Stops a volume. */
public class VmVolumeStop extends VmOperation {

    public VmVolumeStop(VmObject target) {
        super(0, 3003);
        setObject(target);
    }
}
