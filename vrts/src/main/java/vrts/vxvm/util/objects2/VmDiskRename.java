/*
 * Builds a VmOperation numbered 1003 on one VmObject, carrying the new name as a string parameter.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskRename extends VmOperation {

	public void setNewname(String newname) throws XError {
		setParameter("newname", newname);
	}

	public VmDiskRename(VmObject target) {
		super(0x000, 1003);
		setObject(target);
	}
}
