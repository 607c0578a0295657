/*
 * Builds a VmOperation numbered 1012 on one VmObject, carrying a single boolean under the key
 * value.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskSetnohotuse extends VmOperation {

	public void setValue(boolean value) throws XError {
		setParameter("value", value);
	}

	public VmDiskSetnohotuse(VmObject target) {
		super(0x000, 1012);
		setObject(target);
	}
}
