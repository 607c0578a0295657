/*
 * Builds a VmOperation numbered 1015 on one VmObject, passing a Vector of targets as one
 * parameter.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public class VmDiskMirror extends VmOperation {

	public void setTargets(Vector targets) throws XError {
		setParameter("targets", targets);
	}

	public VmDiskMirror(VmObject target) {
		super(0x000, 1015);
		setObject(target);
	}
}
