/*
 * Builds an operation on the operand through the second interface id that isVxVmTask checks.
 */
package vrts.vxvm.util.objects2;

public class VmProgressClear extends VmOperation {

    public VmProgressClear(VmObject operand) {
        super(0,501);
        setObject(operand);
        setInterface("{e5c517df-bad6-46a4-93e7-bb8f97b4ba20}");
    }
}
