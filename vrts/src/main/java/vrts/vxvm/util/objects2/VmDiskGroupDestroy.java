/*
 * Sets up operation 2002 against the target disk group.
 */
package vrts.vxvm.util.objects2;

/** Destroys a disk group. */
public class VmDiskGroupDestroy extends VmOperation {

    public VmDiskGroupDestroy(VmObject target) {
        super(0, 2002);
        setObject(target);
    }
}
