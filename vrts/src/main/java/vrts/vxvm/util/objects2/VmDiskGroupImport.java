package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * Encapsulate the OB Operation object "import"
 **/
public class VmDiskGroupImport extends VmOperation {

     /**
     * set clearhostid value for remove host
     * @param val true or false
     */
	public void setClearhostid(boolean val) throws XError {
		// Removes the recorded host id.
		setParameter("clearhostid", val);
	}

     /**
     * set force value for force to import an 'alien' disk group
     * @param val true or false
     */
	public void setForce(boolean val) throws XError {
		// Forces import of an 'alien' disk group.
		setParameter("force", val);
	}

     /**
     * set nameistemporary value for specify the disk group name is temporary, it can be changed.
     * @param val true or false
     */
	public void setNameistemporary(boolean val) throws XError {
		// Marks the imported name as temporary, so it can change later.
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
		// Imports a private disk group as shared.
		setParameter("shared", val);
	}

     /**
     * set startvols value specifies that all volumes etc. in the disk group should be started.
     * @param val true or false
     */
	public void setStartvols(boolean val) throws XError {
		// Starts all volumes in the group after import.
		setParameter("startvols", val);
	}

     /**
     * Constructor for import disk group
     *
     * @param obj Object this operation operates on.
     * @see VmObject
     * @see VmDiskGroup
     */
    public VmDiskGroupImport(VmObject obj) {
        // Operation code 2003, bound to obj.
        super(0, 2003);
        setObject(obj);
    }
}
