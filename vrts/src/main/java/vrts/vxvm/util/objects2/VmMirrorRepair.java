/*
 * Builds a VmOperation numbered 3030 on one VmObject, carrying a Vector under plexids.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;

public class VmMirrorRepair extends VmOperation {

	public void setPlexids(Vector plexids) throws XError {
		// With Bug.DEBUGLOG set, a null vector throws here on size() before setParameter runs.
		if (Bug.DEBUGLOG) {
			Bug.log(this, " value.size() = " + plexids.size());
			Bug.log(this, " value = " + plexids);
		}
		setParameter("plexids", plexids);
	}

	public VmMirrorRepair(VmObject target) {
		super(0x000, 3030);
		setObject(target);
	}
}
