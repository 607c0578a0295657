package vrts.vxvm.util.objects2;

/**
* Encapsulate the OB Operation object "Recover".
 **/

public class VmDiskGroupRecover extends VmOperation {
    /**
     * Constructor for recover operation
     *
     * @param obj Object this operation operates on.
     * @see VmObject
     */
    public VmDiskGroupRecover(VmObject obj) {
        // Code 2004. The only input is the target object.
        super(0, 2004);
        setObject(obj);
    }
}
