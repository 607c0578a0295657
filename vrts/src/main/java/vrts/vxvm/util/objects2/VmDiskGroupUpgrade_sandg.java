/*
 * Builds a VmOperation numbered 2019 against one VmObject; each setter stores a single flag, or
 * the new name, as a named parameter for the base class to carry.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskGroupUpgrade_sandg extends VmOperation {

	public void setClearhostid(boolean clearhostid) throws XError {
		setParameter("clearhostid", clearhostid);
	}

	public void setForce(boolean force) throws XError {
		setParameter("force", force);
	}

	public void setNameistemporary(boolean nameistemporary) throws XError {
		setParameter("nameistemporary", nameistemporary);
	}

	public void setNewname(String newname) throws XError {
		setParameter("newname", newname);
	}

	public void setShared(boolean shared) throws XError {
		setParameter("shared", shared);
	}

	public void setStartvols(boolean startvols) throws XError {
		setParameter("startvols", startvols);
	}

	public VmDiskGroupUpgrade_sandg(VmObject target) {
		// The base constructor gets only the two numbers, so the target is attached afterwards
		// with setObject.
		super(0x000, 2019);
		setObject(target);
	}
}
