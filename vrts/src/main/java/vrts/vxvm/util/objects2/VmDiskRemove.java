/*
 * Builds a VmOperation numbered 1006 on one VmObject, carrying fdp, override and verify flags.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskRemove extends VmOperation {

	public void setFdp(boolean fdp) throws XError {
		setParameter("fdp", fdp);
	}

	public void setOverride(boolean override) throws XError {
		setParameter("override", override);
	}

	public void setVerify(boolean updateManager) throws XError {
		setParameter("verify", updateManager);
		// Errors are shown only when verify is false.
		setShowErrors(!updateManager);
	}

	public VmDiskRemove(VmObject target) {
		super(0x000, 1006);
		setObject(target);
    }

}
