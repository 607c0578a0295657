/*
 * Creates a VmOperation numbered 1002, with no parameters, aimed at the given VmObject.
 */
package vrts.vxvm.util.objects2;

public class VmDiskOnline extends VmOperation {

	public VmDiskOnline(VmObject target) {
		super(0x000, 1002);
		setObject(target);
	}
}
