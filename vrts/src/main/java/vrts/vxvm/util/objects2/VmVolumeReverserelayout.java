/*
 * An operation with fixed codes, aimed at the given target object.
 */
package vrts.vxvm.util.objects2;

/** Reverses a volume's relayout. */
public class VmVolumeReverserelayout extends VmOperation {

    public VmVolumeReverserelayout(VmObject target) {
        super(0, 3014);
        setObject(target);
    }
}
