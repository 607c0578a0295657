/*
 * Builds a VmOperation numbered 1010 on one VmObject, carrying one boolean under the key value.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskSetspare extends VmOperation {

	public void setValue(boolean value) throws XError {
		setParameter("value", value);
	}

	public VmDiskSetspare(VmObject target) {
		super(0x000, 1010);
		setObject(target);
	}
}
