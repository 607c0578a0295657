/*
 * Creates a VmOperation numbered 1001, with no parameters, aimed at the given VmObject.
 */
package vrts.vxvm.util.objects2;

public class VmDiskOffline extends VmOperation {

	public VmDiskOffline(VmObject target) {
		super(0x000, 1001);
		setObject(target);
	}
}
