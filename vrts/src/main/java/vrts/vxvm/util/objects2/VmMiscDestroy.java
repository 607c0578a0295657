/*
 * Parameterless operation dispatched with code 6005 against the given object.
 */
package vrts.vxvm.util.objects2;

public class VmMiscDestroy extends VmOperation {

    public VmMiscDestroy(VmObject o) {
        super( 0, 6005 );
	setObject(o);
    }

}
