package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * Encapsulate the OB Operation object "Rename"
 **/

public class VmDiskGroupRename extends VmOperation {
   /**
   * Set the new name of the disk group when renaming.
   * @param val new disk group name
   */
    public void setNewname(String val) throws XError {
        // New name that the rename operation applies.
        setParameter("newname",val);
    }

    /**
     * Constructor for rename operation
     *
     * @param obj Object this operation operates on.
     * @see VmObject
     */
    public VmDiskGroupRename(VmObject obj) {
        // Operation code 2005, bound to obj.
        super(0, 2005);
        setObject(obj);
    }
}
