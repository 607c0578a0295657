/*
 * Builds a VmOperation numbered 1008 on one VmObject, carrying a second VmObject under daid plus
 * override and verify flags.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskRecover extends VmOperation {

	public void setDaid(VmObject daid) throws XError {
		setParameter("daid", daid);
	}

	public void setOverride(boolean override) throws XError {
		setParameter("override", override);
	}

	public void setVerify(boolean updateManager) throws XError {
		setParameter("verify", updateManager);
		// Setting verify to true turns error display off.
		setShowErrors(!updateManager);
	}

	public VmDiskRecover(VmObject target) {
		super(0x000, 1008);
		setObject(target);
	}
}
