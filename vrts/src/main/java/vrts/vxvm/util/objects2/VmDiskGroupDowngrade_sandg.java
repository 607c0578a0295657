package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * This class encapsulates the OB Operation object Downgrade_sandg
*/
public class VmDiskGroupDowngrade_sandg extends VmOperation {

     /**
     * set clearhostid value for remove host
     * @param val true or false
     */
	public void setClearhostid(boolean val) throws XError {
		setParameter("clearhostid", val);
	}

     /**
     * set force value for force to downgrade a shared disk group
     * @param val true or false
     */
	public void setForce(boolean val) throws XError {
		// Needed to downgrade a shared disk group.
		setParameter("force", val);
	}

     /**
     * set nameistemporary value for specify the disk group name is temporary
     * @param val true or false
     */
	public void setNameistemporary(boolean val) throws XError {
		// Marks the name as temporary.
		setParameter("nameistemporary", val);
	}

     /**
     * set new disk group name value for rename unshared disk group to a new name
     * @param val the new disk group name
     */
	public void setNewname(String val) throws XError {
		// Renames the group only when it is unshared.
		setParameter("newname", val);
	}

     /**
     * set shared value for share private disk group
     * @param val true or false
     */
	public void setShared(boolean val) throws XError {
		// Turns a private disk group into a shared one.
		setParameter("shared", val);
	}

     /**
     * set startvols value specifies that all volumes etc. in the disk group should be started.
     * @param val true or false
     */
	public void setStartvols(boolean val) throws XError {
		// Starts all volumes in the group.
		setParameter("startvols", val);
	}

     /**
     * Constructor for downgrade disk group
     *
     * @param obj Object this operation operates on.
     * @see VmObject
     * @see VmDiskGroup
     */
    public VmDiskGroupDowngrade_sandg(VmObject obj) {
        // Operation code 2020, bound to obj.
        super(0, 2020);
        setObject(obj);
    }
}
